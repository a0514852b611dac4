@file:JvmName("PedometerDbKt")

package com.bridania.pedometer.persistence

/**
 * Step thresholds, in ascending order, that earn an achievement.
 */
val stepsAchievementGoals = listOf(
    3000,7000,10000,15000,20000,30000,40000,60000
)

val distanceAchievementGoals = listOf(
    5, 10, 25, 40, 100, 200, 400, 800, 1500, 5000
)

/**
 * Day-count thresholds; the trailing comma is allowed in Kotlin lists.
 */
val daysAchievementGoals = listOf(
    7,15,30,60,100,200,365,
)
