/*
 * Shows one doctor's booking screen and hands a chosen appointment to FillFormFragment. The header
 * comes from the arguments, and the user picks a purpose of visit, a date and a time. On creation
 * and again on each resume, two POST requests run. follow_up_enable decides whether the follow-up
 * choice is shown, and doctor_slots_available, sent with today's date, fills the horizontal date
 * strip through HospitalDocDateSlotAdapters. That adapter is handed the morning and evening grids,
 * labels and containers. The book button reads the chosen time and date from the static fields
 * selectedtime and selectedDte and only proceeds once a purpose and a time are set.
 */
package com.telravex.newappointment.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.telravex.newappointment.APIS.ApiUrl;
import com.telravex.newappointment.ActivityDirectory.BaseActivity;
import com.telravex.newappointment.ActivityDirectory.HomePageActivity;
import com.telravex.newappointment.Adapters.HospitalDocDateSlotAdapters;
import com.telravex.newappointment.Models.Doctorslotpojo;
import com.telravex.newappointment.Models.StatusMessagePojo;
import com.telravex.newappointment.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class HospitalDoctorsDetailsFragment extends Fragment {

    HomePageActivity context;
    /**
     * Values taken from the arguments; all seven are passed on to FillFormFragment, and three of
     * them also fill the header.
     */
    String docname,hospname,docimg,address,cfee,dId,hospid;
    Button btn_boolingslot;
    RecyclerView recycler_doctorslot,recycler_doctormrngtimeslot,recycler_doctorevengtimeslot;
    /**
     * Static, so it is shared by every instance and outlives a single fragment; "0" means no time
     * has been chosen, and the book button compares against it.
     */
    public static String selectedtime="0";
    /**
     * Null until set elsewhere; forwarded unchecked as the "date" argument.
     */
    public static String selectedDte;
    TextView tv_dateserlected,txt_mrng_countslot,tv_purposofvisit,txt_eveng_countslot;
    LinearLayout ll_mrng_slot,ll_eveng_slot;
    NestedScrollView nestscroll;
    RadioGroup radioGroup;

    RadioButton rb_followup;
    /**
     * Empty means no purpose of visit was chosen; the book button refuses to continue until the
     * radio listener sets it.
     */
    String procedure = "";
    public HospitalDoctorsDetailsFragment(HomePageActivity context) {
        this.context = context;
    }

    public HospitalDoctorsDetailsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reassigned from the host activity so the no-argument constructor path also has a
        // context.
        context = (HomePageActivity) getActivity();
        // Inflate the layout for this fragment
        dId = getArguments().getString("dId");
        docname = getArguments().getString("docname");
        hospname = getArguments().getString("hospname");
        hospid = getArguments().getString("hospid");
        docimg = getArguments().getString("docimg");
        address = getArguments().getString("address");
        cfee = getArguments().getString("cfee");

        View rootview = inflater.inflate(R.layout.fragment_hospital_doctors_details, container, false);

        ImageView img_doctor = rootview.findViewById(R.id.img_doctor);
        TextView txt_dc_name = rootview.findViewById(R.id.txt_dc_name);
        TextView txt_dc_hos_details = rootview.findViewById(R.id.txt_dc_hos_details);
        tv_dateserlected = rootview.findViewById(R.id.tv_dateserlected);
        txt_mrng_countslot = rootview.findViewById(R.id.txt_mrng_countslot);
        nestscroll = rootview.findViewById(R.id.nestscroll);
        ll_mrng_slot = rootview.findViewById(R.id.ll_mrng_slot);
        tv_purposofvisit = rootview.findViewById(R.id.tv_purposofvisit);
        txt_eveng_countslot = rootview.findViewById(R.id.txt_eveng_countslot);
        ll_eveng_slot = rootview.findViewById(R.id.ll_eveng_slot);

        radioGroup = rootview.findViewById(R.id.radioGroup);
        rb_followup = rootview.findViewById(R.id.rb_followup);

        // to check purpose of visit
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each radio id maps to the label sent as "procedure": rb_cons gives "New OP", for
                // example. Turning the prompt back to the accept colour clears the red warning the
                // book button may have set.
                if (checkedId == R.id.rb_followup){
                    procedure = "Follow Up";
                    tv_purposofvisit.setTextColor(getResources().getColor(R.color.accept));
                }
                if (checkedId==R.id.rb_cons){
                    procedure = "New OP";
                    tv_purposofvisit.setTextColor(getResources().getColor(R.color.accept));
                }
                if (checkedId == R.id.rb_videocall){
                    procedure = "Video Call";
                    tv_purposofvisit.setTextColor(getResources().getColor(R.color.accept));
                }
            }
        });

        txt_dc_hos_details.setText(address);
        txt_dc_name.setText(docname);
        // The doctor image is loaded from the docimg argument and cropped to a circle.
        Glide.with(context)
                .load(docimg)
                .apply(RequestOptions.circleCropTransform())
                .into(img_doctor);

        recycler_doctorslot = rootview.findViewById(R.id.recycler_doctorslot);
        btn_boolingslot = rootview.findViewById(R.id.btn_boolingslot);
        // Dates scroll sideways in one row, while the two time grids below each show five slots
        // per row.
        recycler_doctorslot.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false));


        recycler_doctormrngtimeslot = rootview.findViewById(R.id.recycler_doctormrngtimeslot);
        recycler_doctormrngtimeslot.setLayoutManager(new GridLayoutManager(context,5));

        recycler_doctorevengtimeslot = rootview.findViewById(R.id.recycler_doctorevengtimeslot);
        recycler_doctorevengtimeslot.setLayoutManager(new GridLayoutManager(context,5));

        btn_boolingslot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String gettime = selectedtime;
                String getDte = selectedDte;

                // Without a purpose, the prompt turns red and the scroll view jumps to the top so
                // the unanswered question is visible.
                if (procedure==""){
                    tv_purposofvisit.setTextColor(getResources().getColor(R.color.red));
                    nestscroll.fullScroll(ScrollView.FOCUS_UP);
                }else {


                    // The purpose is checked first, then the time; a date is not checked before
                    // moving on.
                    if (gettime != "0") {
                        FillFormFragment fillFormFragment = new FillFormFragment(context);
                        // The back-stack entry is named after FillFormFragment's class; pressing
                        // back pops it and returns to this screen.
                        String backTag = fillFormFragment.getClass().getName();


                        // Ten values go to the form under these keys, including the date and time
                        // read from the static fields at click time.
                        Bundle args = new Bundle();
                        args.putString("docname", docname);
                        args.putString("hospname", hospname);
                        args.putString("docimg", docimg);
                        args.putString("address", address);
                        args.putString("date", getDte);
                        args.putString("time", gettime);
                        args.putString("procedure", procedure);
                        args.putString("d_id", dId);
                        args.putString("h_id", hospid);
                        args.putString("consultation_fee", cfee);
                        fillFormFragment.setArguments(args);

                        context.getSupportFragmentManager().beginTransaction()
                                .replace(R.id.container, fillFormFragment).addToBackStack(backTag).commit();
                    } else {
                        Toast.makeText(context, "Please select time", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // One dialog covers two requests; each response or error calls hideDialog, so whichever
        // finishes first hides it.
        if (context.isConnected()){
        context.showDialog();
            FollowUpEnableApi();
            DoctorTimeSlotsAPI();
        }else {
            context.showToast(getString(R.string.nointernet));
        }

        return rootview;
    }

    /**
     * Posts d_id plus the stored "uid" as user_id. Status 1 shows the follow-up radio button; any
     * other status hides it.
     */
    private void FollowUpEnableApi() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("d_id",dId);
            jsonObject.put("user_id",context.manager.getSingleField("uid"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        try {
            // A JSONException while building the body is only logged. The re-parse here is what
            // routes failures to the catch, which hides the dialog and shows the server error.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ApiUrl.HospitalDetailsUrl+"follow_up_enable", new JSONObject(json), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    context.hideDialog();
                    Gson gson = new Gson();
                    StatusMessagePojo statusMessagePojo = gson.fromJson(String.valueOf(response),StatusMessagePojo.class);

                    if (statusMessagePojo.status==1){
                        rb_followup.setVisibility(View.VISIBLE);
                    }else {
                        rb_followup.setVisibility(View.GONE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    context.hideDialog();
                    context.showToast(context.getResources().getString(R.string.servererror));
                }
            });
            RequestQueue queue = BaseActivity.requestQueue(context);
            queue.add(jsonObjectRequest);
        } catch (JSONException e) {
            e.printStackTrace();
            context.hideDialog();
            context.showToast(getResources().getString(R.string.servererror));
        }
    }

    private void DoctorTimeSlotsAPI() {
        // Today's date is formatted as yyyy-MM-dd in the device's default time zone and locale,
        // and sent as the starting date for slot availability.
        Date date = new Date();
        SimpleDateFormat dateFormat1=new SimpleDateFormat("yyyy-MM-dd");

        String strDate1 = dateFormat1.format(date);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("d_id",dId);
            jsonObject.put("date",strDate1);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        try {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ApiUrl.HospitalDetailsUrl+"doctor_slots_available", new JSONObject(json), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    context.hideDialog();
                    Gson gson = new Gson();
                    Doctorslotpojo doctorslotpojo = gson.fromJson(String.valueOf(response),Doctorslotpojo.class);
                    // On status 1, the adapter receives the whole reply along with the time grids,
                    // the selected-date label, the slot counts and the morning and evening
                    // containers; this fragment sets nothing on those views itself.
                    if (doctorslotpojo.status == 1){
                        HospitalDocDateSlotAdapters adapters = new HospitalDocDateSlotAdapters(context,doctorslotpojo,dId,hospid,recycler_doctorevengtimeslot,recycler_doctormrngtimeslot,tv_dateserlected,
                                txt_mrng_countslot,ll_mrng_slot,txt_eveng_countslot,ll_eveng_slot);
                        recycler_doctorslot.setAdapter(adapters);
                    }else {
                        // Any other status hides only the date strip; the time-slot areas keep
                        // their layout state.
                        recycler_doctorslot.setVisibility(View.GONE);
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    context.hideDialog();
                    context.showToast(context.getResources().getString(R.string.servererror));
                }
            });
            RequestQueue queue = BaseActivity.requestQueue(context);
            queue.add(jsonObjectRequest);
        } catch (JSONException e) {
            e.printStackTrace();
            context.hideDialog();
            context.showToast(getResources().getString(R.string.servererror));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (context.isConnected()){
            context.showDialog();
            FollowUpEnableApi();
            DoctorTimeSlotsAPI();
        }else {
            context.showToast(getString(R.string.nointernet));
        }


    }
}
