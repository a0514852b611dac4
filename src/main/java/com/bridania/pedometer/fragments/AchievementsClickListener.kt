package com.bridania.pedometer.fragments

import android.content.Intent
import android.view.View
import com.bridania.pedometer.activities.AchievementsActivity
import com.bridania.pedometer.activities.CalculationResultActivity

/**
 * whatToDo picks the host: 0 means target is a MainFragment, 1 means a CalculationResultActivity. A
 * mismatched type throws ClassCastException in the cast.
 */
class AchievementsClickListener(private val whatToDo :Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {

        when(whatToDo){
            0 ->
                    (target as MainFragment).run {
                        startActivity(Intent(activity, AchievementsActivity::class.java))
                    }

            1 -> {
                val activity = target as CalculationResultActivity
                activity.onBackPressed()
            }
        }

    }
}
