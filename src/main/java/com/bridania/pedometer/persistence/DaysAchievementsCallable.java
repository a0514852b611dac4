/*
 * Reads the highest-valued days achievement into a list for one suspend call, turning each cursor
 * row into an Achievement.
 */
package com.bridania.pedometer.persistence;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class DaysAchievementsCallable implements Callable<List<Achievement>> {
  public final AchievementDao_Impl dao;

  public final RoomSQLiteQuery statement;

  public DaysAchievementsCallable(final AchievementDao_Impl dao, final RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public List<Achievement> call() throws Exception {
    Cursor _cursor = DBUtil.query(dao.__db, statement, false, null);
    try {
      // Columns are found by name, so the column order of SELECT * does not matter, and a missing
      // column throws.
      int _cursorIndexOfAchType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      int _cursorIndexOfAchTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      int _cursorIndexOfAchValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // The list is sized to the row count, which the LIMIT 1 query keeps at zero or one.
      List<Achievement> _result = new ArrayList<Achievement>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        Achievement _item;
        String _tmpAchType;
        if (_cursor.isNull(_cursorIndexOfAchType)) {
          _tmpAchType = null;
        } else {
          _tmpAchType = _cursor.getString(_cursorIndexOfAchType);
        }
        long _tmpAchTimestamp;
        _tmpAchTimestamp = _cursor.getLong(_cursorIndexOfAchTimestamp);
        int _tmpAchValue;
        _tmpAchValue = _cursor.getInt(_cursorIndexOfAchValue);
        int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        // The constructor takes value, id, timestamp and type in that order, which is not the
        // column order.
        _item = new Achievement(_tmpAchValue, _tmpId, _tmpAchTimestamp, _tmpAchType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is released after its single run, so each instance serves only one call.
      statement.release();
    }
  }
}
