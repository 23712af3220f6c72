/*
 * Exposes the five text views and two image views of a patient row, so a caller can fill in the
 * patient's details and reach both images. The constructor hands root to ViewDataBinding and looks
 * up all seven views once.
 */
package com.telravex.newappointment.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telravex.newappointment.R;

/**
 * Stands for the binding class that the data-binding compiler would generate from
 * layout/delete_patient_layout.xml: one field per view with an id, found once when the binding is made.
 */
public abstract class DeletePatientLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvEdtdelName;

  @NonNull
  public final TextView tvEdtdelEmail;

  @NonNull
  public final TextView tvEdtdelMobile;

  @NonNull
  public final TextView tvEdtdelAge;

  @NonNull
  public final TextView tvEdtdelGender;

  @NonNull
  public final ImageView imgNoti;

  @NonNull
  public final ImageView imgDelPatent;

  /**
   * Each findViewById result is cast to its field's type through the generic return. So the
   * tv_edtdel_ ids must name TextViews, and img_noti and img_del_patent must name ImageViews, or
   * construction throws ClassCastException.
   */
  protected DeletePatientLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    this.tvEdtdelName = root.findViewById(R.id.tv_edtdel_name);
    this.tvEdtdelEmail = root.findViewById(R.id.tv_edtdel_email);
    this.tvEdtdelMobile = root.findViewById(R.id.tv_edtdel_mobile);
    this.tvEdtdelAge = root.findViewById(R.id.tv_edtdel_age);
    this.tvEdtdelGender = root.findViewById(R.id.tv_edtdel_gender);
    this.imgNoti = root.findViewById(R.id.img_noti);
    this.imgDelPatent = root.findViewById(R.id.img_del_patent);
  }
}
