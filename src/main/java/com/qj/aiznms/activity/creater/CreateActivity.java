/*
 * Builds a creation form from the CreaterInfo list passed in the Intent and collects the user's
 * answers, plus a choice of one or two AI models, before handing off to ResultShowActivity.
 * initView inflates one row per entry: a type 1 option table, a type 2 text input, or a type 3
 * collapsible group of nested inputs. Each row writes its answer as the user types. If the first
 * entry has a key, answers go into the keyed answers map; otherwise they go into the positional
 * textAnswers list, indexed by promptIndex. Marquee examples can prefill rows through their
 * promptIndex view tags. The create button validates, checks login and a request gate, then
 * submitCreate sends the answers with selectedModels, which loadModels must already have filled.
 */
package com.qj.aiznms.activity.creater;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.qj.app.BaseActivity;
import com.qj.app.R;
import com.qj.aiznms.adapter.rv.ModelAdapter;
import com.qj.aiznms.adapter.rv.ModelSelectedRvAdapter;
import com.qj.aiznms.callback.ItemClickListener;
import com.qj.aiznms.callback.ResultCallback;
import com.qj.aiznms.callback.TaskStateListener;
import com.qj.aiznms.config.AiPresetManager;
import com.qj.aiznms.db.UserInfoStore;
import com.qj.aiznms.dialog.BottomDialog;
import com.qj.aiznms.adapter.TabAdapter;
import com.qj.aiznms.listener.ChatEventListener;
import com.qj.aiznms.network.bean.CreaterInfo;
import com.qj.aiznms.network.bean.ExampleBean;
import com.qj.aiznms.network.bean.ModelBean;
import com.qj.aiznms.network.bean.ParamsInfos;
import com.qj.aiznms.utils.ImageUtil;
import com.qj.aiznms.utils.StringUtil;
import com.qj.aiznms.utils.UmengUtil;
import com.qj.aiznms.utils.Utils;
import com.qj.aiznms.widget.ChineseNumberEditText;
import com.qj.baseutils.toast.ToastUtils;
import com.qj.baseutils.widget.GridViewForScrollView;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 创作
 */
public class CreateActivity extends BaseActivity implements ChatEventListener {

    /**
     * Passed to the status bar setup as the title bar view, so it is laid out below the status
     * bar.
     */
    private LinearLayout rootLayout;

    private ImageView backIcon;
    private TextView titleView;
    private TextView historyButton;
    private ConstraintLayout marqueeContainer;
    private MarqueeView marqueeView;
    private LinearLayout container;

    /**
     * Positional answer store used when entries have no key, with one slot per top-level entry
     * addressed by promptIndex.
     */
    List<String> textAnswers = new ArrayList<>();

    /**
     * Sent with the submission, and also the only key used in expandedStates.
     */
    String promptId;

    String pageTitle;

    /**
     * Form description from the Intent; the key of element 0 decides keyed or positional mode for
     * the whole page.
     */
    List<CreaterInfo> creaters;

    /**
     * Each example has a title for the marquee and a nested list of per-field values used by
     * fillExamples.
     */
    List<ExampleBean> examples;

    private ImageView moreModelIcon;
    private GridViewForScrollView modelGrid;
    private LinearLayout modelLayout;
    private TextView createButton;

    /**
     * Filled asynchronously by loadModels and stays null until its success callback runs.
     */
    List<ModelBean> modelBeans;

    ModelAdapter modelListAdapter;

    /**
     * Built lazily on the first open and reused after that, so later opens keep the same adapter
     * and selection.
     */
    BottomDialog.Builder<BottomDialog.Builder<?>> modelDialog;

    ModelSelectedRvAdapter dialogAdapter;

    // 模型
    String plateCode = "baidu";
    /**
     * Becomes true when the dialog is first built, before any item click can reach
     * onModelItemClick.
     */
    boolean multiSelect = false;
    /**
     * The one or two models shown in the grid and passed to the result screen; rebuilt on each
     * confirm.
     */
    List<ModelBean> selectedModels;
    /**
     * Order matters here: selectedPositions is seeded with 0 and 1 before loadModels, because its
     * success callback marks those two indices. creaters must be non-null and non-empty, because
     * element 0 is read unconditionally.
     */
    @Override
    protected void initView() {
        // 视图绑定
        bindViews(getWindow().getDecorView());

        // 状态栏设置
        ImmersionBar.with(this).titleBar(rootLayout).statusBarDarkFont(false).navigationBarDarkIcon(false).keyboardEnable(true).keyboardMode(16).init();

        // 默认选中前两个模型
        selectedPositions.add(0);
        selectedPositions.add(1);
        loadModels();
        pageTitle = getIntent().getStringExtra("title");
        promptId = getIntent().getStringExtra("promptId");
        creaters = (List<CreaterInfo>) getIntent().getSerializableExtra("creaters");
        examples = (List<ExampleBean>) getIntent().getSerializableExtra("examples");
        // The marquee container is only made visible when examples were supplied; otherwise it
        // keeps its layout default.
        if (examples!=null) {
            marqueeContainer.setVisibility(View.VISIBLE);
            setupExamples(examples);
        }
        titleView.setText(pageTitle);
        historyButton.setText("历史记录");
        // In keyed mode, top-level table and text keys start as "" and go into mapKeys, which
        // makes them required at submit. Any other type is treated as a group: only its nested
        // keys are seeded, they are not added to mapKeys, and its createrInfos must be non-null.
        if (creaters.get(0).key!=null){
            for (CreaterInfo info : creaters) {
                if (info.type == 1 || info.type == 2){
                    answers.put(info.key,"");
                    mapKeys.add(info.key);
                }else{
                    for (CreaterInfo createrInfo: info.createrInfos) {
                        answers.put(createrInfo.key,"");
                    }
                }
            }
        }
        // One flag serves every optional section on the page, because it is keyed by promptId
        // rather than by section.
        expandedStates.put(promptId, false);
        // Pre-sizes the list with nulls so set() works. For example, 4 entries give [null, null,
        // null, null], so each promptIndex must be below creaters.size().
        textAnswers.addAll(Arrays.asList(new String[creaters.size()]));
        // Rows are appended in list order; entries of any type other than 1, 2 or 3 get no view.
        for (int i = 0; i < creaters.size(); i++) {
            if (creaters.get(i).type == 1) {
                addTableInput(i,creaters.get(i));
            }else if (creaters.get(i).type == 2) {
                addTextInput(i,creaters.get(i));
            }else if (creaters.get(i).type == 3) {
                addOptionalSection(i,creaters.get(i));
            }
        }
    }


    /**
     * Appends a top-level text row to container and keeps its answer current on every text change.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void addTextInput(int i,CreaterInfo info){
        View view = LayoutInflater.from(this).inflate(R.layout.layout_input, null);
        View m_space = view.findViewById(R.id.space);
        TextView m_name_tv = view.findViewById(R.id.m_name_tv);
        ImageView m_star_iv = view.findViewById(R.id.m_star_iv);
        ChineseNumberEditText m_input_et = view.findViewById(R.id.m_input_et);
        TextView m_size_tv = view.findViewById(R.id.m_size_tv);
        // The spacer only shows above the first row of the form.
        if (i == 0) {
            m_space.setVisibility(View.VISIBLE);
        }else {
            m_space.setVisibility(View.GONE);
        }
        m_name_tv.setText(info.title);
        if (info.isShowStar) {
            m_star_iv.setVisibility(View.VISIBLE);
        }else {
            m_star_iv.setVisibility(View.GONE);
        }
        m_input_et.setHint(info.hintStr);
        // For numeric fields the limit caps the value rather than the length, so the length filter
        // is applied only to non-numeric ones.
        if (info.isLimitNumber) {
            m_size_tv.setVisibility(View.VISIBLE);
            m_size_tv.setText("0/"+info.limit);
            if (!info.isNumber){
                if (info.limit > 0) {
                    m_input_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(info.limit)});
                }
            }
        }else{
            m_size_tv.setVisibility(View.GONE);
        }
        m_input_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Caps typed numbers at limit. For example, with limit 50, typing "75" is replaced
                // by "50" with the cursor moved to the end. That setText re-enters this method
                // with "50", which passes and stores the answer.
                if (info.isNumber && info.limit >0) {
                    try {
                        int number = Integer.parseInt(s.toString());
                        if (number > info.limit){
                            m_input_et.setText(info.limit+"");
                            m_input_et.setSelection(m_input_et.getText().length());
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
                if (info.isLimitNumber) {
                    // The counter shows the current length against the limit, e.g. "12/200".
                    m_size_tv.setText(s.length()+"/"+info.limit);
                }
                // Routes the text to the store matching the page mode.
                if (info.key!=null){
                    answers.put(info.key,m_input_et.getText().toString());
                }else{
                    textAnswers.set(info.promptIndex,m_input_et.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        if (info.isNumber) {
            m_input_et.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        // A height of 0 or 100 keeps the layout's default height; any other value is a minimum
        // height in dp.
        if (info.inputHeight != 0 && info.inputHeight !=100) {
            m_input_et.setMinHeight(ImageUtil.dp2px(this,info.inputHeight));
        }
        m_input_et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // While the input can scroll, the parent is asked not to steal the gesture, and it
                // is given back on release. Returning false lets the EditText still handle the
                // event.
                if (Utils.canVerticalScroll(m_input_et)) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    // 如果是松手事件，则需要还原事件传递
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
        // fillExamples finds rows by this tag, so each promptIndex should be unique among the
        // rows.
        view.setTag(""+info.promptIndex);
        container.addView(view);
    }

    /**
     * Builds a text row for an optional group and returns it unattached. Unlike addTextInput, it
     * applies the length filter to numeric fields too and can show a clear button.
     */
    @SuppressLint("ClickableViewAccessibility")
    private View createInputItem(int i,CreaterInfo info){
        View view = LayoutInflater.from(this).inflate(R.layout.layout_input_2, null);
        TextView m_name_tv = view.findViewById(R.id.m_name_tv);
        ImageView m_star_iv = view.findViewById(R.id.m_star_iv);
        ChineseNumberEditText m_input_et = view.findViewById(R.id.m_input_et);
        TextView m_size_tv = view.findViewById(R.id.m_size_tv);
        LinearLayout m_delete_ll = view.findViewById(R.id.m_delete_ll);
        m_name_tv.setText(info.title);
        if (info.isShowStar) {
            m_star_iv.setVisibility(View.VISIBLE);
        }else {
            m_star_iv.setVisibility(View.GONE);
        }
        m_input_et.setHint(info.hintStr);
        m_input_et.setHintTextColor(Color.parseColor("#999999"));
        if (info.isLimitNumber) {
            m_size_tv.setVisibility(View.VISIBLE);
            m_size_tv.setText("0/"+info.limit);
            if (info.limit > 0) {
                m_input_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(info.limit)});
            }
        }else{
            m_size_tv.setVisibility(View.GONE);
        }
        m_input_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (info.isNumber && info.limit >0) {
                    try {
                        int number = Integer.parseInt(s.toString());
                        if (number > info.limit){
                            m_input_et.setText(info.limit+"");
                            m_input_et.setSelection(m_input_et.getText().length());
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
                if (info.isLimitNumber) {
                    m_size_tv.setText(s.length()+"/"+info.limit);
                }
                if (info.key!=null){
                    answers.put(info.key,m_input_et.getText().toString());
                }else{
                    textAnswers.set(info.promptIndex,m_input_et.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // A second update path driven by ChineseNumberEditText's own callback; it uses the count
        // that callback reports instead of s.length().
        m_input_et.setOnEditListener(new ChineseNumberEditText.OnEditListener() {
            @Override
            public void onCountChanged(int number) {
                if (info.isLimitNumber) {
                    m_size_tv.setText(number+"/"+info.limit);
                }
                if (info.key!=null){
                    answers.put(info.key,m_input_et.getText().toString());
                }else{
                    textAnswers.set(info.promptIndex,m_input_et.getText().toString());
                }
            }
        });
        // Numeric fields hide the clear button, but the height check below runs later and can show
        // it again.
        if (info.isNumber) {
            m_input_et.setInputType(InputType.TYPE_CLASS_NUMBER);
            m_delete_ll.setVisibility(View.GONE);
        }
        if (info.inputHeight != 0 && info.inputHeight !=100) {
            m_input_et.setMinHeight(ImageUtil.dp2px(this,info.inputHeight) );
            // Only tall inputs get the clear button. For example, inputHeight 200 shows it, even
            // on a numeric field, while 120 leaves it as hidden or as laid out.
            if (info.inputHeight > 140) {
                m_delete_ll.setVisibility(View.VISIBLE);
                m_delete_ll.setOnClickListener( v -> { showClearDialog(info, m_input_et, v); } );

            }
        }
        m_input_et.setOnTouchListener((v, event) -> {
            if (Utils.canVerticalScroll(m_input_et)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);

                // 如果是松手事件，则需要还原事件传递
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }

            return false;
        });
        view.setTag(""+info.promptIndex);
        return view;
    }

    /**
     * Inflates a collapsible group whose body holds only the type 2 children; children of other
     * types are skipped. The header click toggles the body and the arrow icon.
     */
    private void addOptionalSection(int i, CreaterInfo info){
        final View view = LayoutInflater.from(this).inflate(R.layout.layout_optional_info, null);
        LinearLayout m_title_ll = view.findViewById(R.id.m_title_ll);
        ImageView arrowIcon = view.findViewById(R.id.m_optional_arrow_iv);
        LinearLayout m_optional_ll = view.findViewById(R.id.m_optional_ll);
        LinearLayout m_optional_layout = view.findViewById(R.id.m_optional_layout);
        for (int j = 0; j < info.createrInfos.size(); j++) {
            if (info.createrInfos.get(j).type == 2) {
                m_optional_layout.addView(createInputItem(j,info.createrInfos.get(j)));
            }
        }
        m_title_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unboxing the stored Boolean depends on initView having put false for promptId
                // before any section is built.
                if (!expandedStates.get(promptId)) {
                    expandedStates.put(promptId, true);
                    arrowIcon.setImageResource(R.mipmap.icon_triangle_bottom);
                    m_optional_ll.setVisibility(View.VISIBLE);
                } else {
                    expandedStates.put(promptId, false);
                    arrowIcon.setImageResource(R.mipmap.icon_triangle_right);
                    m_optional_ll.setVisibility(View.GONE);
                }
            }
        });
        container.addView(view);
    }

    /**
     * Indices into modelBeans for the chosen models. Element 0 is the first choice, and the
     * single-select path overwrites it.
     */
    List<Integer> selectedPositions = new ArrayList<>(7);

    /**
     * 绑定视图并设置点击监听
     */
    private void bindViews(final View rootView) {
        rootLayout = rootView.findViewById(R.id.m_root_ll);
        titleView = rootView.findViewById(R.id.m_title_tv);
        historyButton = rootView.findViewById(R.id.m_right_tv);
        container = rootView.findViewById(R.id.layout);
        marqueeContainer = rootView.findViewById(R.id.constraintLayout);
        marqueeView = rootView.findViewById(R.id.marqueeView);
        modelGrid = rootView.findViewById(R.id.m_model_gv);
        backIcon = rootView.findViewById(R.id.m_back_iv);
        createButton = rootView.findViewById(R.id.m_create_tv);

        moreModelIcon = rootView.findViewById(R.id.m_more_model_iv);
        modelLayout = rootView.findViewById(R.id.m_model_ll);

        // All five click targets go through handleClick, which dispatches on the view id.
        backIcon.setOnClickListener(view -> onBackClick(view));
        historyButton.setOnClickListener(view -> onHistoryClick(view));
        createButton.setOnClickListener(view -> onCreateClick(view));
        moreModelIcon.setOnClickListener(view -> onMoreModelClick(view));
        modelLayout.setOnClickListener(view -> onModelLayoutClick(view));
    }
    /**
     * Expanded or collapsed flag for the optional sections, seeded with false in initView.
     */
    HashMap<String, Boolean> expandedStates = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create;
    }


    private void onMoreModelClick(View view) {
        handleClick(view);
    }

    private void onBackClick(View view) {
        handleClick(view);
    }


    private void onCreateClick(View view) {
        handleClick(view);
    }

    private void onModelLayoutClick(View view) {
        handleClick(view);
    }

    private void onHistoryClick(View view) {
        handleClick(view);
    }

    /**
     * Routes clicks by view id. The create branch validates answers, then login, then the request
     * gate, and only that gate's success calls submitCreate.
     */
    private void handleClick(View view) {
        int id = view.getId();
        if (id == R.id.m_right_tv) {
            startActivity(new Intent(this, HistoryRecordsActivity.class));
        } else if (id == R.id.m_more_model_iv || id == R.id.m_model_ll) {
            showModelDialog(this);
        } else if (id == R.id.m_back_iv) {
            finish();
        } else if (id == R.id.m_create_tv) {
            // 检查必填内容
            if (creaters.get(0).key != null) {
                // Keyed mode requires every top-level table and text key, whether starred or not;
                // keys nested in optional groups are not checked.
                for (int i = 0; i < mapKeys.size(); i++) {
                    if (StringUtil.isEmpty(answers.get(mapKeys.get(i)))) {
                        ToastUtils.show(this, "请输入你想输入的内容！");
                        return;
                    }
                }
            } else {
                // Positional mode only requires starred table and text entries, looking them up in
                // textAnswers by promptIndex.
                for (int i = 0; i < creaters.size(); i++) {
                    CreaterInfo info = creaters.get(i);
                    if ((info.type == 1 || info.type == 2) && info.isShowStar
                            && StringUtil.isEmpty(textAnswers.get(info.promptIndex))) {
                        ToastUtils.show(this, "请输入你想输入的内容！");
                        return;
                    }
                }
            }
            if (!UserInfoStore.getInstance().isLogin()) {
                Utils.showTip(this, "您尚未登录，请先登录!", "取消", "登录", new ItemClickListener() {
                    @Override
                    public void onItemsClick(int index) {
                        // Index 1 is the second button, "登录".
                        if (index == 1) {
                            Utils.goLogin(CreateActivity.this);
                        }
                    }
                });
                return;
            }
            // Submission waits for this asynchronous gate with argument 1; a failure does not
            // submit.
            Utils.writeRequestHelp(1, new TaskStateListener() {
                @Override
                public void onSuccess(int code) {
                    submitCreate();
                }

                @Override
                public void onFailed(int code) {
                    // Failure code 3 only shows a message; code 5 shows another message and opens
                    // the VIP center; other codes are ignored.
                    if (code == 3) {
                        ToastUtils.showRes(CreateActivity.this, R.string.today_trial_procedure);
                    } else if (code == 5) {
                        ToastUtils.showRes(CreateActivity.this, R.string.trial_procedure);
                        Utils.goVipCenter(CreateActivity.this, 0);
                    }
                }
            });
        }
    }

    /**
     * Keeps selectedPositions in step with taps in the dialog. In multi-select mode it checks the
     * tapped model's flag after updateSelection has run: an unselected model is removed and a
     * selected one is appended.
     */
    private void onModelItemClick(BaseQuickAdapter adapter, View view, int pos) {
        if (multiSelect) {
            // 多选
            dialogAdapter.updateSelection(pos);
           // Example trace: from [0,1], tapping 1 (now unselected) gives [0]; tapping 3 gives
           // [0,3]; tapping 4 gives [0,3,4]. That third choice is allowed here and only rejected
           // on confirm.
           if (!modelBeans.get(pos).getSelected()) {
                for (int i = 0; i < selectedPositions.size(); i++) {
                    if (selectedPositions.get(i) == pos) {
                        selectedPositions.remove(i);
                        return;
                    }
                }

           }else {
               selectedPositions.add(pos);
           }
        }else {
            // 单选
            selectedPositions.set(0, pos);
            // Single-select overwrites the first slot, so any second position is kept.
            dialogAdapter.applySelection(pos);
        }
    }

    /**
     * Applies the dialog selection only when it holds one or two models. plateCode becomes one
     * code, or two codes joined with a comma in selection order (e.g. "a,b"). The grid is then
     * rebuilt and the dialog closed. An invalid count keeps the dialog open.
     */
    private void onConfirmClick(BottomDialog dialog, View view) {
        if (dialog != null){
            if (multiSelect) {
                if (selectedPositions.size() == 0){
                    showError( "最少选择1个模型" );
                }else  if (selectedPositions.size() > 2){
                    showError( "最多只能选择2个模型" );
                }else {
                    if (selectedPositions.size() > 1) {
                        for (int i = 0; i < selectedPositions.size(); i++) {
                            plateCode = modelBeans.get(selectedPositions.get(0)).getPlateCode() + "," + modelBeans.get(selectedPositions.get(1)).getPlateCode();
                        }
                    }else {
                        plateCode = modelBeans.get(selectedPositions.get(0)).getPlateCode();
                    }
                    refreshSelectedModels();
                    dialog.dismiss();
                }
            }else {
                plateCode = modelBeans.get(selectedPositions.get(0)).getPlateCode();
                refreshSelectedModels();
                dialog.dismiss();
            }

        }
    }
    /**
     * The first call builds the dialog over the modelBeans list and switches to multi-select.
     * Later calls only refresh the list so it reflects the current selection flags.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void showModelDialog(Activity activity) {
        if (modelDialog == null) {
            multiSelect = true;
            modelDialog = new BottomDialog.Builder<>(activity);
            modelDialog.setLayoutId(R.layout.dialog_select_model)
                    .setGravity(Gravity.BOTTOM)
                    .setAnimStyle(R.style.BottomAnimStyle)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(true);
            RecyclerView recyclerView = modelDialog.findViewById(R.id.m_model_rv);
            dialogAdapter = new ModelSelectedRvAdapter();
            dialogAdapter.setList(modelBeans);

            dialogAdapter.setOnItemClickListener((adapter, view, position) -> onModelItemClick(adapter, view, position));

            recyclerView.setAdapter(dialogAdapter);
            // Two-column grid; item animations are turned off so selection redraws do not animate.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            recyclerView.setItemAnimator(null);
            // Confirm applies the selection. Close only dismisses, so edits to selectedPositions
            // remain while plateCode and the grid keep their previous values.
            modelDialog.setOnClickListener(R.id.m_confirm_tv, (dialog, view) -> onConfirmClick(dialog, view));
            modelDialog.setOnClickListener(R.id.iv_close,(dialog, view) -> {
                if (dialog != null){
                    dialog.dismiss();
                }
            });
        }else {
            if (dialogAdapter != null) {
                dialogAdapter.notifyDataSetChanged();
            }
        }

        modelDialog.show();
    }

    /**
     * Rebuilds the grid from the first one or two selected positions with a new adapter. For
     * example, positions [0,3] show models 0 and 3, and [2] shows model 2.
     */
    private void refreshSelectedModels() {
        selectedModels = new ArrayList<>();
        modelListAdapter = new ModelAdapter(this);
        if (selectedPositions.size() > 1) {
            selectedModels.add(modelBeans.get(selectedPositions.get(0)));
            selectedModels.add(modelBeans.get(selectedPositions.get(1)));
        }else {
            selectedModels.add(modelBeans.get(selectedPositions.get(0)));
        }
        modelListAdapter.setList(selectedModels);
        modelGrid.setAdapter(modelListAdapter);
    }

    /**
     * Model loading is asynchronous. On success, every flag is cleared and then positions 0 and 1
     * are marked, so the list must hold at least two models.
     */
    private void loadModels() {
        AiPresetManager.getInstance().loadModelBeans(new ResultCallback<List<ModelBean>>() {
            @Override
            public void onFailed(String error) {
                showError(error);
            }

            @Override
            public void onSuccess(List<ModelBean> data) {
                modelBeans = data;
                for (int i = 0; i < modelBeans.size(); i++) {
                    modelBeans.get(i).setSelected(false);
                }
                modelBeans.get(selectedPositions.get(0)).setSelected(true);
                modelBeans.get(selectedPositions.get(1)).setSelected(true);
                refreshSelectedModels();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Appends a table row of options to container. Its answer starts as the first option and
     * changes on taps through TableItemClickListener.
     */
    private void addTableInput(int i,CreaterInfo info){
        View view = LayoutInflater.from(this).inflate(R.layout.layout_table, null);
        View m_space = view.findViewById(R.id.space);
        TextView m_name_tv = view.findViewById(R.id.m_name_tv);
        ImageView m_star_iv = view.findViewById(R.id.m_star_iv);
        GridViewForScrollView m_table_gv = view.findViewById(R.id.m_table_gv);
        ConstraintLayout layout = view.findViewById(R.id.custom_cl);
        ChineseNumberEditText editText = view.findViewById(R.id.m_input_et);
        TextView m_size_tv = view.findViewById(R.id.m_size_tv);

        if (i == 0) {
            m_space.setVisibility(View.VISIBLE);
        }else {
            m_space.setVisibility(View.GONE);
        }
        m_name_tv.setText(info.title);
        if (info.isShowStar) {
            m_star_iv.setVisibility(View.VISIBLE);
        }else {
            m_star_iv.setVisibility(View.GONE);
        }
        // The stored answer starts as infos[0], so infos must be non-empty.
        if (info.key!=null) {
            answers.put(info.key,info.infos[0]);
        }else {
            textAnswers.set(info.promptIndex,info.infos[0]);
        }
        TabAdapter tabAdapter = new TabAdapter(this);
        tabAdapter.setTitles(info.infos);
        m_table_gv.setAdapter(tabAdapter);
        // The listener gets the custom-input views so that picking the custom option can reveal
        // them and take over their edits.
        m_table_gv.setOnItemClickListener(new TableItemClickListener(this, tabAdapter, info, layout, editText, m_size_tv));

        view.setTag(""+info.promptIndex);
        container.addView(view);
    }

    /**
     * Asks before clearing. Clearing through setText fires the row's text watcher, which stores ""
     * as the answer.
     */
    private void showClearDialog(CreaterInfo info, ChineseNumberEditText editText, View v) {
        Utils.showTip(this, "是否要清空\""+info.title+"\"文本？",  "取消", "清空", new ItemClickListener() {
            @Override
            public void onItemsClick(int index) {
                if (index == 1) {
                    editText.setText("");
                }
            }
        });
    }

    /**
     * Keyed answer store used when the first entry has a key. Submission passes this map by
     * reference as conditionsMap.
     */
    HashMap<String,String> answers = new HashMap<>();

    /**
     * Keys checked as required at submit; only top-level table and text keys are added.
     */
    List<String> mapKeys = new ArrayList<>();

    // 提交创作
    private void submitCreate(){
        // Requires selectedModels, which loadModels' success callback sets. In keyed mode
        // conditions stays an empty list and the map carries the answers; in positional mode
        // textAnswers is passed as conditions.
        ParamsInfos paramsInfos = new ParamsInfos();
        paramsInfos.content = "";
        paramsInfos.promptId = promptId;
        paramsInfos.conditions = new ArrayList<>();
        if (creaters.get(0).key!=null){
            paramsInfos.conditionsMap = answers;
        }else{
            paramsInfos.conditions = textAnswers;
        }
        ResultShowActivity.startWithModels(this, "1038", paramsInfos, selectedModels);
        // The usage event label gets a suffix telling whether two models or one were sent.
        if (selectedModels.size() > 1) {
            UmengUtil.useEvent("",pageTitle+"-多选");
        }else {
            UmengUtil.useEvent("",pageTitle+"-单选");
        }

    }

    /**
     * Example entries are matched to views through their promptIndex tag. Table entries move the
     * highlight and write the stored answer; the custom input for a table field is not updated.
     */
    private void fillExamples(List<ExampleBean> examples){

        for (int i = 0; i < examples.size(); i++) {
            ExampleBean bean = examples.get(i);
            // Each example's promptIndex must match a tagged row, since the view found here is
            // used without a null check.
            View view = container.findViewWithTag(""+bean.promptIndex);
            if (bean.type == 1){
                GridViewForScrollView m_table_gv = view.findViewById(R.id.m_table_gv);
                TabAdapter tabAdapter = (TabAdapter) m_table_gv.getAdapter();
                tabAdapter.selectedIndex = bean.infoIndex;
                tabAdapter.notifyDataSetChanged();
                // A table example writes textAnswers in either mode, and also the answer of any
                // top-level keyed entry with the same promptIndex.
                textAnswers.set(bean.promptIndex,bean.content);
                for (CreaterInfo info : creaters) {
                    if (info.key != null && info.promptIndex == bean.promptIndex) {
                        answers.put(info.key, bean.content);
                    }
                }
            }else{
                // setText fires the row's text watcher, which already stores the answer in the
                // right store; textAnswers is then also set directly.
                EditText editText = view.findViewById(R.id.m_input_et);
                editText.setText(bean.content);
                textAnswers.set(bean.promptIndex,bean.content);
            }
        }
    }

    /**
     * 设置轮播语句
     */
    private void setupExamples(List<ExampleBean> examples) {
        // The marquee rotates the example titles; tapping one prefills the form with that
        // example's field values.
        List<String> items = new ArrayList<>();
        for (ExampleBean item: examples) {
            items.add(item.title);
        }
        marqueeView.startWithList(items, R.anim.anim_bottom_in, R.anim.anim_top_out);
        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
               fillExamples(examples.get(position).examples);
            }
        });
    }
}
