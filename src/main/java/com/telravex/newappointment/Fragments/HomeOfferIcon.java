/*
 * Lists offers for the stored city in a single-column list. onCreateView reads the city from the
 * host activity's manager. When connected, it shows the progress dialog and calls
 * offershospitalListAPI, which POSTs the city to the offer list endpoint through the Volley queue
 * from BaseActivity. The reply is parsed with Gson: status 1 fills the list through
 * HomeOfferHospAdapter, and any other status hides the list and shows the server's message. Every
 * outcome (success, error or a JSON failure) hides the dialog.
 */
package com.telravex.newappointment.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.telravex.newappointment.APIS.ApiUrl;
import com.telravex.newappointment.ActivityDirectory.BaseActivity;
import com.telravex.newappointment.ActivityDirectory.HomePageActivity;
import com.telravex.newappointment.Adapters.HomeOfferHospAdapter;
import com.telravex.newappointment.Models.HomeOfferListPojo;
import com.telravex.newappointment.R;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeOfferIcon extends Fragment {

    public HomeOfferIcon(HomePageActivity homePageActivity) {
        this.context = homePageActivity;
    }

    public HomeOfferIcon() {
    }

    HomePageActivity context;
    RecyclerView offerhosp_recyclerview;
    String city,lati,longi;

    TextView homeofr_txt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // getActivity replaces any activity passed to the constructor, so the fragment also works
        // after being recreated with the no-argument constructor.
        context = (HomePageActivity) getActivity();
        city = context.manager.getSingleField("city");
        lati = context.manager.getSingleField("lat");
        longi = context.manager.getSingleField("lng");

        View view =  inflater.inflate(R.layout.fragment_home_offer_icon, container, false);
        offerhosp_recyclerview = view.findViewById(R.id.offerhosp_recyclerview);
        homeofr_txt = view.findViewById(R.id.homeofr_txt);
        // One column makes each offer a full-width row.
        offerhosp_recyclerview.setLayoutManager(new GridLayoutManager(context,1));

        if(context.isConnected()){
            context.showDialog();
            //Offer Hospital List API
            offershospitalListAPI();
        }else{
            context.showToast(getString(R.string.nointernet));
        }

        return view;
    }

    private void offershospitalListAPI(){
        JSONObject js = new JSONObject();
        try {
            js.put("city",city);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Serialising and reparsing yields the JSONObject that Volley takes. A parse failure jumps
        // to the final catch, which hides the dialog and shows a toast.
        String request_body = js.toString();
        try {
            JSONObject jsonObject = new JSONObject(request_body);
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, ApiUrl.OffertUrl + "offer_list", jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // The dialog is hidden before parsing, so it goes away whatever the
                            // status turns out to be.
                            context.hideDialog();
                            Gson gson = new Gson();
                            HomeOfferListPojo hospcatlist = gson.fromJson(String.valueOf(response), HomeOfferListPojo.class);
                            // Only status 1 counts as success. The list and the message view are
                            // toggled so that exactly one of them is visible.
                            if (hospcatlist.status == 1) {
                                HomeOfferHospAdapter hosp_adapter = new HomeOfferHospAdapter(context, hospcatlist);
                                offerhosp_recyclerview.setAdapter(hosp_adapter);
                                offerhosp_recyclerview.setVisibility(View.VISIBLE);
                                homeofr_txt.setVisibility(View.GONE);
                            } else {
                                offerhosp_recyclerview.setVisibility(View.GONE);
                                homeofr_txt.setVisibility(View.VISIBLE);
                                homeofr_txt.setText(hospcatlist.message);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network or HTTP errors leave both views as they were and only show a generic
                    // server-error toast.
                    context.hideDialog();
                    context.showToast(context.getResources().getString(R.string.servererror));
                }
            });
            RequestQueue requestQueue = BaseActivity.requestQueue(context);
            requestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
            context.hideDialog();
            context.showToast(getResources().getString(R.string.servererror));
        }
    }




}
