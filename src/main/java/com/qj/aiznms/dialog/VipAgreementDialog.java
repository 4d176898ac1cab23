/*
 * Shows a membership agreement dialog with a close icon, an agreement link and a confirm button,
 * all sent to one click handler that branches on view id. onCreate loads the layout and binds the
 * three views. Close dismisses the dialog, the link opens HelpActivity with the agreement page,
 * and confirm calls the stored handler's onFailed and then dismisses.
 */
package com.qj.aiznms.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qj.app.R;
import com.qj.aiznms.activity.mine.HelpActivity;
import com.qj.aiznms.api.config.ApiConfig;
import com.qj.aiznms.callback.FailureCallback;
import com.qj.baseutils.widget.GradientView;

public class VipAgreementDialog extends Dialog {

    Context context;

    /**
     * Callback run when confirm is tapped; it is supplied through setHandler.
     */
    FailureCallback handler;

    private ImageView closeButton;
    private TextView agreementText;
    private GradientView sureButton;

    public VipAgreementDialog(@androidx.annotation.NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context=context;
    }

    private void onCloseClick(View view) {
        handleClick(view);
    }

    private void onAgreementClick(View view) {
        handleClick(view);
    }

    private void onSureClick(View view) {
        handleClick(view);
    }

    /**
     * Each branch returns after it acts, so one tap runs at most one action, and an id that
     * matches no branch does nothing.
     */
    private void handleClick(View view) {
        if (view.getId() == R.id.m_cancle_iv) {
            dismiss();
            return;
        }
        if (view.getId() == R.id.m_xieyi_tv) {
            // The dialog is not dismissed here, so it is still showing when the user comes back
            // from the agreement page.
            HelpActivity.start2(context, "会员协议", ApiConfig.url("https://www.agreement.example/newapp/default/#/pages/agreement/agreement?app=AI智能秘书&abb=示例&c=示例团队&type=xz&appid=YOUR_APP_ID"));
            return;
        }
        if (view.getId() == R.id.m_sure_tv) {
            // onFailed runs before dismiss, so the callback runs while the dialog is still
            // showing.
            handler.onFailed();
            dismiss();
            return;
        }

    }

    //绑定界面事件
    private void bindViews(View view) {
        // The views are looked up in the decor view, so this works only after setContentView has
        // loaded the layout.
        closeButton = (ImageView) view.findViewById(R.id.m_cancle_iv);
        agreementText = (TextView) view.findViewById(R.id.m_xieyi_tv);
        sureButton = (GradientView) view.findViewById(R.id.m_sure_tv);

        closeButton.setOnClickListener(view1 -> {
            onCloseClick(view1);
        });

        agreementText.setOnClickListener(view1 -> {
            onAgreementClick(view1);
        });

        sureButton.setOnClickListener(view1 -> {
            onSureClick(view1);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_xieyi);

        //绑定界面事件
        bindViews(getWindow().getDecorView());
    }

    public void setHandler(FailureCallback handler) {
        this.handler = handler;
    }
}
