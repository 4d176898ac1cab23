/*
 * Builds and drives the "Mine" tab: it shows the login state, nickname, ID, avatar, VIP expiry,
 * ban flag and today's usage figures, plus a settings-style menu list. onCreateView binds views,
 * registers with RxBus, builds the menu list and adapter, then calls refreshUserInfo, which reads
 * the shared UserInfoStore, BanManager, QuotaManager and CommonSetting singletons. RxBus "refresh"
 * events and the main-thread handler re-run that refresh or show and hide a login dialog. Clicks
 * on the header, the refresh button, the usage area and the menu items open other activities or
 * trigger network requests.
 */
package com.qj.aiznms.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.mingyang.common.ConfigCenter;
import com.qj.app.AppConstants;
import com.qj.app.BaseFragment;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.app.R;
import com.qj.aiznms.activity.mine.AboutActivity;
import com.qj.aiznms.activity.mine.BillsActivity;
import com.qj.aiznms.activity.mine.DurationRecordActivity;
import com.qj.aiznms.activity.mine.FeedBackActivity;
import com.qj.aiznms.activity.mine.FeedBackTypeActivity;
import com.qj.aiznms.activity.mine.SetActivity;
import com.qj.aiznms.activity.mine.UserInfoActivity;
import com.qj.aiznms.activity.mine.WeChatServiceActivity;
import com.qj.aiznms.adapter.TypeAdapter;
import com.qj.aiznms.api.BaseApi;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.chat.ChargeProductLoader;
import com.qj.aiznms.chat.ApiClient;
import com.qj.aiznms.chat.StatusFetcher;
import com.qj.aiznms.config.BanManager;
import com.qj.aiznms.config.QuotaManager;
import com.qj.aiznms.config.RemoteConfig;
import com.qj.aiznms.config.UserManager;
import com.qj.aiznms.config.VipManager;
import com.qj.aiznms.db.UserInfoStore;
import com.qj.aiznms.dialog.LoadingDialog;
import com.qj.aiznms.manager.bean.BanInfo;
import com.qj.aiznms.manager.bean.ChargeInfo;
import com.qj.aiznms.network.bean.BanBean;
import com.qj.aiznms.network.bean.Data;
import com.qj.aiznms.network.bean.TextBean;
import com.qj.aiznms.utils.CommonConfig;
import com.qj.aiznms.utils.CommonSetting;
import com.qj.aiznms.utils.CountdownTimerWrapper;
import com.qj.aiznms.utils.FileUtil;
import com.qj.aiznms.utils.GsonUtils;
import com.qj.aiznms.utils.StringUtil;
import com.qj.aiznms.utils.Utils;
import com.qj.baseutils.util.DateUtil;
import com.qj.baseutils.image.ImageLoader;
import com.qj.baseutils.widget.CircleImageView;
import com.qj.baseutils.widget.ListViewForScrollView;
import com.snowplowanalytics.snowplow.Snowplow;
import com.qj.aiznms.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的Fragment
 */

public class MineFragment extends BaseFragment implements BaseApi, AdapterView.OnItemClickListener {

    /**
     * View references filled in bindViews. They are null until onCreateView runs, so every method
     * that touches them depends on that call having happened first.
     */
    private CircleImageView headImage;
    private TextView nameText;
    private TextView userInfoText;
    private TextView vipTimeText;
    private TextView banText;

    private View userInfoLayout;
    private TextView refreshVipText;
    private ListViewForScrollView menuListView;
    private TextView todayImgText;
    private TextView todayTimeText;
    private View privilege2View;
    private View privilege3View;
    private View privilege4View;
    private View privilege5View;
    private View privilege6View;
    private View timeLayout;
    private View bgPrivilegeView;

    /**
     * Created lazily on MSG_SHOW_LOGINING and set back to null on dismissal, so the next login
     * builds a new dialog.
     */
    LoadingDialog loadingDialog;

    //是否正在登录
    private boolean loginInProgress;
    /**
     * Copy of CommonSetting's VIP status, refreshed on each updateVipStatus call; "1" is the only
     * value treated as an active membership.
     */
    String vipStatus;
    /**
     * Reused across clicks on the refresh-VIP button so one countdown object drives the 10-second
     * lockout.
     */
    CountdownTimerWrapper refreshTimer;
    /**
     * Remaining totals and today's figures as raw strings from the last successful usage request.
     * They stay null until that request returns and are passed as extras to the duration record
     * screen.
     */
    String totalTime;
    String totalImg;
    String todayTime;
    String todayImg;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment, normally
     * the main thread, so the view and dialog work below runs on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Ensures the app directory exists before the user info is redrawn.
                case MSG_REFRESH_USER:
                    Utils.createDirectory();
                    refreshUserInfo();
                    break;
                case MSG_LOGIN_COMPLETE:
                    // The flag is reset and the dialog dropped only when a dialog is actually
                    // showing; the screen is refreshed in both cases.
                    if (loadingDialog != null
                            && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        loginInProgress = false;
                        loadingDialog = null;
                    }
                    refreshUserInfo();
                    break;
                case MSG_SHOW_LOGINING:
                    loginInProgress = true;
                    // The dialog cannot be dismissed by touching outside it, so it stays up until
                    // a hide or complete message arrives.
                    if (loadingDialog == null) {
                        loadingDialog = new LoadingDialog(getActivity(), "登录中...");
                        loadingDialog.setCanceledOnTouchOutside(false);
                    }
                    loadingDialog.showIfNotShowing();
                    break;
                case MSG_HIDE_LOGINING:

                    if (loadingDialog != null
                            && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        loginInProgress = false;
                        loadingDialog = null;
                    }
                    break;
            }
        }
    };

    /**
     * Message codes for the handler above; onRefresh posts them with a one-second delay.
     */
    private static final int MSG_REFRESH_USER = 2;
    private static final int MSG_HIDE_LOGINING = 6;
    private static final int MSG_SHOW_LOGINING = 4;
    private static final int MSG_LOGIN_COMPLETE = 5;
    private List<ChargeInfo> chargeInfos = new ArrayList<>();
    /**
     * Free-trial menu row whose text shows the remaining quota. refreshUserInfo updates its text
     * and removes it from the list when logged out or when the user is a VIP.
     */
    TextBean freeTrialItem;
    /**
     * Backing list for menuAdapter; the adapter holds this same instance, so changes made here
     * need notifyDataSetChanged to show.
     */
    List<TextBean> menuItems = new ArrayList<>();
    TypeAdapter menuAdapter;
    /**
     * Complaint/report row with id 5. It is appended to the end of menuItems only when the
     * feedback setting or the tag check allows it.
     */
    TextBean feedbackItem;

    private View privilegeView;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout params from the container are not applied to the
        // root view.
        View view = inflater.inflate(R.layout.fragment_mine, null);

        bindViews(view);

        // Registers onRefresh for "refresh" events; onDestroy unregisters it, and the two calls
        // must stay paired.
        RxBus.get().register(this);

        // Runs after bindViews because it fills the list view and refreshUserInfo writes to the
        // bound text views.
        initViews(view);
        return view;
    }

    private void bindViews(View view) {
        headImage = (CircleImageView) view.findViewById(R.id.m_head_iv);
        nameText = (TextView) view.findViewById(R.id.m_name_tv);
        userInfoText = (TextView) view.findViewById(R.id.m_userinfo_tv);
        vipTimeText = (TextView) view.findViewById(R.id.m_viptime_tv);
        banText = (TextView) view.findViewById(R.id.m_ban_iv);
        refreshVipText = (TextView) view.findViewById(R.id.tv_refresh_vip);
        menuListView = (ListViewForScrollView) view.findViewById(R.id.m_type_lv);

        todayImgText = (TextView) view.findViewById(R.id.m_today_img_tv);
        todayTimeText = (TextView) view.findViewById(R.id.m_today_time_tv);

        userInfoLayout = view.findViewById(R.id.m_userinfo_ll);
        bgPrivilegeView = view.findViewById(R.id.bg_privilege);
        privilegeView = view.findViewById(R.id.privilege);
        privilege2View = view.findViewById(R.id.privilege2);
        privilege3View = view.findViewById(R.id.privilege3);
        privilege4View = view.findViewById(R.id.privilege4);
        privilege5View = view.findViewById(R.id.privilege5);
        privilege6View = view.findViewById(R.id.privilege6);
        timeLayout = view.findViewById(R.id.m_time_ll);
        //设置监听
        menuListView.setOnItemClickListener(this);
        // Every click lambda funnels into onViewClick, which dispatches on the clicked view's id.
        userInfoLayout.setOnClickListener(view1 -> onUserInfoClick(view1));
        bgPrivilegeView.setOnClickListener(view1 -> onBgPrivilegeClick(view1));
        privilegeView.setOnClickListener(view1 -> onPrivilegeClick(view1));
        privilege2View.setOnClickListener(view1 -> onPrivilege2Click(view1));
        privilege3View.setOnClickListener(view1 -> onPrivilege3Click(view1));
        privilege4View.setOnClickListener(view1 -> onPrivilege4Click(view1));
        privilege5View.setOnClickListener(view1 -> onPrivilege5Click(view1));
        privilege6View.setOnClickListener(view1 -> onPrivilege6Click(view1));

        refreshVipText.setOnClickListener(view1 -> onRefreshVipClick(view1));
        timeLayout.setOnClickListener(view1 -> onTimeLayoutClick(view1));
    }

    private void onUserInfoClick(View view) {
        onViewClick(view);
    }

    private void onRefreshVipClick(View view) {
        onViewClick(view);
    }

    private void onBgPrivilegeClick(View view) {
        onViewClick(view);
    }

    private void onPrivilege2Click(View view) {
        onViewClick(view);
    }

    private void onPrivilege3Click(View view) {
        onViewClick(view);
    }

    private void onPrivilege4Click(View view) {
        onViewClick(view);
    }

    private void onPrivilege5Click(View view) {
        onViewClick(view);
    }

    private void onPrivilege6Click(View view) {
        onViewClick(view);
    }

    private void onPrivilegeClick(View view) {
        onViewClick(view);
    }

    /**
     * Dispatches on the view id. The header and usage area require a login and otherwise send the
     * user to the login screen.
     */
    private void onViewClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_userinfo_ll:
                if (UserInfoStore.getInstance().isLoggedIn()) {
                    //进入用户信息页面
                    intent.setClass(getActivity(), UserInfoActivity.class);
                    startActivity(intent);
                } else {
                    Utils.goLogin(getActivity());
                }
                break;
            case R.id.bg_privilege:
                // Opens the VIP center with argument 1, the same call the "会员充值" menu row uses.
                Utils.goVipCenter(requireActivity(), 1);
                break;
            case R.id.tv_refresh_vip:
                // Locks the button for 10 seconds at 1-second ticks. For example, with 7300 ms
                // left the label reads "已刷新(7s)" because of integer division, and the end callback
                // restores "刷新会员" and re-enables clicks.
                refreshVipText.setClickable(false);
                if (refreshTimer == null) {
                    refreshTimer = new CountdownTimerWrapper(10 * 1000, 1000);
                }
                refreshTimer.startTimer(new CountdownTimerWrapper.CountdownListener() {
                    @Override
                    public void onCountdownEnd() {
                        refreshVipText.setText("刷新会员");
                        refreshVipText.setClickable(true);
                    }

                    @Override
                    public void onProgress(long millisUntilFinished) {
                        refreshVipText.setText("已刷新(" + millisUntilFinished / 1000 + "s)");
                    }
                }, "refresh_vip");
                // Calls VipManager.pay with an empty string and a null callback.
                VipManager.getInstance(requireActivity()).pay("", null);
                if (BanManager.getInstance().hasCurrentUser()) {
                    // Runs only when BanManager already has a user record. It re-queries access
                    // and lifts the local ban for the current user when the first user in the
                    // response has status "0".
                    new StatusFetcher().checkAccess(s -> {
                        BanBean banBean = GsonUtils.jsonToBean(s, BanBean.class);
                        BanBean.UsersDTO usersDTO = banBean.getUsers().get(0);
                        if ("0".equals(usersDTO.getStatus())) {
                            BanManager.getInstance().removeBan(UserInfoStore.userId);
                        }
                    });
                }
                // Reloads today's usage so the counters reflect the refreshed membership.
                loadTodayUsage();
                break;
            case R.id.m_time_ll:
                if (UserInfoStore.getInstance().isLoggedIn()) {
                    //进入时长记录页面
                    intent.setClass(getActivity(), DurationRecordActivity.class);
                    // Passes the figures cached by loadTodayUsage; if that request has not
                    // succeeded yet, these extras are null.
                    intent.putExtra("totalTime", totalTime);
                    intent.putExtra("totalImg", totalImg);
                    intent.putExtra("todayTime", todayTime);
                    intent.putExtra("todayImg", todayImg);
                    startActivity(intent);
                } else {
                    Utils.goLogin(getActivity());
                }
                break;
            default:
                break;
        }
    }

    private void onTimeLayoutClick(View view) {
        onViewClick(view);
    }


    /**
     * 刷新用户信息
     */
    private void refreshUserInfo() {
        // Pushes the current user id and session id into the shared config, then writes the whole
        // config as JSON into the "appTracker" tracker's app id. Any exception is only logged, so
        // the UI update below still runs.
        try {
            ConfigCenter.getInstance().getConfig()
                    .setUserid(UserInfoStore.getInstance().userId);
            ConfigCenter.getInstance().getConfig()
                    .setSid(UserInfoStore.getInstance().sessionId);
            if (Snowplow.getTracker("appTracker") != null) {
                Snowplow.getTracker("appTracker").setAppId(GsonUtils.beanToJson(ConfigCenter.getInstance().getConfig()));
            } else {
                LogUtils.warn("Snowplow.getTracker(AppConfig.APP_TRACKER) is null");
            }
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
        // Logged-in branch: updates the quota text, ban label, usage, name, ID, avatar and VIP
        // line. The else branch resets everything to the guest state.
        if (UserInfoStore.getInstance().isLoggedIn()) {
            refreshVipText.setVisibility(View.VISIBLE);

            freeTrialItem.text = "剩余次数" + QuotaManager.getInstance().getQuota() + "次";
            if (menuItems.contains(freeTrialItem)) {
                // The adapter is redrawn only when the free-trial row is in the list; otherwise
                // its new text is not visible anyway.
                menuAdapter.notifyDataSetChanged();
            }

            if (BanManager.getInstance().hasCurrentUser()) {

                BanInfo banInfo = BanManager.getInstance().getBanInfo(UserInfoStore.getInstance().userId);
                if (banInfo != null) {
                    // Ban state "1" shows the ban label and sets AppConstants.isFirstLaunch to
                    // true; any other state hides the label and clears that flag.
                    if (banInfo.state.equals("1")) {
                        AppConstants.isFirstLaunch = true;
                        banText.setVisibility(View.VISIBLE);
                    } else {
                        AppConstants.isFirstLaunch = false;
                        banText.setVisibility(View.GONE);
                    }
                } else {
                    banText.setVisibility(View.GONE);
                }
            } else {
                banText.setVisibility(View.GONE);
            }

            //加载今日消耗数据
            loadTodayUsage();

            // Name fallback order: userName, unless it is empty or the literal text "null", then
            // authName, then telephone. If all three are empty, the previous text stays.
            if (StringUtil.isNotEmpty(UserInfoStore.getInstance().userName) && !UserInfoStore.getInstance().userName.equals("null")) {

                nameText.setText(UserInfoStore.getInstance().userName);
            } else {
                if (StringUtil.isNotEmpty(UserInfoStore.getInstance().authName)) {
                    nameText.setText(UserInfoStore.getInstance().authName);
                } else {
                    if (StringUtil.isNotEmpty(UserInfoStore.getInstance().telephone)) {
                        nameText.setText(UserInfoStore.getInstance().telephone);
                    }
                }
            }
            userInfoText.setVisibility(View.VISIBLE);

            userInfoText.setText(String.format("ID：%s", UserInfoStore.getInstance().userId));
            vipTimeText.setVisibility(View.VISIBLE);
            //加载头像

            String photoUrl = UserInfoStore.getInstance().photo;
            // Shows the default head icon while the photo loads.
            ImageLoader.with(getActivity())
                    .placeholder(R.mipmap.icon_defult_head)
                    .load(photoUrl)
                    .into(headImage);
            LogUtils.error("开通会员尊享高级特权");
            vipTimeText.setText("开通会员尊享高级特权");

            if (!menuItems.contains(freeTrialItem)) {
                menuAdapter.notifyDataSetChanged();
            }
            // May replace the default text set just above with a lifetime or expiry label when the
            // user is a VIP.
            updateVipStatus();

            // Appends the feedback row if the setting now allows it, for example after
            // updateVipStatus enabled it for status "0" or "1".
            boolean isShowFeedBack = CommonSetting.instance().getIsShowFeedBack();
            if (!menuItems.contains(feedbackItem) && isShowFeedBack) {
                menuItems.add(feedbackItem);
            }
        } else {
            if (menuItems.contains(freeTrialItem)) {
                // Drops the free-trial row for guests and redraws the list.
                menuItems.remove(freeTrialItem);
                menuAdapter.notifyDataSetChanged();
            }
            try {
                // Clears the id and session in the shared config so later use of that config no
                // longer carries the previous user.
                ConfigCenter.getInstance().getConfig()
                        .setUserid("");
                ConfigCenter.getInstance().getConfig()
                        .setSid("");
            } catch (Exception e) {
                e.printStackTrace();
            }
            nameText.setText("请登录");
            userInfoText.setVisibility(View.GONE);
            vipTimeText.setVisibility(View.GONE);
            banText.setVisibility(View.GONE);
            refreshVipText.setVisibility(View.INVISIBLE);
            todayImgText.setText("0张");
            todayTimeText.setText("0分钟");
            headImage.setImageResource(R.mipmap.icon_defult_head);
        }
    }

    private void updateVipStatus() {
        vipStatus = CommonSetting.instance().getVipStatus();
        // Any status other than "1" is handled as non-VIP. Status "0" additionally turns on the
        // feedback setting for later menu builds.
        if (StringUtil.isEmpty(vipStatus) || !vipStatus.equals("1")) {
            if (vipStatus.equals("0")) {
                //普通会员显示反馈举报
                CommonSetting.instance().setIsShowFeedBack(true);
            }
            vipTimeText.setText("开通会员尊享高级特权");
            if (!menuItems.contains(freeTrialItem)) {
                menuAdapter.notifyDataSetChanged();
            }
        } else {
            String endTime = CommonSetting.instance().getVipEndTime();
            // Needs at least 10 characters, because the year is read from the first 4 characters
            // and the label shows the first 10.
            if (StringUtil.isEmpty(endTime) || endTime.length() <= 9) {
                return;
            }

            // Compares the 4-digit end year with the current year. An end year 40 above the
            // current one gives diff 40, which is over 30, so "终身会员" is shown; a diff of 1 shows
            // "超级会员到期时间:" followed by the first 10 characters.
            int diff = Integer.parseInt(endTime.substring(0, 4)) - Integer.parseInt(DateUtil.formatTimestamp("" + System.currentTimeMillis() / 1000, "yyyy"));
            if (diff > 30) {
                vipTimeText.setText("终身会员");
            } else {
                vipTimeText.setText("超级会员到期时间:" + endTime.substring(0, 10));
            }
            if (menuItems.contains(freeTrialItem)) {
                menuItems.remove(freeTrialItem);
                menuAdapter.notifyDataSetChanged();
            }
            // VIP users always get the feedback setting turned on.
            CommonSetting.instance().setIsShowFeedBack(true);
        }

    }

    /**
     * 初始化视图
     */
    private void initViews(View view) {
        // Applies the status-bar styling using the fragment's root layout.
        Utils.setStatusBar(getActivity(), view.findViewById(R.id.m_root_ll));
        // Order matters: the rows must exist before the adapter takes the list, and
        // refreshUserInfo runs last because it uses freeTrialItem and menuAdapter.
        initMenuItems();
        loadChargeInfo();
        // The adapter gets the same list instance, so later add and remove calls on menuItems
        // affect what it shows.
        initMenuAdapter();
        //刷新用户信息
        refreshUserInfo();
    }

    /**
     * 初始化菜单适配器
     */
    private void initMenuAdapter() {
        menuAdapter = new TypeAdapter(getActivity());
        menuAdapter.setItems(menuItems);
        menuListView.setAdapter(menuAdapter);
    }

    /**
     * Builds the fixed rows with ids 0 to 4. onItemClick switches on these ids rather than on
     * positions, so the optional feedback row with id 5 can be appended last without shifting the
     * others.
     */
    private void initMenuItems() {
        //0
        freeTrialItem = new TextBean("免费试用", "剩余次数" + QuotaManager.getInstance().getQuota() + "次", 0);
        UserManager.getInstance().init();
        //0
        menuItems.add(new TextBean("会员充值", "会员专享高级特权", 0));
        //1
        menuItems.add(new TextBean("消费记录", "查看我的消费", 1));
        //2
        menuItems.add(new TextBean("联系客服", "帮你解决问题", 2));
        //3
        menuItems.add(new TextBean("关于", "版本信息", 3));
        //4
        menuItems.add(new TextBean("设置", "重置、清除缓存等", 4));
        //反馈举报
        feedbackItem = new TextBean("投诉举报", "举报/投诉", 5);
        // Feedback is shown when the saved setting is on, or otherwise when
        // AppConstants.focusedViewTag contains either of the two substrings checked below.
        boolean isShowFeedBack = CommonSetting.instance().getIsShowFeedBack();
        if (isShowFeedBack) {
            menuItems.add(feedbackItem);
        } else {
            if (AppConstants.focusedViewTag.contains("oppo") || AppConstants.focusedViewTag.contains("vivo")) {
                menuItems.add(feedbackItem);

            }
        }
    }

    /**
     * 处理刷新事件
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent refreshEvent) {
        // Handles "refresh" events on the main thread and dispatches on the event tag. Every case
        // except "to_mine" is posted to the handler with a one-second delay; "to_mine" refreshes
        // immediately, and unknown tags are ignored.
        String root = refreshEvent.tag;
        if (root.equals("userinfo")) {
            // "userinfo" posts both messages, so the dialog is closed and the user info is redrawn
            // twice after one second.
            handler.sendEmptyMessageDelayed(MSG_LOGIN_COMPLETE, 1000);
            handler.sendEmptyMessageDelayed(MSG_REFRESH_USER, 1000);
        } else {
            if (root
                    .equals("logining")) {
                handler.sendEmptyMessageDelayed(MSG_SHOW_LOGINING, 1000);
            } else {
                if (root.equals("login_complete")) {
                    //关闭登录中弹窗并刷新
                    handler.sendEmptyMessageDelayed(MSG_LOGIN_COMPLETE, 1000);

                } else {
                    if (root.equals("hide_logining")) {
                        //关闭登录中弹窗
                        handler.sendEmptyMessageDelayed(MSG_HIDE_LOGINING, 1000);

                    } else {
                        if (root.equals("to_mine")) {
                            //刷新用户信息
                            refreshUserInfo();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreateView, so events stop arriving after the fragment is
        // destroyed.
        RxBus.get().unregister(this);

    }

    private void loadChargeInfo() {
        // Loads the charge products. On success the list goes into both this field and
        // UserManager; on failure it is read from the locally saved "charge" file.
        new ChargeProductLoader(requireActivity()).loadProducts(new ChargeProductLoader.ChargeCallback() {
            @Override
            public void onProductsLoaded(List<ChargeInfo> chargeItems) {
                chargeInfos = chargeItems;
                UserManager.getInstance().setChargeInfos(chargeItems);
                handler.sendEmptyMessage(1000);
            }

            @Override
            public void onFailed(String error) {
                // Falls back to the JSON list saved under the charge file path. Only the local
                // field is updated here, not UserManager.
                String localChargeData = FileUtil.readSDCardFileData(CommonConfig.getChargeFilePath(), "charge");
                Gson gson = new Gson();
                List<ChargeInfo> chargeItems = gson.fromJson(localChargeData, new TypeToken<List<ChargeInfo>>() {
                }.getType());
                chargeInfos = chargeItems;
                handler.sendEmptyMessage(1000);
            }
        });

    }


    /**
     * 加载当天消耗数据
     */
    private void loadTodayUsage() {
        // The request body is an empty map, so Gson sends "{}" to endpoint "1172".
        Map<String, Object> requestMap = new HashMap();
        ApiClient.requestChatOnce(getContext(), "1172", new Gson().toJson(requestMap), new StringResultCallback() {
            @Override
            public void onFailed(String code) {
                showError(code);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String json) {
                // Caches all four remaining counts as strings for the duration record screen. Only
                // today's video duration is drawn here.
                Data data = GsonUtils.jsonToBean(json, Data.class);
                todayImg = data.data.remain_today_aiimg_num;
                todayTime = data.data.remain_today_video_duration;
                totalImg = data.data.remain_aiimg_num;
                totalTime = data.data.remain_video_duration;

                // todayTime is read as seconds: under 60 it shows "视频时长：N秒"; otherwise whole
                // minutes, truncated, so 150 seconds shows "2分钟". A non-numeric value makes
                // parseInt throw.
                int time = Integer.parseInt(todayTime);
                if (time < 60) {
                    todayTimeText.setText("视频时长："+time + "秒");
                } else {
                    todayTimeText.setText(time / 60 + "分钟");
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent();
        // Looks up the row's own id so the switch stays correct whatever rows precede it in the
        // list.
        int id = menuItems.get(i).id;
        switch (id) {
            case 0:
                Utils.goVipCenter(getActivity(), 1);
                break;
            case 1:
                intent.setClass(getActivity(), BillsActivity.class);
                startActivity(intent);
                break;
            case 2:
                // The remote config chooses between the online service page and a local service
                // activity; only the local one requires a login.
                if (RemoteConfig.getInstance().useOnlineService()) {
                    Utils.goService(0, requireActivity());
                } else {
                    if (UserInfoStore.getInstance().isLoggedIn()) {
                        startActivity(new Intent(requireActivity(), WeChatServiceActivity.class));
                    } else {
                        Utils.goLogin(requireActivity());
                    }
                }
                break;
            case 3:
                intent.setClass(getActivity(), AboutActivity.class);
                startActivity(intent);
                break;
            case 4:
                //设置页面
                intent.setClass(getActivity(), SetActivity.class);
                startActivity(intent);
                break;
            case 5:
                boolean isShowFeedBack = CommonSetting.instance().getIsShowFeedBack();
                // When the saved feedback setting is off and the row exists only because of the
                // tag check, the direct feedback form opens; in every other case the feedback type
                // picker opens.
                if (!isShowFeedBack && (AppConstants.focusedViewTag.contains("oppo") || AppConstants.focusedViewTag.contains("vivo"))) {
                    intent.setClass(getActivity(), FeedBackActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), FeedBackTypeActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
}
