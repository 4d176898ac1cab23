package com.qj.aiznms.activity.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.widget.EditText;
import android.widget.TextView;

import com.qj.aiznms.R;
import com.qj.aiznms.activity.Jobs;
import com.qj.aiznms.activity.mine.ChargeActivity;
import com.qj.aiznms.api.config.ApiConfig;
import com.qj.aiznms.config.UserManager;
import com.qj.app.Screen;
import com.qj.app.TestLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;

import stubserver.Store;
import stubserver.StubServer;

/** AI绘画 from home: a member's prompt gives a picture on the result screen; others are sent to buy. */
@RunWith(RobolectricTestRunner.class)
public class AIDrawTest {
    private static final String PHONE = "13800138001";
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

    private void openDrawing() throws Exception {
        screen = Screen.launch();
        screen.tap("同意并继续");
        TestLogin.logIn(screen, server, PHONE);
        screen.tap("AI绘画");
        assertTrue(screen.activity instanceof AIDrawActivity);
        ((EditText) screen.activity.findViewById(R.id.input_et)).setText("一只红色的苹果");
    }

    @Test
    public void memberPromptGivesAPictureOnTheResultScreen() throws Exception {
        Store.Account member = new Store.Account();
        member.userid = "u-member";
        member.phone = PHONE;
        member.vipEnd = System.currentTimeMillis() + 30L * 24 * 3600 * 1000;
        server.getStore().accounts.put(PHONE, member);
        openDrawing();
        Jobs.await("member status", () -> UserManager.getInstance().isVip());

        screen.activity.findViewById(R.id.m_draw_tv).performClick();
        Jobs.follow(screen, AIDrawResultActivity.class);

        AIDrawResultActivity result = (AIDrawResultActivity) screen.activity;
        assertEquals("一只红色的苹果", ((TextView) result.findViewById(R.id.call_word_tv)).getText().toString());
        assertEquals(1, result.pictureAdapter.getData().size());
        try (InputStream in = new URL(result.pictureAdapter.getData().get(0)).openStream()) {
            assertEquals(64, BitmapFactory.decodeStream(in).getWidth());
        }
        assertEquals(9, member.remainImages);
        assertEquals("一只红色的苹果,不限定风格", server.getStore().drawRecords.get(0).get("prompt")); // no style tapped
    }

    @Test
    public void nonMemberIsSentToBuyAMembership() throws Exception {
        openDrawing();
        screen.activity.findViewById(R.id.m_draw_tv).performClick();
        Screen.idle();
        assertEquals("AI绘画需开通会员使用", ShadowToast.getTextOfLatestToast());
        assertEquals(ChargeActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.getStore().drawRecords.isEmpty());
    }
}
