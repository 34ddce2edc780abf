/*
 * Upgrades slot_table from schema version 1 to 2 by adding a nullable remote_timestamp TEXT
 * column, so existing rows read NULL there.
 */
package com.netflix.nfgsdk.internal.cloudsave.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class SlotTableMigration1To2 extends Migration {
  public SlotTableMigration1To2() {
    super(1, 2);
  }

  public void migrate(final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `slot_table` ADD COLUMN `remote_timestamp` TEXT DEFAULT NULL");
  }
}
