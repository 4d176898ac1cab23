package com.qj.aiznms.chat;

import android.content.Context;

import com.qj.aiznms.api.config.ApiConfig;
import com.qj.aiznms.callback.StringResultCallback;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Checks a picture before it is used: scan() gets an access token from the backend (1106),
 * check(token, image) sends the Base64 image to the backend's image check (imageCensor) and gives
 * its answer, whose "conclusion" is "合规" for an acceptable picture.
 */
public class ImageCensorClient {

    private final Context context;

    public ImageCensorClient(Context context) {
        this.context = context;
    }

    /** callback.onSuccess gets the access token. */
    public void scan(StringResultCallback callback) {
        // The token code is the literal "1106", not an ApiConfig constant.
        ApiClient.requestChatOnce(context, "1106", "{}", new StringResultCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    // A non-JSON answer or a missing access_token ends in "数据获取失败". This catch
                    // also catches exceptions thrown by callback.onSuccess.
                    callback.onSuccess(new JSONObject(result).getString("access_token"));
                } catch (Exception e) {
                    callback.onFailed("数据获取失败");
                }
            }

            @Override
            public void onFailed(String errorMessage) {
                callback.onFailed(errorMessage);
            }

            @Override
            public void onFailed(String errorMessage, String command) {
                // Unlike the other clients here, both the message and the command are passed on
                // unchanged.
                callback.onFailed(errorMessage, command);
            }
        });
    }

    /** callback.onSuccess gets {"conclusion": …}. */
    public void check(String token, String image, StringResultCallback callback) {
        HashMap<String, String> send = new HashMap<>();
        send.put("token", token);
        send.put("image", image);
        // The caller's callback gets the raw answer. Nothing here reads "conclusion".
        ApiClient.requestChatOnce(context, ApiConfig.CODE_IMAGE_CENSOR, new JSONObject(send).toString(), callback);
    }
}
