package com.telravex.newappointment.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfferCouponpojo {
    @Expose
    @SerializedName("status")
    public Integer status;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("consultation_fee")
    public String consultationFee;
    @Expose
    @SerializedName("discount")
    public String discount;
    @Expose
    @SerializedName("total_fee")
    public String totalFee;
    @Expose
    @SerializedName("test_list")
    public List<TestList> testList = null;

    public class TestList {
        @Expose
        @SerializedName("t_name")
        public String tName;
        @Expose
        @SerializedName("t_amt")
        public String tAmt;
    }
}
