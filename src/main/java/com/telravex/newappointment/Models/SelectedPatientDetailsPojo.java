/*
 * Gson target for one patient's details: status, message and a single object of name, age, email,
 * mobile and gender.
 */
package com.telravex.newappointment.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SelectedPatientDetailsPojo {
    @Expose
    @SerializedName("status")
    public Integer status;
    @Expose
    @SerializedName("message")
    public String message;
    /**
     * A single object in the reply, not an array, despite the key.
     */
    @Expose
    @SerializedName("list")
    public List list;

    /**
     * Every value, age included, is a string as sent.
     */
    public class List {
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("age")
        public String age;
        @Expose
        @SerializedName("email")
        public String email;
        @Expose
        @SerializedName("mobile")
        public String mobile;
        @Expose
        @SerializedName("gender")
        public String gender;
    }
}
