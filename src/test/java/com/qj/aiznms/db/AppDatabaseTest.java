/*
 * Checks the app's Room database through AppDatabase's static init and accessors, under a plain
 * Application so the app's own Application class is not created. Each test calls AppDatabase.init
 * and writes through DAOs whose insert and update return futures awaited with get. LiveData
 * queries are read through valueOf, which observes on the main looper until Room delivers a value.
 * The @After hook closes the instance before the next test's init. The last test writes a version
 * 1 file by hand to check that opening it keeps the old records.
 */
package com.qj.aiznms.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.qj.aiznms.db.favorite.FavoriteRecord;
import com.qj.aiznms.db.favorite.HistoryRecordView;
import com.qj.aiznms.db.history.HistoryRecord;
import com.qj.aiznms.network.bean.DBMaterialBean;
import com.qj.aiznms.network.bean.DBWorkInfo;
import com.qj.aiznms.network.bean.FavoriteRecords;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The Room database "app.db" as the writing, chat and material screens use it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppDatabaseTest {
    /**
     * The Robolectric application, used as the context for init and to find the database file's
     * path.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void closeDatabase() {
        // getInstance can be null when a test never called init, so close is only called when an
        // instance exists.
        if (AppDatabase.getInstance() != null) {
            AppDatabase.getInstance().close();
        }
    }

    /** Waits for the first value Room computes on its own thread. */
    private static <T> T valueOf(LiveData<T> liveData) throws InterruptedException {
        // Single-element arrays let the lambda store the value, since captured locals must be
        // effectively final.
        final Object[] box = new Object[1];
        final boolean[] set = new boolean[1];
        Observer<T> observer = value -> {
            box[0] = value;
            set[0] = true;
        };
        liveData.observeForever(observer);
        // At most 500 rounds of 10 ms, about 5 s; each round idles the main looper, where LiveData
        // delivers the value computed on Room's thread.
        for (int i = 0; i < 500 && !set[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The observer is removed before the assert, so a failing wait leaves no observer
        // attached.
        liveData.removeObserver(observer);
        assertTrue("no value from the database", set[0]);
        @SuppressWarnings("unchecked") T value = (T) box[0];
        return value;
    }

    @Test
    public void savedHistoryAndFavouritesComeBackAfterReopening() throws Exception {
        AppDatabase.init(app);
        // As ResultShowFragment and OriginalActivity save a text, and ChatFragment collects one.
        HistoryRecord record = new HistoryRecord();
        record.content = "保存的文案";
        // insert returns a future of the new row's id, which is used to look the record up by id
        // further on.
        long historyId = AppDatabase.getHistoryDao().insert(record).get();
        FavoriteRecords favourite = new FavoriteRecords();
        favourite.record = "收藏的回答";
        AppDatabase.getInstance().insert(favourite).get();

        // Closing and initialising again shows that the rows were kept in the file and not only in
        // memory.
        AppDatabase.getInstance().close();
        AppDatabase.init(app);

        List<HistoryRecordView> history = valueOf(AppDatabase.historyRecordDao().loadRecords(4L));
        assertEquals(1, history.size());
        assertEquals("保存的文案", history.get(0).content);
        assertEquals("保存的文案", valueOf(AppDatabase.getInstance().getRecordById(historyId)).content);
        assertEquals(0, valueOf(AppDatabase.historyRecordDao().loadMoreRecords(4L, 4L)).size());

        // The favourite saved as FavoriteRecords with record comes back as FavoriteRecord with the
        // same text in content.
        List<FavoriteRecord> favourites = valueOf(AppDatabase.dao().queryByType(4L));
        assertEquals(1, favourites.size());
        assertEquals("收藏的回答", favourites.get(0).content);
        // After the delete has finished, the page query must find no favourites left.
        AppDatabase.dao().deleteById(favourites.get(0).recordID).get();
        assertEquals(0, valueOf(AppDatabase.dao().queryPage(0L, 4L)).size());
    }

    @Test
    public void downloadedMaterialPathIsKept() throws Exception {
        AppDatabase.init(app);
        // As DubbingMaterialFragment and MaterialListFragment: no row until the file is downloaded.
        assertNull(valueOf(AppDatabase.getDatabase().getMaterialById(7L)));
        DBMaterialBean material = new DBMaterialBean();
        material.setId(7);
        material.setLocalPath("/materials/7");
        // The row is written through update though no row with id 7 existed, and the read-back
        // expects the path to be there.
        AppDatabase.getDatabase().update(material).get();
        assertEquals("/materials/7", valueOf(AppDatabase.getInstance().findById(7L)).getLocalPath());
    }

    @Test
    public void worksAreReadAPageAtATime() throws Exception {
        AppDatabase.init(app);
        // Works 1 to 3 get matching timestamps, so work 3 is the newest.
        for (long i = 1; i <= 3; i++) {
            DBWorkInfo work = new DBWorkInfo();
            work.workID = i;
            work.timeStamp = i;
            AppDatabase.getWorkInfoDao().insert(work).get();
        }
        List<DBWorkInfo> page = valueOf(AppDatabase.getWorkInfoDao().getPageByOffset(2L, 1L)); // two works after the newest
        assertEquals(2, page.size());
        // The page starts at work 2, after the newest, which means the query orders works newest
        // first.
        assertEquals(2L, page.get(0).workID);
    }

    @Test
    public void versionOneFileIsMigratedWithItsRecords() throws Exception {
        // A file written at version 1: the two record tables only.
        app.getDatabasePath("app.db").getParentFile().mkdirs();
        // A raw SQLiteDatabase writes the file at the path Room uses, and closing it before init
        // lets Room open that file and upgrade it from version 1.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("app.db"), null);
        old.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteRecords` (`recordID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timeStamp` INTEGER NOT NULL, `record` TEXT)");
        old.execSQL("CREATE TABLE IF NOT EXISTS `HistoryRecords` (`recordID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timeStamp` INTEGER NOT NULL, `record` TEXT)");
        old.execSQL("INSERT INTO HistoryRecords (timeStamp, record) VALUES (?, ?)", new Object[]{1L, "旧的文案"});
        old.setVersion(1);
        old.close();

        AppDatabase.init(app);
        List<HistoryRecordView> history = valueOf(AppDatabase.historyRecordDao().loadRecords(4L));
        // The old record column's text comes back as the view's content after the upgrade.
        assertEquals("旧的文案", history.get(0).content);
        // The works table exists after the upgrade and is empty.
        assertEquals(0, valueOf(AppDatabase.getWorkInfoDao().getAll()).size());
    }
}
