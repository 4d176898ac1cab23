/*
 * Builds a confirm dialog from chained setters that store texts, colors, background resources,
 * listeners and enabled flags. onCreate reads these values once, when the dialog is first created,
 * so the setters must run before the first show(). An empty title, message or negative text hides
 * the matching view. Each button stays hidden unless its setter was called. A tap on either button
 * runs its listener when one is set, then always dismisses the dialog.
 */
package com.qj.aiznms.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qj.app.R;
import com.qj.aiznms.utils.Utils;

public class ConfirmDialog extends Dialog {
    private CharSequence titleText;
    private CharSequence messageText;
    private CharSequence positiveText;
    private CharSequence negativeText;


    /**
     * Applied to the message container only when a message is present; the default centers it.
     */
    int messageGravity = Gravity.CENTER;

    /**
     * Zero means "use bg_dialog_confirm"; any other value is taken as a drawable resource id.
     */
    int dialogBackground = 0;
    int positiveBackgroundRes;
    int positiveTextColor;
    private TextView titleView;
    private TextView messageView;
    private TextView positiveView;
    private TextView negativeView;
    private View.OnClickListener positiveListener;
    private View lineView;
    private View.OnClickListener negativeListener;
    private boolean positiveEnabled;
    private boolean negativeEnabled;
    private LinearLayout rootLayout;
    private Context context;

    RelativeLayout msgLayout;
    private RelativeLayout titleLayout;

    public ConfirmDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        Window window = getWindow();
        // Thirty is subtracted directly, without dip2px, so the side margin does not scale with
        // screen density.
        int width = Utils.getScreenW(context)-30;
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLayout = findViewById(R.id.titleLayout);
        msgLayout = findViewById(R.id.msgLayout);
        rootLayout = findViewById(R.id.dialog_confirm);
        titleView = findViewById(R.id.title);
        // With no title, the title row is hidden and the message gets 30dp top and bottom margins
        // in its place. The cast assumes msgLayout's parent is a LinearLayout.
        if (titleText == null || TextUtils.isEmpty(titleText.toString())) {
            titleLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) msgLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.topMargin = Utils.dip2px(context,30.0F);
            layoutParams.bottomMargin = Utils.dip2px(context,30.0F);
            msgLayout.setLayoutParams(layoutParams);
        }else {
            titleView.setText(titleText);
        }
        messageView = findViewById(R.id.message);

        if (messageText == null || TextUtils.isEmpty(messageText.toString())) {
            msgLayout.setVisibility(View.GONE);
        }else {
            msgLayout.setGravity(messageGravity);
            messageView.setText(messageText);
        }
        lineView = findViewById(R.id.line);
        negativeView = findViewById(R.id.negative);
        // The separator line ends up GONE in both branches, so it never shows.
        if (negativeText == null || TextUtils.isEmpty(negativeText.toString())) {
            negativeView.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        } else {
            negativeView.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.GONE);
            negativeView.setText(negativeText);
        }
        negativeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss(), so it still sees the dialog as showing.
                if (negativeListener != null) {
                    negativeListener.onClick(v);
                }
                dismiss();
            }
        });
        positiveView = findViewById(R.id.positive);
        // Both branches yield positiveBackgroundRes, so a value of 0 clears the button's
        // background.
        positiveView.setBackgroundResource(positiveBackgroundRes == 0 ? 0 : positiveBackgroundRes);
        rootLayout.setBackgroundResource(dialogBackground == 0 ? R.mipmap.bg_dialog_confirm : dialogBackground);
        // positiveTextColor must be a color resource id, not an ARGB value, because it goes
        // through ContextCompat.getColor. Zero falls back to theme_color.
        positiveView.setTextColor(ContextCompat.getColor(context, positiveTextColor == 0 ? R.color.theme_color : positiveTextColor));
        // A positive button that was enabled without text shows an empty label.
        positiveView.setText(positiveText == null ? "" : positiveText);
        positiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positiveListener != null) {
                    positiveListener.onClick(v);
                }
                dismiss();
            }
        });

        // These checks run last, so a button whose setter was never called is hidden even when
        // text for it was stored.
        if(!positiveEnabled){
            positiveView.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }
        if(!negativeEnabled){
            negativeView.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }
    }


    /**
     * Has effect only if called before the first show(), since onCreate reads the value once.
     */
    public void setMessageGravity(int gravity){
        this.messageGravity = gravity;
    }

    /**
     * Enabling the button is what makes it visible. An empty text still hides it, because the
     * earlier empty-text check already set it to GONE.
     */
    public ConfirmDialog setNegativeButton(CharSequence negativeText,
                                           View.OnClickListener negativeListener) {
        this.negativeEnabled = true;
        this.negativeText = negativeText;
        this.negativeListener = negativeListener;
        return this;
    }

    /**
     * This also replaces positiveListener. Between this and setPositiveButton, whichever is called
     * last decides which listener the positive button runs.
     */
    public ConfirmDialog setConfirmBackground(int dialogBackground, View.OnClickListener positiveListener) {
        this.dialogBackground = dialogBackground;
        this.positiveListener = positiveListener;
        return this;
    }

    public ConfirmDialog setMessageText(CharSequence messageText) {
        this.messageText = messageText;
        return this;
    }

    public ConfirmDialog setTitleText(CharSequence titleText) {
        this.titleText = titleText;
        return this;
    }


    /**
     * colorId is a color resource id, and 0 means theme_color. positiveBackground is a drawable
     * id, and 0 means no background.
     */
    public ConfirmDialog setPositiveButton(CharSequence positiveText, int positiveBackground,int colorId,
                                           View.OnClickListener positiveListener) {
        this.positiveEnabled = true;
        this.positiveText = positiveText;
        this.positiveBackgroundRes = positiveBackground;
        this.positiveTextColor = colorId;
        this.positiveListener = positiveListener;
        return this;
    }
}
