/*
 * Collects a topic, a style and a word-count option for one copy template, then hands them to a
 * confirmation screen. initView reads the template passed in the launching Intent, fills three
 * lists (sample texts, styles and word-count options) and wires the listeners. Adapter clicks only
 * record a selection or fill the input. submitGeneration reads all of these selections at once and
 * builds the request. When the confirmation screen returns RESULT_OK, this activity passes that
 * result on and closes.
 */
package com.qj.aiznms.activity.creater;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.qj.app.R;
import com.qj.aiznms.activity.BaseVBActivity;
import com.qj.aiznms.activity.tuiwen.GalleryFilmConfirmationActivity;
import com.qj.aiznms.adapter.rv.CartoonCopySampleAdapter;
import com.qj.aiznms.adapter.rv.TextSelectAdapter;
import com.qj.aiznms.adapter.rv.TextTagAdapter;
import com.qj.aiznms.binding.AiCopyGenerationUnifyBinding;
import com.qj.aiznms.config.AiPresetManager;
import com.qj.aiznms.config.DataCache;
import com.qj.aiznms.config.RemoteConfig;
import com.qj.aiznms.db.UserInfoStore;
import com.qj.aiznms.network.bean.ParamsInfos;
import com.qj.aiznms.network.bean.TextBean;
import com.qj.aiznms.network.bean.VideoTextExampleBean;
import com.qj.aiznms.utils.StringUtil;
import com.qj.aiznms.utils.Utils;
import com.qj.aiznms.widget.ChineseNumberEditText;
import com.qj.aiznms.utils.LogUtils;

import java.util.HashMap;
import java.util.List;

public class AICopyGenerationUnifyActivity extends BaseVBActivity<AiCopyGenerationUnifyBinding> {

    /**
     * Read once when the activity is created; it caps the topic input and is the denominator of
     * its counter, e.g. 500 gives "0/500".
     */
    private int maxLength = RemoteConfig.getInstance().getMaxTextSize();
    private ActivityResultLauncher<Intent> launcher;
    private TextBean currentBean;
    TextSelectAdapter styleAdapter;
    CartoonCopySampleAdapter sampleAdapter;
    private List<TextBean> countItems;
    private List<VideoTextExampleBean> examples;

    /**
     * The position indexes the same list that was handed to sampleAdapter, so it picks the tapped
     * sample. Setting the text replaces what was typed, and the TextWatcher updates the counter.
     */
    private void onSampleClick(BaseQuickAdapter quickAdapter, View view, int position) {
        VideoTextExampleBean item = examples.get(position);
        getBinding().inputEt.setText(item.getExample_text());
    }

    /**
     * Clearing goes through setText, so onTextChanged resets the counter to "0/" + maxLength.
     */
    private void clearInput(View view) {
        getBinding().inputEt.setText("");
    }

    /**
     * Only records the choice; submitGeneration reads it later as the "wordCount" value.
     */
    private void onWordCountClick(BaseQuickAdapter quickAdapter, View view, int position) {
        wordCountAdapter.setSelectedPosition(position);
    }

    private TextTagAdapter wordCountAdapter;

    /**
     * The login check runs before any validation, so a logged-out user is sent to login even with
     * empty input. A valid submission builds a ParamsInfos whose promptId is the template id as a
     * string (12 becomes "12"). Its conditionsMap carries style, theme and wordCount. The
     * confirmation screen is started through launcher, so its result comes back to the callback in
     * initView.
     */
    private void submitGeneration() {
        if (!UserInfoStore.getInstance().isLoggedIn()) {
            Utils.goLogin(this);
            return;
        }
        ParamsInfos paramsInfos = new ParamsInfos();
        paramsInfos.content = "";
        paramsInfos.promptId = currentBean.id + "";
        String theme = getBinding().inputEt.getText().toString();
        if (StringUtil.isEmpty(theme)) {
            showToast("请输入内容");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        TextBean styleBean = styleAdapter.getSelectedItem();
        // -999 marks the custom style entry, whose text comes from the footer input
        if (styleBean.id == -999 && footerView != null) {
            // inputEdit is set and cleared together with footerView in onStyleItemClick, so a
            // non-null footer means the field exists.
            String value = inputEdit.getText().toString();
            if (StringUtil.isEmpty(value)) {
                showToast("自定义风格不能为空");
                return;
            }
            map.put("style", value);
        } else {
            map.put("style", styleBean.title);
        }
        map.put("theme", theme);
        // getSelectedItem is dereferenced without a null check, so a word-count option has to be
        // selected before submitting.
        TextBean bean = wordCountAdapter.getSelectedItem();
        map.put("wordCount", bean.text);
        paramsInfos.conditionsMap = map;
        Intent intent = new Intent(this, GalleryFilmConfirmationActivity.class);
        intent.putExtra("key", "1038");
        intent.putExtra("key_index", paramsInfos);
        intent.putExtra("key_type", "AI写文案-AI写文案");
        // The Intent carries the request under "key_index" and a label under "key_type".
        launcher.launch(intent);

    }

    private void setListeners() {
        getBinding().delTv.setOnClickListener(this::clearInput);
        getBinding().tvApply.setOnClickListener(this::onSubmitClick);
    }

    /**
     * While the input still has text to scroll, the parent is told not to intercept, so vertical
     * drags scroll the text rather than the page. The block is released on ACTION_UP. Returning
     * false lets the EditText handle the event normally.
     */
    private boolean onInputTouch(View view, MotionEvent motionEvent) {
        if (Utils.canVerticalScroll(getBinding().inputEt)) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }

    /**
     * The 20 matches setMaxLength(20) on the footer field, so typing two characters shows "2/20".
     */
    private void updateCountText(int len) {
        sizeText.setText(len + "/20");
    }

    private void onSubmitClick(View view) {
        submitGeneration();
    }

    private View footerView;
    private ChineseNumberEditText inputEdit;
    private TextView sizeText;

    private ChineseNumberEditText.OnEditListener editListener;

    /**
     * Picking the custom entry inflates the footer once and adds it below the style grid. Picking
     * any other style removes it and drops every reference to it, so the next custom pick builds a
     * fresh, empty footer and the earlier custom text is lost.
     */
    private void onStyleItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        TextBean item = styleAdapter.getItem(position);
        styleAdapter.setSelectedPosition(position);
        LogUtils.d("position = " + position + ";" + styleAdapter.getItemCount());
        if (item.id == -999) {
            if (footerView == null) {
                footerView = LayoutInflater.from(this).inflate(R.layout.item_footer_layout, getBinding().styleRv, false);
                inputEdit = footerView.findViewById(R.id.footer_input_et);
                sizeText = footerView.findViewById(R.id.footer_size_tv);
                // The listener is kept in a field so the same instance stays attached until the
                // footer is removed.
                editListener = this::updateCountText;
                inputEdit.setOnEditListener(editListener);
                inputEdit.setMaxLength(20);
                quickAdapter.addFooterView(footerView);
            }
        } else {
            if (footerView != null) {
                quickAdapter.removeFooterView(footerView);
                // Detaches the counter callback before the views are dropped, so the discarded
                // field no longer calls updateCountText.
                inputEdit.setOnEditListener(null);
                footerView = null;
                inputEdit = null;
                sizeText = null;
            }
        }
    }

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    protected void initView() {
        // Adjust-resize mode makes the layout shrink when the keyboard opens, which keeps the
        // input and apply button reachable.
        ImmersionBar.with(this)
                .titleBar(getBinding().includeTitle.contentLayout)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(false)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
        Intent intent = getIntent();
        if (intent != null) {
            // The template comes from AICopyWritingActivity under "key". It supplies the page
            // title and the promptId sent on submit.
            currentBean = intent.getParcelableExtra("key");
        }
        getBinding().includeTitle.titleTv.setText(currentBean.title);
        getBinding().textNumTv.setText( "0/" + maxLength);
        getBinding().inputEt.setMaxLength(maxLength);
        // On RESULT_OK the confirmation screen's data becomes this activity's result and the
        // activity finishes. Any other result leaves this screen open for another try.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK, result.getData());
                    finish();
                }
            }
        });
        getBinding().inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Counts the whole current text in Java chars after each edit, so pasted or
                // cleared text updates the counter too.
                int l = getBinding().inputEt.getText().toString().length();
                getBinding().textNumTv.setText( l + "/" + maxLength);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        getBinding().inputEt.setOnTouchListener(this::onInputTouch);
        // Kept in a field because onSampleClick looks up items by adapter position in this same
        // list.
        examples = DataCache.getInstance().getVideoTextExamples();
        sampleAdapter = new CartoonCopySampleAdapter();
        sampleAdapter.setList(examples);
        sampleAdapter.setOnItemClickListener(this::onSampleClick);
        getBinding().exampleRv.setAdapter(sampleAdapter);
        getBinding().exampleRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        List<TextBean> styles = AiPresetManager.getInstance().getEmotionStyles();
        styleAdapter = new TextSelectAdapter();
        styleAdapter.setList(styles);
        styleAdapter.setOnItemClickListener(this::onStyleItemClick);
        // Styles are laid out four per row; the custom footer spans below the grid.
        getBinding().styleRv.setLayoutManager(new GridLayoutManager(this, 4));
        getBinding().styleRv.setAdapter(styleAdapter);
        // These options fill the horizontal videoDurationRv. The selected item's text becomes the
        // "wordCount" value.
        countItems = AiPresetManager.getInstance().getDurationOptions();
        wordCountAdapter = new TextTagAdapter();
        wordCountAdapter.setList(countItems);
        wordCountAdapter.setOnItemClickListener(this::onWordCountClick);
        getBinding().videoDurationRv.setAdapter(wordCountAdapter);
        getBinding().videoDurationRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // The buttons are wired last, once the adapters that submitGeneration reads have been
        // created.
        setListeners();
    }
}
