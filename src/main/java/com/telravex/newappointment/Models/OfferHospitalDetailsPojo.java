/*
 * Gson target for an offer's hospital reply. Its hospital data sits in hospital_details and the
 * offer's own data in details, beside lists of images and doctors. Those keys differ from
 * HospitalDetailsPojo's ("hospital_images", "doctor_details" against "hospital_imgs", "doctors"),
 * so the two models cannot read each other's replies. Missing keys leave fields null.
 */
package com.telravex.newappointment.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfferHospitalDetailsPojo {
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
    /**
     * Separate object from details: this one describes the hospital, while Details holds the
     * offer's ids, city, date and text.
     */
    @Expose
    @SerializedName("hospital_details")
    public HospitalDetails hospitalDetails;
    @Expose
    @SerializedName("details")
    public Details details;
    @Expose
    @SerializedName("hospital_images")
    public List<HospitalImage> hospitalImages = null;
    /**
     * Null when the key is missing, empty when the array is empty.
     */
    @Expose
    @SerializedName("doctor_details")
    public List<DoctorDetail> doctorDetails = null;

    /**
     * Same contact fields as the hospital model's Details, but without h_id and city, which arrive
     * in the offer's Details instead.
     */
    public class HospitalDetails {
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
        @SerializedName("contact_num")
        public String contactNum;
        @Expose
        @SerializedName("email")
        public String email;
        @Expose
        @SerializedName("logo")
        public String logo;
        @Expose
        @SerializedName("lat")
        public String lat;
        @Expose
        @SerializedName("lng")
        public String lng;
    }

    /**
     * date is kept as the raw string; nothing here parses or checks its format.
     */
    public class Details {
        @Expose
        @SerializedName("c_id")
        public String cId;
        @Expose
        @SerializedName("h_id")
        public String hId;
        @Expose
        @SerializedName("city")
        public String city;
        @Expose
        @SerializedName("date")
        public String date;
        @Expose
        @SerializedName("note")
        public String note;
        @Expose
        @SerializedName("des")
        public String des;
    }

    public class HospitalImage {
        @Expose
        @SerializedName("img_name")
        public String imgName;
    }

    /**
     * Has no fee or time fields, unlike HospitalDetailsPojo.Doctor, so offer screens cannot read
     * those from this reply.
     */
    public class DoctorDetail {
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
        @SerializedName("experience")
        public String experience;
        @Expose
        @SerializedName("profile_pic")
        public String profilePic;
    }
}
