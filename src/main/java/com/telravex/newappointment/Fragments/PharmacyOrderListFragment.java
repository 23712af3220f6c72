/*
 * Lists the user's pharmacy orders in a single-column list fetched from the pharmacy "orderlist"
 * endpoint. onCreateView inflates the layout and binds the list and its empty-state text. If the
 * host reports a connection, it shows the progress dialog and starts the request; otherwise it
 * only shows a toast. The request posts the user id stored under "uid". Its callback either fills
 * the list through PharmacyOrderListAdapter or hides the list and shows the server's message. The
 * dialog opened before the request is hidden on every exit path: a response, a network error, or a
 * failure while building the request.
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
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.telravex.newappointment.APIS.ApiUrl;
import com.telravex.newappointment.ActivityDirectory.BaseActivity;
import com.telravex.newappointment.ActivityDirectory.HomePageActivity;
import com.telravex.newappointment.Adapters.PharmacyOrderListAdapter;
import com.telravex.newappointment.Models.PharmacyOrderListPojo;
import com.telravex.newappointment.R;

import org.json.JSONException;
import org.json.JSONObject;

public class PharmacyOrderListFragment extends Fragment {
    /**
     * Host activity used for connectivity checks, the dialog, toasts, the stored user fields and
     * the request queue; onCreateView replaces whatever the constructor stored with getActivity().
     */
    HomePageActivity context;
    RecyclerView pharmacy_orderlistrecyclerview;
    TextView pharmacy_no_orderlist_txt;

    public PharmacyOrderListFragment() {
    }

    public PharmacyOrderListFragment(HomePageActivity context) {
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The cast assumes a HomePageActivity host; any other activity throws ClassCastException
        // here.
        context = (HomePageActivity) getActivity();
        View view= inflater.inflate(R.layout.fragment_pharmacy_order_list, container, false);
        pharmacy_orderlistrecyclerview=view.findViewById(R.id.pharmacy_orderlistrecyclerview);
        pharmacy_no_orderlist_txt=view.findViewById(R.id.pharmacy_no_orderlist_txt);

        // A GridLayoutManager with a span count of 1 lays the rows out as a plain vertical list.
        pharmacy_orderlistrecyclerview.setLayoutManager(new GridLayoutManager(context, 1));
        if (context.isConnected()) {
            context.showDialog();
            pharmacyOrderListAPI();
        } else context.showToast(getString(R.string.nointernet));
        return view;

    }

    /**
     * Builds the body {"user_id": uid}, posts it, and switches between the list and the
     * empty-state text based on the reply's status.
     */
    private void pharmacyOrderListAPI() {
        JSONObject data = new JSONObject();
        try {
            // If put fails, the error is only printed and the request still goes out with an empty
            // body.
            data.put("user_id", context.manager.getSingleField("uid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestBody;
        requestBody = data.toString();
        try {
            JsonObjectRequest jsonObjectRequest;
            // Re-parsing requestBody into a JSONObject is what can throw the JSONException caught
            // below, and that handler closes the dialog itself.
            jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ApiUrl.PharmacyUrl + "orderlist", new JSONObject(requestBody),
                    new com.android.volley.Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            context.hideDialog();
                            PharmacyOrderListPojo data = new Gson().fromJson(String.valueOf(response), PharmacyOrderListPojo.class);
                            // Only status 1 shows the list; any other status hides it and shows
                            // the message from the same reply.
                            if (data.status == 1) {
                                PharmacyOrderListAdapter adapter = new PharmacyOrderListAdapter(context, data);
                                pharmacy_orderlistrecyclerview.setVisibility(View.VISIBLE);
                                pharmacy_no_orderlist_txt.setVisibility(View.GONE);
                                pharmacy_orderlistrecyclerview.setAdapter(adapter);
                            } else {
                                pharmacy_orderlistrecyclerview.setVisibility(View.GONE);
                                pharmacy_no_orderlist_txt.setVisibility(View.VISIBLE);
                                pharmacy_no_orderlist_txt.setText(data.message);
                            }
                        }
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    context.hideDialog();
                    context.showToast(context.getResources().getString(R.string.servererror));
                }
            });
            // Queued on the queue supplied by BaseActivity; the callbacks run later on the main
            // thread, after onCreateView has already returned the view.
            BaseActivity.requestQueue(context).add(jsonObjectRequest);
        } catch (JSONException e) {
            e.printStackTrace();
            context.hideDialog();
            context.showToast(getResources().getString(R.string.servererror));
        }
    }
}
