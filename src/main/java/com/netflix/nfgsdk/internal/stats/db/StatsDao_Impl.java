/*
 * Stores and reads Stat rows in the SQLite table stats_table through Room. The constructor builds
 * three reusable statements on one RoomDatabase: an insert that replaces any row with the same
 * unique_key, a delete keyed on unique_key, and an update of retries and first_sync_timestamp.
 * Each write method opens its own transaction and ends it in finally, so a statement that throws
 * is rolled back instead of committed. Each read binds its arguments, runs the query through
 * DBUtil, turns every cursor row into a Stat by looking up columns by name, and then closes the
 * cursor and releases the pooled query.
 */
package com.netflix.nfgsdk.internal.stats.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StatsDao_Impl implements StatsDao {
    // All statements, queries and transactions in this class go through this one database, which
    // is the only state besides the three prepared statements.
    private final RoomDatabase database;

    private final EntityInsertionAdapter<Stat> insertionAdapter;

    private final EntityDeletionOrUpdateAdapter<Stat> deletionAdapter;

    private final SharedSQLiteStatement updateStatement;

    public StatsDao_Impl(RoomDatabase database) {
        this.database = database;
        // Built once in the constructor and reused for every insertStat call, so the SQL is
        // compiled per statement object rather than per insert.
        insertionAdapter = new EntityInsertionAdapter<Stat>(database) {
            @Override
            public String createQuery() {
                // unique_key is the primary key, so OR REPLACE makes a second insert with the same
                // key delete the old row and write the new one. For example, inserting key "a"
                // with retries 0 and then key "a" with retries 2 leaves one row with retries 2.
                return "INSERT OR REPLACE INTO `stats_table` (`unique_key`,`profile_guid`,`name`,`value`,`timestamp`,`retries`,`first_sync_timestamp`) VALUES (?,?,?,?,?,?,?)";
            }

            // Placeholders are numbered from 1 in the column order of the INSERT above. A null
            // string is bound as SQL NULL, and because StatsDatabase_Impl declares every column
            // NOT NULL without a default, SQLite aborts that insert even under OR REPLACE.
            @Override
            public void bind(SupportSQLiteStatement statement, Stat entity) {
                if (entity.getUniqueKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUniqueKey());
                }
                if (entity.getProfileGuid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getProfileGuid());
                }
                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getName());
                }
                statement.bindLong(4, entity.getValue());
                statement.bindLong(5, entity.getTimestamp());
                // retries is an int and is widened to long because bindLong is the only integer
                // binder.
                statement.bindLong(6, (long) entity.getRetries());
                statement.bindLong(7, entity.getFirstSyncTimestamp());
            }
        };
        deletionAdapter = new EntityDeletionOrUpdateAdapter<Stat>(database) {
            @Override
            public String createQuery() {
                // Only unique_key decides which row goes, so the other fields of the passed Stat
                // may differ from the stored row and it is still deleted.
                return "DELETE FROM `stats_table` WHERE `unique_key` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Stat entity) {
                if (entity.getUniqueKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUniqueKey());
                }
            }
        };
        // A SharedSQLiteStatement hands out its compiled statement through acquire and takes it
        // back through release, which is why updateStat must release it in finally.
        updateStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Placeholder order is retries, first_sync_timestamp, unique_key, and updateStat
                // binds indices 1, 2 and 3 in exactly that order.
                final String _query = "UPDATE stats_table SET retries = ?, first_sync_timestamp = ? WHERE unique_key = ?";
                return _query;
            }
        };
    }

    @Override
    public void insertStat(final Stat stat) {
        // Room guard that throws if this blocking call is made from a coroutine context tied to a
        // suspending transaction that this thread is not part of.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(stat);
            // Reached only if insert did not throw; endTransaction then commits, and without this
            // call it rolls the insert back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateStat(final String uniqueKey, final int retries,
            final long firstSyncTimestamp) {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired and bound before the transaction starts; if binding threw
        // here, the statement would never reach the release in finally.
        final SupportSQLiteStatement _stmt = this.updateStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, (long) retries);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, firstSyncTimestamp);
        _argIndex = 3;
        if (uniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uniqueKey);
        }
        this.database.beginTransaction();
        try {
            // The count of changed rows is ignored, so an unknown uniqueKey updates nothing and
            // raises no error.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Released after endTransaction and inside finally so the shared statement goes back
            // for reuse even when the update throws.
            this.updateStatement.release(_stmt);
        }
    }

    @Override
    public int deleteStat(final Stat stat) {
        this.database.assertNotSuspendingTransaction();
        int _total = 0;
        this.database.beginTransaction();
        try {
            // handle returns the number of rows deleted, 1 when the key exists and 0 when it does
            // not; the return inside try still runs the finally block.
            _total += this.deletionAdapter.handle(stat);
            this.database.setTransactionSuccessful();
            return _total;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteStats(final List<Stat> stats) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Every Stat in the list is deleted inside this single transaction, so either all
            // deletions commit or, if one throws, none do; an empty list commits without changing
            // anything.
            this.deletionAdapter.handleMultiple(stats);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<Stat> getAllStats() {
        // Rows come back oldest timestamp first; rows with equal timestamps have no guaranteed
        // order among themselves.
        final String _sql = "SELECT * FROM stats_table ORDER BY timestamp";
        // Zero bind arguments; the pooled query is given back by release in finally.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        // false keeps the cursor that SQLite returns instead of copying it into memory, and null
        // means the query cannot be cancelled.
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Columns are found by name and a missing column throws, so the position of columns in
            // SELECT * does not matter.
            int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_key");
            int _cursorIndexOfProfileGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_guid");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            int _cursorIndexOfRetries = CursorUtil.getColumnIndexOrThrow(_cursor, "retries");
            int _cursorIndexOfFirstSyncTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "first_sync_timestamp");
            // Sized from the row count; an empty table yields an empty list, never null.
            final List<Stat> _result = new ArrayList<Stat>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Stat _item;
                final String _tmpUniqueKey;
                if (_cursor.isNull(_cursorIndexOfUniqueKey)) {
                    _tmpUniqueKey = null;
                } else {
                    _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
                }
                final String _tmpProfileGuid;
                if (_cursor.isNull(_cursorIndexOfProfileGuid)) {
                    _tmpProfileGuid = null;
                } else {
                    _tmpProfileGuid = _cursor.getString(_cursorIndexOfProfileGuid);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final long _tmpValue;
                _tmpValue = _cursor.getLong(_cursorIndexOfValue);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                final int _tmpRetries;
                _tmpRetries = _cursor.getInt(_cursorIndexOfRetries);
                final long _tmpFirstSyncTimestamp;
                _tmpFirstSyncTimestamp = _cursor.getLong(_cursorIndexOfFirstSyncTimestamp);
                // Constructor arguments follow the table's column order: key, guid, name, value,
                // timestamp, retries, first sync timestamp.
                _item = new Stat(_tmpUniqueKey, _tmpProfileGuid, _tmpName, _tmpValue, _tmpTimestamp, _tmpRetries, _tmpFirstSyncTimestamp);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Stat> getStatsByProfileGuid(final String profileGuid) {
        // If profileGuid is null the WHERE clause compares with NULL, which is never true in SQL,
        // so the result is an empty list.
        final String _sql = "SELECT * FROM stats_table WHERE profile_guid = ? ORDER BY timestamp";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (profileGuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, profileGuid);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_key");
            int _cursorIndexOfProfileGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_guid");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            int _cursorIndexOfRetries = CursorUtil.getColumnIndexOrThrow(_cursor, "retries");
            int _cursorIndexOfFirstSyncTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "first_sync_timestamp");
            final List<Stat> _result = new ArrayList<Stat>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Stat _item;
                final String _tmpUniqueKey;
                if (_cursor.isNull(_cursorIndexOfUniqueKey)) {
                    _tmpUniqueKey = null;
                } else {
                    _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
                }
                final String _tmpProfileGuid;
                if (_cursor.isNull(_cursorIndexOfProfileGuid)) {
                    _tmpProfileGuid = null;
                } else {
                    _tmpProfileGuid = _cursor.getString(_cursorIndexOfProfileGuid);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final long _tmpValue;
                _tmpValue = _cursor.getLong(_cursorIndexOfValue);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                final int _tmpRetries;
                _tmpRetries = _cursor.getInt(_cursorIndexOfRetries);
                final long _tmpFirstSyncTimestamp;
                _tmpFirstSyncTimestamp = _cursor.getLong(_cursorIndexOfFirstSyncTimestamp);
                _item = new Stat(_tmpUniqueKey, _tmpProfileGuid, _tmpName, _tmpValue, _tmpTimestamp, _tmpRetries, _tmpFirstSyncTimestamp);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Stat> getStatsByProfileGuid(final String profileGuid, final int limit) {
        // LIMIT caps the number of oldest rows returned. For example, with 40 matching rows, only
        // the first 25 by timestamp come back when the limit is 25.
        final String _sql = "SELECT * FROM stats_table WHERE profile_guid = ? ORDER BY timestamp ASC LIMIT ?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (profileGuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, profileGuid);
        }
        // SQLite treats a negative LIMIT as no limit, so every matching row comes back, while a
        // limit of 0 returns an empty list.
        _argIndex = 2;
        // The row limit is bound from the limit that is passed.
        _statement.bindLong(_argIndex, (long) limit);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_key");
            int _cursorIndexOfProfileGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_guid");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            int _cursorIndexOfRetries = CursorUtil.getColumnIndexOrThrow(_cursor, "retries");
            int _cursorIndexOfFirstSyncTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "first_sync_timestamp");
            final List<Stat> _result = new ArrayList<Stat>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Stat _item;
                final String _tmpUniqueKey;
                if (_cursor.isNull(_cursorIndexOfUniqueKey)) {
                    _tmpUniqueKey = null;
                } else {
                    _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
                }
                final String _tmpProfileGuid;
                if (_cursor.isNull(_cursorIndexOfProfileGuid)) {
                    _tmpProfileGuid = null;
                } else {
                    _tmpProfileGuid = _cursor.getString(_cursorIndexOfProfileGuid);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final long _tmpValue;
                _tmpValue = _cursor.getLong(_cursorIndexOfValue);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                final int _tmpRetries;
                _tmpRetries = _cursor.getInt(_cursorIndexOfRetries);
                final long _tmpFirstSyncTimestamp;
                _tmpFirstSyncTimestamp = _cursor.getLong(_cursorIndexOfFirstSyncTimestamp);
                _item = new Stat(_tmpUniqueKey, _tmpProfileGuid, _tmpName, _tmpValue, _tmpTimestamp, _tmpRetries, _tmpFirstSyncTimestamp);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<String> getProfileGuids() {
        // DISTINCT gives each profile_guid once, for example three rows with guids p1, p1, p2
        // yield two entries; without ORDER BY their order is unspecified.
        final String _sql = "SELECT DISTINCT profile_guid FROM stats_table";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                // Index 0 is the only column selected, so no name lookup is needed.
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Empty because no column of Stat needs a type converter; StatsDatabase_Impl reads this list
    // when registering converters.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
