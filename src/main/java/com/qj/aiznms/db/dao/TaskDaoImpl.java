/*
 * Wires TaskDao to hand-built Room statements. Three entity adapters handle insert, update and
 * delete of a whole object, and two shared statements handle delete by id and delete all. Every
 * write runs in a ListenableFuture wrapped in a begin/success/end transaction, so a throw rolls it
 * back. Both reads bind their limit values into a RoomSQLiteQuery and pass it to one LiveData
 * builder. That builder runs the query again on each change to the table and maps every row to a
 * FavoriteRecord.
 */
package com.qj.aiznms.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.guava.GuavaRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.common.util.concurrent.ListenableFuture;
import com.qj.aiznms.db.favorite.FavoriteRecord;
import com.qj.aiznms.network.bean.FavoriteRecords;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * FavoriteRecords rows keyed by recordID. Writes return futures that run in transactions; reads
 * return LiveData that refreshes on any change to the FavoriteRecords table.
 */
public final class TaskDaoImpl implements TaskDao {
  /**
   * The database that owns every adapter and statement below.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FavoriteRecords> __insertionAdapterOfFavoriteRecords;

  private final EntityDeletionOrUpdateAdapter<FavoriteRecords> __deletionAdapterOfFavoriteRecords;

  private final EntityDeletionOrUpdateAdapter<FavoriteRecords> __updateAdapterOfFavoriteRecords;

  /**
   * Shared statements are taken with acquire and returned with release on every call, so each use
   * must pair the two.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TaskDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteRecords = new EntityInsertionAdapter<FavoriteRecords>(__db) {
      @Override
      public String createQuery() {
        // A recordID of 0 becomes NULL, so SQLite assigns a fresh id.
        return "INSERT OR REPLACE INTO `FavoriteRecords` (`recordID`,`timeStamp`,`record`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteRecords entity) {
        // The id is bound as it is, and nullif in the SQL turns 0 into a new id. For example,
        // recordID 0 inserts a new row, while recordID 5 replaces any existing row 5.
        stmt.bindLong(1, entity.recordID);
        stmt.bindLong(2, entity.timeStamp);
        if (entity.record == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.record);
        }
      }
    };
    // Only the key is bound, so the other fields of the object play no part in which row is
    // deleted.
    this.__deletionAdapterOfFavoriteRecords = new EntityDeletionOrUpdateAdapter<FavoriteRecords>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `FavoriteRecords` WHERE `recordID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteRecords entity) {
        stmt.bindLong(1, entity.recordID);
      }
    };
    // The id is bound twice, once in SET and once in WHERE, so the row keeps its key. OR ABORT
    // stops the statement on a constraint error.
    this.__updateAdapterOfFavoriteRecords = new EntityDeletionOrUpdateAdapter<FavoriteRecords>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `FavoriteRecords` SET `recordID` = ?,`timeStamp` = ?,`record` = ? WHERE `recordID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteRecords entity) {
        stmt.bindLong(1, entity.recordID);
        stmt.bindLong(2, entity.timeStamp);
        if (entity.record == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.record);
        }
        // When no row has this id, nothing is updated and handle returns 0.
        stmt.bindLong(4, entity.recordID);
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from FavoriteRecords where recordID = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from FavoriteRecords";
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
  public ListenableFuture<Long> insert(final FavoriteRecords record) {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfFavoriteRecords.insertAndReturnId(record);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * The future holds the number of rows changed, which is 0 or 1 because the match is on the key.
   */
  @Override
  public ListenableFuture<Integer> update(final FavoriteRecords record) {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          final int _total = __updateAdapterOfFavoriteRecords.handle(record);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * The future holds the number of rows deleted, which is 0 or 1.
   */
  @Override
  public ListenableFuture<Integer> delete(final FavoriteRecords record) {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          final int _total = __deletionAdapterOfFavoriteRecords.handle(record);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public ListenableFuture<Integer> deleteById(final long recordID) {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The statement is taken and bound before the transaction. It is released in finally,
        // after endTransaction, so it goes back for reuse even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        _stmt.bindLong(1, recordID);
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows removed.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    });
  }

  @Override
  public ListenableFuture<Integer> deleteAll() {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // With no parameters there is nothing to bind, and the statement follows the same acquire,
        // transaction and release order as deleteById.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }

  @Override
  public LiveData<List<FavoriteRecord>> queryByType(final long queryQuantity) {
    // For example, queryQuantity 20 yields the 20 newest rows. In SQLite a negative limit removes
    // the bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select recordID, timeStamp, record from FavoriteRecords order by timeStamp desc limit ?", 1);
    _statement.bindLong(1, queryQuantity);
    return __createListLiveData(_statement);
  }

  @Override
  public LiveData<List<FavoriteRecord>> queryPage(final long start, final long queryQuantity) {
    // "limit ?, ?" reads the first value as the offset and the second as the count.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select recordID, timeStamp, record from FavoriteRecords order by timeStamp desc limit ?, ?", 2);
    // For example, start 20 and queryQuantity 10 yield the 21st to 30th newest rows.
    _statement.bindLong(1, start);
    _statement.bindLong(2, queryQuantity);
    return __createListLiveData(_statement);
  }

  /**
   * The LiveData watches the FavoriteRecords table and calls the callable again after each change
   * to it. The false argument means the query does not run in a transaction.
   */
  private LiveData<List<FavoriteRecord>> __createListLiveData(final RoomSQLiteQuery _statement) {
    return __db.getInvalidationTracker().createLiveData(new String[]{"FavoriteRecords"}, false, new Callable<List<FavoriteRecord>>() {
      @Override
      public List<FavoriteRecord> call() throws Exception {
        // The same bound statement is reused on every call, so it must stay alive as long as the
        // LiveData.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<FavoriteRecord> _result = new ArrayList<FavoriteRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query can run many times, so it is released only when the callable itself is
      // collected, not after one run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Each column index is looked up by name, and a missing column throws instead of reading the
   * wrong field.
   */
  private FavoriteRecord __entityCursorConverter(Cursor _cursor) {
    // The record column is shown as the favourite's content.
    final FavoriteRecord _item = new FavoriteRecord();
    // recordID is read as an int because the FavoriteRecord field is an int.
    _item.recordID = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "recordID"));
    _item.timeStamp = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp"));
    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "record");
    // A NULL record column sets content to null, replacing its "" default.
    _item.content = _cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent);
    return _item;
  }
}
