/*
 * Wraps an already-inflated dialog tree whose FrameLayout root contains three LinearLayouts, a
 * Button and a TextView. bind resolves the five children by id in order. It either returns a
 * binding holding them or throws a NullPointerException naming the first id it could not find. The
 * class has no inflate method, so the caller inflates the tree first.
 */
package com.bridania.pedometer.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pedometer.nogps.R;

public final class DialogProblemSolverBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * A LinearLayout, not a Button, so Button-specific calls are not available on it. The same holds
   * for the two fields after it.
   */
  @NonNull
  public final LinearLayout bAutoStart;

  @NonNull
  public final LinearLayout bBatteryOptimization;

  @NonNull
  public final LinearLayout bBatterySaver;

  @NonNull
  public final Button bDone;

  @NonNull
  public final TextView tvProblemStatus;

  /**
   * The three LinearLayout parameters come first and share a type, so they must be passed in the
   * order bind uses.
   */
  public DialogProblemSolverBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bAutoStart, @NonNull LinearLayout bBatteryOptimization,
      @NonNull LinearLayout bBatterySaver, @NonNull Button bDone,
      @NonNull TextView tvProblemStatus) {
    this.rootView = rootView;
    this.bAutoStart = bAutoStart;
    this.bBatteryOptimization = bBatteryOptimization;
    this.bBatterySaver = bBatterySaver;
    this.bDone = bDone;
    this.tvProblemStatus = tvProblemStatus;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProblemSolverBinding bind(@NonNull View rootView) {
    int id;
    // A failed check breaks out with id naming the missing view, and nothing after it is searched.
    missingId: {
      id = R.id.bAutoStart;
      LinearLayout bAutoStart = ViewBindings.findChildViewById(rootView, id);
      if (bAutoStart == null) {
        break missingId;
      }

      id = R.id.bBatteryOptimization;
      LinearLayout bBatteryOptimization = ViewBindings.findChildViewById(rootView, id);
      if (bBatteryOptimization == null) {
        break missingId;
      }

      id = R.id.bBatterySaver;
      LinearLayout bBatterySaver = ViewBindings.findChildViewById(rootView, id);
      if (bBatterySaver == null) {
        break missingId;
      }

      id = R.id.bDone;
      Button bDone = ViewBindings.findChildViewById(rootView, id);
      if (bDone == null) {
        break missingId;
      }

      id = R.id.tvProblemStatus;
      TextView tvProblemStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvProblemStatus == null) {
        break missingId;
      }

      return new DialogProblemSolverBinding((FrameLayout) rootView, bAutoStart, bBatteryOptimization, bBatterySaver, bDone, tvProblemStatus);
    }
    // For example, if only tvProblemStatus is absent, the four earlier lookups succeed and id is
    // R.id.tvProblemStatus when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
