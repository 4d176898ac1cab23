/*
 * Result screen that shows the text from the "result" intent extra in an editable field. Its copy
 * button copies whatever the field holds at that moment through ClipboardHelper, after a
 * permission step. Pressing back finishes the screen and schedules a VipManager pay call 5 seconds
 * later. Destroying the screen disconnects the shared ChatStreamClient.
 */
package com.qj.aiznms.activity.extract;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.qj.app.BaseActivity;
import com.qj.app.BaseApplication;
import com.qj.app.R;
import com.qj.aiznms.chat.ChatStreamClient;
import com.qj.aiznms.config.ClipboardHelper;
import com.qj.aiznms.config.VipManager;
import com.qj.aiznms.utils.StringUtil;

public class ExtractCopyResultShowActivity extends BaseActivity {
    private LinearLayout rootLayout;
    /**
     * 顶部标题
     */
    private TextView titleView;
    private TextView copyLabel;
    /**
     * 复制按钮
     */
    private TextView copyButton;
    /**
     * 标题栏左上角返回图标
     */
    private ImageView backButton;

    private NestedScrollView scrollView;
    private EditText resultEdit;
    String resultText;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_extract_copy_result_show;
    }


    @Override
    protected void initView() {
        bindViews(getWindow().getDecorView());
        setupImmersiveBar(rootLayout);
        titleView.setText("创作结果");
        // Without the extra this is null, and setText(null) leaves the field empty.
        resultText = getIntent().getStringExtra("result");
        resultEdit.setText(resultText);

    }

    private void bindViews(View view) {
        rootLayout = (LinearLayout) view.findViewById(R.id.m_root_ll);
        titleView = (TextView) view.findViewById(R.id.m_title_tv);
        resultEdit = (EditText) view.findViewById(R.id.m_result_et);
        scrollView = (NestedScrollView) view.findViewById(R.id.nested_scrollview);
        // copyLabel and copyButton are both looked up from R.id.m_copy, so they refer to the same
        // view.
        copyLabel = (TextView) view.findViewById(R.id.m_copy);
        backButton = (ImageView) view.findViewById(R.id.m_back_iv);
        copyButton = (TextView) view.findViewById(R.id.m_copy);
        backButton.setOnClickListener(this::onBackClick);
        copyButton.setOnClickListener(this::onCopyClick);
    }

    private void onCopyClick(View view) {
        handleClick(view);
    }

    private void onBackClick(View view) {
        handleClick(view);
    }

    /**
     * Both click listeners share this method, which chooses the action by view id.
     */
    private void handleClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.m_back_iv) {
            finish();
        } else if (viewId == R.id.m_copy) {
            // The check reads the field's current text, not resultText, so user edits are what get
            // copied; empty text shows "无效文案" and copies nothing.
            if (StringUtil.isEmpty(resultEdit.getText().toString())) {
                showError("无效文案");
                return;
            }
            ClipboardHelper.getInstance().copyAfterPermission(this, resultEdit.getText().toString());
        }
    }

    @Override
    public void onBackPressed() {
        // The superclass finishes the screen first, then resources are released; the delayed task
        // below still runs after that.
        super.onBackPressed();
        releaseResources();
        if (resultEdit != null) {
            // Calls pay with an empty string and null after 5000 ms, passing the application
            // instance, which stays valid after this finished activity is gone.
            postDelayed(() -> {
                VipManager.getInstance(BaseApplication.getInstance()).pay("", null);
            }, 5000);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ChatStreamClient is a singleton, so this disconnect affects every user of the shared
        // client, not only this screen.
        ChatStreamClient.getInstance().disconnect();
    }

    @Override
    protected void setupBackButton() {
        // Sends the base class's back hook through onBackPressed, so this path also schedules the
        // delayed pay call.
        onBackPressed();
    }
}
