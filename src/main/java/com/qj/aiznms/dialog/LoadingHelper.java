/*
 * Shows a non-cancelable spinner dialog with a hint line, and reports a cancel click to a callback
 * before closing. The constructor builds and styles one ZLoadingDialog, and show, setMessage,
 * isShowing and dismiss all act on that same instance. Progress text is applied on the UI thread
 * through the Activity passed as context, so a worker thread can report progress.
 */
package com.qj.aiznms.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.zyao89.view.zloading.Z_TYPE;
import com.zyao89.view.zloading.ZLoadingDialog;

public class LoadingHelper {

    private ZLoadingDialog loadingView;
    private Dialog dialog;
    private Context context;
    private LoadingCallback listener;

    /**
     * The progress methods cast context to Activity, so it must be one; lis may be null.
     */
    public LoadingHelper(Context context, String title, final LoadingCallback lis) {
        this.context = context;
        listener = lis;
        loadingView = new ZLoadingDialog(context);
        loadingView
                .setLoadingBuilder(Z_TYPE.CIRCLE_CLOCK)
                .setLoadingColor(Color.parseColor("#6045D4"))
                .setHintText(title)
                .setHintTextSize(16)
                .setDurationTime(0.5)
                .setCancelable(false)
                // 设置背景颜色
                .setDialogBackgroundColor(Color.parseColor("#cc111111"))
                .setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The callback is optional, and the dialog is dismissed either way.
                        if (listener != null) {
                            listener.onCancel2();
                        }
                        dismiss();
                    }
                });
        loadingView.setCanceledOnTouchOutside(false);
        loadingView.setCancelable(false);
        loadingView.setHintTextColor(Color.parseColor("#ffffff"));
    }

    /**
     * Waits 1.5 s on a new thread, then reports 0 through 100 in 65 ms steps, about 6.6 s in all.
     * Each step goes through updateProgress, which moves the text change back to the UI thread. An
     * interrupt ends the loop early.
     */
    private void startSimulatedProgress() {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1500);
                    for (int i = 0; i <= 100; i++) {
                        Thread.sleep(65);
                        updateProgress(i);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };

        Thread thread = new Thread(task);
        thread.start();
    }

    public boolean isShowing() {
        return loadingView.isShowing();
    }

    public void setMessage(String message) {
        loadingView.setHintText(message);
    }

    public void dismiss() {
        loadingView.dismiss();
    }

    public void refreshUi() {
        Activity activity = ((Activity) context);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public void updateProgress(final int progress) {
        Activity activity = ((Activity) context);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Values below 99 show a percentage, so 42 gives 处理中42%; 99 and above switch to
                // the closing text.
                if (progress < 99) {
                    loadingView.setHintText("处理中"+progress+"%");
                } else {
                    loadingView.setHintText("即将完成。。。");
                }
            }
        });
    }

    public void show() {
        loadingView.show();
    }

    public interface LoadingCallback {
        void onCancel2();

        void onFinish();
    }

}
