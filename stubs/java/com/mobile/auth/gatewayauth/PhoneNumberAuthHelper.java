// Stand-in for Aliyun one-click login (com.mobile.auth.gatewayauth, a vendor AAR not on Maven
// Central). One-click login is not available here: checkEnvAvailable and getLoginToken answer the
// listener's onTokenFailed, on the main thread, with code "600008" and the message "one-click login
// is not available"; no token is ever given.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneNumberAuthHelper {
    private static final String CODE_NOT_AVAILABLE = "600008";
    private static PhoneNumberAuthHelper instance;
    private final PnsReporter reporter = new PnsReporter();
    private TokenResultListener listener;
    private String authSDKInfo;
    private AuthUIConfig authUIConfig;
    private boolean landscapeFullScreen;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
        authSDKInfo = info;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        authUIConfig = config;
    }

    public void keepAuthPageLandscapeFullSreen(boolean fullScreen) {
        landscapeFullScreen = fullScreen;
    }

    public void checkEnvAvailable(int type) {
        answerNotAvailable();
    }

    public void getLoginToken(Context context, int timeout) {
        answerNotAvailable();
    }

    /** No sign-in page or loading mark is ever shown, so there is nothing to hide or close. */
    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    private void answerNotAvailable() {
        new Handler(Looper.getMainLooper()).post(() -> {
            TokenResultListener l = listener;
            if (l == null) {
                return;
            }
            JSONObject ret = new JSONObject();
            try {
                ret.put("code", CODE_NOT_AVAILABLE);
                ret.put("msg", "one-click login is not available");
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            l.onTokenFailed(ret.toString());
        });
    }
}
