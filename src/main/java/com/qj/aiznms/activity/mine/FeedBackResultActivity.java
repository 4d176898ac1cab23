/*
 * Confirmation screen shown after a successful feedback submission. It sets the status bar and
 * title, and its back button just finishes it.
 */
package com.qj.aiznms.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qj.app.BaseActivity;
import com.qj.app.R;
import com.qj.aiznms.utils.Utils;

public class FeedBackResultActivity extends BaseActivity {
    LinearLayout titleBar;
    TextView titleTv;
    ImageView backIv;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedbak_result;
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.include_title);
        titleTv = findViewById(R.id.m_title_tv);
        backIv = findViewById(R.id.m_back_iv);

        Utils.setStatusBar(this, titleBar);
        titleTv.setText("我要投诉");

        backIv.setOnClickListener(view -> onBackClick(view));
    }

    private void onBackClick(View view) {
        finish();
    }
}
