/*
 * Feeds a sticky-header grid of achievement badges in three sections: best single-day steps, days
 * since first launch, and total walked distance. When the adapter is built it reads the three
 * statistics and the two text colours once, so later changes show only in a newly created adapter.
 * The grid library asks getSectionCount and getSectionItemCount for the layout and inflates
 * holders through the two create methods. It then binds each header with its section title. It
 * binds each item by comparing that section's statistic with the goal at the same index in the
 * matching goals array.
 */
package com.bridania.pedometer.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.codewaves.stickyheadergrid.StickyHeaderGridAdapter
import com.pedometer.nogps.R
import com.bridania.pedometer.activities.AchievementsActivity
import com.bridania.pedometer.app.getPrefs
import com.bridania.pedometer.databinding.ItemAchievementBinding
import com.bridania.pedometer.databinding.ItemAchievementHeaderBinding
import com.bridania.pedometer.persistence.daysAchievementGoals
import com.bridania.pedometer.persistence.distanceAchievementGoals
import com.bridania.pedometer.persistence.stepsAchievementGoals
import com.bridania.pedometer.utils.getColorFromAttr
import java.util.concurrent.TimeUnit

/**
 * Takes the achievements screen itself as the context; the colour lookups below resolve theme
 * attributes against this constructor parameter.
 */
class AchievementsAdapter(context: AchievementsActivity) : StickyHeaderGridAdapter() {

    /**
     * Kept as a plain Context for the getString calls that produce section titles.
     */
    val context: Context = context

    /**
     * Highest step count stored for one day, or 0 if the key is absent; with 0, every steps badge
     * whose goal is above zero shows as inactive.
     */
    private val maxStepsInOneDay = getPrefs().getInt("max_steps_in_one_day", 0)

    /**
     * Whole days since the stored first launch time. DAYS.convert truncates, so 36 hours elapsed
     * count as 1 day. If the key is missing, the default is the current time, the difference is a
     * few milliseconds, and the result is 0.
     */
    private val totalDays =
        TimeUnit.DAYS.convert(
            System.currentTimeMillis() - getPrefs().prefs.getLong(
                "first_launch_time",
                System.currentTimeMillis()
            ),
            TimeUnit.MILLISECONDS
        )

    /**
     * Lifetime distance is total steps times step length in centimetres, then divided down to
     * kilometres. For example, 20,000 steps at 70 cm give 1,400,000 cm, then 14,000 m, then 14 km.
     */
    private val totalDistanceKm = (getPrefs().getInt("total_steps", 0) *
            getPrefs().getStepLengthCm()) / 100 / 1000

    /**
     * One section per statistic; indices 0 to 2 here must line up with the branches in both bind
     * methods.
     */
    override fun getSectionCount(): Int {
        return 3
    }

    /**
     * Item counts per section: 8 steps badges, 7 day badges and 10 distance badges. Each count
     * must not exceed the size of the goals array that onBindItemViewHolder indexes by item
     * position. Positions beyond the bind branches would get no label or icon.
     */
    override fun getSectionItemCount(section: Int): Int {
        return when (section) {
            0 -> 8
            1 -> 7
            2 -> 10
            else -> 0
        }
    }

    /**
     * Holder types expose the generated view bindings, so the bind methods reach tvSection, tvAch
     * and ivAch directly.
     */
    inner class SectionHeaderViewHolder(val binding: ItemAchievementHeaderBinding) :
        HeaderViewHolder(binding.root)

    /**
     * Item holder whose binding carries the badge label tvAch and the icon ivAch.
     */
    inner class AchievementViewHolder(val binding: ItemAchievementBinding) : ItemViewHolder(binding.root)

    /**
     * Inflates with attachToRoot false because the grid attaches the view itself; the parent is
     * passed only so layout params are generated from it.
     */
    override fun onCreateHeaderViewHolder(parent: ViewGroup): SectionHeaderViewHolder {
        return SectionHeaderViewHolder(
            ItemAchievementHeaderBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_achievement_header,
                    parent,
                    false
                )
            )
        )
    }

    /**
     * Badge cell, inflated the same way as the header.
     */
    override fun onCreateItemViewHolder(parent: ViewGroup): AchievementViewHolder {
        return AchievementViewHolder(
            ItemAchievementBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_achievement,
                    parent, false
                )
            )
        )
    }

    /**
     * Header position is the section index, so titles follow the same order: 0 steps, 1 days, 2
     * distance. Any other index gets an empty title.
     */
    override fun onBindHeaderViewHolder(
        holder: HeaderViewHolder,
        headerPosition: Int
    ) {
        (holder as SectionHeaderViewHolder).binding.tvSection.text = when (headerPosition) {
            0 -> context.getString(R.string.achievement_steps)
            1 -> context.getString(R.string.achievement_days)
            2 -> context.getString(R.string.achievement_distance)
            else -> ""
        }
    }

    /**
     * Resolved once from theme attributes when the adapter is built and reused on every bind.
     * Reached badges use the main text colour, unreached ones the unchecked colour.
     */
    private val activeTextColor = getColorFromAttr(context, R.attr.themeMainText)
    private val inactiveTextColor = getColorFromAttr(context, R.attr.themeUncheckedText)

    /**
     * Every branch sets text, colour and image together. Holders are recycled between positions,
     * so leaving any one of them unset would show values from a badge bound earlier.
     */
    override fun onBindItemViewHolder(
        holder: ItemViewHolder,
        headerPosition: Int,
        itemPosition: Int
    ) {
        with((holder as AchievementViewHolder).binding) {
            // Dispatch is by section first, then by item position, so each badge is fixed by its
            // pair of indices.
            when (headerPosition) {
                0 -> {
                    // Goal for this position; the inner branches only pick the label and the
                    // active or inactive icon. The goal array order and the branch order must stay
                    // the same.
                    val count = stepsAchievementGoals[itemPosition]
                    when (itemPosition) {
                        0 -> {
                            tvAch.setText(R.string.achievement_steps_3k)
                            // A goal counts as reached when the statistic equals or passes it.
                            // With a goal of 10,000, a best day of 10,000 lights the badge, while
                            // 9,999 leaves it grey.
                            if (maxStepsInOneDay >= count) {
                                tvAch.setTextColor(activeTextColor)
                                ivAch.setImageResource(R.drawable.ach_3k)
                            } else {
                                tvAch.setTextColor(inactiveTextColor)
                                ivAch.setImageResource(R.drawable.ach_inactive_3k)
                            }
                        }
                        1 -> {
                            tvAch.setText(R.string.achievement_steps_7k)
                            if (maxStepsInOneDay >= count) {
                                tvAch.setTextColor(activeTextColor)
                                ivAch.setImageResource(R.drawable.ach_7k)
                            } else {
                                tvAch.setTextColor(inactiveTextColor)
                                ivAch.setImageResource(R.drawable.ach_inactive_7k)
                            }
                        }
                        2 -> {
                            tvAch.setText(R.string.achievement_steps_10k)
                            if (maxStepsInOneDay >= count) {
                                tvAch.setTextColor(activeTextColor)
                                ivAch.setImageResource(R.drawable.ach_10k)
                            } else {
                                tvAch.setTextColor(inactiveTextColor)
                                ivAch.setImageResource(R.drawable.ach_inactive_10k)
                            }
                        }
                        3 -> {
                            tvAch.setText(R.string.achievement_steps_15k)
                            if (maxStepsInOneDay >= count) {
                                tvAch.setTextColor(activeTextColor)
                                ivAch.setImageResource(R.drawable.ach_15k)
                            } else {
                                tvAch.setTextColor(inactiveTextColor)
                                ivAch.setImageResource(R.drawable.ach_inactive_15k)
                            }
                        }
                        4 -> {
                            tvAch.setText(R.string.achievement_steps_20k)
                            if (maxStepsInOneDay >= count) {
                                tvAch.setTextColor(activeTextColor)
                                ivAch.setImageResource(R.drawable.ach_20k)
                            } else {
                                tvAch.setTextColor(inactiveTextColor)
                                ivAch.setImageResource(R.drawable.ach_inactive_20k)
                            }
                        }
                        5 -> {
                            tvAch.setText(R.string.achievement_steps_30k)
                            if (maxStepsInOneDay >= count) {
                                tvAch.setTextColor(activeTextColor)
                                ivAch.setImageResource(R.drawable.ach_30k)
                            } else {
                                tvAch.setTextColor(inactiveTextColor)
                                ivAch.setImageResource(R.drawable.ach_inactive_30k)
                            }
                        }
                        6 -> {
                            tvAch.setText(R.string.achievement_steps_40k)
                            if (maxStepsInOneDay >= count) {
                                tvAch.setTextColor(activeTextColor)
                                ivAch.setImageResource(R.drawable.ach_40k)
                            } else {
                                tvAch.setTextColor(inactiveTextColor)
                                ivAch.setImageResource(R.drawable.ach_inactive_40k)
                            }
                        }
                        // Last steps badge, at index 7. Adding another would need a ninth goal
                        // entry, a new branch and a count of 9 for section 0.
                        7 -> {
                            tvAch.setText(R.string.achievement_steps_60k)
                            if (maxStepsInOneDay >= count) {
                                tvAch.setTextColor(activeTextColor)
                                ivAch.setImageResource(R.drawable.ach_60k)
                            } else {
                                tvAch.setTextColor(inactiveTextColor)
                                ivAch.setImageResource(R.drawable.ach_inactive_60k)
                            }
                        }
                    }
                }
                1 -> {
                    // Day goals compare against totalDays, which measures time since first launch,
                    // not the number of days with recorded steps.
                    val count = daysAchievementGoals[itemPosition]
                    when (itemPosition) {
                        0 -> {
                            tvAch.setText(R.string.achievement_days_7)
                            // Because totalDays is truncated, a goal of 7 is reached only after
                            // seven full days; 6 days and 23 hours still shows as inactive.
                            if (totalDays >= count) {
                                tvAch.setTextColor(activeTextColor)
                                ivAch.setImageResource(R.drawable.ach_7_days)
                            } else {
                                tvAch.setTextColor(inactiveTextColor)
                                ivAch.setImageResource(R.drawable.ach_inactive_7_days)
                            }
                        }
                        1 -> {
                            tvAch.setText(R.string.achievement_days_15)
                            if (totalDays >= count) {
                                tvAch.setTextColor(activeTextColor)
                                ivAch.setImageResource(R.drawable.ach_15_days)
                            } else {
                                tvAch.setTextColor(inactiveTextColor)
                                ivAch.setImageResource(R.drawable.ach_inactive_15_days)
                            }
                        }
                        2 -> {
                            tvAch.setText(R.string.achievement_days_30)
                            if (totalDays >= count) {
                                tvAch.setTextColor(activeTextColor)
                                ivAch.setImageResource(R.drawable.ach_30_days)
                            } else {
                                tvAch.setTextColor(inactiveTextColor)
                                ivAch.setImageResource(R.drawable.ach_inactive_30_days)
                            }
                        }
                        3 -> {
                            tvAch.setText(R.string.achievement_days_60)
                            if (totalDays >= count) {
                                tvAch.setTextColor(activeTextColor)
                                ivAch.setImageResource(R.drawable.ach_60_days)
                            } else {
                                tvAch.setTextColor(inactiveTextColor)
                                ivAch.setImageResource(R.drawable.ach_inactive_60_days)
                            }
                        }
                        4 -> {
                            tvAch.setText(R.string.achievement_days_100)
                            if (totalDays >= count) {
                                tvAch.setTextColor(activeTextColor)
                                ivAch.setImageResource(R.drawable.ach_100_days)
                            } else {
                                tvAch.setTextColor(inactiveTextColor)
                                ivAch.setImageResource(R.drawable.ach_inactive_100_days)
                            }
                        }
                        5 -> {
                            tvAch.setText(R.string.achievement_days_200)
                            if (totalDays >= count) {
                                tvAch.setTextColor(activeTextColor)
                                ivAch.setImageResource(R.drawable.ach_200_days)
                            } else {
                                tvAch.setTextColor(inactiveTextColor)
                                ivAch.setImageResource(R.drawable.ach_inactive_200_days)
                            }
                        }
                        // Index 6 closes the days section, matching its count of 7.
                        6 -> {
                            tvAch.setText(R.string.achievement_days_365)
                            if (totalDays >= count) {
                                tvAch.setTextColor(activeTextColor)
                                ivAch.setImageResource(R.drawable.ach_365_days)
                            } else {
                                tvAch.setTextColor(inactiveTextColor)
                                ivAch.setImageResource(R.drawable.ach_inactive_365_days)
                            }
                        }
                    }
                }
                2 -> {
                    // Distance goals compare against totalDistanceKm as computed when the adapter
                    // was built.
                    val distance = distanceAchievementGoals[itemPosition]
                    when (itemPosition) {
                        0 -> {
                            tvAch.setText(R.string.achievement_distance_5)
                            // For example, 14 km lights every distance badge whose goal is 14 or
                            // less and leaves the rest grey.
                            if (totalDistanceKm >= distance) {
                                tvAch.setTextColor(activeTextColor)
                                ivAch.setImageResource(R.drawable.ach_5)
                            } else {
                                tvAch.setTextColor(inactiveTextColor)
                                ivAch.setImageResource(R.drawable.ach_inactive_5)
                            }
                        }
                        1 -> {
                            tvAch.setText(R.string.achievement_distance_10)
                            if (totalDistanceKm >= distance) {
                                tvAch.setTextColor(activeTextColor)
                                ivAch.setImageResource(R.drawable.ach_10)
                            } else {
                                tvAch.setTextColor(inactiveTextColor)
                                ivAch.setImageResource(R.drawable.ach_inactive_10)
                            }
                        }
                        2 -> {
                            tvAch.setText(R.string.achievement_distance_25)
                            if (totalDistanceKm >= distance) {
                                tvAch.setTextColor(activeTextColor)
                                ivAch.setImageResource(R.drawable.ach_25)
                            } else {
                                tvAch.setTextColor(inactiveTextColor)
                                ivAch.setImageResource(R.drawable.ach_inactive_25)
                            }
                        }
                        3 -> {
                            tvAch.setText(R.string.achievement_distance_40)
                            if (totalDistanceKm >= distance) {
                                tvAch.setTextColor(activeTextColor)
                                ivAch.setImageResource(R.drawable.ach_40)
                            } else {
                                tvAch.setTextColor(inactiveTextColor)
                                ivAch.setImageResource(R.drawable.ach_inactive_40)
                            }
                        }
                        4 -> {
                            tvAch.setText(R.string.achievement_distance_100)
                            if (totalDistanceKm >= distance) {
                                tvAch.setTextColor(activeTextColor)
                                ivAch.setImageResource(R.drawable.ach_100)
                            } else {
                                tvAch.setTextColor(inactiveTextColor)
                                ivAch.setImageResource(R.drawable.ach_inactive_100)
                            }
                        }
                        5 -> {
                            tvAch.setText(R.string.achievement_distance_200)
                            if (totalDistanceKm >= distance) {
                                tvAch.setTextColor(activeTextColor)
                                ivAch.setImageResource(R.drawable.ach_200)
                            } else {
                                tvAch.setTextColor(inactiveTextColor)
                                ivAch.setImageResource(R.drawable.ach_inactive_200)
                            }
                        }
                        6 -> {
                            tvAch.setText(R.string.achievement_distance_400)
                            if (totalDistanceKm >= distance) {
                                tvAch.setTextColor(activeTextColor)
                                ivAch.setImageResource(R.drawable.ach_400)
                            } else {
                                tvAch.setTextColor(inactiveTextColor)
                                ivAch.setImageResource(R.drawable.ach_inactive_400)
                            }
                        }
                        7 -> {
                            tvAch.setText(R.string.achievement_distance_800)
                            if (totalDistanceKm >= distance) {
                                tvAch.setTextColor(activeTextColor)
                                ivAch.setImageResource(R.drawable.ach_800)
                            } else {
                                tvAch.setTextColor(inactiveTextColor)
                                ivAch.setImageResource(R.drawable.ach_inactive_800)
                            }
                        }
                        8 -> {
                            tvAch.setText(R.string.achievement_distance_1500)
                            if (totalDistanceKm >= distance) {
                                tvAch.setTextColor(activeTextColor)
                                ivAch.setImageResource(R.drawable.ach_1500)
                            } else {
                                tvAch.setTextColor(inactiveTextColor)
                                ivAch.setImageResource(R.drawable.ach_inactive_1500)
                            }
                        }
                        // Index 9 is the last distance badge, matching the count of 10 given for
                        // section 2.
                        9 -> {
                            tvAch.setText(R.string.achievement_distance_5000)
                            if (totalDistanceKm >= distance) {
                                tvAch.setTextColor(activeTextColor)
                                ivAch.setImageResource(R.drawable.ach_5000)
                            } else {
                                tvAch.setTextColor(inactiveTextColor)
                                ivAch.setImageResource(R.drawable.ach_inactive_5000)
                            }
                        }
                    }
                }
            }
        }
    }
}
