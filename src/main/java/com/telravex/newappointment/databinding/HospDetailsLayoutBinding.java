/*
 * Gives typed access to a row showing one doctor's image, name, department, qualification, fee,
 * experience, two time texts and a booking text. The constructor hands root to ViewDataBinding and
 * resolves all nine views by id once. Callers then only read the final fields.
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
 * layout/hosp_details_layout.xml: one field per view the code uses,
 * found once when the binding is made.
 */
public abstract class HospDetailsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgDocImage;

  @NonNull
  public final TextView txtDocName;

  @NonNull
  public final TextView txtDocDeptName;

  @NonNull
  public final TextView txtDocQualiName;

  @NonNull
  public final TextView txtDocConFee;

  @NonNull
  public final TextView txtDocTotExp;

  @NonNull
  public final TextView txtDocMrngTime;

  @NonNull
  public final TextView txtDocEvengTime;

  @NonNull
  public final TextView txtDocBookAppointment;

  /**
   * img_doc_image, txt_doc_name and several other ids also appear in the booking layouts. Because
   * each search is confined to this root, the fields resolve to this row's own views.
   */
  protected HospDetailsLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    this.imgDocImage = root.findViewById(R.id.img_doc_image);
    this.txtDocName = root.findViewById(R.id.txt_doc_name);
    this.txtDocDeptName = root.findViewById(R.id.txt_doc_dept_name);
    this.txtDocQualiName = root.findViewById(R.id.txt_doc_quali_name);
    this.txtDocConFee = root.findViewById(R.id.txt_doc_con_fee);
    this.txtDocTotExp = root.findViewById(R.id.txt_doc_tot_exp);
    this.txtDocMrngTime = root.findViewById(R.id.txt_doc_mrng_time);
    this.txtDocEvengTime = root.findViewById(R.id.txt_doc_eveng_time);
    this.txtDocBookAppointment = root.findViewById(R.id.txt_doc_book_appointment);
  }
}
