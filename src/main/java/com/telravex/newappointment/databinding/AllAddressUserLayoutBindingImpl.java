package com.telravex.newappointment.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Stands for the implementation class that the data-binding compiler would generate for
 * layout/all_address_user_layout.xml; DataBinderMapperImpl creates it for the tagged root view.
 */
public class AllAddressUserLayoutBindingImpl extends AllAddressUserLayoutBinding {
  public AllAddressUserLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
