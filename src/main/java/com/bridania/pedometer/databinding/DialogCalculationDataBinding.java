/*
 * Holds the views of a dialog body rooted in a LinearLayout: one ImageButton, a ListView and three
 * TextViews. Instances come from bind on a tree the caller has already inflated. bind resolves
 * each child by id in order and throws a NullPointerException naming the first one not found.
 */
package com.bridania.pedometer.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pedometer.nogps.R;

public final class DialogCalculationDataBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton ibClose;

  /**
   * Only the reference is held here. Whatever rows the list shows are supplied by the code that
   * uses this binding.
   */
  @NonNull
  public final ListView lvNamedValues;

  @NonNull
  public final TextView tvNameColumn;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValueColumn;

  /**
   * tvNameColumn, tvTitle and tvValueColumn share a type, so the argument order must match the
   * field names.
   */
  public DialogCalculationDataBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ibClose, @NonNull ListView lvNamedValues,
      @NonNull TextView tvNameColumn, @NonNull TextView tvTitle, @NonNull TextView tvValueColumn) {
    this.rootView = rootView;
    this.ibClose = ibClose;
    this.lvNamedValues = lvNamedValues;
    this.tvNameColumn = tvNameColumn;
    this.tvTitle = tvTitle;
    this.tvValueColumn = tvValueColumn;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCalculationDataBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in alphabetical order of field name, which is also the order that decides
    // which absent view is reported first.
    missingId: {
      id = R.id.ibClose;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.lvNamedValues;
      ListView lvNamedValues = ViewBindings.findChildViewById(rootView, id);
      if (lvNamedValues == null) {
        break missingId;
      }

      id = R.id.tvNameColumn;
      TextView tvNameColumn = ViewBindings.findChildViewById(rootView, id);
      if (tvNameColumn == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvValueColumn;
      TextView tvValueColumn = ViewBindings.findChildViewById(rootView, id);
      if (tvValueColumn == null) {
        break missingId;
      }

      return new DialogCalculationDataBinding((LinearLayout) rootView, ibClose, lvNamedValues, tvNameColumn, tvTitle, tvValueColumn);
    }
    // Reached only through a break. The resource name makes the message readable, e.g. ending in
    // id/lvNamedValues when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
