/*
 * Runs the PPT making screen, where the user types a topic or pastes long text, picks an example
 * topic or opens a template preview, and then starts outline generation. The `mode` field drives
 * the whole screen: `updateModeViews` sets the tab highlight, the input length limit and whether
 * the upload entry is shown, and the create click reads it to choose which extra to send.
 * `initView` binds the views, registers with RxBus and calls `setupContent`, which fills the topic
 * chips and loads the template grid from `PptServiceImpl`. A "refresh" bus event tagged
 * "update_audio" stores an `Mp3Info` in `audioInfo` and starts outline generation from its URL. On
 * success, that path opens `SelectTemplateActivity`.
 */
package com.qj.aiznms.activity.ppt;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.qj.app.BaseActivity;
import com.qj.app.R;
import com.qj.aiznms.activity.extract.TextWordActivity;
import com.qj.aiznms.adapter.rv.CreatorExamplesAdapter;
import com.qj.aiznms.adapter.rv.PptTemplateAdapter;
import com.qj.aiznms.network.bean.BaseNetListBean;
import com.qj.aiznms.network.bean.ListPptTemplateItemBean;
import com.qj.aiznms.network.bean.Mp3Info;
import com.qj.aiznms.network.bean.PptOutlineItemBean;
import com.qj.aiznms.network.bean.TextBean;
import com.qj.aiznms.chat.PptServiceImpl;
import com.qj.aiznms.callback.ItemClickListener;
import com.qj.aiznms.callback.FailureCallback;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.config.AiGenerator;
import com.qj.aiznms.config.RemoteConfig;
import com.qj.aiznms.config.UserManager;
import com.qj.aiznms.db.UserDbManager;
import com.qj.aiznms.dialog.UploadFileDialog;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.aiznms.utils.FileUtil;
import com.qj.aiznms.utils.GsonUtils;
import com.qj.aiznms.utils.SPUtils;
import com.qj.aiznms.utils.StringUtil;
import com.qj.aiznms.utils.UmengUtil;
import com.qj.aiznms.utils.Utils;
import com.qj.aiznms.widget.ChineseNumberEditText;
import com.qj.aiznms.widget.FlowLayoutManager;
import com.qj.baseutils.toast.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import com.qj.aiznms.utils.LogUtils;

public class PPTMakeActivity extends BaseActivity {

    private LinearLayout rootLayout;
    private LinearLayout createLayout;
    private LinearLayout uploadLayout;

    private TextView titleText;
    private TextView themeToPptTab;
    private TextView textToPptTab;

    private ImageView backImage;

    private TextView rightText;
    private TextView tipsText;

    private ChineseNumberEditText inputEdit;

    /**
     * `topicRecycler` shows the example topic chips in a flow layout, and `templateRecycler` shows
     * the template grid in two columns.
     */
    private RecyclerView topicRecycler,templateRecycler;

    /**
     * 0 selects theme-to-PPT and 1 selects text-to-PPT, and no other value is assigned;
     * `updateModeViews` must run after each change for the views to match.
     */
    int mode = 0;


    private List<TextBean> topicList = new ArrayList<>();
    CreatorExamplesAdapter topicAdapter;
    /**
     * Filled only by `loadTemplates`, which replaces its whole contents on each successful
     * response.
     */
    private List<ListPptTemplateItemBean>   templateList = new ArrayList<>();
    PptTemplateAdapter templateAdapter;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_pptmake;
    }

    @Override
    protected void initView() {
        // Views must be bound before `setupContent` runs, because it dereferences every bound
        // field.
        bindViews(getWindow().getDecorView());

        // Registration is paired with the unregister in `onDestroy`; between the two, `onRefresh`
        // receives "refresh" events.
        RxBus.get().register(this);
        ImmersionBar.with(this)
                .titleBar(rootLayout)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(false)
                .keyboardEnable(true)
                .keyboardMode(16)
                .init();

        titleText.setText("PPT制作");
        rightText.setText("作品");

        setupContent();
    }

    @SuppressLint("NonConstantResourceId")
    private void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.m_right_tv) {
            startActivity(new Intent(this, PPTWorksActivity.class));

        } else if (id == R.id.m_back_iv) {
            finish();

        } else if (id == R.id.m_theme_to_ppt_tv) {
            mode = 0;
            updateModeViews();

        } else if (id == R.id.m_text_to_ppt_tv) {
            mode = 1;
            updateModeViews();

        } else if (id == R.id.m_upload_ll) {
            // This returns before the dialog is built, so a logged-out user only sees the login
            // prompt; index 1 is the second button, "登录".
            if (!UserDbManager.getInstance().isLogin()) {
                Utils.showTip(this, "您尚未登录，请先登录!", "取消", "登录", new ItemClickListener() {
                    @Override
                    public void onItemsClick(int index) {
                        if (index == 1) {
                            Utils.goLogin(PPTMakeActivity.this);
                        }
                    }
                });
                return;
            }
            UploadFileDialog uploadFileDialog = new UploadFileDialog(this);
            // The dialog's `onFailed` callback opens `TextWordActivity` with "from" set to "ppt".
            uploadFileDialog.setUploadListener(new FailureCallback() {
                @Override
                public void onFailed() {
                    Intent intent = new Intent(PPTMakeActivity.this, TextWordActivity.class);
                    intent.putExtra("from","ppt");
                    startActivity(intent);
                }
            });
            uploadFileDialog.show();


        } else if (id == R.id.m_create_ll) {
            String topic;
            // The emptiness check uses the trimmed text and runs before the login check. As a
            // result, a blank input shows the toast even when the user is logged out.
            topic = inputEdit.getText().toString().trim();
            if (StringUtil.isEmpty(topic)) {
                ToastUtils.show(this, "请输入主题!");
                return;
            }
            if (UserDbManager.getInstance().isLogin()){

                Intent intent = new Intent(this, PPTOutlineStreamActivity.class);
                // Mode 0 sends the trimmed topic as `MainIdea`, while mode 1 sends the raw
                // untrimmed text as `LongText`. For example, "  汽车 " is sent as "汽车" in mode 0 but
                // with its spaces in mode 1.
                if (mode == 0) {
                    intent.putExtra("MainIdea",topic);//主题
                }else{
                    intent.putExtra("LongText",inputEdit.getText().toString());
                }
                startActivity(intent);

            }else {
                Utils.showTip(this, "您尚未登录，请先登录!", "取消", "登录", new ItemClickListener() {
                    @Override
                    public void onItemsClick(int index) {

                        if (index == 1) {
                            Utils.goLogin(PPTMakeActivity.this);
                        }
                    }
                });

            }


        }

    }


    private void bindViews(View rootView) {
        rootLayout = rootView.findViewById(R.id.m_root_ll);
        titleText = rootView.findViewById(R.id.m_title_tv);
        rightText = rootView.findViewById(R.id.m_right_tv);
        inputEdit = rootView.findViewById(R.id.m_input_et);
        topicRecycler = rootView.findViewById(R.id.recycler_view);
        templateRecycler = rootView.findViewById(R.id.template_rv);
        tipsText = rootView.findViewById(R.id.m_tips_tv);
        backImage = rootView.findViewById(R.id.m_back_iv);
        createLayout = rootView.findViewById(R.id.m_create_ll);
        themeToPptTab = rootView.findViewById(R.id.m_theme_to_ppt_tv);
        textToPptTab = rootView.findViewById(R.id.m_text_to_ppt_tv);
        uploadLayout = rootView.findViewById(R.id.m_upload_ll);

        // Each lambda forwards to a wrapper that calls `onViewClick`, so adding a new clickable
        // view also needs a branch there.
        backImage.setOnClickListener(v -> onBackClick(v));
        rightText.setOnClickListener(v -> onWorksClick(v));
        createLayout.setOnClickListener(v -> onCreateClick(v));
        themeToPptTab.setOnClickListener(v -> onThemeClick(v));
        textToPptTab.setOnClickListener(v -> onTextClick(v));
        uploadLayout.setOnClickListener(v -> onUploadClick(v));


    }

    private void setupContent() {
        // This runs first so the mode 0 length filter of 100 is on the input before the user can
        // type.
        updateModeViews();

        topicAdapter = new CreatorExamplesAdapter();
        topicAdapter.setList(getTopicList(this));
        topicAdapter.setOnItemClickListener((adapter, view, position) -> onTopicClick(adapter, view, position));
        topicRecycler.setLayoutManager(new FlowLayoutManager());
        topicRecycler.setAdapter(topicAdapter);


        templateAdapter = new PptTemplateAdapter();
        templateAdapter.setList(templateList);
        templateAdapter.setOnItemClickListener((adapter, view, position) -> onTemplateClick(adapter, view, position));
        templateRecycler.setAdapter(templateAdapter);
        templateRecycler.setLayoutManager(new GridLayoutManager(this,2));

        // The grid starts empty and is filled asynchronously when the template request returns.
        loadTemplates();

        // This visibility uses `UserManager.isLoggedIn` and is set once here, so it does not
        // change if the login state changes while the screen is open.
        if (UserManager.getInstance().isLoggedIn()) {
            tipsText.setVisibility(View.GONE);
        } else {
            tipsText.setVisibility(View.VISIBLE);
        }

        inputEdit.setOnTouchListener((v, event) -> {

            if (Utils.canVerticalScroll(inputEdit)) {
                //输入框可滚动时，不让父布局拦截触摸事件
                v.getParent().requestDisallowInterceptTouchEvent(true);
                //松开手时恢复父布局拦截
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            // Returning false lets the `EditText` still handle the touch itself, for cursor
            // placement and scrolling.
            return false;
        });
    }

    /**示例主题列表
     *
     * */
    public List<TextBean> getTopicList(Activity activity) {

        // The list is filled only on the first call, so later calls return the same ten entries
        // without adding duplicates.
        if (topicList.isEmpty()) {
            topicList.add(new TextBean("计算机专业毕业答辩",0));
            topicList.add(new TextBean("设计师职业生涯规划",1));
            topicList.add(new TextBean("自媒体时代的个人职业发展",2));
            topicList.add(new TextBean("汽车发展史",3));
            topicList.add(new TextBean("大学生创新创业计划书",4));
            topicList.add(new TextBean("快消品新媒体营销方案",5));
            topicList.add(new TextBean("火锅店商业推广策划计划书",6));
            topicList.add(new TextBean("职业规划大赛",7));
            topicList.add(new TextBean("建筑专业毕业答辩",8));
            topicList.add(new TextBean("学生会述职报告",9));
        }

        return topicList;
    }

    private void onBackClick(View view) { onViewClick(view);
    }

    private void onThemeClick(View view) { onViewClick(view);
    }

    private void onTextClick(View view) { onViewClick(view);
    }

    private void onUploadClick(View view) { onViewClick(view);
    }

    private void onCreateClick(View view) { onViewClick(view);
    }

    private void onWorksClick(View view) { onViewClick(view);
    }

    private void onTopicClick(BaseQuickAdapter adapter, View view, int position) {
        // `position` indexes `topicAdapter`, whose list is `topicList`; the chosen title replaces
        // the input text and passes through the current length filter.
        TextBean entity = topicAdapter.getItem(position);
        LogUtils.debug(entity.title);
        inputEdit.setText(entity.title);
    }

    /**打开模板预览
     *
     * */
    private void onTemplateClick(BaseQuickAdapter adapter, View view, int position) {
        ListPptTemplateItemBean entity = templateAdapter.getItem(position);

        // Every extra comes from the clicked template except `PPTUrl`, which is the remote preview
        // URL with "0" appended.
        Intent intent = new Intent(this, PPTPreviewActivity.class);
        intent.putExtra("PPTUrl", RemoteConfig.getInstance().getPptPreviewUrl()+"0");
        intent.putExtra("MainIdea", entity.getFileName());
        intent.putExtra("TemplateId", entity.getId());
        intent.putExtra("TemplateCover", entity.getCover());
        intent.putExtra("Status", entity.getStatus());
        intent.putExtra("downloadLink", entity.getFileLink());

        startActivity(intent);
    }


    private void updateModeViews() {
        // A resource id of 0 removes the background, so only the active tab keeps the highlight
        // drawable.
        themeToPptTab.setBackgroundResource(mode == 0 ? R.drawable.rect_purse_7 : 0);
        textToPptTab.setBackgroundResource(mode == 1 ? R.drawable.rect_purse_7 : 0);
        if (mode == 0) {
            inputEdit.setHint("粘贴需要生成PPT的长文本");
            uploadLayout.setVisibility(View.GONE);

            InputFilter[] filters = new InputFilter[1];
            // Theme mode allows at most 100 characters, while text mode allows up to 10000.
            filters[0] = new InputFilter.LengthFilter(100);
            inputEdit.setFilters(filters);
        } else {
            inputEdit.setHint("粘贴需要生成PPT的长文本");
            uploadLayout.setVisibility(View.VISIBLE);

            InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter.LengthFilter(10000);
            inputEdit.setFilters(filters);
        }
        // Re-setting the same text runs it through the newly set filters. For example, 250
        // characters typed in text mode are cut to the first 100 when switching back to theme
        // mode.
        inputEdit.setText(inputEdit.getText());
    }



    @NonNull
    private String getLevelPrefix(PptOutlineItemBean item) {
        if (item.getLevel() == 1) {
            return "# ";
        } else if (item.getLevel() == 2) {
            return "## ";

        } else if (item.getLevel() == 3) {
            return "### ";

        }
        return "- ";
    }






    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    /**
     * The handler runs on the main thread and acts only on the "update_audio" tag, ignoring every
     * other tag.
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        String type = event.tag;
        // event.tag must be non-null, or equals throws.
        if (type.equals("update_audio")) {
            // The `Mp3Info` is stored in the field before `uploadAudio`, because that method reads
            // `audioInfo` rather than taking a parameter.
            audioInfo = event.getMp3Info();
            uploadAudio();
        }
    }

    /**获取模板列表
     *
     *
     * */
    private void loadTemplates(){
        HashMap<String, Object> query = new HashMap<>();
        // Only the first page of up to 100 templates is requested, and no further pages are
        // fetched.
        query.put("pageNo", 1);
        query.put("pageSize", 100);

        new PptServiceImpl(this).listPptTemplate(query, new StringResultCallback() {
            @Override
            public void onSuccess(String data) {
                // The `TypeToken` keeps the generic element type, so Gson builds
                // `ListPptTemplateItemBean` records instead of untyped maps.
                Type type = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {
                }.getType();
                BaseNetListBean<ListPptTemplateItemBean> result = GsonUtils.buildGson().fromJson(data, type);
                // The list is cleared before the response is checked, so a null result or an empty
                // record list leaves `templateList` empty.
                templateList.clear();
                if (result == null || result.getData() == null || result.getData().getRecord() == null || result.getData().getRecord().isEmpty()) {
                    return;
                }
                // The response's `prefixUrl` is saved to shared preferences under the key
                // "PPT_LINK", but only when at least one record came back.
                SPUtils.put("PPT_LINK",result.getData().getPrefixUrl());
                LogUtils.debug("PPT_LINK "+result.getData().getPrefixUrl());

                int oldSize = templateList.size();
                templateList.addAll(result.getData().getRecord());
                // templateList was cleared just above, so oldSize is always 0 here. The whole
                // list is refreshed, since its contents were replaced.
                templateAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String msg) {

            }

            @Override
            public void onFailed(String exceptionMessage, String expMsg) {

            }
        });
    }


    /**
     * `audioInfo` stays null until an "update_audio" event arrives; `uploadAudio` is only called
     * right after it is set.
     */
    Mp3Info audioInfo;
    private void uploadAudio() {
        // Each call uses a fresh random UUID string as the identifier passed to `generateOutline`.
        UUID uuid = UUID.randomUUID();
        AiGenerator.getInstance(PPTMakeActivity.this).generateOutline(this, audioInfo.getUrl(), uuid.toString(), new StringResultCallback() {
            @Override
            public void onFailed(String msg) {
                LogUtils.debug(msg);
                // On failure, the message is both logged and shown, and any loading indicator is
                // hidden.
                showToast(msg);
                hideLoading();
            }

            @Override
            public void onSuccess(String res) {
                LogUtils.debug(res);
                // `res` is the success string from `generateOutline`. It supplies both the name
                // placed in the "< file>" tags and the value inside the url tags of the `CONTENT`
                // extra.
                String mainIdea = FileUtil.getFileNameAndEx(res);

                Intent intent = new Intent(PPTMakeActivity.this, SelectTemplateActivity.class);
                intent.putExtra("CONTENT", "< file>" + mainIdea+ "< /file><url>"+ res +"</url>");
                startActivity(intent);

                // Only non-members get this Umeng event recorded, and it is logged after the next
                // screen has already been started.
                if (!UserManager.getInstance().isMember()) {
                    UmengUtil.useEventNonmember("", "文件(保持原文) 生成ppt大纲");
                }
            }
        });
    }


}
