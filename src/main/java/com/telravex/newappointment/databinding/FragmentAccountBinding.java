/*
 * Gives the account screen typed handles on its profile image, five text views and two buttons.
 * The constructor hands the inflated root to ViewDataBinding and fills each final field by id
 * once. After that, callers read the fields to show profile data and attach button handlers.
 */
package com.telravex.newappointment.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telravex.newappointment.R;

/**
 * Stands for the binding class that the data-binding compiler would generate from
 * layout/fragment_account.xml: one field per view with an id, found once when the binding is made.
 */
public abstract class FragmentAccountBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgPrProfileImage;

  @NonNull
  public final TextView tvProName;

  @NonNull
  public final TextView tvProEmail;

  @NonNull
  public final TextView tvProMobile;

  @NonNull
  public final TextView tvProAddress;

  @NonNull
  public final TextView tvReferralCode;

  @NonNull
  public final Button btnUpdatePro;

  @NonNull
  public final Button btnChangepwd;

  /**
   * Each R.id constant must name a view inside this root, because the search covers root and its
   * descendants only. img_pr_profileImage keeps its mixed-case spelling and must match the
   * layout's id exactly.
   */
  protected FragmentAccountBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    this.imgPrProfileImage = root.findViewById(R.id.img_pr_profileImage);
    this.tvProName = root.findViewById(R.id.tv_pro_name);
    this.tvProEmail = root.findViewById(R.id.tv_pro_email);
    this.tvProMobile = root.findViewById(R.id.tv_pro_mobile);
    this.tvProAddress = root.findViewById(R.id.tv_pro_address);
    this.tvReferralCode = root.findViewById(R.id.tv_referral_code);
    this.btnUpdatePro = root.findViewById(R.id.btn_update_pro);
    this.btnChangepwd = root.findViewById(R.id.btn_changepwd);
  }
}
