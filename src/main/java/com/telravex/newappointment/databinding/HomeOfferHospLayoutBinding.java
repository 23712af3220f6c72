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
 * layout/home_offer_hosp_layout.xml: one field per view the code uses,
 * found once when the binding is made.
 */
public abstract class HomeOfferHospLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView homeCategoryImage;

  @NonNull
  public final TextView tvHomeCatname;

  @NonNull
  public final TextView txtOfferPercent;

  protected HomeOfferHospLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    this.homeCategoryImage = root.findViewById(R.id.home_category_image);
    this.tvHomeCatname = root.findViewById(R.id.tv_home_catname);
    this.txtOfferPercent = root.findViewById(R.id.txt_offer_percent);
  }
}
