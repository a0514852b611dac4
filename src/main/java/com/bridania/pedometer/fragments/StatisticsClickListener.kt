package com.bridania.pedometer.fragments

import android.content.Intent
import android.view.View
import com.bridania.pedometer.activities.AchievementsActivity
import com.bridania.pedometer.activities.CalculatorActivity

// classId selects the click target: 0 is the statistics fragment, anything else the calculator activity
class StatisticsClickListener(
    val classId: Int,
    val cl: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // cl must match classId, otherwise the cast throws ClassCastException.
        when(classId) {
            0 -> {
                val fr = cl as StatisticsFragment
                fr.startActivity(Intent(fr.activity, AchievementsActivity::class.java))
            }

            else -> {
                val ca = cl as CalculatorActivity
                // The waist button is swapped for its edit field before the posted action runs
                // against the visible field.
                ca.binding.ibWaist.visibility = View.GONE
                ca.binding.etWaist.visibility = View.VISIBLE
                // post defers the action until after this click, once the layout has been updated.
                ca.binding.etWaist.post { ca.binding.etWaist.requestFocus() }
            }
        }
    }
}
