package com.telravex.newappointment.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Stands for the implementation class that the data-binding compiler would generate for
 * layout/activity_register_page.xml; DataBinderMapperImpl creates it for the tagged root view.
 */
public class ActivityRegisterPageBindingImpl extends ActivityRegisterPageBinding {
  public ActivityRegisterPageBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
