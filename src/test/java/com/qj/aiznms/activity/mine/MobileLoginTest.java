package com.qj.aiznms.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qj.aiznms.api.config.ApiConfig;
import com.qj.aiznms.db.UserInfoStore;
import com.qj.app.Screen;
import com.qj.app.TestLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Signing in from the Mine tab with phone and the SMS code the server sent. */
@RunWith(RobolectricTestRunner.class)
public class MobileLoginTest {
    private StubServer server;

    @Before
    public void startBackend() throws Exception {
        server = new StubServer(0, null).start();
        ApiConfig.setBaseUrl(server.getBaseUrl());
    }

    @After
    public void stopBackend() {
        TestLogin.logOut();
        server.stop();
    }

    @Test
    public void smsCodeSignsInAndMineShowsTheAccount() throws Exception {
        Screen screen = MineScreens.signedInMine(server, "13800138000");

        String userId = server.getStore().accounts.get("13800138000").userid;
        assertTrue(UserInfoStore.getInstance().isLoggedIn());
        assertEquals(userId, UserInfoStore.userId);
        assertTrue(screen.texts().contains("13800138000"));
        assertTrue(screen.texts().contains("开通会员尊享高级特权"));
        MineScreens.await(screen, "投诉举报"); // the complaint row, for a signed-in ordinary member
    }
}
