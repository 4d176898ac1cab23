/*
 * Moves files between the device and cloud storage through OssUploader and FileDownloader, and
 * reports results through RequestCallback2 or StringResultCallback. Uploads through uploadFile and
 * uploadMedia show a progress dialog with a cancel button and save the returned url in
 * CommonSetting; uploadPlainFile and requestDownloadUrl show nothing while running. On failure
 * most methods show an alert with the message, but only while the activity is not finishing. The
 * upload methods and requestDownloadUrl cast the context they get to Activity, so callers must
 * pass an Activity.
 */
package com.qj.aiznms.config;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.qj.app.R;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.dialog.CommonDialog2;
import com.qj.aiznms.download.FileDownloader;
import com.qj.aiznms.download.UploadCallback;
import com.qj.aiznms.download.OssUploader;

import com.qj.aiznms.utils.CommonSetting;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;

public class FileTransferHelper {



    /**
     * Used only for the OK button label in failure alerts, not the context passed into each
     * method, so it must be set before any upload or url request fails.
     */
    Context context;
    static final int STATE_IDLE = 0;
    static final int STATE_RUNNING = 1;
    static final int STATE_FAILED = 2;


    /**
     * Every method defaults to doing nothing, so an implementer overrides only the results it
     * cares about; successful uploads call onSuccess() and then onSuccess(url).
     */
    public interface RequestCallback2  {

        default void onSuccess()  {
        }

        default void onSuccess(String fileUrl) {
        }

        default void onError(String errMsg) {
        }

        default void onFailure(String msg, String code) {
        }

        /** A download has been saved: its url and the file it was saved to. */
        default void onComplete(String url, String filePath) {
        }

    }

    public interface OpinionCallback {
        void onSuccess();
    }

    public enum ExportType {
        ExportVideoAlbumType,
        ExportVideoType,
        ExportFileType,
        ExportLinkType,
        ExportCardType,
        ExportToQQ,
        ExportToWX,
        ExportToUStorage,
        ExportToOther,

        RealCardType,
        RealToQQ,
        RealToWX,
        RealToUStorage,
        RealToOther,
        RealAlbumType,
        RealVideoType,
    }

    /**
     * Replaced on each uploadFile and uploadMedia call; their progress and dismiss callbacks read
     * this field when they fire, so they act on the dialog of the most recent upload.
     */
    CommonDialog2 loadingDialog;



    /**
     * Progress is ignored; on success only the url reaches the callback, and on failure the
     * message is shown in an alert and the callback is not called.
     */
    void requestDownloadUrl(final Context context, String fileName, final String fileType, final StringResultCallback callback) {

        OssUploader.with(context).requestUrl(fileName, fileType, "", new UploadCallback() {
            @Override
            public void onProgress(float progress) {
            }

            @Override
            public void onResult(boolean success, String msg, String downloadUrl) {
                if (success) {
                    callback.onSuccess(downloadUrl);
                }
                else {
                    // A dialog shown on a finishing Activity can fail to attach to its window, so
                    // the alert is skipped then.
                    if (!((Activity)context).isFinishing()) {
                        new AlertDialog.Builder(context)
                                .setTitle(null)
                                .setMessage(msg)
                                .setPositiveButton(FileTransferHelper.this.context.getString(R.string.OK), null)
                                .show();
                    }
                }
            }
        });
    }


    /**
     * The URL is parsed first, so a malformed url reaches onError at once, before any download
     * starts; a finished download calls only the no-argument onSuccess, without the saved File.
     */
    void downloadFile(String url, String uuid, String fileType, final RequestCallback2 callback) {

        try {
            FileDownloader.getInstance().download(new URL(url), uuid, fileType, new FileDownloader.DownloadListener2() {
                @Override
                public void onDownloading(int progress) {
                }

                @Override
                public void onDownloadSuccess(File file) {
                    callback.onSuccess();
                }

                @Override
                public void onDownloadFailed(Exception e) {
                    callback.onError(e.getMessage());
                }
            });
        }
        catch (MalformedURLException e) {
            callback.onError(e.getMessage());
            e.printStackTrace();
        }
    }


    void uploadFile(String uuid, String filePath, String fileType, RequestCallback2 callback, Context context) {
        // Pressing the right button cancels the upload and reports "取消上传" to the callback through
        // onError.
        loadingDialog = new CommonDialog2(context, new CommonDialog2.ButtonListener() {
            @Override
            public void onLeftClick() {
            }

            @Override
            public void onRightClick() {
                OssUploader.with(context).cancel();
                if (callback != null) {
                    callback.onError("取消上传");
                }
            }
        });
        loadingDialog.showWithRightButton(context.getString(R.string.UploadFileToCloud), "取消");
        loadingDialog.showProgress(0);
        // A new random UUID is made for each upload and passed alongside the caller's uuid.
        UUID fileuuid = UUID.randomUUID();
        OssUploader.getInstance().upload(filePath, uuid, fileuuid.toString(), fileType, null, new UploadCallback() {
            @Override
            public void onProgress(final float progress) {
                ((Activity)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.updateProgress(100, (int) (progress*100));
                    }
                });
            }

            @Override
            public void onResult(boolean success, String msg, String finalUrl) {
                // The dialog is dismissed only while the Activity is alive, since it belongs to
                // that Activity's window.
                if (!((Activity)context).isFinishing() && !((Activity)context).isDestroyed()) {
                    loadingDialog.dismissDialog();
                }
                if (success) {
                    // The returned url is stored as the feedback url before the callbacks run.
                    CommonSetting.instance().setFeedBackUrl(finalUrl);
                    callback.onSuccess();
                    callback.onSuccess(finalUrl);
                }
                else {
                    if (!((Activity)context).isFinishing()) {
                        new AlertDialog.Builder(context)
                                .setTitle(null)
                                .setMessage(msg)
                                .setPositiveButton(FileTransferHelper.this.context.getString(R.string.OK), null)
                                .show();
                        // onError is reached only when the alert is shown, so a failure while the
                        // Activity is finishing gives the callback no result.
                        callback.onError(msg);
                    }
                }
            }
        });
    }

    /**
     * Unlike uploadFile, cancelling and failing report nothing to the callback; only success calls
     * it, after the url is saved according to file type.
     */
    void uploadMedia(String uuid, String filePath, String fileType, RequestCallback2 callback, Context context) {
        loadingDialog = new CommonDialog2(context, new CommonDialog2.ButtonListener() {
            @Override
            public void onLeftClick() {
            }

            @Override
            public void onRightClick() {
                OssUploader.with(context).cancel();
            }
        });
        loadingDialog.showWithRightButton(context.getString(R.string.UploadFileToCloud), "取消");
        loadingDialog.showProgress(0);
        UUID fileuuid = UUID.randomUUID();
        OssUploader.with(context)
                .upload(filePath, uuid, fileuuid.toString(), fileType, null, new UploadCallback() {
                    @Override
                    public void onProgress(final float progress) {
                        ((Activity)context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.updateProgress(100, (int) (progress*100));
                            }
                        });
                    }

                    @Override
                    public void onResult(boolean success, String msg, String finalUrl) {
                        if (!((Activity)context).isFinishing() && !((Activity)context).isDestroyed()) {
                            loadingDialog.dismissDialog();
                        }
                        // For example "mp3" goes to the background music url, "png" to the
                        // feedback url, and any other type such as "mp4" to the video url; the
                        // comparison is case-sensitive, so "MP3" counts as video.
                        if (success) {
                            // the file type decides which setting stores the uploaded url
                            if (fileType.equals("mp3")) {
                                CommonSetting.instance().setBackgroundMusicUrl(finalUrl);
                            }
                            else if (fileType.equals("png")) {
                                CommonSetting.instance().setFeedBackUrl(finalUrl);
                            }
                            else {
                                CommonSetting.instance().setVideoUrl(finalUrl);
                            }
                            callback.onSuccess();
                            callback.onSuccess(finalUrl);
                        }
                        else {
                            if (!((Activity)context).isFinishing()) {
                                new AlertDialog.Builder(context)
                                        .setTitle(null)
                                        .setMessage(msg)
                                        .setPositiveButton(FileTransferHelper.this.context.getString(R.string.OK), null)
                                        .show();
                            }
                        }
                    }
                });
    }


    /**
     * Uploads without any dialog or progress display and passes an empty string where the other
     * uploads pass null; success hands only the url to the callback, and failure shows an alert
     * without calling it.
     */
    void uploadPlainFile(String uuid, String filePath, String fileType, StringResultCallback callback, Context context) {
        OssUploader.with(context)
                .upload(filePath, uuid, UUID.randomUUID().toString(), fileType, "", new UploadCallback() {
                    @Override
                    public void onProgress(float progress) {
                    }

                    @Override
                    public void onResult(boolean success, String msg, String finalUrl) {
                        if (success) {
                            callback.onSuccess(finalUrl);
                        }
                        else {
                            if (!((Activity)context).isFinishing()) {
                                new AlertDialog.Builder(context)
                                        .setTitle(null)
                                        .setMessage(msg)
                                        .setPositiveButton(FileTransferHelper.this.context.getString(R.string.OK), null)
                                        .show();
                            }
                        }
                    }
                });
    }

}
