package com.qj.aiznms.download;

/** Progress (0..1) and result of an upload: success, the stored key or the error, and the file's URL. */
public interface UploadCallback {
    void onProgress(float progress);

    /**
     * On success msg is the fileKey. On failure it is an error text and url is null.
     */
    void onResult(boolean success, String msg, String url);
}
