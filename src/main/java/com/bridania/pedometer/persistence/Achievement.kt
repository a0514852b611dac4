/*
 * Defines a row of the achievements table: a value, a caller-supplied primary key id, a timestamp
 * and a type string.
 */
package com.bridania.pedometer.persistence

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "achievements")
class Achievement(
    @ColumnInfo(name = "value") val achValue: Int,
    @ColumnInfo(name = "id") @PrimaryKey(autoGenerate = false) val id: Int,
    @ColumnInfo(name = "timestamp") val achTimestamp: Long,
    @ColumnInfo(name = "type") val achType: String
)
