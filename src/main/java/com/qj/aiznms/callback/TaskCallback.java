/*
 * Task lifecycle listener whose start, output, error, finish and cancel hooks all default to
 * no-ops, so implementers override only what they need; errors arrive with an OkHttp EventSource.
 */
package com.qj.aiznms.callback;

import java.util.List;

import okhttp3.sse.EventSource;

public interface TaskCallback {

    default void onStart(String time, String logHead, String cmd) {

    }

    default void onFinish() {

    }


    default void onError(EventSource errorMessage, String time, String logHead, String cmd) {

    }

    default void onOutput(String time, List<String> logs, String cmd) {

    }

    default void onCancel() {

    }
}
