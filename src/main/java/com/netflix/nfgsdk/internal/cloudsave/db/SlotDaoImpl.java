/*
 * A Room data access object stores cloud save slot records in slot_table, where each row is found
 * by a profile_guid and slot_id pair and is further narrowed by its state or its request_uuid. The
 * constructor builds the insert adapter and the delete statements once, and every later call
 * reuses them. Writes run in an explicit transaction via CoroutinesRoom.execute with its
 * in-transaction flag set. Reads first bind a pooled RoomSQLiteQuery on the calling thread, then
 * run it in a Callable that closes the cursor and releases the query when it finishes. Every
 * method is the compiled form of a Kotlin suspend function, so its result arrives through the
 * Continuation.
 */
package com.netflix.nfgsdk.internal.cloudsave.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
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
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements the SlotDao interface. Each public method returns Object because a suspend function
 * may hand back either its value or the coroutine suspension marker.
 */
public final class SlotDaoImpl implements SlotDao {
    /**
     * The database that owns every statement below and opens the transactions used by the write
     * methods.
     */
    private final RoomDatabase database;
    /**
     * Binds one Slot's seven fields to the insert SQL. Used only by insert, which wraps it in a
     * transaction.
     */
    private final EntityInsertionAdapter<Slot> slotInsertionAdapter;
    /**
     * Reusable delete statement matching profile, slot and an exact state. It must be acquired
     * before binding and released after running so that later calls can reuse it.
     */
    private final SharedSQLiteStatement deleteByStateStatement;
    /**
     * Reusable delete statement matching profile, slot and an exact request_uuid.
     */
    private final SharedSQLiteStatement deleteByRequestUuidStatement;
    /**
     * Reusable delete statement matching profile, slot and any state other than the one given.
     */
    private final SharedSQLiteStatement deleteByNotStateStatement;

    /**
     * Builds every statement object against the same database, so all of them run on one
     * connection pool.
     */
    public SlotDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.slotInsertionAdapter = new EntityInsertionAdapter<Slot>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, Slot value) {
                // Placeholder indexes 1 to 7 follow the column list in createQuery below, so
                // reordering one side without the other writes values into the wrong columns. Each
                // nullable String becomes SQL NULL instead of being passed to bindString.
                if (value.getProfileGuid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getProfileGuid());
                }
                if (value.getSlotId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getSlotId());
                }
                if (value.getContent() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getContent());
                }
                // The state is a primitive int, so it is bound as a long and is never NULL.
                statement.bindLong(4, value.getState());
                if (value.getLastSnapshotId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getLastSnapshotId());
                }
                if (value.getRequestUuid() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getRequestUuid());
                }
                if (value.getRemoteTimestamp() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getRemoteTimestamp());
                }
            }

            @Override
            public String createQuery() {
                // With OR REPLACE, SQLite deletes any existing row that clashes on a primary key
                // or unique constraint and then inserts this one. Saving the same slot again
                // therefore overwrites it instead of failing.
                return "INSERT OR REPLACE INTO `slot_table` (`profile_guid`,`slot_id`,`content`,`state`,`last_snapshot_id`,`request_uuid`,`remote_timestamp`) VALUES (?,?,?,?,?,?,?)";
            }
        };
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM slot_table where profile_guid = ? AND slot_id = ?";
            }
        };
        this.deleteByStateStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM slot_table where profile_guid = ? AND slot_id = ? AND state = ?";
            }
        };
        this.deleteByRequestUuidStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM slot_table where profile_guid = ? AND slot_id = ? AND request_uuid = ?";
            }
        };
        this.deleteByNotStateStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM slot_table where profile_guid = ? AND slot_id = ? AND state != ?";
            }
        };
    }

    /**
     * Returns an immutable empty list of classes. Nothing in this class calls it.
     */
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }

    @Override
    public final Object insert(final Slot slot, Continuation<? super Unit> continuation) {
        // Passing true asks Room to run the Callable as a transaction on its transaction executor.
        // The explicit begin and end calls inside still mark where the transaction succeeds or
        // fails.
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            public Unit call() throws Exception {
                SlotDaoImpl.this.database.beginTransaction();
                try {
                    SlotDaoImpl.this.slotInsertionAdapter.insert(slot);
                    // The transaction is marked successful only after the insert returns. If the
                    // insert throws, endTransaction in the finally block rolls the change back.
                    SlotDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Runs on success and on failure alike, so every beginTransaction is always
                    // paired with an endTransaction.
                    SlotDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Deletes the row or rows for a profile and slot whose state equals the given value. The
     * suspend result is Unit, and the number of deleted rows is discarded.
     */
    @Override
    public final Object deleteSlotByState(final String profileGuid, final String slotId, final int state, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            public Unit call() throws Exception {
                // acquire hands out the shared compiled statement, so parameters must be bound
                // fresh on each call.
                SupportSQLiteStatement __stmt = SlotDaoImpl.this.deleteByStateStatement.acquire();
                // Binding NULL makes the condition profile_guid = NULL, which is never true in
                // SQL. A null argument therefore deletes nothing.
                if (profileGuid == null) {
                    __stmt.bindNull(1);
                } else {
                    __stmt.bindString(1, profileGuid);
                }
                if (slotId == null) {
                    __stmt.bindNull(2);
                } else {
                    __stmt.bindString(2, slotId);
                }
                __stmt.bindLong(3, state);
                // The statement is bound before the transaction begins. Only the execution itself
                // sits inside the try block.
                SlotDaoImpl.this.database.beginTransaction();
                try {
                    __stmt.executeUpdateDelete();
                    SlotDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SlotDaoImpl.this.database.endTransaction();
                    // The statement is released after the transaction ends, which returns it for
                    // reuse by the next call to this method.
                    SlotDaoImpl.this.deleteByStateStatement.release(__stmt);
                }
            }
        }, continuation);
    }

    /**
     * Deletes the rows for a profile and slot that carry a specific request UUID. A null
     * requestUuid matches no row, because request_uuid = NULL is never true in SQL.
     */
    @Override
    public final Object deleteSlotByRequestUuid(final String profileGuid, final String slotId, final String requestUuid, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            public Unit call() throws Exception {
                SupportSQLiteStatement __stmt = SlotDaoImpl.this.deleteByRequestUuidStatement.acquire();
                if (profileGuid == null) {
                    __stmt.bindNull(1);
                } else {
                    __stmt.bindString(1, profileGuid);
                }
                if (slotId == null) {
                    __stmt.bindNull(2);
                } else {
                    __stmt.bindString(2, slotId);
                }
                if (requestUuid == null) {
                    __stmt.bindNull(3);
                } else {
                    __stmt.bindString(3, requestUuid);
                }
                SlotDaoImpl.this.database.beginTransaction();
                try {
                    __stmt.executeUpdateDelete();
                    SlotDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SlotDaoImpl.this.database.endTransaction();
                    SlotDaoImpl.this.deleteByRequestUuidStatement.release(__stmt);
                }
            }
        }, continuation);
    }

    /**
     * Deletes every row for a profile and slot except those whose state equals the argument. For
     * example, with rows in states 0, 1 and 2 and an argument of 1, the rows in states 0 and 2 are
     * removed.
     */
    @Override
    public final Object deleteSlotWhereStateNot(final String profileGuid, final String slotId, final int state, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            public Unit call() throws Exception {
                SupportSQLiteStatement __stmt = SlotDaoImpl.this.deleteByNotStateStatement.acquire();
                if (profileGuid == null) {
                    __stmt.bindNull(1);
                } else {
                    __stmt.bindString(1, profileGuid);
                }
                if (slotId == null) {
                    __stmt.bindNull(2);
                } else {
                    __stmt.bindString(2, slotId);
                }
                // The state to keep is bound into the state != ? condition. The rest of this
                // method follows the same steps as deleteSlotByState.
                __stmt.bindLong(3, state);
                SlotDaoImpl.this.database.beginTransaction();
                try {
                    __stmt.executeUpdateDelete();
                    SlotDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SlotDaoImpl.this.database.endTransaction();
                    SlotDaoImpl.this.deleteByNotStateStatement.release(__stmt);
                }
            }
        }, continuation);
    }

    /**
     * Reads the last_snapshot_id of one row matching profile, slot and state. It yields null both
     * when no row matches and when the stored column is NULL, and the caller cannot tell these
     * cases apart.
     */
    @Override
    public final Object getLastSnapshotId(String profileGuid, String slotId, int state, Continuation<? super String> continuation) {
        // The 3 is the number of placeholders, which sizes the pooled query. Without an ORDER BY,
        // LIMIT 1 picks an unspecified row if several match.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT last_snapshot_id FROM slot_table WHERE profile_guid = ? AND slot_id = ? AND state = ? LIMIT 1", 3);
        if (profileGuid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, profileGuid);
        }
        if (slotId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, slotId);
        }
        _statement.bindLong(3, state);
        // Passing false runs the read outside a transaction. The cancellation signal lets the
        // query be interrupted if the coroutine is cancelled.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<String>() {
            @Override
            public String call() throws Exception {
                String _result = null;
                Cursor _cursor = DBUtil.query(SlotDaoImpl.this.database, _statement, false, null);
                try {
                    // Only one column is selected, so index 0 is last_snapshot_id. moveToFirst
                    // returns false on an empty result, which leaves _result null.
                    if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                        _result = _cursor.getString(0);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // The query object goes back to Room's pool only after the cursor is closed,
                    // and only on this path that actually ran the query.
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Loads the full Slot for a profile, slot and state, or null when no row matches.
     */
    @Override
    public final Object getSlotByState(String profileGuid, String slotId, int state, Continuation<? super Slot> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM slot_table WHERE profile_guid = ? AND slot_id = ? AND state = ? LIMIT 1", 3);
        if (profileGuid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, profileGuid);
        }
        if (slotId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, slotId);
        }
        _statement.bindLong(3, state);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<Slot>() {
            @Override
            public Slot call() throws Exception {
                Slot _result = null;
                Cursor _cursor = DBUtil.query(SlotDaoImpl.this.database, _statement, false, null);
                try {
                    // SELECT * gives no guaranteed column order, so each index is looked up by
                    // name. A missing column throws instead of reading the wrong field.
                    int _cursorIndexOfProfileGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_guid");
                    int _cursorIndexOfSlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_id");
                    int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    int _cursorIndexOfLastSnapshotId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_snapshot_id");
                    int _cursorIndexOfRequestUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "request_uuid");
                    int _cursorIndexOfRemoteTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_timestamp");
                    // Only the first row is mapped, because LIMIT 1 returns at most one row.
                    if (_cursor.moveToFirst()) {
                        String _tmpProfileGuid = _cursor.isNull(_cursorIndexOfProfileGuid) ? null : _cursor.getString(_cursorIndexOfProfileGuid);
                        String _tmpSlotId = _cursor.isNull(_cursorIndexOfSlotId) ? null : _cursor.getString(_cursorIndexOfSlotId);
                        String _tmpContent = _cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent);
                        // state is read with getInt and has no null check, unlike the String
                        // columns around it.
                        int _tmpState = _cursor.getInt(_cursorIndexOfState);
                        String _tmpLastSnapshotId = _cursor.isNull(_cursorIndexOfLastSnapshotId) ? null : _cursor.getString(_cursorIndexOfLastSnapshotId);
                        String _tmpRequestUuid = _cursor.isNull(_cursorIndexOfRequestUuid) ? null : _cursor.getString(_cursorIndexOfRequestUuid);
                        String _tmpRemoteTimestamp = _cursor.isNull(_cursorIndexOfRemoteTimestamp) ? null : _cursor.getString(_cursorIndexOfRemoteTimestamp);
                        // The constructor arguments follow the same field order that the insert
                        // adapter binds.
                        _result = new Slot(_tmpProfileGuid, _tmpSlotId, _tmpContent, _tmpState, _tmpLastSnapshotId, _tmpRequestUuid, _tmpRemoteTimestamp);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Same mapping as getSlotByState, but the row is chosen by request_uuid instead of state. A
     * null requestUuid finds nothing.
     */
    @Override
    public final Object getSlotByRequestUuid(String profileGuid, String slotId, String requestUuid, Continuation<? super Slot> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM slot_table WHERE profile_guid = ? AND slot_id = ? AND request_uuid = ? LIMIT 1", 3);
        if (profileGuid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, profileGuid);
        }
        if (slotId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, slotId);
        }
        if (requestUuid == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, requestUuid);
        }
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<Slot>() {
            @Override
            public Slot call() throws Exception {
                Slot _result = null;
                Cursor _cursor = DBUtil.query(SlotDaoImpl.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfProfileGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_guid");
                    int _cursorIndexOfSlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_id");
                    int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    int _cursorIndexOfLastSnapshotId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_snapshot_id");
                    int _cursorIndexOfRequestUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "request_uuid");
                    int _cursorIndexOfRemoteTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_timestamp");
                    if (_cursor.moveToFirst()) {
                        String _tmpProfileGuid = _cursor.isNull(_cursorIndexOfProfileGuid) ? null : _cursor.getString(_cursorIndexOfProfileGuid);
                        String _tmpSlotId = _cursor.isNull(_cursorIndexOfSlotId) ? null : _cursor.getString(_cursorIndexOfSlotId);
                        String _tmpContent = _cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent);
                        int _tmpState = _cursor.getInt(_cursorIndexOfState);
                        String _tmpLastSnapshotId = _cursor.isNull(_cursorIndexOfLastSnapshotId) ? null : _cursor.getString(_cursorIndexOfLastSnapshotId);
                        String _tmpRequestUuid = _cursor.isNull(_cursorIndexOfRequestUuid) ? null : _cursor.getString(_cursorIndexOfRequestUuid);
                        String _tmpRemoteTimestamp = _cursor.isNull(_cursorIndexOfRemoteTimestamp) ? null : _cursor.getString(_cursorIndexOfRemoteTimestamp);
                        _result = new Slot(_tmpProfileGuid, _tmpSlotId, _tmpContent, _tmpState, _tmpLastSnapshotId, _tmpRequestUuid, _tmpRemoteTimestamp);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns every row in the table across all profiles. An empty table gives an empty list,
     * never null.
     */
    @Override
    public final Object getAllSlots(Continuation<? super List<Slot>> continuation) {
        // No parameters are bound, so the query is acquired with an argument count of 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM slot_table", 0);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<List<Slot>>() {
            @Override
            public List<Slot> call() throws Exception {
                Cursor _cursor = DBUtil.query(SlotDaoImpl.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfProfileGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_guid");
                    int _cursorIndexOfSlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_id");
                    int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    int _cursorIndexOfLastSnapshotId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_snapshot_id");
                    int _cursorIndexOfRequestUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "request_uuid");
                    int _cursorIndexOfRemoteTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_timestamp");
                    // The list is sized from the cursor's row count, so it does not grow while
                    // rows are being added.
                    List<Slot> _result = new ArrayList<>(_cursor.getCount());
                    // A new cursor starts before the first row, so moveToNext visits each row
                    // exactly once and stops after the last one.
                    while (_cursor.moveToNext()) {
                        String _tmpProfileGuid = _cursor.isNull(_cursorIndexOfProfileGuid) ? null : _cursor.getString(_cursorIndexOfProfileGuid);
                        String _tmpSlotId = _cursor.isNull(_cursorIndexOfSlotId) ? null : _cursor.getString(_cursorIndexOfSlotId);
                        String _tmpContent = _cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent);
                        int _tmpState = _cursor.getInt(_cursorIndexOfState);
                        String _tmpLastSnapshotId = _cursor.isNull(_cursorIndexOfLastSnapshotId) ? null : _cursor.getString(_cursorIndexOfLastSnapshotId);
                        String _tmpRequestUuid = _cursor.isNull(_cursorIndexOfRequestUuid) ? null : _cursor.getString(_cursorIndexOfRequestUuid);
                        String _tmpRemoteTimestamp = _cursor.isNull(_cursorIndexOfRemoteTimestamp) ? null : _cursor.getString(_cursorIndexOfRemoteTimestamp);
                        _result.add(new Slot(_tmpProfileGuid, _tmpSlotId, _tmpContent, _tmpState, _tmpLastSnapshotId, _tmpRequestUuid, _tmpRemoteTimestamp));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Lists the slot IDs of one profile whose rows are in the given state. Order follows the
     * database's row order, because no ORDER BY is given.
     */
    @Override
    public final Object getSlotIdsByState(String profileGuid, int state, Continuation<? super List<String>> continuation) {
        // The trailing space in the SQL has no effect. The 2 matches the two placeholders,
        // profile_guid and state.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT slot_id FROM slot_table WHERE profile_guid = ? AND state = ? ", 2);
        if (profileGuid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, profileGuid);
        }
        _statement.bindLong(2, state);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                String _tmp;
                Cursor _cursor = DBUtil.query(SlotDaoImpl.this.database, _statement, false, null);
                try {
                    List<String> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // A NULL slot_id is added to the list as a null element instead of being
                        // skipped, so the list length always equals the row count.
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(0);
                        }
                        _result.add(_tmp);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Lists every slot ID stored for one profile, whatever its state. A null profileGuid returns
     * an empty list, because profile_guid = NULL never matches.
     */
    @Override
    public final Object getSlotIds(String profileGuid, Continuation<? super List<String>> continuation) {
        // One placeholder, so the pooled query is acquired with a size of 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT slot_id FROM slot_table WHERE profile_guid = ?", 1);
        if (profileGuid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, profileGuid);
        }
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                String _tmp;
                Cursor _cursor = DBUtil.query(SlotDaoImpl.this.database, _statement, false, null);
                try {
                    List<String> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Nulls are kept in the list, as in getSlotIdsByState, so callers must be
                        // ready for null entries.
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(0);
                        }
                        _result.add(_tmp);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
