package com.qj.aiznms.activity.tuiwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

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

/** 混剪推文 from home's video tab: a text becomes a video task that shows in the user's works. */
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

        ((EditText) screen.activity.findViewById(R.id.input_et)).setText("春天的花开了");
        screen.activity.findViewById(R.id.tv_apply).performClick();
        Jobs.follow(screen, MyVideoWorkActivity.class);

        assertEquals(1, server.getStore().works.size());
        String name = (String) server.getStore().works.get(0).get("taskName");
        Jobs.await("the work in the list", () -> screen.texts().contains(name));
        assertFalse(((String) server.getStore().works.get(0).get("url")).isEmpty()); // the video file was made
    }
}
