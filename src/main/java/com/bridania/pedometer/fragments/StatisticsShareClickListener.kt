/*
 * When tapped, hands the host activity and the whole statistics content view to shareBitmap.
 */
package com.bridania.pedometer.fragments

import android.view.View
import com.bridania.pedometer.social.shareBitmap

class StatisticsShareClickListener(private val fragment: StatisticsFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        // A detached fragment has no activity, so nothing is shared.
        fragment.activity?.let { shareBitmap(it, fragment.binding.statisticsFragmentContent) }
    }
}
