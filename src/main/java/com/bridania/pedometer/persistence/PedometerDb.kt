/*
 * Holds the app's single Room database over achievements, step counts and key-value prefs, built
 * lazily by getDatabase and shared through a volatile instance. Opening an existing version-1 file
 * runs MIGRATION_1_2, which moves values out of SharedPreferences into the new prefs table. A
 * newly created file is instead seeded by PrefsSeedRunnable from the onCreate callback. The goal
 * lists at the bottom hold ascending thresholds for each achievement type.
 */
package com.bridania.pedometer.persistence

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.bridania.pedometer.app.prefs
import java.util.concurrent.Executors

@Database(
    entities = [Achievement::class, StepCount::class, PrefsKeyValue::class],
    version = 2,
    exportSchema = true
)
abstract class PedometerDb : RoomDatabase() {

    abstract fun achievementDao(): AchievementDao
    abstract fun stepCountDao(): StepCountDao
    abstract fun prefsDao(): PrefsDao

    companion object {

        @Volatile
        private var INSTANCE: PedometerDb? = null

        /**
         * Values are written as TEXT. The saved hardware count is a float truncated toward zero,
         * so 1234.9 becomes '1234'. shouldResetSteps is set to '1' whatever the old data held.
         */
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS prefs (prefsKey TEXT NOT NULL, prefsValue TEXT NOT NULL, PRIMARY KEY(prefsKey))"
                )

                // copy data over
                database.execSQL(
                    "INSERT OR REPLACE INTO prefs (prefsKey,prefsValue) VALUES ('totalSteps','${prefs.getInt(
                        "total_steps",
                        0
                    )}')"
                )
                database.execSQL(
                    "INSERT OR REPLACE INTO prefs (prefsKey,prefsValue) VALUES ('shouldResetSteps','1')"
                )
                database.execSQL(
                    "INSERT OR REPLACE INTO prefs (prefsKey,prefsValue) VALUES ('stepsLastSave','${prefs.getFloat(
                        "pref_hw_steps_on_last_save",
                        0f
                    ).toInt()}')"
                )
            }
        }

        fun getDatabase(context: Context): PedometerDb? {
            return INSTANCE ?: synchronized(this) {
                // A thread that waited here finds the database the first one built.
                INSTANCE?.let { return it }
                // Any version jump other than 1 to 2 has no migration, so Room drops and recreates
                // the tables and their rows are lost. Multi-instance invalidation lets LiveData in
                // other processes see writes made here.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    PedometerDb::class.java,
                    "stepsDatabase"
                )
                    .addMigrations(MIGRATION_1_2)
                    .fallbackToDestructiveMigration()
                    .enableMultiInstanceInvalidation()
                    .addCallback(object : Callback() {
                        override fun onCreate(db: SupportSQLiteDatabase) {
                            super.onCreate(db)
                            // onCreate runs only when the file is first created, not after a
                            // migration. The seed goes to a one-off background thread, and
                            // shutdown lets that single queued task finish before the thread ends.
                            Executors.newSingleThreadExecutor().apply {
                                execute(PrefsSeedRunnable(getDatabase(context)!!))
                                shutdown()
                            }
                        }
                    })
                    .build()
                INSTANCE = instance
                instance
            }
        }
    }
}

val stepsAchievementGoals = listOf(
    3000,7000,10000,15000,20000,30000,40000,60000
)

val distanceAchievementGoals = listOf(
    5, 10, 25, 40, 100, 200, 400, 800, 1500, 5000
)

val daysAchievementGoals = listOf(
    7,15,30,60,100,200,365,
)
