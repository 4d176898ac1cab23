/*
 * Stores DBMaterialBean objects in the MaterialBean table, one row per material with the bean's id
 * as recordID, and reads them back as the same bean type. One binder (__bind) and one cursor
 * reader (__entityCursorConverter) cover all ten columns, so insert and update fill statements the
 * same way and every read builds beans the same way. Writes run as single transactions inside
 * ListenableFutures; reads are LiveData that the invalidation tracker re-queries when MaterialBean
 * changes.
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
import com.qj.aiznms.network.bean.DBMaterialBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * MaterialBean rows keyed by recordID, which holds the material's id. Writes return futures that
 * run in transactions; reads return LiveData that refreshes on any change to the MaterialBean
 * table.
 */
public final class MaterialBeanDaoImpl implements MaterialBeanDao {
  /**
   * nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new recordID; any other id
   * replaces the row already holding it.
   */
  static final String INSERT_OR_REPLACE = "INSERT OR REPLACE INTO `MaterialBean` (`recordID`,`type`,`title`,`videourl`,`corverurl`,`duration`,`sampleurl`,`fontsize`,`timeStamp`,`localPath`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DBMaterialBean> __insertionAdapterOfDBMaterialBean;

  private final EntityDeletionOrUpdateAdapter<DBMaterialBean> __deletionAdapterOfDBMaterialBean;

  private final EntityDeletionOrUpdateAdapter<DBMaterialBean> __updateAdapterOfDBMaterialBean;

  /**
   * One compiled statement reused across calls; each use pairs acquire with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByRecordId;

  public MaterialBeanDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBMaterialBean = new EntityInsertionAdapter<DBMaterialBean>(__db) {
      @Override
      public String createQuery() {
        return INSERT_OR_REPLACE;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBMaterialBean entity) {
        __bind(stmt, entity);
      }
    };
    this.__deletionAdapterOfDBMaterialBean = new EntityDeletionOrUpdateAdapter<DBMaterialBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `MaterialBean` WHERE `recordID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBMaterialBean entity) {
        // Deletion matches recordID alone and ignores the bean's other fields.
        stmt.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfDBMaterialBean = new EntityDeletionOrUpdateAdapter<DBMaterialBean>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `MaterialBean` SET `recordID` = ?,`type` = ?,`title` = ?,`videourl` = ?,`corverurl` = ?,`duration` = ?,`sampleurl` = ?,`fontsize` = ?,`timeStamp` = ?,`localPath` = ? WHERE `recordID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBMaterialBean entity) {
        // The ten SET values come from __bind, then the bean's id is bound again at index 11 as
        // the WHERE key, so the row keeps its id.
        __bind(stmt, entity);
        stmt.bindLong(11, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteByRecordId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from MaterialBean where recordID = ?";
      }
    };
  }

  /**
   * Empty because every column binds as a long or a string, so no type converters are required.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /** Binds the ten columns in the order of INSERT_OR_REPLACE. */
  static void __bind(SupportSQLiteStatement stmt, DBMaterialBean entity) {
    stmt.bindLong(1, entity.getId());
    __bindString(stmt, 2, entity.getType());
    __bindString(stmt, 3, entity.getTitle());
    __bindString(stmt, 4, entity.getVideourl());
    __bindString(stmt, 5, entity.getCorverurl());
    __bindString(stmt, 6, entity.getDuration());
    __bindString(stmt, 7, entity.getSampleurl());
    __bindString(stmt, 8, entity.getFontsize());
    // timeStamp decides the newest-first order of getLatest and the paged reads.
    stmt.bindLong(9, entity.getTimeStamp());
    __bindString(stmt, 10, entity.getLocalPath());
  }

  /**
   * A null value is bound as SQL NULL, so bindString is only ever called with a non-null string.
   */
  private static void __bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  /**
   * Reads each column by name, so the select * queries work whatever the table's column order; a
   * missing column throws IllegalArgumentException.
   */
  static DBMaterialBean __entityCursorConverter(Cursor _cursor) {
    final DBMaterialBean _item = new DBMaterialBean();
    _item.setId(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "recordID")));
    _item.setType(__getString(_cursor, "type"));
    _item.setTitle(__getString(_cursor, "title"));
    _item.setVideourl(__getString(_cursor, "videourl"));
    _item.setCorverurl(__getString(_cursor, "corverurl"));
    _item.setDuration(__getString(_cursor, "duration"));
    _item.setSampleurl(__getString(_cursor, "sampleurl"));
    _item.setFontsize(__getString(_cursor, "fontsize"));
    _item.setTimeStamp(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp")));
    _item.setLocalPath(__getString(_cursor, "localPath"));
    return _item;
  }

  /**
   * Keeps SQL NULL as null rather than an empty string.
   */
  private static String __getString(Cursor _cursor, String column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(_cursor, column);
    return _cursor.isNull(_index) ? null : _cursor.getString(_index);
  }

  @Override
  public ListenableFuture<Long> insert(final DBMaterialBean material) {
    // true runs the callable on the database's transaction executor. The write commits only when
    // setTransactionSuccessful is reached; otherwise endTransaction rolls it back.
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the SQLite rowid. Because recordID is the table's INTEGER PRIMARY KEY (as
          // Migration1To2 creates it), that is the recordID, and it is the newly assigned one when
          // the bean's id was 0.
          final Long _result = __insertionAdapterOfDBMaterialBean.insertAndReturnId(material);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public ListenableFuture<Integer> update(final DBMaterialBean material) {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // The count of rows changed: 1 when the id exists, and 0 when it does not, in which case
          // nothing is inserted.
          final int _total = __updateAdapterOfDBMaterialBean.handle(material);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public ListenableFuture<Integer> delete(final DBMaterialBean material) {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // The number of rows removed, 0 for an id not in the table.
          final int _total = __deletionAdapterOfDBMaterialBean.handle(material);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public ListenableFuture<Integer> deleteByRecordId(final long recordID) {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Acquired outside the transaction and released after endTransaction in the finally block,
        // so the shared statement is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRecordId.acquire();
        _stmt.bindLong(1, recordID);
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByRecordId.release(_stmt);
        }
      }
    });
  }

  @Override
  public LiveData<List<DBMaterialBean>> getAll() {
    // There is no ORDER BY, so rows come back in SQLite's own order.
    return __createListLiveData(RoomSQLiteQuery.acquire("select * from MaterialBean", 0));
  }

  @Override
  public LiveData<List<DBMaterialBean>> getLatest(final long queryQuantity) {
    // Newest first; for example, queryQuantity 5 gives the five most recent materials.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select  * from MaterialBean order by timeStamp desc limit ?", 1);
    _statement.bindLong(1, queryQuantity);
    return __createListLiveData(_statement);
  }

  @Override
  public LiveData<List<DBMaterialBean>> getPage(final long start, final long queryQuantity) {
    // "limit ?, ?" reads the first value as the offset and the second as the count.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select  * from MaterialBean order by timeStamp desc limit ?, ?", 2);
    // Example: start 10 and queryQuantity 5 skip the ten newest rows and return the 11th to 15th.
    _statement.bindLong(1, start);
    _statement.bindLong(2, queryQuantity);
    return __createListLiveData(_statement);
  }

  @Override
  public LiveData<List<DBMaterialBean>> getPageByOffset(final long queryQuantity, final long start) {
    // Gives the same rows as getPage, but the count is bound first and the offset second,
    // following this method's (queryQuantity, start) parameter order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select  * from MaterialBean order by timeStamp desc limit ? offset ?", 2);
    _statement.bindLong(1, queryQuantity);
    _statement.bindLong(2, start);
    return __createListLiveData(_statement);
  }

  @Override
  public LiveData<DBMaterialBean> getByRecordId(final long recordID) {
    return __createItemLiveData(__db, recordID);
  }

  /** One row by recordID; the LiveData holds null while the row is absent. */
  static LiveData<DBMaterialBean> __createItemLiveData(final RoomDatabase __db, final long recordID) {
    // The query keeps its bound recordID for the life of the LiveData, so each re-run looks up the
    // same row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select  * from MaterialBean where recordID = ?", 1);
    _statement.bindLong(1, recordID);
    // Observing re-runs the callable whenever MaterialBean is invalidated; false means the read is
    // not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"MaterialBean"}, false, new Callable<DBMaterialBean>() {
      @Override
      public DBMaterialBean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? __entityCursorConverter(_cursor) : null;
        } finally {
          _cursor.close();
        }
      }

      // Released only when the callable is collected, because the LiveData can re-run the query at
      // any time before that.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Serves every list read with a statement whose arguments are already bound.
   */
  private LiveData<List<DBMaterialBean>> __createListLiveData(final RoomSQLiteQuery _statement) {
    return __db.getInvalidationTracker().createLiveData(new String[]{"MaterialBean"}, false, new Callable<List<DBMaterialBean>>() {
      @Override
      public List<DBMaterialBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized to the row count; an empty result gives an empty list, never null.
          final List<DBMaterialBean> _result = new ArrayList<DBMaterialBean>(_cursor.getCount());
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
}
