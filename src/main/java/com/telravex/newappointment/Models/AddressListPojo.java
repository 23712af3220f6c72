/*
 * Gson parses a JSON object into top-level status, message and user_id plus a list array whose
 * entries become instances of the nested List type, each carrying s_ad_id, name, email, mobile and
 * address-part strings.
 */
package com.telravex.newappointment.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddressListPojo {
    @Expose
    @SerializedName("status")
    public Integer status;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("user_id")
    public String userId;
    /**
     * Spelled java.util.List because the nested class named List shadows that simple name inside
     * this class; it stays null when the JSON has no list key, so check before iterating.
     */
    @Expose
    @SerializedName("list")
    public java.util.List<List> list = null;

    /**
     * Non-static inner class, so building one by hand with new needs an enclosing AddressListPojo
     * instance.
     */
    public class List {
        @Expose
        @SerializedName("s_ad_id")
        public String sAdId;
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("email")
        public String email;
        @Expose
        @SerializedName("mobile")
        public String mobile;
        @Expose
        @SerializedName("address")
        public String address;
        @Expose
        @SerializedName("landmark")
        public String landmark;
        @Expose
        @SerializedName("city")
        public String city;
        @Expose
        @SerializedName("country")
        public String country;
        @Expose
        @SerializedName("pincode")
        public String pincode;
        @Expose
        @SerializedName("state")
        public String state;
    }
}
