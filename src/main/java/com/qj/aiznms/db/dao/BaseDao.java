package com.qj.aiznms.db.dao;

import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.u4f36u6168u8452u6aa5u6cd1u6fdbu767fu8331u781eu5565;
import androidx.room.u7ecbu8bf7u645du7944u8b5bu5506u6a66u5608;

import com.google.common.util.concurrent.ListenableFuture;

public interface BaseDao<T> {
  /**
   * On a primary key clash, the existing row is replaced instead of failing; the future yields the
   * row id.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  ListenableFuture<Long> insert(T obj);

  @u7ecbu8bf7u645du7944u8b5bu5506u6a66u5608
  ListenableFuture<Integer> update(T obj);

  @u4f36u6168u8452u6aa5u6cd1u6fdbu767fu8331u781eu5565
  ListenableFuture<Integer> delete(T entity);
}
