/*
 * Room database for favourite, history, work, material and music rows, held in one static
 * instance. init must run before any static accessor, because each of them dereferences that
 * instance. The instance methods wrap single DAO calls, returning a ListenableFuture for writes
 * and LiveData for lookups.
 */
package com.qj.aiznms.db;

import android.app.Application;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import androidx.lifecycle.LiveData;

import com.google.common.util.concurrent.ListenableFuture;
import com.qj.aiznms.db.dao.AddFrameRateMigration;
import com.qj.aiznms.db.dao.AddTitleMigration;
import com.qj.aiznms.db.dao.AddTypeMigration;
import com.qj.aiznms.db.dao.HistoryRecordDao;
import com.qj.aiznms.db.dao.MaterialBeanDao;
import com.qj.aiznms.db.dao.MaterialDao;
import com.qj.aiznms.db.dao.TaskDao;
import com.qj.aiznms.db.dao.WorkInfoDao;
import com.qj.aiznms.db.favorite.HistoryRecordView;
import com.qj.aiznms.db.history.HistoryRecord;
import com.qj.aiznms.network.bean.DBMaterialBean;
import com.qj.aiznms.network.bean.DBMusicInfo;
import com.qj.aiznms.network.bean.DBWorkInfo;
import com.qj.aiznms.network.bean.FavoriteRecords;

/**
 * Version 5 with exportSchema false means no schema file is written. Existing files of versions 1
 * to 4 depend on the migrations registered in init.
 */
@Database(entities = {FavoriteRecords.class, HistoryRecord.class, DBWorkInfo.class, DBMaterialBean.class, DBMusicInfo.class}, version = 5, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    // Set only by init; each call to init replaces it with a newly built database.
    private static AppDatabase instance;

    // Room generates the bodies of these abstract DAO getters in the database class it builds.
    abstract TaskDao taskDao();

    abstract HistoryRecordDao dbSize();

    abstract MaterialBeanDao materialBeanDao();

    abstract MaterialDao materialDao();

    abstract WorkInfoDao workInfoDao();

    public static WorkInfoDao getWorkInfoDao() {
        return instance.workInfoDao();
    }

    // The favourites (FavoriteRecords) DAO.
    public static TaskDao dao() {
        return instance.taskDao();
    }

    // getHistoryDao and historyRecordDao both return the same DAO from dbSize.
    public static HistoryRecordDao getHistoryDao() {
        return instance.dbSize();
    }

    public static HistoryRecordDao historyRecordDao() {
        return instance.dbSize();
    }

    public static AppDatabase getInstance() {
        return instance;
    }

    public ListenableFuture<Long> insert(FavoriteRecords record) {
        // The future completes with the row id that Room returns from the insert.
        return taskDao().insert(record);
    }

    // Room's LiveData re-runs the query and emits again whenever the underlying tables change.
    public LiveData<HistoryRecordView> getRecordById(long recordID) {
        return dbSize().getByRecordId(recordID);
    }

    public LiveData<DBMaterialBean> findById(long recordID) {
        return materialBeanDao().getByRecordId(recordID);
    }

    // A material comes from the server and has no row until its file is downloaded, so its row is
    // written with replace: stored when absent, overwritten when present.
    public ListenableFuture<Long> update(DBMaterialBean material) {
        return materialBeanDao().insert(material);
    }

    public static void init(Application application) {
        synchronized (AppDatabase.class) {
            RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(application, AppDatabase.class, "app.db");
            // Room chains these migrations to lift an older file step by step to version 5; the
            // file itself is opened lazily on first DAO use, not by build.
            builder.addMigrations(new Migration1To2(), new AddTitleMigration(), new AddFrameRateMigration(), new AddTypeMigration());
            instance = builder.build();
        }
    }

    // Despite its name, this returns the MaterialDao rather than the database.
    public static MaterialDao getDatabase() {
        return instance.materialDao();
    }
}
