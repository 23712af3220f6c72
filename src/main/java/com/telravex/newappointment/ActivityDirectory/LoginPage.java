/*
 * Handles sign-in for the app in three flows: login id and password, a forgot-password request,
 * and Facebook sign-in, with a link to registration. Each flow shows the progress dialog before
 * its request. Every request goes through callUserAPI, which POSTs JSON to a user endpoint. The
 * error listener there hides the dialog, and each success listener hides it as well. A successful
 * login or a verified social login writes the user id through manager.createUserIDSession and
 * finishes this screen. Facebook results reach the registered callback only because
 * onActivityResult hands them to callbackManager.
 */
package com.telravex.newappointment.ActivityDirectory;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.Gson;
import com.telravex.newappointment.APIS.ApiUrl;
import com.telravex.newappointment.Models.FBLoginPojo;
import com.telravex.newappointment.Models.ForgotpwdResponsePojo;
import com.telravex.newappointment.Models.RegisterPojo;
import com.telravex.newappointment.R;
import com.telravex.newappointment.databinding.ActivityLoginPageBinding;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

/**
 * Sign-in screen: login id and password, a forgot-password dialog, Facebook sign-in and a link to
 * registration. A successful sign-in stores the session and closes this screen, so the screen that
 * sent the user here resumes and reads the session again.
 */
public class LoginPage extends BaseActivity {
    /**
     * Set in onCreate; the validation and request methods read the form fields through it.
     */
    ActivityLoginPageBinding binding;
    /**
     * Created in onCreate before the callback is registered; onActivityResult hands every result
     * to it, and that is the only way the FacebookCallback below is reached.
     */
    CallbackManager callbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(LoginPage.this, R.layout.activity_login_page);
        binding.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation decides whether a request is sent at all, so the button never calls
                // the API directly.
                checkValidations();
            }
        });
        binding.txtRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginPage.this, RegisterPage.class));
                // Finishing here means registration replaces sign-in instead of stacking on it.
                finish();
            }
        });
        binding.txtForgotPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showForgotPwdDialog();
            }
        });
        // Must exist before registerCallback and before any activity result can arrive.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Shown here because the response and error listeners of callSocialLoginAPI are
                // the ones that hide it.
                showDialog();
                callSocialLoginAPI(Profile.getCurrentProfile());
            }

            // No dialog has been shown at this point, so a cancel needs no cleanup.
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                // Errors from the login flow itself get the same generic server message as failed
                // requests.
                showToast(getResources().getString(R.string.servererror));
            }
        });
        binding.btnFbLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isConnected()) {
                    // Starts the provider's login UI; its result comes back through
                    // onActivityResult and then to the callback registered above.
                    LoginManager.getInstance().logInWithReadPermissions(LoginPage.this, Arrays.asList("public_profile", "email"));
                } else {
                    showToast(getResources().getString(R.string.nointernet));
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, the Facebook callback never fires.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Stops at the first empty field and focuses it. Only emptiness is checked, without trimming,
     * so a password of "  " passes.
     */
    private void checkValidations() {
        if (binding.edtLoginId.getText().toString().isEmpty()) {
            binding.edtLoginId.requestFocus();
            binding.edtLoginId.setError(getString(R.string.strLogin_Empty_Email));
            return;
        }
        if (binding.edtLoginPwd.getText().toString().isEmpty()) {
            binding.edtLoginPwd.requestFocus();
            binding.edtLoginPwd.setError(getString(R.string.strLogin_Empty_Pwd));
            return;
        }
        if (isConnected()) {
            // Shown before the call; either listener in callLoginAPI or callUserAPI hides it.
            showDialog();
            callLoginAPI();
        } else {
            showToast(getResources().getString(R.string.nointernet));
        }
    }

    /**
     * The login id is an email or a mobile number; on success the user id becomes the session.
     */
    private void callLoginAPI() {
        JSONObject object = new JSONObject();
        try {
            object.put("email", binding.edtLoginId.getText().toString());
            object.put("password", binding.edtLoginPwd.getText().toString());
        } catch (JSONException e) {
            // A failed put is only printed; the request is still sent with whatever fields were
            // added.
            e.printStackTrace();
        }
        callUserAPI(ApiUrl.login, object, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialog();
                // The message is toasted whatever the status, so a failed login shows the server's
                // reason.
                RegisterPojo registerPojo = new Gson().fromJson(String.valueOf(response), RegisterPojo.class);
                showToast(registerPojo.message);
                // Any status other than 1 leaves the user on the form with the typed values kept.
                if (registerPojo.status == 1) {
                    // The numeric userId is concatenated with "" to make the String the session
                    // stores.
                    manager.createUserIDSession("" + registerPojo.userId);
                    // Finishing is what lets the caller resume with the new session; for a failed
                    // login it is never reached.
                    finish();
                }
            }
        });
    }

    /**
     * Reuses the one-field dialog of the booking cancel: a header and a single input.
     */
    private void showForgotPwdDialog() {
        final AlertDialog dialogBuilder = new AlertDialog.Builder(LoginPage.this).create();
        // Inflated with a null root because the AlertDialog provides the container once setView is
        // called.
        View dialogView = LayoutInflater.from(LoginPage.this).inflate(R.layout.reason_dialog, null);
        TextView tvHeader = dialogView.findViewById(R.id.tv_fpheader);
        final EditText edt_no = dialogView.findViewById(R.id.edt_fp_no);
        Button submitButton = dialogView.findViewById(R.id.buttonSubmit);
        Button cancelButton = dialogView.findViewById(R.id.buttonCancel);
        tvHeader.setText("Forgot password");
        edt_no.setHint("Email or mobile");
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogBuilder.dismiss();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so whitespace-only input is rejected; the same trimmed value is what
                // gets sent.
                if (edt_no.getText().toString().trim().isEmpty()) {
                    edt_no.requestFocus();
                    edt_no.setError(getString(R.string.strLogin_Empty_Email));
                } else if (isConnected()) {
                    // The input dialog closes before the progress dialog appears, so both are
                    // never on screen together.
                    dialogBuilder.dismiss();
                    showDialog();
                    callForgotPwdAPI(edt_no.getText().toString().trim());
                } else {
                    // Offline, the dialog stays open so the user can retry without retyping.
                    showToast(getResources().getString(R.string.nointernet));
                }
            }
        });
        dialogBuilder.setView(dialogView);
        dialogBuilder.show();
    }

    private void callForgotPwdAPI(String emailOrMobile) {
        JSONObject object = new JSONObject();
        try {
            object.put("email", emailOrMobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callUserAPI(ApiUrl.forgotpwd, object, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialog();
                // No status check: success or failure, only the server's message is shown and the
                // user stays on this screen.
                showToast(new Gson().fromJson(String.valueOf(response), ForgotpwdResponsePojo.class).message);
            }
        });
    }

    /**
     * A verified social user is signed in here; any other goes on to confirm a mobile number by OTP.
     * The provider gives no email, so the next screen asks for one.
     */
    private void callSocialLoginAPI(final Profile profile) {
        JSONObject object = new JSONObject();
        try {
            object.put("social_id", profile.getId());
            object.put("name", profile.getName());
            object.put("email", "");
            // The picture URI is requested at 200 by 200 and sent as a string.
            object.put("image", profile.getProfilePictureUri(200, 200).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callUserAPI(ApiUrl.sociallogin, object, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialog();
                FBLoginPojo fbLoginPojo = new Gson().fromJson(String.valueOf(response), FBLoginPojo.class);
                // A failed status toasts the reason and keeps this screen open.
                if (fbLoginPojo.status != 1) {
                    showToast(fbLoginPojo.message);
                    return;
                }
                // otp_verified is compared as the string "1" with the literal first, so a missing
                // value takes the OTP branch.
                if ("1".equals(fbLoginPojo.otp_verified)) {
                    showToast(fbLoginPojo.message);
                    manager.createUserIDSession("" + fbLoginPojo.userId);
                } else {
                    Intent in = new Intent(LoginPage.this, FBMobileAndOTPVErifiedActivity.class);
                    // The user id is passed as a String extra named "id", together with the
                    // provider's name and picture.
                    in.putExtra("id", String.valueOf(fbLoginPojo.userId));
                    in.putExtra("name", profile.getName());
                    in.putExtra("email", "");
                    in.putExtra("image", profile.getProfilePictureUri(200, 200).toString());
                    startActivity(in);
                }
                // Runs in both branches, so after a successful status this screen is closed either
                // way.
                finish();
            }
        });
    }

    /**
     * The URL is ApiUrl.UserUrl plus endpoint, for example UserUrl + ApiUrl.login. The shared
     * error listener hides the dialog, but each success listener must hide it itself.
     */
    private void callUserAPI(String endpoint, JSONObject object, Response.Listener<JSONObject> listener) {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, ApiUrl.UserUrl + endpoint, object, listener,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideDialog();
                        showToast(getResources().getString(R.string.servererror));
                    }
                });
        // The queue comes from BaseActivity, so all screens share one request path.
        RequestQueue queue = BaseActivity.requestQueue(LoginPage.this);
        queue.add(request);
    }

    /**
     * Every view here has its own listener, so this required override does nothing.
     */
    @Override
    public void onClick(View view) {

    }
}
