/*
 * Tests the pharmacy flow end to end. This covers the pharmacy grid reached from home, a
 * prescription picked through a stubbed content URI, a typed or saved delivery address, and the
 * pending, rejected and completed order lists. Tests seed the backend with address and order, then
 * check results through post calls and the request lines in BackendServer.log(). Each test signs
 * in with its own mobile number, and the counts it asserts are read from that user's lists.
 * openPharmacies and openAddressForm take a test from home to the address form, and the waits poll
 * the container fragment through current.
 */
package com.telravex.newappointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.BackendServer;

import com.telravex.newappointment.ActivityDirectory.HomePageActivity;
import com.telravex.newappointment.Fragments.HomePharmacyIcon;
import com.telravex.newappointment.Fragments.PharmacyAddressFragment;
import com.telravex.newappointment.Fragments.PharmacyCompOrderListFragment;
import com.telravex.newappointment.Fragments.PharmacyOrderListFragment;
import com.telravex.newappointment.Fragments.PharmacyRejectOrderListFragment;
import com.telravex.newappointment.Fragments.PharmacySuccessFragment;
import com.telravex.newappointment.Fragments.UploadPrecriptionFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PharmacyJobsTest extends BackendTestBase {
    /**
     * The same bytes are served for every picked URI and sent by order(). The first test reads the
     * stored file back and compares it with them byte for byte.
     */
    private static final byte[] PRESCRIPTION = "prescription scan".getBytes();

    @Test
    public void orderingWithANewAddressPlacesTheOrderWithTheUploadedPrescription() throws Exception {
        String uid = signIn("7301000001");
        HomePageActivity home = openHome();
        RecyclerView grid = openPharmacies(home);
        waitUntil(() -> ((ViewPager) home.findViewById(R.id.pharmacy_viewPager)).getAdapter() != null);   // the banners come apart from the grid
        // Two banner pages are expected in the pharmacy pager.
        assertEquals(2, ((ViewPager) home.findViewById(R.id.pharmacy_viewPager)).getAdapter().getCount());
        assertEquals(3, grid.getAdapter().getItemCount());
        View form = openAddressForm(home, grid, 0).getView(); // GreenLeaf, which completes at once
        int[] ids = {R.id.edt_username, R.id.edt_usermobile, R.id.edt_useremail, R.id.edt_useraddress, R.id.edt_userlandmark,
                R.id.edt_usercity, R.id.edt_userstate, R.id.edt_usercountry, R.id.edt_userpincode};
        String[] values = {"Asha Rao", "987654321", "asha@example.com", "12 Lake Road", "Near the park", "Maplewood", "North", "India", "560001"};
        // ids and values are paired by index, one value per field.
        for (int i = 0; i < ids.length; i++) ((EditText) form.findViewById(ids[i])).setText(values[i]);
        form.findViewById(R.id.txt_submit_address).performClick(); // a 9-digit mobile
        EditText mobile = form.findViewById(R.id.edt_usermobile);
        // The nine-digit mobile is refused: the field shows the invalid-mobile string as its
        // error, and no order has been placed.
        assertEquals(home.getString(R.string.strLogin_Invalid_Mobile), String.valueOf(mobile.getError()));
        mobile.setText("9876543210");
        form.findViewById(R.id.txt_submit_address).performClick();
        // With ten digits the submit goes through and the container moves on to the success
        // screen.
        waitUntil(() -> current(home) instanceof PharmacySuccessFragment && current(home).getView() != null);
        assertEquals("Your order has been placed", text(current(home).getView(), R.id.txt_psucc_msg));
        JSONObject done = post("pharmacy/completedlist", new JSONObject().put("user_id", uid));
        // Exactly one completed order is expected, since the first pharmacy in the grid completes
        // orders at once.
        assertEquals(1, done.getJSONArray("list").length());
        JSONObject order = done.getJSONArray("list").getJSONObject(0);
        assertEquals("12 Lake Road", order.getString("b_address"));
        // The file's URL is the list's "path" joined with the order's "prescription" name.
        try (InputStream in = new URL(done.getString("path") + order.getString("prescription")).openStream()) {
            assertArrayEquals(PRESCRIPTION, in.readAllBytes());
        }
    }

    @Test
    public void orderingWithASavedAddressUploadsOnce() throws Exception {
        String uid = signIn("7301000002");
        // The address is saved before openHome, so the form lists it when it loads.
        address(uid, "5 Hill Street");
        HomePageActivity home = openHome();
        PharmacyAddressFragment fragment = openAddressForm(home, openPharmacies(home), 1); // CityCare, which rejects
        RecyclerView saved = fragment.getView().findViewById(R.id.recycler_pharmacy_address);
        waitUntil(() -> saved.getAdapter() != null && saved.getChildCount() == 1);
        // The uploads are counted just before the tap, so the difference shows that choosing the
        // address makes exactly one upload request.
        long uploadsBefore = uploads();
        saved.getChildAt(0).findViewById(R.id.radiobtn_address).performClick();
        waitUntil(() -> current(home) instanceof PharmacySuccessFragment);
        // The second pharmacy rejects orders, so the new order lands in the reject list.
        JSONObject rejected = post("pharmacy/rejectlist", new JSONObject().put("user_id", uid));
        assertEquals(1, rejected.getJSONArray("list").length());
        assertEquals(1, uploads() - uploadsBefore);
    }

    @Test
    public void removingSavedAddressesTakesThemOffTheList() throws Exception {
        String uid = signIn("7301000003");
        address(uid, "1 First Street");
        address(uid, "2 Second Street");
        HomePageActivity home = openHome();
        View form = openAddressForm(home, openPharmacies(home), 2).getView();
        RecyclerView saved = form.findViewById(R.id.recycler_pharmacy_address);
        waitUntil(() -> saved.getAdapter() != null && saved.getChildCount() == 2);
        saved.getChildAt(0).findViewById(R.id.delete_address).performClick();
        waitUntil(() -> saved.getChildCount() == 1);
        // A saved address row starts with the street followed by ", ". This shows the second
        // address is the one left.
        assertTrue(text(saved.getChildAt(0), R.id.tv_address_user).startsWith("2 Second Street, "));
        saved.getChildAt(0).findViewById(R.id.delete_address).performClick();
        // Deleting the last address hides the whole saved-address area, so the test waits on
        // visibility rather than on a child count.
        waitUntil(() -> form.findViewById(R.id.ll_rcv).getVisibility() == View.GONE);
        // Once the list is empty, the backend's address list answers with status 0.
        assertEquals(0, post("user/delivery_address_list", new JSONObject().put("user_id", uid)).getInt("status"));
    }

    @Test
    public void orderListsShowPendingRejectedWithReasonAndCompletedWithBill() throws Exception {
        String uid = signIn("7301000004");
        String sAdId = address(uid, "9 Mill Lane");
        // One order is placed per pharmacy id, all to the same address. This gives the pending,
        // rejected and completed lists a row each.
        for (String pharmacy : new String[]{"1", "2", "3"}) order(uid, pharmacy, sAdId);
        HomePageActivity home = openHome();
        openPharmacies(home);
        home.findViewById(R.id.btn_pharmacy_orderlist).performClick();
        View row = firstRow(home, PharmacyOrderListFragment.class, R.id.pharmacy_orderlistrecyclerview);
        // A pending row shows the pharmacy name and its address joined by " ,".
        assertEquals("Nightingale Medicals ,3 Station Road", text(row, R.id.tv_city_address));
        // Popping the back stack rebuilds the pharmacy screen. The test waits for the next button
        // to exist in the new view before tapping it.
        home.getSupportFragmentManager().popBackStack();
        waitUntil(() -> home.findViewById(R.id.btn_pharmacy_rejectorderlist) != null);
        home.findViewById(R.id.btn_pharmacy_rejectorderlist).performClick();
        row = firstRow(home, PharmacyRejectOrderListFragment.class, R.id.pharmacy_rejectlistrecyclerview);
        assertEquals("Reason : The prescription is not readable; please upload a clearer photo.", text(row, R.id.tv_reason));
        home.getSupportFragmentManager().popBackStack();
        waitUntil(() -> home.findViewById(R.id.btn_pharmacy_comporder) != null);
        home.findViewById(R.id.btn_pharmacy_comporder).performClick();
        row = firstRow(home, PharmacyCompOrderListFragment.class, R.id.pharmacy_comporderlistrecyclerview);
        // A completed row joins the address, landmark, city and pincode from address(). State and
        // country are left out.
        assertEquals("9 Mill Lane, Near the park, Maplewood, 560001", text(row, R.id.tv_city_address));
        String bill = post("pharmacy/completedlist", new JSONObject().put("user_id", uid))
                .getJSONArray("list").getJSONObject(0).getString("bill_image");
        row.findViewById(R.id.tv_viewbill).performClick();
        // The bill is checked through the server log, which must show a GET for that bill image
        // path.
        waitUntil(() -> BackendServer.log().contains("GET /images/orders/" + bill));
    }

    private static Fragment current(HomePageActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static long uploads() {
        // Only exact log lines for the upload endpoint are counted.
        return BackendServer.log().stream().filter("POST /api/pharmacy/uploadprescription"::equals).count();
    }

    /** Taps the home Pharmacy icon and returns the pharmacy grid once it is filled. */
    private static RecyclerView openPharmacies(HomePageActivity home) {
        home.findViewById(R.id.ll_home_pharmecyicon).performClick();
        waitUntil(() -> home.findViewById(R.id.pharmacy_recyclerview) != null
                && ((RecyclerView) home.findViewById(R.id.pharmacy_recyclerview)).getChildCount() == 3);
        return home.findViewById(R.id.pharmacy_recyclerview);
    }

    /** Taps a pharmacy, picks the prescription with the system picker and goes on to the address form. */
    private static PharmacyAddressFragment openAddressForm(HomePageActivity home, RecyclerView grid, int index) {
        grid.getChildAt(index).findViewById(R.id.ll_pharmacy).performClick();
        waitUntil(() -> current(home) instanceof UploadPrecriptionFragment && current(home).getView() != null);
        Fragment upload = current(home);
        // Each grid index gets its own content URI. The supplier makes the shadow resolver return
        // a fresh stream of PRESCRIPTION each time the URI is opened.
        Uri picked = Uri.parse("content://media/external/images/media/" + index);
        shadowOf(home.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(PRESCRIPTION));
        // onActivityResult is called directly with the picked URI, standing in for the system
        // picker's reply.
        upload.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(picked));
        upload.getView().findViewById(R.id.btn_continue_prescription).performClick();
        waitUntil(() -> current(home) instanceof PharmacyAddressFragment && current(home).getView() != null);
        return (PharmacyAddressFragment) current(home);
    }

    private static View firstRow(HomePageActivity home, Class<?> screen, int listId) {
        waitUntil(() -> screen.isInstance(current(home)) && current(home).getView() != null
                && ((RecyclerView) current(home).getView().findViewById(listId)).getChildCount() > 0);
        return ((RecyclerView) current(home).getView().findViewById(listId)).getChildAt(0);
    }

    private static String address(String uid, String street) throws Exception {
        // get(...).toString() returns s_ad_id as text whether the backend sends it as a number or
        // a string.
        return post("user/add_address", new JSONObject().put("user_id", uid).put("name", "Asha Rao").put("mobile", "9876543210")
                .put("email", "asha@example.com").put("address", street).put("landmark", "Near the park").put("city", "Maplewood")
                .put("state", "North").put("country", "India").put("pincode", "560001")).get("s_ad_id").toString();
    }

    /** Uploads a prescription to a pharmacy at the backend and gives it the address, as the app does. */
    private static void order(String uid, String pharmacyId, String sAdId) throws Exception {
        // The multipart body has the file part "prescription" (rx.png, image/png) and the user and
        // pharmacy ids.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("prescription", "rx.png", RequestBody.create(MediaType.parse("image/png"), PRESCRIPTION))
                .addFormDataPart("user_id", uid).addFormDataPart("pharmacy_id", pharmacyId).build();
        // The upload goes straight to the api.host property's address and runs synchronously, so
        // the reply is ready for the next step.
        String reply = new OkHttpClient().newCall(new Request.Builder()
                .url(System.getProperty("api.host") + "/api/pharmacy/uploadprescription").post(body).build()).execute().body().string();
        // The prescription_id from the upload reply ties the address to that upload.
        post("pharmacy/delivery_address", new JSONObject().put("prescription_id", new JSONObject(reply).get("prescription_id").toString())
                .put("s_ad_id", sAdId));
    }

    @Test
    public void afterAFailedUploadDeletingTheAddressAboveKeepsTheChoiceAndUploadsNothing() throws Exception {
        String uid = signIn("7301000005");
        for (String street : new String[]{"1 First Street", "2 Second Street", "3 Third Street"}) address(uid, street);
        HomePageActivity home = openHome();
        RecyclerView saved = openAddressForm(home, openPharmacies(home), 0).getView().findViewById(R.id.recycler_pharmacy_address);
        waitUntil(() -> saved.getAdapter() != null && saved.getChildCount() == 3);
        // The backend is told to fail only the upload path, and only after the address list has
        // loaded.
        System.setProperty("backend.down", "pharmacy/uploadprescription");
        saved.getChildAt(1).findViewById(R.id.radiobtn_address).performClick();
        // Choosing the second address starts the upload, which fails, and the test waits for the
        // server-error toast.
        waitUntil(() -> home.getString(R.string.servererror).equals(ShadowToast.getTextOfLatestToast()));
        // Deleting the first row moves the chosen address from index 1 to index 0.
        saved.getChildAt(0).findViewById(R.id.delete_address).performClick();
        stepUntil(() -> saved.getChildCount() == 2);
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // redrawing the rows starts no upload
        // Selection is read from the radio button's background. Comparing constant states shows
        // the active image now sits on row 0 and not on row 1.
        Drawable.ConstantState chosen = home.getDrawable(R.mipmap.ic_launcher_vradioactive).getConstantState();
        assertEquals(chosen, saved.getChildAt(0).findViewById(R.id.radiobtn_address).getBackground().getConstantState());
        assertNotEquals(chosen, saved.getChildAt(1).findViewById(R.id.radiobtn_address).getBackground().getConstantState());
    }

    @Test
    public void backFromTheOrderEachSavedAddressShowsOnce() throws Exception {
        address(signIn("7301000006"), "5 Hill Street");
        HomePageActivity home = openHome();
        RecyclerView saved = openAddressForm(home, openPharmacies(home), 2).getView().findViewById(R.id.recycler_pharmacy_address);
        waitUntil(() -> saved.getAdapter() != null && saved.getChildCount() == 1);
        saved.getChildAt(0).findViewById(R.id.radiobtn_address).performClick();
        waitUntil(() -> current(home) instanceof PharmacySuccessFragment);
        // Going back from the success screen rebuilds the address form view, which reloads the
        // saved list.
        home.getSupportFragmentManager().popBackStack();
        waitUntil(() -> current(home) instanceof PharmacyAddressFragment && current(home).getView() != null
                && ((RecyclerView) current(home).getView().findViewById(R.id.recycler_pharmacy_address)).getAdapter() != null);
        // A count of 1 shows the one saved address was not added a second time when the form was
        // rebuilt.
        assertEquals(1, ((RecyclerView) current(home).getView().findViewById(R.id.recycler_pharmacy_address)).getAdapter().getItemCount());
    }

    @Test
    public void pharmacyScreensComeBackAfterRotation() throws Exception {
        signIn("7301000007");
        ActivityController<HomePageActivity> controller = openHomeController();
        openAddressForm(controller.get(), openPharmacies(controller.get()), 0);
        rotate(controller, PharmacyAddressFragment.class);
        openPharmacies(controller.get());
        rotate(controller, HomePharmacyIcon.class);
        // LIST_BUTTONS and LIST_SCREENS are paired by index. The pharmacy screen is reopened each
        // time because rotate leaves a list screen in the container.
        for (int i = 0; i < LIST_BUTTONS.length; i++) {
            openPharmacies(controller.get());
            controller.get().findViewById(LIST_BUTTONS[i]).performClick();
            rotate(controller, LIST_SCREENS[i]);
        }
    }

    @Test
    public void orderListsTakeAFailureThatArrivesAfterTheUserLeft() throws Exception {
        signIn("7301000008");
        HomePageActivity home = openHome();
        openPharmacies(home);
        String[] paths = {"pharmacy/orderlist", "pharmacy/rejectlist", "pharmacy/completedlist"};
        for (int i = 0; i < paths.length; i++) {
            // The button is looked up at each iteration, so the pharmacy screen's three buttons
            // must be in the view when each call is made. paths follows the LIST_BUTTONS order.
            failAfterLeaving(home, paths[i], home.findViewById(LIST_BUTTONS[i])::performClick);
        }
    }

    /**
     * The order here fixes the pairing with LIST_SCREENS and with the request paths in the
     * late-failure test.
     */
    private static final int[] LIST_BUTTONS = {R.id.btn_pharmacy_orderlist, R.id.btn_pharmacy_rejectorderlist, R.id.btn_pharmacy_comporder};
    private static final Class<?>[] LIST_SCREENS = {PharmacyOrderListFragment.class, PharmacyRejectOrderListFragment.class,
            PharmacyCompOrderListFragment.class};
}
