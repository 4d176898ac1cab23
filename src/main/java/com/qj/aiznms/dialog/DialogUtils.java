package com.qj.aiznms.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.net.URL;

import com.qj.aiznms.activity.camera.CameraActivity2;
import com.qj.aiznms.download.FileDownloader;
import com.qj.aiznms.utils.CommonConfig;
import com.qj.app.R;

/** The app's small stock dialogs: tips, confirmations, exit and privacy questions, photo choice. */
public class DialogUtils {

    /** A tip with one "确定" button; listener (may be null) hears the button. */
    public static CommonDialog2 showTipDialogWithCallback(Activity activity, CommonDialog2.ButtonListener listener,
                                                          String message) {
        CommonDialog2 dialog = new CommonDialog2(activity, listener);
        // The only button is the right one. listener.onRightClick runs before the dialog closes,
        // and a null listener becomes a no-op.
        dialog.showWithRightButton(message, "确定");
        return dialog;
    }

    public static CommonDialog2 showTipDialog(Activity activity, String message) {
        return showTipDialogWithCallback(activity, null, message);
    }

    public static void showConfirmDialog(Context context, String title, String message, String confirmText,
                                         String cancelText, MessageDialog.ConfirmListener listener) {
        new MessageDialog(context, title, message, confirmText, cancelText, listener).show();
    }

    /** Asks before leaving a screen; the confirm button calls listener, close only closes. */
    public static BottomDialog showExitDialogWithMessage(Activity activity, String message,
                                                         BottomDialog.DialogClickListener<View> listener) {
        BottomDialog.Builder<?> builder = new BottomDialog.Builder<>(activity)
                .setLayoutId(R.layout.dialog_exit)
                .setGravity(Gravity.CENTER)
                .setAnimStyle(R.style.IOSAnimStyle)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
        ((TextView) builder.findViewById(R.id.tv_content)).setText(message);
        // The confirm button does not close the dialog, so listener should dismiss it if needed.
        // The two close views only dismiss.
        builder.setOnClickListener(R.id.tv_ok, listener)
                .setOnClickListener(R.id.tv_close, DialogUtils::dismiss)
                .setOnClickListener(R.id.iv_close, DialogUtils::dismiss);
        return builder.show();
    }

    /** The user agreement and privacy policy must be accepted; agreeing calls listener. */
    public static BottomDialog showPrivacyDialog(Activity activity, BottomDialog.DialogClickListener<View> listener) {
        return new BottomDialog.Builder<>(activity)
                .setLayoutId(R.layout.dialog_privacy)
                .setGravity(Gravity.CENTER)
                .setAnimStyle(R.style.IOSAnimStyle)
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .setOnClickListener(R.id.tv_ok, (dialog, v) -> {
                    dismiss(dialog, v);
                    listener.onClick(dialog, v);
                })
                .setOnClickListener(R.id.tv_cancel, DialogUtils::dismiss)
                .show();
    }

    /**
     * Camera or album: either opens the camera screen, which also offers the album; the picture,
     * cropped and read, comes back on RxBus "refresh" with the tag "camera_sysc".
     */
    public static void showSelectImageDialog(Activity activity) {
        PhotoChoiceDialog dialog = new PhotoChoiceDialog(activity);
        // position is ignored, so both choices open the same screen.
        dialog.setListener(position -> activity.startActivity(new Intent(activity, CameraActivity2.class)));
        dialog.show();
    }

    /**
     * Has the DialogClickListener signature, so it serves as a method reference for close buttons.
     */
    private static void dismiss(BottomDialog dialog, View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Downloads url into the app's works folder as fileName while a dialog shows the progress;
     * the listener hears the progress and the outcome.
     */
    public static void downloadFileWithProgress(Activity activity, String url, String fileName,
                                                FileDownloader.DownloadListener2 listener) {
        LoadingDialog dialog = new LoadingDialog(activity, "下载中...");
        dialog.showIfNotShowing();
        // listener must be non-null; every callback is forwarded to it without a check.
        FileDownloader.DownloadListener2 withDialog = new FileDownloader.DownloadListener2() {
            @Override
            public void onDownloading(int progress) {
                // The message is rewritten on every report, for example "下载中 42%", before the
                // caller's listener hears it.
                dialog.showWithMessage("下载中 " + progress + "%");
                listener.onDownloading(progress);
            }

            @Override
            public void onDownloadSuccess(File file) {
                dialog.dismissIfShowing();
                listener.onDownloadSuccess(file);
            }

            @Override
            public void onDownloadFailed(Exception e) {
                dialog.dismissIfShowing();
                listener.onDownloadFailed(e);
            }
        };
        try {
            // A malformed url fails before any download starts and takes the same failure path, so
            // the dialog closes and listener hears the exception.
            FileDownloader.getInstance().download(new URL(url), CommonConfig.getWorksPath2(), fileName, withDialog);
        } catch (java.net.MalformedURLException e) {
            withDialog.onDownloadFailed(e);
        }
    }
}
