package com.qj.aiznms.network.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A piece of music (table MusicInfo). */
@Entity(tableName = "MusicInfo")
public class DBMusicInfo {
  /**
   * recordID is the local key; id is a separate text field.
   */
  @PrimaryKey(autoGenerate = true)
  public long recordID;
  /**
   * A new object takes the current time, and a loaded row keeps its stored value.
   */
  public long timeStamp = System.currentTimeMillis();
  public String url;
  public String typeid;
  public String typename;
  public String name;
  public String md5;
  public String score;
  public String size;
  public String provider;
  public String id;
  public String type;
}
