package com.telravex.newappointment.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Stands for the implementation class that the data-binding compiler would generate for
 * layout/offer_hosp_doc_details_layout.xml; DataBinderMapperImpl creates it for the tagged root view.
 */
public class OfferHospDocDetailsLayoutBindingImpl extends OfferHospDocDetailsLayoutBinding {
  public OfferHospDocDetailsLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
