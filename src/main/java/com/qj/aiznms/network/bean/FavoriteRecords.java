/*
 * Room keeps each collected message as one row, keyed by an id it generates and stamped with the
 * time the object was created.
 */
package com.qj.aiznms.network.bean;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A message collected from the chat (table FavoriteRecords). */
@Entity(tableName = "FavoriteRecords")
public class FavoriteRecords {
  @PrimaryKey(autoGenerate = true)
  @ColumnInfo(name = "recordID")
  public int recordID;

  /**
   * Set when the object is built, in epoch milliseconds, unless the caller overwrites it before
   * inserting.
   */
  @ColumnInfo(name = "timeStamp")
  public long timeStamp = System.currentTimeMillis();

  @ColumnInfo(name = "record")
  public String record = "";
}
