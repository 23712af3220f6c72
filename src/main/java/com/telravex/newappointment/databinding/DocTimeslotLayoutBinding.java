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
 * layout/doc_timeslot_layout.xml: one field per view with an id, found once when the binding is made.
 */
public abstract class DocTimeslotLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardTimeview;

  @NonNull
  public final TextView tvDocTime;

  protected DocTimeslotLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    this.cardTimeview = root.findViewById(R.id.card_timeview);
    this.tvDocTime = root.findViewById(R.id.tv_doc_time);
  }
}
