/*
 * Fetches the notifications for the user id stored under "uid" and shows them as a single-column
 * list, or shows the server's message when the reply's status is not 1. onCreateView binds the
 * views and, only when the host activity reports a connection, shows the progress dialog and
 * starts the POST. The Volley callbacks hide that dialog and then either fill the list or report
 * an error. The host activity supplies the connectivity check, the dialog, the toasts, the stored
 * user id and the shared request queue.
 */
package com.telravex.newappointment.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.telravex.newappointment.Adapters.NotificationAdapter;
import com.telravex.newappointment.Models.NotificationListPojo;
import com.telravex.newappointment.R;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationFragment extends Fragment {
    /**
     * This is set by the constructor and again from getActivity() in onCreateView, so an instance
     * built with the no-argument constructor also gets it.
     */
    HomePageActivity context;
    RecyclerView recycler_notification;
    TextView homenoti_txt;

    public NotificationFragment(HomePageActivity context) {
        this.context=context;
    }

    /**
     * The fragment framework needs this constructor to re-create the fragment; context is filled
     * in later in onCreateView.
     */
    public NotificationFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast assumes the host is HomePageActivity; any other host throws ClassCastException
        // here.
        context = (HomePageActivity) getActivity();

        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_notification, container, false);


        recycler_notification=view.findViewById(R.id.recycler_notification);
        homenoti_txt=view.findViewById(R.id.homenoti_txt);
        // A grid with a span count of 1 lays the items out as one vertical column.
        recycler_notification.setLayoutManager(new GridLayoutManager(context,1));

        if(context.isConnected())
        {
            // Whichever request callback runs hides this dialog again.
            context.showDialog();
            notificationListAPI();
        }
        else
        {
            // When offline, no request is made and only this toast appears.
            context.showToast(getString(R.string.nointernet));
        }

        return view;
    }

    private void notificationListAPI() {

        // The body is {"user_id": <stored uid>}; a failed put only prints the trace, and the
        // request is still sent.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("user_id", context.manager.getSingleField("uid"));
        }catch (JSONException e){
            e.printStackTrace();
        }
        String requestBody=jsonObject.toString();
        try {
            // The body object is parsed again from its string, which is why the JSONException
            // catch below wraps the whole request setup.
            JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST, ApiUrl.UserUrl+"notifications", new JSONObject(requestBody), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    context.hideDialog();
                    Gson gson=new Gson();
                    NotificationListPojo data=gson.fromJson(String.valueOf(response),NotificationListPojo.class);
                    // Status 1 shows the list and hides the text; any other status hides the list
                    // and shows the server's message in its place.
                    if(data.status==1)
                    {
                        NotificationAdapter notificationAdapter=new NotificationAdapter(context,data);
                        recycler_notification.setAdapter(notificationAdapter);
                        recycler_notification.setVisibility(View.VISIBLE);
                        homenoti_txt.setVisibility(View.GONE);
                    }
                    else {
                        recycler_notification.setVisibility(View.GONE);
                        homenoti_txt.setVisibility(View.VISIBLE);
                        homenoti_txt.setText(data.message);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    context.hideDialog();
                    // Every Volley failure, such as a timeout or an HTTP error status, gives the
                    // same generic toast.
                    context.showToast(context.getResources().getString(R.string.servererror));
                }
            });
            // Volley runs the added request off the main thread and delivers both callbacks back
            // on it, so they can touch the views directly.
            RequestQueue requestQueue= BaseActivity.requestQueue(context);
            requestQueue.add(jsonObjectRequest);
        }catch (JSONException e){
            e.printStackTrace();
            context.hideDialog();
            context.showToast(getResources().getString(R.string.servererror));
        }
    }
}
