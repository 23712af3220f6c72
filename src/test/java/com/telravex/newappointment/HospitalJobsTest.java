/*
 * Tests the hospital screens reached from the home page, running under Robolectric with the
 * helpers of BackendTestBase. Each test opens the home activity and taps a tile, row or button. It
 * then waits until the fragment in the container view has the expected class and its list has
 * rows. Only then does it read texts, counts and started intents. The private list and container
 * helpers share that wait, so no assertion reads a list before the screen has swapped and filled.
 * The last two tests hand a screen class or a request path to the base class's rotate and
 * failAfterLeaving.
 */
package com.telravex.newappointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telravex.newappointment.ActivityDirectory.HomePageActivity;
import com.telravex.newappointment.Fragments.HomeAppointmentIcon;
import com.telravex.newappointment.Fragments.HomeFragment;
import com.telravex.newappointment.Fragments.HospitalDetailsFragment;
import com.telravex.newappointment.Fragments.HospitalDoctorsDetailsFragment;
import com.telravex.newappointment.Fragments.ShowMoreHospFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class HospitalJobsTest extends BackendTestBase {

    @Test
    public void showMoreAndTheFirstTileListTheCityHospitals() {
        HomePageActivity home = openHome();
        // Tapping show-more replaces the container's fragment, so list() must find the new
        // ShowMoreHospFragment before anything is counted.
        home.findViewById(R.id.ll_showmore).performClick();
        RecyclerView list = list(home, ShowMoreHospFragment.class, R.id.showmorehosp_recyclerview);
        assertEquals(3, list.getAdapter().getItemCount());
        // Index 1 is the second row in the adapter's order. This only works because list() has
        // already waited for laid-out children.
        assertEquals("Lakeside Care Clinic", ((TextView) list.getChildAt(1).findViewById(R.id.tv_home_catname)).getText().toString());
        // getLatestDialog returns null when no dialog was ever shown, so this passes only if the
        // load showed a dialog and has closed it by the time the rows appear.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        home.onBackPressed();
        // The wait also checks that the first category label reads "Hospitals", so the tile tapped
        // next is known to be the hospitals one in the rebuilt home view.
        waitUntil(() -> container(home) instanceof HomeFragment && container(home).getView() != null
                && ((TextView) container(home).getView().findViewById(R.id.tv_home_catname1)).getText().toString().equals("Hospitals"));
        // The first four-option tile leads to the same hospital list, which again holds three
        // rows.
        container(home).getView().findViewById(R.id.llFouropt1).performClick();
        assertEquals(3, list(home, ShowMoreHospFragment.class, R.id.showmorehosp_recyclerview).getAdapter().getItemCount());
    }

    @Test
    public void theAppointmentIconListsTheCityHospitalsOrTheServersMessage() {
        HomePageActivity home = openHome();
        home.findViewById(R.id.ll_home_appointmenticon).performClick();
        RecyclerView list = list(home, HomeAppointmentIcon.class, R.id.appointmenthosp_recyclerview);
        assertEquals("Maplewood General Hospital", ((TextView) list.getChildAt(0).findViewById(R.id.tv_home_catname)).getText().toString());
        assertEquals(3, list.getAdapter().getItemCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        home.onBackPressed();
        waitUntil(() -> container(home) instanceof HomeFragment && container(home).getView() != null);
        // The stored city is changed before the second tap, so the screen fetches for "Nowhere"
        // instead of reusing the first result.
        home.manager.createUserCity("Nowhere");
        container(home).getView().findViewById(R.id.ll_home_appointmenticon).performClick();
        // This waits on the message view becoming visible rather than using list(), because an
        // empty result leaves no rows for list() to wait on.
        waitUntil(() -> container(home) instanceof HomeAppointmentIcon && container(home).getView() != null
                && container(home).getView().findViewById(R.id.homeappoint_txt).getVisibility() == View.VISIBLE);
        assertEquals("No hospitals found in this city",
                ((TextView) container(home).getView().findViewById(R.id.homeappoint_txt)).getText().toString());
    }

    @Test
    public void aHospitalRowOpensItsDetailsDoctorsSearchAndDirections() {
        HomePageActivity home = openHome();
        home.findViewById(R.id.ll_showmore).performClick();
        list(home, ShowMoreHospFragment.class, R.id.showmorehosp_recyclerview).getChildAt(0).findViewById(R.id.ll_hosp).performClick();
        // Typing in the doctor search before the details have arrived.
        home.getSupportFragmentManager().executePendingTransactions();
        ((SearchView) container(home).getView().findViewById(R.id.searchbar)).setQuery("o", false);
        // The search bar already holds "o", set before the details arrived. The count of 3 below
        // shows that this early query left the full doctor list in place once it loaded.
        RecyclerView doctors = list(home, HospitalDetailsFragment.class, R.id.recycler_doctorlist);
        View details = container(home).getView();
        assertEquals("Maplewood General Hospital", ((TextView) details.findViewById(R.id.txt_hospname)).getText().toString());
        assertEquals("Doctors : 3", ((TextView) details.findViewById(R.id.txt_tot_doctors)).getText().toString());
        // Each hospital image gets one pager page, so three images give a count of 3.
        assertEquals(3, ((ViewPager) details.findViewById(R.id.hosp_viewPager)).getAdapter().getCount());
        assertEquals(3, doctors.getAdapter().getItemCount());

        ((SearchView) details.findViewById(R.id.searchbar)).setQuery("ortho", false);
        // The adapter count drops to one right after setQuery, which shows the filter acts at
        // once. The row views only follow after a layout, hence the wait on the child count before
        // row 0 is read.
        assertEquals(1, doctors.getAdapter().getItemCount());
        waitUntil(() -> doctors.getChildCount() == 1);
        assertEquals("Dr. Marcus Hale", ((TextView) doctors.getChildAt(0).findViewById(R.id.txt_doc_name)).getText().toString());
        assertEquals("Exp : 9 years", ((TextView) doctors.getChildAt(0).findViewById(R.id.txt_doc_tot_exp)).getText().toString());

        details.findViewById(R.id.txt_get_direction).performClick();
        Intent directions = shadowOf(home).getNextStartedActivity();
        // The navigation URI is built as "google.navigation:q=" followed by the hospital's
        // latitude and longitude, joined by a comma. The package pins the intent to Google Maps.
        assertEquals("google.navigation:q=12.9716,77.5946", directions.getData().toString());
        assertEquals("com.google.android.apps.maps", directions.getPackage());
    }

    @Test
    public void theNearbyDistanceIsFromTheStoredLocation() {
        HomePageActivity home = openHome();
        // The stored location has the same latitude as Maplewood's coordinates in the directions
        // test, and a longitude 0.1° further east.
        home.manager.createUserLatlong("12.9716", "77.6946", true);
        // If the tapped hospital sits at 12.9716,77.5946, the gap is 0.1 × π/180 × 6371 km × cos
        // 12.97°, which is about 11.12 × 0.9745 ≈ 10.84 km.
        list(home, HomeFragment.class, R.id.homehospital_recyclerview).getChildAt(0).findViewById(R.id.ll_hosp).performClick();
        // The doctor list is waited for only as a sign that the details have loaded, so the
        // distance text can be read.
        list(home, HospitalDetailsFragment.class, R.id.recycler_doctorlist);
        assertEquals("Near By : 10.84 KM", ((TextView) home.findViewById(R.id.txt_distance)).getText().toString());
    }

    @Test
    public void theHospitalScreensComeBackAfterARotation() throws Exception {
        signIn("9473030001");
        // A controller, not a plain activity, is needed so that rotate can recreate the activity.
        // controller.get() then returns the new instance each time.
        ActivityController<HomePageActivity> controller = openHomeController();
        list(controller.get(), HomeFragment.class, R.id.homehospital_recyclerview).getChildAt(0).findViewById(R.id.ll_hosp).performClick();
        rotate(controller, HospitalDetailsFragment.class);
        // After the rotation the test taps again from the home list of the recreated activity,
        // always reaching it through controller.get().
        list(controller.get(), HomeFragment.class, R.id.homehospital_recyclerview).getChildAt(0).findViewById(R.id.ll_hosp).performClick();
        // The first doctor's book-appointment link leads to HospitalDoctorsDetailsFragment, the
        // second screen to be rotated.
        list(controller.get(), HospitalDetailsFragment.class, R.id.recycler_doctorlist).getChildAt(0).findViewById(R.id.txt_doc_book_appointment).performClick();
        rotate(controller, HospitalDoctorsDetailsFragment.class);
    }

    @Test
    public void hospitalRequestsThatFailAfterTheScreenIsLeftOnlyTellTheUser() throws Exception {
        signIn("9473030002");
        HomePageActivity home = openHome();
        // A bound method reference evaluates its receiver at once. So the row view is looked up in
        // the current home list before failAfterLeaving runs, and the lookup would throw if the
        // list were empty.
        failAfterLeaving(home, "hospital/details", list(home, HomeFragment.class, R.id.homehospital_recyclerview).getChildAt(0).findViewById(R.id.ll_hosp)::performClick);
        list(home, HomeFragment.class, R.id.homehospital_recyclerview).getChildAt(0).findViewById(R.id.ll_hosp).performClick();
        View book = list(home, HospitalDetailsFragment.class, R.id.recycler_doctorlist).getChildAt(0).findViewById(R.id.txt_doc_book_appointment);
        // The book link is found on a loaded details screen first, so only the slot request is
        // left to fail.
        failAfterLeaving(home, "hospital/doctor_slots_available", book::performClick);
    }

    /** Waits for a screen of the given class in the container and for its list to be filled. */
    private static RecyclerView list(HomePageActivity home, Class<? extends Fragment> screen, int id) {
        // The container is looked up again on each poll, because a tap replaces both the fragment
        // and its view. A child count above zero means rows are laid out, so later getChildAt
        // calls return views.
        waitUntil(() -> screen.isInstance(container(home)) && container(home).getView() != null
                && ((RecyclerView) container(home).getView().findViewById(id)).getAdapter() != null
                && ((RecyclerView) container(home).getView().findViewById(id)).getChildCount() > 0);
        return container(home).getView().findViewById(id);
    }

    /**
     * This is null until a fragment is added to R.id.container, and instanceof treats null as
     * false, so the waits above keep polling.
     */
    private static Fragment container(HomePageActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
