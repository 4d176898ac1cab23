/*
 * Seeds a lifetime member into the stub store, has them draw one picture, and checks that the
 * usage records list it. It then buys the 19.90 duration pack by Alipay. The member object is the
 * one the store holds, so its remaining images and video seconds are read directly. The unpaid
 * order leaves them as they were. Marking it paid adds 20 pictures (9 to 29) and 3600 seconds.
 * Reopening the records then shows the pack.
 */
package com.qj.aiznms.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.qj.aiznms.activity.Jobs;
import com.qj.aiznms.activity.draw.AIDrawResultActivity;
import com.qj.aiznms.config.UserManager;
import com.qj.app.JobTest;
import com.qj.app.R;
import com.qj.app.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/** A lifetime member's picture is a usage record; a duration pack, once paid on the server, adds minutes, pictures and a record. */
@RunWith(RobolectricTestRunner.class)
public class DurationPackTest extends JobTest {
    private static final String PHONE = "13800138007";

    @Test
    public void usesAndPaidPacksAreRecorded() throws Exception {
        Store.Account member = new Store.Account();
        member.userid = "u-life";
        member.phone = PHONE;
        // Both end times are set about a hundred years ahead: 100 × 365 days in milliseconds. The
        // 100L makes the product a long, so it does not overflow int.
        member.vipEnd = member.svipEnd = System.currentTimeMillis() + 100L * 365 * 24 * 3600 * 1000;
        server.getStore().accounts.put(PHONE, member);
        Screen screen = MineScreens.signedInMine(server, PHONE);
        Activity home = screen.activity;
        // Member status arrives from the server after sign-in, so the drawing job waits until the
        // app sees a VIP.
        MineScreens.until("member status", () -> UserManager.getInstance().isVip());
        screen.tap("AI绘画");
        RecyclerView styles = screen.activity.findViewById(R.id.style_rv);
        // The styles come from the server, so the test waits for them before typing the prompt and
        // drawing.
        MineScreens.until("the styles", () -> styles.getAdapter().getItemCount() > 0);
        ((EditText) screen.activity.findViewById(R.id.input_et)).setText("一只红色的苹果");
        screen.activity.findViewById(R.id.m_draw_tv).performClick();
        Jobs.follow(screen, AIDrawResultActivity.class);
        ShadowDialog.getLatestDialog().dismiss(); // the drawing screen's progress dialog, left on that screen

        screen.activity = home;
        // The remaining-time area on Mine opens the usage records, and follow makes the started
        // activity current.
        home.findViewById(R.id.m_time_ll).performClick();
        MineScreens.follow(screen);
        Activity records = screen.activity;
        MineScreens.await(screen, "AI绘画：1张");
        screen.tap("购买时长包");
        MineScreens.await(screen, "确认协议并开通：￥19.90");
        screen.tap("确认协议并开通：￥19.90");
        screen.tap("Sure");
        assertTrue(screen.texts().contains("Wx")); // WeChat pay is offered, as the remote config says
        screen.tap("Alipay");
        screen.tap("去支付");
        MineScreens.until("the order", () -> !server.getStore().orders.isEmpty() && !screen.texts().contains("会员订阅中..."));
        Store.Order order = server.getStore().orders.values().iterator().next();
        assertEquals("pack_60", order.productName);
        assertFalse(order.paid);
        // Nine pictures remain after the one drawing, and the unpaid order has not changed that.
        assertEquals(9, member.remainImages);

        server.markOrderPaid(order.id);
        assertEquals(29, member.remainImages);
        // The 60 seconds already held, plus the pack's 60 minutes counted as 3600 seconds.
        assertEquals(60 + 3600, member.remainVideoSeconds);
        // The pay screen and the records are both closed, so the records reopen from Mine and load
        // the new pack record.
        screen.activity.finish();
        records.finish();
        screen.activity = home;
        home.findViewById(R.id.m_time_ll).performClick();
        MineScreens.follow(screen);
        MineScreens.await(screen, "时长包：视频60分钟、图片20张");
    }
}
