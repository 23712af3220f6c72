package com.telravex.newappointment.APIS;

public class ApiUrl {


    /**
     * The two targets an API area can point at; every getter below has a branch for both.
     */
    public enum State {

        STAGING, LIVE
    }

    /**
     * All six default to LIVE, and each is read only by its own getter. Assigning one from outside
     * first initializes the class, so the stored URL fields below already hold the LIVE bases by
     * then; only later getter calls see the change.
     */
    public static State selectedState = State.LIVE;
    public static State selectedHospDetails = State.LIVE;
    public static State selectedUser = State.LIVE;
    public static State selectedAppointment = State.LIVE;
    public static State selectedOffer = State.LIVE;
    public static State selectedPharmacy = State.LIVE;

    /**
     * Host of the LIVE bases. The system property "api.host" points them at another server, such as
     * the local backend replacement.
     */
    private static final String liveHost = System.getProperty("api.host", "https://clinicapp.example");


    public static String getBaseURL() {
        String BaseUrl = null;
        switch (selectedState) {
            case STAGING:
                BaseUrl = "http://staging.clinicapp.example/api/home/";
                break;
            case LIVE:
                BaseUrl = liveHost + "/api/home/";
                break;
        }
        return BaseUrl;
    }


    /**
     * Same pattern as getBaseURL, keyed on selectedHospDetails, with the /api/hospital/ path.
     */
    public static String getHospitalDetailsURL() {
        String HospitalDetailsUrl = null;
        switch (selectedHospDetails) {
            case STAGING:
                HospitalDetailsUrl = "http://staging.clinicapp.example/api/hospital/";
                break;
            case LIVE:
                HospitalDetailsUrl = liveHost + "/api/hospital/";
                break;
        }
        return HospitalDetailsUrl;
    }


    public static String getUserURL() {
        String UserUrl = null;
        switch (selectedUser) {
            case STAGING:
                UserUrl = "http://staging.clinicapp.example/api/user/";
                break;
            case LIVE:
                UserUrl = liveHost + "/api/user/";
                break;
        }
        return UserUrl;
    }


    public static String getAppointmentURL() {
        String AppointmentUrl = null;
        switch (selectedAppointment) {
            case STAGING:
                AppointmentUrl = "http://staging.clinicapp.example/api/appointment/";
                break;
            case LIVE:
                AppointmentUrl = liveHost + "/api/appointment/";
                break;
        }
        return AppointmentUrl;
    }


    public static String getOfferURL() {
        String OffertUrl = null;
        switch (selectedOffer) {
            case STAGING:
                OffertUrl = "http://staging.clinicapp.example/api/offers/";
                break;
            case LIVE:
                OffertUrl = liveHost + "/api/offers/";
                break;
        }
        return OffertUrl;
    }


    /**
     * Same pattern again, keyed on selectedPharmacy; every getter's base ends in a slash, so the
     * path constants below are appended without one.
     */
    public static String getPharmacyURL() {
        String PharmacyUrl = null;
        switch (selectedPharmacy) {
            case STAGING:
                PharmacyUrl = "http://staging.clinicapp.example/api/pharmacy/";
                break;
            case LIVE:
                PharmacyUrl = liveHost + "/api/pharmacy/";
                break;
        }
        return PharmacyUrl;
    }


    // Resolved once from the selected states above, so these must stay declared after them.
    public static String BaseUrl = getBaseURL();
    public static String HospitalDetailsUrl = getHospitalDetailsURL();
    public static String UserUrl = getUserURL();
    public static String AppointmentUrl = getAppointmentURL();
    public static String OffertUrl = getOfferURL();
    public static String PharmacyUrl = getPharmacyURL();




    /**
     * Path suffixes joined to a base URL at the call site. Which base a suffix goes with is
     * decided there, e.g. login and otpresend are appended to UserUrl.
     */
    public static final String index = "index";
    public static final String home_tab = "home_tab";
    public static final String city_list = "city_list";
    public static final String hospital_list = "hospital_list";

    public static final String home_hospital_list = "home_hospital_list";
    public static final String seemore_hospital_list = "seemore_hospital_list";
    public static final String followup = "followup";

    /**
     * Holds the same value as index, so both reach the same path under a given base.
     */
    public static final String baneer = "index";


    public static final String doctor_slots = "doctor_slots";
    public static final String doctor_slots_available = "doctor_slots_available";
    public static final String details = "details";

    /**
     * The value is "city", not the field name.
     */
    public static final String citys = "city";



    public static final String login = "login";
    public static final String parentcredential = "parentcredential";
    public static final String booking = "booking";
    public static final String banners = "banners";

    public static final String forgotpwd = "forgotpwd";
    public static final String mobileotp = "mobileotp";
    public static final String register = "register";
    public static final String sociallogin = "sociallogin";
    public static final String changepwd = "changepwd";
    public static final String addnew_member = "addnew_member";
    public static final String updatepprofile = "updateprofile";
    public static final String booking_list = "booking_list";
    public static final String cancel_booking_list = "cancel_booking_list";
    public static final String completedlist = "completedlist";
    public static final String completed_booking_list = "completed_booking_list";
    public static final String rejectlist = "rejectlist";
    public static final String profileimage = "profileimage";
    public static final String mobileverify = "mobileverify";
    public static final String cancel_booking = "cancel_booking";
    public static final String coupon_code = "coupon_code";
    public static final String notifications = "notifications";
    public static final String update_token = "update_token";
    /**
     * Holds the same value as details; which endpoint it reaches depends only on the base it is
     * appended to.
     */
    public static final String userdetails = "details";
    public static final String otpresend = "otpresend";

    public static final String new_member_list = "new_member_list";
    public static final String new_member_details = "new_member_details";
    public static final String edit_new_member = "edit_new_member";
    public static final String new_member_status = "new_member_status";

    public static final String delivery_address_list = "delivery_address_list";
    public static final String delivery_address = "delivery_address";
    public static final String add_address = "add_address";
    public static final String delete_address = "delete_address";


    public static final String uploadprescription = "uploadprescription";
    public static final String orderlist = "orderlist";




    public static final String follow_up_enable = "follow_up_enable";




    public static final String offer_list = "offer_list";
    public static final String offer_details = "offer_details";
    public static final String offer_consultation_fee = "offer_consultation_fee";
}
