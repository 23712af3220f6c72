/*
 * Stand-in for the Facebook SDK's CallbackManager (com.facebook), kept to the members the app
 * calls. The stand-in LoginManager answers at once, so no result ever comes back through an
 * activity: onActivityResult handles nothing and returns false. No Facebook server is reached.
 */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {

        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
