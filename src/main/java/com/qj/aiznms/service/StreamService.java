package com.qj.aiznms.service;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.reflect.TypeToken;
import com.qj.aiznms.callback.StreamCallback;
import com.qj.aiznms.chat.ChatStreamClient;
import com.qj.aiznms.network.bean.ParamsInfos;
import com.qj.aiznms.utils.GsonUtils;
import com.qj.aiznms.utils.LogUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Response;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;

/**
 * The chat screen's answer stream: one conversation at a time, sent through ChatStreamClient
 * (the app's encrypted server-sent-events request); a new streamChat or cancel() ends the
 * previous one.
 */
public class StreamService {

    private static volatile StreamService instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private EventSource current;
    /** Set when the current stream is cancelled here: its listener then tells the screen nothing more. */
    private AtomicBoolean currentCancelled = new AtomicBoolean();

    public static StreamService getInstance() {
        if (instance == null) {
            synchronized (StreamService.class) {
                if (instance == null) {
                    instance = new StreamService();
                }
            }
        }
        return instance;
    }

    /**
     * json: the conversation, a list of {role, content} (StreamInfo) oldest first; plateform:
     * the answering platform, null for the default. The callback runs on the main thread.
     */
    public synchronized void streamChat(String json, String plateform, StreamCallback callback) {
        // Cancelling first marks the previous stream's flag, so its late events reach no callback.
        cancel();
        ParamsInfos paramsInfos = new ParamsInfos();
        // Each stream gets its own flag, captured by its listener. Swapping the field means
        // cancel() marks only the current stream.
        AtomicBoolean cancelled = new AtomicBoolean();
        currentCancelled = cancelled;
        // JSON that does not parse throws here, after the previous stream was cancelled and before
        // a new one starts.
        paramsInfos.message = GsonUtils.buildGson().fromJson(json, new TypeToken<List<ParamsInfos>>() {
        }.getType());
        current = ChatStreamClient.getInstance().sendChatStream(paramsInfos, plateform, new EventSourceListener() {
            @Override
            public void onEvent(EventSource eventSource, String id, String type, String data) {
                // Only events whose data starts with "{" are passed on. All other data is dropped.
                if (data.startsWith("{")) {
                    // The flag is checked on the main thread at delivery time, so a cancel before
                    // delivery suppresses the event.
                    mainHandler.post(() -> {
                        if (!cancelled.get()) {
                            callback.onMessage(eventSource, type, id, data);
                        }
                    });
                }
            }

            @Override
            public void onFailure(EventSource eventSource, Throwable t, Response response) {
                LogUtils.d("stream failed " + (t != null ? t.getMessage() : response));
                mainHandler.post(() -> {
                    if (!cancelled.get()) {
                        // A failure still calls onStart and then onFinish, so the screen sees a
                        // start and an end even when nothing arrived.
                        callback.onStart();
                        callback.onFinish();
                    }
                });
            }

            @Override
            public void onClosed(EventSource eventSource) {
                mainHandler.post(() -> {
                    if (!cancelled.get()) {
                        callback.onFinish();
                    }
                });
            }
        });
    }

    public synchronized void cancel() {
        currentCancelled.set(true);
        if (current != null) {
            current.cancel();
            // Cleared, so a second cancel() does nothing more to the old stream.
            current = null;
        }
    }
}
