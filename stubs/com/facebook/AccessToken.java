/*
 * Stand-in for the Facebook SDK's AccessToken (com.facebook), kept to the members the app calls.
 * The only token ever set is the one for the local test profile signed in by the stand-in
 * LoginManager; it grants nothing and no Facebook server is reached.
 */
package com.facebook;

public final class AccessToken {

    private static AccessToken currentAccessToken;

    private final String userId;

    public AccessToken(String userId) {
        this.userId = userId;
    }

    /**
     * Null until the stand-in LoginManager signs the test profile in.
     */
    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public String getUserId() {
        return userId;
    }
}
