/*
 * Gson target for a user's profile reply: status, message, a path and one Details object.
 */
package com.telravex.newappointment.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserDtailsResponsePojo {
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
    @SerializedName("details")
    public Details details;

    public class Details {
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
        @SerializedName("referral_code")
        public String referral_code;
        @Expose
        @SerializedName("profile_pic")
        public String profilePic;
    }
}
