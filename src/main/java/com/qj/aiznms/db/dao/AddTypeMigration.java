/*
 * Room migration from schema version 4 to 5. It adds an integer type column to WorkInfo, and every
 * existing row gets the default of -1.
 */
package com.qj.aiznms.db.dao;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class AddTypeMigration extends Migration {
  public AddTypeMigration() {
    super(4, 5);
  }

  @Override
  public void migrate(@NonNull SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE WorkInfo ADD COLUMN type INTEGER NOT NULL DEFAULT -1");
    db.execSQL("UPDATE WorkInfo SET type = -1 WHERE frameRate IS NULL");
  }
}
