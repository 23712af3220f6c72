/*
 * Gson binds status, message and user_id, the last as a boxed Integer that is null when the key is
 * absent.
 */
package com.telravex.newappointment.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChanhgePwdPojo {
    @Expose
    @SerializedName("status")
    public Integer status;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("user_id")
    public Integer userId;
}
