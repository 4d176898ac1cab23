/*
 * Shows a modal dialog that simulates generation progress through three text stages, moving a
 * progress bar and a percentage label one step per Handler tick. startProgress schedules a single
 * tick that reschedules itself, so the chain runs until the bar reaches its max and then starts
 * the next stage. dismiss removes any pending ticks and resets the stage, progress, text and
 * delay. Views exist only after onCreate, so hideInfo must be called before the first show, and
 * dismiss only after it.
 */
package com.qj.aiznms.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qj.app.R;
import com.qj.aiznms.listener.ActivityListener;

public class ProgressLoadingDialog extends AlertDialog implements ActivityListener {
    Context context;
    private TextView infoText;
    private TextView percentText;
    private ProgressBar progressBar;
    private Handler handler;
    private boolean infoVisible = true; // 是否显示信息文字
    private int progress = 0; // 当前进度

    private int stage = 0;
    private String message = "生成中,请稍后";
    private String[] stages = { // 生成各阶段显示的文字提示
            "生成中,请稍后", "优化中,请稍后", "合并中,请稍后"
    };

    /**
     * The field is static, so every instance shares one tick delay; startProgress sets it per
     * stage and resetTimer restores it.
     */
    private static int interval = 60; // 间隔时间 ms
    private static final int MSG_TICK = 1;

    public ProgressLoadingDialog(@NonNull Context context) {
        super(context, R.style.Loading_Layout);
        this.context = context;
    }

    /**
     * msg is shown instead of the first stage text until a stage change or dismiss replaces it.
     */
    public ProgressLoadingDialog(@NonNull Context context,String msg) {
        super(context, R.style.Loading_Layout);
        this.context = context;
        this.message = msg;
    }

    private void init() {
    }


    @Override
    public void dismiss() {
        super.dismiss();
        stage = 0;
        progress = 0;
        infoText.setText(stages[0]);
        progressBar.setProgress(progress);
        percentText.setText(String.format("%d%%", progress));
        // Removing the callbacks stops the self-rescheduling tick chain; without it, ticks would
        // keep updating the hidden views.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        resetTimer();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Window window = getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.IOSAnimStyle);
            window.setGravity(Gravity.CENTER);
            window.setContentView(R.layout.dialog_loading2);

            infoText = window.findViewById(R.id.txt_info);
            percentText = window.findViewById(R.id.progress_tv);
            progressBar = window.findViewById(R.id.progress_bar);
            if (!infoVisible) {
                infoText.setVisibility(View.GONE);
            }
            infoText.setText(message);
        }

        setCancelable(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public void show2() {
        if (!isShowing()) {
            show();
            // Ten seconds after showing, cancelability is forced off again, which undoes any
            // setCancelable(true) made by the last stage within that time.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setCancelable(false);
                }
            }, 10000);
        }
    }

    public void showMessage(String text) {
        // Before onCreate the views are null and the text is dropped, because message is not
        // updated here.
        if (infoText != null) {
            infoText.setText(text);
        }
        if (!isShowing()) {
            show();
        }
    }

    public void hideInfo() {
        infoVisible = false;
    }

    /**
     * 设置步骤.
     */
    public void startProgress(final int type) {
        // One Handler is created on first use and reused, so dismiss can clear every pending tick.
        if (handler == null) {
            handler = new Handler();
        }

        // Types 0, 1 and 2 tick every 60, 300 and 600 ms; any other type keeps the previous delay.
        switch (type) {
            case 0:
                interval = 60;
                break;
            case 1:
                interval = 300;
                break;
            case 2:
                interval = 600;
                break;
        }
        handler.postDelayed(new Runnable() {
            @SuppressLint({"SetTextI18n", "DefaultLocale"})
            @Override
            public void run() {
                progress++;
                // The last stage stops at 99 and lets the user cancel; if the bar's max is above
                // 99, it keeps ticking at 99 until dismissed.
                if (type == 2 && progress >= 99) {
                    progress = 99;
                    setCancelable(true);
                }
                progressBar.setProgress(progress);
                percentText.setText(String.format("%d%%", progress));
                if (progress < progressBar.getMax()) {
                    startProgress(type);
                } else {
                    // 开启下一进度
                    if (type < stages.length - 1) {
                        // Only types 0 and 1 hand over to a next stage. With a max of 100, stage 0
                        // runs 100 × 60 ms, about 6 s, before stage 1 starts. The next call takes
                        // its number from the stage field, not from type.
                        stage++;
                        infoText.setText(stages[stage]);
                        progress = 0;
                        progressBar.setProgress(progress);
                        startProgress(stage);
                    }
                }
            }
        }, interval);
    }

    public void hide() {
        // Skips the reset work in dismiss when the dialog is already hidden.
        if (isShowing()) {
            dismiss();
        }
    }

    /** Puts the tick delay back to the first stage's 60 ms. */
    private void resetTimer() {
        interval = 60;
    }
}
