/*
 * Loads the user's member list from the new_member_list endpoint and shows it in a single-column
 * RecyclerView backed by DeletePatientAdapter, or the server's message when the status is not 1.
 * Creating the view resolves the host HomePageActivity and binds the widgets. If a connection
 * exists, it opens a progress dialog and calls ShowAllPatientListAPI. That method posts only the
 * stored user id, and it closes the dialog on success, on a Volley error or when the request body
 * cannot be parsed. The adapter receives this fragment as well as the activity and the parsed
 * list.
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
import com.telravex.newappointment.Adapters.DeletePatientAdapter;
import com.telravex.newappointment.Models.AllPatientListPojo;
import com.telravex.newappointment.R;

import org.json.JSONException;
import org.json.JSONObject;

public class EditDeletePatientFragment extends Fragment {

    /**
     * Host activity giving access to the manager store, dialogs and toasts; re-read from
     * getActivity() each time the view is created.
     */
    HomePageActivity context;
    RecyclerView recycler_delete_patient_list;
    /**
     * Holds the server's message in place of the list when the status is not 1.
     */
    TextView  edotdelete_txt;

    /**
     * The stored activity is replaced in onCreateView, so this and the empty constructor produce
     * the same fragment.
     */
    public EditDeletePatientFragment(HomePageActivity homePageActivity) {
        context = homePageActivity;
    }

    /**
     * The framework needs this public no-argument constructor to re-create the fragment.
     */
    public EditDeletePatientFragment() {
    }
     /**
      * The cast requires a HomePageActivity host; any other activity throws ClassCastException.
      */
     @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = (HomePageActivity) getActivity();
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_edit_delete_patient, container, false);

        recycler_delete_patient_list = view.findViewById(R.id.recycler_delete_patient_list);
        edotdelete_txt = view.findViewById(R.id.edotdelete_txt);

        recycler_delete_patient_list.setLayoutManager(new GridLayoutManager(context, 1));
        // Offline, a toast is shown and the list is left empty without a request.
        if (context.isConnected()) {
            context.showDialog();
            ShowAllPatientListAPI();
        } else {
            context.showToast(getString(R.string.nointernet));
        }

        return view;
    }

    /**
     * Posts {"user_id": ...} asynchronously and returns at once; the list view is updated later
     * from the callbacks.
     */
    public void ShowAllPatientListAPI() {
        JSONObject object = new JSONObject();
        try {
            // Only the user id is sent, with no coordinates.
            object.put("user_id", context.manager.getSingleField("uid"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String requestBody = object.toString();


        try {
            // Unlike the appointment lists, this targets ApiUrl.UserUrl; a failure to re-parse the
            // body skips the request and reaches the final catch.
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, ApiUrl.UserUrl + "new_member_list", new JSONObject(requestBody), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    context.hideDialog();

                    // A status of 1 yields a populated adapter; any other status, such as 0, hides
                    // the list and shows the message.
                    AllPatientListPojo pojo = new Gson().fromJson(String.valueOf(response), AllPatientListPojo.class);
                    if (pojo.status == 1) {
                        // The fragment is passed as well as the activity and the parsed list,
                        // giving the adapter a reference to this screen.
                        DeletePatientAdapter deleteAdapter = new DeletePatientAdapter(context, pojo,EditDeletePatientFragment.this);
                        recycler_delete_patient_list.setAdapter(deleteAdapter);
                        recycler_delete_patient_list.setVisibility(View.VISIBLE);
                        edotdelete_txt.setVisibility(View.GONE);

                    } else {
                        recycler_delete_patient_list.setVisibility(View.GONE);
                        edotdelete_txt.setVisibility(View.VISIBLE);
                        edotdelete_txt.setText(pojo.message);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    context.hideDialog();
                    // Any Volley failure, whether network, timeout or HTTP error, shows the same
                    // server-error text.
                    context.showToast(context.getResources().getString(R.string.servererror));
                }
            });
            RequestQueue requestQueue = BaseActivity.requestQueue(context);
            requestQueue.add(jsonObjReq);

        } catch (JSONException e) {
            e.printStackTrace();
            // No listener will fire because nothing was queued, so the dialog from onCreateView is
            // dismissed here.
            context.hideDialog();
            context.showToast(getResources().getString(R.string.servererror));
        }
    }
}
