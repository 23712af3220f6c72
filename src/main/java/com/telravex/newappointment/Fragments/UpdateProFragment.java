/*
 * Profile editing has two network paths. Saving checks name, email and mobile, then POSTs a JSON
 * body with the session's "uid"; a status of 1 pops this fragment. Tapping the photo opens a
 * system picker. The chosen image is copied to a cache file by
 * UploadPrecriptionFragment.copyToCache and sent as a multipart upload through the activity's
 * service. Each path shows the progress dialog before its request and hides it in every callback.
 */
package com.telravex.newappointment.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.telravex.newappointment.APIS.ApiUrl;
import com.telravex.newappointment.ActivityDirectory.BaseActivity;
import com.telravex.newappointment.ActivityDirectory.HomePageActivity;
import com.telravex.newappointment.Models.StatusMessagePojo;
import com.telravex.newappointment.Models.UploadImagePojo;
import com.telravex.newappointment.R;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Edits the profile passed in the arguments "name", "email", "mobile", "address" and "img". Save
 * posts updateprofile and returns to AccountFragment, which reloads; tapping the photo uploads a
 * new one through MyPicService.
 */
public class UpdateProFragment extends Fragment {
    /**
     * Request code used by startActivityForResult and matched in onActivityResult; it only tells
     * this pick apart from other results.
     */
    static final int PICK_IMAGE = 2;
    ImageView img_update_pro;
    EditText edt_pro_name, edt_pro_email, edt_pro_mobile, edt_pro_address;
    Button btn_save_pro;
    /**
     * Host activity, used for the dialog, toasts, session manager, request queue and upload
     * service.
     */
    HomePageActivity context;

    public UpdateProFragment(HomePageActivity context) {
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_update_pro, container, false);
        img_update_pro = view.findViewById(R.id.img_update_pro);
        edt_pro_name = view.findViewById(R.id.edt_pro_name);
        edt_pro_email = view.findViewById(R.id.edt_pro_email);
        edt_pro_mobile = view.findViewById(R.id.edt_pro_mobile);
        edt_pro_address = view.findViewById(R.id.edt_pro_address);
        btn_save_pro = view.findViewById(R.id.btn_save_pro);

        Bundle args = getArguments();
        edt_pro_name.setText(args.getString("name"));
        edt_pro_email.setText(args.getString("email"));
        edt_pro_mobile.setText(args.getString("mobile"));
        edt_pro_address.setText(args.getString("address"));
        // The current photo comes from the "img" URL argument, cropped to a circle.
        Glide.with(context).load(args.getString("img"))
                .apply(RequestOptions.circleCropTransform())
                .into(img_update_pro);

        img_update_pro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                // Started from the fragment, so the result returns to this fragment's
                // onActivityResult.
                startActivityForResult(intent, PICK_IMAGE);
            }
        });
        btn_save_pro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkValidations();
            }
        });
        return view;
    }

    /**
     * Checks name, email and mobile as RegisterPage does and stops at the first failure.
     */
    private void checkValidations() {
        // Name is checked only for emptiness.
        if (edt_pro_name.getText().toString().isEmpty()) {
            edt_pro_name.requestFocus();
            edt_pro_name.setError(getString(R.string.strLogin_Empty_Name));
            return;
        }
        // An empty email also fails here, because the pattern needs a full address.
        if (!Patterns.EMAIL_ADDRESS.matcher(edt_pro_email.getText().toString()).matches()) {
            edt_pro_email.requestFocus();
            edt_pro_email.setError(getString(R.string.strLogin_Invalid_Email));
            return;
        }
        // Only the length is checked: "98765" fails, and any 10 characters pass.
        if (edt_pro_mobile.getText().toString().length() != 10) {
            edt_pro_mobile.requestFocus();
            edt_pro_mobile.setError(getString(R.string.strLogin_Invalid_Mobile));
            return;
        }
        // The dialog is shown here, before callUpdateProfileApi, and its listeners hide it.
        if (context.isConnected()) {
            context.showDialog();
            callUpdateProfileApi();
        } else {
            context.showToast(getResources().getString(R.string.nointernet));
        }
    }

    private void callUpdateProfileApi() {
        JSONObject object = new JSONObject();
        try {
            // The user id comes from the session, not from the arguments.
            object.put("user_id", context.manager.getSingleField("uid"));
            object.put("name", edt_pro_name.getText().toString());
            object.put("email", edt_pro_email.getText().toString());
            object.put("mobile", edt_pro_mobile.getText().toString());
            object.put("address", edt_pro_address.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is serialized and parsed back into a new JSONObject; that constructor declares
        // JSONException, which the outer catch handles.
        String requestBody = object.toString();
        try {
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, ApiUrl.UserUrl + ApiUrl.updatepprofile, new JSONObject(requestBody), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    context.hideDialog();
                    StatusMessagePojo statusMessagePojo = new Gson().fromJson(String.valueOf(response), StatusMessagePojo.class);
                    context.showToast(statusMessagePojo.message);
                    // Back to AccountFragment, which reloads the profile and the drawer header.
                    if (statusMessagePojo.status == 1) {
                        // Only status 1 pops; any other status keeps the edited values on screen.
                        context.getSupportFragmentManager().popBackStack();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    context.hideDialog();
                    context.showToast(context.getResources().getString(R.string.servererror));
                }
            });
            // Queued on the shared queue from BaseActivity.
            BaseActivity.requestQueue(context).add(request);
        } catch (JSONException e) {
            e.printStackTrace();
            // If the body cannot be built, the dialog shown by checkValidations is still hidden
            // here.
            context.hideDialog();
            context.showToast(context.getResources().getString(R.string.servererror));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four conditions must hold; a cancelled pick or an empty result does nothing.
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            // A null file stops the flow here, before any dialog is shown.
            File file = UploadPrecriptionFragment.copyToCache(context, data.getData());
            if (file != null) {
                if (context.isConnected()) {
                    uploadPic(file);
                } else {
                    context.showToast(context.getResources().getString(R.string.nointernet));
                }
            }
        }
    }

    /**
     * Sends the picture as the part "file" with "user_id" to profileimage, and shows it on status 1.
     */
    private void uploadPic(final File file) {
        // The dialog is shown here because this path does not go through checkValidations.
        context.showDialog();
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        // The server reads the image from the part "file", named after the cached file.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        // The user id is sent as a plain-text part next to the file.
        RequestBody userid = RequestBody.create(MediaType.parse("text/plain"), context.manager.getSingleField("uid"));
        Call<UploadImagePojo> call = context.service.uploadFile(part, userid);
        call.enqueue(new Callback<UploadImagePojo>() {
            @Override
            public void onResponse(Call<UploadImagePojo> call, retrofit2.Response<UploadImagePojo> response) {
                context.hideDialog();
                UploadImagePojo uploadImagePojo = response.body();
                context.showToast(uploadImagePojo.message);
                if (uploadImagePojo.status == 1) {
                    // The local file is shown rather than a server URL, so the new photo appears
                    // without reloading the profile.
                    Glide.with(context).load(file)
                            .apply(RequestOptions.circleCropTransform())
                            .into(img_update_pro);
                }
            }

            @Override
            public void onFailure(Call<UploadImagePojo> call, Throwable t) {
                context.hideDialog();
                // Failure leaves the old photo in place and only reports the error.
                context.showToast(context.getResources().getString(R.string.servererror));
            }
        });
    }
}
