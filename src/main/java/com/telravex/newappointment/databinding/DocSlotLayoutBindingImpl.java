package com.telravex.newappointment.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Stands for the implementation class that the data-binding compiler would generate for
 * layout/doc_slot_layout.xml; DataBinderMapperImpl creates it for the tagged root view.
 */
public class DocSlotLayoutBindingImpl extends DocSlotLayoutBinding {
  public DocSlotLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
