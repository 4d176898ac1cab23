/*
 * Keeps text-to-speech records in a SQLite database whose file sits under the voice-data
 * directory, and creates a download_info table beside them. A helper instance is shared through
 * getInstance; onCreate builds both tables and onUpgrade adds TTSData columns one version step at
 * a time. Each query or write opens the database, runs its statement, then closes the database and
 * cursor in finally, so every call stands alone and errors are logged rather than thrown. Row
 * mapping goes through fillTTSData, while insertTTSData inserts a row and then fills further
 * columns with updates matched on the record's time text.
 */
package com.qj.aiznms.download2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.qj.aiznms.tts.TTSData;
import com.qj.aiznms.utils.CommonConfig;
import com.qj.aiznms.utils.StringUtil;

import java.util.ArrayList;

import com.qj.aiznms.utils.LogUtils;
import com.qj.aiznms.utils.FileUtil;

public class VoiceDataManager extends SQLiteOpenHelper {
    private static final String TAG = "VoiceDataManage";
    /**
     * The directory from getVoiceDataPath is joined to this name with no separator, so that path
     * must already end with one for the file to land inside the directory.
     */
    private static final String DB_NAME = "TextToSpeech1.0.db";
    /**
     * SQLiteOpenHelper compares this with the stored version on open and calls onUpgrade when it
     * is higher, so a new column needs both a change in createTTSDataTable and a step in
     * onUpgrade.
     */
    private static final int DATABASE_VERSION = 8;
    private static VoiceDataManager instance = null;

    public VoiceDataManager(Context context) {
        super(context, getDbPath(), null, DATABASE_VERSION);
    }

    private static String getDbPath() {
        String path = CommonConfig.getVoiceDataPath() + DB_NAME;
        LogUtils.info(TAG, "getDbPathName: " + path);
        return path;
    }

    /**
     * Only the context of the first call is used; later calls return the same helper whatever
     * context they pass. The constructor is public too, so code that bypasses this method gets a
     * separate helper.
     */
    public static synchronized VoiceDataManager getInstance(Context context) {
        if (instance == null)
            instance = new VoiceDataManager(context);
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        LogUtils.debug(TAG,"onCreate ");

        createTTSDataTable(db);

        createDownloadInfoTable(db);
    }

    /**
     * 创建表
     */
    private void createDownloadInfoTable(SQLiteDatabase db) {

        // 1. 定义sql语句
        String createDownLoaderInfoTableSql = "CREATE TABLE IF NOT EXISTS download_info(_id INTEGER PRIMARY KEY AUTOINCREMENT, thread_id INTEGER, start_pos INTEGER, end_pos INTEGER, compelete_size INTEGER, url TEXT);";

        db.execSQL(createDownLoaderInfoTableSql);
    }

    private void createTTSDataTable(SQLiteDatabase db) {
        // desc is quoted because DESC is an SQL keyword; updateTTSData quotes it the same way,
        // while fillTTSData reads the result column by the bare name.
        String createTableTTSData = "CREATE TABLE IF NOT EXISTS TTSData ("
                + "ID INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "type INTEGER,"
                + "text TEXT,"
                + "textLength INTEGER,"
                + "title TEXT,"
                + "'desc' TEXT,"
                + "rawPcmFileName TEXT,"
                + "mixPcmFileName TEXT,"
                + "lrcFileName TEXT,"
                + "voiceName TEXT,"
                + "bgMusicName TEXT,"
                + "time TEXT,"
                + "duration REAL,"
                + "ossMp3Url TEXT,"
                + "ossLrcUrl TEXT,"
                + "shareUrl TEXT,"
                + "mp3Purchased INTEGER," +
                "lrcPurchased INTEGER," +
                "isVip INTEGER," +
                "mp3worksName TEXT," +
                "isCash INTEGER," +
                "orderId TEXT," +
                "voiceId TEXT," +
                "uploadId INTEGER," +
                "status INTEGER," +
                "authorid TEXT)";
        // IF NOT EXISTS makes a repeat call a no-op instead of an error.
        db.execSQL(createTableTTSData);
    }

    /**
     * Each block bumps oldVersion so a database several versions behind applies every later step
     * in sequence. For example, version 3 runs the isVip, isCash/orderId and voiceId steps.
     * Version 1, or anything below 2, gets only the uploadId, status and authorid columns that
     * the upload queries read, which every version below 8 gets.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtils.debug(TAG, "onUpgrade ver:" + oldVersion + "=>" + newVersion);
        // Migrate the schema one version step at a time
        if (oldVersion == 2) {
            db.execSQL("ALTER TABLE TTSData ADD mp3worksName TEXT");
            oldVersion++;
        }
        if (oldVersion == 3) {
            db.execSQL("ALTER TABLE TTSData ADD isVip INTEGER");
            oldVersion++;
        }
        if (oldVersion == 4) {
            db.execSQL("ALTER TABLE TTSData ADD isCash INTEGER");
            db.execSQL("ALTER TABLE TTSData ADD orderId TEXT");
            oldVersion++;
        }
        if (oldVersion == 5) {
            // This step leaves oldVersion at 5, and the next block still runs because 5 is below
            // 8.
            db.execSQL("ALTER TABLE TTSData ADD voiceId TEXT");
        }
        if (oldVersion < 8) {
            db.execSQL("ALTER TABLE TTSData ADD uploadId INTEGER");
            db.execSQL("ALTER TABLE TTSData ADD status INTEGER");
            db.execSQL("ALTER TABLE TTSData ADD authorid TEXT");
        }

        // IF NOT EXISTS means this creates download_info only when it is missing, so it can run at
        // the end of every upgrade.
        createDownloadInfoTable(db);

    }

    /**
     * Returns the first row whose uploadId matches, or null when none matches or the query throws.
     */
    public TTSData queryByUploadId(String uploadId) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        TTSData data = null;
        try {
            db = this.getReadableDatabase();
            cursor = db.rawQuery("SELECT * FROM TTSData where uploadId=?", new String[]{uploadId});
            if (cursor.moveToFirst()) {
                data = new TTSData();
                fillTTSData(data, cursor);
            }
        } catch (Exception e) {
            LogUtils.error(TAG, "", e);
        } finally {
            try {
                if (cursor != null)
                    cursor.close();
                // The helper's database is closed after each call, so the next method reopens it
                // through getReadableDatabase or getWritableDatabase.
                db.close();
            } catch (Exception e) {
                LogUtils.error(TAG, "", e);
            }
        }
        return data;
    }

    public ArrayList<TTSData> queryNotUploaded() {
        ArrayList<TTSData> dataList = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = this.getReadableDatabase();
            // Rows are ordered by the time text, so "newest first" holds only while time strings
            // sort in chronological order.
            cursor = db.rawQuery("SELECT * FROM TTSData where uploadId is null order by time DESC", null);
            while (cursor != null && cursor.moveToNext()) {
                TTSData data = new TTSData();
                fillTTSData(data,cursor);
                dataList.add(data);
            }
        } catch (Exception e) {
            LogUtils.error(TAG, "", e);
        } finally {
            try {
                if (cursor != null)
                    cursor.close();
                db.close();
            } catch (Exception e) {
                LogUtils.error(TAG, "", e);
            }
        }
        return dataList;
    }

    @SuppressLint("Range")
    private void fillTTSData(TTSData data, Cursor cursor) {
        data.ID = cursor.getInt(cursor.getColumnIndex("ID"));
        data.duration = cursor.getDouble(cursor.getColumnIndex("duration"));
        data.type = cursor.getInt(cursor.getColumnIndex("type"));
        data.text = cursor.getString(cursor.getColumnIndex("text"));
        data.textLength = cursor.getInt(cursor.getColumnIndex("textLength"));
        data.title = cursor.getString(cursor.getColumnIndex("title"));
        data.desc = cursor.getString(cursor.getColumnIndex("desc"));
        data.rawPcmFileName = cursor.getString(cursor.getColumnIndex("rawPcmFileName"));
        data.mixPcmFileName = cursor.getString(cursor.getColumnIndex("mixPcmFileName"));
        data.lrcFileName = cursor.getString(cursor.getColumnIndex("lrcFileName"));
        data.voiceName = cursor.getString(cursor.getColumnIndex("voiceName"));
        data.bgMusicName = cursor.getString(cursor.getColumnIndex("bgMusicName"));
        data.time = cursor.getString(cursor.getColumnIndex("time"));
        data.ossLrcUrl = cursor.getString(cursor.getColumnIndex("ossLrcUrl"));
        data.ossMp3Url = cursor.getString(cursor.getColumnIndex("ossMp3Url"));
        data.shareUrl = cursor.getString(cursor.getColumnIndex("shareUrl"));
        // A NULL integer column reads as 0, so a flag never written comes back false.
        data.mp3Purchased = cursor.getInt(cursor.getColumnIndex("mp3Purchased")) != 0;
        data.lrcPurchased = cursor.getInt(cursor.getColumnIndex("lrcPurchased")) != 0;
        data.isVip = cursor.getInt(cursor.getColumnIndex("isVip")) != 0;
        data.mp3worksName = cursor.getString(cursor.getColumnIndex("mp3worksName"));
        data.isCash = cursor.getInt(cursor.getColumnIndex("isCash")) != 0;
        data.orderId = cursor.getString(cursor.getColumnIndex("orderId"));
    }

    /**
     * Each file is removed only when its name is non-empty, and the row is deleted by ID
     * afterwards; a file deletion does not stop the row deletion.
     */
    public void deleteTTSData(TTSData data) {
        if (data.mixPcmFileName != null && data.mixPcmFileName.length() > 0) {
            FileUtil.delFile(data.mixPcmFileName);
        }
        if (data.rawPcmFileName != null && data.rawPcmFileName.length() > 0) {
            FileUtil.delFile(data.rawPcmFileName);
        }
        if (data.lrcFileName != null && data.lrcFileName.length() > 0) {
            FileUtil.delFile(data.lrcFileName);
        }
        if (data.mp3worksName != null && data.mp3worksName.length() > 0) {
            FileUtil.delFile(data.getMp3worksPath());
        }

        // ID is an int formatted with %d, so the statement needs no parameter binding.
        String sql = String.format("delete from TTSData where ID = %d;", data.ID);
        executeSql(sql, null);
    }

    public ArrayList<TTSData> queryByAuthor(String authorId) {
        ArrayList<TTSData> dataList = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = this.getReadableDatabase();
            // 未上传的
            cursor = db.rawQuery("SELECT * FROM TTSData where ((status = 0 or status is null) and authorid = ?) or (uploadId is null or uploadId = 0 ) order by time DESC", new String[]{authorId});
            while (cursor != null && cursor.moveToNext()) {
                TTSData data = new TTSData();
                fillTTSData(data,cursor);
                dataList.add(data);
            }
        } catch (Exception e) {
            LogUtils.error(TAG, "", e);
        } finally {
            try {
                if (cursor != null)
                    cursor.close();
                db.close();
            } catch (Exception e) {
                LogUtils.error(TAG, "", e);
            }
        }
        return dataList;
    }

    /**
     * Returns true when the statement ran and false when opening or executing threw; the callers
     * in this class ignore the result.
     */
    protected boolean executeSql(String sql, Object[] params) {
        boolean executeSqlSuccess = true;
        SQLiteDatabase db = null;
        try {

            db = this.getWritableDatabase();
            // Params are bound as SQL arguments when given, which keeps quotes in values from
            // breaking the statement.
            if (params != null)
                db.execSQL(sql, params);
            else
                db.execSQL(sql);

        } catch (Exception e) {
            LogUtils.error(TAG, "", e);
            executeSqlSuccess = false;
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                LogUtils.error(TAG, "", e);
            }
        }
        return executeSqlSuccess;
    }

    @SuppressLint("Range")
    public String getTextById(String id) {
        String ret = "";
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = this.getReadableDatabase();
            cursor = db.rawQuery("SELECT * FROM TTSData where ID=?", new String[]{id});
            if (cursor.moveToFirst()) {
                ret = cursor.getString(cursor.getColumnIndex("text"));
            }
        } catch (Exception e) {
            LogUtils.error(TAG, "", e);
        } finally {
            try {
                if (cursor != null)
                    cursor.close();
                db.close();
            } catch (Exception e) {
                LogUtils.error(TAG, "", e);
            }
        }
        return ret;
    }

    public ArrayList<TTSData> queryDrafts() {
        ArrayList<TTSData> dataList = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = this.getReadableDatabase();
            // With an INTEGER column, SQLite converts the '2' literal to the number 2 before the
            // IS comparison, so this selects type 2; newest IDs come first.
            cursor = db.rawQuery("SELECT * FROM TTSData WHERE type is '2' order by ID DESC", null);

            while (cursor != null && cursor.moveToNext()) {
                TTSData data = new TTSData();
                fillTTSData(data,cursor);
                dataList.add(data);
            }
        } catch (Exception e) {
            // Unlike the other queries, a failure here is logged at debug level without the
            // exception.
            LogUtils.debug(TAG, "Get draft from database fail.");
        } finally {
            try {
                if (cursor != null)
                    cursor.close();
                db.close();
            } catch (Exception e) {
                LogUtils.error(TAG, "", e);
            }
        }
        return dataList;
    }

    public ArrayList<TTSData> queryNonDrafts() {
        ArrayList<TTSData> dataList = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = this.getReadableDatabase();
            // A row whose type is NULL appears in neither list: NULL != 2 is not true here, and
            // NULL IS 2 is false in queryDrafts.
            cursor = db.rawQuery("SELECT * FROM TTSData WHERE type != 2 order by ID DESC", null);

            while (cursor != null && cursor.moveToNext()) {
                TTSData data = new TTSData();
                fillTTSData(data,cursor);
                dataList.add(data);
            }
        } catch (Exception e) {
            LogUtils.error(TAG, "", e);
        } finally {
            try {
                if (cursor != null)
                    cursor.close();
                if (db != null)
                    db.close();
            } catch (Exception e) {
                LogUtils.error(TAG, "", e);
            }
        }
        return dataList;
    }

    /**
     * Converts the numeric ID to the string key getTextById binds.
     */
    public String getTrimmedText(int voiceId) {
        return getTextById(String.valueOf(voiceId)).trim();
    }

    /**
     * Every statement matches on time, not ID, so all rows sharing the same time text get the
     * change, and a null time matches none. Each non-null field is written by its own statement,
     * and each one opens and closes the database.
     */
    public void updateTTSData(TTSData data) {

        if (data.title != null) {
            String sql = "update TTSData set title= ? where time = ?;";
            executeSql(sql, new Object[]{data.title, data.time});
        }
        if (data.mixPcmFileName != null) {
            String sql = "update TTSData set mixPcmFileName= ? where time = ?;";
            executeSql(sql, new Object[]{data.mixPcmFileName, data.time});
        }
        if (data.rawPcmFileName != null) {
            String sql = "update TTSData set rawPcmFileName= ? where time = ?;";
            executeSql(sql, new Object[]{data.rawPcmFileName, data.time});
        }
        if (data.desc != null) {
            String sql = "update TTSData set \"desc\"= ? where time = ?;";
            executeSql(sql, new Object[]{data.desc, data.time});
        }
        if (data.ossMp3Url != null) {
            String sql = "update TTSData set ossMp3Url= ? where time = ?;";
            executeSql(sql, new Object[]{data.ossMp3Url, data.time});
        }
        if (data.ossLrcUrl != null) {
            String sql = "update TTSData set ossLrcUrl= ? where time = ?;";
            executeSql(sql, new Object[]{data.ossLrcUrl, data.time});
        }
        if (data.shareUrl != null) {
            String sql = "update TTSData set shareUrl= ? where time = ?;";
            executeSql(sql, new Object[]{data.shareUrl, data.time});
        }
        // Boolean flags are written only when true, so this call can set isVip, mp3Purchased,
        // lrcPurchased or isCash to 1 but never back to 0.
        if (data.isVip) {String sql = "update TTSData set isVip= ? where time = ?;";
            executeSql(sql, new Object[]{data.isVip ? 1 : 0, data.time});
        }
        if (data.mp3Purchased) {String sql = "update TTSData set mp3Purchased= ? where time = ?;";
            executeSql(sql, new Object[]{data.mp3Purchased ? 1 : 0, data.time});
        }
        if (data.lrcPurchased) {String sql = "update TTSData set lrcPurchased= ? where time = ?;";
            executeSql(sql, new Object[]{data.lrcPurchased ? 1 : 0, data.time});
        }
        if (data.mp3worksName != null) {
            String sql = "update TTSData set mp3worksName= ? where time = ?;";
            executeSql(sql, new Object[]{data.mp3worksName, data.time});
        }
        if (data.isCash) {String sql = "update TTSData set isCash= ? where time = ?;";
            executeSql(sql, new Object[]{data.isCash ? 1 : 0, data.time});
        }
        if (data.orderId != null) {
            String sql = "update TTSData set orderId= ? where time = ?;";
            executeSql(sql, new Object[]{data.orderId, data.time});
        }
        // type is written on every call, whatever other fields are set.
        String sql = "update TTSData set type= ? where time = ?;";
        executeSql(sql, new Object[]{data.type, data.time});
    }

    public ArrayList<TTSData> queryUploadedByAuthor(String authorId) {
        ArrayList<TTSData> dataList = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = this.getReadableDatabase();
            // status must equal 0 exactly, so rows with NULL status are left out here although
            // queryByAuthor includes them.
            cursor = db.rawQuery("SELECT * FROM TTSData where uploadId>0 and authorid = ? and status = 0 order by time DESC ", new String[]{authorId});
            while (cursor != null && cursor.moveToNext()) {
                TTSData data = new TTSData();
                fillTTSData(data,cursor);
                dataList.add(data);
            }
        } catch (Exception e) {
            LogUtils.error(TAG, "", e);
        } finally {
            try {
                if (cursor != null)
                    cursor.close();
                db.close();
            } catch (Exception e) {
                LogUtils.error(TAG, "", e);
            }
        }
        return dataList;
    }

    /**
     * The insert lets AUTOINCREMENT pick the row ID and does not read it back, so data.ID is 0
     * afterwards.
     */
    public void insertTTSData(TTSData data) {
        if (data.ID > 0)
            data.ID = 0;
        // An empty orderId is stored as "0".
        if (StringUtil.isEmpty(data.orderId))
            data.orderId = "0";
        // Both double and single quote characters are removed from the stored text, so textLength
        // can differ from the stored text's length.
        String text = data.text.replace("\"", "");
        text = text.replace("'", "");
        // Only these twelve columns go into the insert; the follow-up updates match the new row by
        // time, so a second row with the same time would also be changed.
        String sql = "insert into TTSData('type','duration','text', 'textLength', 'rawPcmFileName','voiceName','time', 'mp3Purchased','lrcPurchased','isVip','isCash','orderId') VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";
        executeSql(sql, new Object[]{data.type, data.duration, text, data.textLength, data.rawPcmFileName, data.voiceName, data.time, data.mp3Purchased ? 1 : 0,  data.lrcPurchased ? 1 : 0,  data.isVip ? 1 : 0,  data.isCash ? 1 : 0, data.orderId});
        if (data.mixPcmFileName != null) {
            sql = "update TTSData set mixPcmFileName= ? where time = ?;";
            executeSql(sql, new Object[]{data.mixPcmFileName, data.time});
        }
        if (data.lrcFileName != null) {
            sql = "update TTSData set lrcFileName = ? where time = ?;";
            executeSql(sql, new Object[]{data.lrcFileName, data.time});
        }
        if (data.bgMusicName != null) {
            sql = "update TTSData set bgMusicName = ? where time = ?;";
            executeSql(sql, new Object[]{data.bgMusicName, data.time});
        }
        // Writes the remaining non-null fields and true flags, rewriting some columns already set
        // above.
        updateTTSData(data);
    }
}
