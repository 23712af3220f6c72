/*
 * Collects and verifies a mobile number for the user id passed in the intent. The screen shows the
 * passed name, email and image, asks for a mobile (and an email when none was passed), and posts
 * them to mobileotp. It then verifies the six-character OTP through mobileverify. Each request is
 * a JSON POST on the shared Volley queue, preceded by showDialog and followed by hideDialog in
 * both listeners. A successful send locks the inputs and reveals the OTP section; a successful
 * verify saves user id, name, email and mobile to the session and closes the screen. Leaving
 * through logout or back clears the session.
 */
package com.telravex.newappointment.ActivityDirectory;

import android.os.Bundle;
import android.util.Patterns;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.telravex.newappointment.APIS.ApiUrl;
import com.telravex.newappointment.Models.FBMobileRegisterPojo;
import com.telravex.newappointment.Models.RegisterPojo;
import com.telravex.newappointment.R;
import com.telravex.newappointment.databinding.ActivityFbmobileAndOtpverifiedBinding;

import org.json.JSONException;
import org.json.JSONObject;

public class FBMobileAndOTPVErifiedActivity extends BaseActivity {

    ActivityFbmobileAndOtpverifiedBinding binding;
    /**
     * Filled from the intent extras in onCreate; id is sent as user_id in all three requests.
     */
    String name,image,email,id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding =  DataBindingUtil.setContentView(this,R.layout.activity_fbmobile_and_otpverified);
        // getExtras() must be non-null and must carry an email entry, even an empty one, because
        // email.equals is called on it below.
        image = getIntent().getExtras().getString("image");
        name = getIntent().getExtras().getString("name");
        id = getIntent().getExtras().getString("id");
        binding.fbUname.setText(name);
        email = getIntent().getExtras().getString("email");
        binding.fbUemail.setText(email);
        // An empty email from the extras leaves the field editable so the user can type one;
        // otherwise the passed email is shown and locked.
        if (email.equals("")){
            binding.fbUemail.setClickable(true);
            binding.fbUemail.setFocusable(true);
            binding.fbUemail.setEnabled(true);
        }
        else{
            binding.fbUemail.setClickable(false);
            binding.fbUemail.setFocusable(false);
            binding.fbUemail.setEnabled(false);
        }
        // Shows the placeholder while the image loads and crops the picture to a circle.
        Glide.with(this).load(image).placeholder(R.drawable.imguserlog).apply(RequestOptions.circleCropTransform()).into(binding.fbUserImage);

        binding.fbtngetOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order and stop at the first failure, which gets focus and the
                // error: empty email, malformed email, empty mobile, then a mobile that is not
                // exactly 10 characters (e.g. "98765" fails the last check). Connectivity is
                // checked and the send made only when all checks pass.
                if (binding.fbUemail.getText().toString().isEmpty()) {
                    binding.fbUemail.requestFocus();
                    binding.fbUemail.setError(getString(R.string.strLogin_Empty_Email));
                } else if (!Patterns.EMAIL_ADDRESS.matcher(binding.fbUemail.getText().toString()).matches()) {
                    binding.fbUemail.requestFocus();
                    binding.fbUemail.setError(getString(R.string.strLogin_Invalid_Email));
                } else if (binding.edtFbmobileno.getText().toString().isEmpty()) {
                    binding.edtFbmobileno.requestFocus();
                    binding.edtFbmobileno.setError(getString(R.string.strLogin_Empty_Number));
                }
                else if (binding.edtFbmobileno.getText().toString().length() != 10) {
                    binding.edtFbmobileno.requestFocus();
                    binding.edtFbmobileno.setError(getString(R.string.strLogin_Invalid_Mobile));
                } else {
                    if (isConnected()) {
                        showDialog();
                        callFBMobileSendAPI();
                    }
                    else{
                        showToast(getResources().getString(R.string.nointernet));
                    }

                }
            }
        });


        binding.txtFblogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clears the session before closing, as the back button does.
                manager.logoutUser();
                finish();
            }
        });

        binding.txtFbresendotp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends straight away with no isConnected check. With no network, Volley reports
                // through the error listener, which hides the dialog.
                showDialog();
                JSONObject object = new JSONObject();

                try {
                    object.put("user_id",id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String requestBody = object.toString();
                // Serializing the body and parsing it again is what can throw the JSONException
                // caught below. That handler also clears the dialog and shows the server error
                // toast.
                try {
                    final JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                            ApiUrl.UserUrl+ApiUrl.otpresend, new JSONObject(requestBody), new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            hideDialog();
                            RegisterPojo registerPojo = new Gson().fromJson(String.valueOf(response), RegisterPojo.class);
                            // Both outcomes only show the server's message; the screen state is
                            // left unchanged.
                            if (registerPojo.status == 1) {
                                showToast(registerPojo.message);
                            } else {
                                showToast(registerPojo.message);
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            hideDialog();
                            showToast(getResources().getString(R.string.servererror));

                        }
                    });
                    BaseActivity.requestQueue(FBMobileAndOTPVErifiedActivity.this).add(jsonObjReq);
                } catch (JSONException e) {
                    e.printStackTrace();
                    hideDialog();
                    showToast(getResources().getString(R.string.servererror));
                }

            }
        });


        binding.fbtnSubmitOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The OTP must be non-empty and exactly 6 characters ("12345" is rejected as
                // invalid). Connectivity is checked only after that, before verifying against id.
                if (binding.edtFbuserotp.getText().toString().isEmpty()) {

                    binding.edtFbuserotp.requestFocus();
                    binding.edtFbuserotp.setError(getString(R.string.strLogin_Empty_otp));
                }
                else if (binding.edtFbuserotp.length() != 6) {

                    binding.edtFbuserotp.requestFocus();
                    binding.edtFbuserotp.setError(getString(R.string.strLogin_Invalid_otp));
                } else {

                    if (isConnected()) {
                        showDialog();
                        callOTPVerifyAPI(id);
                    } else {
                        showToast(getResources().getString(R.string.nointernet));
                    }
                }
            }
        });
    }

    private void callOTPVerifyAPI(final String userid){

        JSONObject object = new JSONObject();

        try {
            // The OTP is sent as typed, untrimmed.
            object.put("user_id",userid);
            object.put("otp",binding.edtFbuserotp.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestBody = object.toString();
        try {
            final JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                    ApiUrl.UserUrl+ApiUrl.mobileverify, new JSONObject(requestBody), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    hideDialog();
                    RegisterPojo registerPojo = new Gson().fromJson(String.valueOf(response), RegisterPojo.class);
                    // Status 1 means verified. Any other status only shows the message and keeps
                    // the screen open for another attempt.
                    if (registerPojo.status == 1) {
                        showToast(registerPojo.message);
                        // userId is turned into a string by concatenation before it is stored.
                        manager.createUserIDSession(registerPojo.userId+"");
                        manager.setSingleField("name",name);
                        // Stores the email in the field, the one sent with the OTP request (typed
                        // there when the extras brought none).
                        manager.setSingleField("email",binding.fbUemail.getText().toString());
                        // The mobile is trimmed here, while the value sent by callFBMobileSendAPI
                        // was not.
                        manager.setSingleField("mobile",binding.edtFbmobileno.getText().toString().trim());
                        finish();
                    } else {
                        showToast(registerPojo.message);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    hideDialog();
                    showToast(getResources().getString(R.string.servererror));
                }
            });
            BaseActivity.requestQueue(FBMobileAndOTPVErifiedActivity.this).add(jsonObjReq);
        } catch (JSONException e) {
            e.printStackTrace();
            hideDialog();
            showToast(getResources().getString(R.string.servererror));
        }
    }


    private void callFBMobileSendAPI() {

        JSONObject object = new JSONObject();

        try {
            object.put("user_id",id);
            // Values are sent untrimmed; the click listener has already validated them.
            object.put("mobile",binding.edtFbmobileno.getText().toString());
            object.put("email",binding.fbUemail.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestBody = object.toString();
        try {
            final JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                    ApiUrl.UserUrl+ApiUrl.mobileotp, new JSONObject(requestBody), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    hideDialog();
                    FBMobileRegisterPojo responsePojo = new Gson().fromJson(String.valueOf(response), FBMobileRegisterPojo.class);
                    // On success the sent fields are disabled, so the values callOTPVerifyAPI
                    // later saves match the ones the OTP was requested with. The get-OTP button
                    // and the logout text are hidden for the rest of the screen's life.
                    if (responsePojo.status == 1) {

                        binding.fbtngetOtp.setVisibility(View.GONE);
                        binding.txtFblogout.setVisibility(View.GONE);
                        binding.llFbotp.setVisibility(View.VISIBLE);
                        binding.edtFbmobileno.setEnabled(false);
                        binding.fbUemail.setEnabled(false);

                        showToast(responsePojo.message);

                    } else {
                        // Any other status leaves the inputs editable, so the user can correct
                        // them and request again.
                        showToast(responsePojo.message);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    hideDialog();
                    showToast(getResources().getString(R.string.servererror));

                }
            });
            BaseActivity.requestQueue(FBMobileAndOTPVErifiedActivity.this).add(jsonObjReq);
        } catch (JSONException e) {
            e.printStackTrace();
            hideDialog();
            showToast(getResources().getString(R.string.servererror));
        }
    }


    @Override
    public void onBackPressed() {
        // Back logs the user out, so leaving before verification does not keep the session. The
        // default back handling runs first.
        super.onBackPressed();
        manager.logoutUser();
        finish();
    }

    @Override
    public void onClick(View view) {

    }
}
