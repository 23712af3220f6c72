/*
 * Stand-in for the Firebase Instance ID SDK (com.google.firebase.iid), which needs Google's
 * servers and Play services that this machine does not have. It keeps only the members the app
 * calls. No server is reached and no token is issued: getToken always returns null.
 */
package com.google.firebase.iid;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return null;
    }
}
