/*
 * Binds one Achievement to the four placeholders of an INSERT OR REPLACE into achievements, in the
 * column order type, timestamp, value, id.
 */
package com.bridania.pedometer.persistence;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class AchievementInsertionAdapter extends EntityInsertionAdapter {
  public AchievementInsertionAdapter(RoomDatabase db) {
    super(db);
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, Object value) {
    final Achievement achievement = (Achievement) value;
    // A null type is stored as SQL NULL rather than passed to bindString.
    if (achievement.getAchType() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, achievement.getAchType());
    }
    stmt.bindLong(2, achievement.getAchTimestamp());
    stmt.bindLong(3, achievement.getAchValue());
    // With id 0 the row gets a new id, and with id 7 a row already holding id 7 is replaced.
    stmt.bindLong(4, achievement.getId());
  }

  @Override
  public String createQuery() {
    // an id of 0 becomes NULL so that SQLite assigns a new row id
    return "INSERT OR REPLACE INTO `achievements` (`type`,`timestamp`,`value`,`id`) VALUES (?,?,?,nullif(?, 0))";
  }
}
