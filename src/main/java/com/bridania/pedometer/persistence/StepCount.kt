package com.bridania.pedometer.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 makes the database generate one, so each new row is added; another id addresses an
 * existing row.
 */
@Entity(tableName = "step_counts")
class StepCount(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    var stepCount: Int,
    val timestamp: Long
)
