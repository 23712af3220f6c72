/*
 * Stand-in for Google Sign-In (play-services-auth), which needs Play services and Google's
 * servers that this machine does not have. It keeps only the members the app calls. Nobody is
 * signed in through Google here, so signOut has nothing to do; no server is reached.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInClient {

    GoogleSignInClient() {
    }

    public void signOut() {
    }
}
