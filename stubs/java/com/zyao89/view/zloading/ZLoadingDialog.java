// Stand-in for ZLoading's ZLoadingDialog (com.zyao89.view.zloading, not served by Maven Central): a
// dialog with a spinning progress mark in the loading colour and a hint text on the given
// background colour, plus a cancel word when a cancel listener is given.
package com.zyao89.view.zloading;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ZLoadingDialog {
    private final Context context;
    private Dialog dialog;
    private TextView hintView;
    private Z_TYPE type = Z_TYPE.CIRCLE_CLOCK;
    private int loadingColor = Color.WHITE;
    private String hintText;
    private float hintTextSize = 14;
    private int hintTextColor = Color.WHITE;
    private double durationTime = 1;
    private int dialogBackgroundColor = Color.TRANSPARENT;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    private View.OnClickListener cancelListener;

    public ZLoadingDialog(Context context) {
        this.context = context;
    }

    /**
     * The type is stored but never used; create always shows a platform ProgressBar, while the
     * library draws the chosen animation.
     */
    public ZLoadingDialog setLoadingBuilder(Z_TYPE type) {
        this.type = type;
        return this;
    }

    public ZLoadingDialog setLoadingColor(int color) {
        loadingColor = color;
        return this;
    }

    public ZLoadingDialog setHintText(String text) {
        hintText = text;
        if (hintView != null) {
            hintView.setText(text);
            hintView.setVisibility(text == null ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    public ZLoadingDialog setHintTextSize(float sizeSp) {
        hintTextSize = sizeSp;
        return this;
    }

    public ZLoadingDialog setHintTextColor(int color) {
        hintTextColor = color;
        if (hintView != null) {
            hintView.setTextColor(color);
        }
        return this;
    }

    /** Speed of the animation (a factor); the stand-in's spinner runs at the platform's speed. */
    public ZLoadingDialog setDurationTime(double time) {
        durationTime = time;
        return this;
    }

    public ZLoadingDialog setDialogBackgroundColor(int color) {
        dialogBackgroundColor = color;
        return this;
    }

    public ZLoadingDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
        return this;
    }

    public ZLoadingDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
        return this;
    }

    /** Shows a cancel word under the hint; a tap on it calls the listener. */
    public ZLoadingDialog setCancelListener(View.OnClickListener listener) {
        cancelListener = listener;
        return this;
    }

    public Dialog show() {
        if (dialog == null) {
            dialog = create();
        }
        dialog.show();
        return dialog;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    private Dialog create() {
        Dialog d = new Dialog(context);
        d.setCancelable(cancelable);
        d.setCanceledOnTouchOutside(canceledOnTouchOutside);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(dialogBackgroundColor);
        ProgressBar spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        spinner.setIndeterminateTintList(ColorStateList.valueOf(loadingColor));
        root.addView(spinner, new LinearLayout.LayoutParams((int) (48 * density), (int) (48 * density)));
        hintView = new TextView(context);
        hintView.setTextSize(hintTextSize);
        hintView.setTextColor(hintTextColor);
        hintView.setGravity(Gravity.CENTER);
        hintView.setText(hintText);
        hintView.setVisibility(hintText == null ? View.GONE : View.VISIBLE);
        root.addView(hintView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (cancelListener != null) {
            TextView cancel = new TextView(context);
            cancel.setText("取消");
            cancel.setTextSize(hintTextSize);
            cancel.setTextColor(hintTextColor);
            cancel.setPadding(pad, pad / 2, pad, 0);
            cancel.setOnClickListener(cancelListener);
            root.addView(cancel);
        }
        d.setContentView(root);
        if (d.getWindow() != null) {
            d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return d;
    }
}
