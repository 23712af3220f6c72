/*
 * Lists the user's appointment bookings in a one-column grid. The list is fetched from the booking
 * list endpoint when the view is created and again on every pause. A status 1 reply fills the list
 * through a BookingListAdapter; any other status hides the list and shows the server's message in
 * its place. On resume it calls the static listeners of the login and call fragments, when set, to
 * disconnect and unpublish.
 */
package com.telravex.newappointment.Fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.telravex.newappointment.APIS.ApiUrl;
import com.telravex.newappointment.ActivityDirectory.BaseActivity;
import com.telravex.newappointment.ActivityDirectory.HomePageActivity;
import com.telravex.newappointment.ActivityDirectory.videocallutils.CallFragment;
import com.telravex.newappointment.ActivityDirectory.videocallutils.LoginFragment;
import com.telravex.newappointment.Adapters.BookingListAdapter;
import com.telravex.newappointment.Models.AppointmentBookingListPojo;
import com.telravex.newappointment.R;

import org.json.JSONException;
import org.json.JSONObject;

public class BookingFragment extends Fragment {
    String city, lati, longi;
    RecyclerView recycler_bookinglist;
    TextView booking_txt;
    HomePageActivity context;

    /**
     * Sets the activity, which onCreateView overwrites with getActivity.
     */
    public BookingFragment(HomePageActivity context) {

        this.context = context;
    }

    public BookingFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be a HomePageActivity, or the cast throws.
        context = (HomePageActivity) getActivity();
        city = context.manager.getSingleField("city");
        lati = context.manager.getSingleField("lat");
        longi = context.manager.getSingleField("lng");
        View view = inflater.inflate(R.layout.fragment_booking, container, false);
        recycler_bookinglist = view.findViewById(R.id.recycler_bookinglist);
        booking_txt = view.findViewById(R.id.booking_txt);
        // A grid with one span lays the rows out as a single column.
        recycler_bookinglist.setLayoutManager(new GridLayoutManager(context, 1));
        if (context.isConnected()) {
            context.showDialog();
            BookingListAPI();
        } else {
            context.showToast(getString(R.string.nointernet));
        }
        return view;
    }

    /**
     * Posts the stored user id with latitude and longitude both sent as "0". Callers show the
     * progress dialog first, because the reply, the error listener and a JSON failure all hide it.
     */
    public void BookingListAPI() {
        Log.e("-----0000--", context.manager.getSingleField("uid"));
        JSONObject js = new JSONObject();
        try {
            js.put("user_id", context.manager.getSingleField("uid"));
            js.put("latitude", "0");
            js.put("longitude", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String request = js.toString();
        try {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ApiUrl.AppointmentUrl + "booking_list", new JSONObject(request), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    context.hideDialog();
                    Gson gson = new Gson();
                    AppointmentBookingListPojo data = gson.fromJson(String.valueOf(response), AppointmentBookingListPojo.class);
                    // Only status 1 counts as success; 0 or any other value takes the message
                    // branch.
                    if (data.status.intValue() == 1) {
                        // The adapter also receives this fragment.
                        BookingListAdapter bookingListAdapter = new BookingListAdapter(context, data, BookingFragment.this);
                        recycler_bookinglist.setAdapter(bookingListAdapter);
                        recycler_bookinglist.setVisibility(View.VISIBLE);
                        booking_txt.setVisibility(View.GONE);
                    } else {
                        recycler_bookinglist.setVisibility(View.GONE);
                        booking_txt.setVisibility(View.VISIBLE);
                        booking_txt.setText(data.message);
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    context.hideDialog();
                    // On a network error the list and the text stay as they were, and a toast is
                    // shown.
                    context.showToast(context.getResources().getString(R.string.servererror));
                }
            });
            BaseActivity.requestQueue(context).add(jsonObjectRequest);
        } catch (JSONException e) {
            e.printStackTrace();
            context.hideDialog();
            context.showToast(getResources().getString(R.string.servererror));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every pause sends a new request, so leaving the screen still shows the progress dialog
        // and refreshes the list; when offline a toast is shown instead.
        if (context.isConnected()) {
            context.showDialog();
            BookingListAPI();
        } else {
            context.showToast(getString(R.string.nointernet));
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // The listeners are static, so this reaches whichever login or call fragment last set one;
        // each call is skipped when none is set.
        if (LoginFragment.mListener!=null){
            LoginFragment.mListener.onDisconnectRequest();
        }
        if (CallFragment.mListener!=null){
            CallFragment.mListener.onUnpublishRequest(true);
        }
    }
}
