/*
 * Shows a doctor's bookable dates as cards and loads the morning and evening time slots for the
 * selected date. A tap stores the row in row_index and rebinds every card. Binding the selected
 * card highlights it and writes its date to HospitalDoctorsDetailsFragment.selectedDte; when
 * online, it also posts that date to the doctor_slots endpoint. The reply builds new slot adapters
 * into the RecyclerViews and labels the caller passed in. It is also kept in the static fields
 * datas, mrngAdapter and evngAdapter.
 */
package com.telravex.newappointment.Adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.telravex.newappointment.APIS.ApiUrl;
import com.telravex.newappointment.ActivityDirectory.BaseActivity;
import com.telravex.newappointment.ActivityDirectory.HomePageActivity;
import com.telravex.newappointment.Fragments.HospitalDoctorsDetailsFragment;
import com.telravex.newappointment.Models.DoctorTimeslotpojo;
import com.telravex.newappointment.Models.Doctorslotpojo;
import com.telravex.newappointment.R;
import com.telravex.newappointment.databinding.DocSlotLayoutBinding;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HospitalDocDateSlotAdapters extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Index of the selected date card. As an int field it starts at 0, so the first date is
     * selected and its slots load on the first bind.
     */
    int row_index;
    List<Doctorslotpojo.Slot> list = new ArrayList<>();
    HomePageActivity context;
    Doctorslotpojo data;
    TextView txt_mrng_countslot, txt_eveng_countslot, tvDateserlected;
    LinearLayout ll_eveng_slot, ll_mrng_slot;

    RecyclerView recycler_doctorevengtimeslot, recycler_doctormrngtimeslot;
    /**
     * These are static and shared by all instances; each accepted reply overwrites them.
     */
    public static DoctorMrngTimeSlotAdapters mrngAdapter;
    public static DoctorEvngTimeSlotAdapters evngAdapter;
    public static DoctorTimeslotpojo datas;
    String dId, hospid;

    /**
     * The views belong to the caller's layout; this adapter only writes to them, setting the
     * header, slot counts, section visibility and slot lists.
     */
    public HospitalDocDateSlotAdapters(HomePageActivity context, Doctorslotpojo data, String dId, String hospid, RecyclerView recycler_doctorevengtimeslot, RecyclerView recycler_doctormrngtimeslot, TextView tvDateserlected, TextView txt_mrng_countslot, LinearLayout ll_mrng_slot, TextView txt_eveng_countslot, LinearLayout ll_eveng_slot) {
        this.context = context;
        this.txt_mrng_countslot = txt_mrng_countslot;
        this.data = data;
        this.ll_eveng_slot = ll_eveng_slot;
        this.ll_mrng_slot = ll_mrng_slot;
        this.txt_eveng_countslot = txt_eveng_countslot;
        this.hospid = hospid;
        this.dId = dId;
        this.tvDateserlected = tvDateserlected;
        this.recycler_doctorevengtimeslot = recycler_doctorevengtimeslot;
        this.recycler_doctormrngtimeslot = recycler_doctormrngtimeslot;
        list.addAll(data.slots);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DocSlotLayoutBinding dsb = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.doc_slot_layout, parent, false);
        return new DocSlotDateHolder(dsb);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DocSlotDateHolder) {
            DocSlotDateHolder sd = (DocSlotDateHolder) holder;
            sd.binding.tvDocDate.setText(list.get(position).date);
            sd.binding.tvDocAvailablity.setText(list.get(position).availablity);

            sd.binding.cardViewdcs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // notifyDataSetChanged rebinds every card, so only the card at the new index
                    // is drawn as selected, and that bind fires the request for its date.
                    row_index = position;
                    notifyDataSetChanged();
                }
            });

//            Here we are set Backgroung color and text color according to its selection

            if (row_index == position) {
                // Every bind of the selected card, whether from a tap or a later rebind, repeats
                // this block and sends a new request.
                tvDateserlected.setText("Date " + list.get(position).date + " Slot Booking");
                sd.binding.cardViewdcs.setBackgroundColor(Color.parseColor("#3AB829"));
                sd.binding.tvDocDate.setTextColor(Color.parseColor("#ffffff"));
                sd.binding.tvDocAvailablity.setTextColor(Color.parseColor("#ffffff"));
                // This is set before the request goes out, so the reply for this date passes the
                // check in onResponse and a reply for an earlier date does not.
                HospitalDoctorsDetailsFragment.selectedDte = list.get(position).date;
                if (context.isConnected()) {
                    context.showDialog();
                    // The card's text was set from list.get(position).date just above, so the
                    // posted date equals selectedDte.
                    DoctorTimeSlotsAPI(sd.binding.tvDocDate.getText().toString());
                } else {
                    // When offline no request is made, and the slot sections keep whatever a
                    // previous date loaded.
                    context.showToast(context.getString(R.string.nointernet));
                }
            } else {
                sd.binding.cardViewdcs.setBackgroundColor(Color.parseColor("#ffffff"));
                sd.binding.tvDocDate.setTextColor(Color.parseColor("#083C64"));
                sd.binding.tvDocAvailablity.setTextColor(Color.parseColor("#083C64"));
            }
        }
    }

    private void DoctorTimeSlotsAPI(String date) {
        JSONObject object = new JSONObject();
        try {
            object.put("d_id", dId);
            object.put("date", date);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body, {"d_id": dId, "date": date}, is serialized and parsed back into the JSONObject
        // that is sent; a parse failure lands in the outer catch, which closes the dialog.
        String finalString = object.toString();
        try {
            JSONObject jsonObjects = new JSONObject(finalString);
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, ApiUrl.HospitalDetailsUrl + "doctor_slots", jsonObjects, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    context.hideDialog();
                    // A late reply for a date that is no longer the selected one is dropped, so it
                    // cannot replace the slots of the date chosen after it.
                    if (!date.equals(HospitalDoctorsDetailsFragment.selectedDte)) {
                        return;
                    }
                    // The reply is stored in the static datas before its status is checked, so a
                    // status other than 1 still replaces it.
                    datas = new Gson().fromJson(String.valueOf(response), DoctorTimeslotpojo.class);
                    if (datas.status == 1) {
                        // Any time chosen in the fragment is reset to "0" whenever a new date's
                        // slots arrive.
                        HospitalDoctorsDetailsFragment.selectedtime = "0";
                        if (datas.eveningSlot.size() != 0) {
                            txt_eveng_countslot.setText("Evening " + datas.eveningSlotCount + " Slots");
                            ll_eveng_slot.setVisibility(View.VISIBLE);
                            // The static selection index is reset to -1 before the new adapter is
                            // built, so no evening slot starts highlighted; the morning list below
                            // does the same.
                            DoctorEvngTimeSlotAdapters.row_indexeveng = -1;
                            evngAdapter = new DoctorEvngTimeSlotAdapters(context, datas);
                            recycler_doctorevengtimeslot.setAdapter(evngAdapter);
                        } else {
                            // A session with no slots has its whole section hidden rather than
                            // shown empty.
                            ll_eveng_slot.setVisibility(View.GONE);
                        }
                        if (datas.mrngSlot.size() != 0) {
                            txt_mrng_countslot.setText("Morning " + datas.mrngSlotCount + " Slots");
                            ll_mrng_slot.setVisibility(View.VISIBLE);
                            DoctorMrngTimeSlotAdapters.row_indexmrng = -1;
                            mrngAdapter = new DoctorMrngTimeSlotAdapters(context, datas);
                            recycler_doctormrngtimeslot.setAdapter(mrngAdapter);
                        } else {
                            ll_mrng_slot.setVisibility(View.GONE);
                        }
                    } else {
                        // A status other than 1 hides both sections but leaves the old adapters
                        // attached.
                        ll_eveng_slot.setVisibility(View.GONE);
                        ll_mrng_slot.setVisibility(View.GONE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    context.hideDialog();
                    // On a network or server error the dialog is closed and a toast is shown; the
                    // slot sections keep their previous state.
                    context.showToast(context.getResources().getString(R.string.servererror));
                }
            });
            BaseActivity.requestQueue(context).add(request);
        } catch (JSONException e) {
            e.printStackTrace();
            context.hideDialog();
            context.showToast(context.getResources().getString(R.string.servererror));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each date card its own view type, so holders are not reused
        // across positions.
        return position;
    }

    private class DocSlotDateHolder extends RecyclerView.ViewHolder {
        DocSlotLayoutBinding binding;

        public DocSlotDateHolder(DocSlotLayoutBinding docSlotLayoutBinding) {
            super(docSlotLayoutBinding.getRoot());
            binding = docSlotLayoutBinding;
        }
    }
}
