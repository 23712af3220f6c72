/*
 * Gson binds status, message and user_id; here user_id is a String, whereas ChanhgePwdPojo and
 * FBLoginPojo bind it as Integer.
 */
package com.telravex.newappointment.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FBMobileRegisterPojo {
    @Expose
    @SerializedName("status")
    public Integer status;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("user_id")
    public String userId;
}
