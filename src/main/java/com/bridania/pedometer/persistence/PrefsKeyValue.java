package com.bridania.pedometer.persistence;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of the prefs table: a value stored as text under its key.
 */
@Entity(tableName = "prefs")
public class PrefsKeyValue {
    /**
     * The key is the primary key, so each key has at most one row; values are kept as text
     * whatever their type.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "prefsKey")
    public String key;

    @NonNull
    @ColumnInfo(name = "prefsValue")
    public String value;

    public PrefsKeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
