/*
 * Holds the one statement that deletes every achievement row, compiled once and shared by DAO
 * calls through acquire and release.
 */
package com.bridania.pedometer.persistence;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllAchievementsStatement extends SharedSQLiteStatement {
  public DeleteAllAchievementsStatement(RoomDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM achievements";
  }
}
