/*
 * Lists the user's rejected pharmacy orders, fetched from the pharmacy "rejectlist" endpoint, in a
 * single-column list. When the view is created, the fragment checks connectivity through the host
 * activity. If online, it opens the progress dialog and posts the stored "uid" as user_id; if
 * offline, it only shows a toast and the list stays empty. A reply with status 1 gives
 * PharmacyRejectOrderListAdapter the parsed data. Any other status swaps the list for a text view
 * holding the server's message. Network errors and request-building failures close the dialog and
 * show the generic server-error toast.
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
import com.telravex.newappointment.Adapters.PharmacyRejectOrderListAdapter;
import com.telravex.newappointment.Models.PharmacyRejectOrderListPojo;
import com.telravex.newappointment.R;

import org.json.JSONException;
import org.json.JSONObject;

public class PharmacyRejectOrderListFragment extends Fragment {
    /**
     * Host activity; it is reassigned from getActivity() in onCreateView, so the constructor
     * argument only matters until then.
     */
    HomePageActivity context;
    RecyclerView pharmacy_rejectlistrecyclerview;
    TextView pharmacy_reject_orderlist_txt;

    public PharmacyRejectOrderListFragment() {
    }

    public PharmacyRejectOrderListFragment(HomePageActivity context) {
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Requires a HomePageActivity host; another activity type fails this cast with
        // ClassCastException.
        context = (HomePageActivity) getActivity();
        View view= inflater.inflate(R.layout.fragment_pharmacy_reject_order_list, container, false);
        pharmacy_rejectlistrecyclerview=view.findViewById(R.id.pharmacy_rejectlistrecyclerview);
        pharmacy_reject_orderlist_txt=view.findViewById(R.id.pharmacy_reject_orderlist_txt);

        // A span count of 1 makes the grid a single column.
        pharmacy_rejectlistrecyclerview.setLayoutManager(new GridLayoutManager(context, 1));
        // The dialog is opened only when a request is actually sent, so the offline branch has
        // nothing to hide.
        if (context.isConnected()) {
            context.showDialog();
            pharmacyRejectOrderListAPI();
        } else context.showToast(getString(R.string.nointernet));
        return view;

    }

    /**
     * Posts {"user_id": uid} to "rejectlist" and toggles the list or the message text from the
     * reply.
     */
    private void pharmacyRejectOrderListAPI() {
        JSONObject data = new JSONObject();
        try {
            // A failed put is only printed; the request is still sent without user_id.
            data.put("user_id", context.manager.getSingleField("uid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestBody;
        requestBody = data.toString();
        try {
            JsonObjectRequest jsonObjectRequest;
            // The body string is parsed back into a JSONObject here, and a JSONException from that
            // lands in the catch at the end, which hides the dialog and shows a toast.
            jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ApiUrl.PharmacyUrl + "rejectlist", new JSONObject(requestBody),
                    new com.android.volley.Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            context.hideDialog();
                            PharmacyRejectOrderListPojo data = new Gson().fromJson(String.valueOf(response), PharmacyRejectOrderListPojo.class);
                            // Status 1 shows the adapter's rows and hides the text; every other
                            // status does the reverse and shows data.message.
                            if (data.status == 1) {
                                PharmacyRejectOrderListAdapter adapter = new PharmacyRejectOrderListAdapter(context, data);
                                pharmacy_rejectlistrecyclerview.setVisibility(View.VISIBLE);
                                pharmacy_reject_orderlist_txt.setVisibility(View.GONE);
                                pharmacy_rejectlistrecyclerview.setAdapter(adapter);
                            } else {
                                pharmacy_rejectlistrecyclerview.setVisibility(View.GONE);
                                pharmacy_reject_orderlist_txt.setVisibility(View.VISIBLE);
                                pharmacy_reject_orderlist_txt.setText(data.message);
                            }
                        }
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    context.hideDialog();
                    context.showToast(context.getResources().getString(R.string.servererror));
                }
            });
            // The request joins the queue supplied by BaseActivity, and the callbacks run after
            // this method and onCreateView have returned.
            BaseActivity.requestQueue(context).add(jsonObjectRequest);
        } catch (JSONException e) {
            e.printStackTrace();
            context.hideDialog();
            context.showToast(getResources().getString(R.string.servererror));
        }
    }
}
