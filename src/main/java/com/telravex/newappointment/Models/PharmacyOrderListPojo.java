/*
 * Gson target for a pharmacy order list reply: status, message, two path strings and one entry per
 * order with the pharmacy's name, address, picture and prescription.
 */
package com.telravex.newappointment.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PharmacyOrderListPojo {
    @Expose
    @SerializedName("status")
    public Integer status;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("path")
    public String path;
    @Expose
    @SerializedName("picpath")
    public String picpath;
    /**
     * Written as java.util.List because the inner List class hides the interface; null when the
     * key is missing.
     */
    @Expose
    @SerializedName("list")
    public java.util.List<List> list = null;

    public class List {
        @Expose
        @SerializedName("p_o_id")
        public String pOId;
        @Expose
        @SerializedName("created_at")
        public String createdAt;
        /**
         * Key "pharmacy_name" with an underscore, unlike "pharmacyname" in the other order models;
         * each must match its own reply.
         */
        @Expose
        @SerializedName("pharmacy_name")
        public String pharmacyName;
        @Expose
        @SerializedName("pharmacy_address")
        public String pharmacyAddress;
        @Expose
        @SerializedName("pharmacy_pic")
        public String pharmacyPic;
        @Expose
        @SerializedName("prescription")
        public String prescription;
    }
}
