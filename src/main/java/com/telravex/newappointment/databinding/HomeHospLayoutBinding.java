package com.telravex.newappointment.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telravex.newappointment.R;

/**
 * Stands for the binding class that the data-binding compiler would generate from
 * layout/home_hosp_layout.xml: one field per view the code uses,
 * found once when the binding is made.
 */
public abstract class HomeHospLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView homeCategoryImage1;

  @NonNull
  public final TextView tvHomeCatname1;

  @NonNull
  public final TextView txtHometabOffer1;

  @NonNull
  public final LinearLayout llPharmacy;

  protected HomeHospLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    this.homeCategoryImage1 = root.findViewById(R.id.home_category_image1);
    this.tvHomeCatname1 = root.findViewById(R.id.tv_home_catname1);
    this.txtHometabOffer1 = root.findViewById(R.id.txt_hometab_offer1);
    this.llPharmacy = root.findViewById(R.id.ll_pharmacy);
  }
}
