/*
 * Click listener whose action depends on whatToDo. When it is 0, it behaves like a main-button tap
 * on a BottomNavBar target: it notifies the callback, then restyles the bar. Any other value calls
 * StepApp.interManager.showInter for the MainActivity target and then hides the calculator promo.
 */
package com.bridania.pedometer.widgets

import android.view.KeyEvent
import android.view.View
import com.pedometer.nogps.R
import com.bridania.pedometer.activities.InterShownCallback
import com.bridania.pedometer.activities.MainActivity
import com.bridania.pedometer.app.StepApp

class MainOrPromoInterClickListener(private val target: KeyEvent.Callback, private val whatToDo: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when(whatToDo) {
            // With whatToDo 0 this repeats the main button tap; otherwise target must be a
            // MainActivity or the cast fails.
            0 -> {
                (target as BottomNavBar).callback?.onItemSelected(R.id.ibMain)
                target.setButtons(R.id.ibMain)
            }
            else -> {
                StepApp.interManager.showInter(
                    (target as MainActivity),
                    InterShownCallback(target)
                )
                // Runs as soon as showInter returns, without waiting for InterShownCallback.
                target.hideCalculatorPromo()
            }
        }
    }
}
