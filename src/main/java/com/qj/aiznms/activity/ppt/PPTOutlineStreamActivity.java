package com.qj.aiznms.activity.ppt;

import android.content.Intent;
import android.view.View;

import com.qj.aiznms.activity.BaseVBActivity;
import com.qj.aiznms.binding.ActivityPptOutlineStreamBinding;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.chat.PptServiceImpl;
import com.qj.aiznms.utils.StringUtil;
import com.qj.app.R;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

/**
 * The outline step of making a PPT. Started with "MainIdea" (a topic) or "LongText" (a text to
 * build the PPT from), and from the preview also with "TemplateId" and "TemplateCover". It asks
 * the backend for an outline (editOutline with mainIdea or longText), shows it for editing and
 * asks again on "regenerate". "Next" keeps an edited outline (editOutline with outlineId and
 * outlineText) and goes on with "MainIdea" and "OutlineId": to the preview with the template it was
 * started with, else to the template choice.
 */
public class PPTOutlineStreamActivity extends BaseVBActivity<ActivityPptOutlineStreamBinding> {

    private String mainIdea;
    private String longText;
    private String templateId;
    private String templateCover;
    /**
     * Empty until the first outline arrives. Each answer replaces it.
     */
    private String outlineId;
    private String outline;

    @Override
    protected void initView() {
        setupImmersiveBar(findViewById(R.id.m_root_ll));
        setupBackButton();
        mainIdea = getIntent().getStringExtra("MainIdea");
        longText = getIntent().getStringExtra("LongText");
        templateId = getIntent().getStringExtra("TemplateId");
        templateCover = getIntent().getStringExtra("TemplateCover");

        getBinding().nextText.setOnClickListener(v -> onNextClick());
        // Regenerate drops any edits and asks again from the topic or long text.
        getBinding().regenerateText.setOnClickListener(v -> requestOutline(null, null));
        requestOutline(null, null);
    }

    /** A new outline (edited null) or the user's edit of the current one; then runs after it is shown. */
    private void requestOutline(String edited, Runnable then) {
        HashMap<String, Object> params = new HashMap<>();
        // An edit goes first. Otherwise a missing topic means the long text is sent, else the
        // topic.
        if (edited != null) {
            params.put("outlineId", outlineId);
            params.put("outlineText", edited);
        } else if (StringUtil.isEmpty(mainIdea)) {
            params.put("longText", longText);
        } else {
            params.put("mainIdea", mainIdea);
        }
        // Next and regenerate are disabled while waiting, so requests do not overlap.
        showWaiting(true);
        new PptServiceImpl(this).editOutline(params, new StringResultCallback() {
            @Override
            public void onSuccess(String result) {
                showWaiting(false);
                try {
                    JSONObject data = new JSONObject(result).getJSONObject("data");
                    // A missing "data" key or field throws and shows the failure toast.
                    outlineId = data.getString("outlineId");
                    outline = data.getString("outputContent");
                    getBinding().resultText.setText(outline);
                    // then only runs after an answer was parsed and shown. A failed request leaves
                    // the user on this screen.
                    if (then != null) then.run();
                } catch (Exception e) {
                    showToast("大纲生成失败");
                }
            }

            @Override
            public void onFailed(String errorMessage) {
                showWaiting(false);
                // An empty error message shows no toast.
                if (StringUtil.isNotEmpty(errorMessage)) showToast(errorMessage);
            }

            // Texts rejected for sensitive words get their own message.
            @Override
            public void onFailed(String errorMessage, List<String> illegalTexts) {
                showWaiting(false);
                showToast("内容包含敏感词，请修改后重试");
            }
        });
    }

    private void showWaiting(boolean waiting) {
        getBinding().loadingLayout.setVisibility(waiting ? View.VISIBLE : View.GONE);
        getBinding().loadingText.setVisibility(waiting ? View.VISIBLE : View.GONE);
        getBinding().nextText.setEnabled(!waiting);
        getBinding().regenerateText.setEnabled(!waiting);
    }

    private void onNextClick() {
        // Next waits for the first outline.
        if (StringUtil.isEmpty(outlineId)) {
            showToast("大纲生成中，请稍候");
            return;
        }
        String text = getBinding().resultText.getText().toString();
        // Only a changed, non-blank text is sent as an edit. A blank field goes on with the last
        // outline.
        if (!text.equals(outline) && StringUtil.isNotEmpty(text.trim())) {
            requestOutline(text, this::goOn);
        } else {
            goOn();
        }
    }

    private void goOn() {
        // the title is the topic, or the outline's first line for a long text
        String title = StringUtil.isEmpty(mainIdea) ? outline.split("\n")[0].replaceFirst("^#+\\s*", "") : mainIdea;
        // A template chosen before the outline skips the template choice.
        Intent intent = new Intent(this, StringUtil.isEmpty(templateId) ? SelectTemplateActivity.class : PPTPreviewActivity.class);
        intent.putExtra("MainIdea", title);
        intent.putExtra("OutlineId", outlineId);
        intent.putExtra("TemplateId", templateId);
        intent.putExtra("TemplateCover", templateCover);
        startActivity(intent);
        finish();
    }
}
