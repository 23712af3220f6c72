/*
 * Shows one doctor's time slots for a chosen date, split into a morning half and an evening half,
 * and passes the picked slot on to a booking form. onCreateView reads the doctor, hospital and
 * date from the arguments and converts the date from MM/dd/yyyy to yyyy-MM-dd. It then wires the
 * morning and evening tabs and the book button. Each tab tap, and every onResume, sets the shared
 * flag (1 morning, 2 evening), clears the selected time and posts d_id and date to the
 * doctor_slots endpoint. Each reply builds a new inner adapter for that half. Tapping a slot
 * stores its time in offer_selected_time, which the book button needs before it opens
 * OfferFillFormFragment.
 */
package com.telravex.newappointment.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.telravex.newappointment.APIS.ApiUrl;
import com.telravex.newappointment.ActivityDirectory.BaseActivity;
import com.telravex.newappointment.ActivityDirectory.HomePageActivity;
import com.telravex.newappointment.Models.OfferDoctorslotpojo;
import com.telravex.newappointment.R;
import com.telravex.newappointment.databinding.DocTimeslotLayoutBinding;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OfferHospitalDoctorsSlotFragment extends Fragment {

    /**
     * Host activity, reassigned from getActivity() in onCreateView so it is set even when the
     * no-argument constructor was used; it supplies the progress dialog, toasts, the connectivity
     * check and the fragment manager.
     */
    HomePageActivity context;
    Button btn_offer_boolingslot;
    RecyclerView recycler_offer_doc_mrngevng_slot;
    RelativeLayout rl_main_mrng;
    RelativeLayout rl_small_mrng;
    RelativeLayout rl_main_evng;
    RelativeLayout rl_small_evng;

    /**
     * Time of the tapped slot; the empty string means nothing is chosen, and it is reset to "" on
     * every tab switch and on resume so a time from the other half of the day cannot be carried
     * over.
     */
    String offer_selected_time = "";
    /**
     * Selects which half of the day is loaded and shown; the response handler reads it when the
     * reply arrives and hands it to each new adapter.
     */
    int flag = 1;
    /**
     * All copied from the arguments bundle; date is overwritten with its yyyy-MM-dd form before
     * any request is made.
     */
    String docname, docimg, address, hospname, hospid, cId, date, dId;

    TextView tv_offer_no_of_slot_mrng, tv_offer_no_of_slot_evng, txt_mrngeveng_countslot;
    ImageView img_offer_weather;

    /**
     * Public no-argument constructor the framework uses when it recreates the fragment; context is
     * then filled in by onCreateView.
     */
    public OfferHospitalDoctorsSlotFragment() {
    }


    public OfferHospitalDoctorsSlotFragment(HomePageActivity context) {
        this.context = context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = (HomePageActivity) getActivity();


        // Each value comes from getArguments(), so the fragment must be created with a bundle
        // carrying these keys.
        dId = getArguments().getString("dId");
        cId = getArguments().getString("cId");
        docname = getArguments().getString("docname");
        hospname = getArguments().getString("hospname");
        hospid = getArguments().getString("hospid");
        docimg = getArguments().getString("docimg");
        address = getArguments().getString("address");
        date = getArguments().getString("date");

        // Month/day/year input becomes year-month-day output, the form both the slot request and
        // the booking form receive.
        DateFormat iuputFormat = new SimpleDateFormat("MM/dd/yyyy");
        DateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date dateObj = null;
        try {
            dateObj = iuputFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        date = outputFormat.format(dateObj);


        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_offer_hospital_doctors_slot, container, false);
        ImageView img_offer_doctor = view.findViewById(R.id.img_offer_doctor);
        TextView txt_offer_dc_name = view.findViewById(R.id.txt_offer_dc_name);
        TextView txt_offer_dc_hos_details = view.findViewById(R.id.txt_offer_dc_hos_details);

        rl_main_mrng = view.findViewById(R.id.rl_main_mrng);
        rl_small_mrng = view.findViewById(R.id.rl_small_mrng);
        rl_main_evng = view.findViewById(R.id.rl_main_evng);
        rl_small_evng = view.findViewById(R.id.rl_small_evng);
        btn_offer_boolingslot = view.findViewById(R.id.btn_offer_boolingslot);
        txt_mrngeveng_countslot = view.findViewById(R.id.txt_mrngeveng_countslot);
        img_offer_weather = view.findViewById(R.id.img_offer_weather);
        tv_offer_no_of_slot_mrng = view.findViewById(R.id.tv_offer_no_of_slot_mrng);
        tv_offer_no_of_slot_evng = view.findViewById(R.id.tv_offer_no_of_slot_evng);

        recycler_offer_doc_mrngevng_slot = view.findViewById(R.id.recycler_offer_doc_mrngevng_slot);
        // Slots are laid out five per row.
        recycler_offer_doc_mrngevng_slot.setLayoutManager(new GridLayoutManager(context, 5));


        //on Book slot Button
        btn_offer_boolingslot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Proceeds only after a slot has been tapped; note the outgoing keys differ from
                // the incoming ones (d_id and h_id instead of dId and hospid).
                if (!(offer_selected_time.equals(""))) {
                    OfferFillFormFragment offerFillFormFragment = new OfferFillFormFragment(context);
                    String fragmentBackStack = offerFillFormFragment.getClass().getName();
                    Bundle bundle = new Bundle();
                    bundle.putString("docname", docname);
                    bundle.putString("hospname", hospname);
                    bundle.putString("docimg", docimg);
                    bundle.putString("address", address);
                    bundle.putString("cId", cId);
                    bundle.putString("time", offer_selected_time);
                    bundle.putString("d_id", dId);
                    bundle.putString("h_id", hospid);
                    bundle.putString("date", date);
                    offerFillFormFragment.setArguments(bundle);
                    // Replaces this screen and records a back stack entry named after the form
                    // class, so Back returns here, where onResume resets to morning and
                    // re-fetches.
                    context.getSupportFragmentManager().beginTransaction().replace(R.id.container, offerFillFormFragment).addToBackStack(fragmentBackStack).commit();

                } else {
                    context.showToast("Please select time ");
                }
            }
        });

        //Setting doctor details
        txt_offer_dc_hos_details.setText(address);
        txt_offer_dc_name.setText(docname);
        // Circle-cropped doctor photo loaded from the docimg argument.
        Glide.with(context).load(docimg).apply(RequestOptions.circleCropTransform()).into(img_offer_doctor);

        if (context.isConnected()) {
            context.showDialog();
            OfferDoctorTimeSlotsAPI();
        } else {
            context.showToast(getString(R.string.nointernet));
        }

        // Morning tab: clears the selection, shows the morning marker and image, and sets flag to
        // 1 before the request so the reply fills morning slots.
        rl_main_mrng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                offer_selected_time = "";
                rl_small_evng.setVisibility(View.INVISIBLE);
                rl_small_mrng.setVisibility(View.VISIBLE);
                img_offer_weather.setBackground(getResources().getDrawable(R.drawable.morning));


                if (context.isConnected()) {
                    flag = 1;
                    context.showDialog();
                    OfferDoctorTimeSlotsAPI();
                } else {
                    context.showToast(getString(R.string.nointernet));
                }
            }
        });


        // Evening tab, the mirror of the morning tab with flag 2 and the evening image.
        rl_main_evng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                offer_selected_time = "";
                rl_small_mrng.setVisibility(View.INVISIBLE);
                rl_small_evng.setVisibility(View.VISIBLE);
                img_offer_weather.setBackground(getResources().getDrawable(R.drawable.evng));
                if (context.isConnected()) {
                    flag = 2;
                    context.showDialog();
                    OfferDoctorTimeSlotsAPI();
                } else {
                    context.showToast(getString(R.string.nointernet));
                }
            }
        });


        return view;
    }


    //Get Hospital Doctor Slots

    private void OfferDoctorTimeSlotsAPI() {
        String getcurrentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        // Body sent to doctor_slots has the form {"d_id": ..., "date": "yyyy-MM-dd"}.
        JSONObject object = new JSONObject();

        try {
            object.put("d_id", dId);
            object.put("date", date);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is serialised here and parsed again into a new JSONObject for the request; the
        // JSONException catch at the end covers that parse.
        final String requestBody = object.toString();

        try {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ApiUrl.OffertUrl + "doctor_slots",
                    new JSONObject(requestBody), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    // Dismisses the progress dialog the caller showed before the request, ahead of
                    // any parsing.
                    context.hideDialog();

                    //Parsing Data
                    Gson gson = new Gson();
                    // Gson maps the reply onto the slot model through its string form.
                    OfferDoctorslotpojo data = gson.fromJson(String.valueOf(response), OfferDoctorslotpojo.class);

                    // Status 1 fills the grid; any other status hides it and leaves the count
                    // labels with their earlier text.
                    if (data.status == 1) {
                        // A fresh adapter per reply takes the flag current at this moment and
                        // starts with no highlighted row.
                        OfferHospitalDocTimeSlotAdapters offerHospitalDocTimeSlotAdapters = new OfferHospitalDocTimeSlotAdapters(context, data, flag);
                        recycler_offer_doc_mrngevng_slot.setAdapter(offerHospitalDocTimeSlotAdapters);
                        recycler_offer_doc_mrngevng_slot.setVisibility(View.VISIBLE);
                        // Only the labels of the active half are updated, e.g. flag 1 with a
                        // morning count of 4 gives "4 Slots Available" and "Morning 4 Slots".
                        if (flag == 1) {
                            tv_offer_no_of_slot_mrng.setText(data.mrngSlotCount + " Slots Available");
                            txt_mrngeveng_countslot.setText("Morning " + data.mrngSlotCount + " Slots");

                        }
                        if (flag == 2) {
                            tv_offer_no_of_slot_evng.setText(data.eveningSlotCount + " Slots Available");
                            txt_mrngeveng_countslot.setText("Evening " + data.eveningSlotCount + " Slots");
                        }

                    }
                    else {
                        recycler_offer_doc_mrngevng_slot.setVisibility(View.GONE);
                    }


                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network or HTTP failure: the dialog is closed and a generic server error
                    // toast is shown.
                    context.hideDialog();
                    context.showToast(context.getResources().getString(R.string.servererror));
                }

            });
            // Request goes on the queue obtained from BaseActivity for this activity.
            BaseActivity.requestQueue(context).add(jsonObjectRequest);

        } catch (JSONException e) {
            e.printStackTrace();
            context.hideDialog();
            context.showToast(getResources().getString(R.string.servererror));
        }
    }


    /**
     * Runs each time the fragment becomes visible, including on return from the booking form, so
     * it always restores the morning view, clears the selection and re-fetches.
     */
    @Override
    public void onResume() {
        super.onResume();
        rl_small_evng.setVisibility(View.INVISIBLE);
        rl_small_mrng.setVisibility(View.VISIBLE);
        offer_selected_time = "";
        img_offer_weather.setBackground(getResources().getDrawable(R.drawable.morning));

        if (context.isConnected()) {
            flag = 1;
            context.showDialog();
            OfferDoctorTimeSlotsAPI();
        } else {
            context.showToast(getString(R.string.nointernet));
        }
    }

    //Recycler View For Timings
    private class OfferHospitalDocTimeSlotAdapters extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        HomePageActivity context;
        OfferDoctorslotpojo data;
        /**
         * Only the list that matches flag is filled; the other stays empty for the adapter's
         * lifetime.
         */
        List<OfferDoctorslotpojo.MrngSlot> listmrng = new ArrayList<>();
        List<OfferDoctorslotpojo.EveningSlot> listevng = new ArrayList<>();

        /**
         * Position of the last tapped slot; -1 means none.
         */
        int row_index;
        /**
         * Copy of the fragment's flag taken at construction, so this adapter keeps to its half
         * even if the fragment's flag changes later.
         */
        int flag;

        public OfferHospitalDocTimeSlotAdapters(HomePageActivity context, OfferDoctorslotpojo data, int flag) {
            this.context = context;
            this.data = data;
            row_index = -1;
            this.flag = flag;
            if (flag == 1) {
                listmrng.addAll(data.mrngSlot);
            }
            if (flag == 2) {
                listevng.addAll(data.eveningSlot);
            }

        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

            // Data binding inflate of one slot cell; the binding is kept in the holder for
            // onBindViewHolder.
            DocTimeslotLayoutBinding docTimeslotLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.doc_timeslot_layout, viewGroup, false);

            return new DocTimeSlotHolder(docTimeslotLayoutBinding);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof DocTimeSlotHolder) {
                final DocTimeSlotHolder docTimeSlotHolder = (DocTimeSlotHolder) holder;

                // Base colouring: status 0 makes the card enabled with line colour and black text;
                // any other status disables it and paints it red with white text.
                if (flag == 1) {
                    docTimeSlotHolder.binding.tvDocTime.setText(listmrng.get(position).time);
                    if (listmrng.get(position).status == 0) {
                        docTimeSlotHolder.binding.cardTimeview.setEnabled(true);
                        docTimeSlotHolder.binding.cardTimeview.setBackgroundColor(context.getResources().getColor(R.color.line));
                        docTimeSlotHolder.binding.tvDocTime.setTextColor(context.getResources().getColor(R.color.colorBlack));
                    } else {
                        docTimeSlotHolder.binding.cardTimeview.setEnabled(false);
                        docTimeSlotHolder.binding.cardTimeview.setBackgroundColor(context.getResources().getColor(R.color.red));
                        docTimeSlotHolder.binding.tvDocTime.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    }
                }
                if (flag == 2) {
                    docTimeSlotHolder.binding.tvDocTime.setText(listevng.get(position).time);
                    if (listevng.get(position).status == 0) {
                        docTimeSlotHolder.binding.cardTimeview.setEnabled(true);
                        docTimeSlotHolder.binding.cardTimeview.setBackgroundColor(context.getResources().getColor(R.color.line));
                        docTimeSlotHolder.binding.tvDocTime.setTextColor(context.getResources().getColor(R.color.colorBlack));
                    } else {
                        docTimeSlotHolder.binding.cardTimeview.setEnabled(false);
                        docTimeSlotHolder.binding.cardTimeview.setBackgroundColor(context.getResources().getColor(R.color.red));
                        docTimeSlotHolder.binding.tvDocTime.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    }
                }

                // The listener captures this position and writes the fragment's
                // offer_selected_time through the enclosing instance; a disabled card does not
                // deliver clicks, so only status 0 slots can be chosen.
                docTimeSlotHolder.binding.cardTimeview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        row_index = position;
                        if (flag == 1) {
                            offer_selected_time = listmrng.get(position).time;
                        }
                        if (flag == 2) {
                            offer_selected_time = listevng.get(position).time;
                        }
                        // Rebinds every row so the earlier highlight is cleared and only the new
                        // row_index is drawn selected.
                        notifyDataSetChanged();
                    }
                });


                // Highlight pass after base colouring: the tapped status 0 slot gets the accept
                // colour with white text, other status 0 slots are set back to line colour and
                // black, and other slots keep their red from above.
                if (flag == 1) {
                    if (position == row_index && listmrng.get(position).status == 0) {
                        docTimeSlotHolder.binding.cardTimeview.setBackgroundColor(context.getResources().getColor(R.color.accept));
                        docTimeSlotHolder.binding.tvDocTime.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    } else {
                        if (listmrng.get(position).status == 0) {
                            docTimeSlotHolder.binding.cardTimeview.setBackgroundColor(context.getResources().getColor(R.color.line));
                            docTimeSlotHolder.binding.tvDocTime.setTextColor(context.getResources().getColor(R.color.colorBlack));
                        }

                    }
                }
                if (flag == 2) {
                    if (position == row_index && listevng.get(position).status == 0) {
                        docTimeSlotHolder.binding.cardTimeview.setBackgroundColor(context.getResources().getColor(R.color.accept));
                        docTimeSlotHolder.binding.tvDocTime.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    } else {
                        if (listevng.get(position).status == 0) {
                            docTimeSlotHolder.binding.cardTimeview.setBackgroundColor(context.getResources().getColor(R.color.line));
                            docTimeSlotHolder.binding.tvDocTime.setTextColor(context.getResources().getColor(R.color.colorBlack));
                        }
                    }
                }


            }
        }

        @Override
        public int getItemCount() {
            // Count follows flag; any value other than 1 or 2 gives an empty grid.
            if (flag == 1) {
                return listmrng.size();
            }
            if (flag == 2) {
                return listevng.size();
            } else {
                return 0;
            }
        }

        /**
         * Each position gets its own view type, so a holder is only ever rebound for the position
         * it was created for.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }


        //View holder
        private class DocTimeSlotHolder extends RecyclerView.ViewHolder {
            /**
             * Generated binding giving the holder access to cardTimeview and tvDocTime.
             */
            DocTimeslotLayoutBinding binding;

            public DocTimeSlotHolder(DocTimeslotLayoutBinding docTimeslotLayoutBinding) {
                super(docTimeslotLayoutBinding.getRoot());
                binding = docTimeslotLayoutBinding;
            }
        }
    }
}
