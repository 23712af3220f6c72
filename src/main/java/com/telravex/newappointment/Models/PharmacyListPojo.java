/*
 * Gson target for a pharmacy list reply: status, message, a path and one entry per pharmacy.
 */
package com.telravex.newappointment.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PharmacyListPojo {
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
     * The inner class named List hides java.util.List here, hence the full name; it stays null
     * when the key is absent.
     */
    @Expose
    @SerializedName("list")
    public java.util.List<List> list = null;

    public class List {
        @Expose
        @SerializedName("a_id")
        public String aId;
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("profile_pic")
        public String profilePic;
        /**
         * offer_upto is kept as the string sent; nothing here turns it into a number.
         */
        @Expose
        @SerializedName("offer_upto")
        public String offerUpto;
    }
}
