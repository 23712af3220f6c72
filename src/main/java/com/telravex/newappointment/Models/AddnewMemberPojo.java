/*
 * Gson binds status, message and f_m_id from JSON into public fields; a key missing from the JSON
 * leaves its field null.
 */
package com.telravex.newappointment.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddnewMemberPojo {
    @Expose
    @SerializedName("status")
    public Integer status;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("f_m_id")
    public String fMId;
}
