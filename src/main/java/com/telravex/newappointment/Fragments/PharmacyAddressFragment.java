/*
 * Lets the user choose a saved delivery address or add a new one, and then sends a prescription
 * file to a pharmacy with that address. onCreateView reads the file path and pharmacy id from the
 * arguments, wires the form, and loads the user's saved addresses into the RecyclerView through
 * the inner adapter. A valid form submission posts the new address, and on success the chain runs
 * uploadpre and then callAPI. Tapping a saved row's radio button skips the save and calls
 * uploadpre with that row's id. The activity's progress dialog is shown when a chain starts and
 * hidden at its last step or on an error.
 */
package com.telravex.newappointment.Fragments;

import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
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
import com.telravex.newappointment.Models.AddAddressPojo;
import com.telravex.newappointment.Models.AddAddressSuccessPojo;
import com.telravex.newappointment.Models.AddressListPojo;
import com.telravex.newappointment.Models.UploadPrecriptionPojo;
import com.telravex.newappointment.R;
import com.telravex.newappointment.databinding.AllAddressUserLayoutBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class PharmacyAddressFragment extends Fragment {


    /**
     * Form inputs checked in this order by the submit listener. Their trimmed text becomes the
     * add_address request body.
     */
    EditText  edt_username, edt_usermobile, edt_useremail,edt_useraddress,
            edt_userlandmark, edt_usercity, edt_userstate, edt_usercountry,edt_userpincode;
    /**
     * Read from the "pharmacy_id" argument and sent as a plain-text part by uploadpre.
     */
    String pharmacy_id;
    RecyclerView recycler_pharmacy_address;
    TextView txt_submit_address;
    LinearLayout ll_rcv;
    /**
     * Set by the second constructor but always overwritten in onCreateView from getActivity(), so
     * the host activity must be a HomePageActivity.
     */
    HomePageActivity context;
    /**
     * Built from the "filepath" argument. Its contents are the prescription part of every upload,
     * whichever address path leads there.
     */
    File filepath;
    /**
     * Rows shown by AllAddressListAdapter are read from this list, not from the adapter's data
     * field. The adapter constructor puts the server list here, and a successful delete removes
     * that row.
     */
    List<AddressListPojo.List> list = new ArrayList<>();

    /**
     * Leaves context null. It is assigned when the view is created.
     */
    public PharmacyAddressFragment() {
    }

    /**
     * The stored activity is replaced in onCreateView, so passing it here has no lasting effect.
     */
    public PharmacyAddressFragment(HomePageActivity context) {

        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = (HomePageActivity) getActivity();
        // The arguments bundle must hold "filepath" and "pharmacy_id" before the fragment is
        // shown. A missing bundle or a null path throws NullPointerException here.
        filepath = new File(getArguments().getString("filepath"));
        pharmacy_id =getArguments().getString("pharmacy_id");
        View view = inflater.inflate(R.layout.fragment_pharmacy_address, container, false);
        recycler_pharmacy_address = view.findViewById(R.id.recycler_pharmacy_address);
        txt_submit_address = view.findViewById(R.id.txt_submit_address);
        edt_username = view.findViewById(R.id.edt_username);
        edt_usermobile = view.findViewById(R.id.edt_usermobile);
        edt_useremail = view.findViewById(R.id.edt_useremail);
        edt_useraddress = view.findViewById(R.id.edt_useraddress);
        edt_userlandmark = view.findViewById(R.id.edt_userlandmark);
        edt_usercity =  view.findViewById(R.id.edt_usercity);
        edt_userstate = view.findViewById(R.id.edt_userstate);
        edt_usercountry = view.findViewById(R.id.edt_usercountry);
        edt_userpincode = view.findViewById(R.id.edt_userpincode);
        ll_rcv = view.findViewById(R.id.ll_rcv);
        // A span count of 1 gives a single-column list.
        recycler_pharmacy_address.setLayoutManager(new GridLayoutManager(context, 1));
        txt_submit_address.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // Checks run top to bottom and stop at the first failing field, which gets focus
                // and an error. The network is checked only when all of them pass. For example, a
                // mobile value of "98765" has 5 characters, so the invalid-mobile error shows and
                // nothing is sent.
                if (edt_username.getText().toString().isEmpty())
                {
                    edt_username.requestFocus();
                    edt_username.setError(getString(R.string.strLogin_Empty_Name));
                }
                else if (edt_usermobile.getText().toString().isEmpty())
                {
                    edt_usermobile.requestFocus();
                    edt_usermobile.setError(getString(R.string.strLogin_Empty_Number));

                }
                else  if(edt_usermobile.getText().toString().length()!=10)
                {
                    edt_usermobile.requestFocus();
                    edt_usermobile.setError(getString(R.string.strLogin_Invalid_Mobile));

                }
                else if (edt_useremail.getText().toString().isEmpty())
                {
                    edt_useremail.requestFocus();
                    edt_useremail.setError(getString(R.string.strLogin_Empty_Email));

                }
                else if (!Patterns.EMAIL_ADDRESS.matcher(edt_useremail.getText().toString()).matches())
                {
                    edt_useremail.requestFocus();
                    edt_useremail.setError(getString(R.string.strLogin_Invalid_Email));

                }
                else if (edt_useraddress.getText().toString().isEmpty())
                {
                    edt_useraddress.requestFocus();
                    edt_useraddress.setError("Address cannot be empty"
                            );

                }
                else if (edt_userlandmark.getText().toString().isEmpty())
                {
                    edt_userlandmark.requestFocus();
                    edt_userlandmark.setError("Landmark cannot be empty"
                    );

                }
                else if (edt_usercity.getText().toString().isEmpty())
                {
                    edt_usercity.requestFocus();
                    edt_usercity.setError("City cannot be empty"
                    );

                }
                else if (edt_userstate.getText().toString().isEmpty())
                {
                    edt_userstate.requestFocus();
                    edt_userstate.setError("State cannot be empty"
                    );

                }
                else if (edt_usercountry.getText().toString().isEmpty())
                {
                    edt_usercountry.requestFocus();
                    edt_usercountry.setError("Country cannot be empty"
                    );

                }
                else if (edt_userpincode.getText().toString().isEmpty())
                {
                    edt_userpincode.requestFocus();
                    edt_userpincode.setError("Pincode cannot be empty"
                    );

                }
                else if (edt_userpincode.getText().toString().length()!=6)
                {
                    edt_userpincode.requestFocus();
                    edt_userpincode.setError("Please enter a valid Pincode"
                    );

                }
                else
                {
                    if (context.isConnected())
                    {
                        // The dialog opened here stays up through the save, upload and link calls,
                        // until one of them hides it.
                        context.showDialog();
                        callSaveAddressApi();
                    }
                    else
                    {
                        context.showToast(context.getResources().getString(R.string.nointernet));
                    }
                }
            }
        });
        // The address list is requested each time the view is created, and offline only a toast is
        // shown.
        if (context.isConnected())
        {
            context.showDialog();
            addressLiatAPI();
        }
        else
        {
            context.showToast(getString(R.string.nointernet));
        }
        return view;
    }
    /**
     * Posts the user id from the session manager and the trimmed form values to UserUrl +
     * "add_address". On status 1 the returned address id is handed to uploadpre.
     */
    private void callSaveAddressApi()
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", context.manager.getSingleField("uid"));
            jsonObject.put("name",edt_username.getText().toString().trim());
            jsonObject.put("mobile", edt_usermobile.getText().toString().trim());
            jsonObject.put("email", edt_useremail.getText().toString().trim());
            jsonObject.put("address", edt_useraddress.getText().toString().trim());
            jsonObject.put("landmark", edt_userlandmark.getText().toString().trim());
            jsonObject.put("city", edt_usercity.getText().toString().trim());
            jsonObject.put("state", edt_userstate.getText().toString().trim());
            jsonObject.put("country", edt_usercountry.getText().toString().trim());
            jsonObject.put("pincode", edt_userpincode.getText().toString().trim());

        } catch (JSONException e) {

            e.printStackTrace();
        }
        // The object is turned into a string and parsed again for the request. The JSONException
        // catch below covers that parse.
        String mRequestBody = jsonObject.toString();
        try {
            JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST, ApiUrl.UserUrl + "add_address", new JSONObject(mRequestBody), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Hidden on any response, but uploadpre shows it again when the save
                    // succeeded.
                    context.hideDialog();
                    AddAddressPojo addAddressPojo = new Gson().fromJson(String.valueOf(response), AddAddressPojo.class);
                    if (addAddressPojo.status == 1)
                    {
                        // sAdId + "" turns the new address id into the String that uploadpre and
                        // callAPI send.
                        uploadpre(addAddressPojo.sAdId+"");
                    }
                    else
                    {
                        context.showToast(addAddressPojo.message);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    context.hideDialog();
                    context.showToast(context.getResources().getString(R.string.servererror));
                }
            });
            // Uses the request queue shared through BaseActivity.
            RequestQueue requestQueue = BaseActivity.requestQueue(context);
            requestQueue.add(objectRequest);
        } catch (JSONException e) {
            e.printStackTrace();
            context.hideDialog();
            context.showToast(getResources().getString(R.string.servererror));
        }
    }
    /**
     * Posts the user id to UserUrl + "delivery_address_list". Status 1 builds a fresh adapter and
     * shows the list container; any other status hides it. A network error only shows a toast and
     * leaves the container as it was.
     */
    private void addressLiatAPI()
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", context.manager.getSingleField("uid"));

        } catch (JSONException e) {

            e.printStackTrace();
        }
        String mRequestBody = jsonObject.toString();
        try {
            JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST, ApiUrl.UserUrl + "delivery_address_list", new JSONObject(mRequestBody), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    context.hideDialog();
                    AddressListPojo addressListPojo = new Gson().fromJson(String.valueOf(response), AddressListPojo.class);
                    if (addressListPojo.status == 1)
                    {
                        // Each successful load builds a new adapter, and its constructor refills
                        // the shared list.
                        AllAddressListAdapter adapter = new AllAddressListAdapter(context,addressListPojo);
                        recycler_pharmacy_address.setAdapter(adapter);
                        ll_rcv.setVisibility(View.VISIBLE);

                    }
                    else
                    {
                        ll_rcv.setVisibility(View.GONE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    context.hideDialog();
                    context.showToast(context.getResources().getString(R.string.servererror));
                }
            });
            RequestQueue requestQueue = BaseActivity.requestQueue(context);
            requestQueue.add(objectRequest);
        } catch (JSONException e) {
            e.printStackTrace();
            context.hideDialog();
            context.showToast(getResources().getString(R.string.servererror));
        }
    }
    /**
     * Uploads the prescription through prescriptionService as multipart data, with the user id and pharmacy
     * id as plain-text parts. The address id in sAdId is not uploaded, only passed to callAPI on
     * status 1. callAPI then hides the dialog; on a non-1 status or a failure it is hidden here.
     */
    private void uploadpre(String sAdId)
    {
        context.showDialog();
        // The whole file becomes the body of a form part named "prescription", sent with the
        // file's own name.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), filepath);
        MultipartBody.Part prescription = MultipartBody.Part.createFormData("prescription", filepath.getName(), requestFile);
        RequestBody userid = RequestBody.create(MediaType.parse("text/plain"),context.manager.getSingleField("uid"));
        RequestBody pharmacyid = RequestBody.create(MediaType.parse("text/plain"),pharmacy_id);
        // The call runs asynchronously. Retrofit delivers these callbacks on Android's main
        // thread, so the views and dialog can be touched in them.
        Call<UploadPrecriptionPojo> call = context.prescriptionService.uploadPreFile(prescription,userid,pharmacyid);
        call.enqueue(new Callback<UploadPrecriptionPojo>() {
            @Override
            public void onResponse(Call<UploadPrecriptionPojo> call, retrofit2.Response<UploadPrecriptionPojo> response)
            {
                // body() is null when the response is not successful. That case goes to the else
                // branch and shows the generic server-error text.
                UploadPrecriptionPojo uploadPrecriptionPojo = response.body();
                if (uploadPrecriptionPojo != null && uploadPrecriptionPojo.status == 1)
                {
                    // The dialog stays open here because callAPI hides it when its request
                    // finishes.
                    callAPI(sAdId,uploadPrecriptionPojo.prescriptionId+"");
                }
                else
                {
                    context.hideDialog();
                    context.showToast(uploadPrecriptionPojo != null ? uploadPrecriptionPojo.message : context.getResources().getString(R.string.servererror));
                }

            }

            @Override
            public void onFailure(Call<UploadPrecriptionPojo> call, Throwable t) {
                context.hideDialog();
                // Uses the throwable's message if it has one, else the generic server-error
                // string.
                context.showToast(t.getMessage() != null ? t.getMessage() : context.getResources().getString(R.string.servererror));
            }
        });
    }

    /**
     * Links the uploaded prescription to the chosen address by posting both ids to PharmacyUrl +
     * "delivery_address". On status 1 the container is replaced with PharmacySuccessFragment,
     * which gets the server message under "message". The transaction goes on the back stack under
     * the class name, so Back returns here.
     */
    private void callAPI(String sAdId,String prescriptionId)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("prescription_id", prescriptionId);
            jsonObject.put("s_ad_id", sAdId);

        } catch (JSONException e) {

            e.printStackTrace();
        }
        String mRequestBody = jsonObject.toString();
        try {
            JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST, ApiUrl.PharmacyUrl + "delivery_address", new JSONObject(mRequestBody), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    context.hideDialog();
                    AddAddressSuccessPojo addAddressSuccessPojo = new Gson().fromJson(String.valueOf(response), AddAddressSuccessPojo.class);
                    if (addAddressSuccessPojo.status == 1)
                    {
                        PharmacySuccessFragment pharmacySuccessFragment = new PharmacySuccessFragment(context);
                        Bundle bundle = new Bundle();
                        // Concatenating with "" turns a null message into the text "null" rather
                        // than leaving the argument missing.
                        bundle.putString("message",addAddressSuccessPojo.message+"");
                        pharmacySuccessFragment.setArguments(bundle);
                        String backStateName = pharmacySuccessFragment.getClass().getName();
                        context.getSupportFragmentManager().beginTransaction().replace(R.id.container, pharmacySuccessFragment).addToBackStack(backStateName).commit();
                    }
                    else
                    {
                        context.showToast(addAddressSuccessPojo.message);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    context.hideDialog();
                    context.showToast(context.getResources().getString(R.string.servererror));
                }
            });
            RequestQueue requestQueue = BaseActivity.requestQueue(context);
            requestQueue.add(objectRequest);
        } catch (JSONException e) {
            e.printStackTrace();
            context.hideDialog();
            context.showToast(getResources().getString(R.string.servererror));
        }
    }
    /**
     * Shows the saved addresses, and lets each row be deleted or chosen as the delivery address.
     * Choosing a row starts the prescription upload for it.
     */
    public class AllAddressListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        HomePageActivity context;
        AddressListPojo data;
        /**
         * Position of the chosen row, or -1 when none is chosen. A tap sets it, a delete adjusts
         * it, and binding reads it to pick the radio background.
         */
        int row_index = -1;
        /**
         * Written with the chosen row's address id when that row is bound.
         */
        String s_ad_id;

        /**
         * data.list must not be null, or addAll throws NullPointerException.
         */
        public AllAddressListAdapter(HomePageActivity context, AddressListPojo data) {
            this.context = context;
            this.data = data;
            // Replaces the rows a previous view of this fragment loaded.
            list.clear();
            list.addAll(data.list);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            AllAddressUserLayoutBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()), R.layout.all_address_user_layout, parent, false);
            // Every view type gets the same holder and layout.
            return new NotificationHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
        {
            // Always true, because onCreateViewHolder only creates NotificationHolder.
            if (holder instanceof NotificationHolder)
            {
                NotificationHolder notificationHolder = (NotificationHolder) holder;
                // Joins address, landmark, city, state, country and pincode with ", " and ends
                // with ".". A null field prints as "null".
                notificationHolder.binding.tvAddressUser.setText(list.get(position).address+", "+
                        list.get(position).landmark+", "+
                        list.get(position).city+", "+
                        list.get(position).state+", "+
                        list.get(position).country+", "+
                        list.get(position).pincode+".");
                // The listener keeps the position from bind time. Every change calls
                // notifyDataSetChanged, so each row is rebound and gets its current position
                // again.
                notificationHolder.binding.deleteAddress.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v) {
                        if (context.isConnected())
                        {
                            // The dialog is hidden by the response, by the error listener, or by
                            // the catch below.
                            context.showDialog();
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("s_ad_id", list.get(position).sAdId);

                            } catch (JSONException e) {

                                e.printStackTrace();
                            }
                            String mRequestBody = jsonObject.toString();
                            try {
                                JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST, ApiUrl.UserUrl + "delete_address", new JSONObject(mRequestBody), new Response.Listener<JSONObject>() {
                                    @Override
                                    public void onResponse(JSONObject response) {
                                        context.hideDialog();
                                        // Only status and message are read from the delete reply.
                                        AddressListPojo deleteAddressPojo = new Gson().fromJson(String.valueOf(response), AddressListPojo.class);
                                        if (deleteAddressPojo.status == 1)
                                        {
                                            // Example: with row 3 chosen, deleting row 1 makes
                                            // row_index 2, so the same address stays chosen.
                                            // Deleting row 3 itself clears the choice.
                                            list.remove(position);
                                            // row_index follows the chosen address, and is cleared when that address goes.
                                            if (position < row_index) row_index--;
                                            else if (position == row_index) row_index = -1;
                                            notifyDataSetChanged();
                                            // When the last address is removed, the whole list
                                            // container is hidden.
                                            if (list.size() == 0)
                                            {
                                                ll_rcv.setVisibility(View.GONE);
                                            }
                                        }
                                        else
                                        {
                                            context.showToast(deleteAddressPojo.message);
                                        }
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        context.hideDialog();
                                        context.showToast(context.getResources().getString(R.string.servererror));
                                    }
                                });
                                RequestQueue requestQueue = BaseActivity.requestQueue(context);
                                requestQueue.add(objectRequest);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                context.hideDialog();
                                context.showToast(getResources().getString(R.string.servererror));
                            }

                        }
                        else
                        {
                            context.showToast(context.getResources().getString(R.string.nointernet));
                        }
                    }
                });
                // A tap marks the row as chosen and starts the upload. The form is not needed for
                // this path.
                notificationHolder.binding.radiobtnAddress.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v) {
                        // Selecting needs connectivity because it starts an upload for the
                        // selected row.
                        if (context.isConnected())
                        {
                            row_index = position;
                            // Rebinding all rows redraws each radio background.
                            notifyDataSetChanged();
                            // Runs on every tap, including a second tap on the row that is already
                            // chosen.
                            uploadpre(list.get(position).sAdId);
                        }
                        else
                        {
                            context.showToast(context.getResources().getString(R.string.nointernet));
                        }
                    }
                });
                // This runs on every bind, so each row's radio background always matches
                // row_index.
                if (row_index==position)
                {
                    notificationHolder.binding.radiobtnAddress.setBackground(context.getResources().getDrawable(R.mipmap.ic_launcher_vradioactive));
                    s_ad_id = list.get(position).sAdId;
                }
                else
                {
                    notificationHolder.binding.radiobtnAddress.setBackground(context.getResources().getDrawable(R.mipmap.ic_launcher_vradioinactive));
                }

            }
        }

        @Override
        public int getItemCount() {
            // Counts the shared list, so removing from it changes the row count right away.
            return list.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives every row its own view type, so a holder is only reused
            // for the same position.
            return position;
        }

        /**
         * Holds the row's data binding so that onBindViewHolder can reach the text, delete and
         * radio views.
         */
        private class NotificationHolder extends RecyclerView.ViewHolder {
            AllAddressUserLayoutBinding binding;

            public NotificationHolder(AllAddressUserLayoutBinding binding) {
                super(binding.getRoot());
                this.binding = binding;

            }
        }
    }
}
