/*
 * Runs a caller-supplied query once and returns the first column of its first row as an Integer.
 */
package com.bridania.pedometer.persistence;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.concurrent.Callable;

public final class CheckpointCallable implements Callable<Integer> {
  public final AchievementDao_Impl dao;

  public final SupportSQLiteQuery query;

  public CheckpointCallable(final AchievementDao_Impl dao,
      final SimpleSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public Integer call() throws Exception {
    Cursor _cursor = DBUtil.query(dao.__db, query, false, null);
    try {
      Integer _result;
      // No row and a NULL in that column both give null, while a first row whose first column is 5
      // gives 5; any further rows or columns are ignored.
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
