/*
 * Gson maps status, message, path and a list of city and image string pairs from JSON into these
 * fields.
 */
package com.telravex.newappointment.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllCityImagePojo {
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
     * Fully qualified because the nested List below hides java.util.List here; it remains null
     * when the key is missing.
     */
    @Expose
    @SerializedName("list")
    public java.util.List<List> list = null;

    public class List {
        @Expose
        @SerializedName("city")
        public String city;
        @Expose
        @SerializedName("image")
        public String image;
    }
}
