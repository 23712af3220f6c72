/*
 * Turns an inflated view and its layout resource id into the matching typed binding object, and
 * converts between layout tag strings and layout resource ids. A resource id is first mapped
 * through INTERNAL_LAYOUT_ID_LOOKUP to a local id from 1 to 27. That local id selects a switch
 * case, which checks the root view's tag string before constructing the binding class for that
 * layout. InnerLayoutIdLookup holds the reverse direction, from tag string to resource id, and
 * InnerBrLookup maps binding variable ids to names. All tables are static and filled once in
 * static initializers, so later calls only read shared state.
 */
package com.telravex.newappointment;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telravex.newappointment.databinding.ActivityFbmobileAndOtpverifiedBindingImpl;
import com.telravex.newappointment.databinding.ActivityGoogleMobileAndOtpverifiedBindingImpl;
import com.telravex.newappointment.databinding.ActivityLoginPageBindingImpl;
import com.telravex.newappointment.databinding.ActivityRegisterPageBindingImpl;
import com.telravex.newappointment.databinding.ActivitySplashpageBindingImpl;
import com.telravex.newappointment.databinding.AllAddressUserLayoutBindingImpl;
import com.telravex.newappointment.databinding.BookingListLayoutBindingImpl;
import com.telravex.newappointment.databinding.CanceledBookingListLayoutBindingImpl;
import com.telravex.newappointment.databinding.DeletePatientLayoutBindingImpl;
import com.telravex.newappointment.databinding.DocSlotLayoutBindingImpl;
import com.telravex.newappointment.databinding.DocTimeslotLayoutBindingImpl;
import com.telravex.newappointment.databinding.FollowupListLayoutBindingImpl;
import com.telravex.newappointment.databinding.FragmentAccountBindingImpl;
import com.telravex.newappointment.databinding.FragmentPymentBindingImpl;
import com.telravex.newappointment.databinding.HomeCityImageLayoutBindingImpl;
import com.telravex.newappointment.databinding.HomeHospLayoutBindingImpl;
import com.telravex.newappointment.databinding.HomeOfferHospLayoutBindingImpl;
import com.telravex.newappointment.databinding.HomeSidemenuLayoutBindingImpl;
import com.telravex.newappointment.databinding.HospDetailsLayoutBindingImpl;
import com.telravex.newappointment.databinding.HospLayoutBindingImpl;
import com.telravex.newappointment.databinding.NotiUserLayoutBindingImpl;
import com.telravex.newappointment.databinding.OfferHospDocDetailsLayoutBindingImpl;
import com.telravex.newappointment.databinding.PharmacyComporderlistLayoutBindingImpl;
import com.telravex.newappointment.databinding.PharmacyListLayoutBindingImpl;
import com.telravex.newappointment.databinding.PharmacyOrderlistLayoutBindingImpl;
import com.telravex.newappointment.databinding.PharmacyRejectOrderlistLayoutBindingImpl;
import com.telravex.newappointment.databinding.TestlistOfferLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the DataBinderMapper contract for the 27 layouts listed below. Three tables must stay
 * in step: the LAYOUT_ constants, INTERNAL_LAYOUT_ID_LOOKUP with one switch case per constant, and
 * the tag strings in InnerLayoutIdLookup, which must equal the strings each case compares against.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 27 with no gaps, and none is 0, because SparseIntArray.get returns 0
   * for a missing key and getDataBinder treats 0 as not handled. A new layout needs the next
   * unused positive number, a put in the static block and a matching switch case.
   */
  private static final int LAYOUT_ACTIVITYFBMOBILEANDOTPVERIFIED = 1;

  private static final int LAYOUT_ACTIVITYGOOGLEMOBILEANDOTPVERIFIED = 2;

  private static final int LAYOUT_ACTIVITYLOGINPAGE = 3;

  private static final int LAYOUT_ACTIVITYREGISTERPAGE = 4;

  private static final int LAYOUT_ACTIVITYSPLASHPAGE = 5;

  private static final int LAYOUT_ALLADDRESSUSERLAYOUT = 6;

  private static final int LAYOUT_BOOKINGLISTLAYOUT = 7;

  private static final int LAYOUT_CANCELEDBOOKINGLISTLAYOUT = 8;

  private static final int LAYOUT_DELETEPATIENTLAYOUT = 9;

  private static final int LAYOUT_DOCSLOTLAYOUT = 10;

  private static final int LAYOUT_DOCTIMESLOTLAYOUT = 11;

  private static final int LAYOUT_FOLLOWUPLISTLAYOUT = 12;

  private static final int LAYOUT_FRAGMENTACCOUNT = 13;

  private static final int LAYOUT_FRAGMENTPYMENT = 14;

  private static final int LAYOUT_HOMECITYIMAGELAYOUT = 15;

  private static final int LAYOUT_HOMEHOSPLAYOUT = 16;

  private static final int LAYOUT_HOMEOFFERHOSPLAYOUT = 17;

  private static final int LAYOUT_HOMESIDEMENULAYOUT = 18;

  private static final int LAYOUT_HOSPDETAILSLAYOUT = 19;

  private static final int LAYOUT_HOSPLAYOUT = 20;

  private static final int LAYOUT_NOTIUSERLAYOUT = 21;

  private static final int LAYOUT_OFFERHOSPDOCDETAILSLAYOUT = 22;

  private static final int LAYOUT_PHARMACYCOMPORDERLISTLAYOUT = 23;

  private static final int LAYOUT_PHARMACYLISTLAYOUT = 24;

  private static final int LAYOUT_PHARMACYORDERLISTLAYOUT = 25;

  private static final int LAYOUT_PHARMACYREJECTORDERLISTLAYOUT = 26;

  private static final int LAYOUT_TESTLISTOFFERLAYOUT = 27;

  /**
   * Maps each R.layout resource id to its local id; the initial capacity of 27 equals the number
   * of entries put below, and a lookup for any other resource id yields 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(27);

  static {
    // Each put pairs one layout resource with its constant; without its line here, getDataBinder
    // returns null for that layout even though its switch case remains.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fbmobile_and_otpverified, LAYOUT_ACTIVITYFBMOBILEANDOTPVERIFIED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_google_mobile_and_otpverified, LAYOUT_ACTIVITYGOOGLEMOBILEANDOTPVERIFIED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_page, LAYOUT_ACTIVITYLOGINPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_page, LAYOUT_ACTIVITYREGISTERPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splashpage, LAYOUT_ACTIVITYSPLASHPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.all_address_user_layout, LAYOUT_ALLADDRESSUSERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_list_layout, LAYOUT_BOOKINGLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.canceled_booking_list_layout, LAYOUT_CANCELEDBOOKINGLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.delete_patient_layout, LAYOUT_DELETEPATIENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.doc_slot_layout, LAYOUT_DOCSLOTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.doc_timeslot_layout, LAYOUT_DOCTIMESLOTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.followup_list_layout, LAYOUT_FOLLOWUPLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account, LAYOUT_FRAGMENTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pyment, LAYOUT_FRAGMENTPYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_city_image_layout, LAYOUT_HOMECITYIMAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_hosp_layout, LAYOUT_HOMEHOSPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_offer_hosp_layout, LAYOUT_HOMEOFFERHOSPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_sidemenu_layout, LAYOUT_HOMESIDEMENULAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hosp_details_layout, LAYOUT_HOSPDETAILSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hosp_layout, LAYOUT_HOSPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.noti_user_layout, LAYOUT_NOTIUSERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.offer_hosp_doc_details_layout, LAYOUT_OFFERHOSPDOCDETAILSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pharmacy_comporderlist_layout, LAYOUT_PHARMACYCOMPORDERLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pharmacy_list_layout, LAYOUT_PHARMACYLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pharmacy_orderlist_layout, LAYOUT_PHARMACYORDERLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pharmacy_reject_orderlist_layout, LAYOUT_PHARMACYREJECTORDERLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.testlist_offer_layout, LAYOUT_TESTLISTOFFERLAYOUT);
  }

  /**
   * Takes the root view of an inflated layout and that layout's resource id, and returns the
   * binding. It returns null for a layout absent from the table, or throws when the tag is missing
   * or does not match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Worked example: for R.layout.activity_login_page the lookup gives 3, so the
    // LAYOUT_ACTIVITYLOGINPAGE case is chosen. An unknown resource id gives 0, skips the whole
    // block and reaches the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read before the switch, so a missing tag fails with a RuntimeException for
      // every known layout. A null view throws NullPointerException here, while for an unknown
      // layout the view is never touched.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact string ending in _0 for its own layout. Because equals is
      // called on the string constant, a tag of another type or text, such as a different layout's
      // tag, throws IllegalArgumentException naming the layout and the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFBMOBILEANDOTPVERIFIED: {
          if("layout/activity_fbmobile_and_otpverified_0".equals(tag)) {
            return new ActivityFbmobileAndOtpverifiedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fbmobile_and_otpverified is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGOOGLEMOBILEANDOTPVERIFIED: {
          if("layout/activity_google_mobile_and_otpverified_0".equals(tag)) {
            return new ActivityGoogleMobileAndOtpverifiedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_google_mobile_and_otpverified is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINPAGE: {
          if("layout/activity_login_page_0".equals(tag)) {
            return new ActivityLoginPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERPAGE: {
          if("layout/activity_register_page_0".equals(tag)) {
            return new ActivityRegisterPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASHPAGE: {
          if("layout/activity_splashpage_0".equals(tag)) {
            return new ActivitySplashpageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splashpage is invalid. Received: " + tag);
        }
        case  LAYOUT_ALLADDRESSUSERLAYOUT: {
          if("layout/all_address_user_layout_0".equals(tag)) {
            return new AllAddressUserLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for all_address_user_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOKINGLISTLAYOUT: {
          if("layout/booking_list_layout_0".equals(tag)) {
            return new BookingListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for booking_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CANCELEDBOOKINGLISTLAYOUT: {
          if("layout/canceled_booking_list_layout_0".equals(tag)) {
            return new CanceledBookingListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for canceled_booking_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DELETEPATIENTLAYOUT: {
          if("layout/delete_patient_layout_0".equals(tag)) {
            return new DeletePatientLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for delete_patient_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DOCSLOTLAYOUT: {
          if("layout/doc_slot_layout_0".equals(tag)) {
            return new DocSlotLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for doc_slot_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DOCTIMESLOTLAYOUT: {
          if("layout/doc_timeslot_layout_0".equals(tag)) {
            return new DocTimeslotLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for doc_timeslot_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FOLLOWUPLISTLAYOUT: {
          if("layout/followup_list_layout_0".equals(tag)) {
            return new FollowupListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for followup_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNT: {
          if("layout/fragment_account_0".equals(tag)) {
            return new FragmentAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPYMENT: {
          if("layout/fragment_pyment_0".equals(tag)) {
            return new FragmentPymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pyment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECITYIMAGELAYOUT: {
          if("layout/home_city_image_layout_0".equals(tag)) {
            return new HomeCityImageLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_city_image_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEHOSPLAYOUT: {
          if("layout/home_hosp_layout_0".equals(tag)) {
            return new HomeHospLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_hosp_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEOFFERHOSPLAYOUT: {
          if("layout/home_offer_hosp_layout_0".equals(tag)) {
            return new HomeOfferHospLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_offer_hosp_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMESIDEMENULAYOUT: {
          if("layout/home_sidemenu_layout_0".equals(tag)) {
            return new HomeSidemenuLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_sidemenu_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOSPDETAILSLAYOUT: {
          if("layout/hosp_details_layout_0".equals(tag)) {
            return new HospDetailsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hosp_details_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOSPLAYOUT: {
          if("layout/hosp_layout_0".equals(tag)) {
            return new HospLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hosp_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIUSERLAYOUT: {
          if("layout/noti_user_layout_0".equals(tag)) {
            return new NotiUserLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for noti_user_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_OFFERHOSPDOCDETAILSLAYOUT: {
          if("layout/offer_hosp_doc_details_layout_0".equals(tag)) {
            return new OfferHospDocDetailsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for offer_hosp_doc_details_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PHARMACYCOMPORDERLISTLAYOUT: {
          if("layout/pharmacy_comporderlist_layout_0".equals(tag)) {
            return new PharmacyComporderlistLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pharmacy_comporderlist_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PHARMACYLISTLAYOUT: {
          if("layout/pharmacy_list_layout_0".equals(tag)) {
            return new PharmacyListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pharmacy_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PHARMACYORDERLISTLAYOUT: {
          if("layout/pharmacy_orderlist_layout_0".equals(tag)) {
            return new PharmacyOrderlistLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pharmacy_orderlist_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PHARMACYREJECTORDERLISTLAYOUT: {
          if("layout/pharmacy_reject_orderlist_layout_0".equals(tag)) {
            return new PharmacyRejectOrderlistLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pharmacy_reject_orderlist_layout is invalid. Received: " + tag);
        }
        // Like every case above, this one either returns a new binding or throws, so no known
        // local id falls through to the code after the switch.
        case  LAYOUT_TESTLISTOFFERLAYOUT: {
          if("layout/testlist_offer_layout_0".equals(tag)) {
            return new TestlistOfferLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for testlist_offer_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is absent from INTERNAL_LAYOUT_ID_LOOKUP, since each of
    // the 27 cases returns or throws.
    return null;
  }

  /**
   * Variant for a layout whose root consists of several views; only the tag of the first element
   * is inspected.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always in range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same local id lookup as the single view overload; ids not in the table return null without
    // reading any tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // A known layout with an untagged first view still throws here, before the switch is
      // reached.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for every layout in this table the method returns null once
      // the tag check passes; a layout with several root views would need its own case here.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map, and a tag absent from InnerLayoutIdLookup
    // also returns 0.
    if (tag == null) {
      return 0;
    }
    // Example: layout/hosp_layout_0 yields R.layout.hosp_layout. The Integer is tested for null
    // before it is unboxed, because unboxing null would throw NullPointerException.
    Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is stored, so 0 returns _all and any other id returns null from SparseArray.get.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on each call, with capacity 1 matching its single entry.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The class name is fully qualified because it shares the simple name DataBinderMapperImpl
    // with this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: under Java class initialization rules, its table is built on first access to
   * sKeys rather than when the outer class loads. The capacity of 2 exceeds its one entry.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag to resource id table used by getLayoutId, built on first use; it covers the
   * same 27 layouts as INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(27);

    static {
      // Each key must match, character for character, the string that the layout's switch case in
      // getDataBinder compares against, or getLayoutId and getDataBinder will disagree about that
      // layout.
      sKeys.put("layout/activity_fbmobile_and_otpverified_0", R.layout.activity_fbmobile_and_otpverified);
      sKeys.put("layout/activity_google_mobile_and_otpverified_0", R.layout.activity_google_mobile_and_otpverified);
      sKeys.put("layout/activity_login_page_0", R.layout.activity_login_page);
      sKeys.put("layout/activity_register_page_0", R.layout.activity_register_page);
      sKeys.put("layout/activity_splashpage_0", R.layout.activity_splashpage);
      sKeys.put("layout/all_address_user_layout_0", R.layout.all_address_user_layout);
      sKeys.put("layout/booking_list_layout_0", R.layout.booking_list_layout);
      sKeys.put("layout/canceled_booking_list_layout_0", R.layout.canceled_booking_list_layout);
      sKeys.put("layout/delete_patient_layout_0", R.layout.delete_patient_layout);
      sKeys.put("layout/doc_slot_layout_0", R.layout.doc_slot_layout);
      sKeys.put("layout/doc_timeslot_layout_0", R.layout.doc_timeslot_layout);
      sKeys.put("layout/followup_list_layout_0", R.layout.followup_list_layout);
      sKeys.put("layout/fragment_account_0", R.layout.fragment_account);
      sKeys.put("layout/fragment_pyment_0", R.layout.fragment_pyment);
      sKeys.put("layout/home_city_image_layout_0", R.layout.home_city_image_layout);
      sKeys.put("layout/home_hosp_layout_0", R.layout.home_hosp_layout);
      sKeys.put("layout/home_offer_hosp_layout_0", R.layout.home_offer_hosp_layout);
      sKeys.put("layout/home_sidemenu_layout_0", R.layout.home_sidemenu_layout);
      sKeys.put("layout/hosp_details_layout_0", R.layout.hosp_details_layout);
      sKeys.put("layout/hosp_layout_0", R.layout.hosp_layout);
      sKeys.put("layout/noti_user_layout_0", R.layout.noti_user_layout);
      sKeys.put("layout/offer_hosp_doc_details_layout_0", R.layout.offer_hosp_doc_details_layout);
      sKeys.put("layout/pharmacy_comporderlist_layout_0", R.layout.pharmacy_comporderlist_layout);
      sKeys.put("layout/pharmacy_list_layout_0", R.layout.pharmacy_list_layout);
      sKeys.put("layout/pharmacy_orderlist_layout_0", R.layout.pharmacy_orderlist_layout);
      sKeys.put("layout/pharmacy_reject_orderlist_layout_0", R.layout.pharmacy_reject_orderlist_layout);
      // With HashMap's default load factor of 0.75, a capacity of 27 gives a table of 32 with a
      // threshold of 24, so adding these 27 entries resizes it once; this affects only setup cost.
      sKeys.put("layout/testlist_offer_layout_0", R.layout.testlist_offer_layout);
    }
  }
}
