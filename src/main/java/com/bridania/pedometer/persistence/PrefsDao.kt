/*
 * Declares reads and writes for the key-value prefs table, where each key is unique.
 */
package com.bridania.pedometer.persistence

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface PrefsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(kvPair: PrefsKeyValue)

    /**
     * The LiveData emits null while no totalSteps row exists.
     */
    @Query("SELECT * FROM prefs WHERE prefsKey = 'totalSteps' LIMIT 1")
    fun getTotalStepsCount(): LiveData<PrefsKeyValue>?

    @Update
    suspend fun update(kvPair: PrefsKeyValue): Int

    /**
     * An absent key yields an empty list.
     */
    @Query("SELECT * FROM prefs WHERE prefsKey = :key LIMIT 1")
    suspend fun getValueFor(key: String): List<PrefsKeyValue>

}
