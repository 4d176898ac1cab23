package com.qj.aiznms.activity.tuiwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qj.aiznms.activity.Jobs;
import com.qj.aiznms.adapter.rv.WorkTaskAdapter;
import com.qj.aiznms.api.config.ApiConfig;
import com.qj.aiznms.utils.CommonConfig;
import com.qj.app.R;
import com.qj.app.Screen;
import com.qj.app.TestLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Map;

import stubserver.Store;
import stubserver.StubServer;

/** 混剪推文 from home's video tab: a text becomes a video task that shows in the user's works. */
@RunWith(RobolectricTestRunner.class)
public class MontageTweetTest {
    private StubServer server;
    private Screen screen;

    @Before
    public void start() throws Exception {
        server = new StubServer(0, null).start();
        ApiConfig.setBaseUrl(server.getBaseUrl());
    }

    @After
    public void stop() {
        TestLogin.logOut();
        server.stop();
    }

    private void openMontage() throws Exception {
        screen = Screen.launch();
        screen.tap("同意并继续");
        TestLogin.logIn(screen, server, "13800138003");
        screen.activity.findViewById(R.id.m_video_ll).performClick();
        Screen.idle();
        screen.activity.findViewById(R.id.montage_tweet_iv).performClick();
        Jobs.follow(screen, MontageTweetActivity.class);
        RecyclerView materials = screen.activity.findViewById(R.id.material_rv);
        Jobs.await("the material list", () -> materials.getAdapter() != null && materials.getAdapter().getItemCount() > 0);
    }

    /** Types the text on the montage screen, taps Apply and returns the work it made, shown in the works list. */
    private Map<String, Object> makeVideo(String text) throws Exception {
        int before = server.getStore().works.size();
        ((EditText) screen.activity.findViewById(R.id.input_et)).setText(text);
        screen.activity.findViewById(R.id.tv_apply).performClick();
        Jobs.follow(screen, MyVideoWorkActivity.class);
        assertEquals(before + 1, server.getStore().works.size());
        Map<String, Object> work = server.getStore().works.get(before);
        Jobs.await("the work in the list", () -> screen.texts().contains(work.get("taskName")));
        return work;
    }

    /** The length in seconds of the video at url, as ffprobe reads it. */
    private static double seconds(String url) throws Exception {
        Path file = Files.createTempFile("work", ".mp4");
        try (InputStream in = new URL(url).openStream()) {
            Files.copy(in, file, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", file.toString()).start();
        String out = new String(p.getInputStream().readAllBytes()).trim();
        p.waitFor();
        return Double.parseDouble(out);
    }

    @Test
    public void aWorkIsRenamedDownloadedAndDeleted() throws Exception {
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
        Jobs.await("the new name", () -> screen.texts().contains("我的秋天") && "我的秋天".equals(work.get("taskName")));

        MyVideoWorkActivity works = (MyVideoWorkActivity) screen.activity;
        screen.tap("我的秋天");
        assertTrue(screen.activity instanceof VideoWorkActivity);
        screen.activity.findViewById(R.id.tv_video).performClick();
        Jobs.await("the saved video", () -> "视频已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        byte[] served;
        try (InputStream in = new URL((String) work.get("result")).openStream()) {
            served = in.readAllBytes();
        }
        assertTrue(Arrays.equals(served, Files.readAllBytes(new File(CommonConfig.getTmpPath2(), work.get("id") + ".mp4").toPath())));

        screen.activity = works;
        screen.activity.findViewById(R.id.iv_more).performClick();
        Screen.idle();
        screen.tap("Delete");
        Jobs.await("the work gone", () -> server.getStore().works.isEmpty() && !screen.texts().contains("我的秋天"));
        screen.activity.findViewById(R.id.refresh_iv).performClick(); // a deleted work does not come back
        WorkTaskAdapter list = (WorkTaskAdapter) ((RecyclerView) works.findViewById(R.id.work_rv)).getAdapter();
        Jobs.await("the reloaded, empty list", list::hasEmptyView);
        assertTrue(list.getData().isEmpty());
    }

    @Test
    public void twoTextsGiveTwoVideos() throws Exception {
        openMontage();
        MontageTweetActivity montage = (MontageTweetActivity) screen.activity;
        Map<String, Object> spring = makeVideo("春天来了。");
        screen.activity = montage;
        Map<String, Object> summer = makeVideo("夏天到了。荷花开了，蜻蜓飞来了，孩子们在河边玩水。");

        assertEquals("春天来了。", spring.get("taskName"));
        assertEquals("夏天到了。", summer.get("taskName"));
        double short1 = seconds((String) spring.get("result")), long1 = seconds((String) summer.get("result"));
        assertTrue(short1 + " s, " + long1 + " s", short1 > 0.5 && long1 > short1 + 1);
    }
}
