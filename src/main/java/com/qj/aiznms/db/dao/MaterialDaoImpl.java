/*
 * Implements MaterialDao over a RoomDatabase, with the row SQL, binding and LiveData creation all
 * taken from MaterialBeanDaoImpl. Reads by id come back as LiveData from MaterialBeanDaoImpl. A
 * write is an insert-or-replace that runs in a transaction inside a ListenableFuture, so both DAOs
 * write rows of the same table in the same way.
 */
package com.qj.aiznms.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.guava.GuavaRoom;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.common.util.concurrent.ListenableFuture;
import com.qj.aiznms.network.bean.DBMaterialBean;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/** The MaterialBean table seen by material id; the row mapping is MaterialBeanDaoImpl's. */
public final class MaterialDaoImpl implements MaterialDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every update call.
   */
  private final EntityInsertionAdapter<DBMaterialBean> __insertionAdapterOfDBMaterialBean;

  public MaterialDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBMaterialBean = new EntityInsertionAdapter<DBMaterialBean>(__db) {
      @Override
      public String createQuery() {
        return MaterialBeanDaoImpl.INSERT_OR_REPLACE;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBMaterialBean entity) {
        MaterialBeanDaoImpl.__bind(stmt, entity);
      }
    };
  }

  /**
   * No type converters are needed, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public LiveData<DBMaterialBean> getMaterialById(final long recordID) {
    return MaterialBeanDaoImpl.__createItemLiveData(__db, recordID);
  }

  @Override
  public ListenableFuture<Long> update(final DBMaterialBean material) {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the write back.
        __db.beginTransaction();
        try {
          // The returned id is the row's rowid, whether the row was newly stored or replaced an
          // existing one.
          final Long _result = __insertionAdapterOfDBMaterialBean.insertAndReturnId(material);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }
}
