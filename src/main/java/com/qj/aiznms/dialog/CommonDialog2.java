/*
 * Wraps an AlertDialog in the DialogStyle theme and fills its window with a custom tip layout: a
 * title, a message, up to two text buttons and several progress views. The constructor shows the
 * dialog at once and then binds the views, so the other methods only change text and visibility on
 * a dialog that is already up. They return early if dialog is null. Either button calls its
 * ButtonListener method and then dismissDialog. The back key does nothing until
 * setCancelable(true); after that it acts like the left button.
 */
package com.qj.aiznms.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qj.app.R;
import com.qj.aiznms.utils.Utils;

public class CommonDialog2 implements View.OnClickListener, DialogInterface.OnKeyListener {

    private Activity activity;
    protected ButtonListener listener;
    /**
     * Starts false, so neither the back key nor the system can cancel the dialog until
     * setCancelable(true) is called.
     */
    protected boolean cancelable = false;
    protected AlertDialog dialog;
    protected TextView contentText;
    protected View titleSpace;
    protected TextView titleText;
    protected TextView rightButton;
    protected TextView leftButton;
    protected ImageView leftLine;
    protected ImageView leftLineClick;
    protected ProgressBar lineProgress;
    protected TextView progressText;
    protected ProgressBar roundProgress;
    protected ProgressBar indeterminateProgress;


    /**
     * emptyListener is a field initializer, so it is already set when this body runs. Putting it
     * in place of a null listener lets onClick and onKey call listener without null checks.
     */
    public CommonDialog2(Context ctx, ButtonListener listener) {
        this.listener = listener;
        if (listener == null) {
            this.listener = emptyListener;
        }
        activity = (Activity) ctx;
        dialog = new AlertDialog.Builder(ctx, R.style.DialogStyle).create();
        if (ctx != null) {
            // show() runs before initDialog so the AlertDialog has built its window; initDialog
            // then replaces that content with the custom layout.
            dialog.show();
            initDialog(ctx);
        }
    }

    private ButtonListener emptyListener = new ButtonListener() {
        @Override
        public void onLeftClick() {

        }

        @Override
        public void onRightClick() {

        }
    };

    /**
     * 初始化对话框宽高、布局文件和结构、
     * 顶部标题、文字内容、左右按钮、进度条、进度数字提示、点击监听、按键监听
     */
    private void initDialog(Context cox) {
        if (cox == null) {
            return;
        }
        Window window = dialog.getWindow();
        // The first two entries that Utils.getDeviceInfo returns become the window's width and
        // height.
        int[] deviceInfo = Utils.getDeviceInfo(cox);
        int dialogWidth = deviceInfo[0];
        int dialogHeight = deviceInfo[1];
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = dialogWidth;
        lp.height = dialogHeight;
        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_common_tips);
        titleText = (TextView) window
                .findViewById(R.id.dialog_common_tv_title);
        titleSpace = (View) window
                .findViewById(R.id.dialog_common_view_title_space);
        contentText = (TextView) (window
                .findViewById(R.id.dialog_common_content));
        leftButton = (TextView) window
                .findViewById(R.id.dialog_common_tv_left);
        rightButton = (TextView) window.findViewById(R.id.dialog_common_tv_rigth);
        leftLine = (ImageView) window.findViewById(R.id.dialog_common_iv_left_line);
        leftLineClick = (ImageView) window.findViewById(R.id.dialog_common_iv_left_line_click);
        lineProgress = (ProgressBar) window.findViewById(R.id.dialog_common_progress_line);
        progressText = (TextView) window.findViewById(R.id.dialog_common_progress_txt);
        roundProgress = (ProgressBar) window.findViewById(R.id.dialog_common_progress_round);
        indeterminateProgress = (ProgressBar) window.findViewById(R.id.indeterminate_progress);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        dialog.setCancelable(cancelable);
        dialog.setOnKeyListener(this);
        // Both buttons share one touch listener, which only swaps the left divider images; the
        // click listeners set above still handle the press.
        leftButton.setOnTouchListener(touchListener);
        rightButton.setOnTouchListener(touchListener);
    }

    /**
     * While a button is held, leftLine is hidden and leftLineClick is shown; on release they swap
     * back. In one-button mode the left button is hidden and leftLine is GONE, so nothing changes.
     * Returning false lets the touch go on to the click listener.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (leftButton.getVisibility() != View.VISIBLE) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                leftLine.setVisibility(View.GONE);
                leftLineClick.setVisibility(View.VISIBLE);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                leftLine.setVisibility(View.VISIBLE);
                leftLineClick.setVisibility(View.GONE);
            }
            return false;
        }
    };

    @Override
    public void onClick(View v) {
        // The listener runs before the dialog closes, so it can still read the dialog's views.
        if (v == rightButton) {
            listener.onRightClick();
            dismissDialog();
        }
        if (v == leftButton) {
            listener.onLeftClick();
            dismissDialog();
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the first back-key event (repeat count 0) counts, so holding the key does not
            // fire the left callback over and over. When not cancelable, returning false leaves
            // the key to the dialog, which does not cancel. When cancelable, the key acts like a
            // left-button press and is consumed.
            if (event.getRepeatCount() == 0) {
                if (!cancelable) {
                    return false;
                } else {
                    listener.onLeftClick();
                    dismissDialog();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 更新进度条
     */
    public void updateProgress(int count, int curentCount) {
        if (dialog == null) {
            return;
        }
        // The max is reset on every call, but the bar and the text change only when curentCount
        // has moved more than count/100 past the shown progress. With count 200 the step is 2:
        // from progress 10, a call with 12 is skipped and a call with 13 updates. A count below
        // 100 gives a step of 0, so any rise updates; a value below the shown progress never
        // updates.
        lineProgress.setMax(count);
        if (curentCount - lineProgress.getProgress() > count / 100) {
            // The multiplication happens first so integer division keeps precision: 100*37/200
            // gives 18. It is done in long so large values do not overflow int.
            int percent = (int) (100L * curentCount / count);
            lineProgress.setProgress(curentCount);
            progressText.setText(percent + "%");
        }
    }

    public interface ButtonListener {
        /**
         * 右键的事件
         */
        public void onRightClick();

        /**
         * 左键的事件
         */
        public void onLeftClick();
    }

    /**
     * 设置能否取消
     */
    public void setCancelable(boolean cancelable) {
        if (dialog == null) {
            return;
        }
        // The field is stored too, because onKey reads it to decide what the back key does.
        this.cancelable = cancelable;
        dialog.setCancelable(cancelable);
    }

    /**
     * 以无限不精确进度进行运行
     */
    public void showIndeterminate() {
        if (dialog == null) {
            return;
        }
        // Swaps the horizontal bar and its percent text for the indeterminate bar; the round
        // progress view is not changed.
        if (lineProgress != null) {
            lineProgress.setVisibility(View.GONE);
            progressText.setVisibility(View.GONE);
            indeterminateProgress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏进度条
     */
    public void hideProgress() {
        if (dialog == null) {
            return;
        }
        lineProgress.setVisibility(View.GONE);
        progressText.setVisibility(View.GONE);
    }

    /**
     * 纯文字提示框
     */
    public void showMessage(String text) {
        // With both button texts null, both buttons are hidden. The dialog then closes only
        // through dismissDialog or, when cancelable, the back key.
        showDialog(text, null, null);
    }

    /**
     * 是否显示
     */
    public boolean isShowing() {
        if (dialog == null) {
            return false;
        }
        // Reports false while the activity is finishing, even if the dialog itself still counts as
        // showing.
        if (activity.isFinishing()) {
            return false;
        }
        return dialog.isShowing();
    }


    public void setTitle(String text) {
        if (dialog == null) {
            return;
        }
        // A null title hides the title and shows the spacer view in its place; any non-null text,
        // empty included, shows the title.
        if (text == null) {
            titleText.setVisibility(View.GONE);
            titleSpace.setVisibility(View.VISIBLE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(text);
            titleSpace.setVisibility(View.GONE);
        }
    }


    /**
     * 显示对话框
     *
     * @param content         内容
     * @param leftButtonText  左键文字
     * @param rightButtonText 右键文字
     */
    public void showDialog(String content, String leftButtonText,
                           String rightButtonText) {
        if (dialog == null) {
            return;
        }
        // rightButton stays null when initDialog never ran, and then there are no views to fill.
        if (rightButton == null) {
            return;
        }
        if (rightButtonText != null) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText(rightButtonText);
        } else {
            rightButton.setVisibility(View.GONE);
        }
        // A null left text gives the one-button layout: the left button and its divider are
        // hidden, and the right button gets the centred background.
        if (leftButtonText != null) {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setText(leftButtonText);
            leftLine.setVisibility(View.VISIBLE);
        } else {
            leftButton.setVisibility(View.GONE);// 中间提示框只有一个按钮，需要去掉左键部分
            leftLine.setVisibility(View.GONE);
            rightButton.setBackgroundResource(R.drawable.dialog_btn_center_change);
        }
        contentText.setText(content);
        try {
            // show() is called again only for a live activity and a hidden dialog, which covers
            // reuse after dismissDialog; any exception it throws is dropped.
            if (activity != null && !activity.isFinishing() && !dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception ex) {

        }
    }

    /**
     * 中间提示框（一个按钮）
     */
    public void showWithRightButton(String content, String rightButtonText) {
        showDialog(content, null, rightButtonText);
    }

    /**
     * 显示进度条（水平）
     */
    public void showProgress(int Max) {
        if (dialog == null) {
            return;
        }
        if (lineProgress != null) {
            // Progress is zeroed and the text reset to "0%", so the first updateProgress call
            // measures its step from 0.
            lineProgress.setProgress(0);
            lineProgress.setMax(Max);
            lineProgress.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.VISIBLE);
            indeterminateProgress.setVisibility(View.GONE);
            progressText.setText("0%");
        }
    }

    /**
     * 显示圆形加载提示框
     */
    public void showRoundProgress() {
        if(dialog==null) {
            return;
        }
        // Only shows the round progress; no method here hides it again.
        roundProgress.setVisibility(View.VISIBLE);
    }

    /**
     * 关闭对话框
     */
    public void dismissDialog() {
        if (dialog == null) {
            return;
        }
        // Closing is skipped when the activity is null, finishing or destroyed; any exception from
        // dismiss() is printed, not thrown.
        try {
            if (activity == null) {
                return;
            }
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
