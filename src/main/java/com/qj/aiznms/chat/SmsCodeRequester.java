package com.qj.aiznms.chat;

import android.content.Context;

import com.qj.aiznms.api.config.ApiConfig;
import com.qj.aiznms.callback.StringResultCallback;

import org.json.JSONObject;

/**
 * Asks the backend to send a sign-in code to a phone. The backend answers with the code it sent
 * ({"status":"0","code":"123456"}); the screen compares the code the user types with it.
 */
public class SmsCodeRequester {

    private final Context context;

    public SmsCodeRequester(Context context) {
        this.context = context;
    }

    /** callback.onSuccess gets the code; onFailed the backend's reason (e.g. the daily limit). */
    public void requestCode(StringResultCallback callback, String phone) {
        ApiClient.requestChatOnce(context, ApiConfig.CODE_SMS_CODE, new JSONObject(java.util.Collections.singletonMap("phone", phone)).toString(), new StringResultCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    callback.onSuccess(new JSONObject(result).getString("code"));
                } catch (Exception e) {
                    callback.onFailed("");
                }
            }

            @Override
            public void onFailed(String errorMessage) {
                callback.onFailed(errorMessage);
            }

            @Override
            public void onFailed(String errorMessage, String command) {
                callback.onFailed(command);
            }
        });
    }
}
