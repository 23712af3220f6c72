/*
 * Gson fills status, message, path and a list of entries, each with name, icon and offer strings.
 */
package com.telravex.newappointment.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeTabPojo {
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
     * Fully qualified because the inner List class hides java.util.List; null when the list key is
     * absent.
     */
    @Expose
    @SerializedName("list")
    public java.util.List<List> list = null;

    public class List {
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("icon")
        public String icon;
        /**
         * A String field; its content is taken as sent and not checked here.
         */
        @Expose
        @SerializedName("offer")
        public String offer;
    }
}
