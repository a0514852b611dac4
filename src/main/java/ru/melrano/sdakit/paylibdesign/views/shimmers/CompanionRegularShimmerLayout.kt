/*
 * Wraps all inflated children in a full-size shimmer layout. After inflation it appends the
 * shimmer as the last child, then moves each earlier child into it in order.
 */
package ru.melrano.sdakit.paylibdesign.views.shimmers

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Frame layout that moves its inflated children into an inner shimmer layout
 */
public class CompanionRegularShimmerLayout(
    private val layoutContext: Context,
    attrs: AttributeSet?
) : FrameLayout(layoutContext, attrs, 0) {

    private lateinit var shimmerLayout: ShimmerFrameLayout

    override fun onFinishInflate() {
        super.onFinishInflate()
        shimmerLayout = ShimmerFrameLayout(layoutContext).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        addView(shimmerLayout)

        // Index 0 is read again on each pass, and the loop stops once the shimmer reaches index 0,
        // so the shimmer is never added to itself.
        while (getChildAt(0) != null && getChildAt(0) != shimmerLayout) {
            val child = getChildAt(0)
            removeView(child)
            shimmerLayout.addView(child)
        }
    }
}
