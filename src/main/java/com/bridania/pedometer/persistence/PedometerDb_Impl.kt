/*
 * Implements PedometerDb on Room's open-helper machinery: it creates, drops and validates the
 * three tables, hands out one lazily built DAO per type, and wipes all data on request. On open,
 * Room calls createAllTables for a new file or the migrations for an old one, validates the
 * schema, and then calls onOpen. onOpen stores the database handle and starts the invalidation
 * tracker that the LiveData queries rely on. The two hash strings passed to RoomOpenHelper are
 * compared with the one stored in room_master_table when the file opens.
 */
package com.bridania.pedometer.persistence

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.HashMap
import java.util.HashSet

@Suppress("DEPRECATION")
class PedometerDb_Impl : PedometerDb() {
  /**
   * Each DAO is built on its first request and then reused, so all callers share one instance per
   * type.
   */
  private val _achievementDao: Lazy<AchievementDao> = lazy {
    AchievementDao_Impl(this)
  }

  private val _stepCountDao: Lazy<StepCountDao> = lazy {
    StepCountDao_Impl(this)
  }

  private val _prefsDao: Lazy<PrefsDao> = lazy {
    PrefsDao_Impl(this)
  }

  /**
   * Observers are notified by table name. No shadow or view tables exist, so both maps are empty.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "achievements", "step_counts",
        "prefs")
  }

  public override fun createOpenHelper(config: DatabaseConfiguration):
      SupportSQLiteOpenHelper {
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(2) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // id has autoGenerate off, so it is a plain INTEGER primary key whose values must come
        // from the caller, and a repeated id collides with the existing row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `achievements` (`type` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `value` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `step_counts` (`id` INTEGER NOT NULL, `stepCount` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `prefs` (`prefsKey` TEXT NOT NULL, `prefsValue` TEXT NOT NULL, PRIMARY KEY(`prefsKey`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Records the schema identity so that a later open can tell whether the file matches this
        // schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0d859a8bdbff08fb0c6a28d53f0d8328')")
      }

      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `achievements`")
        db.execSQL("DROP TABLE IF EXISTS `step_counts`")
        db.execSQL("DROP TABLE IF EXISTS `prefs`")
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        // Forwards to the callbacks added on the builder. This is how PedometerDb's seeding
        // callback is reached once the tables exist.
        mCallbacks?.forEach { it.onCreate(db) }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // Stores the open handle, sets up the tracker's change recording on it, and then runs each
        // builder callback's onOpen.
        mDatabase = db
        internalInitInvalidationTracker(db)
        mCallbacks?.forEach { it.onOpen(db) }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Each table's expected shape is built from column name, SQL type, NOT NULL flag and
      // primary-key position (0 for none, 1 for the first key column), then compared with what
      // TableInfo.read finds in the file. The first mismatch fails with an Expected/Found message,
      // and later tables are not checked.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsAchievements: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(4)
        _columnsAchievements.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAchievements.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAchievements.put("value", TableInfo.Column("value", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAchievements.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAchievements: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesAchievements: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoAchievements: TableInfo = TableInfo("achievements", _columnsAchievements,
            _foreignKeysAchievements, _indicesAchievements)
        val _existingAchievements: TableInfo = TableInfo.read(db, "achievements")
        // A prefs table created by MIGRATION_1_2 passes only because its SQL matches these columns
        // exactly. For example, leaving NOT NULL off prefsValue would make validation fail at the
        // prefs check.
        if (!_infoAchievements.equals(_existingAchievements)) {
          return RoomOpenHelper.ValidationResult(false,
              "achievements(com.bridania.pedometer.persistence.Achievement).\n" +
                      " Expected:\n" + _infoAchievements + "\n" +
                      " Found:\n" + _existingAchievements)
        }
        val _columnsSteps: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
        _columnsSteps.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSteps.put("stepCount", TableInfo.Column("stepCount", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSteps.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSteps: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesSteps: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoSteps: TableInfo = TableInfo("step_counts", _columnsSteps, _foreignKeysSteps, _indicesSteps)
        val _existingSteps: TableInfo = TableInfo.read(db, "step_counts")
        if (!_infoSteps.equals(_existingSteps)) {
          return RoomOpenHelper.ValidationResult(false,
              "step_counts(com.bridania.pedometer.persistence.StepCount).\n" +
                      " Expected:\n" + _infoSteps + "\n" +
                      " Found:\n" + _existingSteps)
        }
        val _columnsPrefs: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        _columnsPrefs.put("prefsKey", TableInfo.Column("prefsKey", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPrefs.put("prefsValue", TableInfo.Column("prefsValue", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPrefs: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesPrefs: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoPrefs: TableInfo = TableInfo("prefs", _columnsPrefs, _foreignKeysPrefs,
            _indicesPrefs)
        val _existingPrefs: TableInfo = TableInfo.read(db, "prefs")
        if (!_infoPrefs.equals(_existingPrefs)) {
          return RoomOpenHelper.ValidationResult(false,
              "prefs(com.bridania.pedometer.persistence.PrefsKeyValue).\n" +
                      " Expected:\n" + _infoPrefs + "\n" +
                      " Found:\n" + _existingPrefs)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "0d859a8bdbff08fb0c6a28d53f0d8328", "2171bd9a77c23e6b6baaa72a0c5ef9ea")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
        .callback(_openCallback).build()
    // The factory from the configuration chooses the concrete SQLite helper, and the delegate
    // above becomes its open callback.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  public override fun getAutoMigrations(autoMigrationSpecsMap: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    // No auto-migrations exist, so upgrades rely only on the migrations given to the builder.
    return listOf()
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // Maps each DAO to the type converters it needs. PrefsDao_Impl reports none.
    _typeConvertersMap.put(AchievementDao::class.java, AchievementDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(StepCountDao::class.java, StepCountDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PrefsDao::class.java, PrefsDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun clearAllTables() {
    // Deleting rows is blocking I/O, so this throws on the main thread unless main-thread queries
    // were allowed on the builder.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      // All three deletes share one transaction, so a failure leaves every table as it was.
      _db.execSQL("DELETE FROM `achievements`")
      _db.execSQL("DELETE FROM `step_counts`")
      _db.execSQL("DELETE FROM `prefs`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // Runs even after a failed delete. A FULL checkpoint folds the WAL into the main file, and
      // VACUUM then shrinks it. VACUUM is skipped while a caller's transaction is still open,
      // because SQLite rejects it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Each accessor returns the lazily created instance and constructs it on the first call.
   */
  public override fun achievementDao(): AchievementDao = _achievementDao.value

  public override fun stepCountDao(): StepCountDao = _stepCountDao.value

  public override fun prefsDao(): PrefsDao = _prefsDao.value
}
