package com.qj.aiznms.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.qj.aiznms.callback.ItemClickListener;
import com.qj.aiznms.callback.StringResultCallback;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

/** Files and folders: reading assets and text files, saving, copying, deleting, exporting. */
public class FileUtil {

    // ---------------------------------------------------------------- checks and names

    public static boolean isExist(String path) {
        // A null path gives false instead of throwing.
        return path != null && new File(path).exists();
    }

    public static boolean isExistFolder(String path) {
        // This is false for a regular file at the path.
        return path != null && new File(path).isDirectory();
    }

    public static void createDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            // The result of mkdirs is ignored, so a failure shows up only when a file is later
            // written there.
            dir.mkdirs();
        }
    }

    /** Size of the file in bytes (0 when it does not exist). */
    public static long getFileSize(Context context, String path) {
        // The context is not used. A directory also gives 0.
        File file = new File(path);
        return file.isFile() ? file.length() : 0L;
    }

    /** The folder part of {@code path}, ending with a separator. */
    public static String getPath(String path) {
        // Only '/' counts as a separator: "a/b/c.txt" gives "a/b/", and "c.txt" gives "".
        int i = path.lastIndexOf('/');
        return i < 0 ? "" : path.substring(0, i + 1);
    }

    /** The last part of a path or URL: "a/b/c.pptx" gives "c.pptx". */
    public static String getFileNameAndEx(String path) {
        if (path == null) return "";
        // Query and fragment go first, so "x/a.mp3?t=1" gives "a.mp3".
        String p = stripQuery(path);
        return p.substring(p.lastIndexOf('/') + 1);
    }

    /** A file name without its extension: "note.doc" gives "note". */
    public static String getFileNameNoEx(String fileName) {
        if (fileName == null) return "";
        int dot = fileName.lastIndexOf('.');
        // dot > 0 keeps a dot-first name whole (".nomedia" stays ".nomedia"); "a.tar.gz" gives
        // "a.tar".
        return dot > 0 ? fileName.substring(0, dot) : fileName;
    }

    /** The file name of a path or URL without its extension: "x/y/song.mp3" gives "song". */
    public static String extractFileName(String url) {
        return getFileNameNoEx(getFileNameAndEx(url));
    }

    /** The extension without the dot: "a/b.pptx" gives "pptx" ("" when there is none). */
    public static String getExtensionName(String fileName) {
        if (fileName == null) return "";
        String name = getFileNameAndEx(fileName);
        // Unlike getFileNameNoEx, a dot at index 0 counts: ".nomedia" gives "nomedia", and "a."
        // gives "".
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot + 1) : "";
    }

    /** The extension (without the dot) of the file a URL names, ignoring its query. */
    public static String getExtensionNameFromUrl(String url) {
        return getExtensionName(stripQuery(url));
    }

    private static String stripQuery(String url) {
        // A null url throws here, so getExtensionNameFromUrl(null) throws while
        // getExtensionName(null) returns "".
        int q = url.indexOf('?');
        if (q >= 0) url = url.substring(0, q);
        int h = url.indexOf('#');
        if (h >= 0) url = url.substring(0, h);
        return url;
    }

    // ---------------------------------------------------------------- reading

    /** The text of the asset {@code fileName} (null when it cannot be read). */
    public static String readJson(Context context, String fileName) {
        // The asset stream is closed by the try. A missing asset gives null rather than an
        // exception.
        try (InputStream in = context.getAssets().open(fileName)) {
            return readStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The text of a UTF-8 file (null when it cannot be read). */
    public static String readTxt(String path) {
        try (InputStream in = new FileInputStream(path)) {
            return readStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The text of the record file {@code path}; {@code name} only names it in the log. */
    public static String readSDCardFileData(String path, String name) {
        // Checking first means a missing record file only logs a line and returns null, with no
        // stack trace from readTxt.
        if (!isExist(path)) {
            LogUtils.d("readSDCardFileData: no " + name + " file at " + path);
            return null;
        }
        return readTxt(path);
    }

    private static String readStream(InputStream in) throws IOException {
        // The reader is not closed on its own; the caller's try closes the stream under it. Bytes
        // are always decoded as UTF-8, and malformed ones become replacement characters.
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        char[] buf = new char[4096];
        int n;
        while ((n = reader.read(buf)) != -1) {
            sb.append(buf, 0, n);
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- writing

    /** Writes {@code content} to {@code path} (appending when {@code append}). */
    public static boolean saveFile(String path, String content, boolean append) {
        File file = new File(path);
        File parent = file.getParentFile();
        // The parent folder is created so a path in a new folder can be written.
        if (parent != null && !parent.exists()) parent.mkdirs();
        // With append false an existing file is truncated first. Null content writes nothing, but
        // it still creates or truncates the file.
        try (OutputStreamWriter w = new OutputStreamWriter(new FileOutputStream(file, append), StandardCharsets.UTF_8)) {
            w.write(content == null ? "" : content);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Writes {@code content} to a file in the app's storage (same as saveFile). */
    public static boolean saveFileFromInternalStorage(String path, String content, boolean append) {
        return saveFile(path, content, append);
    }

    /** Copies a raw resource to {@code dir + fileName}. */
    public static void copyFilesFromRaw(Context context, int rawId, String fileName, String dir) {
        // writeStream would also create the folder. Errors are only logged, and the caller gets no
        // result.
        createDir(dir);
        try (InputStream in = context.getResources().openRawResource(rawId)) {
            writeStream(in, new File(dir, fileName));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Copies a raw resource to {@code file}. */
    public static void rawResourceToFile(Resources resources, int rawId, File file) {
        try (InputStream in = resources.openRawResource(rawId)) {
            writeStream(in, file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Writes a drawable/mipmap image resource to {@code path} as PNG. */
    public static void copyResourceToPath(Context context, int resId, String path) {
        // decodeResource gives null for resources that are not bitmaps (a vector drawable, for
        // one), and then nothing is written.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        if (bitmap == null) return;
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void writeStream(InputStream in, File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        // FileOutputStream truncates an existing file. An exception mid-copy leaves a partial file
        // behind.
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        }
    }

    // ---------------------------------------------------------------- copying and deleting

    public static void copyFile(File src, File dst) throws IOException {
        try (InputStream in = new FileInputStream(src)) {
            writeStream(in, dst);
        }
    }

    /** Copies {@code src} to {@code dst}; the callback gets onSuccess(dst) or onFailed(message). */
    public static void copyFile(String src, String dst, StringResultCallback callback) {
        try {
            copyFile(new File(src), new File(dst));
            // The callback runs on the calling thread. onFailed may receive a null message when
            // the exception carries none.
            if (callback != null) callback.onSuccess(dst);
        } catch (IOException e) {
            e.printStackTrace();
            if (callback != null) callback.onFailed(e.getMessage());
        }
    }

    public static boolean delFile(String path) {
        File file = new File(path);
        // A directory is not deleted; the method returns false for it.
        return file.isFile() && file.delete();
    }

    /** Deletes everything inside the folder {@code path}; the folder itself stays. */
    public static void delAllFile(String path) {
        if (path == null) return;
        File dir = new File(path);
        File[] files = dir.listFiles();
        // listFiles gives null when the path is not a readable folder.
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) {
                // The contents go first because File.delete fails on a non-empty folder. Failed
                // deletes are silent.
                delAllFile(f.getPath());
            }
            f.delete();
        }
    }

    // ---------------------------------------------------------------- gallery and export

    /** Adds the video {@code file} to the gallery (Movies) and tells the user. */
    public static void saveToMediaStore(File file, Context context) {
        try {
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
            // RELATIVE_PATH exists only from Android 10; before that the store chooses the
            // location.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES);
            }
            Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                // Both streams are closed by the try. The MIME type is always video/mp4, whatever
                // the file holds.
                try (OutputStream out = resolver.openOutputStream(uri); InputStream in = new FileInputStream(file)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
                }
            }
            // Toast needs a Looper thread, so call this from the main thread.
            Toast.makeText(context, "视频已保存到相册", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    /** Adds {@code bitmap} to the gallery (Pictures) as a PNG. */
    public static void saveImageToGallery2(Context context, Bitmap bitmap) {
        if (bitmap == null) return;
        try {
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            // Named by the current time in milliseconds.
            values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + ".png");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            }
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                try (OutputStream out = resolver.openOutputStream(uri)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
        } catch (Exception e) {
            // Failures are only logged; the user is not told, unlike in saveToMediaStore.
            e.printStackTrace();
        }
    }

    /**
     * Asks how to export a PPT: "保存到手机" reports 1, "分享到微信" reports 2.
     */
    public static void exportPPT(Activity activity, ItemClickListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("导出PPT")
                .setItems(new String[]{"保存到手机", "分享到微信"}, (d, which) -> {
                    d.dismiss();
                    // which is 0-based, so +1 reports 1 and 2. Cancel reports nothing.
                    if (listener != null) listener.onItemsClick(which + 1);
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /** Writes {@code content} to a .txt file in the works folder and shares it. */
    public static void exportTxt(String content, Activity activity) {
        String dir = CommonConfig.getWorksPath();
        createDir(dir);
        // The path is built by plain concatenation, so the works path is expected to end with '/'.
        String path = dir + System.currentTimeMillis() + ".txt";
        if (!saveFile(path, content, false)) {
            Toast.makeText(activity, "导出失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // The scan makes the new file visible to gallery and file apps.
        MediaScannerConnection.scanFile(activity, new String[]{path}, null, null);
        Toast.makeText(activity, "已导出到" + path, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The text itself is shared, not the saved file.
        intent.putExtra(Intent.EXTRA_TEXT, content);
        activity.startActivity(Intent.createChooser(intent, "导出文本"));
    }
}
