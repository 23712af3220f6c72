/*
 * Gson fills the inherited Couponpojo fields and test_list from the same JSON object.
 */
package com.telravex.newappointment.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The fees of a hospital coupon, with the offer's tests.
 */
public class OfferCouponpojo extends Couponpojo {
    @Expose
    @SerializedName("test_list")
    public List<TestList> testList = null;

    /**
     * One test of the offer; its amount stays a string as sent.
     */
    public class TestList {
        @Expose
        @SerializedName("t_name")
        public String tName;
        @Expose
        @SerializedName("t_amt")
        public String tAmt;
    }
}
