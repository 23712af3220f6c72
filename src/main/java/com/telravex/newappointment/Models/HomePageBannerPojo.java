/*
 * Gson binds status, message, path and a list whose entries each carry a single b_img string.
 */
package com.telravex.newappointment.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomePageBannerPojo {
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
     * java.util.List is spelled out because the nested List shadows the short name; null if the
     * key is missing.
     */
    @Expose
    @SerializedName("list")
    public java.util.List<List> list = null;

    public class List {
        @Expose
        @SerializedName("b_img")
        public String bImg;
    }
}
