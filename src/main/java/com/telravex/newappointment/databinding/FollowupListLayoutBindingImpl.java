package com.telravex.newappointment.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Stands for the implementation class that the data-binding compiler would generate for
 * layout/followup_list_layout.xml; DataBinderMapperImpl creates it for the tagged root view.
 */
public class FollowupListLayoutBindingImpl extends FollowupListLayoutBinding {
  public FollowupListLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
