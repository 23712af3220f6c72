/*
 * Gson binds status, message and a list whose entries carry only a city string.
 */
package com.telravex.newappointment.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllCityPojo {
    @Expose
    @SerializedName("status")
    public Integer status;
    @Expose
    @SerializedName("message")
    public String message;
    /**
     * java.util.List is written out since the inner List class takes the short name; null if the
     * JSON has no list key.
     */
    @Expose
    @SerializedName("list")
    public java.util.List<List> list = null;

    public class List {
        @Expose
        @SerializedName("city")
        public String city;
    }
}
