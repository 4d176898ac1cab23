/*
 * Opens customer service from Mine and waits until the QR code has been fetched and drawn, then
 * opens online service. From About it also checks the contact number. The QR wait needs three
 * things: the fetched data, a drawable other than the placeholder captured before loading, and the
 * loading text gone.
 */
package com.qj.aiznms.activity.mine;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.qiyukf.unicorn.ui.activity.ServiceMessageActivity;
import com.qj.app.JobTest;
import com.qj.app.R;
import com.qj.app.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Mine → 联系客服: the server's QR code, then the online service; About → Contact: the server's number. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest extends JobTest {
    @Test
    public void qrCodeOnlineServiceAndContactNumber() throws Exception {
        Screen screen = MineScreens.signedInMine(server, "13800138006");
        Activity home = screen.activity;
        MineScreens.tapRow(screen, "联系客服");
        WeChatServiceActivity service = (WeChatServiceActivity) screen.activity;
        ImageView qr = service.findViewById(R.id.qr_iv);
        // The placeholder is kept by reference, so any new drawable set on the view counts as the
        // loaded image.
        Drawable placeholder = qr.getDrawable();
        MineScreens.until("the QR code", () -> service.wxQrCode != null && qr.getDrawable() != placeholder && !screen.texts().contains("请稍后..."));
        // The expiry is compared with the current time in milliseconds, so the code from the
        // server must not have expired yet.
        assertTrue(service.wxQrCode.getExpire_time() > System.currentTimeMillis());

        screen.tap("在线客服");
        assertTrue(screen.activity instanceof ServiceMessageActivity);
        assertTrue(screen.texts().toString(), screen.texts().contains("客服暂不在线，请稍后再试。"));

        screen.activity = home;
        MineScreens.tapRow(screen, "关于");
        screen.tap("Contact");
        MineScreens.await(screen, "400-000-8808");
    }
}
