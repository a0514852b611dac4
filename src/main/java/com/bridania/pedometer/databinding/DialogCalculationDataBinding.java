package com.bridania.pedometer.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the calculation data dialog, which lists named values in a ListView under two column
 * headers.
 */
public final class DialogCalculationDataBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final ListView lvNamedValues;

  @NonNull
  public final TextView tvNameColumn;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValueColumn;

  /**
   * Both column headers and the title are separate TextViews, so each must be present in the
   * layout.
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

  /**
   * Returns the root LinearLayout of the dialog.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
