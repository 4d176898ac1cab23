package com.qj.aiznms.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.qj.aiznms.callback.TaskStateListener;
import com.qj.aiznms.db.UserInfoStore;
import com.qj.aiznms.utils.CommonSetting;
import com.qj.aiznms.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Membership and the quota gate, as the backend's answer (stored by VipManager) decides them. */
@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    @Before
    public void signIn() {
        // Signed in here means userId and sessionId are set; clear() below undoes this.
        UserInfoStore.userId = "10001";
        UserInfoStore.sessionId = "sid-10001";
        // Each test starts with no free uses.
        UserInfoStore.getInstance().setNetCoins(0);
    }

    @Test
    public void vipStateFollowsTheBackendAnswer() {
        // VipManager stores the backend's ConsumeInfo: vipStatus and isinsvip.
        CommonSetting.instance().setVipStatus("-1");
        CommonSetting.instance().setSVipStatus("0");
        // With vipStatus "-1" and SVIP "0", the user is not a member.
        assertFalse(UserManager.getInstance().isVip());

        CommonSetting.instance().setVipStatus("1");
        assertTrue(UserManager.getInstance().isVip());
        // VIP status alone does not make the user SVIP.
        assertFalse(UserManager.getInstance().isSvip());

        CommonSetting.instance().setSVipStatus("1");
        assertTrue(UserManager.getInstance().isSvip());

        // Signed out, a stored status grants nothing.
        UserInfoStore.getInstance().clear();
        assertFalse(UserManager.getInstance().isVip());
        assertFalse(UserManager.getInstance().isSvip());
    }

    @Test
    public void quotaGatePassesMembersAndPaidUsesOnly() {
        // result[0] holds the last granted count and result[1] the last failure code; the listener
        // never resets either one.
        final int[] result = new int[2];
        TaskStateListener listener = new TaskStateListener() {
            @Override
            public void onSuccess(int num) {
                result[0] = num;
            }

            @Override
            public void onFailed(int code) {
                result[1] = code;
            }
        };
        // A non-member, so the first two cases depend on free uses only.
        CommonSetting.instance().setVipStatus("-1");

        // No free uses left: a signed-in user is told today's uses are spent (3).
        Utils.writeRequestHelp(2, listener);
        // onSuccess was not called, so the count is still 0.
        assertEquals(0, result[0]);
        assertEquals(3, result[1]);

        // Two free uses cover a request costing 2.
        UserInfoStore.getInstance().setNetCoins(2);
        Utils.writeRequestHelp(2, listener);
        assertEquals(2, result[0]);

        // A member passes with no free uses.
        UserInfoStore.getInstance().setNetCoins(0);
        // Reset so this case cannot pass on the 2 left by the last one.
        result[0] = 0;
        CommonSetting.instance().setVipStatus("1");
        Utils.writeRequestHelp(3, listener);
        assertEquals(3, result[0]);

        // Signed out with no free uses: the trial is spent (5), the caller opens the VIP centre.
        UserInfoStore.getInstance().clear();
        Utils.writeRequestHelp(1, listener);
        // Signed out gives 5 and signed in gives 3, so a caller can tell the two apart.
        assertEquals(5, result[1]);
    }
}
