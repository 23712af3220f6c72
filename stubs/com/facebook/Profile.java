/*
 * Stand-in for the Facebook SDK's Profile (com.facebook), kept to the members the app calls.
 * The only profile ever set is the local test profile signed in by the stand-in LoginManager. It
 * has no picture: getProfilePictureUri returns Uri.EMPTY. No Facebook server is reached.
 */
package com.facebook;

import android.net.Uri;

public final class Profile {

    private static Profile currentProfile;

    private final String id;
    private final String name;

    public Profile(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Null until the stand-in LoginManager signs the test profile in.
     */
    public static Profile getCurrentProfile() {
        return currentProfile;
    }

    public static void setCurrentProfile(Profile profile) {
        currentProfile = profile;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Uri getProfilePictureUri(int width, int height) {
        return Uri.EMPTY;
    }
}
