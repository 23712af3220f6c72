/*
 * Typed, non-null-annotated references to the views of the mobile-number and OTP screen. The
 * protected constructor receives the inflated root, calls the ViewDataBinding constructor and then
 * looks up each view once by id. Screens then use these fields instead of repeated findViewById
 * calls.
 */
package com.telravex.newappointment.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telravex.newappointment.R;

/**
 * Stands for the binding class that the data-binding compiler would generate from
 * layout/activity_fbmobile_and_otpverified.xml: one field per view with an id, found once when the binding is made.
 */
public abstract class ActivityFbmobileAndOtpverifiedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView fbUserImage;

  @NonNull
  public final TextView fbUname;

  @NonNull
  public final EditText fbUemail;

  @NonNull
  public final EditText edtFbmobileno;

  @NonNull
  public final Button fbtngetOtp;

  @NonNull
  public final TextView txtFblogout;

  @NonNull
  public final LinearLayout llFbotp;

  @NonNull
  public final EditText edtFbuserotp;

  @NonNull
  public final Button fbtnSubmitOtp;

  @NonNull
  public final TextView txtFbresendotp;

  protected ActivityFbmobileAndOtpverifiedBinding(DataBindingComponent bindingComponent, View root) {
    // The base constructor must run first, as Java requires, before the final fields are assigned.
    super(bindingComponent, root);
    this.fbUserImage = root.findViewById(R.id.fb_user_image);
    this.fbUname = root.findViewById(R.id.fb_uname);
    this.fbUemail = root.findViewById(R.id.fb_uemail);
    this.edtFbmobileno = root.findViewById(R.id.edt_fbmobileno);
    this.fbtngetOtp = root.findViewById(R.id.fbtnget_otp);
    this.txtFblogout = root.findViewById(R.id.txt_fblogout);
    // The layout holding the OTP field, its submit button and the resend text, kept as one
    // reference.
    this.llFbotp = root.findViewById(R.id.ll_fbotp);
    this.edtFbuserotp = root.findViewById(R.id.edt_fbuserotp);
    this.fbtnSubmitOtp = root.findViewById(R.id.fbtn_submit_otp);
    this.txtFbresendotp = root.findViewById(R.id.txt_fbresendotp);
  }
}
