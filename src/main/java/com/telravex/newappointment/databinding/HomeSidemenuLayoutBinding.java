package com.telravex.newappointment.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telravex.newappointment.R;

/**
 * Stands for the binding class that the data-binding compiler would generate from
 * layout/home_sidemenu_layout.xml: one field per view the code uses,
 * found once when the binding is made.
 */
public abstract class HomeSidemenuLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvNav;

  @NonNull
  public final RelativeLayout rlNavSidemenu;

  @NonNull
  public final ImageView img22;

  protected HomeSidemenuLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    this.tvNav = root.findViewById(R.id.tv_nav);
    this.rlNavSidemenu = root.findViewById(R.id.rl_nav_sidemenu);
    this.img22 = root.findViewById(R.id.img22);
  }
}
