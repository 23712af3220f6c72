/*
 * Gson binds status, message and three fee strings: consultation_fee, discount and total_fee.
 */
package com.telravex.newappointment.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Couponpojo {
    @Expose
    @SerializedName("status")
    public Integer status;
    @Expose
    @SerializedName("message")
    public String message;
    /**
     * Fees arrive as Strings; nothing here computes total_fee from the other two.
     */
    @Expose
    @SerializedName("consultation_fee")
    public String consultationFee;
    @Expose
    @SerializedName("discount")
    public String discount;
    /**
     * Reads the key total_fee, whereas the booking-list classes read tatol_fee, so the two keys
     * are not interchangeable.
     */
    @Expose
    @SerializedName("total_fee")
    public String totalFee;
}
