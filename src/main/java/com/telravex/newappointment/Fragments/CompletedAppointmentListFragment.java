/*
 * Lists the completed appointments for the stored user id, or shows the server's message in place
 * of the list. When the fragment's view is created, it takes the host HomePageActivity, inflates
 * the layout and checks connectivity. Online, it opens a progress dialog and calls BookingListAPI.
 * That method posts the id to completed_booking_list and fills a DoneBookingListAdapter from the
 * parsed reply. The dialog is hidden on the success path, on the Volley error path and when
 * building the request fails, so one call leaves no dialog open.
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
import com.telravex.newappointment.Adapters.DoneBookingListAdapter;
import com.telravex.newappointment.Models.DoneBookingListPojo;
import com.telravex.newappointment.R;

import org.json.JSONException;
import org.json.JSONObject;

public class CompletedAppointmentListFragment extends Fragment {

    /**
     * HomePageActivity supplying the manager, dialog, toast and connectivity helpers; reset from
     * getActivity() when the view is created.
     */
    HomePageActivity context;
    RecyclerView recycler_bookinglist_done;
    String city,lati,longi;
    /**
     * Becomes visible only when the server reports a status other than 1, carrying the server's
     * message text.
     */
    TextView bookingcomplete_txt;


    /**
     * Whatever is stored here is overwritten in onCreateView, so restored instances built with the
     * empty constructor behave alike.
     */
    public CompletedAppointmentListFragment(HomePageActivity homePageActivity) {
        context = homePageActivity;
    }

    /**
     * Required by the framework, which re-instantiates fragments reflectively without arguments.
     */
    public CompletedAppointmentListFragment() {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ClassCastException if attached to anything other than HomePageActivity.
        context = (HomePageActivity) getActivity();
        city = context.manager.getSingleField("city");
        lati = context.manager.getSingleField("lat");
        longi = context.manager.getSingleField("lng");
        View view = inflater.inflate(R.layout.fragment_completed_appointment_list, container, false);

        recycler_bookinglist_done = view.findViewById(R.id.recycler_bookinglist_done);
        bookingcomplete_txt = view.findViewById(R.id.bookingcomplete_txt);
        // Span count 1 makes the grid a plain single-column list.
        recycler_bookinglist_done.setLayoutManager(new GridLayoutManager(context, 1));


        // Without a connection the request is skipped, and only a toast appears.
        if (context.isConnected()) {
            context.showDialog();
            BookingListAPI();
        } else {
            context.showToast(getString(R.string.nointernet));
        }
        return view;
    }

    /**
     * Queues the request and returns without waiting; the listeners run when Volley delivers the
     * reply.
     */
    public void BookingListAPI() {
        JSONObject object = new JSONObject();
        try {
            object.put("user_id", context.manager.getSingleField("uid"));
            // Latitude and longitude are always posted as "0".
            object.put("latitude", "0");
            object.put("longitude", "0");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String requestBody = object.toString();
        try {
            // Round-tripping the body through a string means a JSONException here prevents queuing
            // and is handled by the outer catch.
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, ApiUrl.AppointmentUrl + "completed_booking_list", new JSONObject(requestBody), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    context.hideDialog();

                    // The whole reply is mapped by Gson; with status 1 the pojo feeds the adapter,
                    // and with any other value, e.g. 0, its message replaces the list.
                    DoneBookingListPojo pojo = new Gson().fromJson(String.valueOf(response), DoneBookingListPojo.class);
                    if (pojo.status == 1) {
                        DoneBookingListAdapter doneBookingListAdapter = new DoneBookingListAdapter(context, pojo);
                        recycler_bookinglist_done.setAdapter(doneBookingListAdapter);
                        recycler_bookinglist_done.setVisibility(View.VISIBLE);
                        bookingcomplete_txt.setVisibility(View.GONE);


                    } else {
                        recycler_bookinglist_done.setVisibility(View.GONE);
                        bookingcomplete_txt.setVisibility(View.VISIBLE);
                        bookingcomplete_txt.setText(pojo.message);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    context.hideDialog();
                    // One generic server-error toast covers every Volley failure, including
                    // timeouts and non-2xx replies.
                    context.showToast(context.getResources().getString(R.string.servererror));
                }
            });
            RequestQueue requestQueue = BaseActivity.requestQueue(context);
            requestQueue.add(jsonObjReq);

        } catch (JSONException e) {
            e.printStackTrace();
            // The request never reached the queue, so the dialog opened before the call is closed
            // here.
            context.hideDialog();
            context.showToast(getResources().getString(R.string.servererror));
        }
    }
}
