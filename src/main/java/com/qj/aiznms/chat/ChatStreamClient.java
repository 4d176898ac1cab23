/*
 * Sends chat and text-tool requests to a streaming backend as server-sent events and routes each
 * event to app callbacks. Each public send method builds a common envelope with buildBaseParams,
 * then sets a command name and the caller's parameters on it. It serialises the envelope with Gson
 * and passes the JSON through Base64DES.encrypt2 with the request code. It then calls
 * initHttpClient and opens the stream through sendWebSocket (one callback) or sendWebSocketToList
 * (a list). Events carrying flagged texts record the request in BanManager and cancel the stream,
 * while other JSON events clear that record and are forwarded.
 */
package com.qj.aiznms.chat;

import android.content.Context;

import com.google.gson.Gson;
import com.qj.app.BaseApplication;
import com.qj.aiznms.db.UserInfoStore;
import com.qj.aiznms.network.bean.ChatInfo;
import com.qj.aiznms.network.bean.IllegalBean;
import com.qj.aiznms.network.bean.ParamsInfos;
import com.qj.aiznms.api.BaseApi;
import com.qj.app.DeviceInfoCollector;
import com.qj.aiznms.callback.TaskCallback;
import com.qj.aiznms.api.config.ApiConfig;
import com.qj.aiznms.utils.Base64DES;
import com.qj.aiznms.utils.GsonUtils;
import com.qj.aiznms.utils.StringUtil;
import com.qj.aiznms.utils.Utils;
import com.qj.aiznms.config.BanManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

import com.qj.aiznms.utils.LogUtils;
import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Request;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;
import okhttp3.sse.EventSources;

/**
 * Process-wide singleton. All send methods share one OkHttpClient and the single webSocket field,
 * so each stream opened through the private helpers replaces the handle of the one before it.
 */
public class ChatStreamClient implements BaseApi {

    /**
     * Volatile so the unlocked first check in getInstance sees a fully constructed object.
     */
    private static volatile ChatStreamClient instance;

    /**
     * Prefix of every request URL. Each method appends "c=<code>&v=4&a=aiznms" and passes the
     * result through ApiConfig.url before sending.
     */
    public static final String BASE_URL = "https://chat.backend.example/chat/api/";

    /**
     * Created lazily by initHttpClient, which every send method calls before opening a stream.
     */
    private OkHttpClient httpClient;
    /**
     * Handle of the stream last opened by sendWebSocket or sendWebSocketToList, and the one
     * disconnect cancels. sendChatStream does not set it.
     */
    private EventSource webSocket;

    /**
     * Application context from getInstance, read only when the device id must be computed for a
     * user who is not logged in.
     */
    Context context;

    private ChatStreamClient() {}

    // 单例：外部不可直接new
    private ChatStreamClient(Context context) {
        this.context = context;
    }

    /**
     * Builds a fresh envelope whose nested base holds identity, client and platform fields.
     * Callers fill cmd and param and may override base.plateform, and because each call returns a
     * new object, such overrides never reach other requests.
     */
    @androidx.annotation.NonNull
    private ParamsInfos buildBaseParams() {
        ParamsInfos paramsInfos = new ParamsInfos();
        paramsInfos.base = new ParamsInfos();
        paramsInfos.base.sha1 = "cfdf49eb9f3257a821605a2c5f8194fb9b2dc680";
        paramsInfos.base.userid = UserInfoStore.getInstance().userId;
        // A logged-in user's stored device id is preferred; otherwise it is derived from the
        // context.
        String deviceId = UserInfoStore.getInstance().isLoggedIn()
                ? UserInfoStore.getInstance().deviceId
                : Utils.getDeviceId(context);

        paramsInfos.base.deviceid = deviceId;
        // Wall-clock milliseconds as a decimal string, set anew for each request.
        paramsInfos.base.timestamp = System.currentTimeMillis() + "";
        paramsInfos.base.sid = "";
        paramsInfos.base.osid = "android";
        paramsInfos.base.lg = "zh_hans";
        paramsInfos.base.df = Utils.getAppChannel();

        // 版本号 / ua / 网络
        paramsInfos.base.version = Utils.getVersionName();
        paramsInfos.base.ua = DeviceInfoCollector.getInstance().deviceInfo;
        // Network type is sent as a fixed value, not read from the device.
        paramsInfos.base.ap = "wifi";
        paramsInfos.base.pid = "mix";
        paramsInfos.base.apiVersion = "2";
        paramsInfos.base.appId = "aiznms";

        // 平台类型
        paramsInfos.base.plateform = "baidu";
        return paramsInfos;
    }

    // ===================== 内部：SSE 连接 =====================
    private void sendWebSocket(ParamsInfos paramsInfos, TaskCallback taskCallback,
                               String url, ParamsInfos sendData, String base64Data) {
        // The body is the already-encoded string posted with a JSON media type. sendData is used
        // only to serialise into BanManager when the server flags the request.
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json"),
                base64Data
        );
        Request request = new Request.Builder().url(ApiConfig.url(url)).post(body).build();

        // Exceptions while creating the source are printed and swallowed, so in that case no
        // callback is ever invoked.
        try {
            // Requires httpClient to be initialised; every caller runs initHttpClient just before
            // this.
            webSocket = EventSources.createFactory(httpClient).newEventSource(request, new EventSourceListener() {
                @Override
                public void onOpen(EventSource webSocket, Response response) {
                    LogUtils.d("onOpen");
                }

                @Override
                public void onEvent(EventSource webSocket, String id, String type, String text) {
                    LogUtils.d(text);
                    // Only payloads starting with "{" are handled. Any other event is logged and
                    // dropped without a callback.
                    if (text.startsWith("{")) {
                        ChatInfo chatInfo = GsonUtils.jsonToBean(text, ChatInfo.class);
                        if (chatInfo != null) {
                            //敏感词
                            String message = chatInfo.message;
                            if (message != null && message.contains("illegalTexts")) {
                                // Stores the request JSON so sendBdStream can refuse to resend an
                                // identical request.
                                BanManager.getInstance().setCurrentUser(GsonUtils.beanToJson(sendData));
                                IllegalBean illegalBean = GsonUtils.jsonToBean(chatInfo.message, IllegalBean.class);
                                List<String> illegalTexts = illegalBean.getIllegalTexts();
                                taskCallback.onOutput("400", illegalTexts, illegalBean.getResult());
                                // 强制终止连接
                                webSocket.cancel();
                                return;
                            } else {
                                if (chatInfo.data != null && chatInfo.data.getIllegalTexts() != null && !chatInfo.data.getIllegalTexts().isEmpty()) {
                                    BanManager.getInstance().setCurrentUser(GsonUtils.beanToJson(sendData));
                                    taskCallback.onOutput("400", chatInfo.data.getIllegalTexts(), chatInfo.message);
                                    // 强制终止连接
                                    webSocket.cancel();
                                    return;
                                } else {
                                    if (chatInfo.code == 417 && !StringUtil.isEmpty(chatInfo.message)) {
                                        if (chatInfo.message.contains("敏感词")) {
                                            BanManager.getInstance().setCurrentUser(GsonUtils.beanToJson(sendData));
                                            taskCallback.onOutput("400", chatInfo.data.getIllegalTexts(), chatInfo.data.outputContent);
                                            // 强制终止连接
                                            webSocket.cancel();
                                            return;
                                        }
                                    }
                                }
                            }
                        }

                        // Reached by every JSON event that passes the checks, including one Gson
                        // could not map to ChatInfo. It clears the stored blocked request, then
                        // forwards the original content, event id and raw text through onError.
                        BanManager.getInstance().setCurrentUser("");
                        taskCallback.onError(webSocket,
                                paramsInfos.content,
                                id, text);
                    }
                }

                @Override
                public void onFailure(EventSource webSocket1, Throwable t, Response response) {
                    LogUtils.d("onFailure");
                    if (t != null) {
                        LogUtils.d("onFailure  " + t.getMessage());
                    }
                    if (response != null) {
                        LogUtils.d("onFailure  " + response.message());
                    }
                    taskCallback.onFinish();
                }

                @Override
                public void onClosed(EventSource webSocket) {
                    LogUtils.d("onClosed");
                    if (taskCallback != null) {
                        taskCallback.onCancel();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initHttpClient() {
        // Built only on the first call, so later configuration changes here only take effect in a
        // new process.
        if (httpClient == null) {
            // Connect, read and write each allow 180 seconds, so a stream may stay silent for up
            // to three minutes before failing. The pool keeps at most 20 idle connections for 5
            // minutes.
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(180, TimeUnit.SECONDS)
                    .readTimeout(180, TimeUnit.SECONDS)
                    .writeTimeout(180, TimeUnit.SECONDS)
                    .connectionPool(new ConnectionPool(20, 5, TimeUnit.MINUTES))
                    .build();
        }
    }

    public static ChatStreamClient getInstance() {
        // Double-checked locking means only the first callers pay for the lock.
        if (instance == null) {
            synchronized (ChatStreamClient.class) {
                if (instance == null) {
                    // Passes the Application, so the singleton never holds a screen-level context.
                    instance = new ChatStreamClient(BaseApplication.getInstance());
                }
            }
        }
        return instance;
    }

    // ===================== 1038：流式问答（文本） =====================
    public void chatStream(ParamsInfos paramsInfos, TaskCallback callback) {
        // For example, this gives BASE_URL followed by "c=1038&v=4&a=aiznms".
        String requestChat = BASE_URL + "c=1038" + "&v=4&a=aiznms";
        LogUtils.d(requestChat);
        ParamsInfos sendData = buildBaseParams();

        sendData.cmd = "magicChatStream";
        sendData.param = paramsInfos;

        String json = new Gson().toJson(sendData);
        // The code given to the encoder matches the c= value in the URL, here 1038.
        String base64 = Base64DES.encrypt2(json, "1038");

        // Logs both the plain envelope and the encoded body.
        LogUtils.d(json);
        LogUtils.d(base64);

        initHttpClient();
        sendWebSocket(paramsInfos, callback, requestChat, sendData, base64);

    }

    /**
     * Same flow with code 1075 and command supTrans, fanned out to every callback in the list.
     * base.plateform keeps its default.
     */
    public void sendSupTrans(ParamsInfos paramsInfos, List<TaskCallback> callbacks) {
        String requestChat = BASE_URL + "c=1075" + "&v=4&a=aiznms";
        LogUtils.d(requestChat);
        ParamsInfos sendData = buildBaseParams();

        sendData.cmd = "supTrans";
        sendData.param = paramsInfos;

        String json = new Gson().toJson(sendData);
        String base64 = Base64DES.encrypt2(json, "1075");

        LogUtils.d(json);
        LogUtils.d(base64);

        initHttpClient();
        sendWebSocketToList(paramsInfos, callbacks, requestChat, sendData, base64);
    }

    /**
     * Code 1020, command pseudoBd. The plateform argument replaces the default unconditionally,
     * even when null.
     */
    public void sendPseudoBd(ParamsInfos paramsInfos, String plateform, List<TaskCallback> callbacks) {
        String requestChat = BASE_URL + "c=1020" + "&v=4&a=aiznms";
        LogUtils.d(requestChat);
        ParamsInfos sendData = buildBaseParams();

        sendData.cmd = "pseudoBd";
        sendData.param = paramsInfos;
        sendData.base.plateform = plateform;

        String json = new Gson().toJson(sendData);
        String base64 = Base64DES.encrypt2(json, "1020");

        LogUtils.d(json);
        LogUtils.d(base64);

        initHttpClient();
        sendWebSocketToList(paramsInfos, callbacks, requestChat, sendData, base64);
    }

    /**
     * Code 1019, command pseudoMaxBd, with the same unconditional platform override.
     */
    public void sendPseudoMaxBd(ParamsInfos paramsInfos, String plateform, List<TaskCallback> callbacks) {
        String requestChat = BASE_URL + "c=1019" + "&v=4&a=aiznms";
        LogUtils.d(requestChat);
        ParamsInfos sendData = buildBaseParams();

        sendData.cmd = "pseudoMaxBd";
        sendData.param = paramsInfos;
        sendData.base.plateform = plateform;

        String json = new Gson().toJson(sendData);
        String base64 = Base64DES.encrypt2(json, "1019");

        LogUtils.d(json);
        LogUtils.d(base64);

        initHttpClient();
        sendWebSocketToList(paramsInfos, callbacks, requestChat, sendData, base64);
    }

    /**
     * Same code and command as chatStream, but results go to a callback list and use the caller's
     * platform.
     */
    public void sendMagicChat(ParamsInfos paramsInfos, String plateform, List<TaskCallback> callbacks) {
        String requestChat = BASE_URL + "c=1038" + "&v=4&a=aiznms";
        LogUtils.d(requestChat);
        ParamsInfos sendData = buildBaseParams();

        sendData.cmd = "magicChatStream";
        sendData.param = paramsInfos;
        sendData.base.plateform = plateform;

        String json = new Gson().toJson(sendData);
        String base64 = Base64DES.encrypt2(json, "1038");

        LogUtils.d(json);
        LogUtils.d(base64);

        initHttpClient();
        sendWebSocketToList(paramsInfos, callbacks, requestChat, sendData, base64);
    }

    // ===================== chatStream: the chat screen's conversation =====================
    /**
     * Streams the answer to a conversation (paramsInfos.message: the turns, oldest first) to
     * listener; each event's data is a StreamChatInfo. The returned source cancels it.
     */
    public EventSource sendChatStream(ParamsInfos paramsInfos, String plateform, EventSourceListener listener) {
        // The code comes from ApiConfig.CODE_CHAT_STREAM and is used in both the URL and the
        // encoding call.
        String requestChat = BASE_URL + "c=" + ApiConfig.CODE_CHAT_STREAM + "&v=4&a=aiznms";
        ParamsInfos sendData = buildBaseParams();

        sendData.cmd = "chatStream";
        sendData.param = paramsInfos;
        // A null platform keeps the default from buildBaseParams.
        if (plateform != null) {
            sendData.base.plateform = plateform;
        }
        String base64 = Base64DES.encrypt2(new Gson().toJson(sendData), ApiConfig.CODE_CHAT_STREAM);

        initHttpClient();
        Request request = new Request.Builder().url(ApiConfig.url(requestChat))
                .post(RequestBody.create(MediaType.parse("application/json"), base64)).build();
        // The caller owns the returned source and its listener receives raw events. This path does
        // no flagged-text checks, sets no BanManager record and does not store the handle in
        // webSocket.
        return EventSources.createFactory(httpClient).newEventSource(request, listener);
    }

    public void disconnect() {
        // Cancels the stream held in webSocket and then every call queued or running on the
        // client's dispatcher. Streams from sendChatStream are dispatcher calls too, so they are
        // cancelled as well. Neither field is cleared, so the client stays usable for later sends.
        if (webSocket != null) {
            webSocket.cancel();
        }
        if (httpClient != null) {
            httpClient.dispatcher().cancelAll();
        }
    }

    // ===================== 1076：supCopyWrite =====================
    public void sendCopyWrite(ParamsInfos paramsInfos, List<TaskCallback> callbacks) {
        // Code 1076, command supCopyWrite, with the default platform.
        String requestChat = BASE_URL + "c=1076" + "&v=4&a=aiznms";
        LogUtils.d(requestChat);
        ParamsInfos sendData = buildBaseParams();

        sendData.cmd = "supCopyWrite";
        sendData.param = paramsInfos;
        String json = new Gson().toJson(sendData);
        String base64 = Base64DES.encrypt2(json, "1076");

        LogUtils.d(json);
        LogUtils.d(base64);

        initHttpClient();
        sendWebSocketToList(paramsInfos, callbacks, requestChat, sendData, base64);
    }

    // ===================== 1079：articleIll =====================
    public void sendArticleIllegal(ParamsInfos paramsInfos, List<TaskCallback> callbacks) {
        // Code 1079, command articleIll, with the default platform.
        String requestChat = BASE_URL + "c=1079" + "&v=4&a=aiznms";
        LogUtils.d(requestChat);
        ParamsInfos sendData = buildBaseParams();

        sendData.cmd = "articleIll";
        sendData.param = paramsInfos;

        String json = new Gson().toJson(sendData);
        String base64 = Base64DES.encrypt2(json, "1079");

        LogUtils.d(json);
        LogUtils.d(base64);

        initHttpClient();
        sendWebSocketToList(paramsInfos, callbacks, requestChat, sendData, base64);
    }

    /**
     * Code 1012, command bdStream, with the caller's platform.
     */
    public void sendBdStream(ParamsInfos paramsInfos, String plateform, List<TaskCallback> callbacks) {
        String requestChat = BASE_URL + "c=1012" + "&v=4&a=aiznms";
        LogUtils.d(requestChat);
        ParamsInfos sendData = buildBaseParams();

        sendData.cmd = "bdStream";
        sendData.param = paramsInfos;
        sendData.base.plateform = plateform;

        String json = new Gson().toJson(sendData);
        String base64 = Base64DES.encrypt2(json, "1012");
        LogUtils.d(json);
        LogUtils.d(base64);

        // 与上次被拦截的请求内容相同则不再发送
        if (BanManager.getInstance().hasCurrentUser()) {
            String currentUser = GsonUtils.beanToJson(sendData);
            if (currentUser.equals(BanManager.getInstance().getCurrentUser())) {
                showToast("请调整文案后重试");
                for (TaskCallback callback : callbacks) {
                    callback.onFinish();
                }
                return;
            }

        }
        initHttpClient();
        sendWebSocketToList(paramsInfos, callbacks, requestChat, sendData, base64);
    }

    /**
     * Works like sendWebSocket but delivers each outcome to every callback in list order. In the
     * first flagged branch it passes chatInfo.data.results.get(0) as the third argument, and it
     * has no code-417 check.
     */
    private void sendWebSocketToList(ParamsInfos paramsInfos, List<TaskCallback> taskCallbacks,
                                     String url, ParamsInfos sendData, String base64Data) {
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json"),
                base64Data
        );
        Request request = new Request.Builder().url(ApiConfig.url(url)).post(body).build();

        try {
            webSocket = EventSources.createFactory(httpClient).newEventSource(request, new EventSourceListener() {
                @Override
                public void onOpen(EventSource webSocket, Response response) {
                    LogUtils.d("onOpen");
                }

                @Override
                public void onEvent(EventSource webSocket, String id, String type, String text) {
                    LogUtils.d(text);
                    // Payloads not starting with "{" are logged and ignored.
                    if (text.startsWith("{")) {
                        ChatInfo chatInfo = GsonUtils.jsonToBean(text, ChatInfo.class);
                        if (chatInfo != null) {
                            //敏感词
                            String message = chatInfo.message;
                            if (message != null && message.contains("illegalTexts")) {
                                // Stores the request JSON for the repeat check in sendBdStream.
                                BanManager.getInstance().setCurrentUser(GsonUtils.beanToJson(sendData));
                                IllegalBean illegalBean = GsonUtils.jsonToBean(chatInfo.message, IllegalBean.class);
                                List<String> illegalTexts = illegalBean.getIllegalTexts();
                                for (TaskCallback callback : taskCallbacks) {
                                    callback.onOutput("400", illegalTexts, chatInfo.data.results.get(0));
                                }
                                // 强制终止连接
                                webSocket.cancel();
                                return;
                            } else {
                                if (chatInfo.data != null && chatInfo.data.getIllegalTexts() != null && !chatInfo.data.getIllegalTexts().isEmpty()) {
                                    BanManager.getInstance().setCurrentUser(GsonUtils.beanToJson(sendData));
                                    for (TaskCallback callback : taskCallbacks) {
                                        callback.onOutput("400", chatInfo.data.getIllegalTexts(), chatInfo.message);
                                    }
                                    // 强制终止连接
                                    webSocket.cancel();
                                    return;
                                }
                            }
                        }

                        // A passing event clears the stored blocked request and is forwarded to
                        // each callback through onError.
                        BanManager.getInstance().setCurrentUser("");
                        for (TaskCallback callback : taskCallbacks) {
                            callback.onError(webSocket,
                                    paramsInfos.content,
                                    id, text);
                        }
                    }
                }

                @Override
                public void onFailure(EventSource webSocket1, Throwable t, Response response) {
                    LogUtils.d("onFailure");
                    if (t != null) {
                        LogUtils.d("onFailure  " + t.getMessage());
                    }
                    if (response != null) {
                        LogUtils.d("onFailure  " + response.message());
                    }
                    // Any failure ends every callback with onFinish.
                    for (TaskCallback callback : taskCallbacks) {
                        callback.onFinish();
                    }
                }

                @Override
                public void onClosed(EventSource webSocket) {
                    LogUtils.d("onClosed");
                    // On a normal close every callback gets onCancel.
                    if (taskCallbacks != null) {
                        for (TaskCallback callback : taskCallbacks) {
                            callback.onCancel();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
