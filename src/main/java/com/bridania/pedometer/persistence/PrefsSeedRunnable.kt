/*
 * Writes the five default prefs entries into a new database, off the main thread because each
 * insert blocks.
 */
package com.bridania.pedometer.persistence

class PrefsSeedRunnable(private val database: PedometerDb) : Runnable {
    /**
     * Each insert replaces any existing row that has the same key.
     */
    override fun run() {
        database.prefsDao()
                .insert(PrefsKeyValue("shouldResetSteps", "1"))
        database.prefsDao()
                .insert(PrefsKeyValue("totalSteps", "0"))
        database.prefsDao()
                .insert(PrefsKeyValue("stepsLastSave", "0"))
        database.prefsDao()
                .insert(PrefsKeyValue("stepsGoal", "5000"))
        database.prefsDao()
                .insert(PrefsKeyValue("stepsGoalNotificationTime", "0"))
    }
}
