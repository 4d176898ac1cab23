/*
 * Room DAO for the MaterialBean table. It exposes DBMaterialBean rows through LiveData, newest
 * first by timeStamp for the paged reads, and deletes rows by recordID asynchronously.
 */
package com.qj.aiznms.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import com.google.common.util.concurrent.ListenableFuture;
import com.qj.aiznms.network.bean.DBMaterialBean;

import java.util.List;

@Dao
public interface MaterialBeanDao extends BaseDao<DBMaterialBean> {

  @Query("select * from MaterialBean")
  LiveData<List<DBMaterialBean>> getAll();

  @Query("select  * from MaterialBean order by timeStamp desc limit :queryQuantity")
  LiveData<List<DBMaterialBean>> getLatest(long queryQuantity);

  /**
   * "LIMIT start, queryQuantity" skips start rows, so start=40 and queryQuantity=20 return the
   * 41st to 60th newest rows.
   */
  @Query("select  * from MaterialBean order by timeStamp desc limit :start, :queryQuantity")
  LiveData<List<DBMaterialBean>> getPage(long start, long queryQuantity);

  /**
   * Returns the same page as getPage with the argument order swapped.
   */
  @Query("select  * from MaterialBean order by timeStamp desc limit :queryQuantity offset :start")
  LiveData<List<DBMaterialBean>> getPageByOffset(long queryQuantity, long start);

  /**
   * Emits null while no row matches.
   */
  @Query("select  * from MaterialBean where recordID = :recordID")
  LiveData<DBMaterialBean> getByRecordId(long recordID);

  /**
   * The future holds the count of removed rows; it is 0 if none matched.
   */
  @Query("delete from MaterialBean where recordID = :recordID")
  ListenableFuture<Integer> deleteByRecordId(long recordID);
}
