/*
 * Shows a contact screen whose phone text comes from RemoteConfig when the views are built, with a
 * back button that closes it.
 */
package com.qj.aiznms.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qj.app.BaseActivity;
import com.qj.app.R;
import com.qj.aiznms.config.RemoteConfig;

public class ContactActivity extends BaseActivity {
    private LinearLayout rootLayout;
    private TextView titleView;
    private ImageView backView;
    private TextView phoneView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact;
    }

    private void onClick(View view) {
        if (view.getId() == R.id.m_back_iv) {
            finish();
        }
    }

    private void initViews(View root) {
        rootLayout = root.findViewById(R.id.m_root_ll);
        titleView = root.findViewById(R.id.m_title_tv);
        phoneView = root.findViewById(R.id.m_phone_tv);
        backView = root.findViewById(R.id.m_back_iv);
        backView.setOnClickListener(v -> onClick(v));
    }

    @Override
    protected void initView() {
        initViews(getWindow().getDecorView());
        titleView.setText("联系我们");
        setupImmersiveBar(rootLayout);
        // Read once during setup, so the displayed number does not change while the screen stays
        // open even if the config changes.
        String phone = RemoteConfig.getInstance().getContactNumber();
        phoneView.setText(phone);
    }
}
