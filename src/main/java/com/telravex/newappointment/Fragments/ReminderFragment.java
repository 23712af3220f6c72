/*
 * Lists the user's follow-up appointments in a single-column list, fetched from the appointment
 * "followup" endpoint. onCreateView binds the list and a text view. If the host is online, it
 * opens the progress dialog and posts the stored "uid" as user_id; if offline, it only shows a
 * toast. A status 1 reply fills the list through FollowupListAdapter. Any other status hides the
 * list and shows the server's message in the text view. The dialog is closed in the response,
 * error and request-building paths alike.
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
import com.telravex.newappointment.Adapters.FollowupListAdapter;
import com.telravex.newappointment.Models.FollowUpListPojo;
import com.telravex.newappointment.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ReminderFragment extends Fragment {
    /**
     * Host activity; onCreateView overwrites the constructor's value with getActivity(), and every
     * network, dialog and toast call goes through it.
     */
    HomePageActivity context;
    RecyclerView recycler_followuplist;
    TextView reminder_txt;
    

    public ReminderFragment(HomePageActivity context) {
        this.context = context;
    }

    public ReminderFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Fails with ClassCastException unless the host is a HomePageActivity.
        context = (HomePageActivity) getActivity();
        View view= inflater.inflate(R.layout.fragment_reminder, container, false);
        recycler_followuplist=view.findViewById(R.id.recycler_followuplist);
        reminder_txt=view.findViewById(R.id.reminder_txt);

        // A span count of 1 makes the list a single vertical column.
        recycler_followuplist.setLayoutManager(new GridLayoutManager(context, 1));
        if (context.isConnected()) {
            context.showDialog();
            FollowupListAPI();
        } else context.showToast(getString(R.string.nointernet));
        return view;
    }

    /**
     * Sends {"user_id": uid} to "followup" and shows either the adapter's rows or the reply's
     * message.
     */
    private void FollowupListAPI() {
        JSONObject data = new JSONObject();
        try {
            // A failed put is only printed, and the request is still sent without user_id.
            data.put("user_id", context.manager.getSingleField("uid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestBody;
        requestBody = data.toString();
        try {
            JsonObjectRequest jsonObjectRequest;
            // Re-parsing the body string can throw JSONException, which the final catch handles by
            // closing the dialog and showing a toast.
            jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ApiUrl.AppointmentUrl + "followup", new JSONObject(requestBody),
                    new com.android.volley.Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            context.hideDialog();
                            FollowUpListPojo data = new Gson().fromJson(String.valueOf(response), FollowUpListPojo.class);
                            // Only status 1 counts as success; with any other value the list is
                            // hidden and data.message is shown in its place.
                            if (data.status == 1) {
                                FollowupListAdapter adapter = new FollowupListAdapter(context, data);
                                // The adapter is attached before the list is made visible, so the
                                // rows are ready when it appears.
                                recycler_followuplist.setAdapter(adapter);
                                recycler_followuplist.setVisibility(View.VISIBLE);
                                reminder_txt.setVisibility(View.GONE);
                            } else {
                                recycler_followuplist.setVisibility(View.GONE);
                                reminder_txt.setVisibility(View.VISIBLE);
                                reminder_txt.setText(data.message);
                            }
                        }
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    context.hideDialog();
                    context.showToast(context.getResources().getString(R.string.servererror));
                }
            });
            // Queued on the queue supplied by BaseActivity; the callbacks run after onCreateView
            // has returned the inflated view.
            BaseActivity.requestQueue(context).add(jsonObjectRequest);
        } catch (JSONException e) {
            e.printStackTrace();
            context.hideDialog();
            context.showToast(getResources().getString(R.string.servererror));
        }
    }


}
