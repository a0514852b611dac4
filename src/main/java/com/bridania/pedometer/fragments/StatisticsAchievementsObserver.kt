package com.bridania.pedometer.fragments

import androidx.lifecycle.Observer

/**
 * Pushes the observed achievement list straight to the achievements bar, with no filtering.
 */
class StatisticsAchievementsObserver(private val fragment: StatisticsFragment) : Observer<List<Long>> {

    override fun onChanged(achievements: List<Long>) {
        fragment.binding.achBar.achievementsBar.setAchievements(achievements)
    }
}
