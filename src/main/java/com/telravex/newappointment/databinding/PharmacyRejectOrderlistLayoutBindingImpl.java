package com.telravex.newappointment.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Stands for the implementation class that the data-binding compiler would generate for
 * layout/pharmacy_reject_orderlist_layout.xml; DataBinderMapperImpl creates it for the tagged root view.
 */
public class PharmacyRejectOrderlistLayoutBindingImpl extends PharmacyRejectOrderlistLayoutBinding {
  public PharmacyRejectOrderlistLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
