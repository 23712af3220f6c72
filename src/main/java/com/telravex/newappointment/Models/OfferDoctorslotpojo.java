package com.telravex.newappointment.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfferDoctorslotpojo {
    @Expose
    @SerializedName("status")
    public Integer status;
    @Expose
    @SerializedName("mrng_slot_count")
    public Integer mrngSlotCount;
    @Expose
    @SerializedName("mrng_slot")
    public List<MrngSlot> mrngSlot = null;
    @Expose
    @SerializedName("evening_slot_count")
    public Integer eveningSlotCount;
    @Expose
    @SerializedName("evening_slot")
    public List<EveningSlot> eveningSlot = null;

    public class EveningSlot {
        @Expose
        @SerializedName("time")
        public String time;
        @Expose
        @SerializedName("status")
        public Integer status;
    }

    public class MrngSlot {
        @Expose
        @SerializedName("time")
        public String time;
        @Expose
        @SerializedName("status")
        public Integer status;
    }
}
