/*
 * Holds typed references for a follow-up list row: one image view and ten text views, including
 * the one under txt_fp_bookappointment. The constructor passes root to ViewDataBinding and then
 * resolves each field by id exactly once. Callers that read the public fields never repeat the
 * search.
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
 * layout/followup_list_layout.xml: one field per view with an id, found once when the binding is made.
 */
public abstract class FollowupListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgFpImage;

  @NonNull
  public final TextView txtFuPname;

  @NonNull
  public final TextView txtFphospName;

  @NonNull
  public final TextView txtFpDocname;

  @NonNull
  public final TextView txtFpDocDeptName;

  @NonNull
  public final TextView txtFpSpclizationName;

  @NonNull
  public final TextView txtFuContactPrsnName;

  @NonNull
  public final TextView txtFuContactPrsnNo;

  @NonNull
  public final TextView txtFupTime;

  @NonNull
  public final TextView txtFupCompTime;

  /**
   * This is a TextView field, so the view behind txt_fp_bookappointment need only be a TextView or
   * a subclass for the cast to succeed.
   */
  @NonNull
  public final TextView txtFpBookappointment;

  /**
   * Lookups are relative to root alone, so ids such as txt_fu_contact_prsn_name may repeat in
   * other layouts without clashing.
   */
  protected FollowupListLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    this.imgFpImage = root.findViewById(R.id.img_fp_image);
    this.txtFuPname = root.findViewById(R.id.txt_fu_pname);
    this.txtFphospName = root.findViewById(R.id.txt_fphosp_name);
    this.txtFpDocname = root.findViewById(R.id.txt_fp_docname);
    this.txtFpDocDeptName = root.findViewById(R.id.txt_fp_doc_dept_name);
    this.txtFpSpclizationName = root.findViewById(R.id.txt_fp_spclization_name);
    this.txtFuContactPrsnName = root.findViewById(R.id.txt_fu_contact_prsn_name);
    this.txtFuContactPrsnNo = root.findViewById(R.id.txt_fu_contact_prsn_no);
    this.txtFupTime = root.findViewById(R.id.txt_fup_time);
    this.txtFupCompTime = root.findViewById(R.id.txt_fup_comp_time);
    this.txtFpBookappointment = root.findViewById(R.id.txt_fp_bookappointment);
  }
}
