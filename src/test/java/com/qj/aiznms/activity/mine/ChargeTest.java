package com.qj.aiznms.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.qj.aiznms.api.config.ApiConfig;
import com.qj.aiznms.config.UserManager;
import com.qj.app.R;
import com.qj.app.Screen;
import com.qj.app.TestLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.Store;
import stubserver.StubServer;

/** The VIP centre: buying makes an unpaid order; only the order paid on the server and a refresh make a VIP. */
@RunWith(RobolectricTestRunner.class)
public class ChargeTest {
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
    public void anOrderMakesAVipOnlyOncePaid() throws Exception {
        Screen screen = MineScreens.signedInMine(server, "13800138002");
        Activity home = screen.activity;
        TextView vipText = home.findViewById(R.id.m_viptime_tv);
        MineScreens.tapRow(screen, "会员充值");
        assertTrue(screen.activity instanceof ChargeActivity);

        MineScreens.await(screen, "确认协议并开通：￥30.00");
        screen.tap("确认协议并开通：￥30.00");
        screen.tap("Sure");
        screen.tap("Alipay");
        screen.tap("去支付");
        MineScreens.until("the order", () -> !server.getStore().orders.isEmpty() && !screen.texts().contains("会员订阅中..."));

        assertEquals(1, server.getStore().orders.size());
        Store.Order order = server.getStore().orders.values().iterator().next();
        assertEquals("vip_month", order.productName);
        assertFalse(order.paid);
        assertFalse(UserManager.getInstance().isVip());
        assertEquals("开通会员尊享高级特权", vipText.getText().toString());

        server.markOrderPaid(order.id);
        screen.activity.finish(); // back to Mine
        screen.activity = home;
        screen.tap("Refresh vip");
        String end = new SimpleDateFormat("yyyy-MM-dd").format(new Date(server.getStore().accounts.get("13800138002").vipEnd));
        MineScreens.await(screen, "超级会员到期时间:" + end);
        assertTrue(UserManager.getInstance().isVip());
    }
}
