/*
 * Opens and checks the SQLite file behind the achievements DAO through Room. createOpenHelper
 * wires a RoomOpenHelper delegate that creates the table on first open, checks its shape when Room
 * validates, and records the open connection. createInvalidationTracker tells Room which table
 * observers can watch, and achievementDao hands out one shared DAO built on this database.
 * clearAllTables empties the table and shrinks the file. The converter and migration methods
 * report what Room must supply: converters for the DAO and no automatic migrations.
 */
package com.netflix.games.achievements.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of AchievementDatabase (loaded by name by Room.databaseBuilder): version 1,
 * one table, achievement_table, in the shape AchievementDao_Impl reads and writes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AchievementDatabase_Impl extends AchievementDatabase {
  // Written once, under the lock in achievementDao. volatile means a thread that sees it non-null
  // outside the lock also sees a fully built DAO.
  private volatile AchievementDao _achievementDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // 1 is the schema version Room compares with the one stored in the file. The two hash
    // arguments passed below must equal the identity_hash written in createAllTables, or Room
    // refuses to open the file as a different schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // One row per profile and achievement name; INSERT OR REPLACE in the DAO relies on this key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `achievement_table` (`profile_guid` TEXT NOT NULL, `name` TEXT NOT NULL, `notification_state` INTEGER NOT NULL, `unlock_request_uuid` TEXT, `notification_request_uuid` TEXT, `title` TEXT, `locked_description` TEXT, `unlocked_description` TEXT, `locked_icon_url` TEXT, `unlocked_icon_url` TEXT, `local_unlock_timestamp` INTEGER, `remote_unlock_timestamp` INTEGER, `remote_notification_timestamp` INTEGER, `achievement_type` INTEGER NOT NULL, `stat_name` TEXT, `stat_threshold_value` INTEGER NOT NULL, `is_hidden` INTEGER NOT NULL, `is_locked` INTEGER NOT NULL, `is_awaiting_unlock` INTEGER NOT NULL, `ordinal` INTEGER NOT NULL, PRIMARY KEY(`profile_guid`, `name`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema hash in the single row Room reads back on later opens; it must stay
        // equal to the hashes passed to RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '08ab939718780b2a0aeee0a5daf3bc08')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs when Room falls back to destructive migration. Registered callbacks are told only
        // after the table is gone.
        _db.execSQL("DROP TABLE IF EXISTS `achievement_table`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables on a new file, so callbacks see a table that already exists.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Records the open connection and starts change tracking before user callbacks run, so a
        // callback that queries or writes already has a working database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Before migrations alter tables, this removes any FTS content-sync triggers Room created.
        // The schema declares no FTS table, so onPostMigrate has nothing to restore.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // When Room validates the file, the expected TableInfo built below must match the live table
      // in columns, types, nullability and key positions. Otherwise the result is false, and
      // opening fails with the Expected/Found text.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Mirrors the CREATE TABLE statement; primary key positions 1 and 2, 0 = not in the key.
        final HashMap<String, TableInfo.Column> _columnsAchievementTable = new HashMap<String, TableInfo.Column>(20);
        _columnsAchievementTable.put("profile_guid", new TableInfo.Column("profile_guid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAchievementTable.put("name", new TableInfo.Column("name", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAchievementTable.put("notification_state", new TableInfo.Column("notification_state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAchievementTable.put("unlock_request_uuid", new TableInfo.Column("unlock_request_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAchievementTable.put("notification_request_uuid", new TableInfo.Column("notification_request_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAchievementTable.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAchievementTable.put("locked_description", new TableInfo.Column("locked_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAchievementTable.put("unlocked_description", new TableInfo.Column("unlocked_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAchievementTable.put("locked_icon_url", new TableInfo.Column("locked_icon_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAchievementTable.put("unlocked_icon_url", new TableInfo.Column("unlocked_icon_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAchievementTable.put("local_unlock_timestamp", new TableInfo.Column("local_unlock_timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAchievementTable.put("remote_unlock_timestamp", new TableInfo.Column("remote_unlock_timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAchievementTable.put("remote_notification_timestamp", new TableInfo.Column("remote_notification_timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAchievementTable.put("achievement_type", new TableInfo.Column("achievement_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAchievementTable.put("stat_name", new TableInfo.Column("stat_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // stat_threshold_value is INTEGER NOT NULL, hence notNull true and key position 0. A
        // nullable column of that name in the file would make the comparison fail.
        _columnsAchievementTable.put("stat_threshold_value", new TableInfo.Column("stat_threshold_value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAchievementTable.put("is_hidden", new TableInfo.Column("is_hidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAchievementTable.put("is_locked", new TableInfo.Column("is_locked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAchievementTable.put("is_awaiting_unlock", new TableInfo.Column("is_awaiting_unlock", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAchievementTable.put("ordinal", new TableInfo.Column("ordinal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAchievementTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAchievementTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAchievementTable = new TableInfo("achievement_table", _columnsAchievementTable, _foreignKeysAchievementTable, _indicesAchievementTable);
        // Reads the table's actual columns, keys and indices from the open file.
        final TableInfo _existingAchievementTable = TableInfo.read(_db, "achievement_table");
        if (!_infoAchievementTable.equals(_existingAchievementTable)) {
          return new RoomOpenHelper.ValidationResult(false, "achievement_table(com.netflix.games.achievements.db.AchievementEntry).\n"
                  + " Expected:\n" + _infoAchievementTable + "\n"
                  + " Found:\n" + _existingAchievementTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "08ab939718780b2a0aeee0a5daf3bc08", "08ab939718780b2a0aeee0a5daf3bc08");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // config.sqliteOpenHelperFactory chooses the SQLite implementation; a null config.name gives
    // an in-memory database.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // achievement_table is the only table observers can watch. There are no FTS shadow tables or
    // views to map, hence the empty maps.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "achievement_table");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, since the delete,
    // checkpoint and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Removes rows but keeps the table, so the stored version and identity hash stay valid.
      _db.execSQL("DELETE FROM `achievement_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends. A full WAL checkpoint moves the committed delete into the
      // main file, and VACUUM then rebuilds it smaller. SQLite cannot VACUUM inside a transaction,
      // so that step is skipped while an outer transaction is still open on this connection.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO class to the converter classes it declares, which Room matches against
    // converters provided to the builder.
    _typeConvertersMap.put(AchievementDao.class, AchievementDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Version 1 has no auto-migrations, so this set and the list below are empty.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public AchievementDao achievementDao() {
    // The unlocked read is the fast path. Inside the lock the null check repeats, so two racing
    // first calls still build only one AchievementDao_Impl, and every later call returns that same
    // instance.
    if (_achievementDao != null) {
      return _achievementDao;
    } else {
      synchronized(this) {
        if(_achievementDao == null) {
          _achievementDao = new AchievementDao_Impl(this);
        }
        return _achievementDao;
      }
    }
  }
}
