/*
 * Exercises 混剪推文 from the home screen's video tab. openMontage launches, logs in, opens the
 * montage screen and waits for its materials. makeVideo types a text, taps apply, follows to the
 * works list and returns the map the server stored, taken at the index equal to the store's size
 * before the call. Tests compare those maps (taskName, result, clips, bgMusic, anchor) with what
 * the screens chose, and reset screen.activity by hand when they go back to an earlier screen. One
 * test drives DownloadManager directly, without logging in, with a track URL the server has no
 * file for.
 */
package com.qj.aiznms.activity.tuiwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.qj.aiznms.activity.Jobs;
import com.qj.aiznms.adapter.rv.WorkTaskAdapter;
import com.qj.aiznms.download.DownloadTask;
import com.qj.aiznms.download2.DownloadManager;
import com.qj.aiznms.utils.CommonConfig;
import com.qj.aiznms.utils.CommonSetting;
import com.qj.app.JobTest;
import com.qj.app.R;
import com.qj.app.Screen;
import com.qj.app.TestLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import stubserver.Store;

/** 混剪推文 from home's video tab: texts become videos (length and name follow the text) in the user's works, which are renamed, downloaded and deleted; a picked voice, track and clip are used, and a track that cannot be fetched is marked failed. */
@RunWith(RobolectricTestRunner.class)
public class MontageTweetTest extends JobTest {
    /**
     * The current screen; tests reassign its activity field when control goes back to a screen
     * they kept.
     */
    private Screen screen;

    private void openMontage() throws Exception {
        screen = Screen.launch();
        screen.tap("同意并继续");
        TestLogin.logIn(screen, server, "13800138003");
        screen.activity.findViewById(R.id.m_video_ll).performClick();
        Screen.idle();
        screen.activity.findViewById(R.id.montage_tweet_iv).performClick();
        Jobs.follow(screen, MontageTweetActivity.class);
        RecyclerView materials = screen.activity.findViewById(R.id.material_rv);
        // The adapter is null until the list is set up, so both checks are needed before the count
        // can be read.
        Jobs.await("the material list", () -> materials.getAdapter() != null && materials.getAdapter().getItemCount() > 0);
    }

    /** Types the text on the montage screen, taps Apply and returns the work it made, shown in the works list. */
    private Map<String, Object> makeVideo(String text) throws Exception {
        int before = server.getStore().works.size();
        ((EditText) screen.activity.findViewById(R.id.input_et)).setText(text);
        screen.activity.findViewById(R.id.tv_apply).performClick();
        Jobs.follow(screen, MyVideoWorkActivity.class);
        // The new work is taken at the old size, which relies on the store adding works at the
        // end.
        assertEquals(before + 1, server.getStore().works.size());
        Map<String, Object> work = server.getStore().works.get(before);
        // The works list loads asynchronously; the work counts as shown once its taskName appears.
        Jobs.await("the work in the list", () -> screen.texts().contains(work.get("taskName")));
        return work;
    }

    @Test
    public void aWorkIsRenamedDownloadedAndDeleted() throws Exception {
        // A member account is put under the login phone before launch, so the download further on
        // is allowed.
        Store.Account member = new Store.Account(); // downloading is for members
        member.userid = "u-member";
        member.phone = "13800138003";
        member.vipEnd = System.currentTimeMillis() + 30L * 24 * 3600 * 1000;
        server.getStore().accounts.put(member.phone, member);
        openMontage();
        Map<String, Object> work = makeVideo("秋天的树叶黄了。");

        screen.activity.findViewById(R.id.iv_more).performClick();
        Screen.idle();
        screen.tap("Rename");
        ((EditText) screen.top().findViewById(R.id.rename_et)).setText("我的秋天");
        screen.tap("Submit");
        // Both the list and the server's stored taskName must change, so a rename that only
        // updated the screen would not pass.
        Jobs.await("the new name", () -> screen.texts().contains("我的秋天") && "我的秋天".equals(work.get("taskName")));

        // The works screen is kept so the test can return to it after viewing the work.
        MyVideoWorkActivity works = (MyVideoWorkActivity) screen.activity;
        screen.tap("我的秋天");
        assertTrue(screen.activity instanceof VideoWorkActivity);
        screen.activity.findViewById(R.id.tv_video).performClick();
        Jobs.await("the saved video", () -> "视频已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        byte[] served;
        // The bytes are read again from the work's result URL and compared with the saved file,
        // named from the work's id plus ".mp4" under getTmpPath2.
        try (InputStream in = new URL((String) work.get("result")).openStream()) {
            served = in.readAllBytes();
        }
        assertTrue(Arrays.equals(served, Files.readAllBytes(new File(CommonConfig.getTmpPath2(), work.get("id") + ".mp4").toPath())));

        screen.activity = works;
        screen.activity.findViewById(R.id.iv_more).performClick();
        Screen.idle();
        screen.tap("Delete");
        Jobs.await("the work gone", () -> server.getStore().works.isEmpty() && !screen.texts().contains("我的秋天"));
        // After the delete the list is reloaded from the server, and the await ends only when the
        // adapter shows its empty view.
        screen.activity.findViewById(R.id.refresh_iv).performClick(); // a deleted work does not come back
        WorkTaskAdapter list = (WorkTaskAdapter) ((RecyclerView) works.findViewById(R.id.work_rv)).getAdapter();
        Jobs.await("the reloaded, empty list", list::hasEmptyView);
        assertTrue(list.getData().isEmpty());
    }

    /**
     * Depth-first search of the view tree, children in index order, for the first TextView whose
     * text equals text; contentEquals compares with any CharSequence, so styled text also matches;
     * null when nothing matches.
     */
    private static View showing(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = showing(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aPickedVoiceTrackAndClipAreUsed() throws Exception {
        openMontage();
        MontageTweetActivity montage = (MontageTweetActivity) screen.activity;
        montage.findViewById(R.id.anchor_ll).performClick(); // the voice picker opens on its 女声 tab: the second voice
        Jobs.follow(screen, SelectDubbingActivity.class);
        ViewPager tabs = screen.activity.findViewById(R.id.viewpager);
        // The voice list is taken from the fragment of the tab now showing, which holds the
        // recycler view.
        RecyclerView voices = ((FragmentPagerAdapter) tabs.getAdapter()).getItem(tabs.getCurrentItem()).requireView().findViewById(R.id.recycler_view);
        // More than one child must be bound so that row 1 exists.
        Jobs.await("the voices", () -> voices.getChildCount() > 1);
        View use = voices.getChildAt(1).findViewById(R.id.tv_use);
        Rect shown = new Rect();
        // A visible rect as tall as the button means the Use button is not clipped by the screen.
        assertTrue("the voice's Use is on screen", use.getGlobalVisibleRect(shown) && shown.height() == use.getHeight());
        use.performClick();
        // Use closes the voice picker at once, and the voice's name then shows on the montage
        // screen.
        assertTrue(screen.activity.isFinishing());
        screen.activity = montage;
        Screen.idle();
        assertEquals("温柔女声", ((TextView) montage.findViewById(R.id.dubbing_tv)).getText().toString());

        montage.findViewById(R.id.audio_ll).performClick();
        Jobs.follow(screen, SelectBgmActivity.class);
        Activity bgm = screen.activity;
        SeekBar volume = bgm.findViewById(R.id.sb_speed); // a touch on the volume bar's thumb, let go unmoved
        int saved = CommonSetting.instance().getBackgroundMusicVolume();
        // Thumb position is left padding plus the track width times progress over max; with width
        // 300, paddings of 20 and progress 50 of 100, x = 20 + 260 × 0.5 = 150.
        float x = volume.getPaddingLeft() + (volume.getWidth() - volume.getPaddingLeft() - volume.getPaddingRight()) * volume.getProgress() / (float) volume.getMax();
        assertTrue(volume.getWidth() > 0 && volume.getProgress() == saved);
        // Down and up land on the same point 100 ms apart, so there is no drag and the saved
        // volume must stay the same.
        volume.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, volume.getHeight() / 2f, 0));
        volume.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, x, volume.getHeight() / 2f, 0));
        assertEquals("the saved volume", saved, CommonSetting.instance().getBackgroundMusicVolume());
        // The track list view itself may not exist until loading finishes, so it is checked for
        // null before its children are counted.
        Jobs.await("the track rows", () -> bgm.findViewById(R.id.anchors_list) != null && ((ListView) bgm.findViewById(R.id.anchors_list)).getChildCount() > 1);
        ListView tracks = bgm.findViewById(R.id.anchors_list);
        // The Supplier reads the current row each time instead of keeping one View, which the list
        // may rebind after the download changes the row.
        Supplier<View> calm = () -> tracks.getChildAt(1); // the row of the first track, after the free one
        assertEquals("Calm", ((TextView) calm.get().findViewById(R.id.music_name)).getText().toString());
        tracks.performItemClick(calm.get(), 1, 1); // the first tap downloads it
        Jobs.awaitTime("the track downloaded", () -> "已下载".contentEquals(((TextView) calm.get().findViewById(R.id.download_btn)).getText()));
        Thread.sleep(1000); // a moment later: taps within a second are refused
        tracks.performItemClick(calm.get(), 1, 1); // the second tap takes it
        Jobs.awaitTime("the track chosen", bgm::isFinishing);
        screen.activity = montage;
        Jobs.await("the track's name", () -> "Calm".contentEquals(((TextView) montage.findViewById(R.id.audio_tv)).getText()));

        RecyclerView materials = montage.findViewById(R.id.material_rv);
        // The list is scrolled to its end so that the Add tile is laid out and can be tapped.
        materials.scrollToPosition(materials.getAdapter().getItemCount() - 1); // a swipe to the list's end
        Screen.idle();
        screen.tap("Add"); // the 更多视频 tile
        // Read straight after "Add", since that tap started the clip picker for a result.
        Intent pick = shadowOf(montage).getNextStartedActivityForResult().intent;
        Jobs.await("the clip types", () -> screen.texts().contains("城市"));
        screen.tap("城市");
        Jobs.await("the clips", () -> screen.texts().contains("Street"));
        screen.tap("Street");
        Activity clips = screen.activity;
        View apply = showing(screen.top(), "Street");
        while (apply.findViewById(R.id.tv_apply) == null) apply = (View) apply.getParent();
        apply.findViewById(R.id.tv_apply).performClick(); // Apply under the 城市 tab
        Jobs.awaitTime("the clip downloaded", clips::isFinishing);
        // Robolectric does not pass results between activities on its own, so the clip screen's
        // result code and intent are handed to the montage screen by hand.
        shadowOf(montage).receiveResult(pick, shadowOf(clips).getResultCode(), shadowOf(clips).getResultIntent());
        screen.activity = montage;

        Map<String, Object> work = makeVideo("海边的风很大。");
        // The stored work must carry the clip, track and voice picked above as the server's own
        // URLs and voice id.
        assertEquals(List.of(server.getBaseUrl() + "/files/clip4.mp4"), work.get("clips"));
        assertEquals(server.getBaseUrl() + "/files/music1.mp3", work.get("bgMusic"));
        assertEquals("female_soft", work.get("anchor"));
    }

    @Test
    public void aTrackThatCannotBeFetchedIsMarkedFailed() throws Exception {
        // Launching and accepting the agreement only starts the app; this test needs no login.
        Screen.launch().tap("同意并继续");
        DownloadTask track = new DownloadTask(); // a queued track whose file the server lacks
        track.id = "gone";
        track.url = server.getBaseUrl() + "/files/gone.mp3";
        track.path = CommonConfig.getMusicPath() + "gone";
        DownloadManager.getInstance().addTask(track);
        // The await ends only once the task is in the Failed state, and if it were queued again
        // the await would not end.
        Jobs.awaitTime("the track marked failed, not queued again", () -> track.state == DownloadTask.DownloadState.Failed);
        // The task is removed so that it does not stay in the shared DownloadManager.
        DownloadManager.getInstance().deleteTask(track);
    }

    @Test
    public void twoTextsGiveTwoVideos() throws Exception {
        openMontage();
        MontageTweetActivity montage = (MontageTweetActivity) screen.activity;
        Map<String, Object> spring = makeVideo("春天来了。");
        // makeVideo left screen.activity on the works list, so it is reset before the second text.
        screen.activity = montage;
        Map<String, Object> summer = makeVideo("夏天到了。荷花开了，蜻蜓飞来了，孩子们在河边玩水。");

        // Each taskName is the text's first sentence up to and including its first 。.
        assertEquals("春天来了。", spring.get("taskName"));
        assertEquals("夏天到了。", summer.get("taskName"));
        double short1 = Jobs.seconds((String) spring.get("result")), long1 = Jobs.seconds((String) summer.get("result"));
        // The length follows the text: the short video must last over 0.5 s, and the long one at
        // least a second more.
        assertTrue(short1 + " s, " + long1 + " s", short1 > 0.5 && long1 > short1 + 1);
    }
}
