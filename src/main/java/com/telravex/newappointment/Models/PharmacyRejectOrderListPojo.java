/*
 * Gson target for a reply listing pharmacy orders with a comment for each, alongside status and
 * message.
 */
package com.telravex.newappointment.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PharmacyRejectOrderListPojo {
    @Expose
    @SerializedName("status")
    public Integer status;
    @Expose
    @SerializedName("message")
    public String message;
    /**
     * The full java.util.List name is needed because the inner class List hides it.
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
        @Expose
        @SerializedName("pharmacyname")
        public String pharmacyname;
        /**
         * Free text from the server, stored unchanged.
         */
        @Expose
        @SerializedName("comment")
        public String comment;
        @Expose
        @SerializedName("b_city")
        public String bCity;
    }
}
