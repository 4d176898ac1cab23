/*
 * Room migration from schema version 2 to 3. It adds a nullable text title column to WorkInfo,
 * which is left NULL on existing rows.
 */
package com.qj.aiznms.db.dao;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class AddTitleMigration extends Migration {
  public AddTitleMigration() {
    super(2, 3);
  }

  @Override
  public void migrate(@NonNull SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE WorkInfo ADD COLUMN title TEXT");
  }
}
