/*
 * Lists hospitals in a two-column grid from a city-based list endpoint. The constructor keeps the
 * HomePageActivity, which serves as context and supplies the connectivity check, progress dialog,
 * toasts, stored session fields and request queue. onCreateView builds the grid and, when online,
 * shows the dialog and calls hospitalListAPI. hospitalListAPI is static and gets its URL and views
 * as parameters, so other classes in the package can reuse it with a different endpoint. Both of
 * its listeners hide the dialog; only the response decides whether the list or the message text is
 * visible.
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
import com.telravex.newappointment.Adapters.HospAdapter;
import com.telravex.newappointment.Models.HospListPojo;
import com.telravex.newappointment.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All hospitals of the stored city in a two-column grid; a row opens the hospital's details. The
 * server's message is shown in place of the list when there is nothing to list.
 */
public class ShowMoreHospFragment extends Fragment {

    /**
     * The activity has to be passed in because every network and UI helper used here is called on
     * it.
     */
    public ShowMoreHospFragment(HomePageActivity homePageActivity) {
        this.context = homePageActivity;
    }

    HomePageActivity context;
    RecyclerView showmorehosp_recyclerview;
    TextView showmorehosp_txt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_show_more_hosp, container, false);
        showmorehosp_recyclerview = view.findViewById(R.id.showmorehosp_recyclerview);
        showmorehosp_txt = view.findViewById(R.id.showmorehosp_txt);
        // Two columns per row; HospAdapter supplies the cells.
        showmorehosp_recyclerview.setLayoutManager(new GridLayoutManager(context, 2));

        // Offline, no request is made and no dialog is shown, so the grid stays empty and the
        // message text keeps its layout state.
        if (context.isConnected()) {
            context.showDialog();
            // The see-more endpoint is appended to BaseUrl here; the helper takes the full URL.
            hospitalListAPI(context, ApiUrl.BaseUrl + ApiUrl.seemore_hospital_list, showmorehosp_recyclerview, showmorehosp_txt);
        } else {
            context.showToast(getString(R.string.nointernet));
        }
        return view;
    }

    /**
     * Posts the stored city and coordinates to a hospital list endpoint. A status of 1 fills the
     * list with HospAdapter; any other status hides it and shows the server's message instead.
     */
    static void hospitalListAPI(final HomePageActivity context, String url, final RecyclerView recyclerView, final TextView messageText) {
        JSONObject js = new JSONObject();
        try {
            // City, latitude and longitude come from the stored session keys "city", "lat" and
            // "lng", as saved there.
            js.put("city", context.manager.getSingleField("city"));
            js.put("latitude", context.manager.getSingleField("lat"));
            js.put("longitude", context.manager.getSingleField("lng"));
        } catch (JSONException e) {
            // A failed put is only printed; the request is still sent.
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, js,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        context.hideDialog();
                        HospListPojo hospListPojo = new Gson().fromJson(String.valueOf(response), HospListPojo.class);
                        // Status 1 both sets the adapter and makes the grid visible, in case an
                        // earlier response had hidden it.
                        if (hospListPojo.status == 1) {
                            recyclerView.setAdapter(new HospAdapter(context, hospListPojo));
                            recyclerView.setVisibility(View.VISIBLE);
                            messageText.setVisibility(View.GONE);
                        } else {
                            // Any other status hides the grid, so an earlier list does not stay on
                            // screen under the message.
                            recyclerView.setVisibility(View.GONE);
                            messageText.setVisibility(View.VISIBLE);
                            messageText.setText(hospListPojo.message);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error leaves both views as they were and only reports the failure.
                context.hideDialog();
                context.showToast(context.getResources().getString(R.string.servererror));
            }
        });
        // Requests go through the shared queue from BaseActivity, keyed by the activity.
        RequestQueue requestQueue = BaseActivity.requestQueue(context);
        requestQueue.add(request);
    }
}
