/*
 * Runs the settings screen: WeChat customer-service help, bills, about, unregistration, logout,
 * withdrawing privacy consent, clearing cached files and a full app reset. Every row's click
 * listener funnels into onItemClick, which picks the action from the clicked view's id.
 * Destructive actions first ask through Utils.showTip and act only when the confirm button,
 * position 1, is chosen. Logout, consent withdrawal and reset all share logout(), which drops the
 * WeChat authorisation, clears UserInfoStore, broadcasts a user-info refresh, closes the screen
 * and reports the logout. onResume shows the unregister and logout rows only while a user is
 * logged in.
 */
package com.qj.aiznms.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.qj.app.BaseActivity;
import com.qj.app.BaseApplication;
import com.qj.app.R;
import com.qj.aiznms.chat.ApiClient;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.aiznms.callback.ItemClickListener;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.db.UserInfoStore;
import com.qj.aiznms.utils.CommonConfig;
import com.qj.aiznms.utils.CommonSetting;
import com.qj.aiznms.utils.FileUtil;
import com.qj.aiznms.utils.SPUtils;
import com.qj.aiznms.utils.Utils;
import com.qj.baseutils.toast.ToastUtils;
import com.qj.baseutils.widget.GradientView;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SetActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    protected void initView() {
        bindViews(getWindow().getDecorView());
        titleText.setText("设置");
        setupImmersiveBar(rootLayout);
    }

    private LinearLayout rootLayout;
    private TextView titleText;
    private GradientView outLoginView;
    private LinearLayout unregisterLayout;
    private ImageView backButton;
    private LinearLayout resetLayout;
    private LinearLayout clearLayout;
    private LinearLayout helpLayout;
    private LinearLayout billLayout;
    private LinearLayout aboutLayout;
    private LinearLayout withdrawLayout;

    /**
     * Absolute app-private directories whose contents the reset action deletes, together with the
     * app root path, before restarting.
     */
    public static final String SHARED_PREFS_PATH = "/data/data/com.demo.talkapp/shared_prefs";
    public static final String CACHE_PATH = "/data/data/com.demo.talkapp/cache";
    public static final String DATABASES_PATH = "/data/data/com.demo.talkapp/databases";

    private void bindViews(View decorView) {
        rootLayout = (LinearLayout) decorView.findViewById(R.id.m_root_ll);
        titleText = (TextView) decorView.findViewById(R.id.m_title_tv);
        outLoginView = (GradientView) decorView.findViewById(R.id.m_out_login_tv);
        unregisterLayout = (LinearLayout) decorView.findViewById(R.id.m_unregister_ll);
        backButton = (ImageView) decorView.findViewById(R.id.m_back_iv);
        resetLayout = (LinearLayout) decorView.findViewById(R.id.m_reset_ll);
        clearLayout = (LinearLayout) decorView.findViewById(R.id.m_clear_ll);
        helpLayout = (LinearLayout) decorView.findViewById(R.id.m_help_ll);
        billLayout = (LinearLayout) decorView.findViewById(R.id.m_bill_ll);
        aboutLayout = (LinearLayout) decorView.findViewById(R.id.m_about_ll);
        withdrawLayout = (LinearLayout) decorView.findViewById(R.id.m_withdraw_ll);
        // The wrapper each view goes through does not matter. Every wrapper passes the view
        // straight to onItemClick, which branches on view.getId(). For example, the reset row,
        // wired through onHelpClick, still runs the reset branch.
        backButton.setOnClickListener(view -> onResetWrap(view));
        resetLayout.setOnClickListener(view -> onHelpClick(view));
        clearLayout.setOnClickListener(view -> onAboutClick(view));
        unregisterLayout.setOnClickListener(view -> onUnregisterClick(view));
        outLoginView.setOnClickListener(view -> onOutLoginClick(view));
        helpLayout.setOnClickListener(view -> onHelpWrap(view));
        billLayout.setOnClickListener(view -> onBillClick(view));
        aboutLayout.setOnClickListener(view -> onAboutTap(view));
        withdrawLayout.setOnClickListener(view -> onWithdrawClick(view));
    }

    private void onHelpWrap(View view) {
        onItemClick(view);
    }

    private void onHelpClick(View view) {
        onItemClick(view);
    }

    private void onAboutClick(View view) {
        onItemClick(view);
    }

    private void onAboutTap(View view) {
        onItemClick(view);
    }

    private void onUnregisterClick(View view) {
        onItemClick(view);
    }

    private void onOutLoginClick(View view) {
        onItemClick(view);
    }

    private void onBillClick(View view) {
        onItemClick(view);
    }

    private void onWithdrawClick(View view) {
        onItemClick(view);
    }

    private void onResetWrap(View view) {
        onItemClick(view);
    }

    /**
     * Dispatches on the clicked view's id. An id with no branch does nothing.
     */
    private void onItemClick(View view) {
        if (view.getId() == R.id.m_help_ll) {
            String appid = "YOUR_WECHAT_APP_ID";
            // Help opens WeChat's customer-service chat. A missing or too-old WeChat gets a toast
            // instead.
            IWXAPI api = WXAPIFactory.createWXAPI(this, appid);
            // minimum WeChat API level that supports the customer service chat
            if (api.getWXAppSupportAPI() >= 671090490) {
                // The request names the enterprise and the customer-service URL to open inside
                // WeChat.
                WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                req.corpId = "YOUR_CORP_ID"; //企业ID
                req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID"; //客服URL
                api.sendReq(req);
            } else {
                showToast("请安装或更新到最新版微信!");
            }


        } else if (view.getId() == R.id.m_bill_ll) {
            Intent intent = new Intent(this, BillsActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.m_about_ll) {
            Intent intent = new Intent(SetActivity.this, AboutActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.m_back_iv) {
            finish();
        } else if (view.getId() == R.id.m_withdraw_ll) {
            // Withdrawing consent: the second button (position 1) confirms. Any other position
            // leaves everything as it is.
            Utils.showTip(this, "撤回隐私授权",
                    "如您撤回隐私授权，将无法体验APP的全部功能",
                    "我再想想", "确认撤回", new ItemClickListener() {
                        @Override
                        public void onItemsClick(int position) {
                            if (position == 1) {
                                // Sets the stored version to 0 and clears the permission-agreement
                                // flag before logging out.
                                SPUtils.put("version", 0);
                                SPUtils.put("agree_permission", false);
                                logout();
                                // NEW_TASK with CLEAR_TASK empties the whole back stack, so the
                                // user cannot go back into earlier screens. This runs after logout
                                // has already called finish, and the activity still serves as the
                                // context for startActivity.
                                Intent intent = new Intent(SetActivity.this, WithDrawLoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }
                        }
                    });

        } else if (view.getId() == R.id.m_reset_ll) {
            Utils.showTip(this, "您是否要对应用进行重置？",
                    "取消", "重置", new ItemClickListener() {
                        @Override
                        public void onItemsClick(int position) {
                            if (position == 1) {
                                // Logout runs first, so the WeChat authorisation and user store
                                // are cleared and subscribers are told. Then the root, cache,
                                // database and shared-preference directories are emptied and the
                                // app restarts.
                                logout();
                                FileUtil.delAllFile(CommonConfig.getRootPath());
                                FileUtil.delAllFile(CACHE_PATH);
                                FileUtil.delAllFile(DATABASES_PATH);
                                FileUtil.delAllFile(SHARED_PREFS_PATH);
                                BaseApplication.getInstance().restartApp();
                            }
                        }
                    });

        } else if (view.getId() == R.id.m_clear_ll) {
            Utils.showTip(this, "是否要清除缓存？",
                    "取消", "清除", new ItemClickListener() {
                        @Override
                        public void onItemsClick(int position) {
                            if (position == 1) {
                                // Clears only the config, music and image folders. It then sets
                                // the background music name to a fixed value, copies the bundled
                                // diamond track back into the emptied music folder and clears the
                                // chat_data2 preferences. The success toast appears before the
                                // copy runs.
                                FileUtil.delAllFile(CommonConfig.getConfPath());
                                FileUtil.delAllFile(CommonConfig.getMusicPath());
                                FileUtil.delAllFile(CommonConfig.getImagePath());
                                CommonSetting.instance().setBackgroundMusicName("免费音乐");
                                ToastUtils.show(SetActivity.this, "清除缓存成功!");
                                FileUtil.copyFilesFromRaw(SetActivity.this, R.raw.diamond,
                                        "diamond" + ".mp3", CommonConfig.getMusicPath());
                                SPUtils.clear("chat_data2");
                            }
                        }
                    });

        } else if (view.getId() == R.id.m_unregister_ll) {
            // Unregistration is handled on its own screen.
            UnregisterActivity.launch(this);
        } else if (view.getId() == R.id.m_out_login_tv) {
            // Playback is told to stop before the account is cleared.
            RxBus.get().post("refresh", new RefreshEvent("stop_play"));
            logout();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    /**
     * Checked on every resume rather than once, so the account rows follow the current login state
     * whenever the screen comes back to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (UserInfoStore.getInstance().isLoggedIn()) {
            unregisterLayout.setVisibility(View.VISIBLE);
            outLoginView.setVisibility(View.VISIBLE);
        } else {
            unregisterLayout.setVisibility(View.GONE);
            outLoginView.setVisibility(View.GONE);
        }
    }

    /**
     * The user store is cleared before the "userinfo" refresh is posted, so subscribers that
     * reload on that event see the logged-out state. Passing null as the listener ignores the
     * result of revoking the WeChat authorisation. reportLogout runs after finish and still uses
     * this activity as the request context.
     */
    public void logout() {
        UMShareAPI.get(SetActivity.this).deleteOauth(SetActivity.this, SHARE_MEDIA.WEIXIN, null);
        UserInfoStore.getInstance().clear();
        RxBus.get().post("refresh", new RefreshEvent("userinfo"));
        finish();
        reportLogout();
    }

    /**
     * Sends a one-off ApiClient request with a fixed code. The success callback is empty, so the
     * result has no effect on the logout.
     */
    public void reportLogout() {
        ApiClient.requestChatOnce(this, "1166", "", new StringResultCallback() {
            @Override
            public void onSuccess(String message) {

            }
        });
    }
}
