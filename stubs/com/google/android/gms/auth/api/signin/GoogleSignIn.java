/*
 * Stand-in for Google Sign-In (play-services-auth), which needs Play services and Google's
 * servers that this machine does not have. It keeps only the members the app calls. getClient
 * returns a client with nobody signed in; no server is reached.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public final class GoogleSignIn {

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }
}
