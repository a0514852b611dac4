package com.bridania.pedometer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the icon and label of one achievement item. getRoot returns the LinearLayout root typed as
 * a plain View.
 */
public final class ItemAchievementBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivAch;

  @NonNull
  public final TextView tvAch;

  public ItemAchievementBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAch,
      @NonNull TextView tvAch) {
    this.rootView = rootView;
    this.ivAch = ivAch;
    this.tvAch = tvAch;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
