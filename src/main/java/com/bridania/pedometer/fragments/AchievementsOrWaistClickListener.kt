package com.bridania.pedometer.fragments

import android.content.Intent
import android.view.View
import com.bridania.pedometer.activities.AchievementsActivity
import com.bridania.pedometer.activities.CalculatorActivity

// whatToDo selects the click target: 0 is the statistics fragment, anything else the calculator activity
class AchievementsOrWaistClickListener(
    val whatToDo: Int,
    val target: Any
) : View.OnClickListener {
    /**
     * The target is untyped so one listener class serves both a fragment and an activity; its type
     * is checked only on click.
     */
    override fun onClick(v: View?) {
        // target must match whatToDo, otherwise the cast throws ClassCastException.
        when(whatToDo) {
            0 -> {
                val fragment = target as StatisticsFragment
                // fragment.activity is the intent's context, so the fragment must be attached when
                // the click comes.
                fragment.startActivity(Intent(fragment.activity, AchievementsActivity::class.java))
            }

            else -> {
                val activity = target as CalculatorActivity
                // The waist button is swapped for its edit field before the posted action runs
                // against the visible field.
                activity.binding.ibWaist.visibility = View.GONE
                activity.binding.etWaist.visibility = View.VISIBLE
                // post defers the action until after this click, once the layout has been updated.
                activity.binding.etWaist.post { activity.binding.etWaist.requestFocus() }
            }
        }
    }
}
