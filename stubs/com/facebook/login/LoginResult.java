/*
 * Stand-in for the Facebook SDK's LoginResult (com.facebook.login), kept to the members the app
 * calls. It only carries the local test profile's token given by the stand-in LoginManager; no
 * Facebook server is reached.
 */
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {

    private final AccessToken accessToken;

    LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
