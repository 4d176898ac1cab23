/*
 * Keeps the byte ranges of downloads in the download_info table so they can resume: one row per
 * block, keyed by url and thread_id. A caller checks exists, stores the first split with
 * saveBlocks, records progress per block with updateRecord, reloads with getBlocks and removes
 * every row of a url with deleteRecord. Every method is synchronized on the DAO instance, so calls
 * through one instance never interleave.
 */
package com.qj.aiznms.module.download2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.qj.aiznms.download2.VoiceDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved blocks of unfinished downloads, so a download resumes where it stopped: the
 * download_info table of the voice database (download2.VoiceDataManager).
 */
public class DownloadInfoDao {

    /**
     * The database comes from VoiceDataManager.getInstance.
     */
    private final VoiceDataManager helper;

    public DownloadInfoDao(Context context) {
        helper = VoiceDataManager.getInstance(context);
    }

    public synchronized boolean exists(String url) {
        // count(*) always yields one row. The result is true when at least one block of url is
        // stored.
        try (Cursor c = helper.getReadableDatabase().rawQuery("SELECT count(*) FROM download_info WHERE url=?", new String[]{url})) {
            return c.moveToFirst() && c.getInt(0) > 0;
        }
    }

    public synchronized void saveBlocks(List<DownloadBlock> blocks) {
        // Rows are inserted one at a time, outside a transaction. The fields map to columns: index
        // to thread_id, start to start_pos, end to end_pos, and downloaded to compelete_size.
        SQLiteDatabase db = helper.getWritableDatabase();
        for (DownloadBlock b : blocks) {
            ContentValues v = new ContentValues();
            v.put("thread_id", b.getIndex());
            v.put("start_pos", b.getStart());
            v.put("end_pos", b.getEnd());
            v.put("compelete_size", b.getDownloaded());
            v.put("url", b.getUrl());
            db.insert("download_info", null, v);
        }
    }

    /** The saved blocks of url, or null when none are saved. */
    public synchronized List<DownloadBlock> getBlocks(String url) {
        List<DownloadBlock> blocks = new ArrayList<>();
        try (Cursor c = helper.getReadableDatabase().rawQuery(
                "SELECT thread_id, start_pos, end_pos, compelete_size, url FROM download_info WHERE url=? ORDER BY thread_id", new String[]{url})) {
            while (c.moveToNext()) {
                blocks.add(new DownloadBlock(c.getInt(0), c.getInt(1), c.getInt(2), c.getInt(3), c.getString(4)));
            }
        }
        return blocks.isEmpty() ? null : blocks;
    }

    public synchronized void updateRecord(int index, int downloaded, String url) {
        ContentValues v = new ContentValues();
        v.put("compelete_size", downloaded);
        // Matching both thread_id and url changes only that single block's row. The index is
        // passed as text in the selection arguments.
        helper.getWritableDatabase().update("download_info", v, "thread_id=? AND url=?", new String[]{String.valueOf(index), url});
    }

    public synchronized void deleteRecord(String url) {
        // After this, exists returns false and getBlocks returns null for url.
        helper.getWritableDatabase().delete("download_info", "url=?", new String[]{url});
    }
}
