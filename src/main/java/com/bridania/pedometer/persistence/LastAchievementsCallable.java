/*
 * Maps the five newest achievement rows to a list each time the LiveData built by the DAO reruns
 * this callable.
 */
package com.bridania.pedometer.persistence;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class LastAchievementsCallable implements Callable<List<Achievement>> {
  public final AchievementDao_Impl dao;

  public final RoomSQLiteQuery statement;

  public LastAchievementsCallable(final AchievementDao_Impl dao, final RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public List<Achievement> call() throws Exception {
    Cursor _cursor = DBUtil.query(dao.__db, statement, false, null);
    try {
      // Columns are resolved by name, and any missing one throws before a row is read.
      int _cursorIndexOfAchType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      int _cursorIndexOfAchTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      int _cursorIndexOfAchValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // The capacity follows the cursor's row count, which LIMIT 5 caps at five.
      List<Achievement> _result = new ArrayList<Achievement>(_cursor.getCount());
      // Rows arrive newest first because of ORDER BY timestamp DESC, and the list keeps that order
      // for observers.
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
        // The constructor order is value, id, timestamp, type, so swapping the int arguments would
        // silently mix value and id.
        _item = new Achievement(_tmpAchValue, _tmpId, _tmpAchTimestamp, _tmpAchType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Only the cursor is closed per run, so the next invalidation can query again with the same
      // statement.
      _cursor.close();
    }
  }

  // the query is re-run on every invalidation, so it is only released when this callable is collected
  @Override
  protected void finalize() {
    statement.release();
  }
}
