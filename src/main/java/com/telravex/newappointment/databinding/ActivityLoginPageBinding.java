package com.telravex.newappointment.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telravex.newappointment.R;

/**
 * Stands for the binding class that the data-binding compiler would generate from
 * layout/activity_login_page.xml: one field per view with an id, found once when the binding is made.
 */
public abstract class ActivityLoginPageBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtLoginId;

  @NonNull
  public final EditText edtLoginPwd;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TextView txtForgotPwd;

  @NonNull
  public final TextView txtRegister;

  @NonNull
  public final Button btnFbLogin;

  protected ActivityLoginPageBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    this.edtLoginId = root.findViewById(R.id.edt_login_id);
    this.edtLoginPwd = root.findViewById(R.id.edt_login_pwd);
    this.btnLogin = root.findViewById(R.id.btn_login);
    this.txtForgotPwd = root.findViewById(R.id.txt_forgot_pwd);
    this.txtRegister = root.findViewById(R.id.txt_register);
    this.btnFbLogin = root.findViewById(R.id.btn_fb_login);
  }
}
