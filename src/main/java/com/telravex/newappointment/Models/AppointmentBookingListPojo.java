/*
 * Gson turns a JSON object into status, message, path and a list of entries. Each entry in the
 * nested List carries identifiers (a_b_id, d_id, h_id, patient_id), doctor and hospital names,
 * personal details, fee figures, contact fields and location strings, every one typed as String.
 * Nothing here validates or converts values, so callers read raw text and must handle null for any
 * key the JSON omits.
 */
package com.telravex.newappointment.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppointmentBookingListPojo {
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
     * Written as java.util.List because the nested class List shadows the short name; null when
     * the JSON lacks a list key.
     */
    @Expose
    @SerializedName("list")
    public java.util.List<List> list = null;

    /**
     * Non-static inner class; creating one directly needs an enclosing AppointmentBookingListPojo
     * instance.
     */
    public class List {
        @Expose
        @SerializedName("a_b_id")
        public String aBId;
        @Expose
        @SerializedName("d_id")
        public String d_id;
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
         * Fee, discount and total are Strings, so any sum or comparison needs parsing; no
         * arithmetic happens in this class.
         */
        @Expose
        @SerializedName("consultation_fee")
        public String consultationFee;
        @Expose
        @SerializedName("discount")
        public String discount;
        /**
         * Gson matches this key literally; changing the string leaves the field null unless the
         * JSON uses the new spelling.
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
         * Held as text along with lng; parse before any numeric use.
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
        @SerializedName("specialization")
        public String specialization;
        @Expose
        @SerializedName("distance")
        public String distance;
        /**
         * Stored as a String; the values it can hold come from the JSON and are not checked here.
         */
        @Expose
        @SerializedName("video_call")
        public String video_call;

    }
}
