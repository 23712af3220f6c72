package com.telravex.newappointment.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Stands for the implementation class that the data-binding compiler would generate for
 * layout/fragment_account.xml; DataBinderMapperImpl creates it for the tagged root view.
 */
public class FragmentAccountBindingImpl extends FragmentAccountBinding {
  public FragmentAccountBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
