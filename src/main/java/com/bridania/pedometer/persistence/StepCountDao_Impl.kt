/*
 * Runs the step_counts SQL behind StepCountDao through Room. Inserts and updates are suspend
 * calls; each runs in a transaction with an entity adapter that binds a StepCount's id, count and
 * timestamp. deleteAll blocks instead and uses one shared statement that is acquired and released
 * around each run. The two reads go through the private query helper, which turns each cursor row
 * into a StepCount.
 */
package com.bridania.pedometer.persistence

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

@Suppress("DEPRECATION", "LocalVariableName")
class StepCountDao_Impl(
  private val __db: RoomDatabase,
) : StepCountDao {
  // An id of 0 becomes NULL, so that SQLite assigns a new row id.
  private val __insertionAdapterOfStepCount = object : EntityInsertionAdapter<StepCount>(__db) {
    // OR REPLACE means a row with the same non-zero id is overwritten instead of making the insert
    // fail.
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `step_counts` (`id`,`stepCount`,`timestamp`) VALUES (nullif(?, 0),?,?)"

    protected override fun bind(statement: SupportSQLiteStatement, entity: StepCount) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindLong(2, entity.stepCount.toLong())
      statement.bindLong(3, entity.timestamp)
    }
  }

  private val __updateAdapterOfStepCount = object : EntityDeletionOrUpdateAdapter<StepCount>(__db) {
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `step_counts` SET `id` = ?,`stepCount` = ?,`timestamp` = ? WHERE `id` = ?"

    protected override fun bind(statement: SupportSQLiteStatement, entity: StepCount) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindLong(2, entity.stepCount.toLong())
      statement.bindLong(3, entity.timestamp)
      statement.bindLong(4, entity.id.toLong())
    }
  }

  private val __preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
    public override fun createQuery(): String = "DELETE FROM step_counts"
  }

  /**
   * The true argument marks the block as a transaction for Room's coroutine execution.
   */
  public override suspend fun insert(stepCount: StepCount): Unit = CoroutinesRoom.execute(__db, true,
      Callable {
    __db.beginTransaction()
    try {
      __insertionAdapterOfStepCount.insert(stepCount)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  })

  public override suspend fun update(stepCount: StepCount): Unit = CoroutinesRoom.execute(__db, true,
      Callable {
    __db.beginTransaction()
    try {
      __updateAdapterOfStepCount.handle(stepCount)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  })

  public override fun deleteAll() {
    // This call blocks, so Room throws if it is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      // Released after the transaction ends, even on failure, so the shared statement can be
      // acquired again.
      __preparedStmtOfDeleteAll.release(_stmt)
    }
  }

  public override suspend fun getStepCountListForInterval(start: Long, end: Long): List<StepCount> {
    // BETWEEN includes both ends, so a row stamped exactly at start or end is returned. If start
    // is after end, the list is empty.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM step_counts WHERE timestamp BETWEEN ? AND ?", 2)
    _statement.bindLong(1, start)
    _statement.bindLong(2, end)
    return query(_statement)
  }

  /**
   * At most one row, the newest by timestamp; the list is empty when the table is.
   */
  public override suspend fun getLastStepCount(): List<StepCount> =
      query(RoomSQLiteQuery.acquire("SELECT * FROM step_counts ORDER BY timestamp DESC LIMIT 1", 0))

  /** Runs a one-shot query and maps its rows; the statement is released after the single run. */
  private suspend fun query(_statement: RoomSQLiteQuery): List<StepCount> =
      CoroutinesRoom.execute(__db, false, CancellationSignal(), Callable {
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfStepCount: Int = getColumnIndexOrThrow(_cursor, "stepCount")
      val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
      // Sized by the cursor's row count up front.
      val _result = ArrayList<StepCount>(_cursor.count)
      while (_cursor.moveToNext()) {
        _result.add(StepCount(_cursor.getInt(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfStepCount),
            _cursor.getLong(_cursorIndexOfTimestamp)))
      }
      _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  })

  public companion object {
    // No type converters are needed, since all three columns bind as plain integers.
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
