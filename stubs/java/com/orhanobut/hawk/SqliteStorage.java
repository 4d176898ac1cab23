// Stand-in for Hawk 1.x (Maven Central serves only 2.x): storage in a small SQLite table.
package com.orhanobut.hawk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class SqliteStorage extends SQLiteOpenHelper implements Storage {
    SqliteStorage(Context context) {
        super(context, "Hawk", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE hawk (hawk_key TEXT PRIMARY KEY, hawk_value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public synchronized boolean put(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("hawk_key", key);
        values.put("hawk_value", value);
        return getWritableDatabase().insertWithOnConflict("hawk", null, values,
                SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    @Override
    public synchronized String get(String key) {
        try (Cursor cursor = getReadableDatabase().query("hawk", new String[]{"hawk_value"},
                "hawk_key = ?", new String[]{key}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    @Override
    public synchronized boolean delete(String key) {
        return getWritableDatabase().delete("hawk", "hawk_key = ?", new String[]{key}) > 0;
    }

    @Override
    public boolean contains(String key) {
        return get(key) != null;
    }
}
