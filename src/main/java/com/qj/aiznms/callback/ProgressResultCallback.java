/*
 * Listener for integer progress updates and a finish carrying output path and abandoned flag.
 */
package com.qj.aiznms.callback;

public interface ProgressResultCallback{
    void onProgress(int progress);
    void onFinish(String outputPath,boolean abandoned);
}
