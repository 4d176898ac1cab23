/*
 * Collects a topic, optional body text and a duration choice, then hands them to a confirmation
 * screen as a prompt request. initView sets up a live character counter, touch handling so
 * scrollable inputs scroll inside the page, a horizontal list of cached examples that fill both
 * fields, and a horizontal duration tag list. Tapping generate first checks login, then requires a
 * topic, then builds a ParamsInfos whose conditions are topic, body and the selected tag text, and
 * launches the confirmation screen through resultLauncher. If that screen returns RESULT_OK, its
 * data becomes this activity's result and the activity finishes.
 */
package com.qj.aiznms.activity.creater;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qj.aiznms.activity.BaseVBActivity;
import com.qj.aiznms.activity.tuiwen.GalleryFilmConfirmationActivity;
import com.qj.aiznms.adapter.rv.CartoonCopySampleAdapter;
import com.qj.aiznms.adapter.rv.TextTagAdapter;
import com.qj.aiznms.binding.AiCopyGenerationBinding;
import com.qj.aiznms.config.AiPresetManager;
import com.qj.aiznms.config.DataCache;
import com.qj.aiznms.config.RemoteConfig;
import com.qj.aiznms.db.UserInfoStore;
import com.qj.aiznms.network.bean.ParamsInfos;
import com.qj.aiznms.network.bean.TextBean;
import com.qj.aiznms.network.bean.VideoTextExampleBean;
import com.qj.aiznms.utils.StringUtil;
import com.qj.aiznms.utils.Utils;
import com.qj.baseutils.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * AI文案生成
 */
public class AICopyGenerationActivity extends BaseVBActivity<AiCopyGenerationBinding> {
    /**
     * Taken from the "key_type" extra when the view is set up and forwarded unchanged under the
     * same key to the confirmation screen.
     */
    private String contentType;
    /**
     * Registered in initView; submitGeneration launches through it, so it must be set before
     * generate can be tapped.
     */
    private ActivityResultLauncher<Intent> resultLauncher;
    CartoonCopySampleAdapter sampleAdapter;
    /**
     * The same list is given to sampleAdapter, so a clicked position indexes straight into it.
     */
    private List<VideoTextExampleBean> examples;
    private TextTagAdapter tagAdapter;
    private List<TextBean> textBeans;
    /**
     * Read once when the activity object is created; it sets both the input limit and the
     * counter's denominator.
     */
    private int maxLength = RemoteConfig.getInstance().getMaxTextSize();

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    protected void initView() {
        setupImmersiveBar(getBinding().includeTitle.contentLayout);
        getBinding().includeTitle.titleTv.setText("AI文案生成");

        // With a limit of 500 the counter starts as "0/500".
        getBinding().textNumTv.setText("0/" + maxLength);
        getBinding().inputEt.setMaxLength(maxLength);
        contentType = getIntent().getStringExtra("key_type");

        // Only RESULT_OK is relayed; any other code leaves this screen open so the user can edit
        // and retry.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }
            }
        });

        getBinding().inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing "abc" with a limit of 500 shows "3/500"; the count tracks the field's
                // whole current text, including text set from an example or cleared.
                int length = getBinding().inputEt.getText().toString().length();
                getBinding().textNumTv.setText(length + "/" + maxLength);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Both listeners return false, so the fields still receive and handle every touch
        // themselves.
        getBinding().inputEt.setOnTouchListener((view, event) -> onContentTouch(view, event));
        getBinding().topicsEt.setOnTouchListener((view, event) -> onTitleTouch(view, event));

        examples = DataCache.getInstance().getVideoTextExamples();
        sampleAdapter = new CartoonCopySampleAdapter();
        sampleAdapter.setList(examples);

        sampleAdapter.setOnItemClickListener((adapter, view, position) -> onExampleClick(adapter, view, position));
        getBinding().exampleRv.setAdapter(sampleAdapter);
        getBinding().exampleRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        textBeans = AiPresetManager.getInstance().getDurationOptions();
        tagAdapter = new TextTagAdapter();
        tagAdapter.setList(textBeans);
        tagAdapter.setOnItemClickListener((adapter, view, position) -> onTagClick(adapter, view, position));
        getBinding().videoDurationRv.setAdapter(tagAdapter);
        getBinding().videoDurationRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        bindListeners();
    }

    private void bindListeners() {
        getBinding().delTv.setOnClickListener(v -> clearInput(v));
        getBinding().applyTv.setOnClickListener(v -> onGenerateClick(v));

    }

    /**
     * When the body field can scroll vertically, the parent is asked not to intercept, so a drag
     * scrolls the text instead of the page; interception is allowed again on ACTION_UP.
     */
    private boolean onContentTouch(View v, MotionEvent event) {
        if (Utils.canVerticalScroll(getBinding().inputEt)) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }

    /**
     * Same handling as onContentTouch, applied to the topic field.
     */
    private boolean onTitleTouch(View v, MotionEvent event) {
        if (Utils.canVerticalScroll(getBinding().topicsEt)) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }

    private void clearInput(View view) {
        getBinding().inputEt.setText("");
    }

    private void onTagClick(BaseQuickAdapter adapter, View view, int position) {
        // The choice is only stored in the adapter; submitGeneration reads it back through
        // getSelectedItem.
        tagAdapter.setSelectedPosition(position);
    }

    private void onExampleClick(BaseQuickAdapter adapter, View view, int position) {
        VideoTextExampleBean example = examples.get(position);
        // Picking an example overwrites both the topic and the body, replacing anything already
        // typed.
        getBinding().topicsEt.setText(example.getTitle());
        getBinding().inputEt.setText(example.getExample_text());
    }

    private void onGenerateClick(View view) {
        // Logged-out users are sent to login and nothing is validated or submitted.
        if (!UserInfoStore.getInstance().isLoggedIn()) {
            Utils.goLogin(this);
            return;
        }
        submitGeneration();
    }

    private void submitGeneration() {
        // Only the topic is mandatory; an empty body is still sent as an empty string.
        if (StringUtil.isEmpty(getBinding().topicsEt.getText().toString())) {
            ToastUtils.showToast(this, "请输入主题！");
            return;
        }
        ParamsInfos paramsInfos = new ParamsInfos();
        paramsInfos.content = "";
        // Fixed prompt id and empty content, passed as is; the user's input travels only in
        // conditions.
        paramsInfos.promptId = "376";
        ArrayList<String> params = new ArrayList<>();
        params.add(getBinding().topicsEt.getText().toString());
        params.add(getBinding().inputEt.getText().toString());
        // Condition order is topic, body, then duration text; the receiving screen gets them in
        // this position order.
        params.add(tagAdapter.getSelectedItem().text);
        paramsInfos.conditions = params;
        Intent intent = new Intent(this, GalleryFilmConfirmationActivity.class);
        intent.putExtra("key", "1038");
        intent.putExtra("key_index", paramsInfos);
        intent.putExtra("key_type", contentType);
        // The outcome arrives in the callback registered in initView, which may close this screen.
        resultLauncher.launch(intent);
    }

}
