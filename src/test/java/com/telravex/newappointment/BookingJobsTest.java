/*
 * Drives the booking flows end to end through the real screens against the backend replacement.
 * The booking tests sign in a new user, open the home page, and walk from hospital or offer
 * through the slot, form, payment and success screens. They then ask the backend directly what was
 * saved. Other tests rotate the device mid-flow, make a request fail after its screen is left, or
 * check the offer countdown. Helpers at the bottom find lists and rows, pick a date in the slot
 * strip, and wait for replies through BackendTestBase's looper loops; rows are taken through row
 * so that they are laid out before use.
 */
package com.telravex.newappointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telravex.newappointment.ActivityDirectory.HomePageActivity;
import com.telravex.newappointment.Fragments.FillFormFragment;
import com.telravex.newappointment.Fragments.HomeFragment;
import com.telravex.newappointment.Fragments.HospitalDetailsFragment;
import com.telravex.newappointment.Fragments.OfferFillFormFragment;
import com.telravex.newappointment.Fragments.OfferHospitalDetailsFragment;
import com.telravex.newappointment.Fragments.OfferHospitalDoctorsSlotFragment;
import com.telravex.newappointment.Fragments.PymentFragment;
import com.telravex.newappointment.Fragments.SuccessFragment;
import com.telravex.newappointment.Fragments.WebViewFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/** Book a hospital doctor or an offer, through to the success screen. */
public class BookingJobsTest extends BackendTestBase {

    /**
     * The fixed numbers here start 94, so they cannot clash with freshMobile's 95 numbers; signIn
     * registers the user whose booking list is read below.
     */
    @Test
    public void bookingAHospitalDoctorEndsOnTheSuccessScreenAndTakesTheSlot() throws Exception {
        String uid = signIn("9471200101");
        HomePageActivity home = openHome();
        String slot = openTomorrowsSlots(home);
        // The follow-up option must be hidden on this screen, so the visit type is set by tapping
        // consultation.
        assertEquals(View.GONE, home.findViewById(R.id.rb_followup).getVisibility());
        home.findViewById(R.id.rb_cons).performClick();
        // The slot is found again by its time text, since openTomorrowsSlots returns the time
        // rather than the view.
        slotCard(home, R.id.recycler_doctormrngtimeslot, slot).performClick();
        home.findViewById(R.id.btn_boolingslot).performClick();

        // The fees come in a reply after the form shows, so the wait covers the total as well as
        // the screen; 540 is the 600 fee less the 60 shown as discount.
        waitUntil(() -> current(home) instanceof FillFormFragment && text(home, R.id.tv_tot_fee).equals("540"));
        assertEquals("600", text(home, R.id.tv_cons_fee));
        assertEquals("60", text(home, R.id.tv_dis_fee));
        // Tapping this view must open the terms page from the app's assets, and Back must bring
        // the form back with its fees filled again.
        home.findViewById(R.id.xxxx).performClick();
        waitUntil(() -> current(home) instanceof WebViewFragment);
        assertEquals("file:///android_asset/terms.html", shadowOf((WebView) home.findViewById(R.id.webview_terms)).getLastLoadedUrl());
        home.onBackPressed();
        waitUntil(() -> current(home) instanceof FillFormFragment && text(home, R.id.tv_tot_fee).equals("540"));

        ((EditText) home.findViewById(R.id.edt_pname)).setText("Ravi Kumar");
        ((EditText) home.findViewById(R.id.edt_pmobile)).setText("9876543210");
        ((EditText) home.findViewById(R.id.edt_page)).setText("34");
        home.findViewById(R.id.rb_female).performClick();
        home.findViewById(R.id.btn_final_cnfmbooking).performClick();   // terms not ticked
        // Runs the looper once, so any screen change the tap posted has happened before the
        // checks.
        waitUntil(() -> true);
        assertTrue(current(home) instanceof FillFormFragment);
        // The refused booking shows as the terms box's text turning red.
        assertEquals(home.getResources().getColor(R.color.red), ((TextView) home.findViewById(R.id.cb_tnc)).getCurrentTextColor());
        home.findViewById(R.id.cb_tnc).performClick();
        home.findViewById(R.id.btn_final_cnfmbooking).performClick();

        waitUntil(() -> current(home) instanceof PymentFragment);
        assertEquals("Dr. Elena Park", text(home, R.id.tv_doc_name));
        assertEquals("Maplewood General Hospital", text(home, R.id.tv_hosp_name));
        // The payment screen shows the same 540 total, with the rupee sign in front.
        assertEquals("\u20B9540", text(home, R.id.tv_grant_total));
        home.findViewById(R.id.tv_continue_payment).performClick();
        waitUntil(() -> current(home) instanceof SuccessFragment);
        assertEquals("Appointment booked successfully", text(home, R.id.txt_succ_msg));
        assertEquals("Ravi Kumar", text(home, R.id.txt_succ_name));
        assertEquals("9876543210", text(home, R.id.txt_succ_mobile));
        assertTrue(text(home, R.id.txt_succ_text).contains("Dr. Elena Park"));
        // Read straight from the backend: the user was made by this test, so the first entry of
        // its list is the booking just paid for.
        JSONObject booked = post("appointment/booking_list", new JSONObject().put("user_id", uid)).getJSONArray("list").getJSONObject(0);
        assertEquals(slot, booked.getString("time"));
        assertEquals("Female", booked.getString("gender"));
        assertEquals("New OP", booked.getString("procedure"));

        // The Back key goes to the success screen's own view rather than to the activity. It must
        // take the user home with every booking screen cleared from the back stack.
        View success = current(home).getView();
        success.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitUntil(() -> current(home) instanceof HomeFragment);
        assertEquals(0, home.getSupportFragmentManager().getBackStackEntryCount());

        // Opening the same day again must show the booked slot as taken, that is, disabled.
        openTomorrowsSlots(home);
        assertFalse(slotCard(home, R.id.recycler_doctormrngtimeslot, slot).isEnabled());
    }

    @Test
    public void bookingAnOfferEndsOnTheSuccessScreen() throws Exception {
        String uid = signIn("9471200102");
        HomePageActivity home = openHome();
        // Tapping the offer image opens that offer's doctors; booking a doctor opens its slot
        // grid, where the first enabled card is chosen.
        home.findViewById(R.id.ll_home_offericon).performClick();
        RecyclerView offers = waitForList(home, R.id.offerhosp_recyclerview);
        row(offers, 0).findViewById(R.id.home_category_image).performClick();
        RecyclerView doctors = waitForList(home, R.id.recycler_offer_doctorlist);
        assertEquals("Dr. Elena Park", ((TextView) row(doctors, 0).findViewById(R.id.txt_offer_doc_name)).getText().toString());
        row(doctors, 0).findViewById(R.id.txt_offer_doc_book_appointment).performClick();
        View free = firstFree(waitForList(home, R.id.recycler_offer_doc_mrngevng_slot));
        String slot = ((TextView) free.findViewById(R.id.tv_doc_time)).getText().toString();
        free.findViewById(R.id.card_timeview).performClick();
        home.findViewById(R.id.btn_offer_boolingslot).performClick();

        // 900 is the consultation fee and 720 the total to pay, 180 less; the offer's two tests
        // are listed with their amounts.
        waitUntil(() -> current(home) instanceof OfferFillFormFragment && text(home, R.id.tv_ofr_tot_fee).equals("720"));
        assertEquals("900", text(home, R.id.tv_ofr_cons_fee));
        RecyclerView tests = home.findViewById(R.id.rcv_testname_amount);
        assertEquals(2, tests.getAdapter().getItemCount());
        assertEquals("Complete Blood Count", ((TextView) row(tests, 0).findViewById(R.id.tv_test_title)).getText().toString());
        home.findViewById(R.id.xxx).performClick();
        waitUntil(() -> current(home) instanceof WebViewFragment);
        home.onBackPressed();
        waitUntil(() -> current(home) instanceof OfferFillFormFragment && text(home, R.id.tv_ofr_tot_fee).equals("720"));
        ((EditText) home.findViewById(R.id.edt_ofr_pname)).setText("Meera Das");
        ((EditText) home.findViewById(R.id.edt_ofr_pmobile)).setText("9876501234");
        home.findViewById(R.id.cb_ofr_tnc).performClick();
        home.findViewById(R.id.btn_ofr_final_cnfmbooking).performClick();   // age left empty
        waitUntil(() -> true);
        assertTrue(current(home) instanceof OfferFillFormFragment);
        // An empty age keeps the form open and marks the age field with an error.
        assertNotNull(((EditText) home.findViewById(R.id.edt_ofr_page)).getError());
        ((EditText) home.findViewById(R.id.edt_ofr_page)).setText("41");
        home.findViewById(R.id.btn_ofr_final_cnfmbooking).performClick();

        waitUntil(() -> current(home) instanceof PymentFragment);
        // An offer booking is shown as a consultation on the payment screen.
        assertEquals("Consultation", text(home, R.id.tv_typeofvisit));
        assertEquals("\u20B9720", text(home, R.id.tv_grant_total));
        home.findViewById(R.id.tv_continue_payment).performClick();
        waitUntil(() -> current(home) instanceof SuccessFragment);
        assertEquals("Meera Das", text(home, R.id.txt_succ_name));
        JSONObject booked = post("appointment/booking_list", new JSONObject().put("user_id", uid)).getJSONArray("list").getJSONObject(0);
        assertEquals(slot, booked.getString("time"));
        // The backend must keep the offer's reduced total, 720, with the booking.
        assertEquals("720", booked.getString("tatol_fee"));
    }

    @Test
    public void theOfferScreensComeBackAfterARotation() throws Exception {
        signIn("9473030003");
        ActivityController<HomePageActivity> controller = openHomeController();
        openOfferSlots(controller.get());
        // The slot screen must come back with its view after the rotation.
        rotate(controller, OfferHospitalDoctorsSlotFragment.class);
        // rotate picks the city again, which lands on the home screen, so the flow is walked again
        // from there to reach the slot grid.
        openOfferSlots(controller.get()).findViewById(R.id.card_timeview).performClick();
        controller.get().findViewById(R.id.btn_offer_boolingslot).performClick();
        // The fill form must also come back with its view.
        rotate(controller, OfferFillFormFragment.class);
    }

    @Test
    public void offerRequestsThatFailAfterTheScreenIsLeftOnlyTellTheUser() throws Exception {
        signIn("9473030004");
        HomePageActivity home = openHome();
        home.findViewById(R.id.ll_home_offericon).performClick();
        // The row is looked up here, before failAfterLeaving runs, because a method reference's
        // target is evaluated at once; only the tap itself happens while the path is down.
        failAfterLeaving(home, "offers/offer_details", row(waitForList(home, R.id.offerhosp_recyclerview), 0).findViewById(R.id.home_category_image)::performClick);
        // With the backend up again, the same tap reaches the next screen, and the next request is
        // made to fail the same way.
        row(waitForList(home, R.id.offerhosp_recyclerview), 0).findViewById(R.id.home_category_image).performClick();
        failAfterLeaving(home, "offers/doctor_slots", row(waitForList(home, R.id.recycler_offer_doctorlist), 0).findViewById(R.id.txt_offer_doc_book_appointment)::performClick);
        row(waitForList(home, R.id.recycler_offer_doctorlist), 0).findViewById(R.id.txt_offer_doc_book_appointment).performClick();
        firstFree(waitForList(home, R.id.recycler_offer_doc_mrngevng_slot)).findViewById(R.id.card_timeview).performClick();
        // Last, the fee request that the booking button leads to fails after the form is left.
        failAfterLeaving(home, "offers/offer_consultation_fee", home.findViewById(R.id.btn_offer_boolingslot)::performClick);
    }

    @Test
    public void directionsOfAnOfferThatIsNotFoundOpenNothing() {
        HomePageActivity home = openHome();
        OfferHospitalDetailsFragment offer = new OfferHospitalDetailsFragment(home);
        // An id of 0 finds no offer, and the page then hides its doctor list; the wait is on that.
        open(home, offer, "cId", "0");
        waitUntil(() -> offer.getView() != null && offer.getView().findViewById(R.id.recycler_offer_doctorlist).getVisibility() == View.GONE);
        offer.getView().findViewById(R.id.txt_offer_get_direction).performClick();
        // The directions tap must start no activity.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** Opens the first doctor of the first offer and returns the first free slot of its slot screen. */
    private static View openOfferSlots(HomePageActivity home) {
        home.findViewById(R.id.ll_home_offericon).performClick();
        row(waitForList(home, R.id.offerhosp_recyclerview), 0).findViewById(R.id.home_category_image).performClick();
        row(waitForList(home, R.id.recycler_offer_doctorlist), 0).findViewById(R.id.txt_offer_doc_book_appointment).performClick();
        // waitForList also waits for the grid's slots to arrive from the backend.
        return firstFree(waitForList(home, R.id.recycler_offer_doc_mrngevng_slot));
    }

    /** Opens the first doctor of hospital 1 (as a hospital row does), picks tomorrow and returns its first free morning slot. */
    private static String openTomorrowsSlots(HomePageActivity home) {
        open(home, new HospitalDetailsFragment(home), "hId", "1");
        RecyclerView doctors = waitForList(home, R.id.recycler_doctorlist);
        pickDate(home, row(doctors, 0).findViewById(R.id.txt_doc_book_appointment), 1);
        // pickDate has waited for tomorrow's replies, so the morning grid now holds tomorrow's
        // slots.
        return ((TextView) firstFree(home.findViewById(R.id.recycler_doctormrngtimeslot)).findViewById(R.id.tv_doc_time)).getText().toString();
    }

    /**
     * Taps a doctor's "Book appointment" and then the date that many days after today in the slot
     * screen's date strip, and waits until the slot grids show that date. The screen asks for its
     * strip twice (as it is made and as it resumes), and each bind of a strip's selected date asks
     * for that date's slots again, so a reply for today may come after a later date is tapped. So
     * each request (the date label is set as it is sent) and each reply (the morning count is set
     * as it arrives) is counted, the looper runs a task at a time until both strips are in, and the
     * date is tapped only when every request sent so far has been answered.
     */
    static void pickDate(HomePageActivity home, View book, int days) {
        book.performClick();
        // Runs the slot screen's transaction now, so the views below exist before watchers are
        // added to them.
        home.getSupportFragmentManager().executePendingTransactions();
        List<String> sent = new ArrayList<>();
        // An array, since the lambda cannot change a local int.
        int[] replies = {0};
        ((TextView) home.findViewById(R.id.tv_dateserlected)).addTextChangedListener(counter(() -> sent.add(text(home, R.id.tv_dateserlected))));
        ((TextView) home.findViewById(R.id.txt_mrng_countslot)).addTextChangedListener(counter(() -> replies[0]++));
        RecyclerView dates = home.findViewById(R.id.recycler_doctorslot);
        // Adapters are told apart by identity, so two distinct instances mean both strips have
        // been set.
        Set<Object> strips = Collections.newSetFromMap(new IdentityHashMap<>());
        // stepUntil runs one task at a time, so the first strip's adapter is seen before the
        // second replaces it.
        stepUntil(() -> {
            if (dates.getAdapter() != null) {
                strips.add(dates.getAdapter());
            }
            return strips.size() == 2;
        });
        row(dates, days);   // lays the last strip out, which may ask for today's slots again
        // Taps only once every request sent has its reply, so no late reply for today can land
        // after the chosen date.
        waitUntil(() -> sent.size() == replies[0]);
        row(dates, days).findViewById(R.id.card_viewdcs).performClick();
        // The label the screen sets as it asks for the chosen date, with the date in ISO form; for
        // days 1 that is tomorrow.
        String chosen = "Date " + LocalDate.now().plusDays(days) + " Slot Booking";
        // Both must hold: the last request was for the chosen date, and it has been answered like
        // all those before it.
        waitUntil(() -> sent.size() == replies[0] && sent.get(sent.size() - 1).equals(chosen));
    }

    /** A watcher that runs the count after each change of a text. */
    private static TextWatcher counter(Runnable count) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                count.run();
            }
        };
    }

    /** The first slot of a grid that is not shown taken. */
    static View firstFree(RecyclerView slots) {
        // A slot card is enabled when free and disabled when taken, as the first test checks after
        // booking.
        for (int i = 0; i < slots.getAdapter().getItemCount(); i++) {
            if (row(slots, i).findViewById(R.id.card_timeview).isEnabled()) {
                return row(slots, i);
            }
        }
        // Fails rather than returning null, so a test stops at the lookup when every slot is
        // taken.
        throw new AssertionError("no free slot");
    }

    private static View slotCard(HomePageActivity home, int grid, String time) {
        RecyclerView slots = home.findViewById(grid);
        // Matched on the time text alone, within the given grid.
        for (int i = 0; i < slots.getAdapter().getItemCount(); i++) {
            if (((TextView) row(slots, i).findViewById(R.id.tv_doc_time)).getText().toString().equals(time)) {
                return row(slots, i).findViewById(R.id.card_timeview);
            }
        }
        throw new AssertionError("no slot " + time);
    }

    static RecyclerView waitForList(HomePageActivity home, int id) {
        // Waits for the view, its adapter and at least one item, since lists are filled from a
        // reply; a list that stays empty fails the wait after until's 15 seconds.
        waitUntil(() -> home.findViewById(id) != null && ((RecyclerView) home.findViewById(id)).getAdapter() != null
                && ((RecyclerView) home.findViewById(id)).getAdapter().getItemCount() > 0);
        return home.findViewById(id);
    }

    /** The laid-out row of a list, as a user sees it. */
    static View row(RecyclerView list, int position) {
        // A RecyclerView only makes holders for laid-out rows, so the list is scrolled there and
        // the looper is run until the layout pass has bound that position.
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static Fragment current(HomePageActivity home) {
        // Every screen of these flows is shown in this container.
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static String text(HomePageActivity home, int id) {
        // Expects a TextView at that id; a missing view throws rather than giving empty text.
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * An offer doctor's countdown runs on the clock alone: another row bound again later (as a row
     * scrolled back into view is) leaves it be. Once the screen is left, its rows' timers stop.
     */
    @Test
    public void offerCountdownsKeepTimeAndStopWhenTheScreenIsLeft() throws Exception {
        HomePageActivity home = openHome();
        home.findViewById(R.id.ll_home_offericon).performClick();
        row(waitForList(home, R.id.offerhosp_recyclerview), 0).findViewById(R.id.home_category_image).performClick();
        RecyclerView doctors = waitForList(home, R.id.recycler_offer_doctorlist);
        TextView seconds = row(doctors, 0).findViewById(R.id.tv_sec);
        // The countdown is empty until its first tick, and secondsLeft cannot parse empty text.
        waitUntil(() -> seconds.length() > 0);
        long before = secondsLeft(row(doctors, 0));
        Thread.sleep(3000);
        // Rebinds another row, as scrolling it back into view would; row 0's count must not be
        // affected.
        doctors.getAdapter().notifyItemChanged(1);
        row(doctors, 1);
        // One second of looper time lets the timers tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Across the pause, the rebind and that second, row 0's count may fall by at most 2
        // seconds.
        assertTrue(before - secondsLeft(row(doctors, 0)) <= 2);

        home.onBackPressed();
        waitUntil(() -> home.findViewById(R.id.recycler_offer_doctorlist) == null);
        // A marker: any countdown still running would write over it within the next 2 seconds of
        // looper time.
        seconds.setText("left");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("left", seconds.getText().toString());
    }

    /** The days, hours, minutes and seconds that an offer doctor's row shows, in seconds. */
    private static long secondsLeft(View row) {
        // Example: 1 day, 2 hours, 3 minutes and 4 seconds give 86400 + 7200 + 180 + 4 = 93784.
        long total = 0;
        // Each pair is a view id and the seconds that one unit of it is worth.
        for (int[] part : new int[][] {{R.id.tv_days, 86400}, {R.id.tv_hrs, 3600}, {R.id.tv_min, 60}, {R.id.tv_sec, 1}}) {
            total += Long.parseLong(((TextView) row.findViewById(part[0])).getText().toString()) * part[1];
        }
        return total;
    }

    @Test
    public void thePaymentScreenIsMadeAgainAfterRotation() throws Exception {
        // A fresh number, so this run's user is new to the backend.
        signIn(freshMobile());
        ActivityController<HomePageActivity> controller = openHomeController();
        // The payment screen is opened directly with its fee arguments, 600 and 540, passed as
        // strings.
        open(controller.get(), new PymentFragment(controller.get()), "consultation_fee", "600", "tatol_fee", "540");
        rotate(controller, PymentFragment.class);
    }

    @Test
    public void thePaymentScreenLeftBeforeItsKeyFailsShowsTheError() throws Exception {
        signIn(freshMobile());
        HomePageActivity home = openHome();
        // The path made to fail is the one the payment screen requests as it opens; leaving at
        // once must still end in the server error toast.
        failAfterLeaving(home, "user/parentcredential", () -> open(home, new PymentFragment(home), "consultation_fee", "600", "tatol_fee", "540"));
    }
}
