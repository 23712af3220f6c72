/*
 * Gson converts a JSON object into status, message, path and a list of entries. Each nested List
 * entry holds a_b_id, h_id and patient_id, doctor and hospital names, personal details, fee
 * strings, contact fields and location strings, all as String. No d_id or region field is
 * declared, so those keys are skipped if present. Missing keys leave fields null.
 */
package com.telravex.newappointment.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DoneBookingListPojo {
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
     * java.util.List is spelled out because the nested List hides the short name; null without a
     * list key.
     */
    @Expose
    @SerializedName("list")
    public java.util.List<List> list = null;

    /**
     * Non-static inner class; constructing one by hand needs an enclosing DoneBookingListPojo.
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
         * Fee values are Strings; parse before adding or comparing them.
         */
        @Expose
        @SerializedName("consultation_fee")
        public String consultationFee;
        @Expose
        @SerializedName("discount")
        public String discount;
        /**
         * Gson reads this key literally; a different spelling in the string means the field is
         * never filled.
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
         * Text, like lng; parse before numeric use.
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
    }
}
