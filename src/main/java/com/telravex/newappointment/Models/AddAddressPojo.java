/*
 * Gson binds the JSON keys s_ad_id, status and message onto these public fields, leaving any field
 * null when its key is absent.
 */
package com.telravex.newappointment.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddAddressPojo {
    @Expose
    @SerializedName("s_ad_id")
    public Integer sAdId;
    @Expose
    @SerializedName("status")
    public Integer status;
    @Expose
    @SerializedName("message")
    public String message;
}
