/*
 * Implements the app's Room database over five SQLite tables: FavoriteRecords, HistoryRecords,
 * WorkInfo, MaterialBean and MusicInfo. createOpenHelper wires a RoomOpenHelper delegate that
 * creates, drops and validates exactly these tables and stamps an identity hash into
 * room_master_table. On open, the delegate stores the connection and starts the invalidation
 * tracker before user callbacks run. The tracker watches the same five tables so observers hear
 * about writes. Five DAO accessors each lazily build one implementation bound to this instance,
 * and clearAllTables empties every table in one transaction before checkpointing and vacuuming.
 */
package com.qj.aiznms.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.qj.aiznms.db.dao.MaterialBeanDaoImpl;
import com.qj.aiznms.db.dao.MaterialDao;
import com.qj.aiznms.db.dao.MaterialDaoImpl;
import com.qj.aiznms.db.dao.WorkInfoDao;
import com.qj.aiznms.db.dao.WorkInfoDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database returned at runtime for AppDatabase; every DAO it hands out shares this
 * instance and its single open helper.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field is volatile so the unlocked first read in its accessor sees either null or a
   * fully constructed DAO, never a half-built one.
   */
  private volatile com.qj.aiznms.db.dao.TaskDao taskDao;

  /**
   * Filled and returned by the accessor named dbSize below.
   */
  private volatile com.qj.aiznms.db.dao.HistoryRecordDao historyRecordDao;

  private volatile WorkInfoDao workInfoDao;

  private volatile MaterialDao materialDao;

  private volatile com.qj.aiznms.db.dao.MaterialBeanDao materialBeanDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(
      final DatabaseConfiguration configuration) {
    // The version passed to the delegate is 5. Opening an older file runs migrations from
    // DatabaseConfiguration, or a destructive rebuild if the configuration allows it. The two
    // trailing strings are the identity hash and the legacy hash that an existing database may
    // carry.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      // Runs only when the database file is new (or after dropAllTables during a destructive
      // rebuild). IF NOT EXISTS keeps each statement harmless if a table is already present. Every
      // column name, type and NOT NULL flag here must match onValidateSchema exactly, or the next
      // open fails validation.
      @Override
      public void createAllTables(
          final androidx.sqlite.db.SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteRecords` (`recordID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timeStamp` INTEGER NOT NULL, `record` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HistoryRecords` (`recordID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timeStamp` INTEGER NOT NULL, `record` TEXT)");
        // videoRatio, frameRate, type and timeStamp are NOT NULL, so each insert must supply them.
        // The other 30 columns are nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WorkInfo` (`workID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timeStamp` INTEGER NOT NULL, `field` TEXT, `keyField` TEXT, `imagesUrl` TEXT, `imageLocal` TEXT, `videoLocal` TEXT, `mp3Url` TEXT, `srtUrl` TEXT, `txt` TEXT, `mainIdea` TEXT, `title` TEXT, `userId` TEXT, `status` TEXT, `imageSavePath` TEXT, `ttsSavePath` TEXT, `anchorId` TEXT, `anchorName` TEXT, `anchorSpeed` TEXT, `anchorVolume` TEXT, `bgmPath` TEXT, `bgmVolume` TEXT, `videoRatio` REAL NOT NULL, `resolution` TEXT, `videoSubtitle` TEXT, `videoSubtitlePosition` TEXT, `videoSubtitleColor` TEXT, `videoSubtitleSize` TEXT, `mp4CachePath` TEXT, `mp4ExportPath` TEXT, `frameRate` INTEGER NOT NULL, `type` INTEGER NOT NULL, `error` TEXT, `bgmTemplate` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MaterialBean` (`recordID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `title` TEXT, `videourl` TEXT, `corverurl` TEXT, `duration` TEXT, `sampleurl` TEXT, `fontsize` TEXT, `timeStamp` INTEGER NOT NULL, `localPath` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MusicInfo` (`recordID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timeStamp` INTEGER NOT NULL, `url` TEXT, `typeid` TEXT, `typename` TEXT, `name` TEXT, `md5` TEXT, `score` TEXT, `size` TEXT, `provider` TEXT, `id` TEXT, `type` TEXT)");
        // The master table is created alongside the entity tables but is never dropped by
        // dropAllTables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed key 42 keeps exactly one row. RoomOpenHelper compares
        // this stored hash with the one passed after the delegate to decide whether the file's
        // schema is current.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'be5a7e8704c29df031ef567580bf7b67')");
      }

      // Used for destructive migration. It removes all five entity tables, and Room then calls
      // createAllTables to rebuild them empty. Any rows are lost.
      @Override
      public void dropAllTables(final androidx.sqlite.db.SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `FavoriteRecords`");
        _db.execSQL("DROP TABLE IF EXISTS `HistoryRecords`");
        _db.execSQL("DROP TABLE IF EXISTS `WorkInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `MaterialBean`");
        _db.execSQL("DROP TABLE IF EXISTS `MusicInfo`");
        // mCallbacks is null when no callback was added on the builder. The indexed loop notifies
        // each one in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // The tables already exist by this point because createAllTables runs first. This step only
      // lets registered callbacks react to a fresh database, for example by seeding rows.
      @Override
      public void onCreate(final androidx.sqlite.db.SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(final androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // The connection is saved and the tracker initialised before user onOpen callbacks. A
        // callback that writes during onOpen is then already tracked and can use the database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(final androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Removes full-text-search sync triggers before any migration runs, so altered tables do
        // not fire triggers tied to an older layout.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing to restore after a migration, since this schema declares no views or full-text
      // tables that would need rebuilding.
      @Override
      public void onPostMigrate(final androidx.sqlite.db.SupportSQLiteDatabase _db) {
      }

      // Called after migrations, and on open when the stored hash differs. It checks one table at
      // a time and returns at the first mismatch. Room then refuses to open the database and
      // reports the message. Reaching the end means all five tables match.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          final androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // The capacity matches the column count. TableInfo equality compares map contents, so the
        // order of the put calls does not matter.
        final HashMap<String, TableInfo.Column> _columnsFavoriteRecords = new HashMap<String, TableInfo.Column>(3);
        // The arguments are name, affinity, notNull, primary-key position and default. For
        // recordID this is INTEGER, NOT NULL, first and only key column (1), no default. A 0 in
        // the position slot means the column is not part of the key.
        _columnsFavoriteRecords.put("recordID", new TableInfo.Column("recordID", "INTEGER", true, 1, null, 1));
        _columnsFavoriteRecords.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, 1));
        _columnsFavoriteRecords.put("record", new TableInfo.Column("record", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteRecords = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteRecords = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteRecords = new TableInfo("FavoriteRecords", _columnsFavoriteRecords, _foreignKeysFavoriteRecords, _indicesFavoriteRecords);
        // Reads the live definition from the open file. A table that is absent or has drifted
        // yields a TableInfo that is not equal to the expected one.
        final TableInfo _existingFavoriteRecords = TableInfo.read(_db, "FavoriteRecords");
        if (! _infoFavoriteRecords.equals(_existingFavoriteRecords)) {
          // The message names the table and the entity class it maps to, then prints both the
          // expected and found definitions so a maintainer can spot the differing column.
          return new RoomOpenHelper.ValidationResult(false, "FavoriteRecords(com.qj.aiznms.network.bean.FavoriteRecords).\n"
                  + " Expected:\n" + _infoFavoriteRecords + "\n"
                  + " Found:\n" + _existingFavoriteRecords);
        }
        final HashMap<String, TableInfo.Column> _columnsHistoryRecords = new HashMap<String, TableInfo.Column>(3);
        _columnsHistoryRecords.put("recordID", new TableInfo.Column("recordID", "INTEGER", true, 1, null, 1));
        _columnsHistoryRecords.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, 1));
        _columnsHistoryRecords.put("record", new TableInfo.Column("record", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistoryRecords = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistoryRecords = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistoryRecords = new TableInfo("HistoryRecords", _columnsHistoryRecords, _foreignKeysHistoryRecords, _indicesHistoryRecords);
        final TableInfo _existingHistoryRecords = TableInfo.read(_db, "HistoryRecords");
        if (! _infoHistoryRecords.equals(_existingHistoryRecords)) {
          return new RoomOpenHelper.ValidationResult(false, "HistoryRecords(com.qj.aiznms.db.history.HistoryRecord).\n"
                  + " Expected:\n" + _infoHistoryRecords + "\n"
                  + " Found:\n" + _existingHistoryRecords);
        }
        // There are 34 columns, one per column in the WorkInfo CREATE statement. Adding a field to
        // the entity without a matching migration and version bump makes this comparison fail on
        // existing installs.
        final HashMap<String, TableInfo.Column> _columnsWorkInfo = new HashMap<String, TableInfo.Column>(34);
        _columnsWorkInfo.put("workID", new TableInfo.Column("workID", "INTEGER", true, 1, null, 1));
        _columnsWorkInfo.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, 1));
        _columnsWorkInfo.put("field", new TableInfo.Column("field", "TEXT", false, 0, null, 1));
        _columnsWorkInfo.put("keyField", new TableInfo.Column("keyField", "TEXT", false, 0, null, 1));
        _columnsWorkInfo.put("imagesUrl", new TableInfo.Column("imagesUrl", "TEXT", false, 0, null, 1));
        _columnsWorkInfo.put("imageLocal", new TableInfo.Column("imageLocal", "TEXT", false, 0, null, 1));
        _columnsWorkInfo.put("videoLocal", new TableInfo.Column("videoLocal", "TEXT", false, 0, null, 1));
        _columnsWorkInfo.put("mp3Url", new TableInfo.Column("mp3Url", "TEXT", false, 0, null, 1));
        _columnsWorkInfo.put("srtUrl", new TableInfo.Column("srtUrl", "TEXT", false, 0, null, 1));
        _columnsWorkInfo.put("txt", new TableInfo.Column("txt", "TEXT", false, 0, null, 1));
        _columnsWorkInfo.put("mainIdea", new TableInfo.Column("mainIdea", "TEXT", false, 0, null, 1));
        _columnsWorkInfo.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsWorkInfo.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsWorkInfo.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsWorkInfo.put("imageSavePath", new TableInfo.Column("imageSavePath", "TEXT", false, 0, null, 1));
        _columnsWorkInfo.put("ttsSavePath", new TableInfo.Column("ttsSavePath", "TEXT", false, 0, null, 1));
        _columnsWorkInfo.put("anchorId", new TableInfo.Column("anchorId", "TEXT", false, 0, null, 1));
        _columnsWorkInfo.put("anchorName", new TableInfo.Column("anchorName", "TEXT", false, 0, null, 1));
        _columnsWorkInfo.put("anchorSpeed", new TableInfo.Column("anchorSpeed", "TEXT", false, 0, null, 1));
        _columnsWorkInfo.put("anchorVolume", new TableInfo.Column("anchorVolume", "TEXT", false, 0, null, 1));
        _columnsWorkInfo.put("bgmPath", new TableInfo.Column("bgmPath", "TEXT", false, 0, null, 1));
        _columnsWorkInfo.put("bgmVolume", new TableInfo.Column("bgmVolume", "TEXT", false, 0, null, 1));
        // notNull true mirrors REAL NOT NULL in the CREATE statement. A column created as nullable
        // by a migration would fail here.
        _columnsWorkInfo.put("videoRatio", new TableInfo.Column("videoRatio", "REAL", true, 0, null, 1));
        _columnsWorkInfo.put("resolution", new TableInfo.Column("resolution", "TEXT", false, 0, null, 1));
        _columnsWorkInfo.put("videoSubtitle", new TableInfo.Column("videoSubtitle", "TEXT", false, 0, null, 1));
        _columnsWorkInfo.put("videoSubtitlePosition", new TableInfo.Column("videoSubtitlePosition", "TEXT", false, 0, null, 1));
        _columnsWorkInfo.put("videoSubtitleColor", new TableInfo.Column("videoSubtitleColor", "TEXT", false, 0, null, 1));
        _columnsWorkInfo.put("videoSubtitleSize", new TableInfo.Column("videoSubtitleSize", "TEXT", false, 0, null, 1));
        _columnsWorkInfo.put("mp4CachePath", new TableInfo.Column("mp4CachePath", "TEXT", false, 0, null, 1));
        _columnsWorkInfo.put("mp4ExportPath", new TableInfo.Column("mp4ExportPath", "TEXT", false, 0, null, 1));
        // frameRate and type are INTEGER NOT NULL, matching the CREATE statement. The remaining
        // WorkInfo columns after videoRatio are nullable TEXT.
        _columnsWorkInfo.put("frameRate", new TableInfo.Column("frameRate", "INTEGER", true, 0, null, 1));
        _columnsWorkInfo.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsWorkInfo.put("error", new TableInfo.Column("error", "TEXT", false, 0, null, 1));
        _columnsWorkInfo.put("bgmTemplate", new TableInfo.Column("bgmTemplate", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorkInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWorkInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWorkInfo = new TableInfo("WorkInfo", _columnsWorkInfo, _foreignKeysWorkInfo, _indicesWorkInfo);
        final TableInfo _existingWorkInfo = TableInfo.read(_db, "WorkInfo");
        if (! _infoWorkInfo.equals(_existingWorkInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "WorkInfo(com.qj.aiznms.network.bean.DBWorkInfo).\n"
                  + " Expected:\n" + _infoWorkInfo + "\n"
                  + " Found:\n" + _existingWorkInfo);
        }
        // The same check for MaterialBean's ten columns. Only recordID and timeStamp are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsMaterialBean = new HashMap<String, TableInfo.Column>(10);
        _columnsMaterialBean.put("recordID", new TableInfo.Column("recordID", "INTEGER", true, 1, null, 1));
        _columnsMaterialBean.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsMaterialBean.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsMaterialBean.put("videourl", new TableInfo.Column("videourl", "TEXT", false, 0, null, 1));
        _columnsMaterialBean.put("corverurl", new TableInfo.Column("corverurl", "TEXT", false, 0, null, 1));
        _columnsMaterialBean.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, 1));
        _columnsMaterialBean.put("sampleurl", new TableInfo.Column("sampleurl", "TEXT", false, 0, null, 1));
        _columnsMaterialBean.put("fontsize", new TableInfo.Column("fontsize", "TEXT", false, 0, null, 1));
        _columnsMaterialBean.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, 1));
        _columnsMaterialBean.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMaterialBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMaterialBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMaterialBean = new TableInfo("MaterialBean", _columnsMaterialBean, _foreignKeysMaterialBean, _indicesMaterialBean);
        final TableInfo _existingMaterialBean = TableInfo.read(_db, "MaterialBean");
        if (! _infoMaterialBean.equals(_existingMaterialBean)) {
          return new RoomOpenHelper.ValidationResult(false, "MaterialBean(com.qj.aiznms.network.bean.DBMaterialBean).\n"
                  + " Expected:\n" + _infoMaterialBean + "\n"
                  + " Found:\n" + _existingMaterialBean);
        }
        // The same check for MusicInfo's twelve columns. The TEXT column named id is an ordinary
        // nullable column; the primary key is recordID.
        final HashMap<String, TableInfo.Column> _columnsMusicInfo = new HashMap<String, TableInfo.Column>(12);
        _columnsMusicInfo.put("recordID", new TableInfo.Column("recordID", "INTEGER", true, 1, null, 1));
        _columnsMusicInfo.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, 1));
        _columnsMusicInfo.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsMusicInfo.put("typeid", new TableInfo.Column("typeid", "TEXT", false, 0, null, 1));
        _columnsMusicInfo.put("typename", new TableInfo.Column("typename", "TEXT", false, 0, null, 1));
        _columnsMusicInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsMusicInfo.put("md5", new TableInfo.Column("md5", "TEXT", false, 0, null, 1));
        _columnsMusicInfo.put("score", new TableInfo.Column("score", "TEXT", false, 0, null, 1));
        _columnsMusicInfo.put("size", new TableInfo.Column("size", "TEXT", false, 0, null, 1));
        _columnsMusicInfo.put("provider", new TableInfo.Column("provider", "TEXT", false, 0, null, 1));
        _columnsMusicInfo.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, 1));
        _columnsMusicInfo.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMusicInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMusicInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMusicInfo = new TableInfo("MusicInfo", _columnsMusicInfo, _foreignKeysMusicInfo, _indicesMusicInfo);
        final TableInfo _existingMusicInfo = TableInfo.read(_db, "MusicInfo");
        if (! _infoMusicInfo.equals(_existingMusicInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "MusicInfo(com.qj.aiznms.network.bean.DBMusicInfo).\n"
                  + " Expected:\n" + _infoMusicInfo + "\n"
                  + " Found:\n" + _existingMusicInfo);
        }
        // Reached only when all five tables equal their expected definitions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "be5a7e8704c29df031ef567580bf7b67", "bd1390d2e17297875d250a9141dd3844");
    // The file name comes from the Room configuration. A null name makes SupportSQLiteOpenHelper
    // use an in-memory database that disappears when closed.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration builds the actual helper. The delegate above runs when a
    // connection is first requested, not here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * The five names listed here are the only tables whose changes observers can be notified about.
   * A new table must be added here as well as to the schema. The maps are empty because this
   * schema has no full-text shadow tables and no views.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "FavoriteRecords","HistoryRecords","WorkInfo","MaterialBean","MusicInfo");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, unless the builder allowed main-thread queries, because
    // deleting every row can block for a long time.
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five DELETEs commit together. If one throws, setTransactionSuccessful is skipped and
      // endTransaction rolls back the rest.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `FavoriteRecords`");
      _db.execSQL("DELETE FROM `HistoryRecords`");
      _db.execSQL("DELETE FROM `WorkInfo`");
      _db.execSQL("DELETE FROM `MaterialBean`");
      _db.execSQL("DELETE FROM `MusicInfo`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction is always closed, even after a failed
      // DELETE. The checkpoint and VACUUM below also run in that failure case.
      super.endTransaction();
      // A FULL checkpoint copies write-ahead-log pages into the main file so VACUUM can compact
      // it. The cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller wrapped clearAllTables in its own
      // outer transaction, inTransaction is still true here and the vacuum is skipped, while the
      // rows remain deleted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps each DAO interface to the converter classes its implementation needs. Room checks this
   * against the converters supplied on the builder.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(com.qj.aiznms.db.dao.TaskDao.class, com.qj.aiznms.db.dao.TaskDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(com.qj.aiznms.db.dao.HistoryRecordDao.class, com.qj.aiznms.db.dao.HistoryRecordDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(WorkInfoDao.class, WorkInfoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MaterialDao.class, MaterialDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(com.qj.aiznms.db.dao.MaterialBeanDao.class, MaterialBeanDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Returns an empty set because the database declares no auto-migration specs.
   */
  @Override
  public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Returns no auto-migrations, so upgrades from older versions depend only on migrations in the
   * configuration, or on a destructive rebuild.
   */
  @Override
  public List<androidx.room.migration.Migration> getAutoMigrations(
      @NonNull
      final Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  /**
   * Double-checked locking. The unlocked read is the fast path once set. The re-check inside
   * synchronized(this) means two threads racing on first use build only one TaskDaoImpl, and both
   * get the same instance.
   */
  @Override
  com.qj.aiznms.db.dao.TaskDao taskDao() {
    if (taskDao != null) {
      return taskDao;
    } else {
      synchronized(this) {
        if(taskDao == null) {
          taskDao = new com.qj.aiznms.db.dao.TaskDaoImpl(this);
        }
        return taskDao;
      }
    }
  }

  /**
   * Same lazy single-instance pattern. This accessor is named dbSize but returns the shared
   * HistoryRecordDao.
   */
  @Override
  com.qj.aiznms.db.dao.HistoryRecordDao dbSize() {
    if (historyRecordDao != null) {
      return historyRecordDao;
    } else {
      synchronized(this) {
        if(historyRecordDao == null) {
          historyRecordDao = new com.qj.aiznms.db.dao.HistoryRecordDaoImpl(this);
        }
        return historyRecordDao;
      }
    }
  }

  /**
   * Same lazy single-instance pattern, creating WorkInfoDaoImpl on first call and returning that
   * instance afterwards.
   */
  @Override
  WorkInfoDao workInfoDao() {
    if (workInfoDao != null) {
      return workInfoDao;
    } else {
      synchronized(this) {
        if(workInfoDao == null) {
          workInfoDao = new WorkInfoDaoImpl(this);
        }
        return workInfoDao;
      }
    }
  }

  /**
   * Same lazy single-instance pattern, creating MaterialDaoImpl bound to this database on first
   * call.
   */
  @Override
  MaterialDao materialDao() {
    if (materialDao != null) {
      return materialDao;
    } else {
      synchronized(this) {
        if(materialDao == null) {
          materialDao = new MaterialDaoImpl(this);
        }
        return materialDao;
      }
    }
  }

  /**
   * Same lazy single-instance pattern for MaterialBeanDao. It is separate from materialDao, so the
   * two accessors return two distinct objects.
   */
  @Override
  com.qj.aiznms.db.dao.MaterialBeanDao materialBeanDao() {
    if (materialBeanDao != null) {
      return materialBeanDao;
    } else {
      synchronized(this) {
        if(materialBeanDao == null) {
          materialBeanDao = new MaterialBeanDaoImpl(this);
        }
        return materialBeanDao;
      }
    }
  }
}
