package com.telravex.newappointment.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Stands for the implementation class that the data-binding compiler would generate for
 * layout/fragment_pyment.xml; DataBinderMapperImpl creates it for the tagged root view.
 */
public class FragmentPymentBindingImpl extends FragmentPymentBinding {
  public FragmentPymentBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
