package com.telravex.newappointment.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Stands for the implementation class that the data-binding compiler would generate for
 * layout/home_sidemenu_layout.xml; DataBinderMapperImpl creates it for the tagged root view.
 */
public class HomeSidemenuLayoutBindingImpl extends HomeSidemenuLayoutBinding {
  public HomeSidemenuLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
