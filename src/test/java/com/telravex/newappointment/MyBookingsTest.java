/*
 * Tests the booking screens: the upcoming list, cancelling, the completed and cancelled lists, and
 * the video call. Each test signs in with a fresh number and books through the backend with book,
 * which takes the first free slot found by freeSlot. It then opens a bottom tab or drawer row with
 * openList and reads the rows. Tests that move time change global state, either the default
 * TimeZone or the backend.clockOffsetMinutes property, and restoreClocks resets both after every
 * test. The video test first searches for a zone offset that places a booked slot just ahead of
 * the clock, then moves the clock into the call window.
 */
package com.telravex.newappointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telravex.newappointment.ActivityDirectory.HomePageActivity;
import com.telravex.newappointment.ActivityDirectory.VideoCallActivity;
import com.telravex.newappointment.ActivityDirectory.videocallutils.CallFragment;
import com.telravex.newappointment.ActivityDirectory.videocallutils.LoginFragment;
import com.telravex.newappointment.Fragments.BookingFragment;
import com.telravex.newappointment.Fragments.CanceledAppointmentListFragment;
import com.telravex.newappointment.Fragments.CompletedAppointmentListFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.TimeZone;

/** My bookings: the upcoming list, cancel with a reason, the completed and cancelled lists, and the video call. */
public class MyBookingsTest extends BackendTestBase {

    /**
     * JUnit 4 builds a new instance for each test, so this captures the zone each test started
     * with, before any setZone call.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreClocks() {
        TimeZone.setDefault(zone);
        // The property is cleared even when a test never set it, so no later test sees a shifted
        // backend clock.
        System.clearProperty("backend.clockOffsetMinutes");
    }

    @Test
    public void bookingTabListsUpcomingBookingsWithDirections() throws Exception {
        // Booking for tomorrow keeps the booking upcoming however the clock stands today.
        JSONObject booking = book(signIn(freshMobile()), "New OP", LocalDate.now().plusDays(1));
        HomePageActivity home = openHome();
        RecyclerView list = openList(home, R.id.b_navigation_booking, R.id.recycler_bookinglist);
        View row = list.getChildAt(0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(booking.getString("doctorname"), text(row, R.id.txt_doc_name));
        assertEquals("Booking ID : " + booking.getString("a_b_id"), text(row, R.id.txt_booking_id));
        // The booking's procedure is "New OP", not "Video Call", so its row hides the video-call
        // area.
        assertEquals(View.GONE, row.findViewById(R.id.ll_videocall).getVisibility());
        row.findViewById(R.id.btn_getdirection).performClick();
        Intent maps = shadowOf(home).getNextStartedActivity();
        // The expected URI is assembled from the booking's own lat and lng fields, so it holds for
        // whichever doctor freeSlot picked.
        assertEquals("google.navigation:q=" + booking.getString("lat") + "," + booking.getString("lng"), maps.getDataString());
        assertEquals("com.google.android.apps.maps", maps.getPackage());
    }

    @Test
    public void cancelNeedsAReasonThenMovesTheBookingToTheCancelledList() throws Exception {
        String uid = signIn(freshMobile());
        JSONObject booking = book(uid, "New OP", LocalDate.now().plusDays(1));
        HomePageActivity home = openHome();
        RecyclerView list = openList(home, R.id.b_navigation_booking, R.id.recycler_bookinglist);
        list.getChildAt(0).findViewById(R.id.btn_cancel_appointment).performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        // Submitting with the reason field still empty only shows a toast, and the dialog stays
        // open for input.
        reason.findViewById(R.id.buttonSubmit).performClick();
        assertEquals("Please enter reason for cancel booling", ShadowToast.getTextOfLatestToast());
        assertTrue(reason.isShowing());
        ((EditText) reason.findViewById(R.id.edt_fp_no)).setText("  Feeling better  ");
        // The reason is padded with spaces, and the backend's cancel list later returns it as
        // "Feeling better", with the spaces trimmed.
        reason.findViewById(R.id.buttonSubmit).performClick();
        TextView none = home.findViewById(R.id.booking_txt);
        // The empty-list message appears only after the list reloads, so the test waits for it
        // before reading the toast.
        waitUntil(() -> none.getVisibility() == View.VISIBLE);
        assertEquals("No upcoming bookings", none.getText().toString());
        assertEquals("Appointment cancelled", ShadowToast.getTextOfLatestToast());

        RecyclerView cancelled = openList(home, R.id.rl_nav_bookingcancel_list, R.id.recycler_bookinglist_canceled);
        assertEquals("Booking ID : " + booking.getString("a_b_id"), text(cancelled.getChildAt(0), R.id.txt_booking_id));
        // Reading the cancel list straight from the backend shows the reason stored under
        // "region".
        JSONObject held = post("appointment/cancel_booking_list", new JSONObject().put("user_id", uid)).getJSONArray("list").getJSONObject(0);
        assertEquals("Feeling better", held.getString("region"));
    }

    @Test
    public void drawerListsCompletedBookingsAndNoCancelledOnes() throws Exception {
        JSONObject booking = book(signIn(freshMobile()), "New OP", LocalDate.now().plusDays(1));
        // 3 × 24 × 60 = 4320 minutes, or three days. This is set before openHome, so the lists are
        // fetched with the clock already past tomorrow's booking, which then counts as completed.
        System.setProperty("backend.clockOffsetMinutes", String.valueOf(3 * 24 * 60));
        HomePageActivity home = openHome();
        RecyclerView done = openList(home, R.id.rl_nav_bookingdone_list, R.id.recycler_bookinglist_done);
        assertEquals(1, done.getAdapter().getItemCount());
        // The slot line is the booking's date and time joined by " , ".
        assertEquals(booking.getString("a_date") + " , " + booking.getString("time"), text(done.getChildAt(0), R.id.txt_booking_slottime));
        home.findViewById(R.id.rl_nav_bookingcancel_list).performClick();
        // The cancelled screen has no rows for openList to wait on, so the test waits for its
        // empty-message view instead.
        waitUntil(() -> home.findViewById(R.id.bookingcancel_txt) != null && home.findViewById(R.id.bookingcancel_txt).getVisibility() == View.VISIBLE);
        assertEquals("No cancelled bookings", text(home.getWindow().getDecorView(), R.id.bookingcancel_txt));
    }

    /**
     * The button shows from the slot's time to 11 minutes after it by the device clock, and the
     * backend keeps the booking upcoming until its slot has ended. Slots exist only in the doctors'
     * hours, so a time zone (the device's and the backend's alike) first sets the clock half a
     * minute to a minute and a half before a free slot of doctor 1's morning, which is booked, and
     * then 3 minutes later, inside its window.
     */
    @Test
    public void videoBookingInItsWindowOpensTheCallForThatDoctor() throws Exception {
        String uid = signIn(freshMobile());
        LocalDate day = null;
        long offset = 0;
        // The loop tries each quarter hour from 09:00 to 11:45 and stops at the first time whose
        // slot is doctor 1's first free slot.
        for (LocalTime time = LocalTime.of(9, 0); day == null && time.isBefore(LocalTime.NOON); time = time.plusMinutes(15)) {
            LocalDateTime utc = LocalDateTime.now(ZoneOffset.UTC), start = utc.toLocalDate().atTime(time);
            // The candidate is moved a day forward or back so it lies within 12 hours of now. This
            // keeps the needed offset inside the range a ZoneOffset accepts.
            start = start.plusDays(start.isAfter(utc.plusHours(12)) ? -1 : start.isBefore(utc.minusHours(12)) ? 1 : 0);
            // Take now as 20:10:40 UTC and the candidate as 09:00 the same day. The gap is -40240
            // s, minus 30 gives -40270 s, and floorDiv by 60 gives -672 minutes. The local clock
            // then reads 08:58:40, which is 80 s before the slot.
            offset = Math.floorDiv(Duration.between(utc, start).getSeconds() - 30, 60);
            // The zone is set before the slot query because the backend reads the same default
            // zone when it lists free slots.
            setZone(offset);
            String[] free = freeSlot(start.toLocalDate());
            // LocalTime.toString gives "09:00"-style text, so startsWith matches the slot time
            // string to the loop time.
            day = free[0].equals("1") && free[1].startsWith(time.toString()) ? start.toLocalDate() : null;
        }
        // freeSlot is still on the same zone, so this books the slot just matched.
        JSONObject booking = book(uid, "Video Call", day);
        // The same procedure a day later falls outside the window and serves as the hidden-button
        // case.
        JSONObject later = book(uid, "Video Call", day.plusDays(1));
        // Before this step the local clock was 30 to 90 s before the slot. Three more minutes puts
        // it 90 to 150 s after the slot start, inside the 11-minute window.
        setZone(offset + 3);

        HomePageActivity home = openHome();
        RecyclerView list = openList(home, R.id.b_navigation_booking, R.id.recycler_bookinglist);
        // Rows are found by booking id, because the list order of the two bookings is not
        // asserted.
        View videoCall = row(list, booking).findViewById(R.id.ll_videocall);
        assertEquals(View.VISIBLE, videoCall.getVisibility());
        assertEquals(View.GONE, row(list, later).findViewById(R.id.ll_videocall).getVisibility());
        videoCall.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The started intent carries the doctor id as "drid" and the user id as "uid", which
        // VideoCallActivity is then built from.
        assertEquals(booking.getString("d_id"), intent.getStringExtra("drid"));
        assertEquals(uid, intent.getStringExtra("uid"));

        ActivityController<VideoCallActivity> controller = Robolectric.buildActivity(VideoCallActivity.class, intent).setup();
        VideoCallActivity call = controller.get();
        assertEquals(booking.getString("doctorname"), ((TextView) call.findViewById(R.id.txt_vc_drname)).getText().toString());
        assertTrue(call.getSupportFragmentManager().findFragmentById(R.id.video_container) instanceof CallFragment);
        // CallFragment.mListener is static and points at the call activity while its fragment is
        // attached. LoginFragment's listener stays null because only the call fragment is shown.
        assertSame(call, CallFragment.mListener);
        assertNull(LoginFragment.mListener);
        call.findViewById(R.id.btn_vc_hangup).performClick();
        assertTrue(call.isFinishing());
        controller.pause().stop().destroy();
        // The static listener is cleared once the activity is destroyed, so it does not keep
        // holding the finished activity.
        assertNull(CallFragment.mListener);
    }

    /** Sets the time zone of the device and of the backend to that many minutes from UTC. */
    private static void setZone(long minutes) {
        // The cast binds to minutes before the multiplication, and ZoneOffset accepts up to ±18
        // hours, which covers the ±12-hour offsets the video test produces.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds((int) minutes * 60)));
    }

    /** The first free slot on that day of the first doctor that has one: {d_id, time}. */
    private static String[] freeSlot(LocalDate day) throws Exception {
        // Doctors 1 to 15 are tried in turn, morning slots before evening ones. The first row with
        // status 0 is taken as free.
        for (int d = 1; d <= 15; d++) {
            JSONObject slots = post("hospital/doctor_slots", new JSONObject().put("d_id", String.valueOf(d)).put("date", day.toString()));
            for (String session : new String[] {"mrng_slot", "evening_slot"}) {
                JSONArray rows = slots.getJSONArray(session);
                for (int i = 0; i < rows.length(); i++) {
                    if (rows.getJSONObject(i).getInt("status") == 0) {
                        return new String[] {String.valueOf(d), rows.getJSONObject(i).getString("time")};
                    }
                }
            }
        }
        // The search fails with this error only when none of the 15 doctors has a free slot that
        // day.
        throw new AssertionError("no free slot on " + day);
    }

    /** Books the first free slot of that day at the backend and returns the booking's row of booking_list. */
    private static JSONObject book(String uid, String procedure, LocalDate day) throws Exception {
        String[] slot = freeSlot(day);
        JSONObject reply = post("appointment/booking", new JSONObject().put("patient_id", uid).put("procedure", procedure)
                .put("name", "Asha Rao").put("email", "asha@example.com").put("mobile", "9000000000").put("age", "30")
                .put("gender", "Female").put("consultation_fee", "500").put("tatol_fee", "500").put("discount", "0")
                .put("d_id", slot[0]).put("date", day.toString()).put("time", slot[1]));
        // The backend's reply is used as the failure message, so a refused booking shows why.
        assertEquals(reply.toString(), 1, reply.getInt("status"));
        JSONArray mine = post("appointment/booking_list", new JSONObject().put("user_id", uid)).getJSONArray("list");
        // There is no upper bound on this loop: if the new booking id is missing from the list,
        // getJSONObject throws once i passes its end.
        for (int i = 0; ; i++) {
            if (mine.getJSONObject(i).getString("a_b_id").equals(reply.getJSONObject("detail").getString("aapointment_id"))) {
                return mine.getJSONObject(i);
            }
        }
    }

    /** Taps a bottom-bar tab or drawer row and waits until its list shows its first row. */
    private static RecyclerView openList(HomePageActivity home, int tap, int listId) {
        home.findViewById(tap).performClick();
        // The wait only ensures an adapter is attached. It does not wait for rows, which also lets
        // empty lists through.
        waitUntil(() -> home.findViewById(listId) != null && ((RecyclerView) home.findViewById(listId)).getAdapter() != null);
        RecyclerView list = home.findViewById(listId);
        // Measuring and laying the list out at an exact 1080×1920 creates its row views straight
        // away, so getChildAt and row() find rows without waiting for a frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The row of that booking. */
    private static View row(RecyclerView list, JSONObject booking) throws Exception {
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row is matched on its "Booking ID : " text, which holds the booking's a_b_id.
            if (text(list.getChildAt(i), R.id.txt_booking_id).equals("Booking ID : " + booking.getString("a_b_id"))) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row for booking " + booking.getString("a_b_id"));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theBookingListsAreMadeAgainAfterRotation() throws Exception {
        signIn(freshMobile());
        ActivityController<HomePageActivity> controller = openHomeController();
        // Each list fragment is built with the activity it is shown in. rotate is then told which
        // class must be in place after recreation.
        open(controller.get(), new BookingFragment(controller.get()));
        rotate(controller, BookingFragment.class);
        open(controller.get(), new CompletedAppointmentListFragment(controller.get()));
        rotate(controller, CompletedAppointmentListFragment.class);
        open(controller.get(), new CanceledAppointmentListFragment(controller.get()));
        rotate(controller, CanceledAppointmentListFragment.class);
    }

    @Test
    public void bookingListsLeftBeforeTheyFailShowTheError() throws Exception {
        signIn(freshMobile());
        HomePageActivity home = openHome();
        // The three paths match the request each list screen makes, in the same order as the
        // screens opened.
        failAfterLeaving(home, "appointment/booking_list", () -> open(home, new BookingFragment(home)));
        failAfterLeaving(home, "appointment/completed_booking_list", () -> open(home, new CompletedAppointmentListFragment(home)));
        failAfterLeaving(home, "appointment/cancel_booking_list", () -> open(home, new CanceledAppointmentListFragment(home)));
    }
}
