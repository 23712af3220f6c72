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
 * layout/all_address_user_layout.xml: one field per view with an id, found once when the binding is made.
 */
public abstract class AllAddressUserLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView radiobtnAddress;

  @NonNull
  public final TextView tvAddressUser;

  @NonNull
  public final ImageView deleteAddress;

  protected AllAddressUserLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    this.radiobtnAddress = root.findViewById(R.id.radiobtn_address);
    this.tvAddressUser = root.findViewById(R.id.tv_address_user);
    this.deleteAddress = root.findViewById(R.id.delete_address);
  }
}
