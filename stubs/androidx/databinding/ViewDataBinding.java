/*
 * Stand-in for androidx.databinding.ViewDataBinding of the androidx data-binding runtime, which
 * cannot be had here. It only keeps the root view of the inflated layout and hands it out; it has
 * no observables, no variables and no pending-binding machinery.
 */
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
  private final View mRoot;

  protected ViewDataBinding(DataBindingComponent bindingComponent, View root) {
    mRoot = root;
  }

  public View getRoot() {
    return mRoot;
  }
}
