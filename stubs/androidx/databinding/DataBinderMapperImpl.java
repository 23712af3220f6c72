/*
 * Stand-in for the root androidx.databinding.DataBinderMapperImpl of the androidx data-binding
 * runtime, which cannot be had here (the real one is generated into the app by the data-binding
 * compiler). It registers the app's mapper and, through collectDependencies, the mappers that one
 * depends on, and asks them in turn for the binding of a view. It offers only that one lookup.
 */
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

class DataBinderMapperImpl {
  private final List<DataBinderMapper> mMappers = new ArrayList<DataBinderMapper>();

  DataBinderMapperImpl() {
    addMapper(new com.telravex.newappointment.DataBinderMapperImpl());
  }

  private void addMapper(DataBinderMapper mapper) {
    mMappers.add(mapper);
    for (DataBinderMapper dependency : mapper.collectDependencies()) {
      addMapper(dependency);
    }
  }

  /**
   * Returns the first binding a registered mapper makes for the view, or null if none of them
   * knows the layout.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    for (DataBinderMapper mapper : mMappers) {
      ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
      if (binding != null) {
        return binding;
      }
    }
    return null;
  }
}
