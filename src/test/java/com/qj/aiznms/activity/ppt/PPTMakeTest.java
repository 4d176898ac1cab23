package com.qj.aiznms.activity.ppt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qj.aiznms.activity.Jobs;
import com.qj.aiznms.api.config.ApiConfig;
import com.qj.aiznms.fragment.PPTWebViewFragment;
import com.qj.app.R;
import com.qj.app.Screen;
import com.qj.app.TestLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** 一键生成PPT from home: a topic, its outline, the server's template list, a template's preview. */
@RunWith(RobolectricTestRunner.class)
public class PPTMakeTest {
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
    public void topicLeadsThroughTheServersTemplatesToThePreview() throws Exception {
        Screen screen = Screen.launch();
        screen.tap("同意并继续");
        TestLogin.logIn(screen, server, "13800138002");
        screen.tap("一键生成PPT");
        screen.tap("汽车发展史"); // an example topic fills the input
        screen.tap("Create");
        assertTrue(screen.activity instanceof PPTOutlineStreamActivity);
        assertTrue(screen.texts().toString(), screen.texts().contains("[汽车发展史]"));

        screen.tap("Next");
        assertTrue(screen.activity instanceof SelectTemplateActivity);
        Jobs.await("the template list", () -> screen.texts().contains("Plain"));
        screen.tap("Plain"); // without an outline id, a template opens its preview

        assertTrue(screen.activity instanceof PPTPreviewActivity);
        assertEquals("Plain", screen.activity.getIntent().getStringExtra("MainIdea"));
        assertEquals("1", screen.activity.getIntent().getStringExtra("TemplateId"));
        assertTrue(((PPTPreviewActivity) screen.activity).getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof PPTWebViewFragment);
    }
}
