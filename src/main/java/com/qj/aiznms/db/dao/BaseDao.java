/*
 * Generic Room DAO base that gives each entity DAO asynchronous insert, update and delete, each
 * returning a ListenableFuture.
 */
package com.qj.aiznms.db.dao;

import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Delete;
import androidx.room.Update;

import com.google.common.util.concurrent.ListenableFuture;

public interface BaseDao<T> {
  /**
   * With REPLACE, inserting a row whose key already exists deletes the old row and writes the new
   * one; the future yields the row id.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  ListenableFuture<Long> insert(T obj);

  @Update
  ListenableFuture<Integer> update(T obj);

  @Delete
  ListenableFuture<Integer> delete(T entity);
}
