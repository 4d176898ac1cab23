package com.qj.aiznms.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qj.aiznms.db.UserInfoStore;
import com.qj.app.JobTest;
import com.qj.app.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Signing in from the Mine tab with phone and the SMS code the server sent. */
@RunWith(RobolectricTestRunner.class)
public class MobileLoginTest extends JobTest {
    @Test
    public void smsCodeSignsInAndMineShowsTheAccount() throws Exception {
        Screen screen = MineScreens.signedInMine(server, "13800138000");

        // The account the server created for this phone when signing in.
        String userId = server.getStore().accounts.get("13800138000").userid;
        assertTrue(UserInfoStore.getInstance().isLoggedIn());
        assertEquals(userId, UserInfoStore.userId);
        assertTrue(screen.texts().contains("13800138000"));
        // The upsell text is shown because the new account has no membership.
        assertTrue(screen.texts().contains("开通会员尊享高级特权"));
        MineScreens.await(screen, "投诉举报"); // the complaint row, for a signed-in ordinary member
    }
}
