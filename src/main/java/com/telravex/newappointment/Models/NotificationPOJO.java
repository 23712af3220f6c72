/*
 * Gson target for a reply that carries only a status code.
 */
package com.telravex.newappointment.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationPOJO {
    @Expose
    @SerializedName("status")
    public Integer status;
}
