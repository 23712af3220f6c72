/*
 * Holds typed references to the ten text views of the payment summary screen, including the one
 * under tv_continue_payment. The constructor passes root to ViewDataBinding and looks up each view
 * by id once. Callers then fill in amounts and names through the public final fields without
 * further searches.
 */
package com.telravex.newappointment.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telravex.newappointment.R;

/**
 * Stands for the binding class that the data-binding compiler would generate from
 * layout/fragment_pyment.xml: one field per view with an id, found once when the binding is made.
 */
public abstract class FragmentPymentBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDocName;

  @NonNull
  public final TextView tvHospName;

  @NonNull
  public final TextView tvPatientName;

  @NonNull
  public final TextView tvTimeSlot;

  @NonNull
  public final TextView tvTypeofvisit;

  @NonNull
  public final TextView tvConsultFee;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvGrantTotal;

  @NonNull
  public final TextView tvContinuePayment;

  /**
   * All ten fields are TextView, so every id below must belong to a TextView or a subclass. A view
   * of another type makes the implied cast throw ClassCastException during construction.
   */
  protected FragmentPymentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    this.tvDocName = root.findViewById(R.id.tv_doc_name);
    this.tvHospName = root.findViewById(R.id.tv_hosp_name);
    this.tvPatientName = root.findViewById(R.id.tv_patient_name);
    this.tvTimeSlot = root.findViewById(R.id.tv_time_slot);
    this.tvTypeofvisit = root.findViewById(R.id.tv_typeofvisit);
    this.tvConsultFee = root.findViewById(R.id.tv_consult_fee);
    this.tvAmount = root.findViewById(R.id.tv_amount);
    this.tvDiscount = root.findViewById(R.id.tv_discount);
    this.tvGrantTotal = root.findViewById(R.id.tv_grant_total);
    this.tvContinuePayment = root.findViewById(R.id.tv_continue_payment);
  }
}
