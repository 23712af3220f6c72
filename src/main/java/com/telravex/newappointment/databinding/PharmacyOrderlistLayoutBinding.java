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
 * layout/pharmacy_orderlist_layout.xml: one field per view the code uses,
 * found once when the binding is made.
 */
public abstract class PharmacyOrderlistLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvOrderid;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvCityAddress;

  @NonNull
  public final ImageView imgPharmacy;

  @NonNull
  public final TextView tvViewpre;

  protected PharmacyOrderlistLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    this.tvOrderid = root.findViewById(R.id.tv_orderid);
    this.tvDate = root.findViewById(R.id.tv_date);
    this.tvCityAddress = root.findViewById(R.id.tv_city_address);
    this.imgPharmacy = root.findViewById(R.id.img_pharmacy);
    this.tvViewpre = root.findViewById(R.id.tv_viewpre);
  }
}
