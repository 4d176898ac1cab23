/*
 * Opens the privacy policy from About and the unregister notice from Settings, each in a web view.
 * The helper served reads the URL the web view last loaded and checks that it lies under the stub
 * server's /newapp/ path. It then fetches that URL itself, so each test looks for a heading in the
 * text the server returned.
 */
package com.qj.aiznms.activity.mine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.qj.app.JobTest;
import com.qj.app.R;
import com.qj.app.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** About → Privacy and, signed in, Settings → Unregister open pages the backend serves. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest extends JobTest {
    @Test
    public void privacyPolicyAndUnregisterNoticeAreServed() throws Exception {
        Screen screen = MineScreens.signedInMine(server, "13800138004");
        Activity home = screen.activity;
        MineScreens.tapRow(screen, "关于");
        assertFalse(screen.activity.findViewById(R.id.blocked_ll).isShown()); // nothing is banned
        screen.tap("Privacy");
        assertTrue(screen.activity instanceof HelpActivity);
        String privacy = served(screen);
        assertTrue(privacy, privacy.contains("隐私政策"));

        // The test goes back to the home activity to reach Settings from Mine.
        screen.activity = home;
        MineScreens.tapRow(screen, "设置");
        screen.tap("Unregister");
        assertTrue(screen.activity instanceof UnregisterActivity);
        assertTrue(served(screen).contains("注销须知"));
    }

    /** The page the screen's web view loaded: on the backend, and what the backend answers there. */
    private String served(Screen screen) throws Exception {
        String url = shadowOf((WebView) screen.activity.findViewById(R.id.webView1)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.getBaseUrl() + "/newapp/"));
        // The stream is closed by try-with-resources, and the body is decoded as UTF-8 to match
        // the Chinese headings.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
