/*
 * Gson binds status, message and a_id; the a_id field keeps the JSON key's snake_case name in
 * Java.
 */
package com.telravex.newappointment.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BookingConfPojo {
    @Expose
    @SerializedName("status")
    public Integer status;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("a_id")
    public String a_id;

}
