/*
 * Stores achievement rows in achievement_table and reads them back as AchievementEntry objects,
 * with every read and write going through the Room database held in __db. Writes use two helpers
 * built once in init: an INSERT OR REPLACE adapter that binds twenty columns in a fixed order, and
 * one reusable DELETE statement. Reads take two forms: suspend functions that run their query once
 * and then release it, and Flow functions that keep their query bound and re-run it whenever
 * achievement_table changes. Enum columns pass through the Converters instance, and booleans are
 * stored as 1 or 0. Each lookup and the delete, except getDistinctProfileGuids, filter on
 * profile_guid.
 */
package com.netflix.games.achievements.db

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom.Companion.createFlow
import androidx.room.CoroutinesRoom.Companion.execute
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * DAO for achievement-related database operations.
 */
@Suppress("UNCHECKED_CAST")
public class AchievementDao_Impl(
  __db: RoomDatabase,
) : AchievementDao {
  /**
   * Holds the same database handle passed to the constructor. Every query, flow and transaction
   * below runs against it, and the insertion adapter and delete statement are bound to it in init.
   */
  private val __db: RoomDatabase

  /**
   * Created once in init and reused by insertAll. For each entry in an array, it calls bind below
   * and then runs the shared INSERT statement.
   */
  private val __insertionAdapterOfAchievementEntry: EntityInsertionAdapter<AchievementEntry>

  /**
   * Converts NotificationState and AchievementType to the integers stored in their columns, and
   * back again. bind uses the ToInt side and every row mapping uses the FromInt side, so each pair
   * must stay inverse or entries will not survive a write and read unchanged.
   */
  private val converters: Converters = Converters()

  /**
   * A DELETE statement that is compiled once and handed out through acquire and release.
   * deleteByProfileAndName has to give it back in a finally block, or later calls cannot reuse it.
   */
  private val __preparedStmtOfDeleteByProfileAndName: SharedSQLiteStatement

  /**
   * Kotlin runs property initialisers and init blocks in source order, so converters already
   * exists here. It is only read later, when bind runs during an insert.
   */
  init {
    this.__db = __db
    this.__insertionAdapterOfAchievementEntry = object : EntityInsertionAdapter<AchievementEntry>(__db) {
      // The column list and the twenty placeholders set the indices 1 to 20 that bind uses, so
      // adding, removing or reordering a column means changing both places together. OR REPLACE
      // turns an insert that collides with a stored row on a key or unique constraint into an
      // overwrite, so insertAll can re-save an entry instead of failing.
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `achievement_table` (`profile_guid`,`name`,`notification_state`,`unlock_request_uuid`,`notification_request_uuid`,`title`,`locked_description`,`unlocked_description`,`locked_icon_url`,`unlocked_icon_url`,`local_unlock_timestamp`,`remote_unlock_timestamp`,`remote_notification_timestamp`,`achievement_type`,`stat_name`,`stat_threshold_value`,`is_hidden`,`is_locked`,`is_awaiting_unlock`,`ordinal`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // The adapter calls this once per entry, with indices starting at 1. Each nullable string
      // and timestamp binds SQL NULL when absent, so the stored column stays NULL rather than
      // becoming an empty string or 0.
      public override fun bind(statement: SupportSQLiteStatement, entity: AchievementEntry) {
        val _tmpProfileGuid: String? = entity.profileGuid
        if (_tmpProfileGuid == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, _tmpProfileGuid)
        }
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmpName)
        }
        // The enum is stored as whatever integer notificationStateToInt returns. The readers
        // convert that integer back with notificationStateFromInt.
        statement.bindLong(3, converters.notificationStateToInt(entity.notificationState).toLong())
        val _tmpUnlockRequestUuid: String? = entity.unlockRequestUuid
        if (_tmpUnlockRequestUuid == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmpUnlockRequestUuid)
        }
        val _tmpNotificationRequestUuid: String? = entity.notificationRequestUuid
        if (_tmpNotificationRequestUuid == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmpNotificationRequestUuid)
        }
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmpTitle)
        }
        val _tmpLockedDescription: String? = entity.lockedDescription
        if (_tmpLockedDescription == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, _tmpLockedDescription)
        }
        val _tmpUnlockedDescription: String? = entity.unlockedDescription
        if (_tmpUnlockedDescription == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, _tmpUnlockedDescription)
        }
        val _tmpLockedIconUrl: String? = entity.lockedIconUrl
        if (_tmpLockedIconUrl == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, _tmpLockedIconUrl)
        }
        val _tmpUnlockedIconUrl: String? = entity.unlockedIconUrl
        if (_tmpUnlockedIconUrl == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, _tmpUnlockedIconUrl)
        }
        // Using Long? keeps a missing timestamp as NULL, separate from a real value of 0, so an
        // entry without one reads back as null.
        val _tmpLocalUnlockTimestamp: Long? = entity.localUnlockTimestamp
        if (_tmpLocalUnlockTimestamp == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpLocalUnlockTimestamp)
        }
        val _tmpRemoteUnlockTimestamp: Long? = entity.remoteUnlockTimestamp
        if (_tmpRemoteUnlockTimestamp == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmpRemoteUnlockTimestamp)
        }
        val _tmpRemoteNotificationTimestamp: Long? = entity.remoteNotificationTimestamp
        if (_tmpRemoteNotificationTimestamp == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, _tmpRemoteNotificationTimestamp)
        }
        // Stores achievement_type the same way as notification_state. The value read back goes
        // through achievementTypeFromInt.
        statement.bindLong(14, converters.achievementTypeToInt(entity.achievementType).toLong())
        val _tmpStatName: String? = entity.statName
        if (_tmpStatName == null) {
          statement.bindNull(15)
        } else {
          statement.bindString(15, _tmpStatName)
        }
        // statThresholdValue is a non-null Long, so it binds directly with no null branch. The
        // readers read it back with getLong and no null check.
        statement.bindLong(16, entity.statThresholdValue)
        // Booleans are written as 1 or 0, which the is_locked = 0 and is_awaiting_unlock = 1
        // filters in the queries below compare against. For example, an entry with isHidden true
        // binds 1 at index 17.
        val _tmp: Int = if (entity.isHidden) 1 else 0
        statement.bindLong(17, _tmp.toLong())
        val _tmp_1: Int = if (entity.isLocked) 1 else 0
        statement.bindLong(18, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.isAwaitingUnlock) 1 else 0
        statement.bindLong(19, _tmp_2.toLong())
        // The Int ordinal is widened to a Long. It is the last sort key in observeByLockStates and
        // getAllSorted.
        statement.bindLong(20, entity.ordinal.toLong())
      }
    }
    // Placeholder 1 is profile_guid and placeholder 2 is name. Both are bound per call in
    // deleteByProfileAndName.
    this.__preparedStmtOfDeleteByProfileAndName = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String =
          "DELETE FROM achievement_table where profile_guid = ? AND name = ?"
    }
  }

  /**
   * Builds SQL whose IN list has one placeholder per element of lockStates, so the text can change
   * between calls. It returns a Flow that runs the query when collected and again after each
   * change to achievement_table.
   */
  public override fun observeByLockStates(profileGuid: String?, lockStates: List<Int>):
      Flow<List<AchievementEntry>> {
    val _sql: String = buildString {
      append("SELECT * FROM achievement_table WHERE profile_guid = ")
      append("?")
      append(" AND is_locked IN (")
      val _inputSize: Int = lockStates.size
      // appendPlaceholders writes one question mark per element, separated by commas. For example,
      // lockStates [0, 1] produces IN (?,?). An empty list produces IN (), which SQLite accepts
      // and which matches no row.
      appendPlaceholders(this, _inputSize)
      // Rows sort by a three-part key (is_locked, then is_hidden only for locked rows, then
      // ordinal). For example, rows A (unlocked, hidden, ordinal 5), B (locked, visible, ordinal
      // 2) and C (locked, hidden, ordinal 1) get keys (0,0,5), (1,0,2) and (1,1,1), so the order
      // is A, B, C. Unlocked rows ignore the hidden flag, and hidden locked rows come last.
      append(") ORDER BY is_locked ASC, (CASE WHEN is_locked = 1 THEN is_hidden ELSE 0 END) ASC, ordinal ASC")
    }
    // One argument for profile_guid plus one per lock state. For example, [0, 1] gives 3, which
    // must match the placeholders written above.
    val _argCount: Int = 1 + lockStates.size
    // Takes a pooled query object sized for _argCount. It is not released after the first run,
    // because the flow's callable runs it again on each emission.
    val _statement: RoomSQLiteQuery = acquire(_sql, _argCount)
    var _argIndex: Int = 1
    // A null profile binds SQL NULL. Since profile_guid = NULL is never true in SQL, the flow then
    // emits empty lists.
    if (profileGuid == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, profileGuid)
    }
    // Index 1 holds the profile, so lock states start at 2 and follow list order. For example, [1,
    // 0] binds 1 at index 2 and 0 at index 3.
    _argIndex = 2
    for (_item: Int in lockStates) {
      // is_locked holds only what bind writes (1 or 0), so any other value in lockStates matches
      // nothing.
      _statement.bindLong(_argIndex, _item.toLong())
      _argIndex++
    }
    // The false runs each query outside a transaction. The table array tells Room which
    // invalidations re-run call, so writes to other tables do not cause a new emission.
    return createFlow(__db, false, arrayOf("achievement_table"), object : Callable<List<AchievementEntry>> {
      public override fun call(): List<AchievementEntry> {
        // The arguments say not to copy the cursor and to use no cancellation signal, so each run
        // reads the live cursor until it finishes.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Column indices are looked up by name once per run, not once per row.
          // getColumnIndexOrThrow fails the whole run if achievement_table no longer has a column
          // with this name.
          val _cursorIndexOfProfileGuid: Int = getColumnIndexOrThrow(_cursor, "profile_guid")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfNotificationState: Int = getColumnIndexOrThrow(_cursor, "notification_state")
          val _cursorIndexOfUnlockRequestUuid: Int = getColumnIndexOrThrow(_cursor, "unlock_request_uuid")
          val _cursorIndexOfNotificationRequestUuid: Int = getColumnIndexOrThrow(_cursor,
              "notification_request_uuid")
          val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
          val _cursorIndexOfLockedDescription: Int = getColumnIndexOrThrow(_cursor, "locked_description")
          val _cursorIndexOfUnlockedDescription: Int = getColumnIndexOrThrow(_cursor,
              "unlocked_description")
          val _cursorIndexOfLockedIconUrl: Int = getColumnIndexOrThrow(_cursor, "locked_icon_url")
          val _cursorIndexOfUnlockedIconUrl: Int = getColumnIndexOrThrow(_cursor, "unlocked_icon_url")
          val _cursorIndexOfLocalUnlockTimestamp: Int = getColumnIndexOrThrow(_cursor, "local_unlock_timestamp")
          val _cursorIndexOfRemoteUnlockTimestamp: Int = getColumnIndexOrThrow(_cursor,
              "remote_unlock_timestamp")
          val _cursorIndexOfRemoteNotificationTimestamp: Int = getColumnIndexOrThrow(_cursor, "remote_notification_timestamp")
          val _cursorIndexOfAchievementType: Int = getColumnIndexOrThrow(_cursor, "achievement_type")
          val _cursorIndexOfStatName: Int = getColumnIndexOrThrow(_cursor, "stat_name")
          val _cursorIndexOfStatThresholdValue: Int = getColumnIndexOrThrow(_cursor, "stat_threshold_value")
          val _cursorIndexOfIsHidden: Int = getColumnIndexOrThrow(_cursor, "is_hidden")
          val _cursorIndexOfIsLocked: Int = getColumnIndexOrThrow(_cursor, "is_locked")
          val _cursorIndexOfIsAwaitingUnlock: Int = getColumnIndexOrThrow(_cursor, "is_awaiting_unlock")
          val _cursorIndexOfOrdinal: Int = getColumnIndexOrThrow(_cursor, "ordinal")
          // getCount sizes the list up front, so adding one entry per row never grows the array.
          val _result: MutableList<AchievementEntry> = ArrayList<AchievementEntry>(_cursor.getCount())
          // moveToNext starts before the first row, so a cursor with no rows skips the loop and
          // the flow emits an empty list.
          while (_cursor.moveToNext()) {
            val _item_1: AchievementEntry
            val _tmpProfileGuid: String?
            if (_cursor.isNull(_cursorIndexOfProfileGuid)) {
              _tmpProfileGuid = null
            } else {
              _tmpProfileGuid = _cursor.getString(_cursorIndexOfProfileGuid)
            }
            val _tmpName: String?
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName)
            }
            // notification_state is read with getInt and no null check, then passed to
            // notificationStateFromInt to rebuild the enum.
            val _tmpNotificationState: NotificationState
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfNotificationState)
            _tmpNotificationState = converters.notificationStateFromInt(_tmp)
            val _tmpUnlockRequestUuid: String?
            if (_cursor.isNull(_cursorIndexOfUnlockRequestUuid)) {
              _tmpUnlockRequestUuid = null
            } else {
              _tmpUnlockRequestUuid = _cursor.getString(_cursorIndexOfUnlockRequestUuid)
            }
            val _tmpNotificationRequestUuid: String?
            if (_cursor.isNull(_cursorIndexOfNotificationRequestUuid)) {
              _tmpNotificationRequestUuid = null
            } else {
              _tmpNotificationRequestUuid = _cursor.getString(_cursorIndexOfNotificationRequestUuid)
            }
            val _tmpTitle: String?
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
            }
            val _tmpLockedDescription: String?
            if (_cursor.isNull(_cursorIndexOfLockedDescription)) {
              _tmpLockedDescription = null
            } else {
              _tmpLockedDescription = _cursor.getString(_cursorIndexOfLockedDescription)
            }
            val _tmpUnlockedDescription: String?
            if (_cursor.isNull(_cursorIndexOfUnlockedDescription)) {
              _tmpUnlockedDescription = null
            } else {
              _tmpUnlockedDescription = _cursor.getString(_cursorIndexOfUnlockedDescription)
            }
            val _tmpLockedIconUrl: String?
            if (_cursor.isNull(_cursorIndexOfLockedIconUrl)) {
              _tmpLockedIconUrl = null
            } else {
              _tmpLockedIconUrl = _cursor.getString(_cursorIndexOfLockedIconUrl)
            }
            val _tmpUnlockedIconUrl: String?
            if (_cursor.isNull(_cursorIndexOfUnlockedIconUrl)) {
              _tmpUnlockedIconUrl = null
            } else {
              _tmpUnlockedIconUrl = _cursor.getString(_cursorIndexOfUnlockedIconUrl)
            }
            val _tmpLocalUnlockTimestamp: Long?
            if (_cursor.isNull(_cursorIndexOfLocalUnlockTimestamp)) {
              _tmpLocalUnlockTimestamp = null
            } else {
              _tmpLocalUnlockTimestamp = _cursor.getLong(_cursorIndexOfLocalUnlockTimestamp)
            }
            val _tmpRemoteUnlockTimestamp: Long?
            if (_cursor.isNull(_cursorIndexOfRemoteUnlockTimestamp)) {
              _tmpRemoteUnlockTimestamp = null
            } else {
              _tmpRemoteUnlockTimestamp = _cursor.getLong(_cursorIndexOfRemoteUnlockTimestamp)
            }
            val _tmpRemoteNotificationTimestamp: Long?
            if (_cursor.isNull(_cursorIndexOfRemoteNotificationTimestamp)) {
              _tmpRemoteNotificationTimestamp = null
            } else {
              _tmpRemoteNotificationTimestamp = _cursor.getLong(_cursorIndexOfRemoteNotificationTimestamp)
            }
            val _tmpAchievementType: AchievementType
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_cursorIndexOfAchievementType)
            _tmpAchievementType = converters.achievementTypeFromInt(_tmp_1)
            val _tmpStatName: String?
            if (_cursor.isNull(_cursorIndexOfStatName)) {
              _tmpStatName = null
            } else {
              _tmpStatName = _cursor.getString(_cursorIndexOfStatName)
            }
            val _tmpStatThresholdValue: Long
            _tmpStatThresholdValue = _cursor.getLong(_cursorIndexOfStatThresholdValue)
            val _tmpIsHidden: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsHidden)
            // Any nonzero stored value reads as true and only 0 reads as false. This matches the 1
            // or 0 that bind writes.
            _tmpIsHidden = _tmp_2 != 0
            val _tmpIsLocked: Boolean
            val _tmp_3: Int
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsLocked)
            _tmpIsLocked = _tmp_3 != 0
            val _tmpIsAwaitingUnlock: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsAwaitingUnlock)
            _tmpIsAwaitingUnlock = _tmp_4 != 0
            val _tmpOrdinal: Int
            _tmpOrdinal = _cursor.getInt(_cursorIndexOfOrdinal)
            // profile_guid and name are asserted non-null here. A row that holds NULL in either
            // column throws a NullPointerException and fails this emission instead of producing a
            // partial entry.
            _item_1 = AchievementEntry(_tmpProfileGuid!!, _tmpName!!, _tmpNotificationState,
                _tmpUnlockRequestUuid, _tmpNotificationRequestUuid, _tmpTitle, _tmpLockedDescription,
                _tmpUnlockedDescription, _tmpLockedIconUrl, _tmpUnlockedIconUrl,
                _tmpLocalUnlockTimestamp, _tmpRemoteUnlockTimestamp, _tmpRemoteNotificationTimestamp,
                _tmpAchievementType, _tmpStatName, _tmpStatThresholdValue, _tmpIsHidden, _tmpIsLocked,
                _tmpIsAwaitingUnlock, _tmpOrdinal)
            _result.add(_item_1)
          }
          return _result
        } finally {
          // Closes the cursor whether or not mapping threw, but leaves _statement bound for the
          // next emission.
          _cursor.close()
        }
      }

      // The query is reused by every emission, so it is only released with the callable.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Uses the same IN-list construction as observeByLockStates, matched on name and run once as a
   * suspend call. The SQL has no ORDER BY, so callers cannot rely on the order of the rows
   * returned.
   */
  public override suspend fun getByNames(profileGuid: String?, names: List<String?>):
      List<AchievementEntry> {
    val _sql: String = buildString {
      append("SELECT * FROM achievement_table WHERE profile_guid = ")
      append("?")
      append(" AND name IN (")
      val _inputSize: Int = names.size
      // For example, names of size 3 write IN (?,?,?), and _argCount becomes 4. An empty names
      // list yields IN () and an empty result.
      appendPlaceholders(this, _inputSize)
      append(")")
    }
    val _argCount: Int = 1 + names.size
    // This pooled query serves a single run and is returned to the pool in the finally block of
    // the callable.
    val _statement: RoomSQLiteQuery = acquire(_sql, _argCount)
    var _argIndex: Int = 1
    if (profileGuid == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, profileGuid)
    }
    _argIndex = 2
    // Names bind from index 2 in list order. A null element binds NULL, and name IN (NULL) matches
    // no row, so it adds nothing to the result.
    for (_item: String? in names) {
      if (_item == null) {
        _statement.bindNull(_argIndex)
      } else {
        _statement.bindString(_argIndex, _item)
      }
      _argIndex++
    }
    // The signal lets Room cancel the running query when the calling coroutine is cancelled, so a
    // long read does not keep running for a caller that has gone away.
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    // The false runs the read outside a transaction. The call suspends until the callable has
    // finished on Room's query dispatcher, then returns its list.
    return execute(__db, false, _cancellationSignal, Callable<List<AchievementEntry>> {
      val _cursor: Cursor = query(__db, _statement, false, null)
      try {
        val _cursorIndexOfProfileGuid: Int = getColumnIndexOrThrow(_cursor, "profile_guid")
        val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
        val _cursorIndexOfNotificationState: Int = getColumnIndexOrThrow(_cursor, "notification_state")
        val _cursorIndexOfUnlockRequestUuid: Int = getColumnIndexOrThrow(_cursor, "unlock_request_uuid")
        val _cursorIndexOfNotificationRequestUuid: Int = getColumnIndexOrThrow(_cursor,
            "notification_request_uuid")
        val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
        val _cursorIndexOfLockedDescription: Int = getColumnIndexOrThrow(_cursor, "locked_description")
        val _cursorIndexOfUnlockedDescription: Int = getColumnIndexOrThrow(_cursor,
            "unlocked_description")
        val _cursorIndexOfLockedIconUrl: Int = getColumnIndexOrThrow(_cursor, "locked_icon_url")
        val _cursorIndexOfUnlockedIconUrl: Int = getColumnIndexOrThrow(_cursor, "unlocked_icon_url")
        val _cursorIndexOfLocalUnlockTimestamp: Int = getColumnIndexOrThrow(_cursor, "local_unlock_timestamp")
        val _cursorIndexOfRemoteUnlockTimestamp: Int = getColumnIndexOrThrow(_cursor,
            "remote_unlock_timestamp")
        val _cursorIndexOfRemoteNotificationTimestamp: Int = getColumnIndexOrThrow(_cursor, "remote_notification_timestamp")
        val _cursorIndexOfAchievementType: Int = getColumnIndexOrThrow(_cursor, "achievement_type")
        val _cursorIndexOfStatName: Int = getColumnIndexOrThrow(_cursor, "stat_name")
        val _cursorIndexOfStatThresholdValue: Int = getColumnIndexOrThrow(_cursor, "stat_threshold_value")
        val _cursorIndexOfIsHidden: Int = getColumnIndexOrThrow(_cursor, "is_hidden")
        val _cursorIndexOfIsLocked: Int = getColumnIndexOrThrow(_cursor, "is_locked")
        val _cursorIndexOfIsAwaitingUnlock: Int = getColumnIndexOrThrow(_cursor, "is_awaiting_unlock")
        val _cursorIndexOfOrdinal: Int = getColumnIndexOrThrow(_cursor, "ordinal")
        // Duplicate names do not duplicate rows. IN tests membership, so names such as a, a return
        // a stored a row only once.
        val _result: MutableList<AchievementEntry> = ArrayList<AchievementEntry>(_cursor.getCount())
        while (_cursor.moveToNext()) {
          val _item_1: AchievementEntry
          val _tmpProfileGuid: String?
          if (_cursor.isNull(_cursorIndexOfProfileGuid)) {
            _tmpProfileGuid = null
          } else {
            _tmpProfileGuid = _cursor.getString(_cursorIndexOfProfileGuid)
          }
          val _tmpName: String?
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName)
          }
          val _tmpNotificationState: NotificationState
          val _tmp: Int
          _tmp = _cursor.getInt(_cursorIndexOfNotificationState)
          // Rebuilds the enum from the stored integer using the same converter pair that bind
          // writes with.
          _tmpNotificationState = converters.notificationStateFromInt(_tmp)
          val _tmpUnlockRequestUuid: String?
          if (_cursor.isNull(_cursorIndexOfUnlockRequestUuid)) {
            _tmpUnlockRequestUuid = null
          } else {
            _tmpUnlockRequestUuid = _cursor.getString(_cursorIndexOfUnlockRequestUuid)
          }
          val _tmpNotificationRequestUuid: String?
          if (_cursor.isNull(_cursorIndexOfNotificationRequestUuid)) {
            _tmpNotificationRequestUuid = null
          } else {
            _tmpNotificationRequestUuid = _cursor.getString(_cursorIndexOfNotificationRequestUuid)
          }
          val _tmpTitle: String?
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
          }
          val _tmpLockedDescription: String?
          if (_cursor.isNull(_cursorIndexOfLockedDescription)) {
            _tmpLockedDescription = null
          } else {
            _tmpLockedDescription = _cursor.getString(_cursorIndexOfLockedDescription)
          }
          val _tmpUnlockedDescription: String?
          if (_cursor.isNull(_cursorIndexOfUnlockedDescription)) {
            _tmpUnlockedDescription = null
          } else {
            _tmpUnlockedDescription = _cursor.getString(_cursorIndexOfUnlockedDescription)
          }
          val _tmpLockedIconUrl: String?
          if (_cursor.isNull(_cursorIndexOfLockedIconUrl)) {
            _tmpLockedIconUrl = null
          } else {
            _tmpLockedIconUrl = _cursor.getString(_cursorIndexOfLockedIconUrl)
          }
          val _tmpUnlockedIconUrl: String?
          if (_cursor.isNull(_cursorIndexOfUnlockedIconUrl)) {
            _tmpUnlockedIconUrl = null
          } else {
            _tmpUnlockedIconUrl = _cursor.getString(_cursorIndexOfUnlockedIconUrl)
          }
          val _tmpLocalUnlockTimestamp: Long?
          if (_cursor.isNull(_cursorIndexOfLocalUnlockTimestamp)) {
            _tmpLocalUnlockTimestamp = null
          } else {
            _tmpLocalUnlockTimestamp = _cursor.getLong(_cursorIndexOfLocalUnlockTimestamp)
          }
          val _tmpRemoteUnlockTimestamp: Long?
          if (_cursor.isNull(_cursorIndexOfRemoteUnlockTimestamp)) {
            _tmpRemoteUnlockTimestamp = null
          } else {
            _tmpRemoteUnlockTimestamp = _cursor.getLong(_cursorIndexOfRemoteUnlockTimestamp)
          }
          val _tmpRemoteNotificationTimestamp: Long?
          if (_cursor.isNull(_cursorIndexOfRemoteNotificationTimestamp)) {
            _tmpRemoteNotificationTimestamp = null
          } else {
            _tmpRemoteNotificationTimestamp = _cursor.getLong(_cursorIndexOfRemoteNotificationTimestamp)
          }
          val _tmpAchievementType: AchievementType
          val _tmp_1: Int
          _tmp_1 = _cursor.getInt(_cursorIndexOfAchievementType)
          _tmpAchievementType = converters.achievementTypeFromInt(_tmp_1)
          val _tmpStatName: String?
          if (_cursor.isNull(_cursorIndexOfStatName)) {
            _tmpStatName = null
          } else {
            _tmpStatName = _cursor.getString(_cursorIndexOfStatName)
          }
          val _tmpStatThresholdValue: Long
          _tmpStatThresholdValue = _cursor.getLong(_cursorIndexOfStatThresholdValue)
          val _tmpIsHidden: Boolean
          val _tmp_2: Int
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsHidden)
          _tmpIsHidden = _tmp_2 != 0
          val _tmpIsLocked: Boolean
          val _tmp_3: Int
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsLocked)
          _tmpIsLocked = _tmp_3 != 0
          val _tmpIsAwaitingUnlock: Boolean
          val _tmp_4: Int
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsAwaitingUnlock)
          _tmpIsAwaitingUnlock = _tmp_4 != 0
          val _tmpOrdinal: Int
          _tmpOrdinal = _cursor.getInt(_cursorIndexOfOrdinal)
          // The same non-null assertions apply as in the flow reader. A stored row with a null
          // profile_guid or name makes this suspend call throw.
          _item_1 = AchievementEntry(_tmpProfileGuid!!, _tmpName!!, _tmpNotificationState,
              _tmpUnlockRequestUuid, _tmpNotificationRequestUuid, _tmpTitle, _tmpLockedDescription,
              _tmpUnlockedDescription, _tmpLockedIconUrl, _tmpUnlockedIconUrl,
              _tmpLocalUnlockTimestamp, _tmpRemoteUnlockTimestamp, _tmpRemoteNotificationTimestamp,
              _tmpAchievementType, _tmpStatName, _tmpStatThresholdValue, _tmpIsHidden, _tmpIsLocked,
              _tmpIsAwaitingUnlock, _tmpOrdinal)
          _result.add(_item_1)
        }
        // The lambda's last expression is its result, so this list is what execute returns to the
        // caller.
        _result
      } finally {
        _cursor.close()
        // Released only after the cursor is closed, because this query object goes back to a pool
        // and may be handed to another acquire afterwards.
        _statement.release()
      }
    })
  }

  /**
   * Reads every row of one profile once, with the same three-key ordering as observeByLockStates
   * but without a lock filter.
   */
  public override suspend fun getAllSorted(profileGuid: String?): List<AchievementEntry> {
    // For example, with rows A (unlocked, ordinal 3), B (locked, visible, ordinal 1) and C
    // (locked, hidden, ordinal 0), the result is A, B, C. Hidden locked rows come last even though
    // C has the lowest ordinal.
    val _sql: String = "SELECT * FROM achievement_table WHERE profile_guid = ? ORDER BY is_locked ASC, (CASE WHEN is_locked = 1 THEN is_hidden ELSE 0 END) ASC, ordinal ASC"
    // One argument, because the SQL has a single placeholder for profile_guid.
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    // A null profile binds NULL and returns an empty list, since profile_guid = NULL matches
    // nothing.
    if (profileGuid == null) {
      _statement.bindNull(1)
    } else {
      _statement.bindString(1, profileGuid)
    }
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    // A one-shot read with a cancellation signal, run the same way as getByNames.
    return execute(__db, false, _cancellationSignal, Callable<List<AchievementEntry>> {
      val _cursor: Cursor = query(__db, _statement, false, null)
      try {
        val _cursorIndexOfProfileGuid: Int = getColumnIndexOrThrow(_cursor, "profile_guid")
        val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
        val _cursorIndexOfNotificationState: Int = getColumnIndexOrThrow(_cursor, "notification_state")
        val _cursorIndexOfUnlockRequestUuid: Int = getColumnIndexOrThrow(_cursor, "unlock_request_uuid")
        val _cursorIndexOfNotificationRequestUuid: Int = getColumnIndexOrThrow(_cursor,
            "notification_request_uuid")
        val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
        val _cursorIndexOfLockedDescription: Int = getColumnIndexOrThrow(_cursor, "locked_description")
        val _cursorIndexOfUnlockedDescription: Int = getColumnIndexOrThrow(_cursor,
            "unlocked_description")
        val _cursorIndexOfLockedIconUrl: Int = getColumnIndexOrThrow(_cursor, "locked_icon_url")
        val _cursorIndexOfUnlockedIconUrl: Int = getColumnIndexOrThrow(_cursor, "unlocked_icon_url")
        val _cursorIndexOfLocalUnlockTimestamp: Int = getColumnIndexOrThrow(_cursor, "local_unlock_timestamp")
        val _cursorIndexOfRemoteUnlockTimestamp: Int = getColumnIndexOrThrow(_cursor,
            "remote_unlock_timestamp")
        val _cursorIndexOfRemoteNotificationTimestamp: Int = getColumnIndexOrThrow(_cursor, "remote_notification_timestamp")
        val _cursorIndexOfAchievementType: Int = getColumnIndexOrThrow(_cursor, "achievement_type")
        val _cursorIndexOfStatName: Int = getColumnIndexOrThrow(_cursor, "stat_name")
        val _cursorIndexOfStatThresholdValue: Int = getColumnIndexOrThrow(_cursor, "stat_threshold_value")
        val _cursorIndexOfIsHidden: Int = getColumnIndexOrThrow(_cursor, "is_hidden")
        val _cursorIndexOfIsLocked: Int = getColumnIndexOrThrow(_cursor, "is_locked")
        val _cursorIndexOfIsAwaitingUnlock: Int = getColumnIndexOrThrow(_cursor, "is_awaiting_unlock")
        val _cursorIndexOfOrdinal: Int = getColumnIndexOrThrow(_cursor, "ordinal")
        // The list is presized from the cursor's row count, the same as in the other readers.
        val _result: MutableList<AchievementEntry> = ArrayList<AchievementEntry>(_cursor.getCount())
        while (_cursor.moveToNext()) {
          val _item: AchievementEntry
          val _tmpProfileGuid: String?
          if (_cursor.isNull(_cursorIndexOfProfileGuid)) {
            _tmpProfileGuid = null
          } else {
            _tmpProfileGuid = _cursor.getString(_cursorIndexOfProfileGuid)
          }
          val _tmpName: String?
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName)
          }
          val _tmpNotificationState: NotificationState
          val _tmp: Int
          _tmp = _cursor.getInt(_cursorIndexOfNotificationState)
          _tmpNotificationState = converters.notificationStateFromInt(_tmp)
          val _tmpUnlockRequestUuid: String?
          if (_cursor.isNull(_cursorIndexOfUnlockRequestUuid)) {
            _tmpUnlockRequestUuid = null
          } else {
            _tmpUnlockRequestUuid = _cursor.getString(_cursorIndexOfUnlockRequestUuid)
          }
          val _tmpNotificationRequestUuid: String?
          if (_cursor.isNull(_cursorIndexOfNotificationRequestUuid)) {
            _tmpNotificationRequestUuid = null
          } else {
            _tmpNotificationRequestUuid = _cursor.getString(_cursorIndexOfNotificationRequestUuid)
          }
          val _tmpTitle: String?
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
          }
          val _tmpLockedDescription: String?
          if (_cursor.isNull(_cursorIndexOfLockedDescription)) {
            _tmpLockedDescription = null
          } else {
            _tmpLockedDescription = _cursor.getString(_cursorIndexOfLockedDescription)
          }
          val _tmpUnlockedDescription: String?
          if (_cursor.isNull(_cursorIndexOfUnlockedDescription)) {
            _tmpUnlockedDescription = null
          } else {
            _tmpUnlockedDescription = _cursor.getString(_cursorIndexOfUnlockedDescription)
          }
          val _tmpLockedIconUrl: String?
          if (_cursor.isNull(_cursorIndexOfLockedIconUrl)) {
            _tmpLockedIconUrl = null
          } else {
            _tmpLockedIconUrl = _cursor.getString(_cursorIndexOfLockedIconUrl)
          }
          val _tmpUnlockedIconUrl: String?
          if (_cursor.isNull(_cursorIndexOfUnlockedIconUrl)) {
            _tmpUnlockedIconUrl = null
          } else {
            _tmpUnlockedIconUrl = _cursor.getString(_cursorIndexOfUnlockedIconUrl)
          }
          val _tmpLocalUnlockTimestamp: Long?
          if (_cursor.isNull(_cursorIndexOfLocalUnlockTimestamp)) {
            _tmpLocalUnlockTimestamp = null
          } else {
            _tmpLocalUnlockTimestamp = _cursor.getLong(_cursorIndexOfLocalUnlockTimestamp)
          }
          val _tmpRemoteUnlockTimestamp: Long?
          if (_cursor.isNull(_cursorIndexOfRemoteUnlockTimestamp)) {
            _tmpRemoteUnlockTimestamp = null
          } else {
            _tmpRemoteUnlockTimestamp = _cursor.getLong(_cursorIndexOfRemoteUnlockTimestamp)
          }
          val _tmpRemoteNotificationTimestamp: Long?
          if (_cursor.isNull(_cursorIndexOfRemoteNotificationTimestamp)) {
            _tmpRemoteNotificationTimestamp = null
          } else {
            _tmpRemoteNotificationTimestamp = _cursor.getLong(_cursorIndexOfRemoteNotificationTimestamp)
          }
          val _tmpAchievementType: AchievementType
          val _tmp_1: Int
          _tmp_1 = _cursor.getInt(_cursorIndexOfAchievementType)
          _tmpAchievementType = converters.achievementTypeFromInt(_tmp_1)
          val _tmpStatName: String?
          if (_cursor.isNull(_cursorIndexOfStatName)) {
            _tmpStatName = null
          } else {
            _tmpStatName = _cursor.getString(_cursorIndexOfStatName)
          }
          val _tmpStatThresholdValue: Long
          // stat_threshold_value is read with getLong and no null check, matching bind, which
          // never writes NULL there.
          _tmpStatThresholdValue = _cursor.getLong(_cursorIndexOfStatThresholdValue)
          val _tmpIsHidden: Boolean
          val _tmp_2: Int
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsHidden)
          _tmpIsHidden = _tmp_2 != 0
          val _tmpIsLocked: Boolean
          val _tmp_3: Int
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsLocked)
          _tmpIsLocked = _tmp_3 != 0
          val _tmpIsAwaitingUnlock: Boolean
          val _tmp_4: Int
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsAwaitingUnlock)
          _tmpIsAwaitingUnlock = _tmp_4 != 0
          val _tmpOrdinal: Int
          _tmpOrdinal = _cursor.getInt(_cursorIndexOfOrdinal)
          // The entry's constructor takes the twenty values in the order the table lists them. A
          // column added to the table needs a matching argument here and in every other reader.
          _item = AchievementEntry(_tmpProfileGuid!!, _tmpName!!, _tmpNotificationState,
              _tmpUnlockRequestUuid, _tmpNotificationRequestUuid, _tmpTitle, _tmpLockedDescription,
              _tmpUnlockedDescription, _tmpLockedIconUrl, _tmpUnlockedIconUrl,
              _tmpLocalUnlockTimestamp, _tmpRemoteUnlockTimestamp, _tmpRemoteNotificationTimestamp,
              _tmpAchievementType, _tmpStatName, _tmpStatThresholdValue, _tmpIsHidden, _tmpIsLocked,
              _tmpIsAwaitingUnlock, _tmpOrdinal)
          _result.add(_item)
        }
        _result
      } finally {
        _cursor.close()
        // Released after endTransaction-free one-shot use, once the cursor is closed, the same as
        // the other suspend reads.
        _statement.release()
      }
    })
  }

  /**
   * Emits how many rows the given profile has. It re-runs on any write to achievement_table, so a
   * write that only touches another profile's rows re-emits an unchanged count.
   */
  public override fun observeCount(profileGuid: String?): Flow<Int> {
    val _sql: String = "SELECT COUNT(*) FROM achievement_table WHERE profile_guid = ? "
    // This query object stays bound for the life of the flow's callable, not just one run.
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    if (profileGuid == null) {
      _statement.bindNull(1)
    } else {
      _statement.bindString(1, profileGuid)
    }
    // No transaction, and only achievement_table invalidations trigger a new run.
    return createFlow(__db, false, arrayOf("achievement_table"), object : Callable<Int> {
      public override fun call(): Int {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: Int
          // COUNT(*) without GROUP BY returns exactly one row, so moveToFirst succeeds on a normal
          // run. The branch that yields 0 covers a cursor with no rows.
          if (_cursor.moveToFirst()) {
            val _tmp: Int
            _tmp = _cursor.getInt(0)
            _result = _tmp
          } else {
            _result = 0
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // The query is reused by every emission, so it is only released with the callable.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * The true runs this on Room's transaction dispatcher. The explicit transaction inside covers
   * the whole array, so if any single insert throws, setTransactionSuccessful is skipped and none
   * of the array is committed.
   */
  public override suspend fun insertAll(achievements: Array<AchievementEntry>): Unit =
      execute(__db, true, Callable<Unit> {
    __db.beginTransaction()
    try {
      // Inserts the entries in array order. A later entry that collides with an earlier one
      // replaces it, per OR REPLACE. An empty array writes nothing, and the empty transaction
      // still commits.
      __insertionAdapterOfAchievementEntry.insert(achievements)
      __db.setTransactionSuccessful()
    } finally {
      // Commits when setTransactionSuccessful was reached and rolls back otherwise. It runs in
      // finally so the transaction is always closed.
      __db.endTransaction()
    }
  })

  /**
   * Returns the number of rows removed. This is 0 when no row matches, including when either
   * argument is null, since a comparison with NULL is never true.
   */
  public override suspend fun deleteByProfileAndName(profileGuid: String?, name: String?): Int {
    return execute(__db, true, Callable<Int> {
      // Takes the shared compiled DELETE. Binding happens before the transaction starts, and the
      // statement is only released after the transaction ends.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteByProfileAndName.acquire()
      var _argIndex: Int = 1
      if (profileGuid == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, profileGuid)
      }
      _argIndex = 2
      if (name == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, name)
      }
      // The single delete runs inside its own transaction, so the change only takes effect once
      // setTransactionSuccessful is reached.
      __db.beginTransaction()
      try {
        // executeUpdateDelete reports the number of rows the DELETE removed.
        val _result: Int = _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
        // Returning from inside the try still runs the finally block first, so the transaction is
        // closed and the statement released before the count reaches the caller.
        return@Callable _result
      } finally {
        __db.endTransaction()
        // Handing the statement back lets the next delete reuse the compiled SQL. It is done last
        // so the statement is not shared while this transaction is still open.
        __preparedStmtOfDeleteByProfileAndName.release(_stmt)
      }
    })
  }

  /**
   * The only query without a profile filter. It returns each stored profile_guid once, with no
   * ORDER BY.
   */
  public override suspend fun getDistinctProfileGuids(): List<String?> {
    val _sql: String = "SELECT DISTINCT profile_guid FROM achievement_table"
    // Zero arguments, since the SQL has no placeholders.
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return execute(__db, false, _cancellationSignal, Callable<List<String?>> {
      val _cursor: Cursor = query(__db, _statement, false, null)
      try {
        // The list is sized from the number of distinct values.
        val _result: MutableList<String?> = ArrayList<String?>(_cursor.getCount())
        while (_cursor.moveToNext()) {
          val _item: String?
          if (_cursor.isNull(0)) {
            _item = null
          } else {
            _item = _cursor.getString(0)
          }
          _result.add(_item)
        }
        _result
      } finally {
        _cursor.close()
        // Released after the cursor closes, so the pooled query is not reused while still being
        // read.
        _statement.release()
      }
    })
  }

  /**
   * Returns one profile's rows whose is_awaiting_unlock column is 1, which is the value bind
   * writes for true. There is no ORDER BY, so the order is whatever SQLite returns.
   */
  public override suspend fun getAwaitingUnlock(profileGuid: String?): List<AchievementEntry> {
    val _sql: String = "SELECT * FROM achievement_table WHERE profile_guid = ? AND is_awaiting_unlock = 1"
    // One placeholder, for profile_guid. The awaiting flag is fixed in the SQL.
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    if (profileGuid == null) {
      _statement.bindNull(1)
    } else {
      _statement.bindString(1, profileGuid)
    }
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    // A one-shot read with a cancellation signal, the same as the other suspend lookups.
    return execute(__db, false, _cancellationSignal, Callable<List<AchievementEntry>> {
      val _cursor: Cursor = query(__db, _statement, false, null)
      try {
        val _cursorIndexOfProfileGuid: Int = getColumnIndexOrThrow(_cursor, "profile_guid")
        val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
        val _cursorIndexOfNotificationState: Int = getColumnIndexOrThrow(_cursor, "notification_state")
        val _cursorIndexOfUnlockRequestUuid: Int = getColumnIndexOrThrow(_cursor, "unlock_request_uuid")
        val _cursorIndexOfNotificationRequestUuid: Int = getColumnIndexOrThrow(_cursor,
            "notification_request_uuid")
        val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
        val _cursorIndexOfLockedDescription: Int = getColumnIndexOrThrow(_cursor, "locked_description")
        val _cursorIndexOfUnlockedDescription: Int = getColumnIndexOrThrow(_cursor,
            "unlocked_description")
        val _cursorIndexOfLockedIconUrl: Int = getColumnIndexOrThrow(_cursor, "locked_icon_url")
        val _cursorIndexOfUnlockedIconUrl: Int = getColumnIndexOrThrow(_cursor, "unlocked_icon_url")
        val _cursorIndexOfLocalUnlockTimestamp: Int = getColumnIndexOrThrow(_cursor, "local_unlock_timestamp")
        val _cursorIndexOfRemoteUnlockTimestamp: Int = getColumnIndexOrThrow(_cursor,
            "remote_unlock_timestamp")
        val _cursorIndexOfRemoteNotificationTimestamp: Int = getColumnIndexOrThrow(_cursor, "remote_notification_timestamp")
        val _cursorIndexOfAchievementType: Int = getColumnIndexOrThrow(_cursor, "achievement_type")
        val _cursorIndexOfStatName: Int = getColumnIndexOrThrow(_cursor, "stat_name")
        val _cursorIndexOfStatThresholdValue: Int = getColumnIndexOrThrow(_cursor, "stat_threshold_value")
        val _cursorIndexOfIsHidden: Int = getColumnIndexOrThrow(_cursor, "is_hidden")
        val _cursorIndexOfIsLocked: Int = getColumnIndexOrThrow(_cursor, "is_locked")
        val _cursorIndexOfIsAwaitingUnlock: Int = getColumnIndexOrThrow(_cursor, "is_awaiting_unlock")
        val _cursorIndexOfOrdinal: Int = getColumnIndexOrThrow(_cursor, "ordinal")
        // Presized from the matching row count.
        val _result: MutableList<AchievementEntry> = ArrayList<AchievementEntry>(_cursor.getCount())
        while (_cursor.moveToNext()) {
          val _item: AchievementEntry
          val _tmpProfileGuid: String?
          if (_cursor.isNull(_cursorIndexOfProfileGuid)) {
            _tmpProfileGuid = null
          } else {
            _tmpProfileGuid = _cursor.getString(_cursorIndexOfProfileGuid)
          }
          val _tmpName: String?
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName)
          }
          val _tmpNotificationState: NotificationState
          val _tmp: Int
          _tmp = _cursor.getInt(_cursorIndexOfNotificationState)
          _tmpNotificationState = converters.notificationStateFromInt(_tmp)
          val _tmpUnlockRequestUuid: String?
          if (_cursor.isNull(_cursorIndexOfUnlockRequestUuid)) {
            _tmpUnlockRequestUuid = null
          } else {
            _tmpUnlockRequestUuid = _cursor.getString(_cursorIndexOfUnlockRequestUuid)
          }
          val _tmpNotificationRequestUuid: String?
          if (_cursor.isNull(_cursorIndexOfNotificationRequestUuid)) {
            _tmpNotificationRequestUuid = null
          } else {
            _tmpNotificationRequestUuid = _cursor.getString(_cursorIndexOfNotificationRequestUuid)
          }
          val _tmpTitle: String?
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
          }
          val _tmpLockedDescription: String?
          if (_cursor.isNull(_cursorIndexOfLockedDescription)) {
            _tmpLockedDescription = null
          } else {
            _tmpLockedDescription = _cursor.getString(_cursorIndexOfLockedDescription)
          }
          val _tmpUnlockedDescription: String?
          if (_cursor.isNull(_cursorIndexOfUnlockedDescription)) {
            _tmpUnlockedDescription = null
          } else {
            _tmpUnlockedDescription = _cursor.getString(_cursorIndexOfUnlockedDescription)
          }
          val _tmpLockedIconUrl: String?
          if (_cursor.isNull(_cursorIndexOfLockedIconUrl)) {
            _tmpLockedIconUrl = null
          } else {
            _tmpLockedIconUrl = _cursor.getString(_cursorIndexOfLockedIconUrl)
          }
          val _tmpUnlockedIconUrl: String?
          if (_cursor.isNull(_cursorIndexOfUnlockedIconUrl)) {
            _tmpUnlockedIconUrl = null
          } else {
            _tmpUnlockedIconUrl = _cursor.getString(_cursorIndexOfUnlockedIconUrl)
          }
          val _tmpLocalUnlockTimestamp: Long?
          if (_cursor.isNull(_cursorIndexOfLocalUnlockTimestamp)) {
            _tmpLocalUnlockTimestamp = null
          } else {
            _tmpLocalUnlockTimestamp = _cursor.getLong(_cursorIndexOfLocalUnlockTimestamp)
          }
          val _tmpRemoteUnlockTimestamp: Long?
          if (_cursor.isNull(_cursorIndexOfRemoteUnlockTimestamp)) {
            _tmpRemoteUnlockTimestamp = null
          } else {
            _tmpRemoteUnlockTimestamp = _cursor.getLong(_cursorIndexOfRemoteUnlockTimestamp)
          }
          val _tmpRemoteNotificationTimestamp: Long?
          if (_cursor.isNull(_cursorIndexOfRemoteNotificationTimestamp)) {
            _tmpRemoteNotificationTimestamp = null
          } else {
            _tmpRemoteNotificationTimestamp = _cursor.getLong(_cursorIndexOfRemoteNotificationTimestamp)
          }
          val _tmpAchievementType: AchievementType
          val _tmp_1: Int
          _tmp_1 = _cursor.getInt(_cursorIndexOfAchievementType)
          _tmpAchievementType = converters.achievementTypeFromInt(_tmp_1)
          val _tmpStatName: String?
          if (_cursor.isNull(_cursorIndexOfStatName)) {
            _tmpStatName = null
          } else {
            _tmpStatName = _cursor.getString(_cursorIndexOfStatName)
          }
          val _tmpStatThresholdValue: Long
          _tmpStatThresholdValue = _cursor.getLong(_cursorIndexOfStatThresholdValue)
          val _tmpIsHidden: Boolean
          val _tmp_2: Int
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsHidden)
          _tmpIsHidden = _tmp_2 != 0
          val _tmpIsLocked: Boolean
          val _tmp_3: Int
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsLocked)
          _tmpIsLocked = _tmp_3 != 0
          val _tmpIsAwaitingUnlock: Boolean
          val _tmp_4: Int
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsAwaitingUnlock)
          // Every row here passed is_awaiting_unlock = 1, so this is true for each entry returned.
          _tmpIsAwaitingUnlock = _tmp_4 != 0
          val _tmpOrdinal: Int
          _tmpOrdinal = _cursor.getInt(_cursorIndexOfOrdinal)
          // The same non-null assertions on profile_guid and name as in the other readers.
          _item = AchievementEntry(_tmpProfileGuid!!, _tmpName!!, _tmpNotificationState,
              _tmpUnlockRequestUuid, _tmpNotificationRequestUuid, _tmpTitle, _tmpLockedDescription,
              _tmpUnlockedDescription, _tmpLockedIconUrl, _tmpUnlockedIconUrl,
              _tmpLocalUnlockTimestamp, _tmpRemoteUnlockTimestamp, _tmpRemoteNotificationTimestamp,
              _tmpAchievementType, _tmpStatName, _tmpStatThresholdValue, _tmpIsHidden, _tmpIsLocked,
              _tmpIsAwaitingUnlock, _tmpOrdinal)
          _result.add(_item)
        }
        _result
      } finally {
        _cursor.close()
        // Returns the pooled query only after mapping is finished and the cursor is closed.
        _statement.release()
      }
    })
  }

  /**
   * Counts one profile's unlocked rows and emits again after each change to achievement_table.
   * Compared with observeCount, the extra condition binds is_locked as an argument instead of
   * writing it into the SQL.
   */
  public override fun observeUnlockedCount(profileGuid: String?): Flow<Int> {
    val _sql: String = "SELECT COUNT(*) FROM achievement_table WHERE profile_guid = ? AND is_locked = ?"
    // Two arguments: the profile at index 1 and the lock value at index 2.
    val _statement: RoomSQLiteQuery = acquire(_sql, 2)
    if (profileGuid == null) {
      _statement.bindNull(1)
    } else {
      _statement.bindString(1, profileGuid)
    }
    // is_locked = 0 selects the unlocked achievements
    _statement.bindLong(2, 0L)
    // Re-runs on any achievement_table invalidation, the same as observeCount.
    return createFlow(__db, false, arrayOf("achievement_table"), object : Callable<Int> {
      public override fun call(): Int {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: Int
          // The single COUNT row is read at column 0, and 0 is the fallback if the cursor is
          // empty.
          if (_cursor.moveToFirst()) {
            val _tmp: Int
            _tmp = _cursor.getInt(0)
            _result = _tmp
          } else {
            _result = 0
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // The query is reused by every emission, so it is only released with the callable.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Returns one profile's unlocked rows (is_locked = 0) whose notification_state equals the bound
   * value. It runs when collected and re-runs after each change to achievement_table.
   */
  public override fun observeUnlockedByNotificationState(profileGuid: String?,
      state: NotificationState): Flow<List<AchievementEntry>> {
    val _sql: String = "SELECT * FROM achievement_table WHERE profile_guid = ? AND is_locked = 0 AND notification_state = ?"
    // Two placeholders: the profile at index 1 and the notification state at index 2.
    val _statement: RoomSQLiteQuery = acquire(_sql, 2)
    if (profileGuid == null) {
      _statement.bindNull(1)
    } else {
      _statement.bindString(1, profileGuid)
    }
    // Binds the enum's ordinal as the value compared with notification_state. For example, the
    // first constant of NotificationState binds 0.
    _statement.bindLong(2, state.ordinal.toLong())
    // Emits a new list whenever achievement_table is invalidated.
    return createFlow(__db, false, arrayOf("achievement_table"), object : Callable<List<AchievementEntry>> {
      public override fun call(): List<AchievementEntry> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfProfileGuid: Int = getColumnIndexOrThrow(_cursor, "profile_guid")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfNotificationState: Int = getColumnIndexOrThrow(_cursor, "notification_state")
          val _cursorIndexOfUnlockRequestUuid: Int = getColumnIndexOrThrow(_cursor, "unlock_request_uuid")
          val _cursorIndexOfNotificationRequestUuid: Int = getColumnIndexOrThrow(_cursor,
              "notification_request_uuid")
          val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
          val _cursorIndexOfLockedDescription: Int = getColumnIndexOrThrow(_cursor, "locked_description")
          val _cursorIndexOfUnlockedDescription: Int = getColumnIndexOrThrow(_cursor,
              "unlocked_description")
          val _cursorIndexOfLockedIconUrl: Int = getColumnIndexOrThrow(_cursor, "locked_icon_url")
          val _cursorIndexOfUnlockedIconUrl: Int = getColumnIndexOrThrow(_cursor, "unlocked_icon_url")
          val _cursorIndexOfLocalUnlockTimestamp: Int = getColumnIndexOrThrow(_cursor, "local_unlock_timestamp")
          val _cursorIndexOfRemoteUnlockTimestamp: Int = getColumnIndexOrThrow(_cursor,
              "remote_unlock_timestamp")
          val _cursorIndexOfRemoteNotificationTimestamp: Int = getColumnIndexOrThrow(_cursor, "remote_notification_timestamp")
          val _cursorIndexOfAchievementType: Int = getColumnIndexOrThrow(_cursor, "achievement_type")
          val _cursorIndexOfStatName: Int = getColumnIndexOrThrow(_cursor, "stat_name")
          val _cursorIndexOfStatThresholdValue: Int = getColumnIndexOrThrow(_cursor, "stat_threshold_value")
          val _cursorIndexOfIsHidden: Int = getColumnIndexOrThrow(_cursor, "is_hidden")
          val _cursorIndexOfIsLocked: Int = getColumnIndexOrThrow(_cursor, "is_locked")
          val _cursorIndexOfIsAwaitingUnlock: Int = getColumnIndexOrThrow(_cursor, "is_awaiting_unlock")
          val _cursorIndexOfOrdinal: Int = getColumnIndexOrThrow(_cursor, "ordinal")
          // Presized from the number of matching rows.
          val _result: MutableList<AchievementEntry> = ArrayList<AchievementEntry>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: AchievementEntry
            val _tmpProfileGuid: String?
            if (_cursor.isNull(_cursorIndexOfProfileGuid)) {
              _tmpProfileGuid = null
            } else {
              _tmpProfileGuid = _cursor.getString(_cursorIndexOfProfileGuid)
            }
            val _tmpName: String?
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName)
            }
            val _tmpNotificationState: NotificationState
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfNotificationState)
            // Rebuilds the state with notificationStateFromInt from the stored integer.
            _tmpNotificationState = converters.notificationStateFromInt(_tmp)
            val _tmpUnlockRequestUuid: String?
            if (_cursor.isNull(_cursorIndexOfUnlockRequestUuid)) {
              _tmpUnlockRequestUuid = null
            } else {
              _tmpUnlockRequestUuid = _cursor.getString(_cursorIndexOfUnlockRequestUuid)
            }
            val _tmpNotificationRequestUuid: String?
            if (_cursor.isNull(_cursorIndexOfNotificationRequestUuid)) {
              _tmpNotificationRequestUuid = null
            } else {
              _tmpNotificationRequestUuid = _cursor.getString(_cursorIndexOfNotificationRequestUuid)
            }
            val _tmpTitle: String?
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
            }
            val _tmpLockedDescription: String?
            if (_cursor.isNull(_cursorIndexOfLockedDescription)) {
              _tmpLockedDescription = null
            } else {
              _tmpLockedDescription = _cursor.getString(_cursorIndexOfLockedDescription)
            }
            val _tmpUnlockedDescription: String?
            if (_cursor.isNull(_cursorIndexOfUnlockedDescription)) {
              _tmpUnlockedDescription = null
            } else {
              _tmpUnlockedDescription = _cursor.getString(_cursorIndexOfUnlockedDescription)
            }
            val _tmpLockedIconUrl: String?
            if (_cursor.isNull(_cursorIndexOfLockedIconUrl)) {
              _tmpLockedIconUrl = null
            } else {
              _tmpLockedIconUrl = _cursor.getString(_cursorIndexOfLockedIconUrl)
            }
            val _tmpUnlockedIconUrl: String?
            if (_cursor.isNull(_cursorIndexOfUnlockedIconUrl)) {
              _tmpUnlockedIconUrl = null
            } else {
              _tmpUnlockedIconUrl = _cursor.getString(_cursorIndexOfUnlockedIconUrl)
            }
            val _tmpLocalUnlockTimestamp: Long?
            if (_cursor.isNull(_cursorIndexOfLocalUnlockTimestamp)) {
              _tmpLocalUnlockTimestamp = null
            } else {
              _tmpLocalUnlockTimestamp = _cursor.getLong(_cursorIndexOfLocalUnlockTimestamp)
            }
            val _tmpRemoteUnlockTimestamp: Long?
            if (_cursor.isNull(_cursorIndexOfRemoteUnlockTimestamp)) {
              _tmpRemoteUnlockTimestamp = null
            } else {
              _tmpRemoteUnlockTimestamp = _cursor.getLong(_cursorIndexOfRemoteUnlockTimestamp)
            }
            val _tmpRemoteNotificationTimestamp: Long?
            if (_cursor.isNull(_cursorIndexOfRemoteNotificationTimestamp)) {
              _tmpRemoteNotificationTimestamp = null
            } else {
              _tmpRemoteNotificationTimestamp = _cursor.getLong(_cursorIndexOfRemoteNotificationTimestamp)
            }
            val _tmpAchievementType: AchievementType
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_cursorIndexOfAchievementType)
            _tmpAchievementType = converters.achievementTypeFromInt(_tmp_1)
            val _tmpStatName: String?
            if (_cursor.isNull(_cursorIndexOfStatName)) {
              _tmpStatName = null
            } else {
              _tmpStatName = _cursor.getString(_cursorIndexOfStatName)
            }
            val _tmpStatThresholdValue: Long
            _tmpStatThresholdValue = _cursor.getLong(_cursorIndexOfStatThresholdValue)
            val _tmpIsHidden: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsHidden)
            _tmpIsHidden = _tmp_2 != 0
            val _tmpIsLocked: Boolean
            val _tmp_3: Int
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsLocked)
            // The SQL keeps only rows with is_locked = 0, so this is false for every entry this
            // flow emits.
            _tmpIsLocked = _tmp_3 != 0
            val _tmpIsAwaitingUnlock: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsAwaitingUnlock)
            _tmpIsAwaitingUnlock = _tmp_4 != 0
            val _tmpOrdinal: Int
            _tmpOrdinal = _cursor.getInt(_cursorIndexOfOrdinal)
            // A NULL profile_guid or name in a matching row makes the assertions throw and fails
            // the emission.
            _item = AchievementEntry(_tmpProfileGuid!!, _tmpName!!, _tmpNotificationState,
                _tmpUnlockRequestUuid, _tmpNotificationRequestUuid, _tmpTitle, _tmpLockedDescription,
                _tmpUnlockedDescription, _tmpLockedIconUrl, _tmpUnlockedIconUrl,
                _tmpLocalUnlockTimestamp, _tmpRemoteUnlockTimestamp, _tmpRemoteNotificationTimestamp,
                _tmpAchievementType, _tmpStatName, _tmpStatThresholdValue, _tmpIsHidden, _tmpIsLocked,
                _tmpIsAwaitingUnlock, _tmpOrdinal)
            _result.add(_item)
          }
          return _result
        } finally {
          // Closes only the cursor. The bound query stays for the next emission.
          _cursor.close()
        }
      }

      // The query is reused by every emission, so it is only released with the callable.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Holds the class-level lookup that Room can call without an instance.
   */
  public companion object {
    /**
     * Reports no converters that must be supplied from outside. This class builds its own
     * Converters instance in the converters field.
     */
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
