/*
 * Gson converts a JSON object into status, message, path and a list of entries. Each nested List
 * entry carries a_b_id, h_id and patient_id, doctor and hospital names, personal details, fee
 * strings, contact fields, location strings and a region, all as String. No d_id field is
 * declared, so that key is ignored if the JSON sends it. Nothing is validated, so absent keys
 * surface as null.
 */
package com.telravex.newappointment.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CanceledBookingListPojo {
    @Expose
    @SerializedName("status")
    public Integer status;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("path")
    public String path;
    /**
     * Fully qualified because the nested List class hides java.util.List; null when the list key
     * is missing.
     */
    @Expose
    @SerializedName("list")
    public java.util.List<List> list = null;

    /**
     * Non-static inner class, so direct construction needs an enclosing CanceledBookingListPojo
     * instance.
     */
    public class List {
        @Expose
        @SerializedName("a_b_id")
        public String aBId;
        @Expose
        @SerializedName("h_id")
        public String hId;
        @Expose
        @SerializedName("doctorname")
        public String doctorname;
        @Expose
        @SerializedName("hospitalname")
        public String hospitalname;
        @Expose
        @SerializedName("doctorprofile_pic")
        public String doctorprofilePic;
        @Expose
        @SerializedName("time")
        public String time;
        @Expose
        @SerializedName("a_date")
        public String aDate;
        @Expose
        @SerializedName("patient_id")
        public String patientId;
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("mobile")
        public String mobile;
        @Expose
        @SerializedName("age")
        public String age;
        @Expose
        @SerializedName("gender")
        public String gender;
        @Expose
        @SerializedName("email")
        public String email;
        @Expose
        @SerializedName("profile_pic")
        public String profilePic;
        /**
         * Fees and discount are Strings; any arithmetic on them requires parsing, which this class
         * does not do.
         */
        @Expose
        @SerializedName("consultation_fee")
        public String consultationFee;
        @Expose
        @SerializedName("discount")
        public String discount;
        /**
         * Gson matches this key exactly as written; editing it leaves the field null unless the
         * JSON uses that spelling.
         */
        @Expose
        @SerializedName("tatol_fee")
        public String tatolFee;
        @Expose
        @SerializedName("status")
        public String status;
        @Expose
        @SerializedName("created_at")
        public String createdAt;
        @Expose
        @SerializedName("contact_name")
        public String contactName;
        @Expose
        @SerializedName("contact_mobile")
        public String contactMobile;
        @Expose
        @SerializedName("contact_profile_pic")
        public String contactProfilePic;
        @Expose
        @SerializedName("course")
        public String course;
        @Expose
        @SerializedName("department")
        public String department;
        /**
         * Text, like lng; convert before numeric use.
         */
        @Expose
        @SerializedName("lat")
        public String lat;
        @Expose
        @SerializedName("lng")
        public String lng;
        @Expose
        @SerializedName("procedure")
        public String procedure;
        @Expose
        @SerializedName("distance")
        public String distance;
        @Expose
        @SerializedName("specialization")
        public String specialization;
        /**
         * Declared only in this list type among the booking lists shown; null when the JSON omits
         * it.
         */
        @Expose
        @SerializedName("region")
        public String region;
    }
}
