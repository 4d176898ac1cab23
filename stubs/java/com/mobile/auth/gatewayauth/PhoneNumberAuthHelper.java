// Stand-in for Aliyun one-click login (com.mobile.auth.gatewayauth, a vendor AAR not on Maven
// Central). It answers as a device whose SIM number the user agreed to use: checkEnvAvailable
// answers onTokenSuccess with "600024" (available); getLoginToken answers "600001" (the sign-in page
// is up) and then "600000" with a token. The device's number is made once on this device and kept
// in its preferences; the token carries it ("pns:" + number), which the backend's 1092 reads back.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneNumberAuthHelper {
    private static final String CODE_AVAILABLE = "600024";
    private static final String CODE_PAGE_SHOWN = "600001";
    private static final String CODE_TOKEN = "600000";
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
        answer(CODE_AVAILABLE, null);
    }

    public void getLoginToken(Context context, int timeout) {
        SharedPreferences sim = context.getSharedPreferences("gatewayauth_stand_in", Context.MODE_PRIVATE);
        String number = sim.getString("number", null);
        if (number == null) {
            number = String.format("139%08d", new java.util.Random().nextInt(100000000));
            sim.edit().putString("number", number).apply();
        }
        answer(CODE_PAGE_SHOWN, null);
        // The SDK sends 600000 only after the user taps the sign-in button on its page. Here it
        // follows 600001 at once, with no page and no tap.
        answer(CODE_TOKEN, "pns:" + number);
    }

    /** No sign-in page or loading mark is ever shown, so there is nothing to hide or close. */
    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    private void answer(String code, String token) {
        new Handler(Looper.getMainLooper()).post(() -> {
            TokenResultListener l = listener;
            if (l == null) {
                return;
            }
            JSONObject ret = new JSONObject();
            try {
                ret.put("code", code);
                ret.put("msg", token == null ? "" : "success");
                if (token != null) ret.put("token", token);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            l.onTokenSuccess(ret.toString());
        });
    }
}
