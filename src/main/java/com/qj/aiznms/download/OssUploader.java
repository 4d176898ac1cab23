package com.qj.aiznms.download;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.qj.aiznms.api.config.ApiConfig;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads a file to the backend's file store ({@code POST /upload?name=NAME} on the
 * ApiConfig server) and reports the URL it is served from; the callback runs on the main thread.
 */
public class OssUploader {

    private static volatile OssUploader instance;

    private final OkHttpClient client = ApiConfig.getOkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile Call current;

    public static OssUploader getInstance() {
        if (instance == null) {
            synchronized (OssUploader.class) {
                if (instance == null) {
                    instance = new OssUploader();
                }
            }
        }
        return instance;
    }

    /**
     * The context is ignored. This is the same singleton that getInstance() returns.
     */
    public static OssUploader with(Context context) {
        return getInstance();
    }

    /** Uploads the file at filePath and gives its URL. */
    public void requestUrl(String filePath, String fileType, String extra, UploadCallback callback) {
        // Uses an empty folder and the file's own name as fileKey, so a success reports the file
        // name as msg.
        upload(filePath, "", new File(filePath).getName(), fileType, extra, callback);
    }

    /**
     * Uploads filePath under its own name, with fileType as its extension when it has another (the
     * server keeps each upload in a folder of its own; folder is the kind of upload, e.g.
     * "generate_video"); callback.onResult(true, fileKey, url) or (false, reason, null).
     */
    public void upload(String filePath, String folder, String fileKey, String fileType, String extra, UploadCallback callback) {
        File file = new File(filePath);
        if (!file.isFile()) {
            // A missing file is reported right away on the caller's thread, and no request is
            // made.
            callback.onResult(false, "文件不存在", null);
            return;
        }
        // Example: a.mp3 with fileType mp3 stays a.mp3, and with fileType wav it becomes
        // a.mp3.wav.
        String name = file.getName() + (fileType == null || fileType.isEmpty() || file.getName().endsWith("." + fileType) ? "" : "." + fileType);
        Request request = new Request.Builder()
                .url(ApiConfig.url("/upload?name=" + Uri.encode(name)))
                .post(RequestBody.create(file, MediaType.parse("application/octet-stream")))
                .build();
        Call call = client.newCall(request);
        // Only the latest call is kept, so cancel() stops the most recent upload and not earlier
        // ones still running.
        current = call;
        // This first call runs on the caller's thread, and later callbacks are posted to the main
        // thread. Progress is only ever 0 and then 1.
        callback.onProgress(0f);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onResult(false, call.isCanceled() ? "取消上传" : "上传失败", null));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    // The HTTP status is not checked. Success depends only on the body being JSON
                    // with a url field.
                    String url = new JSONObject(r.body().string()).getString("url");
                    mainHandler.post(() -> {
                        callback.onProgress(1f);
                        callback.onResult(true, fileKey, url);
                    });
                } catch (Exception e) {
                    mainHandler.post(() -> callback.onResult(false, "上传失败", null));
                }
            }
        });
    }

    public void cancel() {
        Call call = current;
        if (call != null) call.cancel();
    }
}
