/*
 * Keeps the signed-in user's session in a private SharedPreferences file. It holds the id, name,
 * email, mobile, address, profile image, city, coordinates and a logged-in flag. Each create
 * method writes its own group of keys and commits synchronously. getSingleField and setSingleField
 * read and write any string key by name. logoutUser removes these keys, then signs out of Facebook
 * when a token exists and always signs out of Google Sign-In.
 */
package com.telravex.newappointment.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class SessionManager {

    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context context;
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    private static final String IS_LOGIN = "IsLoggedIn";
    public static final String KEY_ID = "uid";
    public static final String KEY_CITY = "city";
    /**
     * The stored key name is the literal string "false". It holds a boolean written by
     * createUserLatlong and read by isLatLng.
     */
    public static final String KEY_CHECKLATLNG = "false";
    public static final String KEY_LNG = "lng";
    public static final String KEY_LAT = "lat";
    public static final String KEY_NUMBER = "mobile";
    public static final String KEY_ADDRESS = "address";
    public static final String KEY_FLAG = "flag";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_NAME = "name";
    public static final String KEY_PROFILE = "profile";

    private static final String PREF_NAME = "TelraVexAppoinment";


    public SessionManager(Context context) {

        this.context = context;
        pref = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // One editor is created here and reused by every write method, and each method commits
        // before returning.
        editor = pref.edit();
    }

    public void createSignUpSession(String uid, String name, String email, String mobile, String address) {
        editor.putString(KEY_ID, uid);
        editor.putString(KEY_EMAIL, email);
        editor.putString(KEY_NAME, name);
        editor.putString(KEY_NUMBER, mobile);
        editor.putString(KEY_ADDRESS, address);
        // After this, isLoggedIn returns true until logoutUser removes the flag.
        editor.putBoolean(IS_LOGIN, true);
        editor.commit();
    }

    public void createProfileImageSession(String profileimage){
        editor.putString(KEY_PROFILE,profileimage);
        editor.commit();
    }


    /**
     * Writes only the id and the login flag, so the other profile fields keep their previous
     * values.
     */
    public void createUserIDSession(String uid) {
        editor.putString(KEY_ID, uid);
        editor.putBoolean(IS_LOGIN, true);
        editor.commit();

    }
    public void createUserLatlong(String lat,String lng,boolean checkLatlng){
        editor.putString(KEY_LAT, lat);
        editor.putString(KEY_LNG, lng);
        editor.putBoolean(KEY_CHECKLATLNG,checkLatlng);
        editor.commit();
    }
    public void createUserCity(String cityy){
        editor.putString(KEY_CITY, cityy);
        editor.commit();
    }

    public String getSingleField(String single) {
        // Returns null for keys that were never written or were removed by logout. Passing a
        // boolean key such as KEY_CHECKLATLNG throws ClassCastException from getString.
        return pref.getString(single, null);
    }

    public void logoutUser() {
        editor.remove(IS_LOGIN);
        editor.remove(KEY_NAME);
        editor.remove(KEY_EMAIL);
        editor.remove(KEY_PASSWORD);
        editor.remove(KEY_ID);
        editor.remove(KEY_CITY);
        editor.remove(KEY_LNG);
        editor.remove(KEY_LAT);
        editor.remove(KEY_CHECKLATLNG);
        editor.remove(KEY_NUMBER);
        editor.remove(KEY_ADDRESS);
        editor.remove(KEY_PROFILE);
        editor.commit();




        // Facebook logout runs only when a current access token exists.
        if (AccessToken.getCurrentAccessToken() != null) {              //facebook logout
            LoginManager.getInstance().logOut();

        }
        // A Google client is built with default sign-in plus email solely so signOut can be
        // called. The returned task is not waited on.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(
                GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(context, gso);

        mGoogleSignInClient.signOut();

    }
    public boolean isLoggedIn() {
        return pref.getBoolean(IS_LOGIN, false);
    }
    public boolean isLatLng() {
        // Returns false until createUserLatlong stores a value, and again after logout removes it.
        return pref.getBoolean(KEY_CHECKLATLNG, false);
    }

    public void setSingleField(String Field, String val) {
        editor.putString(Field, val);
        editor.commit();
        editor.apply();
    }
}
