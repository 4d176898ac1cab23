/*
 * Room entity for the HistoryRecords table. Each row holds one text record with an auto-assigned
 * id and a creation time in milliseconds.
 */
package com.qj.aiznms.db.history;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "HistoryRecords")
public class HistoryRecord {

  /**
   * When left at 0, Room treats the id as unset and SQLite assigns the next id on insert.
   */
  @PrimaryKey(autoGenerate = true)
  @ColumnInfo(name = "recordID")
  public int recordID;

  /**
   * Set when the object is constructed, not when it is inserted.
   */
  @ColumnInfo(name = "timeStamp")
  public long timeStamp = System.currentTimeMillis();

  @ColumnInfo(name = "record")
  public String content = "";
}
