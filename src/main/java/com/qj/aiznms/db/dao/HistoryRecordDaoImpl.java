/*
 * Maps HistoryRecord objects onto the HistoryRecords table (recordID, timeStamp, and the text
 * column named record) and reads rows back as HistoryRecordView. Each write wraps one prepared
 * statement in a transaction inside a ListenableFuture, so callers get the row id or changed-row
 * count when it completes. Each read binds its arguments into a RoomSQLiteQuery and hands it to
 * the invalidation tracker, which re-runs the query while the LiveData is observed. All reads go
 * through the same cursor-to-view conversion.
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
import com.qj.aiznms.db.favorite.HistoryRecordView;
import com.qj.aiznms.db.history.HistoryRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * HistoryRecords rows keyed by recordID. Writes return futures that run in transactions; reads
 * return LiveData that refreshes on any change to the HistoryRecords table.
 */
public final class HistoryRecordDaoImpl implements HistoryRecordDao {
  private final RoomDatabase __db;

  /**
   * Its INSERT OR REPLACE means a record whose recordID already exists overwrites that row instead
   * of failing.
   */
  private final EntityInsertionAdapter<HistoryRecord> __insertionAdapterOfHistoryRecord;

  /**
   * Only recordID is bound, so deletion matches the key and ignores the other fields.
   */
  private final EntityDeletionOrUpdateAdapter<HistoryRecord> __deletionAdapterOfHistoryRecord;

  private final EntityDeletionOrUpdateAdapter<HistoryRecord> __updateAdapterOfHistoryRecord;

  /**
   * One compiled statement shared across calls; each acquire must be paired with a release so it
   * can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteRecord;

  public HistoryRecordDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryRecord = new EntityInsertionAdapter<HistoryRecord>(__db) {
      @Override
      public String createQuery() {
        // A recordID of 0 becomes NULL, so SQLite assigns a fresh id.
        return "INSERT OR REPLACE INTO `HistoryRecords` (`recordID`,`timeStamp`,`record`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryRecord entity) {
        // entity.content goes to the column named record; a null content is stored as SQL NULL.
        stmt.bindLong(1, entity.recordID);
        stmt.bindLong(2, entity.timeStamp);
        if (entity.content == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.content);
        }
      }
    };
    this.__deletionAdapterOfHistoryRecord = new EntityDeletionOrUpdateAdapter<HistoryRecord>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `HistoryRecords` WHERE `recordID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryRecord entity) {
        stmt.bindLong(1, entity.recordID);
      }
    };
    this.__updateAdapterOfHistoryRecord = new EntityDeletionOrUpdateAdapter<HistoryRecord>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `HistoryRecords` SET `recordID` = ?,`timeStamp` = ?,`record` = ? WHERE `recordID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryRecord entity) {
        stmt.bindLong(1, entity.recordID);
        stmt.bindLong(2, entity.timeStamp);
        if (entity.content == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.content);
        }
        // recordID is bound twice, as the new value and as the WHERE key, so an update keeps the
        // row's id. A missing row changes nothing and yields a count of 0.
        stmt.bindLong(4, entity.recordID);
      }
    };
    this.__preparedStmtOfDeleteRecord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from HistoryRecords where recordID = ?";
      }
    };
  }

  /**
   * Empty because every column binds directly as a long or a string, so no type converters are
   * needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public ListenableFuture<Long> insert(final HistoryRecord record) {
    // true runs the callable on the database's transaction executor. The explicit begin,
    // setTransactionSuccessful and endTransaction commit the write only when no exception escapes;
    // otherwise endTransaction rolls it back.
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId yields the SQLite rowid of the written row.
          final Long _result = __insertionAdapterOfHistoryRecord.insertAndReturnId(record);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public ListenableFuture<Integer> update(final HistoryRecord record) {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns how many rows the statement changed: 1 when recordID matched, 0 when no
          // such row exists.
          final int _total = __updateAdapterOfHistoryRecord.handle(record);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public ListenableFuture<Integer> delete(final HistoryRecord record) {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          final int _total = __deletionAdapterOfHistoryRecord.handle(record);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public ListenableFuture<Integer> deleteRecord(final long recordID) {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Acquired before the transaction and released after endTransaction in the finally block,
        // so the shared statement goes back even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecord.acquire();
        _stmt.bindLong(1, recordID);
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows removed, 0 for an unknown recordID.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteRecord.release(_stmt);
        }
      }
    });
  }

  @Override
  public LiveData<List<HistoryRecordView>> getAll() {
    // There is no ORDER BY, so rows come in whatever order SQLite returns them.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select recordID, timeStamp, record from HistoryRecords", 0);
    return __createListLiveData(_statement);
  }

  @Override
  public LiveData<List<HistoryRecordView>> loadRecords(final long queryQuantity) {
    // Newest first by timeStamp, and queryQuantity caps the count; for example, 20 gives the 20
    // latest records.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select recordID, timeStamp, record from HistoryRecords order by timeStamp desc limit ?", 1);
    _statement.bindLong(1, queryQuantity);
    return __createListLiveData(_statement);
  }

  @Override
  public LiveData<List<HistoryRecordView>> loadMoreRecords(final long start, final long queryQuantity) {
    // "limit ?, ?" reads the first value as the offset and the second as the count.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select recordID, timeStamp, record from HistoryRecords order by timeStamp desc limit ?, ?", 2);
    // Example: start 20 and queryQuantity 10 skip the 20 newest rows and return the 21st to 30th.
    _statement.bindLong(1, start);
    _statement.bindLong(2, queryQuantity);
    return __createListLiveData(_statement);
  }

  @Override
  public LiveData<List<HistoryRecordView>> getPageByOffset(final long queryQuantity, final long start) {
    // Gives the same page as loadMoreRecords, but the count is bound first and the offset second,
    // following this method's own (queryQuantity, start) parameter order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select recordID, timeStamp, record from HistoryRecords order by timeStamp desc limit ? offset ?", 2);
    _statement.bindLong(1, queryQuantity);
    _statement.bindLong(2, start);
    return __createListLiveData(_statement);
  }

  @Override
  public LiveData<HistoryRecordView> getByRecordId(final long recordID) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select recordID, timeStamp, record from HistoryRecords where recordID = ?", 1);
    _statement.bindLong(1, recordID);
    // false means the query is not wrapped in a transaction. The observer gets a fresh result each
    // time HistoryRecords is invalidated.
    return __db.getInvalidationTracker().createLiveData(new String[]{"HistoryRecords"}, false, new Callable<HistoryRecordView>() {
      @Override
      public HistoryRecordView call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Null when no row has this recordID.
          return _cursor.moveToFirst() ? __entityCursorConverter(_cursor) : null;
        } finally {
          _cursor.close();
        }
      }

      // The query object is released only when this callable is collected, because the LiveData
      // may re-run it any number of times before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Shared by every list read. The caller passes a statement with its arguments already bound, and
   * it is released the same way as in getByRecordId.
   */
  private LiveData<List<HistoryRecordView>> __createListLiveData(final RoomSQLiteQuery _statement) {
    return __db.getInvalidationTracker().createLiveData(new String[]{"HistoryRecords"}, false, new Callable<List<HistoryRecordView>>() {
      @Override
      public List<HistoryRecordView> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized to the row count up front; an empty table yields an empty list, not
          // null.
          final List<HistoryRecordView> _result = new ArrayList<HistoryRecordView>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private HistoryRecordView __entityCursorConverter(Cursor _cursor) {
    final HistoryRecordView _item = new HistoryRecordView();
    // Columns are found by name, so the SELECT column order does not matter, but a query lacking
    // one of these columns throws IllegalArgumentException.
    _item.recordID = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "recordID"));
    _item.timeStamp = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp"));
    // The text column named record fills content, and NULL stays null rather than becoming an
    // empty string.
    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "record");
    _item.content = _cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent);
    return _item;
  }
}
