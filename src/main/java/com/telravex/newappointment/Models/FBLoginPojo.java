/*
 * Gson binds status, message, otp_verified and user_id; otp_verified is a String rather than a
 * boolean, and user_id is a boxed Integer that may be null.
 */
package com.telravex.newappointment.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FBLoginPojo {
    @Expose
    @SerializedName("status")
    public Integer status;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("otp_verified")
    public String otp_verified;
    @Expose
    @SerializedName("user_id")
    public Integer userId;
}
