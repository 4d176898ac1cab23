/*
 * Room entity for the MaterialBean table, one row per material. The server's fields, such as
 * video, cover and sample URLs, duration and font size, are kept as text. localPath records where
 * the file was saved. timeStamp defaults to the time the object was created.
 */
package com.qj.aiznms.network.bean;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/** A video material from the server (1199); the row keeps where its file was downloaded. */
@Entity(tableName = "MaterialBean")
public class DBMaterialBean implements Serializable {
  /**
   * When id is 0 on insert, Room assigns the next key. The Java field id is stored in the column
   * recordID.
   */
  @PrimaryKey(autoGenerate = true)
  @ColumnInfo(name = "recordID")
  private int id;
  private String type;
  private String title;
  private String videourl;
  private String corverurl;
  private String duration;
  private String sampleurl;
  private String fontsize;
  /**
   * This is set from System.currentTimeMillis when the object is built. Rows read back get their
   * stored value through setTimeStamp.
   */
  private long timeStamp = System.currentTimeMillis();
  /**
   * This stays null until a path is set.
   */
  private String localPath;

  public int getId() { return id; }
  public void setId(int id) { this.id = id; }
  public String getType() { return type; }
  public void setType(String type) { this.type = type; }
  public String getTitle() { return title; }
  public void setTitle(String title) { this.title = title; }
  public String getVideourl() { return videourl; }
  public void setVideourl(String videourl) { this.videourl = videourl; }
  public String getCorverurl() { return corverurl; }
  public void setCorverurl(String corverurl) { this.corverurl = corverurl; }
  public String getDuration() { return duration; }
  public void setDuration(String duration) { this.duration = duration; }
  public String getSampleurl() { return sampleurl; }
  public void setSampleurl(String sampleurl) { this.sampleurl = sampleurl; }
  public String getFontsize() { return fontsize; }
  public void setFontsize(String fontsize) { this.fontsize = fontsize; }
  public long getTimeStamp() { return timeStamp; }
  public void setTimeStamp(long timeStamp) { this.timeStamp = timeStamp; }
  public String getLocalPath() { return localPath; }
  public void setLocalPath(String localPath) { this.localPath = localPath; }
}
