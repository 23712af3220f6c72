/*
 * Gson fills status, message and prescription_id from JSON; prescription_id binds to a String, so
 * a numeric JSON value is read in as text.
 */
package com.telravex.newappointment.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddAddressSuccessPojo {
    @Expose
    @SerializedName("status")
    public Integer status;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("prescription_id")
    public String prescriptionId;
}
