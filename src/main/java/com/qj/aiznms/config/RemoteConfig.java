package com.qj.aiznms.config;

import com.qj.aiznms.api.config.ApiConfig;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.chat.ApiClient;
import com.qj.aiznms.utils.GsonUtils;
import com.qj.aiznms.utils.LogUtils;
import com.qj.app.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Limits, addresses and feature switches the backend hands out. Until a fetch succeeds, and when
 * it fails, each getter answers the default the app's screens are built around. The backend's
 * answer ({@link ApiConfig#CODE_REMOTE_CONFIG}) is a JSON object with status "0" and a key per
 * getter (banNum, maxTextSize, …, customerService as a list); a key it leaves out has its default.
 */
public class RemoteConfig {
    /**
     * volatile, so the double-checked creation below publishes a fully built instance.
     */
    private static volatile RemoteConfig instance;

    /**
     * Replaced as a whole by apply, never changed field by field.
     */
    private Values values = new Values();

    public static RemoteConfig getInstance() {
        if (instance == null) {
            synchronized (RemoteConfig.class) {
                if (instance == null) {
                    instance = new RemoteConfig();
                }
            }
        }
        return instance;
    }

    public interface FinishCallback {
        /** Called when the fetch has ended, whether or not it brought new values. */
        void finish();
    }

    /** Asks the backend for the current values; callback (may be null) hears when it has ended. */
    public void fetchConfig(final FinishCallback callback) {
        // Uses the application context, so it can run before any screen exists.
        ApiClient.requestChatOnce(BaseApplication.getInstance(), ApiConfig.CODE_REMOTE_CONFIG, "", new StringResultCallback() {
            @Override
            public void onSuccess(String result) {
                // A body that does not parse still calls finish, and the old values are kept.
                apply(result);
                if (callback != null) callback.finish();
            }

            @Override
            public void onFailed(String errorMessage) {
                LogUtils.d("fetchConfig failed: " + errorMessage);
                if (callback != null) callback.finish();
            }

            @Override
            public void onFailed(String code, String errorMessage) {
                // The code is dropped, so both failure forms end alike.
                onFailed(errorMessage);
            }
        });
    }

    /** Takes the answer's values; an answer that is not a JSON object changes nothing. */
    void apply(String json) {
        // Gson fills only the keys the answer has. The status key has no field and is not checked.
        // A key sent as JSON null leaves a number or boolean at its default but sets a String or
        // the list to null.
        Values answer = GsonUtils.jsonToBean(json, Values.class);
        if (answer != null) values = answer;
    }

    /** Violations allowed before the account is banned. */
    public int getBanNum() {
        return values.banNum;
    }

    /** Characters a writing or video text may have. */
    public int getMaxTextSize() {
        return values.maxTextSize;
    }

    /** Pictures a mixed-cut video may have. */
    public int getMaxImageCount() {
        return values.maxImageCount;
    }

    /** Seconds each picture of a picture video is shown. */
    public double getSinglePictureDuration() {
        // With the default 4.0 and nine pictures, a picture video runs 36 seconds.
        return values.singlePictureDuration;
    }

    /** Free camera or album uses before the limit dialog. */
    public int getTakePictureFreeTime() {
        return values.takePictureFreeTime;
    }

    /** Largest media file for copy extraction, in bytes. */
    public long getExtractCopyFileSize() {
        // The default 52428800 bytes is 50 × 1024 × 1024, so 50 MB.
        return values.extractCopyFileSize;
    }

    /** Longest media file for copy extraction, in milliseconds. */
    public long getExtractCopyFileTime() {
        // The default 300000 ms is five minutes.
        return values.extractCopyFileTime;
    }

    /** Text-file extractions a non-member may make a day. */
    public int getExtractTxtNum() {
        return values.extractTxtNum;
    }

    /** Polls (5 s apart) for a transcription result before giving up. */
    public int getMaxExtractCopyRequestNum() {
        // With the default 60, polling stops after about 60 × 5 s = 300 s.
        return values.maxExtractCopyRequestNum;
    }

    /** Extraction history entries kept. */
    public int getRecognizerNumbers() {
        return values.recognizerNumbers;
    }

    /** Version of the online music list; above the stored one, the list is fetched again. */
    public int getOnlineMusicCount() {
        return values.onlineMusicCount;
    }

    /** PPT template downloads a day. */
    public int getTemplateDownCount() {
        return values.templateDownCount;
    }

    /** Seconds a coupon lasts once shown. */
    public int getCouponTime() {
        // The default 3600 s is one hour.
        return values.couponTime;
    }

    /** Milliseconds in the background before the splash ad is due again. */
    public long getSplashAdRefreshTime() {
        // The default 300000 ms is five minutes in the background.
        return values.splashAdRefreshTime;
    }

    public String getPptBaseUrl() {
        return values.pptBaseUrl;
    }

    public String getPptPreviewUrl() {
        return values.pptPreviewUrl;
    }

    public String getHelpUrl() {
        return values.helpUrl;
    }

    /** Empty means the dialog's own picture. */
    public String getEquityPicUrl() {
        return values.equityPicUrl;
    }

    public String getAdUrl() {
        return values.adUrl;
    }

    public String getContactNumber() {
        return values.contactNumber;
    }

    /** Channels on which the WeChat service page offers its contact. */
    public List<String> getCustomerService() {
        // Empty by default; null only when the answer sends null.
        return values.customerService;
    }

    /** Pseudo-original writing streams its answer (otherwise it asks once and waits). */
    public boolean isRequestChat() {
        return values.requestChat;
    }

    public boolean isShowWechatPay() {
        return values.showWechatPay;
    }

    public boolean isShowYearEnd() {
        return values.showYearEnd;
    }

    /** An SVIP upgrade may use a coupon. */
    public boolean isUpUseCoupon() {
        return values.upUseCoupon;
    }

    /** Customer service is the online chat (otherwise the WeChat service page). */
    public boolean useOnlineService() {
        return values.onlineService;
    }

    /** The values, with their defaults (Gson keeps a default the answer does not name). */
    static class Values {
        int banNum = 3;
        int maxTextSize = 2000;
        int maxImageCount = 9;
        double singlePictureDuration = 4.0;
        int takePictureFreeTime = 3;
        long extractCopyFileSize = 52428800L;
        long extractCopyFileTime = 300000L;
        int extractTxtNum = 3;
        int maxExtractCopyRequestNum = 60;
        int recognizerNumbers = 10;
        int onlineMusicCount = 0;
        int templateDownCount = 3;
        int couponTime = 3600;
        long splashAdRefreshTime = 300000L;
        String pptBaseUrl = "";
        String pptPreviewUrl = "";
        String helpUrl = "";
        String equityPicUrl = "";
        String adUrl = "";
        String contactNumber = "";
        List<String> customerService = new ArrayList<>();
        boolean requestChat = true;
        boolean showWechatPay = false;
        boolean showYearEnd = false;
        boolean upUseCoupon = false;
        boolean onlineService = false;
    }
}
