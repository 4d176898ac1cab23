/*
 * Streams one URL into a file on a pooled worker thread and posts progress, the finished file or
 * the failure to the main thread. Each call of download runs on its own, so several downloads can
 * run at once.
 */
package com.qj.aiznms.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads one file to DIR/NAME on a worker thread; the listener hears progress (percent), the
 * finished file or the failure on the main thread.
 */
public class FileDownloader {

    /** onDownloadSuccess is required; a failure reaches onDownloadFailed, which by default passes its message to onDownloadFail. */
    public interface DownloadListener2 {
        default void onDownloading(int progress) {
        }

        void onDownloadSuccess(File file);

        /**
         * By default a failure passes only the exception's message on to onDownloadFail, so a
         * listener can override either method.
         */
        default void onDownloadFailed(Exception e) {
            onDownloadFail(e.getMessage());
        }

        default void onDownloadFail(String error) {
        }
    }

    /**
     * volatile together with the double check in getInstance means the instance is built once and
     * seen fully by every thread.
     */
    private static volatile FileDownloader instance;

    /**
     * A cached pool gives each download its own thread when no idle one is free.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static FileDownloader getInstance() {
        if (instance == null) {
            synchronized (FileDownloader.class) {
                if (instance == null) {
                    instance = new FileDownloader();
                }
            }
        }
        return instance;
    }

    public void download(URL url, String dir, String fileName, DownloadListener2 listener) {
        executor.execute(() -> {
            File file = new File(dir, fileName);
            HttpURLConnection conn = null;
            try {
                // Creates the target folder if it is missing; an existing file of the same name is
                // overwritten.
                file.getParentFile().mkdirs();
                conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(60000);
                // Any status outside 200..299 becomes an IOException and takes the failure path
                // below.
                if (conn.getResponseCode() / 100 != 2) {
                    throw new java.io.IOException("HTTP " + conn.getResponseCode() + " " + url);
                }
                long total = conn.getContentLengthLong();
                long done = 0;
                int last = -1;
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        done += n;
                        // Integer percent: for total 100000 and done 8192 it is 8. When the length
                        // is unknown (total not above 0) it stays 0, so onDownloading fires once
                        // with 0. A post happens only when the percent changes, so there are at
                        // most 101 progress posts.
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        if (percent != last) {
                            last = percent;
                            mainHandler.post(() -> listener.onDownloading(percent));
                        }
                    }
                }
                mainHandler.post(() -> listener.onDownloadSuccess(file));
            } catch (Exception e) {
                // The partial or empty file is deleted before the failure is reported.
                file.delete();
                mainHandler.post(() -> listener.onDownloadFailed(e));
            } finally {
                if (conn != null) conn.disconnect();
            }
        });
    }
}
