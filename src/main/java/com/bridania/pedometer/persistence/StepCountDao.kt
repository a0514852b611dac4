/*
 * Room access to the step_counts table: rows are read by timestamp range or newest timestamp,
 * inserted, updated, or all deleted.
 */
package com.bridania.pedometer.persistence

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface StepCountDao {

    /**
     * BETWEEN is inclusive, so rows stamped exactly start or end are returned.
     */
    @Query("SELECT * FROM step_counts WHERE timestamp BETWEEN :start AND :end")
    suspend fun getStepCountListForInterval(
        start: Long,
        end: Long
    ): List<StepCount>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(stepCount: StepCount)

    @Update
    suspend fun update(stepCount: StepCount)

    @Query("DELETE FROM step_counts")
    fun deleteAll()

    @Query("SELECT * FROM step_counts ORDER BY timestamp DESC LIMIT 1")
    suspend fun getLastStepCount(): List<StepCount>
}
