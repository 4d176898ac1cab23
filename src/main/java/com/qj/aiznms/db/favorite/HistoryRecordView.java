package com.qj.aiznms.db.favorite;

import androidx.room.ColumnInfo;

/** Projection of a row of the HistoryRecords table. */
public class HistoryRecordView {
  /**
   * Column names must match the HistoryRecords columns selected in HistoryRecordDao, or Room
   * cannot map them.
   */
  @ColumnInfo(name = "timeStamp")
  public long timeStamp;

  @ColumnInfo(name = "record")
  public String content = "";

  @ColumnInfo(name = "recordID")
  public int recordID;
}
