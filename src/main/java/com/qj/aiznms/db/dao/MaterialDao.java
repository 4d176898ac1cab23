package com.qj.aiznms.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.google.common.util.concurrent.ListenableFuture;
import com.qj.aiznms.network.bean.DBMaterialBean;

/** The downloaded materials, keyed by the material's id. */
@Dao
public interface MaterialDao {
  /**
   * The LiveData holds null until the material has a row.
   */
  @Query("select * from MaterialBean where recordID = :recordID")
  LiveData<DBMaterialBean> getMaterialById(long recordID);

  /**
   * A material from the server has no row until its file is downloaded, so the row is written with
   * replace: stored when absent, overwritten when present.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  ListenableFuture<Long> update(DBMaterialBean material);
}
