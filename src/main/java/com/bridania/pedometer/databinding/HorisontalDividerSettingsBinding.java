/*
 * Binds a layout whose root is itself the divider, so bind does no child search and both fields
 * refer to the same View object.
 */
package com.bridania.pedometer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HorisontalDividerSettingsBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View divider;

  public HorisontalDividerSettingsBinding(@NonNull View rootView, @NonNull View divider) {
    this.rootView = rootView;
    this.divider = divider;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HorisontalDividerSettingsBinding bind(@NonNull View rootView) {
    // Explicit check, because @NonNull on the parameter is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    View divider = (View) rootView;

    return new HorisontalDividerSettingsBinding((View) rootView, divider);
  }
}
