package com.qj.aiznms.db;

import android.app.Application;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.qj.aiznms.db.DatabaseBuilder;
import com.qj.aiznms.db.HistoryRecordDao;
import com.qj.aiznms.db.MaterialBeanDao;
import com.qj.aiznms.db.MusicInfoDao;
import com.qj.aiznms.db.WorkInfoDao;
import com.qj.aiznms.db.Migration1To2;
import com.qj.aiznms.db.HistoryRecord;
import com.qj.aiznms.network.bean.DBMaterialBean;
import com.qj.aiznms.network.bean.DBMusicInfo;
import com.qj.aiznms.network.bean.DBWorkInfo;
import com.qj.aiznms.network.bean.FavoriteRecords;

/**
 * Version 2 with exportSchema false means no schema file is written. Existing version-1 files
 * depend on the migration registered in init.
 */
@Database(entities = {FavoriteRecords.class, HistoryRecord.class, DBWorkInfo.class, DBMaterialBean.class, DBMusicInfo.class}, version = 2, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static AppDatabase instance;

    abstract DatabaseBuilder databaseBuilder();

    abstract HistoryRecordDao dbSize();

    abstract WorkInfoDao musicDao();

    abstract MaterialBeanDao materialDao();

    abstract MusicInfoDao workInfoDao();

    public static MusicInfoDao getWorkInfoDao() {
        return instance.workInfoDao();
    }

    public static DatabaseBuilder getDatabaseBuilder() {
        return instance.databaseBuilder();
    }

    public static HistoryRecordDao getDbSize() {
        return instance.dbSize();
    }

    public static WorkInfoDao getMusicDao() {
        return instance.musicDao();
    }

    // Must run before any static getter, because the getters read instance with no null check or
    // lock. Each call builds a new database over "app.db" and replaces the previous instance.
    public static void init(Application application) {
        synchronized (AppDatabase.class) {
            RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(application, AppDatabase.class, "app.db");
            builder.addMigrations(new Migration1To2());
            instance = builder.build();
        }
    }

    public static MaterialBeanDao getMaterialDao() {
        return instance.materialDao();
    }
}
