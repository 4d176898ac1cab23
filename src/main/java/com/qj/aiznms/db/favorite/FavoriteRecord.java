package com.qj.aiznms.db.favorite;

import androidx.room.ColumnInfo;

/** Projection of a row of the FavoriteRecords table, as the favourites list shows it. */
public class FavoriteRecord {
  @ColumnInfo(name = "recordID")
  public int recordID;

  @ColumnInfo(name = "timeStamp")
  public long timeStamp;

  /**
   * Read from the "record" column; the field name content does not match the column name.
   */
  @ColumnInfo(name = "record")
  public String content = "";
}
