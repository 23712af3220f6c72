/*
 * Gson binds only status and message, so this type carries no identifier or payload beyond them.
 */
package com.telravex.newappointment.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForgotpwdResponsePojo {
    @Expose
    @SerializedName("status")
    public Integer status;
    @Expose
    @SerializedName("message")
    public String message;
}
