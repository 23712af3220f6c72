package com.telravex.newappointment.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telravex.newappointment.R;

/**
 * Stands for the binding class that the data-binding compiler would generate from
 * layout/noti_user_layout.xml: one field per view the code uses,
 * found once when the binding is made.
 */
public abstract class NotiUserLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvNotiMsg;

  @NonNull
  public final TextView tvNotiTitle;

  protected NotiUserLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    this.tvNotiMsg = root.findViewById(R.id.tv_noti_msg);
    this.tvNotiTitle = root.findViewById(R.id.tv_noti_title);
  }
}
