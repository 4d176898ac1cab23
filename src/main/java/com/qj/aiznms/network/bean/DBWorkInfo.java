package com.qj.aiznms.network.bean;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/** A video work (table WorkInfo); the column keyField is the field key. */
@Entity(tableName = "WorkInfo")
public class DBWorkInfo implements Serializable {
  @PrimaryKey(autoGenerate = true)
  public long workID;
  public long timeStamp = System.currentTimeMillis();
  public float videoRatio;
  public int frameRate = 25;
  public int type = -1;
  public String field;
  public String key;
  public String imagesUrl;
  public String imageLocal;
  public String videoLocal;
  public String mp3Url;
  public String srtUrl;
  public String txt;
  public String mainIdea;
  public String title;
  public String userId;
  public String status;
  public String imageSavePath;
  public String ttsSavePath;
  public String anchorId;
  public String anchorName;
  public String anchorSpeed;
  public String anchorVolume;
  public String bgmPath;
  public String bgmVolume;
  public String resolution;
  public String videoSubtitle;
  public String videoSubtitlePosition;
  public String videoSubtitleColor;
  public String videoSubtitleSize;
  public String mp4CachePath;
  public String mp4ExportPath;
  public String error;
  public String bgmTemplate;
}
