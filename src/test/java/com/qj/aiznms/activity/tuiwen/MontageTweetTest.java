package com.qj.aiznms.activity.tuiwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.qj.aiznms.activity.Jobs;
import com.qj.aiznms.api.config.ApiConfig;
import com.qj.app.R;
import com.qj.app.Screen;
import com.qj.app.TestLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** 混剪推文 from home's video tab: a text, read by the voice the user picks, becomes a video task that shows in the user's works. */
@RunWith(RobolectricTestRunner.class)
public class MontageTweetTest {
    private StubServer server;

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

    @Test
    public void textBecomesAWorkInMyVideos() throws Exception {
        Screen screen = Screen.launch();
        screen.tap("同意并继续");
        TestLogin.logIn(screen, server, "13800138003");
        screen.activity.findViewById(R.id.m_video_ll).performClick();
        Screen.idle();
        screen.activity.findViewById(R.id.montage_tweet_iv).performClick();
        Jobs.follow(screen, MontageTweetActivity.class);
        RecyclerView materials = screen.activity.findViewById(R.id.material_rv);
        Jobs.await("the material list", () -> materials.getAdapter() != null && materials.getAdapter().getItemCount() > 0);
        MontageTweetActivity montage = (MontageTweetActivity) screen.activity;

        montage.findViewById(R.id.anchor_ll).performClick(); // the voice picker opens on its 女声 tab: the second voice
        Jobs.follow(screen, SelectDubbingActivity.class);
        ViewPager tabs = screen.activity.findViewById(R.id.viewpager);
        RecyclerView voices = ((FragmentPagerAdapter) tabs.getAdapter()).getItem(tabs.getCurrentItem()).requireView().findViewById(R.id.recycler_view);
        Jobs.await("the voices", () -> voices.getChildCount() > 1);
        View use = voices.getChildAt(1).findViewById(R.id.tv_use);
        Rect shown = new Rect();
        assertTrue("the voice's Use is on screen", use.getGlobalVisibleRect(shown) && shown.height() == use.getHeight());
        use.performClick();
        assertTrue(screen.activity.isFinishing());
        screen.activity = montage;
        Screen.idle();
        assertEquals("温柔女声", ((TextView) montage.findViewById(R.id.dubbing_tv)).getText().toString());

        ((EditText) screen.activity.findViewById(R.id.input_et)).setText("春天的花开了");
        screen.activity.findViewById(R.id.tv_apply).performClick();
        Jobs.follow(screen, MyVideoWorkActivity.class);

        assertEquals(1, server.getStore().works.size());
        String name = (String) server.getStore().works.get(0).get("taskName");
        Jobs.await("the work in the list", () -> screen.texts().contains(name));
        assertFalse(((String) server.getStore().works.get(0).get("url")).isEmpty()); // the video file was made
    }
}
