/*
 * Drives a login screen with three routes: a one-tap phone-number flow through
 * PhoneNumberAuthHelper, WeChat or QQ sign-in through UMShareAPI, and a jump to a separate
 * mobile-login screen. The one-tap route turns an SDK token into a telephone number through
 * ApiClient, then logs in by that number. The social routes build a ParamsInfos from the platform
 * profile and pass it to LoginManager. Both routes report back through LoginCallback, whose
 * results go through one Handler on the main thread. Most login actions first need the agreement
 * flag to be set, either by the toggle icon or by accepting the privacy dialog.
 */
package com.qj.aiznms.activity.mine;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.qj.app.BaseActivity;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.app.R;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.chat.ApiClient;
import com.qj.aiznms.config.LoginManager;
import com.qj.aiznms.config.TaskExecutor;
import com.qj.aiznms.dialog.BottomDialog;
import com.qj.aiznms.dialog.DialogUtils;
import com.qj.aiznms.network.bean.ParamsInfos;
import com.qj.aiznms.utils.SPUtils;
import com.qj.aiznms.utils.Utils;
import com.qj.baseutils.toast.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as the LoginCallback for every LoginManager call made here, so onSuccess and onFailed may
 * arrive for either the SMS or the third-party route.
 */
public class LoginActivity extends BaseActivity implements LoginManager.LoginCallback {
    private View oneLoginView;
    private View choiceView;
    private View userStatementView;
    private View privacyView;
    private View wxView;
    private View mobileView;
    private View qqView;
    private PhoneNumberAuthHelper authHelper;
    private TokenResultListener tokenListener;
    private ImageView choiceIcon;
    private ProgressDialog progressDialog;
    /**
     * Agreement state shared by every click branch; only the choice icon can clear it, while the
     * toggle and the privacy-dialog callbacks set it to true.
     */
    boolean agreed=false;
    /**
     * Created while the activity is being built, so it uses the main looper; the callbacks below
     * post here to get onto the UI thread.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Drops late results once the screen is closing, so no dialog or toast is touched on a
            // finishing activity.
            if (isFinishing()){
                return false;
            }
            // Success and failure both hide the spinner and close the screen; failure also shows
            // the error text carried in msg.obj.
            switch (msg.what) {
                case 0:
                    //登录成功
                    hideLoading2();
                    finish();
                    break;
                case 1:
                    //登录失败
                    String error=(String) msg.obj;
                    hideLoading2();
                    ToastUtils.show(LoginActivity.this,error);
                    finish();
                    break;
                // Posted by requestPhoneNumber once the telephone field has been filled, so
                // doLogin never runs with the number unset on this path.
                case 2000:
                    doLogin();
                    break;
            }
            return false;
        }
    });

    /**
     * Wraps the error into what=1 so the toast and finish happen on the handler thread, whatever
     * thread LoginManager calls back on.
     */
    @Override
    public void onFailed(String error) {
        Message msg=new Message();
        msg.what=1;
        msg.obj=error;
        handler.sendMessage(msg);
    }

    /**
     * Sends what=0 with no payload; the handler then only dismisses the spinner and finishes.
     */
    @Override
    public void onSuccess() {
        Message msg=new Message();
        msg.what=0;
        handler.sendMessage(msg);
    }

    UMShareAPI shareApi;

    /**
     * Written by the phone-number request callback and read by doLogin; the two meet only through
     * message 2000.
     */
    String telephone;

    /**
     * Called through RxBus on the main thread; only the "login_complete" tag closes this screen,
     * and other tags such as "logining" are ignored here.
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent refreshEvent){
        if (refreshEvent.tag.equals("login_complete")){
            finish();
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        bindViews(getWindow().getDecorView());
        ImmersionBar.with(this).titleBarMarginTop(findViewById(R.id.m_root_ll)).statusBarDarkFont(false).navigationBarDarkIcon(false).init();
        // Paired with the unregister in onDestroy; without it onRefresh would never receive
        // events.
        RxBus.get().register(this);
        setupBackButton();
        setupAuthHelper("AUTH_SDK_SECRET_PLACEHOLDER");
        shareApi = UMShareAPI.get(this);
        Utils.UMInit(this);
    }

    /**
     * Builds the token listener before getInstance so the helper is created with it, then applies
     * the SDK key and the auth-page look.
     */
    private void setupAuthHelper(String secret) {
        tokenListener=new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                try {

                    TokenRet tokenRet = TokenRet.fromJson(s);
                    // Code "600001" is deliberately ignored; only "600000" carries a usable token
                    // and moves on to the phone-number request.
                    if ("600001".equals(tokenRet.getCode())) {
                    } else if ("600000".equals(tokenRet.getCode())) {
                        loginWithToken(tokenRet.getToken());
                        // Detaches the listener once a token has been used, so later SDK callbacks
                        // for this helper no longer reach this code.
                        authHelper.setAuthListener(null);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                // Clears both the SDK's own loading state and this screen's spinner before looking
                // at the code, so a parse error in the try block cannot leave either showing.
                authHelper.hideLoginLoading();
                hideLoading2();
                try {

                    TokenRet tokenRet = TokenRet.fromJson(s);
                    // Every code closes the auth page; only codes other than "700000" and "700001"
                    // also tell the user to pick another login method.
                    if ("700000".equals(tokenRet.getCode())) {
                        authHelper.quitLoginPage();
                    } else if ("700001".equals(tokenRet.getCode())) {
                        authHelper.quitLoginPage();
                    } else {
                        //过程中遇到各种错误的回调
                        ToastUtils.show(LoginActivity.this,"一键登录失败请使用其他登录方式");
                        authHelper.quitLoginPage();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                authHelper.setAuthListener(null);
            }
        };
        authHelper = PhoneNumberAuthHelper.getInstance(LoginActivity.this, tokenListener);
        authHelper.getReporter().setLoggerEnable(true);
        authHelper.setAuthSDKInfo(secret);

        // setNumberColor is set twice and the later black value is the one the builder keeps.
        AuthUIConfig config = new AuthUIConfig.Builder()
                .setLogBtnText("⼀键登录")
                .setLogBtnTextColor(Color.WHITE)
                .setLogoHidden(false)
                .setNavColor(0xff026ed2)
                .setStatusBarColor(0xff026ed2)
                .setNavText("免密登录")
                .setNavTextColor(Color.WHITE)
                .setNumberColor(Color.WHITE)
                .setLogoImgPath("logo")
                .setLogBtnBackgroundPath("login_btn_bg2")
                .setNumberSize(28)
                .setNumberColor(0xff000000)
                .create();

        authHelper.setAuthUIConfig(config);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to UMShareAPI, which needs it to finish WeChat or QQ authorization
        // started by getPlatformInfo.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    private void bindViews(View view) {
        choiceIcon = view.findViewById(R.id.m_choice_iv);
        oneLoginView = view.findViewById(R.id.m_one_login_tv);
        choiceView = view.findViewById(R.id.m_choice_iv);
        userStatementView = view.findViewById(R.id.user_statement);
        privacyView = view.findViewById(R.id.privacy);
        mobileView = view.findViewById(R.id.mobile);
        wxView = view.findViewById(R.id.wx);
        qqView = view.findViewById(R.id.qq);
        // Each listener calls a small wrapper that routes to dispatchClick, which picks the action
        // by view id, not by the wrapper's name.
        oneLoginView.setOnClickListener(v -> {
            onOneLoginClick(v);
        });
        // The choice icon and the choice view are the same view, so this click runs the agreement
        // toggle in dispatchClick.
        choiceView.setOnClickListener(v -> {
            onQqClick(v);
        });
        userStatementView.setOnClickListener(v -> {
            onUserStatementClick(v);
        });
        privacyView.setOnClickListener(v -> {
            onPrivacyClick(v);
        });
        mobileView.setOnClickListener(v -> {
            onMobileClick(v);
        });
        wxView.setOnClickListener(v -> {
            onWxClick(v);
        });
        qqView.setOnClickListener(v -> {
            onExtraClick(v);
        });
    }

    private void onUserStatementClick(View v) {
        dispatchClick(v);
    }

    private void onPrivacyClick(View v) {
        dispatchClick(v);
    }

    private void onOneLoginClick(View v) {
        dispatchClick(v);
    }

    private void onQqClick(View v) {
        dispatchClick(v);
    }

    private void onWxClick(View v) {
        dispatchClick(v);
    }

    private void onExtraClick(View v) {
        dispatchClick(v);
    }

    private void onMobileClick(View v) {
        dispatchClick(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the register in initView so RxBus stops delivering refresh events to a destroyed
        // activity.
        RxBus.get().unregister(this);
    }

    UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // The WeChat branch matches any platform name containing "wx", while the QQ branch
            // needs the exact name "qq"; other platforms are ignored.
            if (share_media.getName().contains("wx")) {
                ParamsInfos paramsInfo = new ParamsInfos();
                paramsInfo.authtype = "weixin";
                paramsInfo.authname = map.get("name");
                paramsInfo.authpassword = map.get("unionid")+"qianjiao";
                paramsInfo.authunionid = map.get("unionid");
                paramsInfo.name = map.get("name");
                // Maps the profile gender "男" to "m" and any other value to "f"; for example "女"
                // gives "f".
                paramsInfo.sex = map.get("gender").equals("男") ? "m" : "f";
                paramsInfo.qq = "";
                paramsInfo.telephone = "";
                paramsInfo.weixin = "";
                paramsInfo.email = "";
                paramsInfo.photo = map.get("iconurl");
                // Records in preferences that WeChat sign-in returned a profile; the QQ branch
                // writes no such flag.
                SPUtils.put("isWeixinInstalled",true);
                thirdPartyLogin(paramsInfo);
            } else if (share_media.getName().equals("qq")) {
                ParamsInfos paramsInfo = new ParamsInfos();
                paramsInfo.authtype = "qq";
                paramsInfo.authname = map.get("name");
                paramsInfo.authpassword = map.get("uid");
                paramsInfo.authunionid = map.get("unionid");
                paramsInfo.name = map.get("name");
                paramsInfo.sex = map.get("gender").equals("男") ? "m" : "f";
                paramsInfo.qq = "";
                paramsInfo.telephone = "";
                paramsInfo.weixin = "";
                paramsInfo.email = "";
                paramsInfo.photo = map.get("iconurl");
                thirdPartyLogin(paramsInfo);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Shows an install hint only when the SDK error text reports the app as not installed;
            // other errors are silently ignored.
            if (throwable.getMessage().contains("没有安装应用")){
                if (share_media.getName().contains("wx")) {
                   ToastUtils.show(LoginActivity.this,"请先安装微信！");
                }else if (share_media.getName().equals("qq")) {
                    ToastUtils.show(LoginActivity.this,"请先安装QQ！");
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {

        }
    };

    /**
     * The result comes back through this activity's onSuccess or onFailed, and so through the
     * handler.
     */
    private void thirdPartyLogin(ParamsInfos paramsInfo) {
        LoginManager.getInstance(LoginActivity.this)
                    .login(paramsInfo,LoginActivity.this);
    }

    /**
     * Reuses one ProgressDialog across calls and only replaces its message, so a second call
     * updates the text instead of stacking dialogs.
     */
    public void showLoading2(String text){
        if (progressDialog==null){
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage(text);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    /**
     * Safe to call before any dialog exists; the one-tap callbacks call it whether or not
     * showLoading2 ran.
     */
    public void hideLoading2(){
        if (progressDialog!=null){
            progressDialog.dismiss();
        }
    }

    /**
     * The phone-number request runs on its own, so the spinner is hidden and the auth page closed
     * without waiting for its reply; doLogin shows the spinner again later.
     */
    public void loginWithToken(String token){
        requestPhoneNumber(token);
        hideLoading2();
        // Hops to a worker only to post quitLoginPage back onto the UI thread.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        authHelper.quitLoginPage();
                    }
                });
            }
        });

    }

    /**
     * Starts the SDK token request first and shows the spinner right after; the listener's
     * callbacks later hide it.
     */
    public void requestLoginToken(int accTimeOut) {
        authHelper.getLoginToken(LoginActivity.this, accTimeOut);
        showLoading2("正在唤起授权页");
    }

    /**
     * Sends the SDK token as accessToken in a JSON body with request code "1092" and expects a
     * "telephone" field in the JSON reply.
     */
    private void requestPhoneNumber(String token) {
        Map<String,String> params=new HashMap<>();
        params.put("accessToken",token);
        ApiClient.requestChatOnce(this, "1092", new Gson().toJson(params), new StringResultCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    telephone = jsonObject.getString("telephone");
                    // A missing telephone field throws before this line, so no login is tried and
                    // the spinner stays hidden.
                    handler.sendEmptyMessage(2000);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            // A failed request leaves the screen open with no message and no login attempt.
            @Override
            public void onFailed(String error) {

            }
        });
    }

    /**
     * Routes every click by view id; the one-login view starts WeChat sign-in and the wx view
     * starts the one-tap phone flow.
     */
    private void dispatchClick(View v) {
        Intent intent=new Intent();
        // Without agreement the privacy dialog is shown, and its callback sets the flag and starts
        // WeChat sign-in; with agreement it starts directly.
        if (v.getId() == R.id.m_one_login_tv) {
           if (!agreed) {
               DialogUtils.showPrivacyDialog(this, new BottomDialog.DialogClickListener<View>() {
                   @Override
                   public void onClick(BottomDialog dialog, View v) {
                       loginWeixinDirect(dialog,v);
                   }
               });
           } else {
               shareApi.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
               RxBus.get().post("refresh",new RefreshEvent("logining"));
           }
        } else if (v.getId() == R.id.m_choice_iv) {
            if (agreed) {
                agreed = false;
                choiceIcon.setImageResource(R.mipmap.icon_unchoose);
            } else {
                agreed = true;
                choiceIcon.setImageResource(R.mipmap.icon_choice_green);
            }

        } else if (v.getId() == R.id.user_statement) {
            HelpActivity.startFromActivity(this,"用户服务条款",Utils.getUserStatementUrl());

        } else if (v.getId() == R.id.privacy) {
            HelpActivity.startFromActivity(this,getString(R.string.app_name)+"隐私政策",Utils.getPricacyUrl());
        } else if (v.getId() == R.id.mobile) {
            intent.setClass(LoginActivity.this, MobileLoginActivity.class);
            startActivity(intent);
            finish();
        } else if (v.getId() == R.id.wx) {
            if (!agreed){
                DialogUtils.showPrivacyDialog(this, new BottomDialog.DialogClickListener<View>() {
                    @Override
                    public void onClick(BottomDialog dialog, View v) {
                        onWxAgreed(dialog,v);
                    }
                });
            }else{
                startOneLogin();
            }
        } else if (v.getId() == R.id.qq) {
            if (!agreed) {
                DialogUtils.showPrivacyDialog(this, new BottomDialog.DialogClickListener<View>() {
                    @Override
                    public void onClick(BottomDialog dialog, View v) {
                        agreed=true;
                        choiceIcon.setImageResource(R.mipmap.icon_choice_blue);
                        shareApi.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, umAuthListener);
                        RxBus.get().post("refresh",new RefreshEvent("logining"));
                    }
                });
            } else {
                shareApi.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, umAuthListener);
                RxBus.get().post("refresh",new RefreshEvent("logining"));
            }

        }
    }

    /**
     * Fetches the helper again with the application context and the same listener, checks the
     * environment, then asks for a token with 5000 as the timeout.
     */
    private void startOneLogin() {
        authHelper= PhoneNumberAuthHelper.getInstance(getApplicationContext(),tokenListener);
        authHelper.checkEnvAvailable(2);
        authHelper.keepAuthPageLandscapeFullSreen(true);
        requestLoginToken(5000);
    }

    /**
     * Accepting the dialog counts as agreement, so the icon is updated before the one-tap flow
     * starts.
     */
    private void onWxAgreed(BottomDialog dialog, View v) {
        agreed=true;
        choiceIcon.setImageResource(R.mipmap.icon_choice_blue);
        startOneLogin();
    }

    /**
     * Sets agreement before asking WeChat for the profile, then posts "logining" so RxBus
     * subscribers know a login has begun.
     */
    private void loginWeixinDirect(BottomDialog dialog, View v) {
        agreed=true;
        choiceIcon.setImageResource(R.mipmap.icon_choice_blue);
        shareApi.getPlatformInfo(LoginActivity.this,SHARE_MEDIA.WEIXIN,umAuthListener);
        RxBus.get().post("refresh",new RefreshEvent("logining"));
    }

    /**
     * Needs telephone to be set first by requestPhoneNumber; the spinner stays until the handler
     * receives success or failure.
     */
    private void doLogin() {
        showLoading2("登录中...");
        LoginManager.getInstance(LoginActivity.this)
                    .loginBySms(telephone,this);
    }
}
