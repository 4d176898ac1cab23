/*
 * Shows a static screen titled for the algorithm filing notice, with an immersive status bar and a
 * back button that closes it.
 */
package com.qj.aiznms.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qj.app.BaseActivity;
import com.qj.app.R;

public class PublicityActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publicity;
    }

    @Override
    protected void initView() {
        // Views must be bound first, because setupImmersiveBar and setText below use fields that
        // are null until bindViews runs.
        bindViews(getWindow().getDecorView());
        setupImmersiveBar(rootLayout);
        titleText.setText("算法备案公示");
    }

    private TextView titleText;
    private LinearLayout rootLayout;
    private ImageView backButton;

    private void bindViews(View decorView) {
        rootLayout = (LinearLayout) decorView.findViewById(R.id.m_root_ll);
        titleText = (TextView) decorView.findViewById(R.id.m_title_tv);
        backButton = (ImageView) decorView.findViewById(R.id.m_back_iv);
        backButton.setOnClickListener(this::handleBack);
    }

    private void handleBack(View view) {
        onBackClick(view);
    }

    /**
     * Only the back image is wired here, and the id check turns any other view into a no-op.
     */
    private void onBackClick(View view) {
        if (view.getId() == R.id.m_back_iv) {
            finish();
        }
    }
}
