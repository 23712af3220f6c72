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
 * layout/home_city_image_layout.xml: one field per view the code uses,
 * found once when the binding is made.
 */
public abstract class HomeCityImageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCitys;

  @NonNull
  public final TextView tvCitynameTitle;

  @NonNull
  public final LinearLayout llSelCity;

  protected HomeCityImageLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    this.imgCitys = root.findViewById(R.id.img_citys);
    this.tvCitynameTitle = root.findViewById(R.id.tv_cityname_title);
    this.llSelCity = root.findViewById(R.id.ll_sel_city);
  }
}
