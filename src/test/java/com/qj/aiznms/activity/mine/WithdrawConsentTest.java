/*
 * Withdraws consent from Settings without signing in and expects the withdrawn-login screen. It
 * then launches the app again and expects the agreement statement to be asked for once more. That
 * means the withdrawal has to persist across launches.
 */
package com.qj.aiznms.activity.mine;

import static org.junit.Assert.assertTrue;

import com.qj.app.JobTest;
import com.qj.app.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Withdrawing consent in Settings: the withdrawn-login screen, and the statement again at the next start. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawConsentTest extends JobTest {
    @Test
    public void withdrawingOpensWithdrawLoginAndTheNextStartAsksAgain() throws Exception {
        Screen screen = Screen.launch();
        screen.tap("同意并继续");
        screen.tap("Mine");
        MineScreens.tapRow(screen, "设置");
        assertTrue(screen.activity instanceof SetActivity);

        screen.tap("Withdraw");
        screen.tap("确认撤回");

        assertTrue(String.valueOf(screen.activity), screen.activity instanceof WithDrawLoginActivity);
        // A second, separate launch, whose texts must show the agreement dialog again.
        Screen next = Screen.launch();
        assertTrue(next.texts().toString(), next.texts().contains("用户协议与隐私政策"));
    }
}
