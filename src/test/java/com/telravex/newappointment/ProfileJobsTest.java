/*
 * Drives the account screens of HomePageActivity against the backend the base class provides. Each
 * test signs in with its own mobile, opens the Account fragment from the drawer and checks the
 * screen against what the backend returns. Views are always looked up in whichever fragment
 * currently fills R.id.container. Any step that changes screens is followed by waitUntil on the
 * new fragment and its view, because the backend's replies arrive later. The photo helper asks the
 * backend for the stored picture URL, so the app's saved "profile" field can be compared with it,
 * and the edit test reads that URL back to check the uploaded bytes.
 */
package com.telravex.newappointment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telravex.newappointment.ActivityDirectory.HomePageActivity;
import com.telravex.newappointment.Fragments.AccountFragment;
import com.telravex.newappointment.Fragments.UpdateProFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;

public class ProfileJobsTest extends BackendTestBase {
    /**
     * Bytes served for the picked image, later compared with what the backend's photo URL returns,
     * so the upload is checked byte for byte.
     */
    private static final byte[] PHOTO = "profile photo".getBytes();

    @Test
    public void theAccountScreenShowsTheProfileAndKeepsItsPhoto() throws Exception {
        // The returned id is what photo sends as user_id when it asks the backend for details.
        String uid = signIn("7302000001");
        HomePageActivity home = openHome();
        View account = openAccount(home);
        assertEquals("Asha Rao", text(account, R.id.tv_pro_name));
        assertEquals("asha7302000001@example.com", text(account, R.id.tv_pro_email));
        assertEquals("7302000001", text(account, R.id.tv_pro_mobile));
        // Only the prefix is checked, as the rest of the referral code is not fixed by this test.
        assertTrue(text(account, R.id.tv_referral_code).startsWith("REF"));
        assertEquals("Asha Rao", HomePageActivity.tv_nav_cus_name.getText().toString());
        // The session field "profile" must equal the full URL built from the backend's path and
        // file name, not the file name alone.
        assertEquals(photo(uid), home.manager.getSingleField("profile"));
    }

    @Test
    public void editingTheProfileSavesTheDetailsAndThePickedPhoto() throws Exception {
        String uid = signIn("7302000002");
        HomePageActivity home = openHome();
        openAccount(home).findViewById(R.id.btn_update_pro).performClick();
        // Waiting for the view as well as the fragment type keeps findViewById from being called
        // on a fragment whose view is not yet created.
        waitUntil(() -> current(home) instanceof UpdateProFragment && current(home).getView() != null);
        Fragment edit = current(home);
        EditText name = edit.getView().findViewById(R.id.edt_pro_name);
        assertEquals("Asha Rao", name.getText().toString());
        // Robolectric's content resolver answers reads of this URI with PHOTO through the supplier
        // registered next.
        Uri picked = Uri.parse("content://media/external/images/media/42");
        shadowOf(home.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(PHOTO));
        // Request code 2 and RESULT_OK are handed straight to the fragment as if an image picker
        // had answered it with the URI above.
        edit.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(picked));
        // Waiting for this toast makes the picture upload finish before the details are edited and
        // saved.
        waitUntil(() -> "Profile picture updated".equals(ShadowToast.getTextOfLatestToast()));
        name.setText("Asha Menon");
        ((EditText) edit.getView().findViewById(R.id.edt_pro_address)).setText("12 Lake Road");
        edit.getView().findViewById(R.id.btn_save_pro).performClick();
        // The name check keeps the wait going until the Account screen shows the saved profile,
        // not merely until an AccountFragment is back.
        waitUntil(() -> current(home) instanceof AccountFragment && current(home).getView() != null
                && text(current(home).getView(), R.id.tv_pro_name).equals("Asha Menon"));
        assertEquals("12 Lake Road", text(current(home).getView(), R.id.tv_pro_address));
        // The drawer header name is a static view on HomePageActivity, so it shows the new name
        // only if the save updated it as well.
        assertEquals("Asha Menon", HomePageActivity.tv_nav_cus_name.getText().toString());
        assertEquals(photo(uid), home.manager.getSingleField("profile"));
        // Opening the backend's URL reads the stored file, showing that the bytes read from the
        // content URI reached the backend unchanged.
        try (InputStream in = new URL(photo(uid)).openStream()) {
            assertArrayEquals(PHOTO, in.readAllBytes());
        }
    }

    @Test
    public void changingThePasswordRefusesAShortOneThenChangesIt() throws Exception {
        signIn("7302000003");
        HomePageActivity home = openHome();
        openAccount(home).findViewById(R.id.btn_changepwd).performClick();
        // The click shows the dialog at once, so the latest AlertDialog is the password dialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edt_old_pwd)).setText("secret1");
        ((EditText) dialog.findViewById(R.id.edt_new_pwd)).setText("abc12");
        ((EditText) dialog.findViewById(R.id.edt_conf_pwd)).setText("abc12");
        // "abc12" has five characters, so the dialog must reject it with a toast and stay open.
        dialog.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Password must be 6 character", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.edt_new_pwd)).setText("newpass1");
        ((EditText) dialog.findViewById(R.id.edt_conf_pwd)).setText("newpass1");
        dialog.findViewById(R.id.btnSubmit).performClick();
        // The dialog closes only once the change has gone through.
        waitUntil(() -> !dialog.isShowing());
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());
        // A status of 1 from logging in with the new password shows the backend stored it, beyond
        // the toast the app showed.
        assertEquals(1, post("user/login", new JSONObject().put("email", "7302000003").put("password", "newpass1")).getInt("status"));
    }

    private static Fragment current(HomePageActivity home) {
        // The fragment shown on screen, or null if none has been added to the container.
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static String text(View parent, int id) {
        // Throws ClassCastException if the id is not a TextView and NullPointerException if it is
        // absent.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The photo URL of the user as the backend gives it. */
    private static String photo(String uid) throws Exception {
        JSONObject details = post("user/details", new JSONObject().put("user_id", uid));
        // The URL is the path and the file name joined by a slash; path "P" and profile_pic
        // "f.jpg" give "P/f.jpg".
        return details.getString("path") + "/" + details.getJSONObject("details").getString("profile_pic");
    }

    /** Opens the Account screen from the drawer's profile row and waits for the profile. */
    private static View openAccount(HomePageActivity home) {
        home.findViewById(R.id.rl_nav_profile).performClick();
        // A non-empty email means the caller gets fields filled from the profile reply.
        waitUntil(() -> current(home) instanceof AccountFragment && current(home).getView() != null
                && !text(current(home).getView(), R.id.tv_pro_email).isEmpty());
        return current(home).getView();
    }

    @Test
    public void theAccountScreenIsMadeAgainAfterRotation() throws Exception {
        signIn(freshMobile());
        ActivityController<HomePageActivity> controller = openHomeController();
        // The fragment is put in place directly through open, not through the drawer row.
        open(controller.get(), new AccountFragment(controller.get()));
        // rotate is given the fragment class expected in the container after the configuration
        // change.
        rotate(controller, AccountFragment.class);
    }

    @Test
    public void editingTheProfileOpensBeforeTheProfileHasArrived() throws Exception {
        signIn(freshMobile());
        HomePageActivity home = openHome();
        open(home, new AccountFragment(home));
        // Clicked without waiting for the profile reply, so the edit screen must open even before
        // the profile has arrived.
        home.findViewById(R.id.btn_update_pro).performClick();
        waitUntil(() -> current(home) instanceof UpdateProFragment && current(home).getView() != null);
    }
}
