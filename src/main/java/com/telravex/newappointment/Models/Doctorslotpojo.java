/*
 * Gson binds status, message and a slots array whose entries each hold a date and an availablity
 * string.
 */
package com.telravex.newappointment.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Doctorslotpojo {

    @Expose
    @SerializedName("status")
    public Integer status;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("slots")
    public List<Slot> slots = null;

    public class Slot {
        @Expose
        @SerializedName("date")
        public String date;
        /**
         * Key matched exactly as spelled; the value is a String, not a boolean.
         */
        @Expose
        @SerializedName("availablity")
        public String availablity;
    }
}
