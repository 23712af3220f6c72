/*
 * Typed references to the views of the registration screen: the form inputs, its submit and login
 * links, and a second group for OTP entry. The protected constructor receives the inflated root,
 * hands it to ViewDataBinding and then resolves every id once into a final field. Code using the
 * binding reads these fields rather than searching the view tree again.
 */
package com.telravex.newappointment.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telravex.newappointment.R;

/**
 * Stands for the binding class that the data-binding compiler would generate from
 * layout/activity_register_page.xml: one field per view with an id, found once when the binding is made.
 */
public abstract class ActivityRegisterPageBinding extends ViewDataBinding {
  /**
   * Layout holding the registration form.
   */
  @NonNull
  public final RelativeLayout rlrReg;

  @NonNull
  public final EditText edtUsername;

  @NonNull
  public final EditText edtUseremail;

  @NonNull
  public final EditText edtUserno;

  @NonNull
  public final EditText edtUserpwd;

  /**
   * Confirm-password field; nothing here compares it with edtUserpwd, so any such check must
   * happen where the binding is used.
   */
  @NonNull
  public final EditText edtUserconfpwd;

  @NonNull
  public final EditText edtUserreferral;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TextView txtlogin;

  /**
   * Separate layout for the OTP step, holding edtRuserotp, rbtnSubmitOtp and txtRresendotp.
   */
  @NonNull
  public final RelativeLayout rlrOtp;

  @NonNull
  public final EditText edtRuserotp;

  @NonNull
  public final Button rbtnSubmitOtp;

  @NonNull
  public final TextView txtRresendotp;

  /**
   * Each final field must be assigned exactly once, here; the root must contain every id looked
   * up, or that field stays null.
   */
  protected ActivityRegisterPageBinding(DataBindingComponent bindingComponent, View root) {
    // Runs first, as Java requires, so the ViewDataBinding base is set up with the root before any
    // field lookup.
    super(bindingComponent, root);
    this.rlrReg = root.findViewById(R.id.rlr_reg);
    this.edtUsername = root.findViewById(R.id.edt_username);
    this.edtUseremail = root.findViewById(R.id.edt_useremail);
    this.edtUserno = root.findViewById(R.id.edt_userno);
    this.edtUserpwd = root.findViewById(R.id.edt_userpwd);
    this.edtUserconfpwd = root.findViewById(R.id.edt_userconfpwd);
    this.edtUserreferral = root.findViewById(R.id.edt_userreferral);
    this.btnSubmit = root.findViewById(R.id.btn_submit);
    this.txtlogin = root.findViewById(R.id.txtlogin);
    this.rlrOtp = root.findViewById(R.id.rlr_otp);
    this.edtRuserotp = root.findViewById(R.id.edt_ruserotp);
    this.rbtnSubmitOtp = root.findViewById(R.id.rbtn_submit_otp);
    this.txtRresendotp = root.findViewById(R.id.txt_rresendotp);
  }
}
