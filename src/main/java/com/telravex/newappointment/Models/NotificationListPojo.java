/*
 * Gson target for a notification list reply: status, message and an array of title/message pairs.
 */
package com.telravex.newappointment.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationListPojo {
    @Expose
    @SerializedName("status")
    public Integer status;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("list")
    public java.util.List<List> list = null;

    public class List {
        @Expose
        @SerializedName("title")
        public String title;
        @Expose
        @SerializedName("message")
        public String message;
    }
}
