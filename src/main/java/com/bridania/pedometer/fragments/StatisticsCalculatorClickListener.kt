/*
 * Handles taps on the statistics calculator button. If "body_calculator" is bought, it opens
 * CalculatorActivity; otherwise it fades in the promo view, but only when the host is
 * MainActivity.
 */
package com.bridania.pedometer.fragments

import android.content.Intent
import android.view.View
import com.bridania.pedometer.activities.CalculatorActivity
import com.bridania.pedometer.activities.MainActivity
import com.bridania.pedometer.app.prefs

class StatisticsCalculatorClickListener(private val fragment: StatisticsFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        // A detached fragment has a null activity, so nothing happens.
        fragment.activity?.let {
            if (prefs.isBought("body_calculator")) {
                fragment.startActivity(Intent(it, CalculatorActivity::class.java))
            } else {
                // Not purchased yet: fade in the calculator promo instead
                if (it is MainActivity) {
                    val mainActivity = it
                    // Cancelling any running animation and resetting alpha to 0 makes every tap
                    // restart the fade from fully transparent.
                    mainActivity.binding.calculatorPromo.animation?.cancel()
                    mainActivity.binding.calculatorPromo.alpha = 0f
                    mainActivity.binding.calculatorPromo.visibility = View.VISIBLE
                    // The null listener clears any listener an earlier animation left on this
                    // view.
                    mainActivity.binding.calculatorPromo.animate().alpha(1f).setListener(null)
                }
            }
        }
    }
}
