package com.bridania.pedometer.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the notifications screen: a back button, an on/off switch and two text views.
 */
public final class ActivityNotificationsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton ibBack;

  /**
   * SwitchCompat is the AndroidX switch rather than the platform Switch, so code reading it must
   * use that type.
   */
  @NonNull
  public final SwitchCompat swNotifications;

  @NonNull
  public final TextView tvNotificationTime;

  @NonNull
  public final TextView tvRepeatDays;

  public ActivityNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ibBack, @NonNull SwitchCompat swNotifications,
      @NonNull TextView tvNotificationTime, @NonNull TextView tvRepeatDays) {
    this.rootView = rootView;
    this.ibBack = ibBack;
    this.swNotifications = swNotifications;
    this.tvNotificationTime = tvNotificationTime;
    this.tvRepeatDays = tvRepeatDays;
  }

  /**
   * Returns the root LinearLayout that contains all four bound views.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
