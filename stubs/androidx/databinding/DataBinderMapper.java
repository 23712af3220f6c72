/*
 * Stand-in for androidx.databinding.DataBinderMapper of the androidx data-binding runtime, which
 * cannot be had here. It declares only the methods that the app's
 * com.telravex.newappointment.DataBinderMapperImpl overrides; it has no behaviour of its own.
 */
package androidx.databinding;

import android.view.View;

import java.util.List;

public abstract class DataBinderMapper {
  public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId);

  public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId);

  public abstract int getLayoutId(String tag);

  public abstract String convertBrIdToString(int id);

  public abstract List<DataBinderMapper> collectDependencies();
}
