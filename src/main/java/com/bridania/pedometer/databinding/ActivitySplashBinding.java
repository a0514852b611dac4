/*
 * Binds the activity_splash layout, whose root is a ConstraintLayout holding one required
 * TextView. Inflation goes through bind. bind either finds that TextView and returns the binding,
 * or throws a NullPointerException naming its id.
 */
package com.bridania.pedometer.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.pedometer.nogps.R;

public final class ActivitySplashBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, unlike the roots of the other bindings here. bind's cast fails with
   * ClassCastException if the layout's top element changes type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSplash;

  public ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvSplash) {
    this.rootView = rootView;
    this.tvSplash = tvSplash;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, id can only be R.id.tvSplash when the block is left early.
    missingId: {
      id = R.id.tvSplash;
      TextView tvSplash = ViewBindings.findChildViewById(rootView, id);
      if (tvSplash == null) {
        break missingId;
      }

      return new ActivitySplashBinding((ConstraintLayout) rootView, tvSplash);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
