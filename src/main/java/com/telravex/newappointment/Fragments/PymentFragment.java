/*
 * Shows an appointment summary and sends the booking request. onCreateView copies the booking
 * details from its arguments into static fields and shows them in the summary views, with
 * rupee-prefixed fees. It also requests a payment key from the user "parentcredential" endpoint
 * and stores it in APIKEYDATA. Tapping continue posts the static fields to the appointment
 * "booking" endpoint. A status 1 reply replaces the container with SuccessFragment and adds that
 * transaction to the back stack. callOnlinePayment builds Checkout options from APIKEYDATA and the
 * total fee. Because the context and booking fields are static, callCnfBokingAPI reads whatever
 * the latest onCreateView or constructor stored.
 */
package com.telravex.newappointment.Fragments;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.telravex.newappointment.APIS.ApiUrl;
import com.telravex.newappointment.ActivityDirectory.BaseActivity;
import com.telravex.newappointment.ActivityDirectory.HomePageActivity;
import com.telravex.newappointment.Models.AppointmentSuccessBookingpojo;
import com.telravex.newappointment.Models.RazorpayApiPojo;
import com.telravex.newappointment.R;
import com.telravex.newappointment.databinding.FragmentPymentBinding;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import org.json.JSONException;
import org.json.JSONObject;

public class PymentFragment extends Fragment implements PaymentResultListener {
    /**
     * Static so that the static callCnfBokingAPI can reach it; each constructor call and each
     * onCreateView overwrites it for every instance.
     */
    public static HomePageActivity context;

    public PymentFragment(HomePageActivity context) {
        PymentFragment.context = context;
    }

    public PymentFragment() {
    }

    /**
     * Static booking fields filled from the arguments in onCreateView and read back by
     * callCnfBokingAPI; they keep the last values until overwritten. The argument keys use the
     * same spellings as these field names.
     */
    public static String patient_id, procedure, name, email, mobile, age, gender, consultation_fee,
            tatol_fee, discount, d_id, h_id, date, time, docname, hospname;

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        // The cast requires a HomePageActivity host and also resets the static context.
        context = (HomePageActivity) getActivity();
        // Arguments must be set before the fragment is shown. A missing key leaves its field null,
        // and JSONObject.put removes a key whose value is null, so that key is missing from the
        // booking body.
        Bundle bundle = this.getArguments();
        patient_id = bundle.getString("patient_id");
        procedure = bundle.getString("procedure");
        name = bundle.getString("name");
        docname = bundle.getString("docname");
        hospname = bundle.getString("hospname");
        email = bundle.getString("email");
        mobile = bundle.getString("mobile");
        age = bundle.getString("age");
        gender = bundle.getString("gender");
        consultation_fee = bundle.getString("consultation_fee");
        tatol_fee = bundle.getString("tatol_fee");
        discount = bundle.getString("discount");
        d_id = bundle.getString("d_id");
        h_id = bundle.getString("h_id");
        date = bundle.getString("date");
        time = bundle.getString("time");

        FragmentPymentBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pyment, container, false);
        View view = binding.getRoot();

        binding.tvDocName.setText(docname);
        binding.tvHospName.setText(hospname);
        binding.tvPatientName.setText(name);
        binding.tvTimeSlot.setText(date+" "+time);
        binding.tvConsultFee.setText('\u20B9' + consultation_fee);
        binding.tvTypeofvisit.setText(procedure);
        // The amount line repeats the consultation fee, and the grand total shows tatol_fee
        // exactly as received; no arithmetic is done here.
        binding.tvAmount.setText('\u20B9' + consultation_fee);
        binding.tvDiscount.setText('\u20B9' + discount);
        binding.tvGrantTotal.setText('\u20B9' + tatol_fee);


        // The key request runs once per view creation, and its reply is stored in APIKEYDATA.
        if (context.isConnected()) {
            context.showDialog();
            RazorPayAPI();
        } else context.showToast(getResources().getString(R.string.nointernet));

        // Continue books directly through callCnfBokingAPI, and the dialog shown here is hidden by
        // that call's callbacks.
        binding.tvContinuePayment.setOnClickListener(v -> {
            if (context.isConnected()) {
                context.showDialog();
                callCnfBokingAPI();
            } else context.showToast(getResources().getString(R.string.nointernet));

        });






        return view;
    }

    /**
     * Payment key from the credential reply; it stays null until a status 1 reply arrives and
     * keeps its earlier value after any other status.
     */
    String APIKEYDATA;

    /**
     * Posts with no body and reads detail.key from a status 1 reply; the dialog closes on every
     * response, and an error also shows a toast.
     */
    private void RazorPayAPI() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ApiUrl.UserUrl + "parentcredential",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        context.hideDialog();
                        RazorpayApiPojo data = new Gson().fromJson(String.valueOf(response), RazorpayApiPojo.class);
                        if (data.status == 1) {
                            APIKEYDATA = data.detail.key;
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                context.showToast(context.getResources().getString(R.string.servererror));
                context.hideDialog();
            }
        });
        BaseActivity.requestQueue(context).add(stringRequest);
    }

    /**
     * Amount in currency subunits last passed to Checkout; reset to 0.0 when building the options
     * fails.
     */
    double total;

    private void callOnlinePayment() {
        Activity activity = PymentFragment.context;
        final Checkout co = new Checkout();
        // Uses whatever APIKEYDATA holds when this is called, so it depends on the credential
        // reply having already arrived.
        co.setKeyID(APIKEYDATA);
        try {
            JSONObject options = new JSONObject();
            options.put("name", context.manager.getSingleField("name"));
            options.put("description", "Cart Payment");
            options.put("image", "https://rzp-mobile.s3.amazonaws.com/images/rzp.png");
            options.put("currency", "INR");
            // The fee string is parsed and scaled by 100 into subunits, so "499.50" becomes
            // 49950.0; a null or non-numeric fee throws NumberFormatException, which the catch
            // below handles.
            total = Double.parseDouble(String.valueOf(tatol_fee));
            total = total * 100;
            options.put("amount", total);//pass amount in currency subunits

            JSONObject preFill = new JSONObject();
            preFill.put("email", context.manager.getSingleField("email"));
            preFill.put("contact", context.manager.getSingleField("mobile"));

            options.put("prefill", preFill);

            // Opens Checkout on the host activity with the assembled options, including the user's
            // stored email and mobile as prefill.
            co.open(activity, options);
        } catch (Exception e) {
            // Any failure while building or opening the options is logged and shown as a short
            // toast with the exception message.
            total = 0.0;
            Log.e("Error payment 1:", e.getMessage());
            Toast.makeText(activity, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    public void onPaymentSuccess(String s) {
    }

    @Override
    public void onPaymentError(int i, String s) {
    }

    /**
     * Static, so it depends on onCreateView having already set the static context and booking
     * fields.
     */
    public static void callCnfBokingAPI(){
        JSONObject data = new JSONObject();
        try {
            // patient_id is taken from the stored uid, not from the patient_id argument read in
            // onCreateView.
            data.put("patient_id", context.manager.getSingleField("uid"));
            data.put("procedure", procedure);
            data.put("name", name);
            data.put("email", email);
            data.put("mobile", mobile);
            data.put("age", age);
            data.put("gender", gender);
            data.put("consultation_fee", consultation_fee);
            data.put("tatol_fee", tatol_fee);
            data.put("discount", discount);
            data.put("d_id", d_id);
            data.put("h_id", h_id);
            data.put("date", date);
            data.put("time", time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String requestBody = data.toString();
        try {
            // Parsing requestBody back into a JSONObject can throw JSONException, and the catch
            // below then hides the dialog and shows a toast.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ApiUrl.AppointmentUrl+ "booking",
                        new JSONObject(requestBody), new com.android.volley.Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            context.hideDialog();
                            AppointmentSuccessBookingpojo data = new Gson().fromJson(String.valueOf(response), AppointmentSuccessBookingpojo.class);
                            if (data.status==1){
                                // The reply's detail fields and its top-level message, passed
                                // under the key "msg", reach SuccessFragment through its
                                // arguments.
                                SuccessFragment successFragment = new SuccessFragment(context);
                                Bundle bundle = new Bundle();
                                bundle.putString("name", data.detail.name);
                                bundle.putString("mobile", data.detail.mobile);
                                bundle.putString("text", data.detail.text);
                                bundle.putString("msg", data.message);
                                successFragment.setArguments(bundle);
                                // Replaces the content of R.id.container and records the
                                // transaction on the back stack.
                                context.getSupportFragmentManager().beginTransaction().replace(R.id.container, successFragment).addToBackStack(null).commit();
                            } else  context.showToast(data.message);
                        }
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    context.hideDialog();
                    context.showToast(context.getResources().getString(R.string.servererror));
                }
            });
            BaseActivity.requestQueue(context).add(jsonObjectRequest);
        } catch (JSONException e) {
            e.printStackTrace();
            context.hideDialog();
            context.showToast(context.getResources().getString(R.string.servererror));
        }
    }
}
