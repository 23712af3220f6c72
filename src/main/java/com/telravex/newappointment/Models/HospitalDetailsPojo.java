/*
 * Gson target for a hospital's details reply: top-level status, counts and paths, one Details
 * object, and lists of images and doctors. Each field is filled from the JSON key named in its
 * @SerializedName, so the Java names can change freely but the keys must match the server exactly.
 * Fields whose key is absent stay at their defaults.
 */
package com.telravex.newappointment.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HospitalDetailsPojo {
    /**
     * Boxed Integer, so a missing key leaves null; check for null before unboxing or comparing
     * with ==.
     */
    @Expose
    @SerializedName("status")
    public Integer status;
    @Expose
    @SerializedName("path")
    public String path;
    @Expose
    @SerializedName("hos_img_path")
    public String hosImgPath;
    @Expose
    @SerializedName("doctors_count")
    public Integer doctorsCount;
    @Expose
    @SerializedName("service_count")
    public Integer serviceCount;
    @Expose
    @SerializedName("nearby")
    public String nearby;
    @Expose
    @SerializedName("details")
    public Details details;
    /**
     * Starts as null and stays null when the key is missing or JSON null; an empty array gives an
     * empty list, so callers must handle both.
     */
    @Expose
    @SerializedName("hospital_imgs")
    public List<HospitalImg> hospitalImgs = null;
    @Expose
    @SerializedName("doctors")
    public List<Doctor> doctors = null;

    /**
     * Hospital identity and contact data; every value, coordinates included, is kept as the string
     * the server sent.
     */
    public class Details {
        @Expose
        @SerializedName("h_id")
        public String hId;
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("branchs")
        public String branchs;
        @Expose
        @SerializedName("address")
        public String address;
        @Expose
        @SerializedName("city")
        public String city;
        @Expose
        @SerializedName("contact_num")
        public String contactNum;
        @Expose
        @SerializedName("email")
        public String email;
        @Expose
        @SerializedName("logo")
        public String logo;
        /**
         * lat and lng must be parsed, for example with Double.parseDouble, before use as
         * coordinates; text that is not a number makes that call throw NumberFormatException.
         */
        @Expose
        @SerializedName("lat")
        public String lat;
        @Expose
        @SerializedName("lng")
        public String lng;
    }

    public class HospitalImg {
        @Expose
        @SerializedName("img_name")
        public String imgName;
    }

    /**
     * One entry of the doctors array; the fee and the four time fields are strings with no parsing
     * or checking here.
     */
    public class Doctor {
        @Expose
        @SerializedName("d_id")
        public String dId;
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("department")
        public String department;
        @Expose
        @SerializedName("course")
        public String course;
        @Expose
        @SerializedName("c_fee")
        public String cFee;
        @Expose
        @SerializedName("experience")
        public String experience;
        @Expose
        @SerializedName("mor_f_t")
        public String morFT;
        @Expose
        @SerializedName("mor_t_t")
        public String morTT;
        @Expose
        @SerializedName("aft_f_t")
        public String aftFT;
        @Expose
        @SerializedName("aft_t_t")
        public String aftTT;
        @Expose
        @SerializedName("profile_pic")
        public String profilePic;
    }
}
