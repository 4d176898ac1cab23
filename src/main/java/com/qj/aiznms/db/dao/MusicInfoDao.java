/*
 * Room DAO for the MusicInfo table. It streams DBMusicInfo rows as LiveData, sorted newest first
 * for the latest and paged reads, and removes rows by recordID through a ListenableFuture.
 */
package com.qj.aiznms.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import com.google.common.util.concurrent.ListenableFuture;
import com.qj.aiznms.network.bean.DBMusicInfo;

import java.util.List;

@Dao
public interface MusicInfoDao extends BaseDao<DBMusicInfo> {
  @Query("select * from MusicInfo")
  LiveData<List<DBMusicInfo>> getAll();

  @Query("select  * from MusicInfo order by timeStamp desc limit :queryQuantity")
  LiveData<List<DBMusicInfo>> getLatest(long queryQuantity);

  /**
   * The first argument is the offset: start=0 and queryQuantity=15 return the 15 newest rows.
   */
  @Query("select  * from MusicInfo order by timeStamp desc limit :start, :queryQuantity")
  LiveData<List<DBMusicInfo>> getPage(long start, long queryQuantity);

  /**
   * Returns the same rows as getPage, but the count is passed before the offset.
   */
  @Query("select  * from MusicInfo order by timeStamp desc limit :queryQuantity offset :start")
  LiveData<List<DBMusicInfo>> getPageByOffset(long queryQuantity, long start);

  /**
   * Emits null when the id is not present.
   */
  @Query("select  * from MusicInfo where recordID = :recordID")
  LiveData<DBMusicInfo> getByRecordId(long recordID);

  /**
   * Yields how many rows were deleted; it is 0 for an unknown id.
   */
  @Query("delete from MusicInfo where recordID = :recordID")
  ListenableFuture<Integer> deleteByRecordId(long recordID);
}
