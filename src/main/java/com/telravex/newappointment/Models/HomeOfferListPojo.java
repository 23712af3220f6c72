/*
 * Gson maps status, message, path and a list of entries, each with c_id, h_id, hospitalname, date,
 * c_img, discount, status and city strings.
 */
package com.telravex.newappointment.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeOfferListPojo {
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
     * Fully qualified since the nested List hides java.util.List; null when absent.
     */
    @Expose
    @SerializedName("list")
    public java.util.List<List> list = null;

    public class List {
        @Expose
        @SerializedName("c_id")
        public String cId;
        @Expose
        @SerializedName("h_id")
        public String hId;
        @Expose
        @SerializedName("hospitalname")
        public String hospitalname;
        /**
         * Kept as text; no date parsing happens here.
         */
        @Expose
        @SerializedName("date")
        public String date;
        @Expose
        @SerializedName("c_img")
        public String cImg;
        /**
         * A String, so parse it before applying it to any amount.
         */
        @Expose
        @SerializedName("discount")
        public String discount;
        /**
         * Per-entry status is a String, unlike the outer Integer status.
         */
        @Expose
        @SerializedName("status")
        public String status;
        @Expose
        @SerializedName("city")
        public String city;
    }
}
