/*
 * Gson converts a JSON object into status, message, path and a list of entries. Each nested List
 * entry carries a_b_id, d_id, h_id and patient_id, doctor and hospital names plus hospitaladdress,
 * personal details, fee strings, contact and location fields, and four extra strings: free_days,
 * completed_time, fellowup_days and follow_up_time. Every entry field is a String, so day counts
 * and times need parsing before any date arithmetic. Keys the JSON omits leave fields null.
 */
package com.telravex.newappointment.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FollowUpListPojo {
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
     * Fully qualified since the nested List class hides java.util.List; null when the list key is
     * absent.
     */
    @Expose
    @SerializedName("list")
    public java.util.List<List> list = null;

    /**
     * Non-static inner class, so direct construction needs an enclosing FollowUpListPojo instance.
     */
    public class List {
        @Expose
        @SerializedName("a_b_id")
        public String aBId;
        @Expose
        @SerializedName("d_id")
        public String dId;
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
        @SerializedName("hospitaladdress")
        public String hospitaladdress;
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
         * Fee values are Strings; no totals are computed here.
         */
        @Expose
        @SerializedName("consultation_fee")
        public String consultationFee;
        @Expose
        @SerializedName("discount")
        public String discount;
        /**
         * Gson matches this key literally; changing it leaves the field null unless the JSON uses
         * the new spelling.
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
        @SerializedName("specialization")
        public String specialization;
        /**
         * A String even though it holds a day value; parse before comparing or adding it to a
         * date.
         */
        @Expose
        @SerializedName("free_days")
        public String freeDays;
        @Expose
        @SerializedName("completed_time")
        public String completedTime;
        /**
         * Key matched exactly as spelled, and distinct from follow_up_time below; each binds to
         * its own field.
         */
        @Expose
        @SerializedName("fellowup_days")
        public String fellowupDays;
        /**
         * Stored as raw text; no time format is enforced here.
         */
        @Expose
        @SerializedName("follow_up_time")
        public String followUpTime;
    }
}
