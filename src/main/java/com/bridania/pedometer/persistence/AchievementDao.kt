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
     * The five newest achievements, newest first.
     */
    @Query("SELECT * from achievements ORDER BY timestamp DESC LIMIT 5")
    fun getLastAchievements(): LiveData<List<Achievement>>

    /**
     * The 'distance' achievement of the highest value, in a list that is empty when there is none;
     * the type string must match this literal.
     */
    @Query("SELECT * from achievements WHERE type = 'distance' ORDER BY value DESC LIMIT 1")
    suspend fun getDistanceAchievements(): List<Achievement>

    @Query("SELECT * from achievements WHERE type = 'steps' ORDER BY value DESC LIMIT 1")
    suspend fun getStepsAchievements(): List<Achievement>

    @Query("SELECT * from achievements WHERE type = 'days' ORDER BY value DESC LIMIT 1")
    suspend fun getDaysAchievements(): List<Achievement>

    @RawQuery
    suspend fun checkpoint(query: SimpleSQLiteQuery): Int
}
