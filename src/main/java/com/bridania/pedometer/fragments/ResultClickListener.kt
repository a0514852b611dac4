/*
 * Shares the results screen on tap by passing the activity and its results container view to
 * shareView.
 */
package com.bridania.pedometer.fragments

import android.view.View
import com.bridania.pedometer.activities.CalculationResultActivity
import com.bridania.pedometer.utils.shareView

class ResultClickListener(private val activity: CalculationResultActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        shareView(activity, activity.binding.resultsContainer)
    }
}
