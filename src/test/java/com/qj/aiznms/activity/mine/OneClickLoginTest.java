/*
 * Starts signed out, opens the other sign-in methods from the profile, and uses the device-number
 * sign-in after consent. Expecting exactly one account afterwards means this flow created it. That
 * account's phone and userid must then show on Mine.
 */
package com.qj.aiznms.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.qj.aiznms.db.UserInfoStore;
import com.qj.app.JobTest;
import com.qj.app.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

/** One-click sign-in from Mine: the device's number, through the server's 1092 and 1090, signs in. */
@RunWith(RobolectricTestRunner.class)
public class OneClickLoginTest extends JobTest {
    @Test
    public void theDevicesNumberSignsIn() throws Exception {
        Screen screen = Screen.launch();
        screen.tap("同意并继续");
        screen.tap("Mine");
        Activity home = screen.activity;
        screen.tap("Userinfo");
        screen.tap("Sign other");
        Activity login = screen.activity;
        screen.tap("本机号码一键登录");
        screen.tap("同意并继续");
        // The sign-in screen finishes once the sign-in has gone through.
        MineScreens.until("the sign-in", () -> login.isFinishing());

        assertEquals(1, server.getStore().accounts.size());
        Store.Account account = server.getStore().accounts.values().iterator().next();
        // The device number must be 139 followed by eight digits. On failure, the message shows
        // the actual phone.
        assertTrue(account.phone, account.phone.matches("139\\d{8}"));
        assertEquals(account.userid, UserInfoStore.userId);
        screen.activity = home;
        MineScreens.await(screen, "ID：" + account.userid);
        assertTrue(screen.texts().contains(account.phone));
    }
}
