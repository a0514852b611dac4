package com.bridania.pedometer.persistence

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SimpleSQLiteQuery

@Dao
interface AchievementDao {

    /**
     * Inserts an achievement into the database. If it already exists, replaces it.
     *
     * @param achievement the achievement to be inserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(achievement: Achievement)

    @Query("DELETE FROM achievements")
    fun deleteAll()

    /**
     * Returns only the row with the highest id, which is the newest achievement only if callers
     * assign ascending ids.
     */
    @Query("SELECT * FROM achievements ORDER BY id DESC LIMIT 1")
    fun getLastAchievements(): LiveData<Achievement>

    /**
     * Counts rows whose type is exactly 'distance'; the type string must match this literal, so a
     * typo in the writer gives zero.
     */
    @Query("SELECT count(value) FROM achievements WHERE type = 'distance'")
    suspend fun getDistanceAchievements(): Int

    @Query("SELECT count(value) FROM achievements WHERE type = 'steps'")
    suspend fun getStepsAchievements(): Int

    @Query("SELECT count(value) FROM achievements WHERE type = 'days'")
    suspend fun getDaysAchievements(): Int

    @RawQuery
    suspend fun checkpoint(supportSQLiteQuery: SimpleSQLiteQuery): Int
}
