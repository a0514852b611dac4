/*
 * Stores and reads achievement rows through one RoomDatabase. The constructor builds an insertion
 * adapter and a shared delete statement, and each query method builds its SQL and passes it to a
 * callable that does the cursor work. Inserts run through CoroutinesRoom.execute inside a
 * transaction, each per-type query returns at most its top-valued row, and the five newest rows
 * are watched as LiveData.
 */
package com.bridania.pedometer.persistence;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the achievements table: suspend-style methods hand their work to a callable run
 * through CoroutinesRoom.execute, and the latest-achievements query is exposed as LiveData.
 */
public final class AchievementDao_Impl implements AchievementDao {
  /**
   * Every callable reaches the database through this field.
   */
  public final RoomDatabase __db;

  public final AchievementInsertionAdapter __insertionAdapterOfAchievement;

  public final DeleteAllAchievementsStatement __preparedStmtOfDeleteAll;

  public AchievementDao_Impl(RoomDatabase db) {
    this.__db = db;
    this.__insertionAdapterOfAchievement = new AchievementInsertionAdapter(db);
    this.__preparedStmtOfDeleteAll = new DeleteAllAchievementsStatement(db);
  }

  @Override
  public Object insert(final Achievement achievement, final Continuation<? super Unit> continuation) {
    // The true flag makes Room run the callable inside a transaction, and the callable's own
    // transaction nests inside it.
    return CoroutinesRoom.execute(__db, true, new InsertAchievementCallable(this, achievement), continuation);
  }

  @Override
  public void deleteAll() {
    // deleteAll blocks and opens its own transaction, so it fails fast when it is called from
    // inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The compiled DELETE is shared, so it is released in the finally block even when the delete
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Object checkpoint(final SimpleSQLiteQuery query, final Continuation<? super Integer> continuation) {
    final CancellationSignal _signal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _signal, new CheckpointCallable(this, query), continuation);
  }

  @Override
  public LiveData<List<Achievement>> getLastAchievements() {
    // This statement is not released here, because the LiveData reruns it whenever the
    // achievements table changes.
    final String _sql = "SELECT * from achievements ORDER BY timestamp DESC LIMIT 5";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"achievements"},
        new LastAchievementsCallable(this, _statement));
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object getDaysAchievements(final Continuation<? super List<Achievement>> continuation) {
    // LIMIT 1 after ORDER BY value DESC gives at most one row: with days values 3 and 10 stored,
    // only the 10 row comes back, and with none stored the list is empty.
    final String _sql = "SELECT * from achievements WHERE type = 'days' ORDER BY value DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _signal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _signal, new DaysAchievementsCallable(this, _statement), continuation);
  }

  @Override
  public Object getDistanceAchievements(final Continuation<? super List<Achievement>> continuation) {
    final String _sql = "SELECT * from achievements WHERE type = 'distance' ORDER BY value DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _signal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _signal, new DistanceAchievementsCallable(this, _statement), continuation);
  }

  @Override
  public Object getStepsAchievements(final Continuation<? super List<Achievement>> continuation) {
    final String _sql = "SELECT * from achievements WHERE type = 'steps' ORDER BY value DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _signal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _signal, new StepsAchievementsCallable(this, _statement), continuation);
  }
}
