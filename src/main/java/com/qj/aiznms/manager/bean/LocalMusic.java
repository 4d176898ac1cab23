/*
 * Lists the device's audio files by querying the MediaStore external audio table for seven
 * columns, newest first by DATE_ADDED. Each row is mapped into an Mp3Info. A null cursor gives an
 * empty list, and an exception gives the rows read so far. formatTime turns a millisecond count
 * into minutes and seconds for display.
 */
package com.qj.aiznms.manager.bean;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.qj.aiznms.network.bean.Mp3Info;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The audio files on the device, from the MediaStore. */
public class LocalMusic {

    /** Every audio file the MediaStore knows, newest first. */
    public static List<Mp3Info> getMp3Infos(Context context) {
        List<Mp3Info> list = new ArrayList<>();
        // The order of this array fixes the indexes 0 to 6 read below, so changing it means
        // changing every getter call.
        String[] columns = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.SIZE,
                MediaStore.Audio.Media.DATE_ADDED};
        // Try-with-resources closes the cursor even when a row throws.
        try (Cursor c = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Audio.Media.DATE_ADDED + " DESC")) {
            if (c == null) return list;
            // One formatter serves all rows and uses the device locale.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            while (c.moveToNext()) {
                Mp3Info info = new Mp3Info();
                info.setUrl(c.getString(0));
                info.setTitle(c.getString(1));
                info.setFileName(c.getString(2));
                info.setArtist(c.getString(3));
                info.setDuration(c.getLong(4));
                // Bytes become MB with two decimals, e.g. 3,145,728 gives "3.00M". Locale.US keeps
                // the decimal point a dot.
                info.setFileSize(String.format(Locale.US, "%.2fM", c.getLong(5) / 1024f / 1024f));
                // DATE_ADDED is in seconds, so it is multiplied by 1000L to get milliseconds as a
                // long.
                info.setCreateTime(format.format(new Date(c.getLong(6) * 1000L)));
                list.add(info);
            }
        } catch (Exception e) {
            // Any failure ends the loop, and rows added before it are still returned.
            e.printStackTrace();
        }
        return list;
    }

    /** Milliseconds as "mm:ss". */
    public static String formatTime(int timeMs) {
        // Negative input is treated as 0 and leftover milliseconds are dropped. For example,
        // 125,900 gives 125 s, which is "02:05". Minutes are not capped: 3,600,000 gives "60:00".
        int total = Math.max(timeMs, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d", total / 60, total % 60);
    }
}
