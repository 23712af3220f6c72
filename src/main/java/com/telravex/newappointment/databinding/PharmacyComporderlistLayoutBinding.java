package com.telravex.newappointment.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telravex.newappointment.R;

/**
 * Stands for the binding class that the data-binding compiler would generate from
 * layout/pharmacy_comporderlist_layout.xml: one field per view the code uses,
 * found once when the binding is made.
 */
public abstract class PharmacyComporderlistLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvOrderid;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvPharname;

  @NonNull
  public final TextView tvCityAddress;

  @NonNull
  public final TextView tvViewpre;

  @NonNull
  public final TextView tvViewbill;

  protected PharmacyComporderlistLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    this.tvOrderid = root.findViewById(R.id.tv_orderid);
    this.tvDate = root.findViewById(R.id.tv_date);
    this.tvPharname = root.findViewById(R.id.tv_pharname);
    this.tvCityAddress = root.findViewById(R.id.tv_city_address);
    this.tvViewpre = root.findViewById(R.id.tv_viewpre);
    this.tvViewbill = root.findViewById(R.id.tv_viewbill);
  }
}
