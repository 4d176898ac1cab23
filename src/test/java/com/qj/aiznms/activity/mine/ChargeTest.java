package com.qj.aiznms.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.qj.aiznms.config.UserManager;
import com.qj.aiznms.utils.CommonConfig;
import com.qj.app.JobTest;
import com.qj.app.R;
import com.qj.app.Screen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import stubserver.Store;

/** The VIP centre a member's job sends to: the coupon on leaving buys the lifetime plan; unpaid until paid on the server, then a VIP once. */
@RunWith(RobolectricTestRunner.class)
public class ChargeTest extends JobTest {
    @After
    public void forgetTheKeptCoupon() {
        new File(CommonConfig.getCouponFilePath()).delete(); // a kept coupon outlives the test on the device's storage
    }

    @Test
    public void theLifetimePlanWithTheCouponIsAppliedOnceWhenPaid() throws Exception {
        Screen screen = MineScreens.signedInMine(server, "13800138002");
        Activity home = screen.activity;
        TextView vipText = home.findViewById(R.id.m_viptime_tv);
        screen.tap("AI绘画"); // a member's job: the user is sent to the VIP centre
        ChargeActivity charge = openVipCentre(screen, screen.activity);

        // Before the coupon, the lifetime plan shows its full price.
        MineScreens.await(screen, "确认协议并开通：￥198.00"); // the lifetime plan, first
        leaveForTheCoupon(screen, charge);
        // With the coupon the lifetime plan costs 188 instead of 198.
        screen.tap("确认协议并支付188元");
        screen.tap("Sure");
        screen.tap("去支付");
        // Waits for the order to be stored and for the subscribing notice to go away.
        MineScreens.until("the order", () -> !server.getStore().orders.isEmpty() && !screen.texts().contains("会员订阅中..."));

        assertEquals(1, server.getStore().orders.size());
        Store.Order order = server.getStore().orders.values().iterator().next();
        assertEquals("vip_life", order.productName);
        assertEquals("188", order.fee);
        // Until the server marks the order paid, the user is not a member and Mine still shows the
        // offer.
        assertFalse(order.paid);
        assertFalse(UserManager.getInstance().isVip());
        assertEquals("开通会员尊享高级特权", vipText.getText().toString());

        server.markOrderPaid(order.id);
        server.markOrderPaid(order.id); // paying twice applies and bills once
        assertEquals(1, server.getStore().bills.size());
        // 240 × 60 = 14,400 s of video time.
        assertEquals(240 * 60, server.getStore().accounts.get("13800138002").remainVideoSeconds); // a super member's month of video time
        // Finished so that the test is back on Mine, where the VIP state is refreshed.
        charge.finish(); // back to Mine
        screen.activity = home;
        screen.tap("Refresh vip");
        MineScreens.await(screen, "终身会员");
        assertTrue(UserManager.getInstance().isVip());
    }

    @Test
    public void aCouponKeptWithTheCrossIsOfferedOnTheNextVisit() throws Exception {
        Screen screen = MineScreens.signedInMine(server, "13800138004");
        screen.tap("AI绘画");
        Activity draw = screen.activity;
        ChargeActivity charge = openVipCentre(screen, draw);
        leaveForTheCoupon(screen, charge);
        screen.top().findViewById(R.id.m_close_iv).performClick(); // × keeps the coupon for later
        // With the coupon kept, going back leaves the VIP centre instead of offering the coupon
        // again.
        charge.onBackPressed();
        assertTrue(charge.isFinishing());

        screen.activity = draw;
        ChargeActivity again = openVipCentre(screen, draw);
        // The kept coupon is loaded asynchronously on the new visit.
        MineScreens.until("the kept coupon", () -> again.couponInfo != null);
        assertEquals("终身会员立减券", again.couponInfo.desc);
    }

    /** AI绘画's draw button sends a user who is not a member to the VIP centre. */
    private static ChargeActivity openVipCentre(Screen screen, Activity draw) throws Exception {
        // Only a user who is not a member is sent on to the VIP centre from here.
        draw.findViewById(R.id.m_draw_tv).performClick();
        MineScreens.follow(screen);
        return (ChargeActivity) screen.activity;
    }

    /** Leaving the VIP centre once its coupon has come offers the coupon for the lifetime plan. */
    private static void leaveForTheCoupon(Screen screen, ChargeActivity charge) throws Exception {
        MineScreens.until("the coupon", () -> charge.couponInfo != null);
        charge.onBackPressed();
        MineScreens.await(screen, "确认协议并支付188元");
    }
}
