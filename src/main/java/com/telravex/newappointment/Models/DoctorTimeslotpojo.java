/*
 * Gson fills status, message and two parallel groups: an mrng_slot list with its count and an
 * evening_slot list with its count, each slot holding a time string and an Integer status.
 */
package com.telravex.newappointment.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DoctorTimeslotpojo {
    @Expose
    @SerializedName("status")
    public Integer status;
    @Expose
    @SerializedName("message")
    public String message;
    /**
     * The count arrives separately from the list; nothing here checks it matches mrngSlot.size().
     */
    @Expose
    @SerializedName("mrng_slot_count")
    public Integer mrngSlotCount;
    /**
     * Plain List works here because no nested class named List exists; null if the key is missing.
     */
    @Expose
    @SerializedName("mrng_slot")
    public List<MrngSlot> mrngSlot = null;
    @Expose
    @SerializedName("evening_slot_count")
    public Integer eveningSlotCount;
    @Expose
    @SerializedName("evening_slot")
    public List<EveningSlot> eveningSlot = null;

    /**
     * EveningSlot and MrngSlot have identical fields but are distinct types, so one cannot be
     * passed where the other is expected.
     */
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
