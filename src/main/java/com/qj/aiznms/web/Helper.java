package com.qj.aiznms.web;

import android.content.Context;
import android.os.Environment;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves files that a web page offers as "blob:" URLs, which the WebView cannot download itself.
 * getFilePath gives a script that reads the blob in the page and hands it, base64 encoded, to this
 * object (added to the WebView as "Android"); the file is written to the app's download folder
 * and the callback hears the start, the progress and the saved path.
 */
public class Helper {

    public interface DownloadCallback {
        void onDownloadStart();

        void onDownloadFinish(String path);

        void onDownloadProgress(int progress);
    }

    private final Context context;
    private DownloadCallback downloadCallback;

    public Helper(Context context) {
        this.context = context;
    }

    public void setDownloadCallback(DownloadCallback callback) {
        this.downloadCallback = callback;
    }

    /** A "javascript:" URL that sends the blob at blobUrl to getBase64FromBlobData as name. */
    public static String getFilePath(String blobUrl, String mimetype, String name) {
        // Quotes and backslashes are removed because the name sits inside a single-quoted script
        // string. A null name becomes "file".
        String fileName = name == null ? "file" : name.replace("'", "").replace("\\", "");
        return "javascript: var xhr = new XMLHttpRequest();"
                + "xhr.open('GET', '" + blobUrl + "', true);"
                + "xhr.setRequestHeader('Content-type','" + mimetype + "');"
                + "xhr.responseType = 'blob';"
                + "xhr.onload = function(e) {"
                + "  if (this.status == 200) {"
                + "    var reader = new FileReader();"
                + "    reader.readAsDataURL(this.response);"
                + "    reader.onloadend = function() {"
                + "      Android.getBase64FromBlobData(reader.result, '" + fileName + "');"
                + "    }"
                + "  }"
                + "};"
                + "Android.onBlobStart();"
                + "xhr.send();";
    }

    /**
     * The page script calls this just before sending the request. Bridge calls run on a background
     * thread, so the callback does too.
     */
    @JavascriptInterface
    public void onBlobStart() {
        if (downloadCallback != null) {
            downloadCallback.onDownloadStart();
        }
    }

    /** dataUrl is "data:<type>;base64,<data>"; the file keeps the last part of the name the page gave it. */
    @JavascriptInterface
    public void getBase64FromBlobData(String dataUrl, String name) throws IOException {
        // Everything after the first comma is the data. With no comma, indexOf gives -1 and the
        // whole string is decoded.
        String base64 = dataUrl.substring(dataUrl.indexOf(',') + 1);
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        // This uses the app's own external download folder, or internal files when external
        // storage is unavailable.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Only the last path segment is kept, so "a/b.pdf" is saved as "b.pdf". A file with the
        // same name is overwritten.
        File file = new File(dir, new File(name).getName());
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Data is written in 64 KB pieces so progress can be reported. For example, 150000
            // bytes reports 43, 87, 100. Empty data reports no progress but still finishes with an
            // empty file.
            int chunk = 64 * 1024;
            for (int offset = 0; offset < bytes.length; offset += chunk) {
                out.write(bytes, offset, Math.min(chunk, bytes.length - offset));
                if (downloadCallback != null) {
                    // The 100L keeps the product in long, since offset times 100 passes the int
                    // range above about 21 MB.
                    downloadCallback.onDownloadProgress((int) ((offset + Math.min(chunk, bytes.length - offset)) * 100L / bytes.length));
                }
            }
        }
        if (downloadCallback != null) {
            downloadCallback.onDownloadFinish(file.getAbsolutePath());
        }
    }
}
