/*
 * Stores work records in the SQLite table WorkInfo through Room, turning each DBWorkInfo into a
 * 34-column row and back again. The constructor prepares four reusable statements:
 * insert-or-replace, delete by workID, update by workID, and a bare delete by id. The write
 * methods run these on a background executor, each inside its own transaction, and return a
 * ListenableFuture with a row id or a count of affected rows. Each read method binds its arguments
 * once and returns LiveData whose query runs again whenever Room reports a change to WorkInfo. A
 * write through any method here therefore refreshes active observers, and every read path copies
 * columns into fields the same way.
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
import com.qj.aiznms.network.bean.DBWorkInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements WorkInfoDao against one RoomDatabase. Its only state is the set of prepared
 * statements built in the constructor, and each call binds its own values into a statement before
 * running it.
 */
public final class WorkInfoDaoImpl implements WorkInfoDao {
  /**
   * Database that every statement and query runs against. Write methods use it to begin and end
   * transactions, and read methods use its invalidation tracker to learn when WorkInfo has changed
   * and must be queried again.
   */
  private final RoomDatabase __db;

  /**
   * Prepared insert for a whole DBWorkInfo. insertAndReturnId binds the entity through the bind
   * method below, runs the statement and returns the SQLite rowid of the written row.
   */
  private final EntityInsertionAdapter<DBWorkInfo> __insertionAdapterOfDBWorkInfo;

  /**
   * Prepared delete keyed on the entity's workID alone, so the other field values of the object
   * passed in have no effect on which row goes.
   */
  private final EntityDeletionOrUpdateAdapter<DBWorkInfo> __deletionAdapterOfDBWorkInfo;

  /**
   * Prepared update that rewrites every column of the row whose workID matches the entity. Its
   * handle call returns how many rows changed, which is 0 when no stored row has that id.
   */
  private final EntityDeletionOrUpdateAdapter<DBWorkInfo> __updateAdapterOfDBWorkInfo;

  /**
   * Statement behind deleteByWorkId, which takes a bare id instead of an entity. Each acquire must
   * be matched by a release so the compiled statement can be handed out again on the next call.
   */
  private final SharedSQLiteStatement __dtdHandler;

  /**
   * Builds the adapter and statement objects only. Room compiles each SQL text when its statement
   * is first acquired, so constructing this object touches no database file.
   */
  public WorkInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBWorkInfo = new EntityInsertionAdapter<DBWorkInfo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE removes any row that clashes on a unique or primary key and writes the new
        // one in its place, so inserting an existing workID overwrites that record instead of
        // failing. nullif(?, 0) sends NULL whenever workID is 0. If workID is an integer primary
        // key, that NULL lets SQLite pick a fresh rowid, so a DBWorkInfo built with id 0 receives
        // a new id instead of colliding with a stored row 0.
        return "INSERT OR REPLACE INTO `WorkInfo` (`workID`,`timeStamp`,`field`,`keyField`,`imagesUrl`,`imageLocal`,`videoLocal`,`mp3Url`,`srtUrl`,`txt`,`mainIdea`,`title`,`userId`,`status`,`imageSavePath`,`ttsSavePath`,`anchorId`,`anchorName`,`anchorSpeed`,`anchorVolume`,`bgmPath`,`bgmVolume`,`videoRatio`,`resolution`,`videoSubtitle`,`videoSubtitlePosition`,`videoSubtitleColor`,`videoSubtitleSize`,`mp4CachePath`,`mp4ExportPath`,`frameRate`,`type`,`error`,`bgmTemplate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBWorkInfo entity) {
        // Placeholder indices must match the column list above one for one: index 1 is workID, 2
        // is timeStamp, and so on up to 34 for bgmTemplate. A new column has to be added to this
        // SQL, this binding, the update adapter and every read mapping, or values land in the
        // wrong column.
        stmt.bindLong(1, entity.workID);
        stmt.bindLong(2, entity.timeStamp);
        // Every nullable string uses the same pattern: bindNull for null and bindString otherwise.
        // A null field is stored as SQL NULL and comes back as null, while an empty string stays
        // an empty string, so the two are kept apart.
        if (entity.field == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.field);
        }
        // The Java field key is written to the column keyField. The read methods map keyField back
        // into key, so the two names must stay paired in every place that lists columns.
        if (entity.key == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.key);
        }
        if (entity.imagesUrl == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.imagesUrl);
        }
        if (entity.imageLocal == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.imageLocal);
        }
        if (entity.videoLocal == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.videoLocal);
        }
        if (entity.mp3Url == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.mp3Url);
        }
        if (entity.srtUrl == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.srtUrl);
        }
        if (entity.txt == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.txt);
        }
        if (entity.mainIdea == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, entity.mainIdea);
        }
        if (entity.title == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, entity.title);
        }
        if (entity.userId == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, entity.userId);
        }
        if (entity.status == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, entity.status);
        }
        if (entity.imageSavePath == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, entity.imageSavePath);
        }
        if (entity.ttsSavePath == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, entity.ttsSavePath);
        }
        if (entity.anchorId == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, entity.anchorId);
        }
        if (entity.anchorName == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, entity.anchorName);
        }
        if (entity.anchorSpeed == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, entity.anchorSpeed);
        }
        if (entity.anchorVolume == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, entity.anchorVolume);
        }
        if (entity.bgmPath == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, entity.bgmPath);
        }
        if (entity.bgmVolume == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, entity.bgmVolume);
        }
        // videoRatio is bound as a REAL through bindDouble with no null check, so the column
        // always gets a number. The read side takes it back with getFloat.
        stmt.bindDouble(23, entity.videoRatio);
        if (entity.resolution == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, entity.resolution);
        }
        if (entity.videoSubtitle == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, entity.videoSubtitle);
        }
        if (entity.videoSubtitlePosition == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, entity.videoSubtitlePosition);
        }
        if (entity.videoSubtitleColor == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, entity.videoSubtitleColor);
        }
        if (entity.videoSubtitleSize == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, entity.videoSubtitleSize);
        }
        if (entity.mp4CachePath == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, entity.mp4CachePath);
        }
        if (entity.mp4ExportPath == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, entity.mp4ExportPath);
        }
        // frameRate and type are bound as integers with no null branch, so they always hold a
        // number. The read side takes both back with getInt.
        stmt.bindLong(31, entity.frameRate);
        stmt.bindLong(32, entity.type);
        if (entity.error == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, entity.error);
        }
        if (entity.bgmTemplate == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, entity.bgmTemplate);
        }
      }
    };
    // handle on this adapter binds the entity, runs the DELETE and returns the number of rows it
    // removed.
    this.__deletionAdapterOfDBWorkInfo = new EntityDeletionOrUpdateAdapter<DBWorkInfo>(__db) {
      @Override
      public String createQuery() {
        // Same matching condition as the update adapter's WHERE clause and the statement behind
        // deleteByWorkId, so all three target the same row for a given id.
        return "DELETE FROM `WorkInfo` WHERE `workID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBWorkInfo entity) {
        stmt.bindLong(1, entity.workID);
      }
    };
    this.__updateAdapterOfDBWorkInfo = new EntityDeletionOrUpdateAdapter<DBWorkInfo>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation stop this statement and undo its changes, instead
        // of replacing a row as the insert does. All 34 columns are overwritten, workID included.
        // A DBWorkInfo with only a few fields filled in therefore replaces stored values with
        // nulls or zeros in every field it leaves unset.
        return "UPDATE OR ABORT `WorkInfo` SET `workID` = ?,`timeStamp` = ?,`field` = ?,`keyField` = ?,`imagesUrl` = ?,`imageLocal` = ?,`videoLocal` = ?,`mp3Url` = ?,`srtUrl` = ?,`txt` = ?,`mainIdea` = ?,`title` = ?,`userId` = ?,`status` = ?,`imageSavePath` = ?,`ttsSavePath` = ?,`anchorId` = ?,`anchorName` = ?,`anchorSpeed` = ?,`anchorVolume` = ?,`bgmPath` = ?,`bgmVolume` = ?,`videoRatio` = ?,`resolution` = ?,`videoSubtitle` = ?,`videoSubtitlePosition` = ?,`videoSubtitleColor` = ?,`videoSubtitleSize` = ?,`mp4CachePath` = ?,`mp4ExportPath` = ?,`frameRate` = ?,`type` = ?,`error` = ?,`bgmTemplate` = ? WHERE `workID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBWorkInfo entity) {
        // Indices 1 to 34 mirror the insert binding exactly, so any change to one binding has to
        // be copied to the other. Only index 35 is extra.
        stmt.bindLong(1, entity.workID);
        stmt.bindLong(2, entity.timeStamp);
        if (entity.field == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.field);
        }
        if (entity.key == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.key);
        }
        if (entity.imagesUrl == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.imagesUrl);
        }
        if (entity.imageLocal == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.imageLocal);
        }
        if (entity.videoLocal == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.videoLocal);
        }
        if (entity.mp3Url == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.mp3Url);
        }
        if (entity.srtUrl == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.srtUrl);
        }
        if (entity.txt == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.txt);
        }
        if (entity.mainIdea == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, entity.mainIdea);
        }
        if (entity.title == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, entity.title);
        }
        if (entity.userId == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, entity.userId);
        }
        if (entity.status == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, entity.status);
        }
        if (entity.imageSavePath == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, entity.imageSavePath);
        }
        if (entity.ttsSavePath == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, entity.ttsSavePath);
        }
        if (entity.anchorId == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, entity.anchorId);
        }
        if (entity.anchorName == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, entity.anchorName);
        }
        if (entity.anchorSpeed == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, entity.anchorSpeed);
        }
        if (entity.anchorVolume == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, entity.anchorVolume);
        }
        if (entity.bgmPath == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, entity.bgmPath);
        }
        if (entity.bgmVolume == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, entity.bgmVolume);
        }
        // Same REAL binding as in the insert: no null branch, and the read side takes it back with
        // getFloat.
        stmt.bindDouble(23, entity.videoRatio);
        if (entity.resolution == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, entity.resolution);
        }
        if (entity.videoSubtitle == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, entity.videoSubtitle);
        }
        if (entity.videoSubtitlePosition == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, entity.videoSubtitlePosition);
        }
        if (entity.videoSubtitleColor == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, entity.videoSubtitleColor);
        }
        if (entity.videoSubtitleSize == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, entity.videoSubtitleSize);
        }
        if (entity.mp4CachePath == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, entity.mp4CachePath);
        }
        if (entity.mp4ExportPath == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, entity.mp4ExportPath);
        }
        // Both integer settings are written unconditionally here too, so an update always replaces
        // them even if the caller meant to change only text fields.
        stmt.bindLong(31, entity.frameRate);
        stmt.bindLong(32, entity.type);
        if (entity.error == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, entity.error);
        }
        if (entity.bgmTemplate == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, entity.bgmTemplate);
        }
        // Index 35 fills the WHERE clause with the same workID that index 1 writes. The matched
        // row keeps its id, so workID cannot be changed through update. An object whose id is not
        // stored matches nothing, and nothing is inserted.
        stmt.bindLong(35, entity.workID);
      }
    };
    // Plain delete by id, shared across calls of deleteByWorkId. Room reuses the compiled
    // statement when it is free and makes a fresh one when another caller still holds it.
    this.__dtdHandler = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from WorkInfo where workID = ?";
        return _query;
      }
    };
  }

  /**
   * Reports that this DAO needs no type converters. Every column is bound and read as a long,
   * double, string or null, so no custom conversion takes part.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public ListenableFuture<Long> insert(final DBWorkInfo work) {
    // The true flag makes GuavaRoom run the callable on Room's transaction executor rather than
    // the caller's thread. The future fails with whatever exception the callable throws.
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The explicit transaction wraps the single insert. setTransactionSuccessful is reached
        // only when insertAndReturnId returns normally, and endTransaction in finally then
        // commits, or rolls back if anything threw first.
        __db.beginTransaction();
        try {
          // Holds the rowid of the row just written. For a replace this is the id of the new row,
          // which equals workID when workID is an integer primary key and nonzero.
          final Long _result = __insertionAdapterOfDBWorkInfo.insertAndReturnId(work);
          __db.setTransactionSuccessful();
          // Returning after setTransactionSuccessful but before endTransaction is fine, because
          // the finally block still runs and commits before the future completes.
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public ListenableFuture<Integer> delete(final DBWorkInfo work) {
    // Same executor and failure handling as insert: the future completes with the count or fails
    // with the exception.
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // The total starts at 0 and receives the single count from handle. A workID that is not
          // stored gives 0 without an error, so callers must check the number to know whether
          // anything was removed.
          _total +=__deletionAdapterOfDBWorkInfo.handle(work);
          // Marks the transaction for commit only after the delete succeeded. If handle throws,
          // this line is skipped and endTransaction rolls back.
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public ListenableFuture<Integer> update(final DBWorkInfo work) {
    // Runs on the transaction executor, like insert and delete.
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // handle returns executeUpdateDelete's count for the one entity. A result of 0 means no
          // stored row had this workID, and nothing was written.
          _total +=__updateAdapterOfDBWorkInfo.handle(work);
          // Reached only if handle did not throw. When UPDATE OR ABORT hits a constraint, the
          // exception skips this line, endTransaction rolls back, and the future fails.
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public ListenableFuture<Integer> deleteByWorkId(final long workId) {
    // Same executor and future behaviour as the entity-based writes, but the caller needs only the
    // id and no DBWorkInfo.
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The shared statement is acquired and bound before the transaction starts. Binding reuses
        // index 1 each time, so a leftover value from a previous call is always overwritten.
        final SupportSQLiteStatement _stmt = __dtdHandler.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, workId);
        __db.beginTransaction();
        try {
          // Counts the rows removed. For example, deleteByWorkId(42) yields 0 when no row has id
          // 42, and observers of WorkInfo are told of the change only when the table was written.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // Release runs in finally after the transaction ends, so a failing delete still returns
          // the statement and later calls do not compile a new one each time.
          __dtdHandler.release(_stmt);
        }
      }
    });
  }

  /**
   * LiveData for the record with this workID. Its value is null when no such row exists and is
   * recomputed each time WorkInfo changes while the LiveData is observed, so a later insert of
   * that id turns a null value into the record.
   */
  @Override
  public LiveData<DBWorkInfo> getByWorkId(final long workId) {
    // The query object comes from Room's pool and is bound once here. Every rerun of the callable
    // reads the same binding, so the id of a returned LiveData can never change; a different id
    // needs a new call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select  * from WorkInfo where workID = ?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, workId);
    // createLiveData watches only the WorkInfo table. false means the query runs without a
    // wrapping transaction. The callable runs on Room's query executor, not on the thread that
    // called getByWorkId.
    return __db.getInvalidationTracker().createLiveData(new String[]{"WorkInfo"}, false, new Callable<DBWorkInfo>() {
      @Override
      public DBWorkInfo call() throws Exception {
        // maybeCopy false keeps the cursor as SQLite returns it, and the null cancellation signal
        // means a running query cannot be interrupted.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, not per row.
          // getColumnIndexOrThrow throws if a column is absent, so a table lacking any listed
          // column makes the query fail instead of leaving fields at defaults.
          final int _cursorIndexOfWorkID = CursorUtil.getColumnIndexOrThrow(_cursor, "workID");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfField = CursorUtil.getColumnIndexOrThrow(_cursor, "field");
          // Column keyField feeds the Java field key, matching the name pairing used on the write
          // side.
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "keyField");
          final int _cursorIndexOfImagesUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imagesUrl");
          final int _cursorIndexOfImageLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "imageLocal");
          final int _cursorIndexOfVideoLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "videoLocal");
          final int _cursorIndexOfMp3Url = CursorUtil.getColumnIndexOrThrow(_cursor, "mp3Url");
          final int _cursorIndexOfSrtUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "srtUrl");
          final int _cursorIndexOfTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "txt");
          final int _cursorIndexOfMainIdea = CursorUtil.getColumnIndexOrThrow(_cursor, "mainIdea");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfImageSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSavePath");
          final int _cursorIndexOfTtsSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "ttsSavePath");
          final int _cursorIndexOfAnchorId = CursorUtil.getColumnIndexOrThrow(_cursor, "anchorId");
          final int _cursorIndexOfAnchorName = CursorUtil.getColumnIndexOrThrow(_cursor, "anchorName");
          final int _cursorIndexOfAnchorSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "anchorSpeed");
          final int _cursorIndexOfAnchorVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "anchorVolume");
          final int _cursorIndexOfBgmPath = CursorUtil.getColumnIndexOrThrow(_cursor, "bgmPath");
          final int _cursorIndexOfBgmVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "bgmVolume");
          final int _cursorIndexOfVideoRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "videoRatio");
          final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
          final int _cursorIndexOfVideoSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSubtitle");
          final int _cursorIndexOfVideoSubtitlePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSubtitlePosition");
          final int _cursorIndexOfVideoSubtitleColor = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSubtitleColor");
          final int _cursorIndexOfVideoSubtitleSize = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSubtitleSize");
          final int _cursorIndexOfMp4CachePath = CursorUtil.getColumnIndexOrThrow(_cursor, "mp4CachePath");
          final int _cursorIndexOfMp4ExportPath = CursorUtil.getColumnIndexOrThrow(_cursor, "mp4ExportPath");
          final int _cursorIndexOfFrameRate = CursorUtil.getColumnIndexOrThrow(_cursor, "frameRate");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "error");
          final int _cursorIndexOfBgmTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "bgmTemplate");
          final DBWorkInfo _result;
          // Only the first row is read. With no match the result stays null, and LiveData passes
          // that null on to observers unchanged.
          if (_cursor.moveToFirst()) {
            _result = new DBWorkInfo();
            // workID, frameRate and type come back through getInt. timeStamp uses getLong so its
            // full 64-bit range survives the round trip.
            _result.workID = _cursor.getInt(_cursorIndexOfWorkID);
            _result.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            // A SQL NULL becomes a Java null. Checking isNull first keeps a NULL cell from being
            // read through getString.
            if (_cursor.isNull(_cursorIndexOfField)) {
              _result.field = null;
            } else {
              _result.field = _cursor.getString(_cursorIndexOfField);
            }
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _result.key = null;
            } else {
              _result.key = _cursor.getString(_cursorIndexOfKey);
            }
            if (_cursor.isNull(_cursorIndexOfImagesUrl)) {
              _result.imagesUrl = null;
            } else {
              _result.imagesUrl = _cursor.getString(_cursorIndexOfImagesUrl);
            }
            if (_cursor.isNull(_cursorIndexOfImageLocal)) {
              _result.imageLocal = null;
            } else {
              _result.imageLocal = _cursor.getString(_cursorIndexOfImageLocal);
            }
            if (_cursor.isNull(_cursorIndexOfVideoLocal)) {
              _result.videoLocal = null;
            } else {
              _result.videoLocal = _cursor.getString(_cursorIndexOfVideoLocal);
            }
            if (_cursor.isNull(_cursorIndexOfMp3Url)) {
              _result.mp3Url = null;
            } else {
              _result.mp3Url = _cursor.getString(_cursorIndexOfMp3Url);
            }
            if (_cursor.isNull(_cursorIndexOfSrtUrl)) {
              _result.srtUrl = null;
            } else {
              _result.srtUrl = _cursor.getString(_cursorIndexOfSrtUrl);
            }
            if (_cursor.isNull(_cursorIndexOfTxt)) {
              _result.txt = null;
            } else {
              _result.txt = _cursor.getString(_cursorIndexOfTxt);
            }
            if (_cursor.isNull(_cursorIndexOfMainIdea)) {
              _result.mainIdea = null;
            } else {
              _result.mainIdea = _cursor.getString(_cursorIndexOfMainIdea);
            }
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _result.title = null;
            } else {
              _result.title = _cursor.getString(_cursorIndexOfTitle);
            }
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _result.userId = null;
            } else {
              _result.userId = _cursor.getString(_cursorIndexOfUserId);
            }
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _result.status = null;
            } else {
              _result.status = _cursor.getString(_cursorIndexOfStatus);
            }
            if (_cursor.isNull(_cursorIndexOfImageSavePath)) {
              _result.imageSavePath = null;
            } else {
              _result.imageSavePath = _cursor.getString(_cursorIndexOfImageSavePath);
            }
            if (_cursor.isNull(_cursorIndexOfTtsSavePath)) {
              _result.ttsSavePath = null;
            } else {
              _result.ttsSavePath = _cursor.getString(_cursorIndexOfTtsSavePath);
            }
            if (_cursor.isNull(_cursorIndexOfAnchorId)) {
              _result.anchorId = null;
            } else {
              _result.anchorId = _cursor.getString(_cursorIndexOfAnchorId);
            }
            if (_cursor.isNull(_cursorIndexOfAnchorName)) {
              _result.anchorName = null;
            } else {
              _result.anchorName = _cursor.getString(_cursorIndexOfAnchorName);
            }
            if (_cursor.isNull(_cursorIndexOfAnchorSpeed)) {
              _result.anchorSpeed = null;
            } else {
              _result.anchorSpeed = _cursor.getString(_cursorIndexOfAnchorSpeed);
            }
            if (_cursor.isNull(_cursorIndexOfAnchorVolume)) {
              _result.anchorVolume = null;
            } else {
              _result.anchorVolume = _cursor.getString(_cursorIndexOfAnchorVolume);
            }
            if (_cursor.isNull(_cursorIndexOfBgmPath)) {
              _result.bgmPath = null;
            } else {
              _result.bgmPath = _cursor.getString(_cursorIndexOfBgmPath);
            }
            if (_cursor.isNull(_cursorIndexOfBgmVolume)) {
              _result.bgmVolume = null;
            } else {
              _result.bgmVolume = _cursor.getString(_cursorIndexOfBgmVolume);
            }
            // Read without a null check, matching the write side, which never binds NULL for this
            // column. The value comes back at float precision.
            _result.videoRatio = _cursor.getFloat(_cursorIndexOfVideoRatio);
            if (_cursor.isNull(_cursorIndexOfResolution)) {
              _result.resolution = null;
            } else {
              _result.resolution = _cursor.getString(_cursorIndexOfResolution);
            }
            if (_cursor.isNull(_cursorIndexOfVideoSubtitle)) {
              _result.videoSubtitle = null;
            } else {
              _result.videoSubtitle = _cursor.getString(_cursorIndexOfVideoSubtitle);
            }
            if (_cursor.isNull(_cursorIndexOfVideoSubtitlePosition)) {
              _result.videoSubtitlePosition = null;
            } else {
              _result.videoSubtitlePosition = _cursor.getString(_cursorIndexOfVideoSubtitlePosition);
            }
            if (_cursor.isNull(_cursorIndexOfVideoSubtitleColor)) {
              _result.videoSubtitleColor = null;
            } else {
              _result.videoSubtitleColor = _cursor.getString(_cursorIndexOfVideoSubtitleColor);
            }
            if (_cursor.isNull(_cursorIndexOfVideoSubtitleSize)) {
              _result.videoSubtitleSize = null;
            } else {
              _result.videoSubtitleSize = _cursor.getString(_cursorIndexOfVideoSubtitleSize);
            }
            if (_cursor.isNull(_cursorIndexOfMp4CachePath)) {
              _result.mp4CachePath = null;
            } else {
              _result.mp4CachePath = _cursor.getString(_cursorIndexOfMp4CachePath);
            }
            if (_cursor.isNull(_cursorIndexOfMp4ExportPath)) {
              _result.mp4ExportPath = null;
            } else {
              _result.mp4ExportPath = _cursor.getString(_cursorIndexOfMp4ExportPath);
            }
            // Integer columns written by bindLong are read back as int here.
            _result.frameRate = _cursor.getInt(_cursorIndexOfFrameRate);
            _result.type = _cursor.getInt(_cursorIndexOfType);
            if (_cursor.isNull(_cursorIndexOfError)) {
              _result.error = null;
            } else {
              _result.error = _cursor.getString(_cursorIndexOfError);
            }
            if (_cursor.isNull(_cursorIndexOfBgmTemplate)) {
              _result.bgmTemplate = null;
            } else {
              _result.bgmTemplate = _cursor.getString(_cursorIndexOfBgmTemplate);
            }
          } else {
            // No matching row: the LiveData value becomes null rather than an empty DBWorkInfo, so
            // observers must test for null.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every run, whether mapping succeeds or throws, so repeated
          // invalidations do not leave cursors open.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when the callable itself is garbage-collected. The
        // LiveData may run the callable again at any moment while it is reachable, and releasing
        // earlier would let Room hand the same query object to another caller and rebind it.
        _statement.release();
      }
    });
  }

  /**
   * LiveData of at most count records, newest timeStamp first. With timestamps 100, 300 and 200
   * stored and a count of 2, the list holds the 300 record and then the 200 one. Rows with equal
   * timestamps come in no guaranteed order.
   */
  @Override
  public LiveData<List<DBWorkInfo>> getLatest(final long count) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select  * from WorkInfo order by timeStamp desc limit ?", 1);
    int _argIndex = 1;
    // count goes into LIMIT as a long. A count of 0 yields an empty list, and SQLite treats a
    // negative LIMIT as no limit at all, returning every row.
    _statement.bindLong(_argIndex, count);
    // Watches the same single table as getByWorkId, so any write to WorkInfo, even to a row
    // outside the newest ones, triggers a fresh query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"WorkInfo"}, false, new Callable<List<DBWorkInfo>>() {
      @Override
      public List<DBWorkInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWorkID = CursorUtil.getColumnIndexOrThrow(_cursor, "workID");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfField = CursorUtil.getColumnIndexOrThrow(_cursor, "field");
          // Same column-to-field pairing as in getByWorkId: keyField fills key.
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "keyField");
          final int _cursorIndexOfImagesUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imagesUrl");
          final int _cursorIndexOfImageLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "imageLocal");
          final int _cursorIndexOfVideoLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "videoLocal");
          final int _cursorIndexOfMp3Url = CursorUtil.getColumnIndexOrThrow(_cursor, "mp3Url");
          final int _cursorIndexOfSrtUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "srtUrl");
          final int _cursorIndexOfTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "txt");
          final int _cursorIndexOfMainIdea = CursorUtil.getColumnIndexOrThrow(_cursor, "mainIdea");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfImageSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSavePath");
          final int _cursorIndexOfTtsSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "ttsSavePath");
          final int _cursorIndexOfAnchorId = CursorUtil.getColumnIndexOrThrow(_cursor, "anchorId");
          final int _cursorIndexOfAnchorName = CursorUtil.getColumnIndexOrThrow(_cursor, "anchorName");
          final int _cursorIndexOfAnchorSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "anchorSpeed");
          final int _cursorIndexOfAnchorVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "anchorVolume");
          final int _cursorIndexOfBgmPath = CursorUtil.getColumnIndexOrThrow(_cursor, "bgmPath");
          final int _cursorIndexOfBgmVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "bgmVolume");
          final int _cursorIndexOfVideoRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "videoRatio");
          final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
          final int _cursorIndexOfVideoSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSubtitle");
          final int _cursorIndexOfVideoSubtitlePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSubtitlePosition");
          final int _cursorIndexOfVideoSubtitleColor = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSubtitleColor");
          final int _cursorIndexOfVideoSubtitleSize = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSubtitleSize");
          final int _cursorIndexOfMp4CachePath = CursorUtil.getColumnIndexOrThrow(_cursor, "mp4CachePath");
          final int _cursorIndexOfMp4ExportPath = CursorUtil.getColumnIndexOrThrow(_cursor, "mp4ExportPath");
          final int _cursorIndexOfFrameRate = CursorUtil.getColumnIndexOrThrow(_cursor, "frameRate");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "error");
          final int _cursorIndexOfBgmTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "bgmTemplate");
          // The list is sized from the cursor's row count so it never grows while rows are added.
          // An empty table yields an empty list, never null.
          final List<DBWorkInfo> _result = new ArrayList<DBWorkInfo>(_cursor.getCount());
          // A fresh cursor sits before the first row, so moveToNext visits every row exactly once,
          // the first included.
          while (_cursor.moveToNext()) {
            final DBWorkInfo _item;
            // A new DBWorkInfo per row means list entries share no object, and a caller changing
            // one entry does not affect the others.
            _item = new DBWorkInfo();
            _item.workID = _cursor.getInt(_cursorIndexOfWorkID);
            _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            if (_cursor.isNull(_cursorIndexOfField)) {
              _item.field = null;
            } else {
              _item.field = _cursor.getString(_cursorIndexOfField);
            }
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _item.key = null;
            } else {
              _item.key = _cursor.getString(_cursorIndexOfKey);
            }
            if (_cursor.isNull(_cursorIndexOfImagesUrl)) {
              _item.imagesUrl = null;
            } else {
              _item.imagesUrl = _cursor.getString(_cursorIndexOfImagesUrl);
            }
            if (_cursor.isNull(_cursorIndexOfImageLocal)) {
              _item.imageLocal = null;
            } else {
              _item.imageLocal = _cursor.getString(_cursorIndexOfImageLocal);
            }
            if (_cursor.isNull(_cursorIndexOfVideoLocal)) {
              _item.videoLocal = null;
            } else {
              _item.videoLocal = _cursor.getString(_cursorIndexOfVideoLocal);
            }
            if (_cursor.isNull(_cursorIndexOfMp3Url)) {
              _item.mp3Url = null;
            } else {
              _item.mp3Url = _cursor.getString(_cursorIndexOfMp3Url);
            }
            if (_cursor.isNull(_cursorIndexOfSrtUrl)) {
              _item.srtUrl = null;
            } else {
              _item.srtUrl = _cursor.getString(_cursorIndexOfSrtUrl);
            }
            if (_cursor.isNull(_cursorIndexOfTxt)) {
              _item.txt = null;
            } else {
              _item.txt = _cursor.getString(_cursorIndexOfTxt);
            }
            if (_cursor.isNull(_cursorIndexOfMainIdea)) {
              _item.mainIdea = null;
            } else {
              _item.mainIdea = _cursor.getString(_cursorIndexOfMainIdea);
            }
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _item.title = null;
            } else {
              _item.title = _cursor.getString(_cursorIndexOfTitle);
            }
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _item.userId = null;
            } else {
              _item.userId = _cursor.getString(_cursorIndexOfUserId);
            }
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _item.status = null;
            } else {
              _item.status = _cursor.getString(_cursorIndexOfStatus);
            }
            if (_cursor.isNull(_cursorIndexOfImageSavePath)) {
              _item.imageSavePath = null;
            } else {
              _item.imageSavePath = _cursor.getString(_cursorIndexOfImageSavePath);
            }
            if (_cursor.isNull(_cursorIndexOfTtsSavePath)) {
              _item.ttsSavePath = null;
            } else {
              _item.ttsSavePath = _cursor.getString(_cursorIndexOfTtsSavePath);
            }
            if (_cursor.isNull(_cursorIndexOfAnchorId)) {
              _item.anchorId = null;
            } else {
              _item.anchorId = _cursor.getString(_cursorIndexOfAnchorId);
            }
            if (_cursor.isNull(_cursorIndexOfAnchorName)) {
              _item.anchorName = null;
            } else {
              _item.anchorName = _cursor.getString(_cursorIndexOfAnchorName);
            }
            if (_cursor.isNull(_cursorIndexOfAnchorSpeed)) {
              _item.anchorSpeed = null;
            } else {
              _item.anchorSpeed = _cursor.getString(_cursorIndexOfAnchorSpeed);
            }
            if (_cursor.isNull(_cursorIndexOfAnchorVolume)) {
              _item.anchorVolume = null;
            } else {
              _item.anchorVolume = _cursor.getString(_cursorIndexOfAnchorVolume);
            }
            if (_cursor.isNull(_cursorIndexOfBgmPath)) {
              _item.bgmPath = null;
            } else {
              _item.bgmPath = _cursor.getString(_cursorIndexOfBgmPath);
            }
            if (_cursor.isNull(_cursorIndexOfBgmVolume)) {
              _item.bgmVolume = null;
            } else {
              _item.bgmVolume = _cursor.getString(_cursorIndexOfBgmVolume);
            }
            // Same float read as the single-record path.
            _item.videoRatio = _cursor.getFloat(_cursorIndexOfVideoRatio);
            if (_cursor.isNull(_cursorIndexOfResolution)) {
              _item.resolution = null;
            } else {
              _item.resolution = _cursor.getString(_cursorIndexOfResolution);
            }
            if (_cursor.isNull(_cursorIndexOfVideoSubtitle)) {
              _item.videoSubtitle = null;
            } else {
              _item.videoSubtitle = _cursor.getString(_cursorIndexOfVideoSubtitle);
            }
            if (_cursor.isNull(_cursorIndexOfVideoSubtitlePosition)) {
              _item.videoSubtitlePosition = null;
            } else {
              _item.videoSubtitlePosition = _cursor.getString(_cursorIndexOfVideoSubtitlePosition);
            }
            if (_cursor.isNull(_cursorIndexOfVideoSubtitleColor)) {
              _item.videoSubtitleColor = null;
            } else {
              _item.videoSubtitleColor = _cursor.getString(_cursorIndexOfVideoSubtitleColor);
            }
            if (_cursor.isNull(_cursorIndexOfVideoSubtitleSize)) {
              _item.videoSubtitleSize = null;
            } else {
              _item.videoSubtitleSize = _cursor.getString(_cursorIndexOfVideoSubtitleSize);
            }
            if (_cursor.isNull(_cursorIndexOfMp4CachePath)) {
              _item.mp4CachePath = null;
            } else {
              _item.mp4CachePath = _cursor.getString(_cursorIndexOfMp4CachePath);
            }
            if (_cursor.isNull(_cursorIndexOfMp4ExportPath)) {
              _item.mp4ExportPath = null;
            } else {
              _item.mp4ExportPath = _cursor.getString(_cursorIndexOfMp4ExportPath);
            }
            _item.frameRate = _cursor.getInt(_cursorIndexOfFrameRate);
            _item.type = _cursor.getInt(_cursorIndexOfType);
            if (_cursor.isNull(_cursorIndexOfError)) {
              _item.error = null;
            } else {
              _item.error = _cursor.getString(_cursorIndexOfError);
            }
            if (_cursor.isNull(_cursorIndexOfBgmTemplate)) {
              _item.bgmTemplate = null;
            } else {
              _item.bgmTemplate = _cursor.getString(_cursorIndexOfBgmTemplate);
            }
            // Rows are appended in cursor order, which keeps the newest-first ordering of the SQL.
            _result.add(_item);
          }
          // Each run builds a new list. Observers receive a different list object after every
          // change to WorkInfo, not an updated copy of the old one.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Same rule as in getByWorkId: the bound query must live as long as this callable can
        // still be run.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<DBWorkInfo>> getPageByOffset(long count, long offset) {
    // The count comes first, as in WorkInfoDao, and is bound as the limit at index 1; the offset
    // is bound at index 2. For example, count 10 and offset 20 return rows 21 to 30 in
    // newest-first order.
    final String _sql = "select  * from WorkInfo order by timeStamp desc limit ? offset ?";
    // The query is taken from the pool with room for two arguments, which must equal the number of
    // placeholders in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, count);
    _argIndex = 2;
    // An offset at or beyond the number of stored rows gives an empty list rather than an error.
    _statement.bindLong(_argIndex, offset);
    // Both bound values are fixed for the life of this LiveData. Moving to the next page needs a
    // new call with a new offset, and each page keeps updating on its own.
    return __db.getInvalidationTracker().createLiveData(new String[]{"WorkInfo"}, false, new Callable<List<DBWorkInfo>>() {
      @Override
      public List<DBWorkInfo> call() throws Exception {
        // Same cursor handling as the other reads. Because the query runs again on every change,
        // an insert of a newer record shifts every row down by one within the page.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWorkID = CursorUtil.getColumnIndexOrThrow(_cursor, "workID");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfField = CursorUtil.getColumnIndexOrThrow(_cursor, "field");
          // keyField again fills key. Every read method has to keep this pairing, or the field
          // comes back null while the column holds a value.
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "keyField");
          final int _cursorIndexOfImagesUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imagesUrl");
          final int _cursorIndexOfImageLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "imageLocal");
          final int _cursorIndexOfVideoLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "videoLocal");
          final int _cursorIndexOfMp3Url = CursorUtil.getColumnIndexOrThrow(_cursor, "mp3Url");
          final int _cursorIndexOfSrtUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "srtUrl");
          final int _cursorIndexOfTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "txt");
          final int _cursorIndexOfMainIdea = CursorUtil.getColumnIndexOrThrow(_cursor, "mainIdea");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfImageSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSavePath");
          final int _cursorIndexOfTtsSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "ttsSavePath");
          final int _cursorIndexOfAnchorId = CursorUtil.getColumnIndexOrThrow(_cursor, "anchorId");
          final int _cursorIndexOfAnchorName = CursorUtil.getColumnIndexOrThrow(_cursor, "anchorName");
          final int _cursorIndexOfAnchorSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "anchorSpeed");
          final int _cursorIndexOfAnchorVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "anchorVolume");
          final int _cursorIndexOfBgmPath = CursorUtil.getColumnIndexOrThrow(_cursor, "bgmPath");
          final int _cursorIndexOfBgmVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "bgmVolume");
          final int _cursorIndexOfVideoRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "videoRatio");
          final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
          final int _cursorIndexOfVideoSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSubtitle");
          final int _cursorIndexOfVideoSubtitlePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSubtitlePosition");
          final int _cursorIndexOfVideoSubtitleColor = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSubtitleColor");
          final int _cursorIndexOfVideoSubtitleSize = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSubtitleSize");
          final int _cursorIndexOfMp4CachePath = CursorUtil.getColumnIndexOrThrow(_cursor, "mp4CachePath");
          final int _cursorIndexOfMp4ExportPath = CursorUtil.getColumnIndexOrThrow(_cursor, "mp4ExportPath");
          final int _cursorIndexOfFrameRate = CursorUtil.getColumnIndexOrThrow(_cursor, "frameRate");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "error");
          final int _cursorIndexOfBgmTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "bgmTemplate");
          // Pre-sized list, as in getLatest. It has at most count entries.
          final List<DBWorkInfo> _result = new ArrayList<DBWorkInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DBWorkInfo _item;
            _item = new DBWorkInfo();
            // The id comes back through getInt, the same as in every other read method.
            _item.workID = _cursor.getInt(_cursorIndexOfWorkID);
            _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            if (_cursor.isNull(_cursorIndexOfField)) {
              _item.field = null;
            } else {
              _item.field = _cursor.getString(_cursorIndexOfField);
            }
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _item.key = null;
            } else {
              _item.key = _cursor.getString(_cursorIndexOfKey);
            }
            if (_cursor.isNull(_cursorIndexOfImagesUrl)) {
              _item.imagesUrl = null;
            } else {
              _item.imagesUrl = _cursor.getString(_cursorIndexOfImagesUrl);
            }
            if (_cursor.isNull(_cursorIndexOfImageLocal)) {
              _item.imageLocal = null;
            } else {
              _item.imageLocal = _cursor.getString(_cursorIndexOfImageLocal);
            }
            if (_cursor.isNull(_cursorIndexOfVideoLocal)) {
              _item.videoLocal = null;
            } else {
              _item.videoLocal = _cursor.getString(_cursorIndexOfVideoLocal);
            }
            if (_cursor.isNull(_cursorIndexOfMp3Url)) {
              _item.mp3Url = null;
            } else {
              _item.mp3Url = _cursor.getString(_cursorIndexOfMp3Url);
            }
            if (_cursor.isNull(_cursorIndexOfSrtUrl)) {
              _item.srtUrl = null;
            } else {
              _item.srtUrl = _cursor.getString(_cursorIndexOfSrtUrl);
            }
            if (_cursor.isNull(_cursorIndexOfTxt)) {
              _item.txt = null;
            } else {
              _item.txt = _cursor.getString(_cursorIndexOfTxt);
            }
            if (_cursor.isNull(_cursorIndexOfMainIdea)) {
              _item.mainIdea = null;
            } else {
              _item.mainIdea = _cursor.getString(_cursorIndexOfMainIdea);
            }
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _item.title = null;
            } else {
              _item.title = _cursor.getString(_cursorIndexOfTitle);
            }
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _item.userId = null;
            } else {
              _item.userId = _cursor.getString(_cursorIndexOfUserId);
            }
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _item.status = null;
            } else {
              _item.status = _cursor.getString(_cursorIndexOfStatus);
            }
            if (_cursor.isNull(_cursorIndexOfImageSavePath)) {
              _item.imageSavePath = null;
            } else {
              _item.imageSavePath = _cursor.getString(_cursorIndexOfImageSavePath);
            }
            if (_cursor.isNull(_cursorIndexOfTtsSavePath)) {
              _item.ttsSavePath = null;
            } else {
              _item.ttsSavePath = _cursor.getString(_cursorIndexOfTtsSavePath);
            }
            if (_cursor.isNull(_cursorIndexOfAnchorId)) {
              _item.anchorId = null;
            } else {
              _item.anchorId = _cursor.getString(_cursorIndexOfAnchorId);
            }
            if (_cursor.isNull(_cursorIndexOfAnchorName)) {
              _item.anchorName = null;
            } else {
              _item.anchorName = _cursor.getString(_cursorIndexOfAnchorName);
            }
            if (_cursor.isNull(_cursorIndexOfAnchorSpeed)) {
              _item.anchorSpeed = null;
            } else {
              _item.anchorSpeed = _cursor.getString(_cursorIndexOfAnchorSpeed);
            }
            if (_cursor.isNull(_cursorIndexOfAnchorVolume)) {
              _item.anchorVolume = null;
            } else {
              _item.anchorVolume = _cursor.getString(_cursorIndexOfAnchorVolume);
            }
            if (_cursor.isNull(_cursorIndexOfBgmPath)) {
              _item.bgmPath = null;
            } else {
              _item.bgmPath = _cursor.getString(_cursorIndexOfBgmPath);
            }
            if (_cursor.isNull(_cursorIndexOfBgmVolume)) {
              _item.bgmVolume = null;
            } else {
              _item.bgmVolume = _cursor.getString(_cursorIndexOfBgmVolume);
            }
            // REAL column read at float precision, with no null branch.
            _item.videoRatio = _cursor.getFloat(_cursorIndexOfVideoRatio);
            if (_cursor.isNull(_cursorIndexOfResolution)) {
              _item.resolution = null;
            } else {
              _item.resolution = _cursor.getString(_cursorIndexOfResolution);
            }
            if (_cursor.isNull(_cursorIndexOfVideoSubtitle)) {
              _item.videoSubtitle = null;
            } else {
              _item.videoSubtitle = _cursor.getString(_cursorIndexOfVideoSubtitle);
            }
            if (_cursor.isNull(_cursorIndexOfVideoSubtitlePosition)) {
              _item.videoSubtitlePosition = null;
            } else {
              _item.videoSubtitlePosition = _cursor.getString(_cursorIndexOfVideoSubtitlePosition);
            }
            if (_cursor.isNull(_cursorIndexOfVideoSubtitleColor)) {
              _item.videoSubtitleColor = null;
            } else {
              _item.videoSubtitleColor = _cursor.getString(_cursorIndexOfVideoSubtitleColor);
            }
            if (_cursor.isNull(_cursorIndexOfVideoSubtitleSize)) {
              _item.videoSubtitleSize = null;
            } else {
              _item.videoSubtitleSize = _cursor.getString(_cursorIndexOfVideoSubtitleSize);
            }
            if (_cursor.isNull(_cursorIndexOfMp4CachePath)) {
              _item.mp4CachePath = null;
            } else {
              _item.mp4CachePath = _cursor.getString(_cursorIndexOfMp4CachePath);
            }
            if (_cursor.isNull(_cursorIndexOfMp4ExportPath)) {
              _item.mp4ExportPath = null;
            } else {
              _item.mp4ExportPath = _cursor.getString(_cursorIndexOfMp4ExportPath);
            }
            _item.frameRate = _cursor.getInt(_cursorIndexOfFrameRate);
            _item.type = _cursor.getInt(_cursorIndexOfType);
            if (_cursor.isNull(_cursorIndexOfError)) {
              _item.error = null;
            } else {
              _item.error = _cursor.getString(_cursorIndexOfError);
            }
            if (_cursor.isNull(_cursorIndexOfBgmTemplate)) {
              _item.bgmTemplate = null;
            } else {
              _item.bgmTemplate = _cursor.getString(_cursorIndexOfBgmTemplate);
            }
            // Order of appends follows the cursor, so the page stays newest first.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing here frees the cursor before the next invalidation can run the query again.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable becomes unreachable, because both bound values must
        // survive every rerun.
        _statement.release();
      }
    });
  }

  /**
   * Returns the same kind of page as getPageByOffset, but uses SQLite's comma form LIMIT a, b, in
   * which the first value is the offset and the second the row count. start is the number of
   * newest rows skipped and queryQuantity the page size, so start 20 with queryQuantity 10 gives
   * rows 21 to 30, newest first.
   */
  @Override
  public LiveData<List<DBWorkInfo>> getPage(long start, long queryQuantity) {
    final String _sql = "select  * from WorkInfo order by timeStamp desc limit ?, ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // start goes to index 1 because the comma form puts the offset first. Swapping these two binds
    // would swap the meaning of page size and skip count.
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    // queryQuantity fills the row-count slot. A negative value removes the upper bound, as in
    // getLatest.
    _statement.bindLong(_argIndex, queryQuantity);
    // Watches WorkInfo like the other reads, so the page is rebuilt after every write to the
    // table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"WorkInfo"}, false, new Callable<List<DBWorkInfo>>() {
      @Override
      public List<DBWorkInfo> call() throws Exception {
        // Runs on Room's query executor each time the table changes, never on the calling thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWorkID = CursorUtil.getColumnIndexOrThrow(_cursor, "workID");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfField = CursorUtil.getColumnIndexOrThrow(_cursor, "field");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "keyField");
          final int _cursorIndexOfImagesUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imagesUrl");
          final int _cursorIndexOfImageLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "imageLocal");
          final int _cursorIndexOfVideoLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "videoLocal");
          final int _cursorIndexOfMp3Url = CursorUtil.getColumnIndexOrThrow(_cursor, "mp3Url");
          final int _cursorIndexOfSrtUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "srtUrl");
          final int _cursorIndexOfTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "txt");
          final int _cursorIndexOfMainIdea = CursorUtil.getColumnIndexOrThrow(_cursor, "mainIdea");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfImageSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSavePath");
          final int _cursorIndexOfTtsSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "ttsSavePath");
          final int _cursorIndexOfAnchorId = CursorUtil.getColumnIndexOrThrow(_cursor, "anchorId");
          final int _cursorIndexOfAnchorName = CursorUtil.getColumnIndexOrThrow(_cursor, "anchorName");
          final int _cursorIndexOfAnchorSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "anchorSpeed");
          final int _cursorIndexOfAnchorVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "anchorVolume");
          final int _cursorIndexOfBgmPath = CursorUtil.getColumnIndexOrThrow(_cursor, "bgmPath");
          final int _cursorIndexOfBgmVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "bgmVolume");
          final int _cursorIndexOfVideoRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "videoRatio");
          final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
          final int _cursorIndexOfVideoSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSubtitle");
          final int _cursorIndexOfVideoSubtitlePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSubtitlePosition");
          final int _cursorIndexOfVideoSubtitleColor = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSubtitleColor");
          final int _cursorIndexOfVideoSubtitleSize = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSubtitleSize");
          final int _cursorIndexOfMp4CachePath = CursorUtil.getColumnIndexOrThrow(_cursor, "mp4CachePath");
          final int _cursorIndexOfMp4ExportPath = CursorUtil.getColumnIndexOrThrow(_cursor, "mp4ExportPath");
          final int _cursorIndexOfFrameRate = CursorUtil.getColumnIndexOrThrow(_cursor, "frameRate");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "error");
          final int _cursorIndexOfBgmTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "bgmTemplate");
          // Sized to the page's actual row count, which can be less than queryQuantity on the last
          // page.
          final List<DBWorkInfo> _result = new ArrayList<DBWorkInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DBWorkInfo _item;
            _item = new DBWorkInfo();
            _item.workID = _cursor.getInt(_cursorIndexOfWorkID);
            // timeStamp is read as a long, the same column that orders the page.
            _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            if (_cursor.isNull(_cursorIndexOfField)) {
              _item.field = null;
            } else {
              _item.field = _cursor.getString(_cursorIndexOfField);
            }
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _item.key = null;
            } else {
              _item.key = _cursor.getString(_cursorIndexOfKey);
            }
            if (_cursor.isNull(_cursorIndexOfImagesUrl)) {
              _item.imagesUrl = null;
            } else {
              _item.imagesUrl = _cursor.getString(_cursorIndexOfImagesUrl);
            }
            if (_cursor.isNull(_cursorIndexOfImageLocal)) {
              _item.imageLocal = null;
            } else {
              _item.imageLocal = _cursor.getString(_cursorIndexOfImageLocal);
            }
            if (_cursor.isNull(_cursorIndexOfVideoLocal)) {
              _item.videoLocal = null;
            } else {
              _item.videoLocal = _cursor.getString(_cursorIndexOfVideoLocal);
            }
            if (_cursor.isNull(_cursorIndexOfMp3Url)) {
              _item.mp3Url = null;
            } else {
              _item.mp3Url = _cursor.getString(_cursorIndexOfMp3Url);
            }
            if (_cursor.isNull(_cursorIndexOfSrtUrl)) {
              _item.srtUrl = null;
            } else {
              _item.srtUrl = _cursor.getString(_cursorIndexOfSrtUrl);
            }
            if (_cursor.isNull(_cursorIndexOfTxt)) {
              _item.txt = null;
            } else {
              _item.txt = _cursor.getString(_cursorIndexOfTxt);
            }
            if (_cursor.isNull(_cursorIndexOfMainIdea)) {
              _item.mainIdea = null;
            } else {
              _item.mainIdea = _cursor.getString(_cursorIndexOfMainIdea);
            }
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _item.title = null;
            } else {
              _item.title = _cursor.getString(_cursorIndexOfTitle);
            }
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _item.userId = null;
            } else {
              _item.userId = _cursor.getString(_cursorIndexOfUserId);
            }
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _item.status = null;
            } else {
              _item.status = _cursor.getString(_cursorIndexOfStatus);
            }
            if (_cursor.isNull(_cursorIndexOfImageSavePath)) {
              _item.imageSavePath = null;
            } else {
              _item.imageSavePath = _cursor.getString(_cursorIndexOfImageSavePath);
            }
            if (_cursor.isNull(_cursorIndexOfTtsSavePath)) {
              _item.ttsSavePath = null;
            } else {
              _item.ttsSavePath = _cursor.getString(_cursorIndexOfTtsSavePath);
            }
            if (_cursor.isNull(_cursorIndexOfAnchorId)) {
              _item.anchorId = null;
            } else {
              _item.anchorId = _cursor.getString(_cursorIndexOfAnchorId);
            }
            if (_cursor.isNull(_cursorIndexOfAnchorName)) {
              _item.anchorName = null;
            } else {
              _item.anchorName = _cursor.getString(_cursorIndexOfAnchorName);
            }
            if (_cursor.isNull(_cursorIndexOfAnchorSpeed)) {
              _item.anchorSpeed = null;
            } else {
              _item.anchorSpeed = _cursor.getString(_cursorIndexOfAnchorSpeed);
            }
            if (_cursor.isNull(_cursorIndexOfAnchorVolume)) {
              _item.anchorVolume = null;
            } else {
              _item.anchorVolume = _cursor.getString(_cursorIndexOfAnchorVolume);
            }
            if (_cursor.isNull(_cursorIndexOfBgmPath)) {
              _item.bgmPath = null;
            } else {
              _item.bgmPath = _cursor.getString(_cursorIndexOfBgmPath);
            }
            if (_cursor.isNull(_cursorIndexOfBgmVolume)) {
              _item.bgmVolume = null;
            } else {
              _item.bgmVolume = _cursor.getString(_cursorIndexOfBgmVolume);
            }
            // Float read with no null check, consistent with the writes.
            _item.videoRatio = _cursor.getFloat(_cursorIndexOfVideoRatio);
            if (_cursor.isNull(_cursorIndexOfResolution)) {
              _item.resolution = null;
            } else {
              _item.resolution = _cursor.getString(_cursorIndexOfResolution);
            }
            if (_cursor.isNull(_cursorIndexOfVideoSubtitle)) {
              _item.videoSubtitle = null;
            } else {
              _item.videoSubtitle = _cursor.getString(_cursorIndexOfVideoSubtitle);
            }
            if (_cursor.isNull(_cursorIndexOfVideoSubtitlePosition)) {
              _item.videoSubtitlePosition = null;
            } else {
              _item.videoSubtitlePosition = _cursor.getString(_cursorIndexOfVideoSubtitlePosition);
            }
            if (_cursor.isNull(_cursorIndexOfVideoSubtitleColor)) {
              _item.videoSubtitleColor = null;
            } else {
              _item.videoSubtitleColor = _cursor.getString(_cursorIndexOfVideoSubtitleColor);
            }
            if (_cursor.isNull(_cursorIndexOfVideoSubtitleSize)) {
              _item.videoSubtitleSize = null;
            } else {
              _item.videoSubtitleSize = _cursor.getString(_cursorIndexOfVideoSubtitleSize);
            }
            if (_cursor.isNull(_cursorIndexOfMp4CachePath)) {
              _item.mp4CachePath = null;
            } else {
              _item.mp4CachePath = _cursor.getString(_cursorIndexOfMp4CachePath);
            }
            if (_cursor.isNull(_cursorIndexOfMp4ExportPath)) {
              _item.mp4ExportPath = null;
            } else {
              _item.mp4ExportPath = _cursor.getString(_cursorIndexOfMp4ExportPath);
            }
            // The two integer settings are read as int, matching every other read path.
            _item.frameRate = _cursor.getInt(_cursorIndexOfFrameRate);
            _item.type = _cursor.getInt(_cursorIndexOfType);
            if (_cursor.isNull(_cursorIndexOfError)) {
              _item.error = null;
            } else {
              _item.error = _cursor.getString(_cursorIndexOfError);
            }
            if (_cursor.isNull(_cursorIndexOfBgmTemplate)) {
              _item.bgmTemplate = null;
            } else {
              _item.bgmTemplate = _cursor.getString(_cursorIndexOfBgmTemplate);
            }
            // Each row becomes its own DBWorkInfo, appended in newest-first order.
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is released even when a column lookup or a read throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Same lifetime rule for the pooled query as in the other LiveData reads.
        _statement.release();
      }
    });
  }

  /**
   * Every record, with no ORDER BY. List order is whatever SQLite returns and should not be relied
   * on; getLatest or the paged methods give time order.
   */
  @Override
  public LiveData<List<DBWorkInfo>> getAll() {
    final String _sql = "select * from WorkInfo";
    // Acquired with zero arguments. There is nothing to bind, but the query still comes from the
    // pool and is returned in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The whole table is read again after every change, so on large tables each write costs a full
    // scan for active observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"WorkInfo"}, false, new Callable<List<DBWorkInfo>>() {
      @Override
      public List<DBWorkInfo> call() throws Exception {
        // Same cursor options as the other reads: no copy and no cancellation.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWorkID = CursorUtil.getColumnIndexOrThrow(_cursor, "workID");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfField = CursorUtil.getColumnIndexOrThrow(_cursor, "field");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "keyField");
          final int _cursorIndexOfImagesUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imagesUrl");
          final int _cursorIndexOfImageLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "imageLocal");
          final int _cursorIndexOfVideoLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "videoLocal");
          final int _cursorIndexOfMp3Url = CursorUtil.getColumnIndexOrThrow(_cursor, "mp3Url");
          final int _cursorIndexOfSrtUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "srtUrl");
          final int _cursorIndexOfTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "txt");
          final int _cursorIndexOfMainIdea = CursorUtil.getColumnIndexOrThrow(_cursor, "mainIdea");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfImageSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSavePath");
          final int _cursorIndexOfTtsSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "ttsSavePath");
          final int _cursorIndexOfAnchorId = CursorUtil.getColumnIndexOrThrow(_cursor, "anchorId");
          final int _cursorIndexOfAnchorName = CursorUtil.getColumnIndexOrThrow(_cursor, "anchorName");
          final int _cursorIndexOfAnchorSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "anchorSpeed");
          final int _cursorIndexOfAnchorVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "anchorVolume");
          final int _cursorIndexOfBgmPath = CursorUtil.getColumnIndexOrThrow(_cursor, "bgmPath");
          final int _cursorIndexOfBgmVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "bgmVolume");
          final int _cursorIndexOfVideoRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "videoRatio");
          final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
          final int _cursorIndexOfVideoSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSubtitle");
          final int _cursorIndexOfVideoSubtitlePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSubtitlePosition");
          final int _cursorIndexOfVideoSubtitleColor = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSubtitleColor");
          final int _cursorIndexOfVideoSubtitleSize = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSubtitleSize");
          final int _cursorIndexOfMp4CachePath = CursorUtil.getColumnIndexOrThrow(_cursor, "mp4CachePath");
          final int _cursorIndexOfMp4ExportPath = CursorUtil.getColumnIndexOrThrow(_cursor, "mp4ExportPath");
          final int _cursorIndexOfFrameRate = CursorUtil.getColumnIndexOrThrow(_cursor, "frameRate");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "error");
          final int _cursorIndexOfBgmTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "bgmTemplate");
          // The list capacity is the full row count of the table, and the list is empty but not
          // null when the table has no rows.
          final List<DBWorkInfo> _result = new ArrayList<DBWorkInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DBWorkInfo _item;
            _item = new DBWorkInfo();
            // Row fields are copied exactly as in the paged and latest reads.
            _item.workID = _cursor.getInt(_cursorIndexOfWorkID);
            _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            if (_cursor.isNull(_cursorIndexOfField)) {
              _item.field = null;
            } else {
              _item.field = _cursor.getString(_cursorIndexOfField);
            }
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _item.key = null;
            } else {
              _item.key = _cursor.getString(_cursorIndexOfKey);
            }
            if (_cursor.isNull(_cursorIndexOfImagesUrl)) {
              _item.imagesUrl = null;
            } else {
              _item.imagesUrl = _cursor.getString(_cursorIndexOfImagesUrl);
            }
            if (_cursor.isNull(_cursorIndexOfImageLocal)) {
              _item.imageLocal = null;
            } else {
              _item.imageLocal = _cursor.getString(_cursorIndexOfImageLocal);
            }
            if (_cursor.isNull(_cursorIndexOfVideoLocal)) {
              _item.videoLocal = null;
            } else {
              _item.videoLocal = _cursor.getString(_cursorIndexOfVideoLocal);
            }
            if (_cursor.isNull(_cursorIndexOfMp3Url)) {
              _item.mp3Url = null;
            } else {
              _item.mp3Url = _cursor.getString(_cursorIndexOfMp3Url);
            }
            if (_cursor.isNull(_cursorIndexOfSrtUrl)) {
              _item.srtUrl = null;
            } else {
              _item.srtUrl = _cursor.getString(_cursorIndexOfSrtUrl);
            }
            if (_cursor.isNull(_cursorIndexOfTxt)) {
              _item.txt = null;
            } else {
              _item.txt = _cursor.getString(_cursorIndexOfTxt);
            }
            if (_cursor.isNull(_cursorIndexOfMainIdea)) {
              _item.mainIdea = null;
            } else {
              _item.mainIdea = _cursor.getString(_cursorIndexOfMainIdea);
            }
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _item.title = null;
            } else {
              _item.title = _cursor.getString(_cursorIndexOfTitle);
            }
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _item.userId = null;
            } else {
              _item.userId = _cursor.getString(_cursorIndexOfUserId);
            }
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _item.status = null;
            } else {
              _item.status = _cursor.getString(_cursorIndexOfStatus);
            }
            if (_cursor.isNull(_cursorIndexOfImageSavePath)) {
              _item.imageSavePath = null;
            } else {
              _item.imageSavePath = _cursor.getString(_cursorIndexOfImageSavePath);
            }
            if (_cursor.isNull(_cursorIndexOfTtsSavePath)) {
              _item.ttsSavePath = null;
            } else {
              _item.ttsSavePath = _cursor.getString(_cursorIndexOfTtsSavePath);
            }
            if (_cursor.isNull(_cursorIndexOfAnchorId)) {
              _item.anchorId = null;
            } else {
              _item.anchorId = _cursor.getString(_cursorIndexOfAnchorId);
            }
            if (_cursor.isNull(_cursorIndexOfAnchorName)) {
              _item.anchorName = null;
            } else {
              _item.anchorName = _cursor.getString(_cursorIndexOfAnchorName);
            }
            if (_cursor.isNull(_cursorIndexOfAnchorSpeed)) {
              _item.anchorSpeed = null;
            } else {
              _item.anchorSpeed = _cursor.getString(_cursorIndexOfAnchorSpeed);
            }
            if (_cursor.isNull(_cursorIndexOfAnchorVolume)) {
              _item.anchorVolume = null;
            } else {
              _item.anchorVolume = _cursor.getString(_cursorIndexOfAnchorVolume);
            }
            if (_cursor.isNull(_cursorIndexOfBgmPath)) {
              _item.bgmPath = null;
            } else {
              _item.bgmPath = _cursor.getString(_cursorIndexOfBgmPath);
            }
            if (_cursor.isNull(_cursorIndexOfBgmVolume)) {
              _item.bgmVolume = null;
            } else {
              _item.bgmVolume = _cursor.getString(_cursorIndexOfBgmVolume);
            }
            // Same float precision as the other reads.
            _item.videoRatio = _cursor.getFloat(_cursorIndexOfVideoRatio);
            if (_cursor.isNull(_cursorIndexOfResolution)) {
              _item.resolution = null;
            } else {
              _item.resolution = _cursor.getString(_cursorIndexOfResolution);
            }
            if (_cursor.isNull(_cursorIndexOfVideoSubtitle)) {
              _item.videoSubtitle = null;
            } else {
              _item.videoSubtitle = _cursor.getString(_cursorIndexOfVideoSubtitle);
            }
            if (_cursor.isNull(_cursorIndexOfVideoSubtitlePosition)) {
              _item.videoSubtitlePosition = null;
            } else {
              _item.videoSubtitlePosition = _cursor.getString(_cursorIndexOfVideoSubtitlePosition);
            }
            if (_cursor.isNull(_cursorIndexOfVideoSubtitleColor)) {
              _item.videoSubtitleColor = null;
            } else {
              _item.videoSubtitleColor = _cursor.getString(_cursorIndexOfVideoSubtitleColor);
            }
            if (_cursor.isNull(_cursorIndexOfVideoSubtitleSize)) {
              _item.videoSubtitleSize = null;
            } else {
              _item.videoSubtitleSize = _cursor.getString(_cursorIndexOfVideoSubtitleSize);
            }
            if (_cursor.isNull(_cursorIndexOfMp4CachePath)) {
              _item.mp4CachePath = null;
            } else {
              _item.mp4CachePath = _cursor.getString(_cursorIndexOfMp4CachePath);
            }
            if (_cursor.isNull(_cursorIndexOfMp4ExportPath)) {
              _item.mp4ExportPath = null;
            } else {
              _item.mp4ExportPath = _cursor.getString(_cursorIndexOfMp4ExportPath);
            }
            _item.frameRate = _cursor.getInt(_cursorIndexOfFrameRate);
            _item.type = _cursor.getInt(_cursorIndexOfType);
            if (_cursor.isNull(_cursorIndexOfError)) {
              _item.error = null;
            } else {
              _item.error = _cursor.getString(_cursorIndexOfError);
            }
            if (_cursor.isNull(_cursorIndexOfBgmTemplate)) {
              _item.bgmTemplate = null;
            } else {
              _item.bgmTemplate = _cursor.getString(_cursorIndexOfBgmTemplate);
            }
            // Appended in cursor order, which carries no ordering guarantee because the query has
            // no ORDER BY.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed on every run, including runs that throw while mapping.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query to Room's pool only once this callable can no longer be run.
        _statement.release();
      }
    });
  }
}
