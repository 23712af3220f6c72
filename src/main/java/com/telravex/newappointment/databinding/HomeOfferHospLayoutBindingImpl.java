package com.telravex.newappointment.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Stands for the implementation class that the data-binding compiler would generate for
 * layout/home_offer_hosp_layout.xml; DataBinderMapperImpl creates it for the tagged root view.
 */
public class HomeOfferHospLayoutBindingImpl extends HomeOfferHospLayoutBinding {
  public HomeOfferHospLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
