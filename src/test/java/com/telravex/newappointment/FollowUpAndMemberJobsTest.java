/*
 * Tests the follow-up booking and family-member flows of the booking form under Robolectric,
 * against the backend that BackendTestBase serves. Each test signs in, seeds data over `post`
 * where it needs to, and then drives the views, dialogs and fragments of one HomePageActivity. It
 * reads results back from the screen, from the latest toast or dialog, or from the backend. Shared
 * helpers come from BookingJobsTest and the base class. Two JVM system properties change the
 * backend: one shifts its clock and one fails a named endpoint.
 */
package com.telravex.newappointment;

import static com.telravex.newappointment.BookingJobsTest.current;
import static com.telravex.newappointment.BookingJobsTest.firstFree;
import static com.telravex.newappointment.BookingJobsTest.pickDate;
import static com.telravex.newappointment.BookingJobsTest.row;
import static com.telravex.newappointment.BookingJobsTest.text;
import static com.telravex.newappointment.BookingJobsTest.waitForList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telravex.newappointment.ActivityDirectory.HomePageActivity;
import com.telravex.newappointment.Fragments.EditDeletePatientFragment;
import com.telravex.newappointment.Fragments.FillFormFragment;
import com.telravex.newappointment.Fragments.HospitalDoctorsDetailsFragment;
import com.telravex.newappointment.Fragments.OfferFillFormFragment;
import com.telravex.newappointment.Fragments.PymentFragment;
import com.telravex.newappointment.Fragments.SuccessFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** Book a follow-up from the reminders; add, choose, edit and remove family members. */
public class FollowUpAndMemberJobsTest extends BackendTestBase {

    @Test
    public void aCompletedVisitIsRemindedAndItsFollowUpIsBooked() throws Exception {
        // The returned id is the patient id that the direct booking below is made for.
        String uid = signIn("9471200111");
        String tomorrow = LocalDate.now().plusDays(1).toString();
        // Asks for doctor 4's morning slots for tomorrow, so that the booking can take a time the
        // server will accept.
        JSONArray slots = post("hospital/doctor_slots", new JSONObject().put("d_id", "4").put("date", tomorrow)).getJSONArray("mrng_slot");
        String time = null;
        // Takes the first slot whose status is 0. If no morning slot has status 0, the index runs
        // past the array and `getJSONObject` throws, which fails the test.
        for (int i = 0; time == null; i++) {
            if (slots.getJSONObject(i).getInt("status") == 0) {
                time = slots.getJSONObject(i).getString("time");
            }
        }
        // The visit is booked straight over the API, not through the screens, so the reminder list
        // has a past visit to show once the clock is shifted; a status of 1 is the success reply.
        assertEquals(1, post("appointment/booking", new JSONObject().put("patient_id", uid).put("d_id", "4").put("h_id", "2")
                .put("date", tomorrow).put("time", time).put("procedure", "New OP").put("name", "Asha Rao").put("mobile", "9471200111")
                .put("consultation_fee", "300").put("discount", "0").put("tatol_fee", "300")).getInt("status"));
        // 2 × 24 × 60 = 2880 minutes, so the server sees tomorrow's booking as one day in the
        // past.
        System.setProperty("backend.clockOffsetMinutes", String.valueOf(2 * 24 * 60));   // the visit has passed
        // The property must be cleared even when an assertion fails, or every later test would run
        // against the shifted clock.
        try {
            HomePageActivity home = openHome();
            home.findViewById(R.id.rl_nav_followupreminder).performClick();
            View card = row(waitForList(home, R.id.recycler_followuplist), 0);
            assertEquals("Dr. Samuel Okafor", ((TextView) card.findViewById(R.id.txt_fp_docname)).getText().toString());
            pickDate(home, card.findViewById(R.id.txt_fp_bookappointment), 3);   // after the shifted server clock
            // The follow-up radio button is awaited as well as the fragment, because it is clicked
            // next.
            waitUntil(() -> current(home) instanceof HospitalDoctorsDetailsFragment
                    && home.findViewById(R.id.rb_followup).getVisibility() == View.VISIBLE);
            assertEquals("Dr. Samuel Okafor", text(home, R.id.txt_dc_name));
            home.findViewById(R.id.rb_followup).performClick();
            // Any free morning slot of the doctor will do for the follow-up.
            firstFree(home.findViewById(R.id.recycler_doctormrngtimeslot)).findViewById(R.id.card_timeview).performClick();
            home.findViewById(R.id.btn_boolingslot).performClick();

            // 300 is the consultation fee given in the direct booking above, carried into the
            // follow-up form.
            waitUntil(() -> current(home) instanceof FillFormFragment && text(home, R.id.tv_tot_fee).equals("300"));
            confirmForm(home, "9471200111");
            assertEquals("Dr. Samuel Okafor", text(home, R.id.tv_doc_name));
            assertEquals("Lakeside Care Clinic", text(home, R.id.tv_hosp_name));
            // "Follow Up" comes from the radio button chosen on the slot screen, not from the
            // form.
            assertEquals("Follow Up", text(home, R.id.tv_typeofvisit));
            home.findViewById(R.id.tv_continue_payment).performClick();
            waitUntil(() -> current(home) instanceof SuccessFragment);
            assertEquals("Appointment booked successfully", text(home, R.id.txt_succ_msg));
        } finally {
            System.clearProperty("backend.clockOffsetMinutes");
        }
    }

    @Test
    public void aMemberAddedFromTheBookingFormFillsIt() throws Exception {
        String uid = signIn("9471200112");
        HomePageActivity home = openForm();
        // 540 is 60 less than the 600 fee that `openForm` passes. It shows the coupon reply has
        // been applied; when the coupon endpoint is down, the last test sees 600.
        waitUntil(() -> text(home, R.id.tv_tot_fee).equals("540"));
        // A freshly signed-in user has no members yet, so the member picker is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.ll_spinner_fillform).getVisibility());
        home.findViewById(R.id.txt_add_new_patient).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edt_pmobile_dialog)).setText("9123456780");
        ((EditText) dialog.findViewById(R.id.edt_page_dialog)).setText("8");
        dialog.findViewById(R.id.rb_female_dialog).performClick();
        dialog.findViewById(R.id.btnSubmit_dialog).performClick();   // name left empty
        assertTrue(dialog.isShowing());
        // The refused submit keeps the dialog open and puts the empty-name message on the name
        // field.
        assertEquals(home.getString(R.string.strLogin_Empty_Name), ((EditText) dialog.findViewById(R.id.edt_pname_dialog)).getError().toString());
        ((EditText) dialog.findViewById(R.id.edt_pname_dialog)).setText("Tara Rao");
        dialog.findViewById(R.id.btnSubmit_dialog).performClick();

        // Once the dialog closes, the new member's details are copied into the form's own fields.
        waitUntil(() -> !dialog.isShowing() && text(home, R.id.edt_pname).equals("Tara Rao"));
        // With one member saved, the member picker appears.
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_spinner_fillform).getVisibility());
        assertEquals("9123456780", text(home, R.id.edt_pmobile));
        assertEquals("8", text(home, R.id.edt_page));
        assertTrue(((RadioButton) home.findViewById(R.id.rb_female)).isChecked());
        // Reads the saved member back from the backend, to show that the dialog's gender choice
        // reached the server and not only the screen.
        JSONObject member = post("user/new_member_list", new JSONObject().put("user_id", uid)).getJSONArray("list").getJSONObject(0);
        assertEquals("Female", member.getString("gender"));
        // A second dialog must not inherit the female choice made in the first one.
        assertAGenderIsAskedAgain(home, R.id.txt_add_new_patient);

        // The offer form's dialog, after a gender was picked in a dialog that was closed.
        open(home, new OfferFillFormFragment(home), "cId", "1", "d_id", "1", "h_id", "1");
        // The offer form has its own add-member link and dialog, checked the same way.
        home.findViewById(R.id.txt_ofr_add_new_patient).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.rb_male_dialog).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.img_cross_dialog).performClick();
        assertAGenderIsAskedAgain(home, R.id.txt_ofr_add_new_patient);
        // One member only: neither dialog refused for its missing gender saved anything.
        assertEquals(1, post("user/new_member_list", new JSONObject().put("user_id", uid)).getJSONArray("list").length());
    }

    /** A new add-member dialog filled but for the gender is refused: it holds no gender of an earlier dialog. */
    private static void assertAGenderIsAskedAgain(HomePageActivity home, int addMember) {
        home.findViewById(addMember).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edt_pname_dialog)).setText("Kiran Rao");
        ((EditText) dialog.findViewById(R.id.edt_pmobile_dialog)).setText("9123456782");
        ((EditText) dialog.findViewById(R.id.edt_page_dialog)).setText("5");
        // Name, mobile and age are filled and no gender button is touched, so only the gender
        // check can refuse the submit.
        dialog.findViewById(R.id.btnSubmit_dialog).performClick();
        // Goes through the waiting helper with a condition that is already met, before the dialog
        // and toast are checked.
        waitUntil(() -> true);
        assertTrue(dialog.isShowing());
        assertEquals("Please select gender", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMemberIsEditedAndRemoved() throws Exception {
        String uid = signIn("9471200113");
        // The member is created over the API before the form opens, so the form finds it on load
        // and fills its name in.
        post("user/addnew_member", new JSONObject().put("user_id", uid).put("name", "Vikram Rao").put("email", "vikram@example.com")
                .put("mobile", "9123456781").put("age", "60").put("gender", "Male"));
        HomePageActivity home = openForm();
        waitUntil(() -> text(home, R.id.edt_pname).equals("Vikram Rao"));
        home.findViewById(R.id.txt_edit_patient).performClick();
        RecyclerView members = waitForList(home, R.id.recycler_delete_patient_list);
        assertTrue(current(home) instanceof EditDeletePatientFragment);
        row(members, 0).findViewById(R.id.img_noti).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The edit dialog opens with the stored gender already selected.
        assertTrue(((RadioButton) dialog.findViewById(R.id.rb_male_dialog)).isChecked());
        ((EditText) dialog.findViewById(R.id.edt_page_dialog)).setText("61");
        dialog.findViewById(R.id.btnSubmit_dialog).performClick();
        // The row is read again inside the wait, because the list is rebuilt after the edit and
        // the old row view may be stale.
        waitUntil(() -> !dialog.isShowing() && members.getAdapter() != null
                && ((TextView) row(members, 0).findViewById(R.id.tv_edtdel_age)).getText().toString().equals("Age : 61"));

        // Deleting the only member leaves the list empty.
        row(members, 0).findViewById(R.id.img_del_patent).performClick();
        waitUntil(() -> home.findViewById(R.id.edotdelete_txt).getVisibility() == View.VISIBLE);
        assertEquals("No family members added yet", text(home, R.id.edotdelete_txt));
        home.onBackPressed();
        // Back returns to the booking form, which reloads and again applies the coupon (600
        // becomes 540).
        waitUntil(() -> current(home) instanceof FillFormFragment && text(home, R.id.tv_tot_fee).equals("540"));
        // With no members left, the edit link is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.txt_edit_patient).getVisibility());
    }

    /** The booking form of hospital 1's first doctor, opened as its slot screen opens it. */
    private static HomePageActivity openForm() {
        HomePageActivity home = openHome();
        // Arguments are passed as key–value pairs. The date is two days ahead, so the form always
        // refers to a future visit.
        open(home, new FillFormFragment(home), "docname", "Dr. Elena Park", "hospname", "Maplewood General Hospital",
                "address", "Maplewood General Hospital, 14 Orchard Road, Maplewood", "date", LocalDate.now().plusDays(2).toString(),
                "time", "10:00 h", "procedure", "New OP", "d_id", "1", "h_id", "1", "consultation_fee", "600");
        return home;
    }

    /** Fills the booking form for Asha Rao, aged 30, with that mobile, ticks the terms and confirms it. */
    private static void confirmForm(HomePageActivity home, String mobile) {
        ((EditText) home.findViewById(R.id.edt_pname)).setText("Asha Rao");
        ((EditText) home.findViewById(R.id.edt_pmobile)).setText(mobile);
        ((EditText) home.findViewById(R.id.edt_page)).setText("30");
        // The terms box must be ticked, or the confirm button does not lead to the payment screen.
        home.findViewById(R.id.cb_tnc).performClick();
        home.findViewById(R.id.btn_final_cnfmbooking).performClick();
        waitUntil(() -> current(home) instanceof PymentFragment);
    }

    @Test
    public void theFormAndTheMemberListAreMadeAgainAfterRotation() throws Exception {
        // A new mobile gives a user with no members or bookings from other tests.
        signIn(freshMobile());
        ActivityController<HomePageActivity> controller = openHomeController();
        open(controller.get(), new FillFormFragment(controller.get()), "h_id", "1", "consultation_fee", "600");
        // The form is opened with only the hospital id and fee, which is enough for it to load,
        // and is then checked to be rebuilt after rotation.
        rotate(controller, FillFormFragment.class);
        open(controller.get(), new EditDeletePatientFragment(controller.get()));
        rotate(controller, EditDeletePatientFragment.class);
    }

    @Test
    public void theFormAndTheMemberListLeftBeforeTheyFailShowTheError() throws Exception {
        signIn(freshMobile());
        HomePageActivity home = openHome();
        // Each call names the endpoint that fails and the action that opens the screen requesting
        // it: the coupon for the form, the member list for the edit screen.
        failAfterLeaving(home, "hospital/coupon_code", () -> open(home, new FillFormFragment(home), "h_id", "1", "consultation_fee", "600"));
        failAfterLeaving(home, "user/new_member_list", () -> open(home, new EditDeletePatientFragment(home)));
    }

    @Test
    public void aFailedCouponLeavesTheConsultationFeeToPay() throws Exception {
        signIn(freshMobile());
        // Every request to the coupon endpoint fails while this property is set.
        System.setProperty("backend.down", "hospital/coupon_code");
        HomePageActivity home = openForm();
        // The failed coupon request is reported with the server-error toast.
        waitUntil(() -> ShadowToast.showedToast(home.getString(R.string.servererror)));
        // The form can still be confirmed with the coupon request failed.
        confirmForm(home, "9471200116");
        // No discount is applied, so the grand total stays at the full 600 fee.
        assertEquals("\u20B90", text(home, R.id.tv_discount));
        assertEquals("\u20B9600", text(home, R.id.tv_grant_total));
    }
}
