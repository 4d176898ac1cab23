/*
 * Signs in through WeChat from the profile, then binds a phone number using the SMS code the stub
 * server recorded. It then signs out and signs back in by SMS with that number. Passing means the
 * phone now belongs to the WeChat account's userid and the server still holds a single account, so
 * no second account was created.
 */
package com.qj.aiznms.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.qj.aiznms.db.UserInfoStore;
import com.qj.app.JobTest;
import com.qj.app.R;
import com.qj.app.Screen;
import com.qj.app.TestLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A WeChat user binds a phone in the profile; a later SMS sign-in with that phone is the same account. */
@RunWith(RobolectricTestRunner.class)
public class BindMobileTest extends JobTest {
    private static final String PHONE = "13800138005";

    @Test
    public void aBoundPhoneSignsInToTheSameAccount() throws Exception {
        Screen screen = Screen.launch();
        screen.tap("同意并继续");
        screen.tap("Mine");
        Activity home = screen.activity;
        screen.tap("Userinfo");
        screen.tap("Sign weixin");
        screen.tap("同意并继续");
        // The WeChat sign-in returns to Mine, so the screen is pointed back at the home activity
        // kept earlier.
        screen.activity = home;
        MineScreens.until("the WeChat sign-in", () -> UserInfoStore.getInstance().isLoggedIn());
        String userId = UserInfoStore.userId;
        MineScreens.await(screen, "ID：" + userId);

        screen.tap("Userinfo");
        assertTrue(screen.activity instanceof UserInfoActivity);
        screen.tap("绑定手机号");
        Activity bind = screen.activity;
        ((EditText) bind.findViewById(R.id.m_phone_et)).setText(PHONE);
        screen.tap("Code");
        MineScreens.until("the SMS code", () -> server.getStore().smsCodes.containsKey(PHONE));
        // The countdown text shows that the code request was accepted and that the button has
        // started its 59-second wait.
        MineScreens.await(screen, "获取验证码(59s)");
        ((EditText) bind.findViewById(R.id.m_code_et)).setText(server.getStore().smsCodes.get(PHONE));
        screen.tap("Bind");
        // The bind screen closes itself after binding, so its finishing is the signal to check the
        // store.
        MineScreens.until("the binding", () -> bind.isFinishing());
        assertEquals(userId, server.getStore().accounts.get(PHONE).userid);

        TestLogin.logOut();
        screen.activity = home;
        TestLogin.logIn(screen, server, PHONE);
        assertEquals(userId, UserInfoStore.userId);
        // A count of one confirms that the SMS sign-in reused the bound account rather than
        // creating a new one.
        assertEquals(1, server.getStore().accounts.size());
    }
}
