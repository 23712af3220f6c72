package com.telravex.newappointment.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Stands for the binding class that the data-binding compiler would generate from
 * layout/activity_splashpage.xml, which has no views with an id, so it holds only the root.
 */
public abstract class ActivitySplashpageBinding extends ViewDataBinding {
  protected ActivitySplashpageBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
