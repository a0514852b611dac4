/*
 * Shows a row of up to five achievement badges. setAchievements first drops entries whose type and
 * value repeat an earlier one. It then fills the five image views from the end of the unique list,
 * so the first view gets the last entry. Each badge image comes from one of three lookup maps,
 * chosen by achType and keyed by achValue.
 */
package com.bridania.pedometer.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.pedometer.nogps.R
import com.bridania.pedometer.persistence.Achievement

class AchievementsBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Keys must equal achValue exactly; a value between two keys (say 5000) finds no image and the
     * view stays empty.
     */
    val stepsAchievementsResMap = mapOf(
        3000 to R.drawable.ach_3k, 7000 to R.drawable.ach_7k, 10000 to R.drawable.ach_10k,
        15000 to R.drawable.ach_15k, 20000 to R.drawable.ach_20k, 30000 to R.drawable.ach_30k,
        40000 to R.drawable.ach_40k, 60000 to R.drawable.ach_60k
    )
    val distanceAchievementsResMap = mapOf(
        5 to R.drawable.ach_5, 10 to R.drawable.ach_10,
        25 to R.drawable.ach_25, 40 to R.drawable.ach_40, 100 to R.drawable.ach_100,
        200 to R.drawable.ach_200, 400 to R.drawable.ach_400, 800 to R.drawable.ach_800,
        1500 to R.drawable.ach_1500, 5000 to R.drawable.ach_5000
    )

    val daysAchievementsResMap = mapOf(
        7 to R.drawable.ach_7_days, 15 to R.drawable.ach_15_days,
        30 to R.drawable.ach_30_days, 60 to R.drawable.ach_60_days, 100 to R.drawable.ach_100_days,
        200 to R.drawable.ach_200_days, 365 to R.drawable.ach_365_days
    )

    /**
     * Looked up on the first call to setAchievements and cached, so the five ids must exist among
     * this layout's children by then.
     */
    private val imageViews by lazy {
        listOf(
            findViewById<ImageView>(R.id.ivAch1),
            findViewById<ImageView>(R.id.ivAch2),
            findViewById<ImageView>(R.id.ivAch3),
            findViewById<ImageView>(R.id.ivAch4),
            findViewById<ImageView>(R.id.ivAch5)
        )
    }

    fun setAchievements( achievements: List<Achievement> ) {
        // Keeps an entry only if the first entry with the same type and value is the entry itself.
        // Example: [steps 3000, days 7, steps 3000] becomes [steps 3000, days 7]. Each entry
        // rescans the list, so the cost grows with the square of its size.
        val uniqueAchievements =
            achievements.filterIndexed { index, achievement ->
                achievements.find {
                    it.achType == achievement.achType &&
                            it.achValue == achievement.achValue
                }
                    ?.let { achievements.indexOf(it) } == index
            }

        // Views are filled from the end of the list backwards
        imageViews.forEachIndexed { index, imageView ->
            val achIndex = uniqueAchievements.size - 1 - index
            // With 3 unique entries, views 0 to 2 get indices 2, 1 and 0, and views 3 and 4 get -1
            // and -2 and are cleared.
            if(achIndex < 0){
                imageView.setImageBitmap(null)
            } else {
                val achievement = uniqueAchievements[achIndex]
                val achType = achievement.achType
                val achValue = achievement.achValue
                // An unknown type or a value missing from its map leaves the view empty.
                imageView.setImageBitmap(null)
                when(achType){
                    "steps" -> stepsAchievementsResMap[achValue]?.let {
                        imageView.setImageResource(it)
                    }
                    "distance" -> distanceAchievementsResMap[achValue]?.let {
                        imageView.setImageResource(it)
                    }
                    "days" -> daysAchievementsResMap[achValue]?.let {
                        imageView.setImageResource(it)
                    }
                }
            }
        }
    }
}
