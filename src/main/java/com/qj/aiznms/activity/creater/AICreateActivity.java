/*
 * Collects a writing request and the models to run it on. modelList holds every model with its own
 * selected flag, and selectedModels is the confirmed copy that the grid shows and submit sends.
 * The bottom dialog flips flags in modelList; confirm copies them over if one or two are on, and
 * close resets them from selectedModels. Text read from a photo arrives as an RxBus event, so the
 * screen registers in initView and unregisters in onDestroy.
 */
package com.qj.aiznms.activity.creater;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.qj.aiznms.adapter.rv.ModelAdapter;
import com.qj.aiznms.adapter.rv.ModelSelectedRvAdapter;
import com.qj.aiznms.callback.ResultCallback;
import com.qj.aiznms.config.AiPresetManager;
import com.qj.aiznms.db.UserInfoStore;
import com.qj.aiznms.dialog.BottomDialog;
import com.qj.aiznms.dialog.DialogUtils;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.aiznms.network.bean.ModelBean;
import com.qj.aiznms.network.bean.ParamsInfos;
import com.qj.aiznms.utils.SPUtils;
import com.qj.aiznms.utils.StringUtil;
import com.qj.aiznms.utils.Utils;
import com.qj.aiznms.widget.ChineseNumberEditText;
import com.qj.app.BaseActivity;
import com.qj.app.R;
import com.qj.baseutils.widget.GridViewForScrollView;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.List;

/**
 * "智能写作": free writing from the user's own request. The text (typed, passed in "key", or read
 * from a photo) goes with the one or two chosen models to ResultShowActivity as a "1012" stream.
 */
public class AICreateActivity extends BaseActivity {
    /**
     * Caps the input and is the second number in the counter: a count of 120 shows "120/5000".
     */
    private static final int MAX_LENGTH = 5000;

    LinearLayout mRootLl;
    TextView mTitleTv;
    TextView mRightTv;
    TextView mSizeTv;
    ChineseNumberEditText mInputEt;
    ScrollView scrollview;
    MarqueeView marqueeView;
    GridViewForScrollView mModelGv;

    /**
     * The dialog edits these flags in place, so until confirm or close they may differ from the
     * confirmed choice.
     */
    private List<ModelBean> modelList = new ArrayList<>();
    /**
     * Rebuilt from the flags by updateSelectedModels; submit sends it and close restores the flags
     * from it.
     */
    private final List<ModelBean> selectedModels = new ArrayList<>();
    /**
     * Built on the first open and reused, so later opens only refresh its adapter.
     */
    private BottomDialog.Builder<BottomDialog.Builder<?>> modelDialog;
    private ModelSelectedRvAdapter modelSelectAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ai_create;
    }

    @Override
    protected void initView() {
        mRootLl = findViewById(R.id.m_root_ll);
        mTitleTv = findViewById(R.id.m_title_tv);
        mRightTv = findViewById(R.id.m_right_tv);
        mSizeTv = findViewById(R.id.m_size_tv);
        mInputEt = findViewById(R.id.m_input_et);
        scrollview = findViewById(R.id.scrollview);
        marqueeView = findViewById(R.id.marqueeView);
        mModelGv = findViewById(R.id.m_model_gv);
        // All of these route to onViewClicked, which dispatches on the view id.
        int[] clickIds = {R.id.m_right_tv, R.id.example_tv, R.id.photo_fetch_ll, R.id.m_back_iv, R.id.m_delete_ll,
                R.id.m_create_tv, R.id.m_more_model_iv, R.id.m_model_ll};
        for (int id : clickIds) {
            findViewById(id).setOnClickListener(this::onViewClicked);
        }
        setupImmersiveBar(mRootLl);
        mTitleTv.setText("智能写作");
        mRightTv.setText("历史记录");
        // No example texts ship for free writing, so the example entry and headline strip stay hidden.
        findViewById(R.id.example_tv).setVisibility(View.GONE);
        marqueeView.setVisibility(View.GONE);

        mInputEt.setMaxLength(MAX_LENGTH);
        mInputEt.setOnEditListener(count -> mSizeTv.setText(count + "/" + MAX_LENGTH));
        mSizeTv.setText("0/" + MAX_LENGTH);
        // Prefilled text from the starter; the cursor goes to its end so typing continues it.
        String text = getIntent().getStringExtra("key");
        if (StringUtil.isNotEmpty(text)) {
            mInputEt.setText(text);
            mInputEt.setSelection(mInputEt.getText().length());
        }
        // Registered before a photo can be picked, so the crop result event is not missed.
        RxBus.get().register(this);
        loadModels();
    }

    /** The first model is chosen at the start. */
    private void loadModels() {
        // On failure modelList keeps its old value, so opening the model picker with an empty list
        // retries the load.
        AiPresetManager.getInstance().loadModelBeans(new ResultCallback<List<ModelBean>>() {
            @Override
            public void onFailed(String error) {
                showToast(error);
            }

            @Override
            public void onSuccess(List<ModelBean> result) {
                modelList = result;
                // Resets every flag so only the first model is chosen: three models give true,
                // false, false. An empty result leaves no choice, and submit then refuses.
                for (int i = 0; i < modelList.size(); i++) {
                    modelList.get(i).setSelected(i == 0);
                }
                updateSelectedModels();
            }
        });
    }

    /**
     * Copies the flagged models in list order and builds a fresh ModelAdapter over them for the
     * grid.
     */
    private void updateSelectedModels() {
        selectedModels.clear();
        for (ModelBean bean : modelList) {
            if (bean.getSelected()) {
                selectedModels.add(bean);
            }
        }
        ModelAdapter adapter = new ModelAdapter(this);
        adapter.setList(selectedModels);
        mModelGv.setAdapter(adapter);
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.m_back_iv) {
            finish();
        } else if (id == R.id.m_right_tv) {
            startActivity(new Intent(this, HistoryRecordsActivity.class));
        } else if (id == R.id.photo_fetch_ll) {
            DialogUtils.showSelectImageDialog(this);
        } else if (id == R.id.m_delete_ll) {
            mInputEt.setText("");
        } else if (id == R.id.m_more_model_iv || id == R.id.m_model_ll) {
            showModelDialog();
        } else if (id == R.id.m_create_tv) {
            submit();
        }
    }

    /**
     * Checks run in the order text, login, models, so a logged-out user with empty text sees only
     * the text prompt.
     */
    private void submit() {
        String content = mInputEt.getText().toString().trim();
        if (StringUtil.isEmpty(content)) {
            showToast("请输入您的写作需求");
            return;
        }
        if (!UserInfoStore.getInstance().isLoggedIn()) {
            Utils.goLogin(this);
            return;
        }
        if (selectedModels.isEmpty()) {
            showToast("最少选择1个模型");
            return;
        }
        ParamsInfos info = new ParamsInfos();
        info.content = content;
        ResultShowActivity.startWithModels(this, "1012", info, selectedModels);
    }

    /** One or two models may be chosen; the choice takes effect on confirm. */
    private void showModelDialog() {
        // With no models yet it retries the load instead of opening, and the user must tap again
        // once the models arrive.
        if (modelList.isEmpty()) {
            loadModels();
            return;
        }
        if (modelDialog == null) {
            modelDialog = new BottomDialog.Builder<>(this);
            modelDialog.setLayoutId(R.layout.dialog_select_model)
                    .setHeight(80)
                    .setAnimStyle(R.style.BottomAnimStyle)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true);
            RecyclerView recyclerView = modelDialog.findViewById(R.id.m_model_rv);
            modelSelectAdapter = new ModelSelectedRvAdapter();
            modelSelectAdapter.setList(modelList);
            // A tap only flips the flag in modelList; nothing is counted or limited until confirm.
            modelSelectAdapter.setOnItemClickListener((adapter, v, position) -> {
                ModelBean bean = modelList.get(position);
                bean.setSelected(!bean.getSelected());
                adapter.notifyItemChanged(position);
            });
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            // With no item animator, a flipped flag redraws its tile without a change animation.
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(modelSelectAdapter);
            modelDialog.setOnClickListener(R.id.m_confirm_tv, this::onConfirmModels)
                    .setOnClickListener(R.id.iv_close, (dialog, v) -> {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        for (ModelBean bean : modelList) {
                            bean.setSelected(selectedModels.contains(bean));
                        }
                    });
        } else {
            // Flags may have changed since the last show, for example after close restored them,
            // so the tiles are redrawn.
            modelSelectAdapter.notifyDataSetChanged();
        }
        modelDialog.show();
    }

    /**
     * Accepts only one or two flagged models. With three on, it shows the limit message and keeps
     * the dialog open with the flags untouched.
     */
    private void onConfirmModels(BottomDialog dialog, View v) {
        int count = 0;
        for (ModelBean bean : modelList) {
            if (bean.getSelected()) {
                count++;
            }
        }
        if (count == 0) {
            showToast("最少选择1个模型");
        } else if (count > 2) {
            showToast("最多只能选择2个模型");
        } else {
            updateSelectedModels();
            dialog.dismiss();
        }
    }

    /**
     * Delivered on the main thread, so the input can be changed directly.
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        // The picture chosen through the photo entry comes back as text read by the crop screen.
        if ("camera_sysc".equals(event.tag)) {
            // The text is read from preferences under "crop_txt"; an empty value leaves the
            // current input as it is.
            String text = (String) SPUtils.get("crop_txt", "");
            if (StringUtil.isNotEmpty(text)) {
                mInputEt.setText(text);
                mInputEt.setSelection(mInputEt.getText().length());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops events from reaching a destroyed screen.
        RxBus.get().unregister(this);
    }
}
