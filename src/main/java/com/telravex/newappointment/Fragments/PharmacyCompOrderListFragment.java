/*
 * Shows the current user's completed pharmacy orders. onCreateView binds the list and the
 * empty-state text, then, when online, opens the progress dialog and calls
 * pharmacyCompOrderListAPI. That method posts the user id to PharmacyUrl + "completedlist". On
 * status 1 it fills the list with PharmacyCompOrderListAdapter; otherwise it hides the list and
 * shows the server's message instead.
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
import com.telravex.newappointment.Adapters.PharmacyCompOrderListAdapter;
import com.telravex.newappointment.Models.PharmacyCompOrderListPojo;
import com.telravex.newappointment.R;

import org.json.JSONException;
import org.json.JSONObject;

public class PharmacyCompOrderListFragment extends Fragment {

    RecyclerView pharmacy_comporderlistrecyclerview;
    TextView pharmacy_no_comporderlist_txt;
    /**
     * Always replaced in onCreateView by the host activity.
     */
    HomePageActivity context;
    public PharmacyCompOrderListFragment() {
    }

    public PharmacyCompOrderListFragment(HomePageActivity context) {
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity must be a HomePageActivity, or this cast throws ClassCastException.
        context = (HomePageActivity) getActivity();
        View view =  inflater.inflate(R.layout.fragment_pharmacy_comp_order_list, container, false);
        pharmacy_comporderlistrecyclerview = view.findViewById(R.id.pharmacy_comporderlistrecyclerview);
        pharmacy_no_comporderlist_txt = view.findViewById(R.id.pharmacy_no_comporderlist_txt);
        pharmacy_comporderlistrecyclerview.setLayoutManager(new GridLayoutManager(context,1));
        // Offline, only a toast is shown and both views keep their layout visibility.
        if (context.isConnected())
        {
            context.showDialog();
            pharmacyCompOrderListAPI();
        }
        else
        {
            context.showToast(getString(R.string.nointernet));
        }



        return view;
    }
    private void pharmacyCompOrderListAPI()
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id",context.manager.getSingleField("uid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is turned into a string and parsed again for the request. The JSONException
        // catch below covers that parse.
        String mRequestBody = jsonObject.toString();
        try {
            JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST, ApiUrl.PharmacyUrl+"completedlist", new JSONObject(mRequestBody), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    context.hideDialog();
                    PharmacyCompOrderListPojo pharmacyCompOrderListPojo = new Gson().fromJson(String.valueOf(response), PharmacyCompOrderListPojo.class);
                    // Status 1 swaps the empty-state text for the list. Any other status hides the
                    // list and shows the server's message in the text view.
                    if (pharmacyCompOrderListPojo.status == 1)
                    {
                        PharmacyCompOrderListAdapter orderListAdapter= new PharmacyCompOrderListAdapter(context,pharmacyCompOrderListPojo);
                        pharmacy_comporderlistrecyclerview.setVisibility(View.VISIBLE);
                        pharmacy_no_comporderlist_txt.setVisibility(View.GONE);
                        pharmacy_comporderlistrecyclerview.setAdapter(orderListAdapter);

                    }
                    else
                    {
                        pharmacy_comporderlistrecyclerview.setVisibility(View.GONE);
                        pharmacy_no_comporderlist_txt.setVisibility(View.VISIBLE);
                        pharmacy_no_comporderlist_txt.setText(pharmacyCompOrderListPojo.message);
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network error only shows a toast, and the views keep their current
                    // visibility.
                    context.hideDialog();
                    context.showToast(context.getResources().getString(R.string.servererror));

                }
            });
            RequestQueue requestQueue = BaseActivity.requestQueue(context);
            requestQueue.add(objectRequest);
        } catch (JSONException e) {
            e.printStackTrace();
            // The dialog opened in onCreateView is hidden here, because no request was queued.
            context.hideDialog();
            context.showToast(getResources().getString(R.string.servererror));

        }


    }
}
