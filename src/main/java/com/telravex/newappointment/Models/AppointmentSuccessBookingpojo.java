/*
 * Gson maps status, message and a nested detail object holding aapointment_id, text, name and
 * mobile.
 */
package com.telravex.newappointment.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppointmentSuccessBookingpojo {
    @Expose
    @SerializedName("status")
    public Integer status;
    @Expose
    @SerializedName("message")
    public String message;
    /**
     * Null when the JSON has no detail key, so guard before reading its fields.
     */
    @Expose
    @SerializedName("detail")
    public Detail detail;

    public class Detail {
        @Expose
        @SerializedName("aapointment_id")
        public Integer aapointmentId;
        @Expose
        @SerializedName("text")
        public String text;
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("mobile")
        public String mobile;
    }
}
