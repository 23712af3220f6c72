/*
 * Runs account sign-up as two steps on one screen: the form is checked, then posted as JSON to the
 * register endpoint, and a reply with status 1 hides the form panel, shows the OTP panel and keeps
 * the returned user id in userData. The OTP panel posts that id with the typed code to the
 * mobile-verify endpoint; on success the id is stored in the session and the screen closes, while
 * the resend link reposts the same id. Each call follows one pattern: show the dialog, queue a
 * Volley JsonObjectRequest, hide the dialog in both callbacks, and parse the reply with Gson into
 * RegisterPojo. Verify and resend carry a real id only after a successful registration reply has
 * set userData.
 */
package com.telravex.newappointment.ActivityDirectory;

import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.telravex.newappointment.APIS.ApiUrl;
import com.telravex.newappointment.Models.RegisterPojo;
import com.telravex.newappointment.R;
import com.telravex.newappointment.databinding.ActivityRegisterPageBinding;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPage extends BaseActivity{
    /**
     * Inflated in onCreate; every handler and validation method reads the fields through it, so
     * none of them may run before onCreate.
     */
    ActivityRegisterPageBinding binding;
    /**
     * User id from the last successful registration reply, sent by both resend and verify; it
     * stays null until that reply arrives.
     */
    String userData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(RegisterPage.this,R.layout.activity_register_page);
        // Connectivity is tested here and again at the end of checkValidations, because the fields
        // are checked in between.
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isConnected()){
                    checkValidations();
                }
                else {
                    showToast(getResources().getString(R.string.nointernet));
                }
            }
        });
        binding.txtRresendotp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike submit, resend does not check connectivity first; the dialog opened here
                // is closed in both callbacks and in the catch below.
                showDialog();
                JSONObject object = new JSONObject();
                try {
                    object.put("user_id",userData);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The body is turned into a string and parsed back, because this JSONObject
                // constructor declares JSONException and so forces the try block that follows.
                String requestBody = object.toString();
                try {
                    JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, ApiUrl.UserUrl+"otpresend", new JSONObject(requestBody),

                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    hideDialog();
                                    RegisterPojo registerPojo = new Gson().fromJson(String.valueOf(response),RegisterPojo.class);
                                    // Both branches show the server's message, so the user sees
                                    // the same result whatever the status.
                                    if (registerPojo.status == 1){
                                        showToast(registerPojo.message);
                                    }
                                    else {
                                        showToast(registerPojo.message);
                                    }
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            hideDialog();
                            showToast(getResources().getString(R.string.servererror));
                        }
                    });

                    // The queue comes from BaseActivity; RegisterPage.this is needed because plain
                    // this here would be the anonymous listener.
                    RequestQueue queue = BaseActivity.requestQueue(RegisterPage.this);
                    queue.add(request);
                } catch (JSONException e) {
                    e.printStackTrace();
                    hideDialog();
                    showToast(getResources().getString(R.string.servererror));
                }
            }
        });
        binding.rbtnSubmitOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkOtpValidation();
            }
        });
        binding.txtlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The login screen replaces this one, and finish() drops it from the back stack.
                Intent in = new Intent(RegisterPage.this,LoginPage.class);
                startActivity(in);
                finish();
            }
        });
    }

    /**
     * Checks fields in a fixed order and stops at the first failure, focusing that field and
     * setting its error; the request is sent only when all pass. For example, a mobile of "98765"
     * fails the ten-character check, and a password of "abc12" fails the six-character minimum
     * while "abc123" passes. Referral is never checked and may be empty.
     */
    private void checkValidations() {
        if (binding.edtUsername.getText().toString().isEmpty()){
            binding.edtUsername.requestFocus();
            binding.edtUsername.setError(getString(R.string.strLogin_Empty_Name));
            return;
        }
        if (binding.edtUseremail.getText().toString().isEmpty()){
            binding.edtUseremail.requestFocus();
            binding.edtUseremail.setError(getString(R.string.strLogin_Empty_Email));
            return;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(binding.edtUseremail.getText().toString()).matches()) {
            binding.edtUseremail.requestFocus();
            binding.edtUseremail.setError(getString(R.string.strLogin_Invalid_Email));
            return;
        }        if (binding.edtUserno.getText().toString().isEmpty()){
            binding.edtUserno.requestFocus();
            binding.edtUserno.setError(getString(R.string.strLogin_Empty_Number));
            return;
        }
        // This counts characters only; it does not test whether they are digits.
        if (binding.edtUserno.getText().toString().length() != 10){
            binding.edtUserno.requestFocus();
            binding.edtUserno.setError(getString(R.string.strLogin_Invalid_Mobile));
            return;
        }
        if (binding.edtUserpwd.getText().toString().isEmpty()) {
            binding.edtUserpwd.requestFocus();
            binding.edtUserpwd.setError(getString(R.string.strLogin_Empty_Pwd));
            return;
        }
        if (binding.edtUserpwd.getText().toString().length() < 6) {
            binding.edtUserpwd.requestFocus();
            binding.edtUserpwd.setError(getString(R.string.strLogin_valid_Pwd));
            return;
        }
        if (binding.edtUserconfpwd.getText().toString() == null || binding.edtUserconfpwd.getText().toString().isEmpty()) {
            binding.edtUserconfpwd.requestFocus();
            binding.edtUserconfpwd.setError(getString(R.string.strLogin_valid_rePwd));
            return;
        }
        // The match is exact and case-sensitive, so "Secret1" and "secret1" are rejected.
        if (!(binding.edtUserpwd.getText().toString().equals( binding.edtUserconfpwd.getText().toString()))) {
            binding.edtUserconfpwd.requestFocus();
            binding.edtUserconfpwd.setError(getString(R.string.strLogin_notmatch_Pwd));
            return;
        }
        // Connectivity is tested only after every field has passed, so field errors show even when
        // offline.
        if (isConnected()){
            showDialog();
            callRegAPI();
        }
        else {
            showToast(getResources().getString(R.string.nointernet));
        }
    }
    /**
     * Expects the caller to have shown the dialog; every path hides it, through the listener, the
     * error listener or the catch.
     */
    private void callRegAPI() {
        JSONObject object = new JSONObject();
        try {
            object.put("name",binding.edtUsername.getText().toString());
            object.put("email",binding.edtUseremail.getText().toString());
            object.put("mobile",binding.edtUserno.getText().toString());
            object.put("password",binding.edtUserpwd.getText().toString());
            // Referral is always sent, as an empty string when the field is blank.
            object.put("referral",binding.edtUserreferral.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String requestBody = object.toString();
        try {
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, ApiUrl.UserUrl+"register", new JSONObject(requestBody),

                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            hideDialog();
                            RegisterPojo registerPojo = new Gson().fromJson(String.valueOf(response),RegisterPojo.class);
                            // Status 1 swaps the form panel for the OTP panel and keeps the
                            // returned id, which both OTP requests then read from userData.
                            if (registerPojo.status == 1){
                                binding.rlrReg.setVisibility(View.GONE);
                                binding.rlrOtp.setVisibility(View.VISIBLE);
                                showToast(registerPojo.message);
                                userData = registerPojo.userId.toString();
                            }
                            else {
                                showToast(registerPojo.message);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    hideDialog();
                    showToast(getResources().getString(R.string.servererror));
                }
            });

            // Plain this is the activity here, since this line is not inside an anonymous
            // listener.
            RequestQueue queue = BaseActivity.requestQueue(this);
            queue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
            hideDialog();
            showToast(getResources().getString(R.string.servererror));
        }
    }
    /**
     * Posts the given id with the typed code; the caller has already checked the code's length and
     * shown the dialog.
     */
    private void callOTPVerifyAPI(String userId) {
        JSONObject object = new JSONObject();
        try {
            object.put("user_id",userId);
            object.put("otp",binding.edtRuserotp.getText().toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String requestBody = object.toString();
        try {
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, ApiUrl.UserUrl+"mobileverify", new JSONObject(requestBody),

                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            hideDialog();
                            RegisterPojo registerPojo = new Gson().fromJson(String.valueOf(response),RegisterPojo.class);
                            if (registerPojo.status == 1){
                                showToast(registerPojo.message);
                                // The concatenation with an empty string turns the id into a
                                // String for the session held by BaseActivity's manager; finish()
                                // then returns to the screen that opened this one.
                                manager.createUserIDSession(""+registerPojo.userId);
                                finish();
                            }
                            else {
                                showToast(registerPojo.message);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    hideDialog();
                    showToast(getResources().getString(R.string.servererror));
                }
            });

            RequestQueue queue = BaseActivity.requestQueue(this);
            queue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
            hideDialog();
            showToast(getResources().getString(R.string.servererror));
        }
    }

    /**
     * Rejects an empty code first, then any code not exactly six characters long, so "12345" gets
     * the invalid-code error. The code reaches the server only when online.
     */
    private void checkOtpValidation() {
        if (binding.edtRuserotp.getText().toString().isEmpty()) {
            binding.edtRuserotp.requestFocus();
            binding.edtRuserotp.setError(getString(R.string.strLogin_Empty_otp));
            return;
        }
        if (binding.edtRuserotp.length() != 6){
            binding.edtRuserotp.requestFocus();
            binding.edtRuserotp.setError(getString(R.string.strLogin_Invalid_otp));
            return;
        }
        if (isConnected()){
            showDialog();
            // Sends the id saved from the registration reply; it stays null if that reply never
            // came.
            callOTPVerifyAPI(userData);
        }
        else {
            showToast(getResources().getString(R.string.nointernet));
        }
    }
    /**
     * Left empty: every click on this screen is handled by the anonymous listeners set in
     * onCreate.
     */
    @Override
    public void onClick(View view) {

    }
}
