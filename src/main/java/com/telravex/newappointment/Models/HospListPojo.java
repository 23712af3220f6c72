/*
 * Gson maps status, message, path and a list of entries, each holding h_id, name, profile_pic, lat
 * and lng as strings.
 */
package com.telravex.newappointment.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HospListPojo {
    @Expose
    @SerializedName("status")
    public Integer status;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("path")
    public String path;
    /**
     * Written as java.util.List since the nested List takes the simple name; null if the JSON
     * omits the key.
     */
    @Expose
    @SerializedName("list")
    public java.util.List<List> list = null;

    public class List {
        @Expose
        @SerializedName("h_id")
        public String hId;
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("profile_pic")
        public String profilePic;
        /**
         * Text, like lng; parse before numeric use.
         */
        @Expose
        @SerializedName("lat")
        public String lat;
        @Expose
        @SerializedName("lng")
        public String lng;
    }
}
