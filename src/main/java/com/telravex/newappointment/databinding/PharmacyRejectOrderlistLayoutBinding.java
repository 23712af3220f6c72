package com.telravex.newappointment.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telravex.newappointment.R;

/**
 * Stands for the binding class that the data-binding compiler would generate from
 * layout/pharmacy_reject_orderlist_layout.xml: one field per view the code uses,
 * found once when the binding is made.
 */
public abstract class PharmacyRejectOrderlistLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvOrderid;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvViewpharname;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvViewpre;

  protected PharmacyRejectOrderlistLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    this.tvOrderid = root.findViewById(R.id.tv_orderid);
    this.tvDate = root.findViewById(R.id.tv_date);
    this.tvViewpharname = root.findViewById(R.id.tv_viewpharname);
    this.tvReason = root.findViewById(R.id.tv_reason);
    this.tvViewpre = root.findViewById(R.id.tv_viewpre);
  }
}
