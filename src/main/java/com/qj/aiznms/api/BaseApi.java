package com.qj.aiznms.api;

import com.qj.baseutils.toast.ToastUtils;

/** The screens, managers and clients that talk to the backend: they can tell the user with a toast. */
public interface BaseApi {
    /**
     * A default body, so any implementer can show a toast without writing its own.
     */
    default void showToast(String message) {
        ToastUtils.show(message);
    }
}
