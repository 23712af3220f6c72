/*
 * Stand-in for androidx.databinding.DataBindingUtil of the androidx data-binding runtime, which
 * cannot be had here. It offers only the two calls the app makes: setContentView and inflate. Both
 * inflate the layout as usual and ask the mapper for the binding of the layout's root view, which
 * the mapper recognises by the root's "layout/<name>_0" tag. No default component is kept (null
 * is passed) and layouts with several root views are not supported.
 */
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
  private static final DataBinderMapperImpl sMapper = new DataBinderMapperImpl();

  private DataBindingUtil() {
  }

  /**
   * Inflates the layout into parent (or without attaching it) and returns the binding of its
   * root; when attached, the layout's root is the last child of parent.
   */
  public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(layoutId, parent, attachToParent);
    if (attachToParent) {
      root = parent.getChildAt(parent.getChildCount() - 1);
    }
    return bind(root, layoutId);
  }

  /**
   * Sets the layout as the activity's content view and returns the binding of its root, the last
   * child of the content frame.
   */
  public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
    activity.setContentView(layoutId);
    ViewGroup content = activity.findViewById(android.R.id.content);
    return bind(content.getChildAt(content.getChildCount() - 1), layoutId);
  }

  @SuppressWarnings("unchecked")
  private static <T extends ViewDataBinding> T bind(View root, int layoutId) {
    return (T) sMapper.getDataBinder(null, root, layoutId);
  }
}
