package com.telravex.newappointment.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Stands for the implementation class that the data-binding compiler would generate for
 * layout/pharmacy_comporderlist_layout.xml; DataBinderMapperImpl creates it for the tagged root view.
 */
public class PharmacyComporderlistLayoutBindingImpl extends PharmacyComporderlistLayoutBinding {
  public PharmacyComporderlistLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
