/*
 * Gson target for a Razorpay setup reply: a status and a nested detail object holding one key
 * string.
 */
package com.telravex.newappointment.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RazorpayApiPojo {
    @Expose
    @SerializedName("status")
    public Integer status;
    /**
     * Null when the reply has no detail object, so check before reading key.
     */
    @Expose
    @SerializedName("detail")
    public Detail detail;

    public class Detail {
        @Expose
        @SerializedName("key")
        public String key;
    }
}
