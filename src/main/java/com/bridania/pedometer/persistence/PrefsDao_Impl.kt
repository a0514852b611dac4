/*
 * Implements PrefsDao against the prefs table. One prepared insert adapter and one prepared update
 * adapter are built at construction and reused, while each read prepares its own query. insert
 * runs synchronously on the caller's thread inside its own transaction. update and getValueFor go
 * through CoroutinesRoom, so they suspend while the work runs off the calling thread.
 * getTotalStepsCount returns LiveData that reruns its query whenever the invalidation tracker
 * reports a change to prefs. Rows are read back by column name into PrefsKeyValue.
 */
package com.bridania.pedometer.persistence

import android.database.Cursor
import android.os.CancellationSignal
import androidx.lifecycle.LiveData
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

@Suppress("DEPRECATION", "UNCHECKED_CAST", "LocalVariableName")
class PrefsDao_Impl(
  __db: RoomDatabase,
) : PrefsDao {
  private val __db: RoomDatabase

  private val __insertionAdapterOfPrefsKeyValue: EntityInsertionAdapter<PrefsKeyValue>

  private val __updateAdapterOfPrefsKeyValue: EntityDeletionOrUpdateAdapter<PrefsKeyValue>

  init {
    this.__db = __db
    // INSERT OR REPLACE deletes any existing row with the same prefsKey and writes the new one.
    // Inserting ('stepsGoal','8000') over ('stepsGoal','5000') therefore leaves one row holding
    // '8000'.
    this.__insertionAdapterOfPrefsKeyValue = object : EntityInsertionAdapter<PrefsKeyValue>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `prefs` (`prefsKey`,`prefsValue`) VALUES (?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: PrefsKeyValue) {
        // Parameters are 1-based. Both columns are NOT NULL, so a null key or value reaches SQLite
        // as NULL and the statement fails with a constraint error.
        if (entity.key == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.key)
        }
        if (entity.value == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, entity.value)
        }
      }
    }
    // The key is bound both as the new value and as the WHERE match, so the row is found by its
    // current key. If no row has that key, nothing changes and handle returns 0.
    this.__updateAdapterOfPrefsKeyValue = object : EntityDeletionOrUpdateAdapter<PrefsKeyValue>(__db) {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `prefs` SET `prefsKey` = ?,`prefsValue` = ? WHERE `prefsKey` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: PrefsKeyValue) {
        if (entity.key == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.key)
        }
        if (entity.value == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, entity.value)
        }
        if (entity.key == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, entity.key)
        }
      }
    }
    object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "DELETE FROM prefs"
    }
  }

  public override fun insert(kvPair: PrefsKeyValue): Unit {
    // Throws when invoked from within a suspending Room transaction.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertionAdapterOfPrefsKeyValue.insert(kvPair)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * The true flag runs the callable in a transaction context. The returned count is the number of
   * rows changed, which is 0 or 1 because prefsKey is the primary key.
   */
  public override suspend fun update(kvPair: PrefsKeyValue): Int = CoroutinesRoom.execute(__db, true,
      object : Callable<Int> {
    public override fun call(): Int {
      __db.beginTransaction()
      try {
        val _result: Int = __updateAdapterOfPrefsKeyValue.handle(kvPair)
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override fun getTotalStepsCount(): LiveData<PrefsKeyValue>? {
    val _sql: String = "SELECT * FROM prefs WHERE prefsKey = 'totalSteps' LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // The query watches only the prefs table and runs outside a transaction. The callable reruns
    // on each invalidation and yields null when no totalSteps row exists.
    return __db.invalidationTracker.createLiveData(arrayOf("prefs"), false,
        object : Callable<PrefsKeyValue?> {
      public override fun call(): PrefsKeyValue? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfKey: Int = getColumnIndexOrThrow(_cursor, "prefsKey")
          val _cursorIndexOfValue: Int = getColumnIndexOrThrow(_cursor, "prefsValue")
          val _result: PrefsKeyValue?
          if(_cursor.moveToFirst()) {
            val _tmpKey: String?
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey = null
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfKey)
            }
            val _tmpValue: String?
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue)
            }
            _result = PrefsKeyValue(_tmpKey,_tmpValue)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // Every rerun reuses the statement, so it goes back to the pool only when the callable is
      // garbage collected.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  public override suspend fun getValueFor(key: String): List<PrefsKeyValue> {
    val _sql: String = "SELECT * FROM prefs WHERE prefsKey = ? LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, key)
    // The signal lets a cancelled coroutine abort the running query.
    val _cancellationSignal: CancellationSignal? = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<PrefsKeyValue>> {
      public override fun call(): List<PrefsKeyValue> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfKey: Int = getColumnIndexOrThrow(_cursor, "prefsKey")
          val _cursorIndexOfValue: Int = getColumnIndexOrThrow(_cursor, "prefsValue")
          // LIMIT 1 means the list holds at most one entry, and an absent key gives an empty list
          // rather than null.
          val _result: MutableList<PrefsKeyValue> = ArrayList<PrefsKeyValue>(_cursor.getCount())
          while(_cursor.moveToNext()) {
            val _item: PrefsKeyValue
            val _tmpKey: String?
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey = null
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfKey)
            }
            val _tmpValue: String?
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue)
            }
            _item = PrefsKeyValue(_tmpKey,_tmpValue)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          // Unlike the LiveData query, this statement runs once, so it returns to the pool as soon
          // as the cursor is closed.
          _statement.release()
        }
      }
    })
  }

  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList<Class<Any>>()
  }
}
