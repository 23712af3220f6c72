package com.telravex.newappointment.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telravex.newappointment.R;

/**
 * Stands for the binding class that the data-binding compiler would generate from
 * layout/doc_slot_layout.xml: one field per view with an id, found once when the binding is made.
 */
public abstract class DocSlotLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardViewdcs;

  @NonNull
  public final TextView tvDocDate;

  @NonNull
  public final TextView tvDocAvailablity;

  protected DocSlotLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    this.cardViewdcs = root.findViewById(R.id.card_viewdcs);
    this.tvDocDate = root.findViewById(R.id.tv_doc_date);
    this.tvDocAvailablity = root.findViewById(R.id.tv_doc_availablity);
  }
}
