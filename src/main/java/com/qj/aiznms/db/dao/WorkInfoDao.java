/*
 * Room DAO for the WorkInfo table, keyed by workID. It streams DBWorkInfo rows as LiveData, newest
 * first for the paged reads, and deletes rows asynchronously.
 */
package com.qj.aiznms.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import com.google.common.util.concurrent.ListenableFuture;
import com.qj.aiznms.network.bean.DBWorkInfo;

import java.util.List;

@Dao
public interface WorkInfoDao extends BaseDao<DBWorkInfo> {
  @Query("select * from WorkInfo")
  LiveData<List<DBWorkInfo>> getAll();

  @Query("select  * from WorkInfo order by timeStamp desc limit :queryQuantity")
  LiveData<List<DBWorkInfo>> getLatest(long queryQuantity);

  /**
   * With start=10 and queryQuantity=5, this skips the 10 newest rows and returns the next 5.
   */
  @Query("select  * from WorkInfo order by timeStamp desc limit :start, :queryQuantity")
  LiveData<List<DBWorkInfo>> getPage(long start, long queryQuantity);

  /**
   * Returns the same page as getPage, with the count as the first argument.
   */
  @Query("select  * from WorkInfo order by timeStamp desc limit :queryQuantity offset :start")
  LiveData<List<DBWorkInfo>> getPageByOffset(long queryQuantity, long start);

  /**
   * Emits null if no work has this id.
   */
  @Query("select  * from WorkInfo where workID = :workID")
  LiveData<DBWorkInfo> getByWorkId(long workID);

  /**
   * The future yields the number of deleted rows.
   */
  @Query("delete from WorkInfo where workID = :workID")
  ListenableFuture<Integer> deleteByWorkId(long workID);
}
