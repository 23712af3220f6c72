package com.telravex.newappointment.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Stands for the implementation class that the data-binding compiler would generate for
 * layout/activity_splashpage.xml; DataBinderMapperImpl creates it for the tagged root view.
 */
public class ActivitySplashpageBindingImpl extends ActivitySplashpageBinding {
  public ActivitySplashpageBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
