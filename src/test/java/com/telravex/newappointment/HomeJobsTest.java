/*
 * Tests the home page under Robolectric against the backend: choosing a city, the current-location
 * branch with a stubbed Geocoder, drawer and login-gated rows, the notification bell, start-up
 * calls for a signed-in user, rotation, and failures that arrive after a screen is left. Most
 * checks click a view and then wait until the fragment in the `container` view, or a list inside
 * it, reaches the expected state. State carries between steps through the static `tv_currentcity`
 * and `tv_nav_cus_name` views, the activity's `manager` fields, the static
 * `GeocoderAnswer.addresses`, the backend's request log and the `backend.down` property.
 */
package com.telravex.newappointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.BackendServer;

import com.telravex.newappointment.ActivityDirectory.HomePageActivity;
import com.telravex.newappointment.ActivityDirectory.LoginPage;
import com.telravex.newappointment.Fragments.AccountFragment;
import com.telravex.newappointment.Fragments.CanceledAppointmentListFragment;
import com.telravex.newappointment.Fragments.ComingSoonFragment;
import com.telravex.newappointment.Fragments.CompletedAppointmentListFragment;
import com.telravex.newappointment.Fragments.HomeAppointmentIcon;
import com.telravex.newappointment.Fragments.HomeFragment;
import com.telravex.newappointment.Fragments.HomeOfferIcon;
import com.telravex.newappointment.Fragments.HomeTestBookingIcon;
import com.telravex.newappointment.Fragments.HospitalDetailsFragment;
import com.telravex.newappointment.Fragments.NotificationFragment;
import com.telravex.newappointment.Fragments.ReminderFragment;
import com.telravex.newappointment.Fragments.ShowMoreHospFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class HomeJobsTest extends BackendTestBase {

    @Test
    public void choosingACityShowsItsHomeScreen() {
        HomePageActivity home = openHome();
        // `tv_currentcity` is static, so it is read through the class, not through `home`.
        assertEquals("Maplewood", HomePageActivity.tv_currentcity.getText().toString());
        waitUntil(() -> ((ViewPager) home.findViewById(R.id.viewPager)).getAdapter() != null);
        // Three tabs in the pager and three cities in the strip belong to the default city's home
        // screen.
        assertEquals(3, ((ViewPager) home.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.homecity_recyclerview)).getAdapter().getItemCount());
        waitUntil(() -> text(home, R.id.tv_home_catname4).equals("Home Care"));
        assertEquals("UP TO 20% OFF", text(home, R.id.txt_hometab_offer1));
        // The grid is awaited until it has three rows, then its first row is read.
        assertEquals("Maplewood General Hospital", firstHospital(home, 3));

        // Nearby reloads the home screen for the chosen city.
        home.findViewById(R.id.ll_nearby).performClick();
        waitUntil(() -> ((ViewPager) home.findViewById(R.id.viewPager)).getAdapter() != null);
        // The chosen city is also kept in the activity's manager, not only shown on screen.
        assertEquals("Maplewood", home.manager.getSingleField("city"));

        // Another city of the strip.
        RecyclerView strip = home.findViewById(R.id.homecity_recyclerview);
        // The strip's second entry switches city. The wait is on the pager dropping to two tabs,
        // the count for that city.
        strip.getChildAt(1).findViewById(R.id.ll_sel_city).performClick();
        waitUntil(() -> ((ViewPager) home.findViewById(R.id.viewPager)).getAdapter().getCount() == 2);
        assertEquals("Riverton", HomePageActivity.tv_currentcity.getText().toString());
        assertEquals("Riverton", home.manager.getSingleField("city"));
        assertEquals("Riverton City Hospital", firstHospital(home, 2));

        // Nearby lists the chosen city's hospitals, and a row opens one.
        home.findViewById(R.id.ll_nearby).performClick();
        // Nearby keeps the city chosen from the strip rather than going back to the first one.
        assertEquals("Riverton City Hospital", firstHospital(home, 2));
        ((RecyclerView) home.findViewById(R.id.homehospital_recyclerview)).getChildAt(0).findViewById(R.id.ll_hosp).performClick();
        // The detail screen's name is only read once its view exists, since the fragment is
        // swapped in first.
        waitUntil(() -> container(home) instanceof HospitalDetailsFragment && container(home).getView() != null
                && text(home, R.id.txt_hospname).equals("Riverton City Hospital"));
    }

    /** The name on the first row of the home screen's hospital grid, once it lists that many. */
    private static String firstHospital(HomePageActivity home, int count) {
        // Both the fragment type and its view are checked before counting, because the container
        // can briefly hold the old screen or a fragment whose view is not yet made.
        waitUntil(() -> container(home) instanceof HomeFragment && container(home).getView() != null
                && ((RecyclerView) container(home).getView().findViewById(R.id.homehospital_recyclerview)).getChildCount() == count);
        return ((TextView) ((RecyclerView) container(home).getView().findViewById(R.id.homehospital_recyclerview)).getChildAt(0)
                .findViewById(R.id.tv_home_catname)).getText().toString();
    }

    /** The Geocoder of the current-location branch answers with the addresses set here. */
    @Implements(Geocoder.class)
    public static class GeocoderAnswer {
        /**
         * Static, so a value set by one test stays for the next in the same JVM; each test that
         * uses this shadow sets it first.
         */
        static List<Address> addresses = Collections.emptyList();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Coordinates and `maxResults` are ignored; every lookup gets the same list.
            return addresses;
        }
    }

    @Test
    @Config(shadows = GeocoderAnswer.class)
    public void currentLocationChoosesTheGeocodedCityOrOffersTheSettings() {
        // No location permission: only the settings are offered.
        HomePageActivity first = cityDialog();
        // Without the location permission, the click brings up an alert whose positive button
        // leads to the settings.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_currentLoc).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> shadowOf(first).peekNextStartedActivity() != null);
        // The started intent is the system location-settings action.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(first).getNextStartedActivity().getAction());

        // Grants the permission, turns on GPS and sets a last known fix. The geocoder then answers
        // with one address whose locality is the second city, so a fresh activity takes the whole
        // current-location branch.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(17.385);
        here.setLongitude(78.4867);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Address address = new Address(Locale.getDefault());
        address.setLocality("Riverton");
        GeocoderAnswer.addresses = Collections.singletonList(address);

        HomePageActivity home = cityDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_currentLoc).performClick();
        waitUntil(() -> container(home) instanceof HomeFragment);
        assertEquals("Riverton", HomePageActivity.tv_currentcity.getText().toString());
        // The fix's latitude and longitude are stored as text; 17.385 is kept as "17.385".
        assertEquals("17.385", home.manager.getSingleField("lat"));
        assertEquals("78.4867", home.manager.getSingleField("lng"));
        waitUntil(() -> ((ViewPager) home.findViewById(R.id.viewPager)).getAdapter() != null);
        // Two tabs, the same count the second city shows when it is chosen from the strip.
        assertEquals(2, ((ViewPager) home.findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    @Test
    public void drawerRowsOpenTheirScreens() throws Exception {
        signIn("9471100001");
        HomePageActivity home = openHome();
        RecyclerView rows = home.findViewById(R.id.rc_sidemenu);
        // Waits for the drawer's four rows before clicking them by position.
        waitUntil(() -> rows.getAdapter() != null && rows.getChildCount() == 4);
        assertEquals("Hospitals", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_nav)).getText().toString());
        // One expected screen per row; the third and fourth rows both open the test-booking
        // screen.
        Class<?>[] opened = {ShowMoreHospFragment.class, HomeOfferIcon.class, HomeTestBookingIcon.class, HomeTestBookingIcon.class};
        for (int i = 0; i < opened.length; i++) {
            rows.getChildAt(i).findViewById(R.id.rl_nav_sidemenu).performClick();
            // Copied into a local, because the lambda cannot capture the changing `i`.
            Class<?> screen = opened[i];
            // Also waits until the latest dialog is closed, so the next click is not made while
            // one is still open.
            waitUntil(() -> screen.isInstance(container(home)) && !ShadowDialog.getLatestDialog().isShowing());
        }
        tap(home, R.id.tv_nav_home, HomeFragment.class);
        tap(home, R.id.rl_nav_followupreminder, ReminderFragment.class);
        tap(home, R.id.rl_nav_bookingdone_list, CompletedAppointmentListFragment.class);
        tap(home, R.id.rl_nav_bookingcancel_list, CanceledAppointmentListFragment.class);
        tap(home, R.id.rl_nav_profile, AccountFragment.class);
    }

    @Test
    public void loginGatedRowsOpenLoginPageWhenNobodyIsSignedIn() {
        HomePageActivity home = openHome();
        // With nobody signed in, the profile row is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.rl_nav_profile).getVisibility());
        for (int id : new int[]{R.id.rl_notification, R.id.rl_nav_followupreminder, R.id.rl_nav_bookingdone_list,
                R.id.rl_nav_bookingcancel_list, R.id.tv_nav_login}) {
            home.findViewById(id).performClick();
            // `getNextStartedActivity` takes the intent off the queue, so each pass checks the
            // intent of its own click.
            assertEquals(LoginPage.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void theBellListsTheUsersNotificationsOrTheServersMessage() throws Exception {
        String uid = signIn("9471100002");
        HomePageActivity home = openHome();
        tap(home, R.id.rl_notification, NotificationFragment.class);
        waitUntil(() -> home.findViewById(R.id.homenoti_txt).getVisibility() == View.VISIBLE);
        // A new user first sees the empty-list text.
        assertEquals("No notifications", text(home, R.id.homenoti_txt));

        // A booking made over the API produces the notification the bell should then list.
        JSONObject booked = post("appointment/booking", new JSONObject().put("patient_id", uid).put("procedure", "New OP")
                .put("name", "Asha Rao").put("d_id", "15").put("h_id", "7").put("date", LocalDate.now().plusDays(5).toString())
                .put("time", "17:00 h"));
        assertEquals(1, booked.getInt("status"));
        // The empty screen is remembered, so the wait below can tell that a new instance has
        // replaced it.
        Fragment empty = container(home);
        home.findViewById(R.id.rl_notification).performClick();
        waitUntil(() -> container(home) != empty && container(home).getView() != null);
        RecyclerView list = container(home).getView().findViewById(R.id.recycler_notification);
        // Exactly one row: the booking's notification.
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() == 1);
        assertEquals("Appointment booked", ((TextView) list.getChildAt(0).findViewById(R.id.tv_noti_title)).getText().toString());
    }

    @Test
    public void startSendsTheProfileAndThePushTokenOfASignedInUser() throws Exception {
        signIn("9471100003");
        // Only requests logged after this size are searched, so calls from sign-in do not count.
        int before = BackendServer.log().size();
        HomePageActivity home = openHome();
        waitUntil(() -> HomePageActivity.tv_nav_cus_name.getText().toString().equals("Asha Rao"));
        // The email stored after start-up holds the mobile, which shows the profile was fetched
        // for this user.
        assertEquals("asha9471100003@example.com", home.manager.getSingleField("email"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_nav_logout).getVisibility());
        // The push-token update must be among the requests sent while the home page opened.
        assertTrue(BackendServer.log().subList(before, BackendServer.log().size()).contains("POST /api/user/update_token"));
    }

    /** Opens the home page and waits for its city dialog. */
    private static HomePageActivity cityDialog() {
        // Built and set up directly, so a new activity is made each time and its city dialog is
        // left open for the test.
        HomePageActivity activity = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // The dialog is awaited until its list view exists, not just until a dialog is showing.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rv) != null);
        return activity;
    }

    private static void tap(HomePageActivity home, int id, Class<?> screen) {
        home.findViewById(id).performClick();
        // Like the drawer loop, this waits for both the screen type and the latest dialog being
        // closed.
        waitUntil(() -> screen.isInstance(container(home)) && !ShadowDialog.getLatestDialog().isShowing());
    }

    private static Fragment container(HomePageActivity home) {
        // Every screen of the home page is placed in the `container` view, so this is the screen
        // currently shown.
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static String text(HomePageActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    @Config(shadows = GeocoderAnswer.class)
    public void currentLocationWithoutACityKeepsTheCityDialog() {
        // Resets the static answer, which an earlier test may have left holding an address.
        GeocoderAnswer.addresses = Collections.emptyList();
        HomePageActivity home = cityDialog();
        Dialog cities = ShadowDialog.getLatestDialog();
        cities.findViewById(R.id.rl_currentLoc).performClick();
        // Without permission, no city is taken and the city dialog stays up.
        assertTrue(cities.isShowing());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // GPS is turned on with the permission, but the geocoder answers with no address, so again
        // no city is taken.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        cities.findViewById(R.id.rl_currentLoc).performClick();
        assertTrue(cities.isShowing());
        // The dialog is closed by choosing a city by hand.
        pickFirstCity(home);
    }

    @Test
    public void theBellAndTheRemindersAreMadeAgainAfterRotation() throws Exception {
        signIn(freshMobile());
        ActivityController<HomePageActivity> controller = openHomeController();
        open(controller.get(), new NotificationFragment(controller.get()));
        rotate(controller, NotificationFragment.class);
        open(controller.get(), new ReminderFragment(controller.get()));
        rotate(controller, ReminderFragment.class);
    }

    @Test
    public void theBellAndTheRemindersLeftBeforeTheyFailShowTheError() throws Exception {
        signIn(freshMobile());
        HomePageActivity home = openHome();
        failAfterLeaving(home, "user/notifications", () -> open(home, new NotificationFragment(home)));
        failAfterLeaving(home, "appointment/followup", () -> open(home, new ReminderFragment(home)));
    }

    @Test
    public void theHomeScreensComeBackAfterARotation() {
        ActivityController<HomePageActivity> controller = openHomeController();
        // 0 means no click: the first screen checked is the home screen the activity opens on.
        int[] icons = {0, R.id.ll_home_appointmenticon, R.id.ll_home_offericon, R.id.llFouropt4};
        Class<?>[] screens = {HomeFragment.class, HomeAppointmentIcon.class, HomeOfferIcon.class, ComingSoonFragment.class};
        for (int i = 0; i < icons.length; i++) {
            // After each rotation the new activity reloads its tiles, so they are awaited before
            // the next icon is clicked.
            waitUntil(() -> text(controller.get(), R.id.tv_home_catname4).equals("Home Care"));
            if (icons[i] != 0) {
                controller.get().findViewById(icons[i]).performClick();
            }
            // `rotate` is given the screen type the rebuilt activity is expected to show.
            rotate(controller, screens[i]);
        }
    }

    @Test
    public void requestsThatFailAfterTheHomeScreensAreLeftOnlyTellTheUser() {
        HomePageActivity home = openHome();
        // The method reference binds the current offer icon now, and the helper runs it to open
        // the offer screen.
        failAfterLeaving(home, "offers/offer_list", home.findViewById(R.id.ll_home_offericon)::performClick);

        // A home screen left while its city rows ask for the tiles: each failure, its own too, tells the user.
        System.setProperty("backend.down", "home/home_tab");
        // The request log and toast count are recorded first, so only what follows the home click
        // is counted.
        int sent = BackendServer.log().size(), told = ShadowToast.shownToastCount();
        home.findViewById(R.id.tv_nav_home).performClick();
        // Runs the fragment swap at once, so the container already holds the new home screen's
        // view.
        home.getSupportFragmentManager().executePendingTransactions();
        RecyclerView strip = container(home).getView().findViewById(R.id.homecity_recyclerview);
        // Steps only until the strip has rows, so the screen is left with their tile requests just
        // started.
        stepUntil(() -> strip.getChildCount() > 0);
        int rows = strip.getChildCount();
        home.onBackPressed();
        waitUntil(() -> {
            // For example, with three strip rows the log must show at least three `home_tab` posts
            // since the recorded size, and at least as many new toasts as posts.
            int tabs = Collections.frequency(BackendServer.log().subList(sent, BackendServer.log().size()), "POST /api/home/home_tab");
            return tabs >= rows && ShadowToast.shownToastCount() - told >= tabs;
        });
    }
}
