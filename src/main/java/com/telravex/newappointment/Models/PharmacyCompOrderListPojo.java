/*
 * Gson target for a pharmacy orders reply: status, message, a path and a list of orders with
 * billing address, prescription and bill image fields.
 */
package com.telravex.newappointment.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PharmacyCompOrderListPojo {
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
     * java.util.List is written out because the inner class List hides it; elements are the inner
     * List entries.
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
         * The key is "pharmacyname" with no underscore, unlike PharmacyOrderListPojo's
         * "pharmacy_name"; a wrong spelling leaves the field null without any error.
         */
        @Expose
        @SerializedName("pharmacyname")
        public String pharmacyname;
        @Expose
        @SerializedName("b_address")
        public String bAddress;
        @Expose
        @SerializedName("b_landmark")
        public String bLandmark;
        @Expose
        @SerializedName("b_city")
        public String bCity;
        /**
         * The pincode is a string, so any leading zeros are kept.
         */
        @Expose
        @SerializedName("b_pincode")
        public String bPincode;
        @Expose
        @SerializedName("prescription")
        public String prescription;
        @Expose
        @SerializedName("bill_image")
        public String billImage;
    }
}
