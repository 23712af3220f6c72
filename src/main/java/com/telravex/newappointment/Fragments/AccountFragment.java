/*
 * Shows the signed-in user's profile and lets them open the profile editor or change their
 * password. Each time its view is created, it posts the stored user id to the details endpoint.
 * From the reply it fills the text views, the profile image and the drawer's name and picture,
 * which are static fields on the activity. It saves the image URL to the session and keeps the
 * parsed reply in data for the edit button. The password dialog checks its fields in turn and,
 * once all pass and the device is online, posts the old and new password to the change endpoint.
 */
package com.telravex.newappointment.Fragments;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.telravex.newappointment.Models.ChanhgePwdPojo;
import com.telravex.newappointment.Models.UserDtailsResponsePojo;
import com.telravex.newappointment.R;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountFragment extends Fragment {
    TextView tv_pro_name, tv_pro_email, tv_pro_mobile, tv_pro_address, tv_referral_code;
    ImageView img_pr_profileImage;
    Button btn_update_pro, btn_changepwd;
    HomePageActivity homePageActivity;
    /**
     * Holds the last parsed details reply; it is null until the first reply and is replaced by
     * every reply, including one with status 0.
     */
    UserDtailsResponsePojo data;

    /**
     * Sets the activity directly, though onCreateView overwrites it with the host activity anyway.
     */
    public AccountFragment(HomePageActivity homePageActivity) {

        this.homePageActivity = homePageActivity;
    }

    /**
     * Lets the system recreate the fragment without arguments; the activity is then taken from
     * getActivity in onCreateView.
     */
    public AccountFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Taken from the host each time, so the field is set even when the no-argument constructor
        // was used; the cast throws if the host is not a HomePageActivity.
        homePageActivity = (HomePageActivity) getActivity();
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        tv_pro_name = view.findViewById(R.id.tv_pro_name);
        tv_pro_email = view.findViewById(R.id.tv_pro_email);
        tv_pro_mobile = view.findViewById(R.id.tv_pro_mobile);
        tv_pro_address = view.findViewById(R.id.tv_pro_address);
        tv_referral_code = view.findViewById(R.id.tv_referral_code);
        img_pr_profileImage = view.findViewById(R.id.img_pr_profileImage);
        btn_update_pro = view.findViewById(R.id.btn_update_pro);
        btn_update_pro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The editor receives the texts as currently displayed, so a null server field
                // arrives as "". Until a `GetProfile` response with details has arrived, no image
                // is passed.
                UpdateProFragment updateProFragment = new UpdateProFragment(homePageActivity);
                // The class name doubles as the back-stack entry name, so pressing back returns to
                // this fragment.
                String backStateName = updateProFragment.getClass().getName();
                Bundle args = new Bundle();
                args.putString("name", tv_pro_name.getText().toString());
                args.putString("email", tv_pro_email.getText().toString());
                args.putString("mobile", tv_pro_mobile.getText().toString());
                args.putString("address", tv_pro_address.getText().toString());
                args.putString("img", data == null || data.details == null ? null : data.path + "/" + data.details.profilePic);
                updateProFragment.setArguments(args);
                // replace destroys this view; coming back creates it again, which fetches the
                // profile again.
                homePageActivity.getSupportFragmentManager().beginTransaction().replace(R.id.container, updateProFragment).addToBackStack(backStateName).commit();
            }
        });
        btn_changepwd = view.findViewById(R.id.btn_changepwd);
        btn_changepwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is created first so the button listeners below can dismiss it.
                final AlertDialog dialogBuilder = new AlertDialog.Builder(homePageActivity).create();
                View dialogView = getLayoutInflater().inflate(R.layout.changepwd_dialog, null);
                TextView tv_changepwd_header = dialogView.findViewById(R.id.tv_changepwd_header);
                final EditText edt_old_pwd = dialogView.findViewById(R.id.edt_old_pwd);
                final EditText edt_new_pwd = dialogView.findViewById(R.id.edt_new_pwd);
                final EditText edt_conf_pwd = dialogView.findViewById(R.id.edt_conf_pwd);
                Button btnSubmit = dialogView.findViewById(R.id.btnSubmit);
                Button btnCancel = dialogView.findViewById(R.id.btnCancel);

                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogBuilder.dismiss();
                    }
                });

                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String oldpwd = edt_old_pwd.getText().toString();
                        String newpwd = edt_new_pwd.getText().toString();
                        String cnfpwd = edt_conf_pwd.getText().toString();
                        // Checks run in order and stop at the first failure, each with its own
                        // toast: old password empty, new password empty, new password shorter than
                        // 6, confirmation empty, the two differ, device offline. For example, new
                        // password "abc12" has length 5 and gets the length toast even when the
                        // confirmation matches.
                        if (oldpwd != null && !oldpwd.isEmpty()) {
                            if (newpwd != null && !newpwd.isEmpty()) {
                                if (newpwd.length() < 6) {
                                    homePageActivity.showToast("Password must be 6 character");
                                } else {
                                    if (cnfpwd != null && !cnfpwd.isEmpty()) {
                                        if (!newpwd.equals(cnfpwd)) {
                                            homePageActivity.showToast("Both password is not same");
                                        } else {
                                            if (homePageActivity.isConnected()) {
                                                homePageActivity.showDialog();
                                                // The dialog is passed on so that it closes only
                                                // when the server reports success.
                                                CallApiForChangePW(oldpwd, newpwd, dialogBuilder);
                                            } else {
                                                homePageActivity.showToast(getResources().getString(R.string.nointernet));
                                            }
                                        }
                                    } else {
                                        homePageActivity.showToast("Please enter confirm password");
                                    }
                                }


                            } else {
                                homePageActivity.showToast("Please enter new password");
                            }
                        } else {
                            homePageActivity.showToast("Please enter password");
                        }
                    }
                });

                dialogBuilder.setView(dialogView);
                dialogBuilder.show();
            }
        });

        if (homePageActivity.isConnected()) {
            homePageActivity.showDialog();
            GetProfile();
        } else {
            homePageActivity.showToast(getString(R.string.nointernet));
        }

        return view;
    }

    /**
     * Posts user_id, oldpwd and pwd as JSON to the change endpoint. The JSON is turned into a
     * string and parsed back into a new JSONObject, and that constructor is what the JSONException
     * catch covers.
     */
    private void CallApiForChangePW(String oldpwd, String newpwd, AlertDialog dialogBuilder) {
        JSONObject js = new JSONObject();
        try {
            js.put("user_id", homePageActivity.manager.getSingleField("uid"));
            js.put("oldpwd", oldpwd);
            js.put("pwd", newpwd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String request = js.toString();

        JsonObjectRequest jsonObjectRequest = null;
        try {
            jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ApiUrl.UserUrl + "changepwd", new JSONObject(request), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    homePageActivity.hideDialog();
                    Gson gson = new Gson();
                    ChanhgePwdPojo data = gson.fromJson(String.valueOf(response), ChanhgePwdPojo.class);
                    // With status 0 the server's message is shown and the dialog stays open for
                    // another try; with any other status the message is shown and the dialog
                    // closes.
                    if (data.status.intValue() == 0) {
                        homePageActivity.showToast(data.message);
                    } else {
                        homePageActivity.showToast(data.message);
                        dialogBuilder.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    homePageActivity.hideDialog();
                    // Any network or server error shows the generic server error string, and the
                    // dialog stays open.
                    homePageActivity.showToast(homePageActivity.getResources().getString(R.string.servererror));
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            homePageActivity.hideDialog();
            homePageActivity.showToast(getResources().getString(R.string.servererror));
        }
        BaseActivity.requestQueue(homePageActivity).add(jsonObjectRequest);
    }


    /**
     * Posts the stored user id to the details endpoint and fills the screen from the reply.
     * Callers show the progress dialog first, and every path here (reply, error or JSON failure)
     * hides it.
     */
    private void GetProfile() {
        String uid = homePageActivity.manager.getSingleField("uid");
        JSONObject js = new JSONObject();
        try {
            js.put("user_id", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String request = js.toString();
        JsonObjectRequest jsonObjectRequest;
        try {
            jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ApiUrl.UserUrl + "details", new JSONObject(request), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    homePageActivity.hideDialog();
                    // A reply that arrives after a rotation destroyed the activity is dropped, as Glide
                    // cannot load into a destroyed activity; the fragment made again asks anew.
                    if (homePageActivity.isDestroyed()) return;
                    Gson gson = new Gson();
                    // Assigned before the status is checked, so the edit button also sees a failed
                    // reply; its null check on details covers that case.
                    data = gson.fromJson(String.valueOf(response), UserDtailsResponsePojo.class);
                    if (data.status.intValue() == 0) {
                        homePageActivity.showToast(data.message);
                    } else {

                        // Each field falls back to "" when null. The name also goes to the drawer
                        // header, but a null name leaves the header as it was.
                        if (data.details.name != null) {
                            tv_pro_name.setText(data.details.name);
                            HomePageActivity.tv_nav_cus_name.setText(data.details.name);
                        } else {
                            tv_pro_name.setText("");
                        }
                        if (data.details.email != null) {
                            tv_pro_email.setText(data.details.email);
                        } else {
                            tv_pro_email.setText("");
                        }
                        if (data.details.mobile != null) {
                            tv_pro_mobile.setText(data.details.mobile.toString());
                        } else {
                            tv_pro_mobile.setText("");
                        }
                        if (data.details.address != null) {
                            tv_pro_address.setText(data.details.address.toString());
                        } else {
                            tv_pro_address.setText("");
                        }
                        // With no referral code the view is hidden entirely, not just emptied.
                        if (data.details.referral_code != null) {
                            tv_referral_code.setText(data.details.referral_code.toString());
                            tv_referral_code.setVisibility(View.VISIBLE);
                        } else {
                            tv_referral_code.setText("");
                            tv_referral_code.setVisibility(View.GONE);
                        }


                        // The same URL, path + "/" + profilePic, is loaded into this screen and
                        // into the drawer image, each cropped to a circle.
                        Glide.with(homePageActivity).load(data.path + "/" + data.details.profilePic)
                                .apply(RequestOptions.circleCropTransform())
                                .into(img_pr_profileImage);
                        Glide.with(homePageActivity).load(data.path + "/" + data.details.profilePic)
                                .apply(RequestOptions.circleCropTransform())
                                .into(HomePageActivity.img_cus_image);
                        // The same URL is saved through the session manager.
                        homePageActivity.manager.createProfileImageSession(data.path + "/" + data.details.profilePic);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network error only hides the progress dialog: there is no toast, and the
                    // fields keep what they showed before.
                    homePageActivity.hideDialog();
                }
            });
            BaseActivity.requestQueue(homePageActivity).add(jsonObjectRequest);
        } catch (JSONException e) {
            e.printStackTrace();
            homePageActivity.hideDialog();
            homePageActivity.showToast(getResources().getString(R.string.servererror));
        }
    }
}
