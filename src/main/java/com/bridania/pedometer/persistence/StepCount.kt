package com.bridania.pedometer.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Ids are supplied by the caller, never generated, so reusing an id addresses an existing row.
 */
@Entity(tableName = "step_counts")
class StepCount(
    @PrimaryKey(autoGenerate = false)
    val id: Int,
    var stepCount: Int,
    val timestamp: Long
)
