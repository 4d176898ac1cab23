/*
 * Runs the AI drawing screen: the user types a prompt of up to 200 characters, picks a style and
 * an image ratio, and submits the request to one of two drawing endpoints. The style lists come
 * from a network call started in initViews. The first five styles plus a "更多风格" entry fill the top
 * grid, and every style fills a bottom-sheet picker; both lists are fields shared with their
 * adapters. The user's membership tier decides which aisle labels show, and it triggers delayed
 * free-count queries whose answers fill those labels. RxBus registration in onCreateView and
 * removal in onDestroy bracket onRefresh, which re-checks the tier just as the host's
 * refresh(true) does.
 */
package com.qj.aiznms.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.thread.EventThread;
import com.qj.app.BaseApplication;
import com.qj.aiznms.R;
import com.qj.aiznms.activity.draw.AIDrawResultActivity;
import com.qj.aiznms.activity.mine.ChargeActivity;
import com.qj.aiznms.adapter.rv.StyleAdapter;
import com.qj.aiznms.adapter.rv.RatioAdapter;
import com.qj.aiznms.adapter.rv.AiDrawExampleAdapter;
import com.qj.aiznms.dialog.BottomDialog;
import com.qj.aiznms.dialog.DialogUtils;
import com.qj.aiznms.network.bean.AIDrawBean;
import com.qj.aiznms.network.bean.BaseNetListBean2;
import com.qj.aiznms.network.bean.FreeNumBean;
import com.qj.aiznms.network.bean.TextBean;
import com.qj.aiznms.network.bean.TxImgStyleBean;
import com.qj.app.BaseFragment;
import com.qj.aiznms.action.EventSubscriber;
import com.qj.aiznms.action.LifecycleListener;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.config.UserManager;
import com.qj.aiznms.dialog.LoadingDialog;
import com.qj.aiznms.chat.ApiClient;
import com.qj.aiznms.chat.ChatApiClient;
import com.qj.aiznms.callback.ItemClickListener;
import com.qj.aiznms.db.UserSession;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.aiznms.utils.GsonUtils;
import com.qj.aiznms.utils.StringUtil;
import com.qj.aiznms.utils.UmengUtil;
import com.qj.aiznms.utils.Utils;
import com.qj.baseutils.toast.ToastUtils;
import com.qj.aiznms.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Subscribes to RxBus through onRefresh. Each network callback that touches views after the
 * fragment may have been hidden first checks isVisible().
 */
public class AiDrawFragment extends BaseFragment implements EventSubscriber, LifecycleListener {
    @BindView(R.id.nested_scrollview)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.input_et)
    EditText mInputEt;
    @BindView(R.id.style_tv2)
    TextView mStyleTv2;
    @BindView(R.id.number_tv)
    TextView mNumberTv;
    @BindView(R.id.aisle_tv)
    TextView mAisleTv;
    @BindView(R.id.aisle_tv2)
    TextView mAisleTv2;
    @BindView(R.id.aisle_tv3)
    TextView mAisleTv3;
    @BindView(R.id.example_rv)
    RecyclerView mExampleRv;
    @BindView(R.id.style_rv)
    RecyclerView mStyleRv;
    @BindView(R.id.picture_scale_rv)
    RecyclerView mPictureScaleRv;
    @BindView(R.id.describe_ll)
    LinearLayout mDescribeLl;

    private StyleAdapter styleAdapter;
    private RatioAdapter ratioAdapter;
    private AiDrawExampleAdapter exampleAdapter;
    /**
     * Created on the first call to showStylePicker and null until then, so code outside the picker
     * null-checks it.
     */
    private StyleAdapter dialogStyleAdapter;
    /**
     * Input cap enforced in the text watcher and also used as the denominator of the character
     * counter.
     */
    private final int maxLength = 200;
    /**
     * Built once on the first "more styles" tap and reused, with its adapter, on every later
     * opening.
     */
    BottomDialog.Builder<BottomDialog.Builder<?>> styleDialog;
    BottomDialog.Builder<BottomDialog.Builder<?>> tipDialog;
    /**
     * Same list instance that styleAdapter is given in initViews; onStylesLoaded fills it with up
     * to five styles plus the sentinel entry and then notifies the adapter.
     */
    ArrayList<TextBean> topStyles = new ArrayList<>();
    /**
     * Every loaded style in server order; backs the picker dialog's adapter. The first five
     * objects are the same TextBean instances held in topStyles.
     */
    ArrayList<TextBean> allStyles = new ArrayList<>();

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        // Starts the asynchronous style request before the adapters exist; the callback
        // null-checks styleAdapter before notifying.
        loadStyles();

        // Sample prompts from a string array; tapping one copies it into the input through
        // onExampleClick.
        String[] examples = getResources().getStringArray(R.array.ai_draw_example);
        exampleAdapter = new AiDrawExampleAdapter(requireContext());
        exampleAdapter.setItems(Arrays.asList(examples));
        exampleAdapter.setOnItemClickListener(this::onExampleClick);
        mExampleRv.setAdapter(exampleAdapter);
        mExampleRv.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));

        styleAdapter = new StyleAdapter(requireContext());
        styleAdapter.setItems(topStyles);
        styleAdapter.setOnItemClickListener(this::onStyleClick);
        mStyleRv.setAdapter(styleAdapter);
        // Three columns, so five styles plus the "more" tile fill exactly two rows.
        mStyleRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // With no item animator, selection changes redraw at once instead of running the default
        // change animation.
        mStyleRv.setItemAnimator(null);

        ratioAdapter = new RatioAdapter(getContext());
        // Offers three ratios with the square one preselected, so generateImage always finds a
        // selected ratio.
        ratioAdapter.setItems(buildRatios());
        ratioAdapter.setOnItemClickListener(this::onRatioClick);
        mPictureScaleRv.setAdapter(ratioAdapter);
        mPictureScaleRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        mInputEt.setOnTouchListener(this::onInputTouch);
        mInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field rather than the changed range, so pasted text is measured
                // the same way as typed text.
                String content = mInputEt.getText().toString();
                if (content.length() > maxLength) {
                    content = content.substring(0, maxLength);
                    // setText re-enters this watcher with exactly 200 characters, which passes the
                    // check and sets the counter. Example: pasting 230 characters leaves the first
                    // 200, shows the tip once and reads "200/200".
                    mInputEt.setText(content);
                    DialogUtils.showTipDialogWithCallback(requireActivity(), null,
                            "您输入的字数超过最大支持字数"+maxLength+"字，已经为您截短！");
                }
                // Example: 37 characters show "37/200".
                mNumberTv.setText(content.length() + "/" + maxLength);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mInputEt.setOnTouchListener(this::onEditTouch);

        // Sets the first aisle state from the stored membership; later changes arrive through
        // onRefresh and refresh(true).
        updateAisleVisibility();
    }

    /**
     * While the input can scroll vertically, asks the parents (including the NestedScrollView) not
     * to intercept touches, so a drag scrolls the text rather than the page; ACTION_UP hands
     * control back. Returning false lets the EditText still handle the event for focus and cursor
     * placement.
     */
    private boolean onEditTouch(View view, MotionEvent event) {
        if (view.getId() == R.id.input_et) {
            if (Utils.canVerticalScroll(mInputEt)) {
                //滚动的时候，申请父view不要干扰。
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    //当你不滚动的时候，让父view重新拿回控制权
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }

    /**
     * Same scroll hand-off as onEditTouch, but keyed to the m_input_et id.
     */
    private boolean onInputTouch(View v, MotionEvent event) {
        //getId()是你当前的view的id
        if (v.getId() == R.id.m_input_et) {
            if (Utils.canVerticalScroll(mInputEt)) {
                //滚动的时候，申请父view不要干扰。
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    //当你不滚动的时候，让父view重新拿回控制权
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }

    /**
     * The -99 id marks the "更多风格" tile appended in onStylesLoaded; tapping it opens the full
     * picker instead of selecting a tile. Any other tile is selected, and its title goes to
     * mStyleTv2, which generateImage appends to the prompt.
     */
    private void onStyleClick(RecyclerView parent, View itemView, int position) {
        //更多风格
        TextBean item = styleAdapter.getItem(position);
        if (-99 == item.id) {
            showStylePicker(requireActivity());
        } else {
            styleAdapter.selectStyle(position, 1);
            mStyleTv2.setText(item.title);
        }
    }

    /**
     * RxBus delivers on the main thread; only events whose tag is "userinfo" re-run the tier
     * check, which may change label visibility and start new count queries.
     */
    @Subscribe(tags = @Tag("refresh"), thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        if (event.tag.equals("userinfo")) {
            updateAisleVisibility();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void onStylesLoaded(List<TxImgStyleBean> data) {
        for (int i = 0; i < data.size(); i++) {
            TxImgStyleBean item = data.get(i);
            TextBean textBean = new TextBean();
            textBean.id = item.getStyleId();
            textBean.title = item.getTitle();
            textBean.imgUrl = item.getUrl();

            if (i < 5) {
                topStyles.add(textBean);
            }
            allStyles.add(textBean);
        }

        // Marks the first style as the initial selection.
        topStyles.get(0).selected = true;

        //加一个更多风格
        TextBean textBean = new TextBean();
        // Sentinel id tested in onStyleClick; this tile uses a local mipmap instead of a URL.
        textBean.id = -99;
        textBean.title = "更多风格";
        textBean.imgId = R.mipmap.ic_ai_draw_example;
        topStyles.add(textBean);
        // The adapter already holds topStyles, so a full refresh is enough to show the loaded
        // items.
        if (styleAdapter != null) {
            styleAdapter.notifyDataSetChanged();
        }
    }

    /** The hosting screen tells this page when it is shown; shown, it brings the aisles and free counts up to date. */
    public void refresh(boolean visible) {
        if (visible && mAisleTv != null) { // the first call comes before the page's view exists
            updateAisleVisibility();
        }
    }

    /**
     * SVIP shows all three labels and, after 1000 ms, queries counts for "aiImage" (shown in
     * mAisleTv2) and "text2Image" (shown in mAisleTv3). VIP shows the first two labels and queries
     * only "aiImage". Anyone else gets no labels and no request. refreshFreeNum drops a delayed
     * query if the page is no longer visible when it runs.
     */
    private void updateAisleVisibility() {
        //修改通道
        if (UserManager.getInstance().isSvip()) {
            mAisleTv.setVisibility(View.VISIBLE);
            mAisleTv2.setVisibility(View.VISIBLE);
            mAisleTv3.setVisibility(View.VISIBLE);

            postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshFreeNum("aiImage");
                    refreshFreeNum("text2Image");
                }
            }, 1000);
        } else if (UserManager.getInstance().isVip()) {
            mAisleTv.setVisibility(View.VISIBLE);
            mAisleTv2.setVisibility(View.VISIBLE);
            mAisleTv3.setVisibility(View.GONE);

            postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshFreeNum("aiImage");
                }
            }, 1000);
        } else {
            mAisleTv.setVisibility(View.GONE);
            mAisleTv2.setVisibility(View.GONE);
            mAisleTv3.setVisibility(View.GONE);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void showDrawTip(Activity activity) {
        // Built once and reused; close and confirm both only dismiss. Because it cannot be
        // cancelled by touching outside, only those buttons or back close it.
        if (tipDialog == null) {
            (tipDialog = new BottomDialog.Builder<>(activity))
                    .setLayoutId(R.layout.dialog_draw_tip)
                    .setHeight(80)
                    .setAnimStyle(R.style.BottomAnimStyle)
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(true);
            tipDialog.setOnClickListener(R.id.iv_close, (dialog, view) -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
            });
            tipDialog.setOnClickListener(R.id.m_confirm_tv, (dialog, view) -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
            });
        }
        tipDialog.show();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void showStylePicker(Activity activity) {
        // On the first opening, builds the sheet and binds a three-column grid to allStyles. Later
        // openings only notify the existing adapter, so top-grid selections made since then are
        // redrawn.
        if (styleDialog == null) {
            (styleDialog = new BottomDialog.Builder<>(activity))
                    .setLayoutId(R.layout.dialog_select_ai_style)
                    .setHeight(80)
                    .setAnimStyle(R.style.BottomAnimStyle)
                    .setCanceledOnTouchOutside(true)
                    .setCancelable(true);
            RecyclerView recyclerView = (RecyclerView) styleDialog.findViewById(R.id.recycler_view);
            dialogStyleAdapter = new StyleAdapter(requireContext());
            dialogStyleAdapter.setItems(allStyles);
            dialogStyleAdapter.setOnItemClickListener(this::onStylePickerClick);
            recyclerView.setAdapter(dialogStyleAdapter);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            recyclerView.setItemAnimator(null);
            styleDialog.setOnClickListener(R.id.iv_close, (dialog, view) -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
            });
        } else {
            if (dialogStyleAdapter != null) {
                dialogStyleAdapter.notifyDataSetChanged();
            }
        }
        styleDialog.show();
    }

    /**
     * A picker position matches the same position in topStyles only for the first five styles,
     * because topStyles was built from them in order. Example: picking position 2 highlights the
     * third tile in both grids; picking position 7 passes -1, which clears the top grid's
     * selection. The title then goes to mStyleTv2, and the sheet closes.
     */
    private void onStylePickerClick(RecyclerView parent, View itemView, int position) {
        //选择一个风格
        TextBean item = dialogStyleAdapter.getItem(position);
        // only the first five styles are also shown in the top list
        if (position < 5) {
            styleAdapter.selectStyle(position, 1);
        } else {
            styleAdapter.selectStyle(-1, 1);
        }
        dialogStyleAdapter.selectStyle(position, 1);
        mStyleTv2.setText(item.title);
        styleDialog.dismiss();
    }

    /**
     * The chosen ratio is read later by generateImage through getSelectedBean.
     */
    private void onRatioClick(RecyclerView parent, View itemView, int position) {
        ratioAdapter.selectRatio(position);
    }

    /**
     * setText fires the text watcher, so the counter updates and an over-long example is trimmed;
     * the cursor then moves to the end of the text.
     */
    private void onExampleClick(RecyclerView parent, View itemView, int position) {
        if (exampleAdapter.getItems() != null) {
            mInputEt.setText(exampleAdapter.getItems().get(position));
            int len = mInputEt.getText().toString().length();
            mInputEt.setSelection(len);
        }
    }

    /**
     * Drawing needs a login first. The standard button accepts VIP or SVIP, the high-quality one
     * only SVIP, and each sends other users to ChargeActivity after a toast. Clearing asks for
     * confirmation first.
     */
    @OnClick({R.id.clear_tv, R.id.m_draw_tip_tv, R.id.m_draw_tv, R.id.m_hign_original_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear_tv:
                Utils.showTip(requireActivity(), "是否要清空文本？", "取消", "清空", new ItemClickListener() {
                    @Override
                    public void onItemsClick(int pos) {
                        // Index 1 is the second button, "清空"; "取消" leaves the text alone.
                        if (pos == 1) {
                            // Fires the watcher, resetting the counter to "0/200".
                            mInputEt.setText("");
                        }
                    }
                });
                break;
            case R.id.m_draw_tv:
                if (UserSession.getInstance().isLogin()) {
                    if (UserManager.getInstance().isVip() || UserManager.getInstance().isSvip()) {
                        //开始绘图
                        generateImage(false);
                    } else {
                        showToast("AI绘画需开通会员使用");
                        startActivity(new Intent(requireActivity(), ChargeActivity.class));
                    }
                } else {
                    //跳转登录
                    Utils.goLogin(getActivity());
                }
                break;
            case R.id.m_hign_original_ll:
                //高级绘图  只有SVIP才能用
                if (UserSession.getInstance().isLogin()) {
                    if (UserManager.getInstance().isSvip()) {
                        //开始绘图
                        generateImage(true);
                    } else {
                        //需要升级成svip
                        showToast("高级绘画需开通SVIP使用");
                        Intent intent = new Intent();
                        intent.setClass(requireActivity(), ChargeActivity.class);
                        // The high-quality path opens the charge screen with extra "index" set to
                        // 1, unlike the standard path.
                        intent.putExtra("index", 1);
                        startActivity(intent);
                    }
                } else {
                    //跳转登录
                    Utils.goLogin(getActivity());
                }
                break;
            case R.id.m_draw_tip_tv:
                showDrawTip(requireActivity());
                break;
        }
    }

    /**
     * An empty prompt only shows a toast and sends nothing. Every callback path calls hideLoading
     * before acting on the result. hign chooses text2Image; otherwise aiImage is called with the
     * same parameters.
     */
    private void generateImage(boolean hign) {
        String prompt = mInputEt.getText().toString();
        if (StringUtil.isEmpty(prompt)) {
            ToastUtils.show(getContext(), "请输入具体描述");
            return;
        }
        showLoading("生成中");
        HashMap<String, Object> map = new HashMap<>();
        //生成图片提示词，需要拼接上风格选择器中已选中风格 例如，“辣椒”+“梵高”风格
        map.put("prompt", prompt + "," + mStyleTv2.getText().toString() + "风格");
        //图片风格代码为空，具体看风格的下拉框
        if (styleAdapter.getSelectedBean() == null && dialogStyleAdapter != null) {
            dialogStyleAdapter.getSelectedBean();
        }
        // The styles code is always sent as an empty string; the style reaches the server only
        // through the prompt text.
        map.put("styles", "");
        //图片尺寸，需要拼接上比例选择器中已选中图片比例
        map.put("resolution", ratioAdapter.getSelectedBean().text.replace("x", ":"));

        ChatApiClient api = new ChatApiClient(requireContext());
        if (hign) {
            api.text2Image(map, new StringResultCallback() {
                @Override
                public void onFailed(String msg) {
                    hideLoading();
                    showToast(msg);
                }

                @Override
                public void onSuccess(String result) {
                    // Checks the raw response for a rejected-text marker before parsing, and stops
                    // without parsing it.
                    if (result.contains("illegalTexts")) {
                        hideLoading();
                        showToast("您输入的内容包含敏感词，请重新输入");
                        return;
                    }
                    hideLoading();
                    AIDrawBean aiDrawBean = GsonUtils.jsonToBean(result, AIDrawBean.class);
                    // 200 opens the result screen with the results, the prompt and type "draw";
                    // 406 sends the user to the VIP center; any other code shows the server's
                    // message.
                    if (aiDrawBean.getCode() == 200) {
                        //成功生成
                        LoadingDialog loadingDialog = new LoadingDialog(requireActivity());
                        loadingDialog.show();

                        Intent intent = new Intent(requireActivity(), AIDrawResultActivity.class);
                        intent.putExtra("TITLE", aiDrawBean.getData().getResults());
                        intent.putExtra("TEXT", prompt);
                        intent.putExtra("type", "draw");

                        startActivity(intent);
                        loadingDialog.dismiss();
                        // Queues a tier check after a successful draw, so the free counts are
                        // queried again after the 1000 ms delay.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                refreshAisles();
                            }
                        });

                        //绘图成功
                        UmengUtil.useEvent("", "高级绘画");
                    } else if (aiDrawBean.getCode() == 406) {
                        //付费
                        Utils.goVipCenter(requireActivity(), UserSession.getInstance().PAY_TYPE);
                    } else {
                        showToast(aiDrawBean.getMessage());
                    }
                }
            });
        } else {
            // Same handling as the high-quality branch, sent to the aiImage endpoint.
            api.aiImage(map, new StringResultCallback() {
                @Override
                public void onFailed(String msg) {
                    hideLoading();
                    showToast(msg);
                }

                @Override
                public void onSuccess(String result) {
                    // Same rejected-text check as the other branch, before any parsing.
                    if (result.contains("illegalTexts")) {
                        hideLoading();
                        showToast("您输入的内容包含敏感词，请重新输入");
                        return;
                    }
                    hideLoading();
                    AIDrawBean aiDrawBean = GsonUtils.jsonToBean(result, AIDrawBean.class);
                    // Same outcome codes as the other branch: 200 result screen, 406 VIP center,
                    // otherwise the message.
                    if (aiDrawBean.getCode() == 200) {
                        //成功生成
                        LoadingDialog loadingDialog = new LoadingDialog(requireActivity());
                        loadingDialog.show();

                        Intent intent = new Intent(requireActivity(), AIDrawResultActivity.class);
                        intent.putExtra("TITLE", aiDrawBean.getData().getResults());
                        intent.putExtra("TEXT", prompt);
                        intent.putExtra("type", "draw");
                        startActivity(intent);
                        loadingDialog.dismiss();
                        // Queues the same tier check and count queries as the high-quality branch
                        // after a successful draw.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                refreshAisles();
                            }
                        });
                        //绘图成功
                        UmengUtil.useEvent("", "AI绘画");
                    } else if (aiDrawBean.getCode() == 406) {
                        //付费
                        Utils.goVipCenter(requireActivity(), UserSession.getInstance().PAY_TYPE);
                    } else {
                        showToast(aiDrawBean.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Used after a successful draw; it simply re-runs the tier check.
     */
    private void refreshAisles() {
        updateAisleVisibility();
    }

    /**
     * Sends the type as "cmd". Visibility is checked before the request and again in each
     * callback, because the answer may arrive after the page is hidden. Label updates are posted
     * to run on the UI thread. A failure shows 0.
     */
    private void refreshFreeNum(String type) {
        if (!isVisible()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("cmd", type);
        ChatApiClient api = new ChatApiClient(requireContext());
        api.getDrawTimes(params, new StringResultCallback() {
            @Override
            public void onFailed(String msg) {
                if (!isVisible()) {
                    return;
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        setDefaultFreeNum(type);
                    }
                });
            }

            @SuppressLint("StringFormatMatches")
            @Override
            public void onSuccess(String result) {
                if (!isVisible()) {
                    return;
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        updateFreeNum(result, type);
                    }
                });
            }
        });

    }

    /**
     * A response without data shows "0"; otherwise the server's results value fills the format
     * string. The type picks the label: "aiImage" updates mAisleTv2, "text2Image" updates
     * mAisleTv3.
     */
    private void updateFreeNum(String result, String type) {
        FreeNumBean freeNumBean = GsonUtils.jsonToBean(result, FreeNumBean.class);
        LogUtils.log("getFreeNum:" + GsonUtils.beanToJson(freeNumBean));
        if (freeNumBean.getData() == null) {
            if ("aiImage".equals(type)) {
                mAisleTv2.setText(getString(R.string._60s_0, "0"));
            } else if ("text2Image".equals(type)) {
                mAisleTv3.setText(getString(R.string._60s_1, "0"));
            }
        } else {
            if ("aiImage".equals(type)) {
                mAisleTv2.setText(getString(R.string._60s_0, freeNumBean.getData().getResults()));
            } else if ("text2Image".equals(type)) {
                mAisleTv3.setText(getString(R.string._60s_1, freeNumBean.getData().getResults()));
            }
        }
    }

    /**
     * Fallback after a failed count query: writes "0" into the same label that updateFreeNum would
     * have set.
     */
    private void setDefaultFreeNum(String type) {
        if ("aiImage".equals(type)) {
            mAisleTv2.setText(getString(R.string._60s_0, "0"));
        } else if ("text2Image".equals(type)) {
            mAisleTv3.setText(getString(R.string._60s_1, "0"));
        }
    }

    /**
     * Each text is "WxH", later turned into "W:H" for the request; the first entry is preselected,
     * so a ratio is always selected.
     */
    private List<TextBean> buildRatios() {
        ArrayList<TextBean> list = new ArrayList<>();
        TextBean textBean = new TextBean(0, "正方形", "768x768", R.mipmap.ai_draw_img_ratio_1);
        textBean.selected = true;
        list.add(textBean);
        list.add(new TextBean(0, "竖图", "768x1024", R.mipmap.ai_draw_img_ratio_3));
        list.add(new TextBean(0, "横图", "1024x768", R.mipmap.ai_draw_img_ratio_2));
        return list;
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ai_draw, null);
        // Views must be bound before initViews, which uses them at once.
        ButterKnife.bind(this, rootView);
        // Paired with unregister in onDestroy; without it, onRefresh would never receive "refresh"
        // events.
        RxBus.get().register(this);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        releaseResources();
    }

    /**
     * Asks for the style list with operation "1185" and content "txImgStyleMs". The generic
     * TypeToken is needed so Gson builds TxImgStyleBean items inside BaseNetListBean2. On failure
     * only a toast appears; onStylesLoaded never runs, so both grids stay empty and no "more" tile
     * is added.
     */
    private void loadStyles() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("content","txImgStyleMs");
        String jsonParams = GsonUtils.beanToJson(params);
        ApiClient.requestRaw(BaseApplication.getInstance(), "1185",
                jsonParams, 0, new StringResultCallback() {
                    @Override
                    public void onFailed(String msg) {
                        showToast("请联系客服 ImgStyle is null");
                    }

                    @Override
                    public void onSuccess(String result) {
                        Gson gson = GsonUtils.buildGson();
                        BaseNetListBean2<TxImgStyleBean> bean = gson.fromJson(result, new TypeToken<BaseNetListBean2<TxImgStyleBean>>() {
                        }.getType());
                        List<TxImgStyleBean> data = bean.getData();
                        onStylesLoaded(data);
                    }
                });
    }
}
