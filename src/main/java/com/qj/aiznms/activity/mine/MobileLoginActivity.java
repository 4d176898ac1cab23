/*
 * Drives a phone-number login screen that checks SMS codes locally, plus third-party sign-in
 * through UMShareAPI. Every click goes through handleClick, which branches on the view id. The
 * phone path asks SmsCodeRequester for a code, stores the returned code with the phone it was sent
 * to, and later compares the typed code against both before calling LoginManager.loginBySms.
 * Background callbacks from SMS requests and from LoginManager are turned into Messages on the
 * handler, which shows toasts, runs the resend countdown and finishes the activity.
 */
package com.qj.aiznms.activity.mine;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;
import com.qj.app.BaseActivity;
import com.qj.app.R;
import com.qj.aiznms.network.bean.ParamsInfos;
import com.qj.aiznms.chat.SmsCodeRequester;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.config.LoginManager;
import com.qj.aiznms.dialog.BottomDialog;
import com.qj.aiznms.dialog.DialogUtils;
import com.qj.aiznms.utils.StringUtil;
import com.qj.aiznms.utils.Utils;
import com.qj.baseutils.BaseUtilsPackage.LoginState;
import com.qj.baseutils.toast.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class MobileLoginActivity extends BaseActivity implements LoginManager.LoginCallback{
    private EditText phoneEditText;
    private EditText codeEditText;
    private TextView codeTextView;
    private ImageView choiceIcon;
    /**
     * Starts unchecked, so the first login or third-party tap shows the privacy dialog before
     * anything else happens.
     */
    boolean agreed = false;
    private View statementView;
    private View privacyView;

    private View codeView;
    private View loginView, choiceView;
    private View wxView, qqView;
    private View mobileLayout;
    UMShareAPI shareApi;
    /**
     * Length of the resend lockout in seconds; one second passes per countdownRunnable tick.
     */
    private final int COUNTDOWN_TOTAL = 60;

    String phone, inputCode;
    /**
     * Phone number the latest successful code request was made for. Login is refused when the
     * phone field no longer matches it, so a code cannot be reused for another number.
     */
    String sentPhone;
    /**
     * Code returned by the server on success; it stays null until a request succeeds.
     */
    String serverCode;
    String testPhone, testCode;
    /**
     * Values for Message.what, read by the handler callback; each must stay distinct.
     */
    public final int
            MSG_LOGIN = 2000,
            MSG_FINISH = 0,
            MSG_FINISH_WITH_TOAST = 1,
            MSG_CODE_SENT = 2,
            MSG_CODE_LIMIT = 3;

    /**
     * Seconds still shown on the code button. It is reset to COUNTDOWN_TOTAL in initView and again
     * when the countdown runs out.
     */
    private int countdown;

    private void bindViews(View root){
        phoneEditText = root.findViewById(R.id.m_phone_et);
        codeEditText = root.findViewById(R.id.m_code_et);
        codeTextView = root.findViewById(R.id.m_code_tv);
        choiceIcon = root.findViewById(R.id.m_choice_iv);
        // Same view id as codeTextView: one reference is used for the click listener and the other
        // for the countdown text.
        codeView = root.findViewById(R.id.m_code_tv);

        loginView = root.findViewById(R.id.m_login_tv);
        // Same view as choiceIcon; the icon reference is used to swap images when the agreement
        // state changes.
        choiceView = root.findViewById(R.id.m_choice_iv);
        statementView = root.findViewById(R.id.user_statement);
        privacyView = root.findViewById(R.id.privacy);
        mobileLayout = root.findViewById(R.id.m_mobile_ll);
        wxView = root.findViewById(R.id.wx);
        qqView = root.findViewById(R.id.qq);


        // Each listener forwards to a one-line wrapper that calls handleClick, so the real logic
        // lives in the id switch there.
        codeView.setOnClickListener(view -> onCodeClick(view));
        loginView.setOnClickListener(view -> onLoginClick(view));
        choiceView.setOnClickListener(view -> onChoiceClick(view));
        statementView.setOnClickListener(view -> onStatementClick(view));
        privacyView.setOnClickListener(view -> onPrivacyClick(view));
        mobileLayout.setOnClickListener(view -> onMobileClick(view));
        wxView.setOnClickListener(view -> onWxClick(view));
        qqView.setOnClickListener(view -> onQqClick(view));
    }

    private void onPrivacyClick(View view) {
        handleClick(view);
    }

    private void doLogin() {
        LoginManager loginManager = LoginManager.getInstance(this);
        loginManager.loginBySms(phone,this);
    }

    private void onLoginClick(View view) {
        handleClick(view);
    }


    private void onQqClick(View view) {
        handleClick(view);
    }

    private void thirdPartyLogin(ParamsInfos u) {
        LoginManager loginManager = LoginManager.getInstance(this);
        loginManager.login(u,this);
    }

    private void onCodeClick(View view) {
        handleClick(view);
    }

    private void requestSmsCode() {
        // Posted before the request is made, so the toast and countdown start at once, whatever
        // the result.
        handler.sendEmptyMessage(MSG_CODE_SENT);

        // Captured now so sentPhone records the number actually requested, even if phone changes
        // before the callback returns.
        final String requestedPhone = phone;
        SmsCodeRequester requester = new SmsCodeRequester(this);
        requester.requestCode(new StringResultCallback() {
            @Override
            public void onFailed(String errorMsg) {
                Message msg = new Message();
                // The toast always shows this fixed text; the errorMsg passed in is ignored.
                msg.obj = "短信条数超出每日最大值";
                msg.what = MSG_CODE_LIMIT;
                handler.sendMessage(msg);
            }

            @Override
            public void onSuccess(String jsonData) {
                serverCode = jsonData;
                sentPhone = requestedPhone;

            }
        },phone);

    }

    private void onMobileClick(View view) {
        handleClick(view);
    }

    private void onWxClick(View view) {
        handleClick(view);
    }

    private void onChoiceClick(View view) {
        handleClick(view);
    }

    private void handleClick(View view) {
        int viewId = view.getId();
        // Code button: validate the number, then request a code unless it is the configured test
        // number.
        if (viewId == R.id.m_code_tv) {
            phone = phoneEditText.getText().toString();
            if(StringUtil.isEmpty(phone)){
                ToastUtils.show(this, "请输入手机号!");
                return;
            }else if(!LoginState.isMobileNumber(phone)){
                ToastUtils.show(this, "手机号格式不正确!");
                return;
            }

            // the test phone number uses a fixed code, so no SMS is requested for it
            if(!phone.equals(testPhone)){
                requestSmsCode();

            }

        } else if (viewId == R.id.m_login_tv) {
            inputCode = codeEditText.getText().toString();
            phone = phoneEditText.getText().toString();

            // Checks run in order: empty phone, phone format, empty code, agreement. Each failure
            // shows one toast and stops, so only the first problem is reported.
            if(TextUtils.isEmpty(phone)){
                ToastUtils.show(this, "请输入手机号!");
                return;
            }else if(!LoginState.isMobileNumber(phone)){
                ToastUtils.show(this, "手机号格式不正确!");
                return;
            } else if(TextUtils.isEmpty(inputCode)){
                ToastUtils.show(this, "请输入验证码!");
                return;
            } else if (!agreed) {

               // Confirming the dialog counts as agreeing. It ticks the box with the blue icon and
               // then runs the same code check as the agreed branch.
               DialogUtils.showPrivacyDialog(this, new BottomDialog.DialogClickListener<View>() {
                    @Override
                    public void onClick(BottomDialog dialog, View view) {
                        agreed = true;
                        choiceIcon.setImageResource(R.mipmap.icon_choice_blue);
                        if(phone.equals(testPhone)){
                            if(!inputCode.equals(testCode)) {
                                ToastUtils.show(MobileLoginActivity.this, "验证码错误!");
                                return;
                            }
                        } else if(!inputCode.equals(serverCode) || !phone.equals(sentPhone)){
                            ToastUtils.show(MobileLoginActivity.this, "验证码不正确!");
                            return;
                        }


                        LoginManager loginManager = LoginManager.getInstance(MobileLoginActivity.this);
                        loginManager.loginBySms(phone,MobileLoginActivity.this);
                    }
                });

            }
            else{
                // The test number only needs to match testCode, which is fixed in initView;
                // serverCode is never consulted for it.
                if(phone.equals(testPhone)){
                    if(!inputCode.equals(testCode)) {
                        ToastUtils.show(MobileLoginActivity.this, "验证码错误!");
                        return;
                    }
                } else if(!inputCode.equals(serverCode) || !phone.equals(sentPhone)){
                    ToastUtils.show(MobileLoginActivity.this, "验证码不正确!");
                    return;
                }
                LoginManager loginManager = LoginManager.getInstance(this);
                loginManager.loginBySms(phone,this);

            }
        } else if (viewId == R.id.m_choice_iv) {
            // Manual toggle. Ticking it shows the green icon, while agreeing through the dialog
            // shows the blue one; both set agreed to true.
            if(agreed) {
                agreed = false;
                choiceIcon.setImageResource(R.mipmap.icon_unchoose);
            }
            else {
                agreed = true;
                choiceIcon.setImageResource(R.mipmap.icon_choice_green);
            }
        } else if (viewId == R.id.user_statement) {
            HelpActivity.startFromActivity(this,"用户服务条款", Utils.getUserStatementUrl());
        } else if (viewId == R.id.privacy) {
            HelpActivity.startFromActivity(this,getString(R.string.app_name) + "隐私政策", Utils.getPricacyUrl());
        } else if (viewId == R.id.m_mobile_ll) {
            // Opens LoginActivity on top of this screen; this activity is not finished.
            startActivity(new Intent(this, LoginActivity.class));
        } else if (viewId == R.id.wx) {
            if(!agreed) {
                DialogUtils.showPrivacyDialog(this, new BottomDialog.DialogClickListener<View>() {
                    @Override
                    public void onClick(BottomDialog dialog, View view) {
                        agreed = true;
                        choiceIcon.setImageResource(R.mipmap.icon_choice_blue);
                        // The result arrives through authListener, which relies on
                        // onActivityResult forwarding the result to UMShareAPI.
                        shareApi.getPlatformInfo(MobileLoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                        // Tells RxBus "refresh" subscribers that a login has started, before
                        // authorization completes.
                        RxBus.get().post("refresh", new RefreshEvent("logining"));
                    }
                });

            }
            else {
                shareApi.getPlatformInfo(MobileLoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                RxBus.get().post("refresh", new RefreshEvent("logining"));
            }

        } else if (viewId == R.id.qq) {
            if(!agreed) {
               DialogUtils.showPrivacyDialog(this, new BottomDialog.DialogClickListener<View>() {
                    @Override
                    public void onClick(BottomDialog dialog, View view) {
                        agreed = true;
                        choiceIcon.setImageResource(R.mipmap.icon_choice_blue);

                        shareApi.getPlatformInfo(MobileLoginActivity.this, SHARE_MEDIA.QQ, authListener);
                        RxBus.get().post("refresh", new RefreshEvent("logining"));
                    }
                });
            }else {
                shareApi.getPlatformInfo(MobileLoginActivity.this, SHARE_MEDIA.QQ, authListener);
                RxBus.get().post("refresh", new RefreshEvent("logining"));
            }

        }
    }

    private void onStatementClick(View view) {
        handleClick(view);
    }
    /**
     * Runs on the main thread, so code-request and login callbacks can update views and call
     * finish safely. Returning false also lets Handler.handleMessage run, which is a no-op for
     * this plain Handler.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case MSG_FINISH:
                    finish();
                    break;
                case MSG_FINISH_WITH_TOAST:
                    String message = (String) msg.obj;
                    Toast.makeText(MobileLoginActivity.this, message, Toast.LENGTH_SHORT).show();
                    finish();
                    break;

                case MSG_CODE_SENT:
                    ToastUtils.show(MobileLoginActivity.this, "验证码已发送!");
                    // Countdown starts from the current countdown value, normally COUNTDOWN_TOTAL.
                    startCountdown();
                    break;
                case MSG_CODE_LIMIT:
                    String errMsg = (String) msg.obj;
                    Toast.makeText(MobileLoginActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                    break;
                // Runs doLogin, which logs in by SMS for the current phone without the code
                // comparison done in handleClick.
                case MSG_LOGIN:{
                    doLogin();
                    break;
                }
            }
            return false;
        }
     });

    private void startCountdown() {

        // The button stays unclickable until countdownRunnable counts past zero, which blocks
        // repeat requests during the lockout.
        codeTextView.setClickable(false);
        codeTextView.setText("获取验证码(" + String.valueOf(countdown) + "s)");
        codeTextView.setTextColor(getResources().getColor(R.color.third_color));
        handler.postDelayed(countdownRunnable, 1000);
    }

    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Decrements before displaying. Starting at 60, the labels run 59 down to 0 at
            // one-second steps. On the tick after 0 the value is -1, so the button is reset to 60,
            // re-enabled and turned red, about 61 seconds after the request.
            countdown--;
            if (countdown >= 0) {
                codeTextView.setText("获取验证码(" + String.valueOf(countdown) + "s)");
                codeTextView.setTextColor(getResources().getColor(R.color.third_color));
                handler.postDelayed(this, 1000);
            } else {
                codeTextView.setText("获取验证码");
                countdown = COUNTDOWN_TOTAL;
                codeTextView.setClickable(true);
                codeTextView.setTextColor(getResources().getColor(R.color.red));
            }
        }
    };

    @Override
    protected void initView() {
        // Binds from the decor view, so every id is looked up in the whole window content set from
        // getLayoutId.
        bindViews(getWindow().getDecorView());

        ImmersionBar.with(this)
                .titleBarMarginTop(findViewById(R.id.m_root_ll)).statusBarDarkFont(false)
                .navigationBarDarkIcon(false).init();

        setupBackButton();
        // Must be set before the first code request, or the first label would show 0 and the
        // countdown would end after a single tick.
        countdown = COUNTDOWN_TOTAL;
        shareApi = UMShareAPI.get(this);
        Utils.UMInit(this);
        // testPhone comes from LoginState, and testCode is the fixed code accepted only for that
        // number.
        testPhone = LoginState.getTestPhone();
        testCode = "1234";

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobile_login;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result back into the share SDK, which then calls authListener with the
        // authorization outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending countdown runnable and queued messages, so none of them touch views
        // or call finish after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Platform is detected by name: any name containing "wx" is treated as weixin, and
            // only the exact name "qq" as qq. Other platforms are ignored.
            if(share_media.getName().contains("wx")){
                ParamsInfos user = new ParamsInfos();
                user.authtype = "weixin";
                user.authname = map.get("name");
                // The password is the unionid followed by a fixed suffix, so the same account
                // always gives the same value.
                user.authpassword = map.get("unionid") + "examplecorp";
                user.authunionid = map.get("unionid");
                user.name = map.get("name");
                String gender = map.get("gender");
                // Sex is "m" only when gender equals the male literal; any other value maps to
                // "f".
                String sex = !gender.equals("男") ? "f" : "m";
                user.sex = sex;
                // The contact fields are sent as empty strings, not left null.
                user.qq = "";
                user.telephone = "";
                user.weixin = "";
                user.email = "";
                user.photo = map.get("iconurl");
                thirdPartyLogin(user);

            }
            else if(share_media.getName().equals("qq")){
                ParamsInfos user = new ParamsInfos();
                user.authtype = "qq";
                user.authname = map.get("name");
                // Unlike weixin, the qq password is the raw uid with no suffix, while unionid is
                // still sent separately.
                user.authpassword = map.get("uid");
                user.authunionid = map.get("unionid");
                user.name = map.get("name");
                String gender = map.get("gender");
                String sex = !gender.equals("男") ? "f" : "m";
                user.sex = sex;
                user.qq = "";
                user.telephone = "";
                user.weixin = "";
                user.email = "";
                user.photo = map.get("iconurl");
                thirdPartyLogin(user);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Only the not-installed error message leads to an install prompt for the matching
            // platform; all other errors and cancellations are silent.
            if(throwable.getMessage().contains("没有安装应用")){
                if(share_media.getName().contains("wx")){
                    ToastUtils.show(MobileLoginActivity.this, "请先安装微信！");
                }
                else if(share_media.getName().equals("qq")){
                    ToastUtils.show(MobileLoginActivity.this, "请先安装QQ！");
                }
            }

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
        }
    };

    @Override
    public void onFailed(String message) {
        // LoginManager may call this off the main thread, so the message is sent to the handler,
        // which shows the text and then finishes the activity.
        Message msg = new Message();
        msg.what = MSG_FINISH_WITH_TOAST;
        msg.obj = message;
        handler.sendMessage(msg);

    }

    @Override
    public void onSuccess() {
        // Success closes the screen through the handler as well; any refresh of the caller is left
        // to other code.
        Message msg = new Message();
        msg.what = MSG_FINISH;
        handler.sendMessage(msg);
    }
}
