/*
 * Turns an audio or video file into a transcript through a remote service. startRecordTrans either
 * uploads the file (converting other inputs to extract.mp3 first) and passes the returned URL on,
 * or passes the given path straight to startFileTranscriber, which submits a task and then polls
 * it by recursion every five seconds. mp3Path and the poll counter are instance state shared
 * across these steps, and results reach the ErrorMessageCallback: code 2 carries the result text,
 * code 3 a failure message.
 */
package com.qj.aiznms.utils;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.qj.aiznms.api.config.ApiConfig;
import com.qj.aiznms.callback.ErrorMessageCallback;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.ffmpeg.CommandFactory;
import com.qj.aiznms.config.TaskExecutor;
import com.qj.aiznms.config.AiGenerator;
import com.qj.aiznms.config.RemoteConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.qj.aiznms.utils.LogUtils;

import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RecordTrans {

    ErrorMessageCallback onTransCallBackListener;
    OkHttpClient okHttpClient;
    Activity activity;
    private final int mMaxRequestTimes;
    private int mCurrentRequestTimes;//当前请求次数
    String mp3Path;

    public RecordTrans(Activity activity, ErrorMessageCallback onTransCallBackListener) {

        // Each instance gets its own client with 180-second connect, write and read limits,
        // keeping up to 20 idle connections for five minutes.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(180, TimeUnit.SECONDS)
                .writeTimeout(180, TimeUnit.SECONDS)
                .readTimeout(180, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(20, 5, TimeUnit.MINUTES))
                .build();
        // Caps how many status polls one task gets; at zero or below the first poll reports a
        // timeout without sending a request.
        mMaxRequestTimes = RemoteConfig.getInstance().getMaxExtractCopyRequestNum();
        mCurrentRequestTimes = 0;
        this.onTransCallBackListener = onTransCallBackListener;
        this.activity = activity;
    }

    /**
     * Hands the submit request to TaskExecutor; the polling that follows runs inside that same
     * task.
     */
    private void startFileTranscriber(String url) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String currentTimestamp = TimeUtil.getCurrentTimeLableByBiz();
                String requestUrl = "https://api.transcribe.example/tuiwen/tts/api/c=1054&v=3.0&t=" + currentTimestamp + "&a=YOUR_APP_ID";
                Map params = new HashMap();
                params.put("videoPath", url);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("cmd", "videoTrans");
                jsonObject.put("base", Utils.getBaseInfos());
                jsonObject.put("param", params);
                String jsonString = jsonObject.toJSONString();
                // The body sent is the encrypted JSON, not the JSON itself, despite the JSON
                // content type; the key string matches the c value in the URL and also decrypts
                // the reply's data.
                String encryptString = Base64DES.encrypt2(jsonString, "1054");

                LogUtils.d(requestUrl);
                LogUtils.d(jsonString);

                RequestBody body = RequestBody.create(MediaType.parse("application/json"), encryptString);
                Request request = new Request.Builder().url(ApiConfig.url(requestUrl)).addHeader("Content-Type", "application/json; charset=utf-8").post(body).build();
                try {
                    Response response = okHttpClient.newCall(request).execute();
                    String resJson = response.body().string();
                    // When the activity is gone or finishing, the reply is dropped and no callback
                    // is made.
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    LogUtils.d(resJson);
                    org.json.JSONObject jsonObject2 = new org.json.JSONObject(resJson);
                    // A missing code field throws and lands in the outer catch, giving the generic
                    // failure text.
                    if (jsonObject2.getString("code").equals("200")) {
                        String dataStr = jsonObject2.getString("data");
                        String decryptString = Base64DES.decrypt2(dataStr, "1054");
                        org.json.JSONObject jsonObject3 = new org.json.JSONObject(decryptString);
                        String taskId = jsonObject3.getString("taskId");
                        // Resets the shared counter so every submitted task starts with the full
                        // poll budget.
                        mCurrentRequestTimes = 0;
                        waitLoop4Complete(taskId);

                    } else {
                        // Passes the server's message through; if it has none, the generic failure
                        // text is sent instead.
                        try {
                            String msgText = jsonObject2.getString("message");
                            onTransCallBackListener.onFailed(3, msgText);
                        } catch (Exception e) {
                            e.printStackTrace();
                            onTransCallBackListener.onFailed(3, "提取失败!");
                        }
                    }
                    response.close();
                } catch (Exception e) {
                    if (onTransCallBackListener != null) {
                        onTransCallBackListener.onFailed(3, "提取失败!");
                    }
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 等待服务器转换成功
     *
     * @param taskId 任务id
     */
    private void waitLoop4Complete(String taskId) {
        // Example with a cap of 3: three polls that each report pending sleep 5 s after each, and
        // the fourth call lands in the timeout branch, so at least 15 s pass before the timeout is
        // reported.
        if (mCurrentRequestTimes < mMaxRequestTimes) {
            mCurrentRequestTimes++;
            String currentTimestamp = TimeUtil.getCurrentTimeLableByBiz();
            String requestUrl = "https://api.transcribe.example/tuiwen/tts/api/c=1053&v=3.0&t=" + currentTimestamp + "&a=YOUR_APP_ID";
            Map params = new HashMap();
            params.put("taskId", taskId);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cmd", "getTransResult");
            jsonObject.put("base", Utils.getBaseInfos());
            jsonObject.put("param", params);
            String jsonString = jsonObject.toJSONString();
            // Polls use the 1053 key string for both the request and the data in the reply.
            String encryptString = Base64DES.encrypt2(jsonString, "1053");

            LogUtils.d(requestUrl);
            LogUtils.d(jsonString);

            RequestBody body = RequestBody.create(MediaType.parse("application/json"), encryptString);
            Request request = new Request.Builder().url(ApiConfig.url(requestUrl)).addHeader("Content-Type", "application/json; charset=utf-8").post(body).build();

            try {
                Response response = okHttpClient.newCall(request).execute();
                String resJson = response.body().string();
                // The body is read before closing, so the response is released before any parsing
                // can throw.
                response.close();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                LogUtils.d(resJson);
                org.json.JSONObject jsonObject3 = new org.json.JSONObject(resJson);
                // Any non-200 code ends the task with a failure; it is not retried.
                if (!"200".equals(jsonObject3.getString("code"))) {
                    onTransCallBackListener.onFailed(3, "提取失败!");
                    return;
                }
                String decryptString = Base64DES.decrypt2(jsonObject3.getString("data"), "1053");
                LogUtils.d("decryptString==" + decryptString);
                org.json.JSONObject jsonObject4 = new org.json.JSONObject(decryptString);
                String status = jsonObject4.getString("status");
                // Status 2 is completion: the text in result goes out through onFailed with code
                // 2.
                if (status.equals("2")) {
                    String result = jsonObject4.getString("result");
                    onTransCallBackListener.onFailed(2, result);
                } else if (status.equals("3")) {
                    String msgText = jsonObject4.getString("message");
                    if(msgText.equals("今日权益已用尽")){
                        onTransCallBackListener.onFailed(3, msgText);
                    } else {
                        onTransCallBackListener.onFailed(3, "提取失败!");
                    }
                } else {
                    // 还在转换中，等5秒后继续询问
                    Thread.sleep(5000);
                    // Each pending poll recurses after a blocking 5-second sleep, so stack depth
                    // and total wait both grow with the cap.
                    waitLoop4Complete(taskId);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (onTransCallBackListener != null) {
                    onTransCallBackListener.onFailed(3, "提取失败!");
                }
            }
        } else {
            if (onTransCallBackListener != null) {
                onTransCallBackListener.onFailed(3, "提取超时!");
            }
        }

    }

    /**
     * With makeRecord the file is uploaded first and the service gets its URL; otherwise inputPath
     * itself is sent as the video path.
     */
    public void startRecordTrans(String inputPath, boolean makeRecord) {

        if (makeRecord) {
            mp3Path = inputPath;
            // The suffix test is case-sensitive and has no dot, so a name ending in WAV goes
            // through conversion.
            if (inputPath.endsWith("wav")) {
                uploadFile("wav");
            } else if (inputPath.endsWith("mp3")) {
                uploadFile("mp3");
            } else {
                // Every conversion writes the same fixed file, so a second run overwrites the
                // first one's output.
                String outPath = CommonConfig.getTmpPath2() + "extract.mp3";
                CommandFactory.createProcessCommand(inputPath,
                        outPath, new com.qj.aiznms.callback2.ResultCallback() {
                            @Override
                            public void onSuccess(int errCode, String errMsg) {
                                mp3Path = CommonConfig.getTmpPath2() + "extract.mp3";
                                uploadFile("mp3");
                            }
                        });
            }
        } else {
            mp3Path = inputPath;
            startFileTranscriber(inputPath);
        }

    }

    /**
     * Uploads whatever mp3Path holds, so it must be set first; the remote name uses whole seconds,
     * e.g. 5000 ms gives extract_5.mp3.
     */
    public void uploadFile(String type) {
        AiGenerator.getInstance(this.activity).pushOutlineResult(this.activity, mp3Path, "extract_" + System.currentTimeMillis() / 1000 + "." + type, new StringResultCallback() {
            @Override
            public void onSuccess(String url) {
                startFileTranscriber(url);
            }
        });
    }
}
