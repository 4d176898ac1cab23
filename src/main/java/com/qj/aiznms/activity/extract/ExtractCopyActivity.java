/*
 * Copy-extraction screen that binds its title bar, sets the title and applies the immersive bar to
 * the root layout. It then places one ExtractCopyLinkFragment into the R.id.vp container. The back
 * icon finishes the screen.
 */
package com.qj.aiznms.activity.extract;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.qj.app.R;
import com.qj.aiznms.fragment.ExtractCopyLinkFragment;

public class ExtractCopyActivity extends AudioBaseActivity {
    private LinearLayout rootLayout;
    /**
     * 顶部标题
     */
    private TextView titleView;
    /**
     * 标题栏左上角返回图标
     */
    private ImageView backButton;
    private ExtractCopyLinkFragment linkFragment;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_extract_copy;
    }


    @Override
    protected void initView() {
        bindViews(getWindow().getDecorView());
        titleView.setText("文案提取");
        setupImmersiveBar(rootLayout);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The tag lookup lets a fragment that FragmentManager restored after recreation be reused,
        // instead of a second copy being added on top of it.
        linkFragment = (ExtractCopyLinkFragment) fragmentManager.findFragmentByTag("ExtractCopyLinkFragment");
        if (linkFragment == null) {
            linkFragment = ExtractCopyLinkFragment.newInstance();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.vp, linkFragment, "ExtractCopyLinkFragment");
            transaction.commit();
        }

    }

    private void bindViews(View view) {
        rootLayout = (LinearLayout) view.findViewById(R.id.m_root_ll);
        titleView = (TextView) view.findViewById(R.id.m_title_tv);
        backButton = (ImageView) view.findViewById(R.id.m_back_iv);
        // The back icon's clicks go through onBackButtonClick to handleBackClick, which finishes
        // only when the id is m_back_iv; the inherited onClick is not used for it.
        backButton.setOnClickListener(this::onBackButtonClick);
    }

    private void handleBackClick(View view) {
        if (view.getId() == R.id.m_back_iv) {
            finish();
        }
    }

    private void onBackButtonClick(View view) {
        handleBackClick(view);
    }
}
