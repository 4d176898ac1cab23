/*
 * Sends drawing and image-generation commands to a remote chat API and hands each raw reply back
 * through a StringResultCallback. Every public method queues a Runnable on TaskExecutor. That
 * Runnable builds a fastjson object with cmd, base and param keys, serialises it, and passes the
 * text through Base64DES.encrypt2, keyed with the same number used as the c query value. It then
 * POSTs the result to BASE_URL via ApiConfig.url. Most methods share one lazily built OkHttpClient
 * held in the client field, while img2ImgCommon builds its own per call. Callbacks run on the
 * executor thread, except in aiImage and text2Image, which post them to MAIN_HANDLER.
 */
package com.qj.aiznms.chat;

import android.content.Context;

import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.config.TaskExecutor;
import com.qj.aiznms.api.config.ApiConfig;
import com.qj.aiznms.utils.Base64DES;
import com.qj.aiznms.utils.Utils;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import com.qj.aiznms.utils.LogUtils;
import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Each instance keeps its own client field, so separate ChatApiClient objects do not share
 * connections with each other.
 */
public class ChatApiClient {
    /**
     * Endpoints append their c, v and a query values directly to this prefix, and the joined
     * string still goes through ApiConfig.url before a request is built.
     */
    private static final String BASE_URL = "https://api.app.example/chat/api3/";

    Context context;
    public ChatApiClient(Context context) {
        this.context = context;
    }

    /**
     * Built on first use by getClient and then reused by the methods that call it, so their
     * requests share one connection pool.
     */
    OkHttpClient client;
    @androidx.annotation.NonNull
    private OkHttpClient getClient() {
        // The client is created only while the field is still null; later calls return the same
        // instance, with 180-second connect, read and write timeouts and a pool keeping up to 20
        // idle connections alive for 5 minutes.
        if(client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(180, TimeUnit.SECONDS)  // 設置連接超時
                    .readTimeout(180, TimeUnit.SECONDS)  // 設置讀取超時
                    .writeTimeout(180, TimeUnit.SECONDS)  // 設置寫入超時
                    .connectionPool(new ConnectionPool(20,5L, TimeUnit.MINUTES))
                    .build();
        }
        return client;
    }

    /**
     * 查询lm图片生成记录
     */
    public void downLmRecord(HashMap<String,Object> paramsMap,StringResultCallback callback){
        // The work runs on a TaskExecutor thread, so the method returns at once and the blocking
        // network call never happens on the caller's thread; the result arrives only through
        // callback.
        TaskExecutor.getInstance().execute(
            new Runnable() {
                @Override
                public void run() {
                    // Request envelope: cmd names the server command, base carries whatever
                    // Utils.getBaseInfos returns, and param is the caller's map serialised as it
                    // stands, so its keys and values must be ones fastjson can write.
                    com.alibaba.fastjson.JSONObject jb = new com.alibaba.fastjson.JSONObject();
                    jb.put("cmd","downLmRecord");
                    jb.put("base", Utils.getBaseInfos());
                    jb.put("param", paramsMap);

                    String json = jb.toJSONString();
                    // Here the URL becomes BASE_URL followed by c=1092&v=4&a=aiznms.
                    String url = BASE_URL + "c=1092&v=4&a=aiznms";
                    LogUtils.print(url);
                    LogUtils.print(json);
                    // The body sent is the encrypt2 output, not the JSON itself; the key argument
                    // "1092" matches the c value in the URL, and every method here pairs the two
                    // numbers the same way.
                    String msgData = Base64DES.encrypt2(json,"1092");

                    // Although marked application/json, the content is the encrypted string
                    // produced above.
                    RequestBody body = RequestBody.create(MediaType.parse("application/json"), msgData);

                    // The explicit header adds a UTF-8 charset to the same JSON type given to
                    // RequestBody.
                    Request request = new Request.Builder()
                            .url(ApiConfig.url(url))
                            .addHeader("Content-Type", "application/json; charset=utf-8")
                            .post(body)
                            .build();

                    try {
                        // execute blocks this worker thread until the server answers or a
                        // 180-second timeout fires; an I/O failure or timeout throws and lands in
                        // the catch below.
                        Response response = getClient().newCall(request).execute();
                        // An HTTP error status does not throw in OkHttp, so the body of a non-2xx
                        // reply is still read in full and passed to onSuccess; the caller must
                        // inspect the content to tell success from an error page.
                        String res = response.body().string();
                        // Closing after the body is read returns the connection to the client's
                        // pool for reuse.
                        response.close();
                        // onSuccess runs on the executor thread, so a callback that touches views
                        // must switch threads itself.
                        callback.onSuccess(res);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Every failure inside the try gives the same fixed message, so the actual
                        // cause shows only in the printed stack trace.
                        callback.onFailed("请求失败");
                    }
                }
            }
        );
    }


    /**
     * ai图像转图
     */
    public void img2ImgCommon(HashMap<String,Object> paramsMap,StringResultCallback callback) {
        TaskExecutor.getInstance().execute(
                new Runnable() {
                    @Override
                    public void run() {
                        com.alibaba.fastjson.JSONObject jb = new com.alibaba.fastjson.JSONObject();
                        jb.put("cmd","img2ImgCommon");
                        jb.put("base", Utils.getBaseInfos());
                        jb.put("param", paramsMap);
                        String json = jb.toJSONString();
                        // Encrypted with key "1096", the same value used as c in the URL on the
                        // next line.
                        String msgData = Base64DES.encrypt2(json,"1096");
                        String url = BASE_URL + "c=1096&v=4&a=aiznms";
                        LogUtils.print(url);
                        LogUtils.print(json);
                        // Unlike downLmRecord, this method also logs the encrypted body and,
                        // later, the raw reply.
                        LogUtils.print(msgData);

                        RequestBody body = RequestBody.create(MediaType.parse("application/json"), msgData);

                        Request request = new Request.Builder()
                                .url(ApiConfig.url(url))
                                .addHeader("Content-Type", "application/json; charset=utf-8")
                                .post(body)
                                .build();

                        try {
                            // A fresh client with the same settings as getClient is built on every
                            // call, so this request does not use the field's connection pool.
                            OkHttpClient client = new OkHttpClient.Builder()
                                    .connectTimeout(180, TimeUnit.SECONDS)  // 設置連接超時
                                    .readTimeout(180, TimeUnit.SECONDS)  // 設置讀取超時
                                    .writeTimeout(180, TimeUnit.SECONDS)  // 設置寫入超時
                                    .connectionPool(new ConnectionPool(20,5L, TimeUnit.MINUTES))
                                    .build();
                            Response response = client.newCall(request).execute();
                            String res = response.body().string();
                            response.close();
                            LogUtils.print(res);
                            try {
                                // The reply is parsed with org.json rather than fastjson; it must
                                // be a JSON object with a message field, or the inner catch
                                // reports failure even though the HTTP call itself completed.
                                org.json.JSONObject resObj = new org.json.JSONObject(res);
                                String message = resObj.getString("message");
                                // A message containing the substring illegalTexts turns the reply
                                // into a failure with a sensitive-word notice; any other message,
                                // including an empty one, passes the raw reply to onSuccess.
                                if(message.contains("illegalTexts")){
                                    callback.onFailed("内容包含敏感词，文本检测不通过！");
                                }else{
                                    callback.onSuccess(res);
                                }
                            }catch (Exception e){
                                // Reached when the reply is not a JSON object or has no message
                                // field.
                                callback.onFailed("请求失败");
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFailed("请求失败");
                        }
                    }
                }
        );
    }

    /**
     *lm绘图记录查询
     */
    public void lmDrawRecord(HashMap<String,Object> paramsMap,StringResultCallback callback) {
        // Same flow as downLmRecord, with command lmDrawRecord and key 1095 through the shared
        // client, except that the raw reply is logged before onSuccess.
        TaskExecutor.getInstance().execute(
                new Runnable() {
                    @Override
                    public void run() {
                        com.alibaba.fastjson.JSONObject jb = new com.alibaba.fastjson.JSONObject();
                        jb.put("cmd","lmDrawRecord");
                        jb.put("base", Utils.getBaseInfos());
                        jb.put("param", paramsMap);
                        String json = jb.toJSONString();
                        String url = BASE_URL + "c=1095&v=4&a=aiznms";
                        LogUtils.print(url);
                        LogUtils.print(json);
                        String msgData = Base64DES.encrypt2(json,"1095");

                        RequestBody body = RequestBody.create(MediaType.parse("application/json"), msgData);

                        Request request = new Request.Builder()
                                .url(ApiConfig.url(url))
                                .addHeader("Content-Type", "application/json; charset=utf-8")
                                .post(body)
                                .build();

                        try {
                            Response response = getClient().newCall(request).execute();
                            String res = response.body().string();
                            response.close();
                            LogUtils.print(res);
                            callback.onSuccess(res);
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFailed("请求失败");
                        }
                    }
                }
        );
    }
    /**
     *lm剩余绘图次数获取
     */
    public void getDrawTimes(HashMap<String,Object> paramsMap,StringResultCallback callback) {
        TaskExecutor.getInstance().execute(
                new Runnable() {
                    @Override
                    public void run() {
                        // The request is built and sent only when Utils.isFastDoubleClick(1000)
                        // returns true; otherwise run ends without a network call and callback is
                        // never invoked, so a caller waiting on it gets no answer.
                        if (Utils.isFastDoubleClick(1000)) {
                            com.alibaba.fastjson.JSONObject jb = new com.alibaba.fastjson.JSONObject();
                            jb.put("cmd","getDrawTimes");
                            jb.put("base", Utils.getBaseInfos());
                            jb.put("param", paramsMap);
                            String json = jb.toJSONString();
                            String url = BASE_URL + "c=1085&v=4&a=aiznms";
                            LogUtils.print(url);
                            LogUtils.print(json);

                            // Key "1085" pairs with c=1085 in the URL above.
                            String msgData = Base64DES.encrypt2(json,"1085");

                            RequestBody body = RequestBody.create(MediaType.parse("application/json"), msgData);

                            Request request = new Request.Builder()
                                    .url(ApiConfig.url(url))
                                    .addHeader("Content-Type", "application/json; charset=utf-8")
                                    .post(body)
                                    .build();

                            try {
                                Response response = getClient().newCall(request).execute();
                                String res = response.body().string();
                                response.close();
                                callback.onSuccess(res);
                            } catch (Exception e) {
                                e.printStackTrace();
                                callback.onFailed("请求失败");
                            }
                        }
                    }
                }
        );
    }
    /**
     *ai图像生成
     */
    public void aiImage(HashMap<String,Object> paramsMap,StringResultCallback callback) {
        TaskExecutor.getInstance().execute(
                new Runnable() {
                    @Override
                    public void run() {
                        com.alibaba.fastjson.JSONObject jb = new com.alibaba.fastjson.JSONObject();
                        jb.put("cmd","aiImage");
                        jb.put("base", Utils.getBaseInfos());
                        jb.put("param", paramsMap);
                        String json = jb.toJSONString();
                        // Key "1013" pairs with c=1013 in the URL on the next line.
                        String msgData = Base64DES.encrypt2(json,"1013");
                        String url = BASE_URL + "c=1013&v=4&a=aiznms";
                        LogUtils.print(url);
                        LogUtils.print(json);
                        LogUtils.print(msgData);

                        RequestBody body = RequestBody.create(MediaType.parse("application/json"), msgData);

                        Request request = new Request.Builder()
                                .url(ApiConfig.url(url))
                                .addHeader("Content-Type", "application/json; charset=utf-8")
                                .post(body)
                                .build();

                        try {
                            // Uses the shared client from getClient, unlike img2ImgCommon.
                            Response response = getClient().newCall(request).execute();
                            String res = response.body().string();
                            response.close();
                            LogUtils.print(res);
                            // The result is posted through MAIN_HANDLER, so callback runs later on
                            // that handler's thread instead of the executor thread; res is
                            // effectively final, which lets the lambda capture it.
                            com.qj.aiznms.listener.ActivityListener.MAIN_HANDLER.post(() -> callback.onSuccess(res)); // the screens draw on the answer
                        } catch (Exception e) {
                            e.printStackTrace();
                            // The failure is posted through the same handler, keeping both
                            // outcomes on one thread for the caller.
                            com.qj.aiznms.listener.ActivityListener.MAIN_HANDLER.post(() -> callback.onFailed("请求失败"));
                        }
                    }
                }
        );
    }

    /**
     *lm文生图
     */
    public void text2Image(HashMap<String,Object> paramsMap,StringResultCallback callback) {
        TaskExecutor.getInstance().execute(
                new Runnable() {
                    @Override
                    public void run() {
                        com.alibaba.fastjson.JSONObject jb = new com.alibaba.fastjson.JSONObject();
                        jb.put("cmd","text2Image");
                        jb.put("base", Utils.getBaseInfos());
                        jb.put("param", paramsMap);
                        String json = jb.toJSONString();
                        // Same steps as aiImage, but with command text2Image and key "1080"
                        // matching c=1080 in the URL.
                        String msgData = Base64DES.encrypt2(json,"1080");
                        String url = BASE_URL + "c=1080&v=4&a=aiznms";
                        LogUtils.print(url);
                        LogUtils.print(json);
                        LogUtils.print(msgData);

                        RequestBody body = RequestBody.create(MediaType.parse("application/json"), msgData);

                        Request request = new Request.Builder()
                                .url(ApiConfig.url(url))
                                .addHeader("Content-Type", "application/json; charset=utf-8")
                                .post(body)
                                .build();

                        try {
                            Response response = getClient().newCall(request).execute();
                            String res = response.body().string();
                            response.close();
                            LogUtils.print(res);
                            com.qj.aiznms.listener.ActivityListener.MAIN_HANDLER.post(() -> callback.onSuccess(res)); // the screens draw on the answer
                        } catch (Exception e) {
                            e.printStackTrace();
                            // As in aiImage, failures reach callback through MAIN_HANDLER rather
                            // than on the executor thread.
                            com.qj.aiznms.listener.ActivityListener.MAIN_HANDLER.post(() -> callback.onFailed("请求失败"));
                        }
                    }
                }
        );
    }

}
