/*
 * Room migration from schema version 3 to 4. It adds an integer frameRate column to WorkInfo, and
 * existing rows are filled with 25.
 */
package com.qj.aiznms.db.dao;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class AddFrameRateMigration extends Migration {
  public AddFrameRateMigration() {
    super(3, 4);
  }

  @Override
  public void migrate(@NonNull SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE WorkInfo ADD COLUMN frameRate INTEGER NOT NULL DEFAULT 25");
    db.execSQL("UPDATE WorkInfo SET frameRate = 25 WHERE frameRate IS NULL");
  }
}
