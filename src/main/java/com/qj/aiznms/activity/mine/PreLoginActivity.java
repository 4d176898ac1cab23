/*
 * Shows the pre-login screen, offering WeChat sign-in, a switch to another login screen, exit, and
 * links to the user terms and privacy policy. WeChat sign-in goes through UMShareAPI. Once the
 * user has agreed to the terms, getPlatformInfo reports to authListener. The listener turns the
 * returned profile map into a ParamsInfos and hands it to LoginManager, with this activity as the
 * callback. LoginManager's onSuccess or onFailed posts to resultHandler, which shows an error
 * toast on failure and closes the screen in both cases. The screen also closes on RxBus "refresh"
 * events tagged "hide_logining" or "login_complete".
 */
package com.qj.aiznms.activity.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.qj.app.BaseActivity;
import com.qj.app.R;
import com.qj.aiznms.network.bean.ParamsInfos;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.aiznms.config.LoginManager;
import com.qj.aiznms.dialog.DialogUtils;
import com.qj.aiznms.utils.Utils;
import com.qj.baseutils.toast.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class PreLoginActivity extends BaseActivity implements View.OnClickListener, LoginManager.LoginCallback {

    /**
     * Opens this screen from the given activity. Any exception from building or starting the
     * intent is printed and swallowed, so callers never see a failure.
     */
    public static void start(Activity activity) {
        try {
            Intent intent = new Intent(activity, PreLoginActivity.class);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set in initView, and used by the WeChat button to fetch the user's platform profile.
     */
    UMShareAPI shareApi;
    /**
     * Receives login results from onSuccess and onFailed. A message with what 1 carries the error
     * text in obj and shows it in a toast. Any other what, such as the 0 sent on success, only
     * closes the screen. Every message ends in finish. The no-argument Handler constructor binds
     * it to the looper of the thread that creates the activity.
     */
    @SuppressLint("HandlerLeak")
    Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==1) {
                String error = (String) msg.obj;
                Toast.makeText(PreLoginActivity.this, "登录失败，请稍候重试:" + error, Toast.LENGTH_SHORT).show();
            }
            finish();
        }
    };
    /**
     * Starts the server login with the collected profile. Results come back through onSuccess or
     * onFailed below.
     */
    private void login(ParamsInfos paramsInfos) {
        LoginManager.getInstance(this).login(paramsInfos,this);
    }

    /**
     * Receives the outcome of getPlatformInfo. Only onComplete and onError act, so a cancelled
     * authorisation leaves the screen open with no message.
     */
    UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Only a platform whose name contains "wx" is handled. For any other platform the
            // profile is ignored and no login starts.
            if (platform.getName().contains("wx")) {
                ParamsInfos paramsInfos = new ParamsInfos();
                paramsInfos.authtype = "weixin";
                paramsInfos.authname = data.get("name");
                // The password is not taken from the profile. It is the unionid with a fixed
                // suffix appended, so the same WeChat account always yields the same value.
                paramsInfos.authpassword = data.get("unionid") + "brightleaf";
                paramsInfos.authunionid = data.get("unionid");
                paramsInfos.name = data.get("name");
                // Only an exact match of the compared gender string maps to "m". Every other value
                // becomes "f".
                paramsInfos.sex = data.get("gender").equals("男") ? "m" : "f";
                // Contact fields are sent as empty strings rather than left unset.
                paramsInfos.qq = "";
                paramsInfos.telephone = "";
                paramsInfos.weixin = "";
                paramsInfos.email = "";
                paramsInfos.photo = data.get("iconurl");
                login(paramsInfos);
            }
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Only the not-installed case is shown to the user. Any other authorisation error is
            // dropped silently.
            if (t.getMessage().contains("没有安装应用")) {
                ToastUtils.show(PreLoginActivity.this, "请先安装微信！");
            }

        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_prelogin;
    }

    @Override
    protected void initView() {
        // Registers onRefresh for "refresh" events. It is unregistered again in onDestroy.
        RxBus.get().register(this);
        findViewById(R.id.exitBtn).setOnClickListener(this);
        findViewById(R.id.sign_weixin_btn).setOnClickListener(this);
        findViewById(R.id.sign_other_btn).setOnClickListener(this);
        findViewById(R.id.user_statement).setOnClickListener(this);
        findViewById(R.id.privacy).setOnClickListener(this);
        mChoiceIv = (ImageView) findViewById(R.id.m_choice_iv);
        mChoiceIv.setOnClickListener(this);
        // UMShareAPI is fetched and Utils.UMInit runs here, before any button tap can call
        // getPlatformInfo.
        shareApi = UMShareAPI.get(this);
        Utils.UMInit(this);
    }

    /**
     * Consent flag that gates WeChat login. It starts false for each new instance. The checkbox
     * image toggles it, and confirming the privacy dialog sets it.
     */
    boolean agreed = false;
    ImageView mChoiceIv;
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sign_other_btn:
                // Switches to the other login screen and closes this one, so going back from there
                // does not return here.
                startActivity(new Intent(PreLoginActivity.this, LoginActivity.class));
                finish();
                break;
            case R.id.exitBtn:
                // Tells subscribers to reload user info before closing. The exit animation is
                // applied after finish so it belongs to this closing transition.
                RxBus.get().post("refresh",new RefreshEvent("userinfo"));
                finish();
                overridePendingTransition(R.anim.exportclose,0);
                break;
            case R.id.user_statement:
                String name = "用户服务条款";
                String host = Utils.getUserStatementUrl();
                HelpActivity.startFromActivity(PreLoginActivity.this,name,host);
                break;
            case R.id.privacy:
                String appName1 = getString(R.string.app_name);
                // The title is the app name followed by the privacy-policy suffix. The URL comes
                // from Utils.
                String appName1A = appName1+"隐私政策";
                String host1 = Utils.getPricacyUrl();
                HelpActivity.startFromActivity(PreLoginActivity.this,appName1A,host1);
                break;
            case R.id.sign_weixin_btn:
                // With consent already given, the WeChat profile request starts at once.
                if (agreed) {
                    shareApi.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                } else {
                    // Ask for consent first; on confirm, mark as agreed and start the WeChat login
                    DialogUtils.showPrivacyDialog(this, (dialogInstance, view1) -> {
                        agreed = true;
                        mChoiceIv.setImageResource(R.mipmap.icon_choice_blue);
                        shareApi.getPlatformInfo(PreLoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                    });
                }
                break;
            // Toggles consent by hand. Checking here shows the green icon, while confirming the
            // privacy dialog shows the blue one.
            case R.id.m_choice_iv:
                if (agreed) {
                    agreed = false;
                    mChoiceIv.setImageResource(R.mipmap.icon_unchoose);
                } else {
                    agreed = true;
                    mChoiceIv.setImageResource(R.mipmap.icon_choice_green);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        // Runs after unregistering from RxBus, so any loading indicator is hidden along with the
        // screen.
        hideLoading();
    }

    @Override
    public void onSuccess() {
        // The result is posted, not handled inline, so finish runs on the handler's thread. what 0
        // shows no toast.
        Message msg = new Message();
        msg.what = 0;
        resultHandler.sendMessage(msg);
    }

    @Override
    public void onFailed(String msg) {
        // what 1, with the error text in obj, makes the handler show the failure toast before
        // finishing.
        Message msg2 = new Message();
        msg2.what = 1;
        msg2.obj = msg;
        resultHandler.sendMessage(msg2);
    }

    /**
     * Runs on the main thread for every "refresh" event. It closes this screen only for
     * "hide_logining" or "login_complete" and ignores other tags, such as the "userinfo" this
     * screen posts on exit.
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        String action = event.tag;
        if ("hide_logining".equals(action) || "login_complete".equals(action)) {
            finish();
        }
    }
}
