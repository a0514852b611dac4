package com.bridania.pedometer.notifications

import java.util.Calendar

/**
 * The Calendar day of each of AlarmData's seven day flags, the week starting on Monday.
 */
val DAY_MAP = intArrayOf(
    Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY,
    Calendar.SATURDAY, Calendar.SUNDAY
)
