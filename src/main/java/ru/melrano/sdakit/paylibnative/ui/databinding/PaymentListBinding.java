/*
 * View binding for a payment list screen: a ConstraintLayout with an image, a RecyclerView, a
 * nested state block, a constraint Group and a text view. bind resolves each of them by id on the
 * root, and inflate passes the inflated view to bind.
 */
package ru.melrano.sdakit.paylibnative.ui.databinding;

import android.widget.LinearLayout;
import android.widget.EditText;
import com.pedometer.nogps.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class PaymentListBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView imageView;

  public final RecyclerView recyclerView;

  public final BlockBinding stateView;

  /**
   * A ConstraintLayout Group, which applies its visibility to the views it references.
   */
  public final Group groupView;

  public final TextView textView;

  public PaymentListBinding(ConstraintLayout rootView, ImageView imageView,
      RecyclerView recyclerView, BlockBinding stateView, Group groupView,
      TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.stateView = stateView;
    this.groupView = groupView;
    this.textView = textView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /** Inflates R.layout.paylib_native_payment_list (under parent when attachToParent). */
  public static PaymentListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.paylib_native_payment_list, parent, attachToParent);
    // Attaching makes inflate return the parent, so its last child, the view just added, is bound;
    // a non-null parent is required.
    return bind(attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : root);
  }

  public static PaymentListBinding bind(View root) {
    // state_view becomes a BlockBinding, which casts it to FrameLayout; plain lookups that find
    // nothing store null.
    return new PaymentListBinding((ConstraintLayout) root, (ImageView) root.findViewById(R.id.image_view), (RecyclerView) root.findViewById(R.id.recycler_view), BlockBinding.bind(root.findViewById(R.id.state_view)), (Group) root.findViewById(R.id.group_view), (TextView) root.findViewById(R.id.text_view));
  }
}
