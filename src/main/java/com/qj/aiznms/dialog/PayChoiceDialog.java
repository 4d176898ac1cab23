/*
 * Shows a payment picker anchored to the bottom of the screen, with WeChat, Alipay and cancel
 * rows. A tap on a payment row reports that method's code to the registered ItemClickListener and
 * closes the dialog. Views are looked up and wired in onCreate, so clicks only arrive after show.
 * Whether the WeChat row appears depends on remote config and the optional payMode.
 */
package com.qj.aiznms.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qj.app.R;
import com.qj.aiznms.callback.ItemClickListener;
import com.qj.aiznms.config.RemoteConfig;

public class PayChoiceDialog extends Dialog implements View.OnClickListener{
    Context context;
    LinearLayout alipayLayout;
    LinearLayout wechatLayout;
    TextView cancelText;
    ItemClickListener listener;

    int payType;

    public PayChoiceDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }
    private String payMode;
    /**
     * A payMode of "1" hides the WeChat row. The one-argument constructor leaves payMode null, so
     * only remote config decides that row.
     */
    public PayChoiceDialog(@NonNull Context context,String payMode) {
        super(context, R.style.DialogStyle);
        this.context = context;
        this.payMode = payMode;
    }

    @Override
    public void onClick(View v) {
        // Codes are 1 for WeChat and 2 for Alipay. setListener must be called before a row is
        // tapped, because the listener is used without a null check.
        int id = v.getId();
        if (id==R.id.m_wx_ll){
            listener.onItemsClick(1);
            this.dismiss();
        } else if (id==R.id.m_alipay_ll){
            listener.onItemsClick(2);
            this.dismiss();
        } else if (id == R.id.m_cancle_tv) {
            this.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay);
        final Window window = getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.BottomAnimStyle);
            window.setGravity(Gravity.BOTTOM);
        }

        alipayLayout = findViewById(R.id.m_alipay_ll);
        wechatLayout = findViewById(R.id.m_wx_ll);
        cancelText = findViewById(R.id.m_cancle_tv);

        // WeChat shows only when remote config enables it and payMode is not "1"; the Alipay row
        // keeps the visibility the layout declares.
        if (RemoteConfig.getInstance().isShowWechatPay()){
            if ("1".equals(payMode)){
                wechatLayout.setVisibility(View.GONE);
            } else {
                wechatLayout.setVisibility(View.VISIBLE);
            }
        } else {
            wechatLayout.setVisibility(View.GONE);
        }

        alipayLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        cancelText.setOnClickListener(this);


    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
