/*
 * Sends the text recognition request for a photo file: recognize reads the file, Base64-encodes it
 * without line breaks, posts it under "image" with the OCR code through ApiClient.requestChatOnce,
 * and hands the raw answer on. Every failure, whether reading the file or the request, is turned
 * into a small JSON answer holding only "error_msg", so the caller always gets one JSON string
 * through onResult.
 */
package com.qj.aiznms.camera;

import android.content.Context;
import android.util.Base64;

import com.qj.aiznms.api.config.ApiConfig;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.chat.ApiClient;
import com.qj.aiznms.utils.GsonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Recognises the text of a photo through the backend: the image goes as Base64 under "image",
 * and the answer is {status:"0", words_result:[{words}]}, one entry a line.
 */
public class CameraOcrHelper {
    /** The backend's code for text recognition. */
    public static final String OCR_CODE = ApiConfig.CODE_OCR;

    public interface OcrResultCallback {
        /** The backend's answer; on failure an answer without words_result. */
        void onResult(String response);
    }

    /**
     * A file that cannot be read ends here with an error answer; no request is sent.
     */
    public static void recognize(Context context, String imagePath, OcrResultCallback callback) {
        String image;
        try {
            image = readBase64(imagePath);
        } catch (Exception e) {
            callback.onResult(error("图片读取失败"));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("image", image);
        ApiClient.requestChatOnce(context, OCR_CODE, GsonUtils.beanToJson(params), new StringResultCallback() {
            @Override
            public void onSuccess(String result) {
                callback.onResult(result);
            }

            @Override
            public void onFailed(String errorMessage) {
                callback.onResult(error(errorMessage));
            }

            // The error code is dropped; only the message reaches the caller, as with the
            // one-argument form.
            @Override
            public void onFailed(String code, String errorMessage) {
                onFailed(errorMessage);
            }
        });
    }

    /**
     * Builds {"error_msg": message}; a null message still gives a JSON object for the caller to
     * parse.
     */
    private static String error(String message) {
        Map<String, String> answer = new HashMap<>();
        answer.put("error_msg", message);
        return GsonUtils.beanToJson(answer);
    }

    /**
     * Reads the whole file into an array sized from its length; a read that returns -1 early ends
     * the loop, leaving the unread tail as zero bytes.
     */
    private static String readBase64(String path) throws Exception {
        File file = new File(path);
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) break;
                off += n;
            }
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
