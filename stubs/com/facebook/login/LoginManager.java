/*
 * Stand-in for the Facebook SDK's LoginManager (com.facebook.login), kept to the members the app
 * calls. No Facebook server is reached and no real account can sign in. Instead it signs in ONE
 * local test profile: id "1000000001", name "Test User", no email, no picture.
 * logInWithReadPermissions signs that profile in at once (whatever permissions are asked): it
 * sets the current AccessToken and Profile and calls the registered callback's onSuccess.
 * logOut clears both. onCancel and onError are never called.
 */
package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

import java.util.Collection;

public class LoginManager {

    private static final String TEST_USER_ID = "1000000001";
    private static final String TEST_USER_NAME = "Test User";

    private static final LoginManager INSTANCE = new LoginManager();

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        AccessToken token = new AccessToken(TEST_USER_ID);
        AccessToken.setCurrentAccessToken(token);
        Profile.setCurrentProfile(new Profile(TEST_USER_ID, TEST_USER_NAME));
        if (callback != null) {
            callback.onSuccess(new LoginResult(token));
        }
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }
}
