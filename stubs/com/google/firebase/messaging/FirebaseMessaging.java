/*
 * Stand-in for the Firebase Cloud Messaging SDK (com.google.firebase.messaging), which needs
 * Google's push server and Play services that this machine does not have. It keeps only the
 * members the app calls. subscribeToTopic only logs the topic: no server is reached, no topic is
 * joined and no message ever arrives.
 */
package com.google.firebase.messaging;

import android.util.Log;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void subscribeToTopic(String topic) {
        Log.i("FirebaseMessaging", "stand-in: not subscribed to topic " + topic);
    }
}
