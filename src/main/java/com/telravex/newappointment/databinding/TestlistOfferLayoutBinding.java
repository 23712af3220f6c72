package com.telravex.newappointment.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telravex.newappointment.R;

/**
 * Stands for the binding class that the data-binding compiler would generate from
 * layout/testlist_offer_layout.xml: one field per view the code uses,
 * found once when the binding is made.
 */
public abstract class TestlistOfferLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTestAmount;

  @NonNull
  public final TextView tvTestTitle;

  protected TestlistOfferLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    this.tvTestAmount = root.findViewById(R.id.tv_test_amount);
    this.tvTestTitle = root.findViewById(R.id.tv_test_title);
  }
}
