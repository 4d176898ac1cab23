/*
 * Room DAO for the HistoryRecords table. It reads rows as HistoryRecordView projections through
 * LiveData, which re-emits when the table changes, and deletes rows by id asynchronously. Paged
 * reads sort newest first by timeStamp and return either the first page or a page at a row offset.
 */
package com.qj.aiznms.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import com.google.common.util.concurrent.ListenableFuture;
import com.qj.aiznms.db.favorite.HistoryRecordView;
import com.qj.aiznms.db.history.HistoryRecord;

import java.util.List;

@Dao
public interface HistoryRecordDao extends BaseDao<HistoryRecord> {

  /**
   * There is no ORDER BY here, so row order is not defined.
   */
  @Query("select recordID, timeStamp, record from HistoryRecords")
  LiveData<List<HistoryRecordView>> getAll();

  @Query("select recordID, timeStamp, record from HistoryRecords order by timeStamp desc limit :queryQuantity")
  LiveData<List<HistoryRecordView>> loadRecords(long queryQuantity);

  /**
   * In SQLite's "LIMIT a, b" form, a is the offset and b is the count, so start=20 and
   * queryQuantity=10 give the 21st to 30th newest rows.
   */
  @Query("select recordID, timeStamp, record from HistoryRecords order by timeStamp desc limit :start, :queryQuantity")
  LiveData<List<HistoryRecordView>> loadMoreRecords(long start, long queryQuantity);

  /**
   * Returns the same rows as loadMoreRecords, but the count comes first in the parameter list.
   */
  @Query("select recordID, timeStamp, record from HistoryRecords order by timeStamp desc limit :queryQuantity offset :start")
  LiveData<List<HistoryRecordView>> getPageByOffset(long queryQuantity, long start);

  /**
   * The LiveData emits null when no row has this id.
   */
  @Query("select recordID, timeStamp, record from HistoryRecords where recordID = :recordID")
  LiveData<HistoryRecordView> getByRecordId(long recordID);

  /**
   * The future yields the number of deleted rows, or 0 when the id is absent.
   */
  @Query("delete from HistoryRecords where recordID = :recordID")
  ListenableFuture<Integer> deleteRecord(long recordID);
}
