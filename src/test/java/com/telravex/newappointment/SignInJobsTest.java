/*
 * Runs the sign-in flows end to end against the backend: registration with OTP, password login,
 * Facebook sign-in with mobile verification, password reset and logout. Each flow builds an
 * activity with Robolectric and clicks its views. It moves on through next, which builds the
 * activity that the previous one started, from that same intent. Results are checked through
 * toasts, whether activities finish, and the session stored by SessionManager. A fresh
 * SessionManager is made for each of these checks. Whenever the app calls the backend, the test
 * waits on a visible result, because replies arrive after the click returns.
 */
package com.telravex.newappointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.telravex.newappointment.ActivityDirectory.FBMobileAndOTPVErifiedActivity;
import com.telravex.newappointment.ActivityDirectory.HomePageActivity;
import com.telravex.newappointment.ActivityDirectory.LoginPage;
import com.telravex.newappointment.ActivityDirectory.RegisterPage;
import com.telravex.newappointment.ActivityDirectory.SplashPage;
import com.telravex.newappointment.utils.SessionManager;

import backend.BackendServer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SignInJobsTest extends BackendTestBase {

    private static SessionManager session() {
        // A new instance for each check reads whatever session state the app has saved by then.
        return new SessionManager(RuntimeEnvironment.getApplication());
    }

    /** Opens the activity that the given one has just started, as the system would. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the intent the activity started; if none was started, getComponent below throws
        // NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the intent hands its extras to the new activity.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void waitForToast(String text) {
        // Only the most recent toast is compared, so if another toast follows the expected one
        // before a check, the wait keeps going.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void registerFromLoginPageAndVerifyByResentOtp() {
        LoginPage login = Robolectric.buildActivity(LoginPage.class).setup().get();
        login.findViewById(R.id.txt_register).performClick();
        // LoginPage closes itself when it hands over to registration.
        assertTrue(login.isFinishing());
        RegisterPage reg = next(login, RegisterPage.class);
        String mobile = "7011300001";
        ((EditText) reg.findViewById(R.id.edt_username)).setText("Ravi Kumar");
        ((EditText) reg.findViewById(R.id.edt_useremail)).setText("ravi" + mobile + "@example.com");
        ((EditText) reg.findViewById(R.id.edt_userno)).setText(mobile);
        ((EditText) reg.findViewById(R.id.edt_userpwd)).setText("secret1");
        ((EditText) reg.findViewById(R.id.edt_userconfpwd)).setText("secret1");
        reg.findViewById(R.id.btn_submit).performClick();
        // The OTP panel appears only after the backend has accepted the registration.
        waitUntil(() -> reg.findViewById(R.id.rlr_otp).getVisibility() == View.VISIBLE);
        // The first code is kept so the test can show that resending makes it invalid.
        String first = otpFor(mobile);
        reg.findViewById(R.id.txt_rresendotp).performClick();
        waitForToast("OTP sent again");

        ((EditText) reg.findViewById(R.id.edt_ruserotp)).setText(first);
        reg.findViewById(R.id.rbtn_submit_otp).performClick();
        // After a resend the old code must be refused and the page must stay open.
        waitForToast("Invalid or expired OTP");
        assertFalse(reg.isFinishing());

        ((EditText) reg.findViewById(R.id.edt_ruserotp)).setText(otpFor(mobile));
        reg.findViewById(R.id.rbtn_submit_otp).performClick();
        // A correct code finishes RegisterPage and leaves the user logged in.
        waitUntil(reg::isFinishing);
        assertTrue(session().isLoggedIn());
        assertEquals("Mobile number verified", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logInWithPasswordFromTheDrawer() throws Exception {
        String mobile = "7011300002";
        // The later check for "Asha Rao" expects that name for the user newUser makes.
        newUser(mobile);
        ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class).setup();
        HomePageActivity home = controller.get();
        home.findViewById(R.id.tv_nav_login).performClick();
        LoginPage login = next(home, LoginPage.class);
        EditText id = login.findViewById(R.id.edt_login_id), pwd = login.findViewById(R.id.edt_login_pwd);
        id.setText(mobile);
        login.findViewById(R.id.btn_login).performClick();
        // Checked without a wait, so the click must set the error from strLogin_Empty_Pwd straight
        // away.
        assertEquals(login.getString(R.string.strLogin_Empty_Pwd), pwd.getError());

        pwd.setText("wrong99");
        login.findViewById(R.id.btn_login).performClick();
        // A wrong password must leave the page open and the session logged out.
        waitForToast("Invalid email/mobile or password");
        assertFalse(login.isFinishing());
        assertFalse(session().isLoggedIn());

        pwd.setText("secret1");
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(login::isFinishing);
        assertTrue(session().isLoggedIn());

        // After pause and resume the drawer must show the logout row, so onResume is expected to
        // read the new session.
        controller.pause().resume();
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_nav_logout).getVisibility());
        // The header name comes from a backend reply, so it is waited for, unlike the visibility
        // above.
        waitUntil(() -> "Asha Rao".equals(HomePageActivity.tv_nav_cus_name.getText().toString()));
    }

    @Test
    public void signInWithFacebookAndVerifyTheMobile() {
        LoginPage login = Robolectric.buildActivity(LoginPage.class).setup().get();
        login.findViewById(R.id.btn_fb_login).performClick();
        // The first Facebook sign-in for this account closes LoginPage without logging in and
        // hands over to mobile verification.
        waitUntil(login::isFinishing);
        assertFalse(session().isLoggedIn());
        FBMobileAndOTPVErifiedActivity fb = next(login, FBMobileAndOTPVErifiedActivity.class);
        assertEquals("Test User", ((TextView) fb.findViewById(R.id.fb_uname)).getText().toString());
        EditText email = fb.findViewById(R.id.fb_uemail);
        String mobile = "7011300003";
        ((EditText) fb.findViewById(R.id.edt_fbmobileno)).setText(mobile);
        fb.findViewById(R.id.fbtnget_otp).performClick();
        // With the email empty, asking for an OTP sets the strLogin_Empty_Email error at once.
        assertEquals(fb.getString(R.string.strLogin_Empty_Email), email.getError());

        email.setText("fbuser@example.com");
        fb.findViewById(R.id.fbtnget_otp).performClick();
        // The OTP panel appears once the backend has sent a code to the typed mobile.
        waitUntil(() -> fb.findViewById(R.id.ll_fbotp).getVisibility() == View.VISIBLE);
        ((EditText) fb.findViewById(R.id.edt_fbuserotp)).setText(otpFor(mobile));
        fb.findViewById(R.id.fbtn_submit_otp).performClick();
        waitUntil(fb::isFinishing);
        assertTrue(session().isLoggedIn());
        // The verified mobile is stored in the session.
        assertEquals(mobile, session().getSingleField("mobile"));

        // Once verified, the next Facebook sign-in is complete on LoginPage itself.
        session().logoutUser();
        LoginPage again = Robolectric.buildActivity(LoginPage.class).setup().get();
        again.findViewById(R.id.btn_fb_login).performClick();
        waitUntil(again::isFinishing);
        assertTrue(session().isLoggedIn());
        // With the mobile verified, the second sign-in logs in on LoginPage and starts no further
        // activity.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void resetAForgottenPassword() throws Exception {
        String mobile = "7011300004";
        newUser(mobile);
        LoginPage login = Robolectric.buildActivity(LoginPage.class).setup().get();
        login.findViewById(R.id.txt_forgot_pwd).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText field = dialog.findViewById(R.id.edt_fp_no);
        // An empty submit must set the field error and keep the dialog open.
        dialog.findViewById(R.id.buttonSubmit).performClick();
        assertEquals(login.getString(R.string.strLogin_Empty_Email), field.getError());
        assertTrue(dialog.isShowing());

        field.setText("asha" + mobile + "@example.com");
        dialog.findViewById(R.id.buttonSubmit).performClick();
        waitForToast("A password reset link has been sent to your registered email");
        // The backend log shows the reset was requested for that email, which the toast alone does
        // not prove.
        assertTrue(BackendServer.log().contains("Password reset for asha" + mobile + "@example.com"));
    }

    @Test
    public void logOutFromTheDrawer() throws Exception {
        signIn("7011300005");
        // A Facebook token is set so that the test can check that logging out clears it too.
        AccessToken.setCurrentAccessToken(new AccessToken("1000000001"));
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        home.findViewById(R.id.tv_nav_logout).performClick();
        assertEquals(SplashPage.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertFalse(session().isLoggedIn());
        assertNull(AccessToken.getCurrentAccessToken());

        // A new HomePageActivity built after logout must show the login row, so the cleared
        // session is kept.
        HomePageActivity after = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        assertEquals(View.VISIBLE, after.findViewById(R.id.tv_nav_login).getVisibility());
        assertEquals(View.GONE, after.findViewById(R.id.tv_nav_logout).getVisibility());
    }

    @Test
    public void aFacebookSignInKeepsTheTypedEmail() throws Exception {
        // Creates a social-login user with no email directly through the backend; its user_id
        // becomes the "id" extra.
        String uid = String.valueOf(post("user/sociallogin", new JSONObject().put("social_id", "2700001").put("name", "Mira Das")).getInt("user_id"));
        // Empty email and image extras open the screen for an account with no email, so the user
        // types one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FBMobileAndOTPVErifiedActivity.class)
                .putExtra("id", uid).putExtra("name", "Mira Das").putExtra("email", "").putExtra("image", "");
        FBMobileAndOTPVErifiedActivity fb = Robolectric.buildActivity(FBMobileAndOTPVErifiedActivity.class, intent).setup().get();
        String mobile = "7011302701";
        ((EditText) fb.findViewById(R.id.fb_uemail)).setText("mira@example.com");
        ((EditText) fb.findViewById(R.id.edt_fbmobileno)).setText(mobile);
        fb.findViewById(R.id.fbtnget_otp).performClick();
        waitUntil(() -> fb.findViewById(R.id.ll_fbotp).getVisibility() == View.VISIBLE);
        ((EditText) fb.findViewById(R.id.edt_fbuserotp)).setText(otpFor(mobile));
        fb.findViewById(R.id.fbtn_submit_otp).performClick();
        waitUntil(fb::isFinishing);
        // The email typed on screen, not the empty extra, must be saved to the session.
        assertEquals("mira@example.com", session().getSingleField("email"));
    }
}
