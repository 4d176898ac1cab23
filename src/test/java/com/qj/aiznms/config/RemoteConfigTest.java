/*
 * Exercises RemoteConfig two ways. fetchConfig is run against an address where nothing answers,
 * after which every getter returns the app's default. apply is given a JSON string, which sets the
 * fields it names and leaves the rest at their defaults. The base URL lives statically in
 * ApiConfig and is shared with other tests, so it is read when the test object is built and put
 * back after each test.
 */
package com.qj.aiznms.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.qj.aiznms.api.config.ApiConfig;
import com.qj.aiznms.utils.CommonConfig;
import com.qj.aiznms.utils.FileUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** The backend's config: its values when it answers, the app's defaults when it does not. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RemoteConfigTest {
    private final String baseUrl = ApiConfig.getBaseUrl();

    @After
    public void restoreBackend() {
        ApiConfig.setBaseUrl(baseUrl);
    }

    @Test
    public void defaultsWhenTheBackendFails() throws InterruptedException {
        // Nothing listens on port 9 of this machine.
        ApiConfig.setBaseUrl("http://127.0.0.1:9");
        final boolean[] finished = {false};
        FileUtil.delAllFile(CommonConfig.getCachePath()); // answers an earlier test's backend gave, read when one fails
        RemoteConfig config = new RemoteConfig(); // the app's own may hold such values too
        config.fetchConfig(() -> finished[0] = true);
        // The looper is PAUSED, so the completion callback runs only when the main looper is
        // idled. The loop idles and sleeps 50 ms up to 200 times, about ten seconds, and stops as
        // soon as the flag is set.
        for (int i = 0; i < 200 && !finished[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Fails if the failed fetch never reports completion within that window.
        assertTrue(finished[0]);
        assertEquals(3, config.getBanNum());
        assertEquals(2000, config.getMaxTextSize());
        assertEquals(4.0, config.getSinglePictureDuration(), 0);
        assertEquals(50L * 1024 * 1024, config.getExtractCopyFileSize());
        assertTrue(config.isRequestChat());
        assertFalse(config.isShowWechatPay());
    }

    @Test
    public void backendAnswerSetsTheValuesItNames() {
        RemoteConfig config = new RemoteConfig();
        // Only banNum, showWechatPay and customerService are named besides status "0", so
        // takePictureFreeTime keeps its default of 3, as the last assertion checks.
        config.apply("{\"status\":\"0\",\"banNum\":5,\"showWechatPay\":true,\"customerService\":[\"huawei\"]}");
        assertEquals(5, config.getBanNum());
        assertTrue(config.isShowWechatPay());
        assertEquals("huawei", config.getCustomerService().get(0));
        assertEquals(3, config.getTakePictureFreeTime());
    }
}
