package com.bridania.pedometer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Header item binding with a FrameLayout root and one TextView. It only stores references and
 * looks nothing up.
 */
public final class ItemAchievementHeaderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvSection;

  public ItemAchievementHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvSection) {
    this.rootView = rootView;
    this.tvSection = tvSection;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
