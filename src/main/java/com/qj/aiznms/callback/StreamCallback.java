package com.qj.aiznms.callback;

import okhttp3.sse.EventSource;

/**
 * Events of a streamed answer (service.StreamService.streamChat) and of its typing-out:
 * onMessage gets each event's data text with the open connection (to cancel it); onStart is
 * called when the stream could not be opened or broke off, so the screen drops its waiting row
 * (a first answer chunk takes that row's place otherwise); onFinish when the stream is closed.
 * Each has an empty default, so a listener implements only the ones it needs.
 */
public interface StreamCallback {

    default void onStart() {
    }

    /**
     * Takes type before id, so anything forwarding an event must pass the two in this order.
     */
    default void onMessage(EventSource connection, String type, String id, String message) {
    }

    default void onFinish() {
    }
}
