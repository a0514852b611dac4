/*
 * Gives typed access to the four child views of the activity_notifications layout and its
 * LinearLayout root. The inflate overloads create the tree and pass its root to bind. bind looks
 * up ibBack, swNotifications, tvNotificationTime and tvRepeatDays in that order. It stops at the
 * first one absent by throwing a NullPointerException that names its id.
 */
package com.bridania.pedometer.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.pedometer.nogps.R;

public final class ActivityNotificationsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton ibBack;

  /**
   * SwitchCompat from AndroidX AppCompat. The layout must declare that widget, or a subclass,
   * under this id for the typed lookup in bind to succeed.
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

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the return value is the layout's own root. The parent, when
    // given, still supplies layout parameters, and attaching happens just after.
    View root = inflater.inflate(R.layout.activity_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationsBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block leaves id set to the lookup that failed, which the code after the
    // block turns into the exception message.
    missingId: {
      id = R.id.ibBack;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.swNotifications;
      SwitchCompat swNotifications = ViewBindings.findChildViewById(rootView, id);
      if (swNotifications == null) {
        break missingId;
      }

      id = R.id.tvNotificationTime;
      TextView tvNotificationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationTime == null) {
        break missingId;
      }

      id = R.id.tvRepeatDays;
      TextView tvRepeatDays = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatDays == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null views.
      return new ActivityNotificationsBinding((LinearLayout) rootView, ibBack, swNotifications, tvNotificationTime, tvRepeatDays);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
