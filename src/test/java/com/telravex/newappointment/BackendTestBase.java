package com.telravex.newappointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;

import backend.BackendServer;

import com.telravex.newappointment.ActivityDirectory.BaseActivity;
import com.telravex.newappointment.ActivityDirectory.HomePageActivity;
import com.telravex.newappointment.Fragments.HomeFragment;
import com.telravex.newappointment.utils.SessionManager;
import android.widget.ListView;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs each job test against the backend replacement, started once before the app's ApiUrl is
 * loaded so that the app's requests go to it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestBase {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startOnce();
        // Retrofit hands its replies to the main thread where it finds Android's VM, as on a
        // device; the host's VM has another name while Retrofit settles its platform.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        Class.forName("retrofit2.Platform");
        System.setProperty("java.vm.name", vm);
    }

    private static int mobiles;

    /** Brings back the path that a test made fail through backend.down, and drops the requests still out, so that no reply reaches a later test. */
    @After
    public void backendUp() {
        System.clearProperty("backend.down");
        dropReplies();
    }

    private static void dropReplies() {
        BaseActivity.requestQueue(RuntimeEnvironment.getApplication()).cancelAll(request -> true);
    }

    /** A mobile number that no other test signs in with: the fixed numbers of the tests do not start with 95. */
    public static String freshMobile() {
        return String.format("95%08d", ++mobiles);
    }

    /** Runs the main looper until the condition holds, so that the backend's replies arrive. */
    public static void waitUntil(BooleanSupplier condition) {
        until(condition, () -> shadowOf(Looper.getMainLooper()).idle());
    }

    /** As waitUntil, but runs one task of the main looper at a time, so the condition sees the state after each. */
    public static void stepUntil(BooleanSupplier condition) {
        until(condition, () -> {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        });
    }

    private static void until(BooleanSupplier condition, Runnable step) {
        long end = System.currentTimeMillis() + 15000;
        step.run();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
            step.run();
        }
    }

    /** The OTP that the backend logged for a mobile number, as an SMS would carry it. */
    public static String otpFor(String mobile) {
        List<String> log = BackendServer.log();
        for (int i = log.size() - 1; i >= 0; i--) {
            if (log.get(i).startsWith("OTP for " + mobile + ": ")) {
                return log.get(i).substring(("OTP for " + mobile + ": ").length());
            }
        }
        throw new AssertionError("no OTP for " + mobile);
    }

    /** Posts a JSON body straight to the backend, for a test's setup. */
    public static JSONObject post(String path, JSONObject body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("api.host") + "/api/" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Registers and verifies a new user at the backend and returns its user id. */
    public static String newUser(String mobile) throws Exception {
        JSONObject reply = post("user/register", new JSONObject().put("name", "Asha Rao").put("email", "asha" + mobile + "@example.com")
                .put("mobile", mobile).put("password", "secret1").put("referral", ""));
        String uid = String.valueOf(reply.getInt("user_id"));
        post("user/mobileverify", new JSONObject().put("user_id", uid).put("otp", otpFor(mobile)));
        return uid;
    }

    /** Opens the home page as the launcher does, and picks the first city of the city dialog. */
    public static HomePageActivity openHome() {
        return openHomeController().get();
    }

    /** As openHome, keeping the controller, so that a test can rotate the activity. */
    public static ActivityController<HomePageActivity> openHomeController() {
        ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class).setup();
        pickFirstCity(controller.get());
        return controller;
    }

    /** Picks the first city of the city dialog that the home page shows as it starts, which opens its home screen. */
    public static void pickFirstCity(HomePageActivity activity) {
        waitUntil(() -> cityList() != null);
        shadowOf(cityList()).populateItems();
        cityList().getChildAt(0).findViewById(R.id.txt_sp_city_name).performClick();
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
    }

    /** The city list of the city dialog that is showing, if one is. */
    private static ListView cityList() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.rv) != null) {
                return dialog.findViewById(R.id.rv);
            }
        }
        return null;
    }

    /** Rotates the device with no reply still out, checks that the screen comes back with its view, and picks the city asked again. */
    public static void rotate(ActivityController<HomePageActivity> controller, Class<?> screen) {
        controller.get().getSupportFragmentManager().executePendingTransactions();
        dropReplies();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = controller.get().getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(screen, shown.getClass());
        assertNotNull(shown.getView());
        pickFirstCity(controller.get());
    }

    /** Shows that screen with those arguments (name, value, ...) at once, as the app opens its screens. */
    public static void open(HomePageActivity home, Fragment screen, String... args) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < args.length; i += 2) {
            bundle.putString(args[i], args[i + 1]);
        }
        screen.setArguments(bundle);
        home.getSupportFragmentManager().beginTransaction().replace(R.id.container, screen).addToBackStack(null).commit();
        home.getSupportFragmentManager().executePendingTransactions();
    }

    /** Opens a screen while its request to that path fails, leaves it with Back at once, and waits until the server error is told. */
    public static void failAfterLeaving(HomePageActivity home, String path, Runnable open) {
        dropReplies();
        ShadowToast.reset();
        System.setProperty("backend.down", path);
        open.run();
        home.getSupportFragmentManager().executePendingTransactions();
        home.getSupportFragmentManager().popBackStackImmediate();
        waitUntil(() -> ShadowToast.showedToast(home.getString(R.string.servererror)));
        System.clearProperty("backend.down");
    }

    /** Makes a new verified user and signs the app in as that user. */
    public static String signIn(String mobile) throws Exception {
        String uid = newUser(mobile);
        new SessionManager(RuntimeEnvironment.getApplication()).createUserIDSession(uid);
        return uid;
    }
}
