/*
 * Stand-in for Google Sign-In (play-services-auth), which needs Play services and Google's
 * servers that this machine does not have. It keeps only the members the app calls. The options
 * are only carried; nobody is signed in through Google here and no server is reached.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    public static final class Builder {

        public Builder(GoogleSignInOptions options) {
        }

        public Builder requestEmail() {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
