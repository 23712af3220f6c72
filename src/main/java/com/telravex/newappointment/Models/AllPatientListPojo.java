/*
 * Gson fills top-level status and message and a list of entries, each holding f_m_id, user_id,
 * name, mobile, email, gender, age and status as strings.
 */
package com.telravex.newappointment.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllPatientListPojo {
    @Expose
    @SerializedName("status")
    public Integer status;
    @Expose
    @SerializedName("message")
    public String message;
    /**
     * Fully qualified since the nested List hides java.util.List; null when the list key is
     * absent.
     */
    @Expose
    @SerializedName("list")
    public java.util.List<List> list = null;

    public class List {
        @Expose
        @SerializedName("f_m_id")
        public String fMId;
        @Expose
        @SerializedName("user_id")
        public String userId;
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("mobile")
        public String mobile;
        @Expose
        @SerializedName("email")
        public String email;
        @Expose
        @SerializedName("gender")
        public String gender;
        /**
         * Kept as a String, so numeric checks or sorting by age need parsing first.
         */
        @Expose
        @SerializedName("age")
        public String age;
        /**
         * Per-entry status is a String while the outer status is an Integer, so comparisons
         * against the two need different types.
         */
        @Expose
        @SerializedName("status")
        public String status;
    }
}
