/*
 * Shows the canceled appointments for the user id stored under "uid" in a one-column RecyclerView,
 * or the server's message when the list call does not succeed. onCreateView takes the host
 * HomePageActivity, reads stored fields from its manager and builds the views. If the device is
 * connected, it shows a progress dialog and calls BookingListAPI. That method posts to the
 * cancel_booking_list endpoint through the queue from BaseActivity, and its Volley callbacks later
 * switch between the list and the text view. Each outcome (success, Volley error or body parse
 * failure) hides the dialog opened before the call.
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
import com.telravex.newappointment.Adapters.CanceledListAdapter;
import com.telravex.newappointment.Models.CanceledBookingListPojo;
import com.telravex.newappointment.R;

import org.json.JSONException;
import org.json.JSONObject;

public class CanceledAppointmentListFragment extends Fragment {

    /**
     * Host activity, used for its manager store, connectivity check, dialog, toasts and as the
     * Android context; onCreateView reassigns it, so it is set whichever constructor built the
     * fragment.
     */
    HomePageActivity context;
    RecyclerView recycler_bookinglist_canceled;
    String city,lati,longi;
    /**
     * Shown with the server's message whenever the response status is not 1.
     */
    TextView bookingcancel_txt;


    /**
     * The stored activity is replaced by getActivity() in onCreateView, so this behaves the same
     * as the empty constructor.
     */
    public CanceledAppointmentListFragment(HomePageActivity homePageActivity) {
        context = homePageActivity;
    }

    /**
     * Android re-creates fragments through a public no-argument constructor, for example after a
     * configuration change.
     */
    public CanceledAppointmentListFragment() {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast assumes the host is a HomePageActivity; any other host throws
        // ClassCastException here.
        context = (HomePageActivity) getActivity();
        city = context.manager.getSingleField("city");
        lati = context.manager.getSingleField("lat");
        longi = context.manager.getSingleField("lng");
        View view = inflater.inflate(R.layout.fragment_canceled_appointment_list, container, false);

        recycler_bookinglist_canceled = view.findViewById(R.id.recycler_bookinglist_canceled);
        bookingcancel_txt = view.findViewById(R.id.bookingcancel_txt);
        // A grid with span count 1 lays items out as a single vertical column.
        recycler_bookinglist_canceled.setLayoutManager(new GridLayoutManager(context, 1));


        // Offline, no request is sent and no dialog is opened, so the list stays empty.
        if (context.isConnected()) {
            context.showDialog();
            BookingListAPI();
        } else {
            context.showToast(getString(R.string.nointernet));
        }
        return view;
    }

    /**
     * Builds the JSON body, queues an asynchronous POST and returns at once; the listeners below
     * run later on Volley's delivery thread, the main thread by default.
     */
    public void BookingListAPI() {
        JSONObject object = new JSONObject();
        try {
            object.put("user_id", context.manager.getSingleField("uid"));
            // The coordinates go out as the string "0" whatever position was stored.
            object.put("latitude", "0");
            object.put("longitude", "0");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String requestBody = object.toString();
        try {
            // The body is turned into a string and parsed back into the JSONObject that Volley
            // posts; if that parse fails, nothing is queued and control jumps to the final catch.
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, ApiUrl.AppointmentUrl + "cancel_booking_list", new JSONObject(requestBody), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    context.hideDialog();

                    // Gson maps the response onto the pojo by field name: {"status":1,...} fills a
                    // new adapter, while {"status":0,"message":"..."} hides the list and shows
                    // that message.
                    CanceledBookingListPojo pojo = new Gson().fromJson(String.valueOf(response), CanceledBookingListPojo.class);
                    if (pojo.status == 1) {
                        CanceledListAdapter canceledListAdapter = new CanceledListAdapter(context, pojo);
                        recycler_bookinglist_canceled.setAdapter(canceledListAdapter);
                        recycler_bookinglist_canceled.setVisibility(View.VISIBLE);
                        bookingcancel_txt.setVisibility(View.GONE);


                    } else {
                        recycler_bookinglist_canceled.setVisibility(View.GONE);
                        bookingcancel_txt.setVisibility(View.VISIBLE);
                        bookingcancel_txt.setText(pojo.message);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    context.hideDialog();
                    // Timeouts, network failures, HTTP error statuses and unparseable bodies all
                    // end here with one generic toast.
                    context.showToast(context.getResources().getString(R.string.servererror));
                }
            });
            RequestQueue requestQueue = BaseActivity.requestQueue(context);
            requestQueue.add(jsonObjReq);

        } catch (JSONException e) {
            e.printStackTrace();
            // No callback will run for a request that was never queued, so the dialog must be
            // closed here.
            context.hideDialog();
            context.showToast(getResources().getString(R.string.servererror));
        }
    }
}
