/*
 * Shows a modal notice in one of two modes: a platform notice, or a violation warning whose text
 * compares a caller-supplied violation count with the ban threshold from RemoteConfig. Callers
 * must set the type and violation count before the dialog is first shown, because onCreate reads
 * both fields once to fill the layout. Both buttons route to onClick.
 */
package com.qj.aiznms.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qj.app.R;
import com.qj.aiznms.activity.mine.AddGroupActivity;
import com.qj.aiznms.config.RemoteConfig;

public class NoticeDialog extends Dialog implements android.view.View.OnClickListener {
    ImageView speakIcon;

    ImageView noticeIcon;

    TextView tipText;

    TextView sureButton;

    ImageView closeButton;

    Context context;

    // 1 shows the platform notice, anything else shows the violation warning
    int type;
    /**
     * Compared with RemoteConfig's ban number in onCreate; it stays 0 unless set.
     */
    int violationCount;

    public NoticeDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }


    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.m_close_iv) {
            dismiss();

        } else if (id == R.id.m_sure_tv) {
            // Only type 2 opens the support page; both branches then dismiss.
            if (type == 2) {
                // The cast requires the dialog to have been built with an Activity context.
                AddGroupActivity.launch(((Activity) context), "http://support.example/kefu/");
            }
            dismiss();
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notice);

        speakIcon = findViewById(R.id.m_speak_iv);
        noticeIcon = findViewById(R.id.m_notice_iv);
        tipText = findViewById(R.id.m_tip_tv);
        sureButton = findViewById(R.id.m_sure_tv);

        closeButton = findViewById(R.id.m_close_iv);
        // Both buttons share this listener, and onClick tells them apart by view id.
        closeButton.setOnClickListener(this);

        sureButton.setOnClickListener(this);

        if (type == 1) {
            speakIcon.setVisibility(View.GONE);
            noticeIcon.setImageResource(R.mipmap.icon_notice);
            tipText.setText("本平台始终拥护中国共产党的领导，坚持一个中国原则，坚决抵制任何反动言论，立志建设一个美好的网络环境，您如果在使用中出现不合规发言，平台将在提醒后采取强制封号措施，为了您能正常使用本平台对话，请您在使用中理智文明发言。");
            sureButton.setText("确定");
        } else {
            speakIcon.setVisibility(View.VISIBLE);
            noticeIcon.setImageResource(R.mipmap.icon_speak_tip);
            // With a ban number of 3, counts 0 to 2 show the threshold warning and 3 or more show
            // the contact-support text.
            if (violationCount < RemoteConfig.getInstance().getBanNum()) {
                tipText.setText("您的账号存在违规，请注意违规" + RemoteConfig.getInstance().getBanNum() + "次后账号即将封禁。");
            } else {
                tipText.setText("您的账号存在违规，请联系客服解封");
            }

            sureButton.setText("联系客服");
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setViolationCount(int violationCount) {
        this.violationCount = violationCount;
    }
}
