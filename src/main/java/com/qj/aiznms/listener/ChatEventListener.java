package com.qj.aiznms.listener;

/** A screen or page that shows a loading state while a chat request runs. */
public interface ChatEventListener {
    void hideLoading();

    /**
     * This only forwards to hideLoading, so implementers put their work in hideLoading.
     */
    default void dismissLoading() {
        hideLoading();
    }
}
