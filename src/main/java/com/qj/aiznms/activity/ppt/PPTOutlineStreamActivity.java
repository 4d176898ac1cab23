package com.qj.aiznms.activity.ppt;

import android.content.Intent;
import android.view.View;

import com.qj.aiznms.activity.BaseVBActivity;
import com.qj.aiznms.binding.ActivityPptOutlineStreamBinding;
import com.qj.aiznms.utils.StringUtil;
import com.qj.app.R;

/**
 * The outline step of making a PPT. Started with "MainIdea" (a topic) or "LongText" (a text to
 * build the PPT from), and from the preview also with "TemplateId" and "TemplateCover". The app
 * has no outline stream request, so the screen shows what was entered and "next" goes on to the
 * template choice: a topic as "MainIdea", a long text as "CONTENT".
 */
public class PPTOutlineStreamActivity extends BaseVBActivity<ActivityPptOutlineStreamBinding> {

    private String mainIdea;
    private String longText;

    @Override
    protected void initView() {
        setupImmersiveBar(findViewById(R.id.m_root_ll));
        setupBackButton();
        mainIdea = getIntent().getStringExtra("MainIdea");
        longText = getIntent().getStringExtra("LongText");

        getBinding().loadingLayout.setVisibility(View.GONE);
        getBinding().loadingText.setVisibility(View.GONE);
        getBinding().regenerateText.setVisibility(View.GONE);
        getBinding().resultText.setText(StringUtil.isEmpty(mainIdea) ? longText : mainIdea);
        getBinding().nextText.setOnClickListener(v -> onNextClick());
    }

    private void onNextClick() {
        Intent intent = new Intent(this, SelectTemplateActivity.class);
        if (StringUtil.isEmpty(mainIdea)) {
            intent.putExtra("CONTENT", longText);
        } else {
            intent.putExtra("MainIdea", mainIdea);
        }
        startActivity(intent);
        finish();
    }
}
