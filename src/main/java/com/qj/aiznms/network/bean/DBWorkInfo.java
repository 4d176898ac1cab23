package com.qj.aiznms.network.bean;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.qj.aiznms.utils.CommonConfig;
import com.qj.aiznms.utils.StringUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A video work (table WorkInfo); the column keyField is the field key. */
@Entity(tableName = "WorkInfo")
public class DBWorkInfo implements Serializable {
  @PrimaryKey(autoGenerate = true)
  public long workID;
  public long timeStamp = System.currentTimeMillis();
  public float videoRatio;
  /**
   * The defaults apply to a new work: 25 frames per second, and type -1 until a type is set.
   */
  public int frameRate = 25;
  public int type = -1;
  public String field;
  /**
   * The column stays keyField whatever the field is called.
   */
  @ColumnInfo(name = "keyField")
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

  /** The image URLs or local paths of imagesUrl, which holds them joined by commas; empty when none. */
  public List<String> getImages() {
    List<String> images = new ArrayList<>();
    if (StringUtil.isEmpty(imagesUrl)) {
      return images;
    }
    // Items are split on commas and trimmed, e.g. "a, b" gives ["a","b"], "a,,b" keeps an empty
    // middle entry, and a trailing comma adds nothing.
    for (String image : imagesUrl.split(",")) {
      images.add(image.trim());
    }
    return images;
  }

  /**
   * imagesUrl is parsed again on each call.
   */
  public int getImageCount() {
    return getImages().size();
  }

  public String getTitle() {
    return title;
  }

  /**
   * The folder the images are downloaded into, ending with a separator: kept in imageSavePath,
   * first set to the image temp folder plus this work's timeStamp.
   */
  public String getSaveImagePath() {
    // The path is set lazily in the object, e.g. timeStamp 123 gives the temp folder plus "123/".
    // It lasts only if the row is saved afterwards.
    if (StringUtil.isEmpty(imageSavePath)) {
      imageSavePath = CommonConfig.getCacheTempImagePath() + timeStamp + File.separator;
    }
    return imageSavePath;
  }

  /** The folder the mp3 and srt are downloaded into, kept in ttsSavePath like the image folder. */
  public String getSaveTtsPath() {
    if (StringUtil.isEmpty(ttsSavePath)) {
      ttsSavePath = CommonConfig.getCacheTempTtsPath() + timeStamp + File.separator;
    }
    return ttsSavePath;
  }

  /** The composed video: kept in mp4CachePath, first set to the works cache folder plus timeStamp. */
  public String getWorksCachePath() {
    // The path ends in ".mp4", not in a separator.
    if (StringUtil.isEmpty(mp4CachePath)) {
      mp4CachePath = CommonConfig.getWorksCachePath() + timeStamp + ".mp4";
    }
    return mp4CachePath;
  }

  /** The intermediate video that the audio and background music steps read from. */
  public String getWorksCacheTransferPath() {
    // These paths are not stored but built from timeStamp on each call, so changing timeStamp
    // moves them. The suffixes keep one work's steps apart.
    return CommonConfig.getCacheTempVideoPath() + timeStamp + "_transfer.mp4";
  }

  /** The video with subtitles, which the backdrop step reads from. */
  public String getWorksCacheSrtMp4Path() {
    return CommonConfig.getCacheTempVideoPath() + timeStamp + "_srt.mp4";
  }

  /** The video placed on its backdrop template. */
  public String getWorksCacheVideoBackdropMp4Path() {
    return CommonConfig.getCacheTempVideoPath() + timeStamp + "_backdrop.mp4";
  }

  /** The video scaled to the output ratio with black bars, which the export step reads from. */
  public String getZoomAndBlackBoxVideoMp4Path() {
    return CommonConfig.getCacheTempVideoPath() + timeStamp + "_zoom.mp4";
  }
}
