/*
 * A template-picking screen for slide decks: it shows a CommonTemplateFragment, and when submit is
 * tapped it reads the fragment's current template and either opens a preview or submits a
 * generation task. The outline id, main idea and content come from the launching intent in
 * initView and are shared by the click handler and the submit call. Whether content is empty
 * decides the path. A preview gets the main idea, template id, cover and outline id; otherwise the
 * content and template id are posted to PptServiceImpl. The activity registers with RxBus in
 * initView and unregisters in onDestroy.
 */
package com.qj.aiznms.activity.ppt;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.qj.app.BaseActivity;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.app.R;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.chat.PptServiceImpl;
import com.qj.aiznms.fragment.CommonTemplateFragment;
import com.qj.aiznms.network.bean.BaseNetListBean;
import com.qj.aiznms.network.bean.ListPptTemplateItemBean;
import com.qj.aiznms.utils.GsonUtils;
import com.qj.aiznms.utils.Utils;

import java.lang.reflect.Type;
import java.util.HashMap;

import com.qj.aiznms.utils.LogUtils;
import com.qj.aiznms.utils.StringUtil;

public class SelectTemplateActivity extends BaseActivity {
    CommonTemplateFragment templateFragment;
    /**
     * Ppt生成的内容
     */
    private String content;
    /**
     * 选择的模板
     */
    ListPptTemplateItemBean selectedTemplate = null;
    /**
     * 根视图
     */
    private LinearLayout rootLayout;
    /**
     * Loading视图
     */
    private LinearLayout loadingLayout;
    /**
     * Loading文本
     */
    private TextView loadingView;
    /**
     * 结果视图
     */
    private LinearLayout resultLayout;
    /**
     * 提交文本
     */
    private TextView submitView;
    /**
     * 返回图标
     */
    private ImageView backView;



    /**
     * Read from the "OutlineId" extra; passed both to the fragment and to the preview screen.
     */
    private String outlineId;


    /**
     * Read from the "MainIdea" extra; used only when the preview path is taken.
     */
    private String mainIdea;

    private void onBackClick(View view) {
        handleClick(view);
    }

    /**
     * 提交ppt任务
     */
    private void submitTemplate(ListPptTemplateItemBean template) {
        PptServiceImpl pptService = new PptServiceImpl(this);
        // The request carries a fixed language code, the content from the intent and the chosen
        // template's id.
        HashMap<String, Object> params = new HashMap<>();
        params.put("language", "zh_hans");
        params.put("content", content);
        params.put("templateId", template.getId());
        pptService.submitAsyncPptTask(params, new StringResultCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtils.json(GsonUtils.beanToJson(result));
                // The response is parsed as a list envelope, but only its code and message are
                // read here.
                Type type = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {
                }.getType();
                BaseNetListBean<ListPptTemplateItemBean> data = GsonUtils.buildGson().fromJson(result, type);
                // On code 200 the works list opens and this screen is not finished, so going back
                // returns here.
                if (data != null && data.getCode() == 200) {
                    Intent intent = new Intent();
                    intent.setClass(SelectTemplateActivity.this, PPTWorksActivity.class);
                    startActivity(intent);
                    showToast("任务创建成功，请稍后刷新列表");
                } else {
                    if (data != null) {
                        // Only this exact message sends the user to the VIP center, and the
                        // message is still shown as a toast afterwards.
                        if (data.getMessage().equals("次数已用完")) {
                            Utils.goVipCenter(SelectTemplateActivity.this, 0);
                        }
                        showToast(data.getMessage());
                    }
                }
            }

            @Override
            public void onFailed(String err) {
                // Failure shows the error text and hides the loading view.
                showToast(err);
                hideLoading();
            }
        });
    }

    private void handleClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.m_back_iv) {
            finish();
        } else if (viewId == R.id.submit_tv) {
            // The selection is re-read from the fragment on every tap, so it replaces any value
            // set earlier by onRefresh.
            selectedTemplate = templateFragment.getCurrentTemplate();
            if (selectedTemplate != null) {
                // With no content (as judged by StringUtil.isEmpty) the preview screen is opened
                // instead of submitting. RESULT_OK is set before finishing so the caller can tell
                // a template was chosen.
                if(StringUtil.isEmpty(content)) {
                    Intent intent = new Intent(this, PPTPreviewActivity.class);
                    intent.putExtra("MainIdea", mainIdea);
                    intent.putExtra("TemplateId", selectedTemplate.getId());
                    intent.putExtra("TemplateCover", selectedTemplate.getCover());
                    intent.putExtra("OutlineId",outlineId);
                    startActivity(intent);
                    setResult(RESULT_OK);
                    finish();
                }else {
                    // With content present the task is submitted directly from this screen.
                    submitTemplate(selectedTemplate);
                }
            } else {
                showToast("请选择模板");
            }
        }
    }

    private void initViews(View view) {
        // Views are looked up from the window's decor view, so any id in the full layout can be
        // found.
        rootLayout = view.findViewById(R.id.m_root_ll);
        loadingLayout = view.findViewById(R.id.loading_ll);
        loadingView = view.findViewById(R.id.loading_tv);
        resultLayout = view.findViewById(R.id.result_ll);
        submitView = view.findViewById(R.id.submit_tv);
        backView = view.findViewById(R.id.m_back_iv);
        submitView.setOnClickListener(view1 -> onSubmitClick(view1));
        backView.setOnClickListener(view1 -> onBackClick(view1));
    }

    private void onSubmitClick(View view) {
        handleClick(view);
    }

    @Override
    protected void initView() {
        // Views must be bound first because setupImmersiveBar needs rootLayout.
        initViews(getWindow().getDecorView());
        // Registration must be matched by the unregister in onDestroy, or the bus keeps a
        // reference to this activity.
        RxBus.get().register(this);
        setupImmersiveBar(rootLayout);
        outlineId = getIntent().getStringExtra("OutlineId");
        mainIdea = getIntent().getStringExtra("MainIdea");
        content = getIntent().getStringExtra("CONTENT");
        setTitleText("选择模板");
        // The fragment receives the same outline id and content that decide the submit path.
        templateFragment = CommonTemplateFragment.newInstance(outlineId,content,0,0);
        // 使用 Fragment 管理器来管理 Fragment
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // 将 CommonTemplateFragment 放入布局容器中
        fragmentTransaction.replace(R.id.fl_container, templateFragment);
        fragmentTransaction.commit();
        hideLoading();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_template;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        // Events arrive on the "refresh" bus tag, but only those whose own tag is
        // "refresh_template" change the selection.
        if (event.tag.equals("refresh_template")) {
            selectedTemplate = event.getBean();
        }
    }

}
