/*
 * Adds the favourites reads and key-based deletes to the insert, update and delete that BaseDao
 * gives for FavoriteRecords. Reads return LiveData lists ordered newest timeStamp first. Deletes
 * return futures that hold the number of rows removed.
 */
package com.qj.aiznms.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import com.google.common.util.concurrent.ListenableFuture;
import com.qj.aiznms.db.favorite.FavoriteRecord;
import com.qj.aiznms.network.bean.FavoriteRecords;

import java.util.List;

/** The favourites: messages collected from the chat. */
@Dao
public interface TaskDao extends BaseDao<FavoriteRecords> {
  /**
   * The newest queryQuantity favourites.
   */
  @Query("select recordID, timeStamp, record from FavoriteRecords order by timeStamp desc limit :queryQuantity")
  LiveData<List<FavoriteRecord>> queryByType(long queryQuantity);

  /**
   * "limit start, queryQuantity": skip start rows, then take queryQuantity.
   */
  @Query("select recordID, timeStamp, record from FavoriteRecords order by timeStamp desc limit :start, :queryQuantity")
  LiveData<List<FavoriteRecord>> queryPage(long start, long queryQuantity);

  /**
   * The count is 0 when no row has this id.
   */
  @Query("delete from FavoriteRecords where recordID = :recordID")
  ListenableFuture<Integer> deleteById(long recordID);

  /**
   * The count is the number of rows that were in the table.
   */
  @Query("delete from FavoriteRecords")
  ListenableFuture<Integer> deleteAll();
}
