/*
 * Shows the achievements screen: it inflates its view binding, wires the back button, and fills a
 * three-column grid with rows from AchievementsAdapter.
 */
package com.bridania.pedometer.activities

import android.os.Bundle
import com.bridania.pedometer.adapters.AchievementsAdapter
import com.bridania.pedometer.databinding.ActivityAchievementsBinding
import com.codewaves.stickyheadergrid.StickyHeaderGridLayoutManager

/**
 * Lists every achievement by section (steps, days, distance), earned ones in colour.
 */
class AchievementsActivity : ThemedActivity() {
    lateinit var binding: ActivityAchievementsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAchievementsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ibBack.setOnClickListener { onBackPressed() }
        // Three columns per row, and each section's header stays pinned at the top while that
        // section's items scroll under it.
        binding.rvAchievements.layoutManager = StickyHeaderGridLayoutManager(this, 3)
        binding.rvAchievements.adapter = AchievementsAdapter(this)
    }
}
