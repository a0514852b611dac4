/*
 * Forwards each achievement list emitted by LiveData directly to the statistics fragment's
 * achievements bar, without filtering or reordering it.
 */
package com.bridania.pedometer.fragments

import androidx.lifecycle.Observer
import com.bridania.pedometer.persistence.Achievement

class StatisticsAchievementsObserver(private val fragment: StatisticsFragment) : Observer<List<Achievement>> {

    override fun onChanged(achievements: List<Achievement>) {
        fragment.binding.achBar.achievementsBar.setAchievements(achievements)
    }
}
