/*
 * Lets the user attach a phone number to the stored user profile after proving it with an SMS
 * code. Every button click goes through onClick, which checks the input and then either requests a
 * code or starts binding. The requester and uploader report back through callbacks that post
 * messages to the handler, which shows toasts and starts a 60-second countdown on the code button
 * driven by a repeating Runnable. Skip, the back icon, the system back key and a successful bind
 * each call VipManager pay before the screen closes.
 */
package com.qj.aiznms.activity.mine;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.qj.app.BaseActivity;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.app.R;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.chat.ProfileUploader;
import com.qj.aiznms.chat.SmsCodeRequester;
import com.qj.aiznms.config.VipManager;
import com.qj.aiznms.db.UserInfoStore;
import com.qj.aiznms.utils.SPUtils;
import com.qj.aiznms.utils.StringUtil;
import com.qj.baseutils.BaseUtilsPackage.LoginState;
import com.qj.baseutils.toast.ToastUtils;
import com.qj.baseutils.widget.GradientView;

public class BindMobileActivity extends BaseActivity {
    private LinearLayout rootLayout;
    private TextView titleView;
    private GradientView skipView;

    String type;

    /**
     * Read from the intent; when empty the skip button is shown, and it is set to "onSuccess" once
     * the upload succeeds.
     */
    String status;
    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView codeView;
    String phone;
    String code;
    /**
     * Set only by a successful code request, together with sentPhone; binding needs both to match
     * the current input.
     */
    String sentCode;
    String sentPhone;
    private ImageView backView;
    private GradientView bindView;
    /**
     * Seconds left before another code may be requested; set to countdownSeconds in initView and
     * reset to 60 when the countdown ends.
     */
    private int countdown;
    private final int countdownSeconds = 60;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_mobile;
    }

    private void onClick(View v) {
        if (v.getId() == R.id.m_skip_tv) {
            VipManager.getInstance(this).pay("", null);
            finish();
        } else if (v.getId() == R.id.m_bind_tv) {
            phone = phoneEdit.getText().toString();
            code = codeEdit.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showToast(this, "请输入手机号!");
                return;
            }

            if (!LoginState.isValidPhone(phone)) {
                ToastUtils.showToast(this, "手机号格式不正确!");
                return;
            }
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showToast(this, "请输入验证码!");
                return;
            }
            // Before any code arrives sentCode is null, so equals fails and binding is refused; a
            // code requested for one number and then used with an edited number is also refused by
            // the phone check.
            if (!code.equals(sentCode) || !phone.equals(sentPhone)) {
                ToastUtils.showToast(this, "验证码不正确!");
                return;
            }
            bindMobile();
        } else if (v.getId() == R.id.m_code_tv) {
            phone = phoneEdit.getText().toString();
            if (StringUtil.isEmpty(phone)) {
                ToastUtils.showToast(this, "请输入手机号!");
                return;
            }

            if (!LoginState.isValidPhone(phone)) {
                ToastUtils.showToast(this, "手机号格式不正确!");
                return;
            }
            sendSmsCode();
        } else if (v.getId() == R.id.m_back_iv) {
            VipManager.getInstance(this).pay("", null);
            finish();
        }
    }

    private void sendSmsCode() {
        SmsCodeRequester smsCodeRequester = new SmsCodeRequester(this);
        // Captured now because the phone field can be overwritten by later clicks before the
        // callback runs, and sentPhone must name the number the code was actually sent to.
        final String requestedPhone = phone;
        smsCodeRequester.requestCode(new StringResultCallback() {
            @Override
            public void onSuccess(String code) {
                sentCode = code;
                sentPhone = requestedPhone;
                // UI work is routed through handler, which was created with the activity and so
                // runs toasts and the countdown on that thread.
                handler.sendEmptyMessage(MSG_CODE_SENT);
            }

            @Override
            public void onFailed(String err) {

                Message msg = new Message();
                msg.what = MSG_FAILED;
                msg.obj = err;
                handler.sendMessage(msg);
            }
        }, phone);
    }

    private void startCountdown() {
        // Disabled so a second request cannot start while the countdown runs; only the runnable's
        // final branch enables it again.
        codeView.setClickable(false);
        codeView.setText("获取验证码(" + String.valueOf(countdown) + "s)");
        codeView.setTextColor(getResources().getColor(R.color.third_color));
        handler.postDelayed(countdownRunnable, 1000);
    }

    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Starting at 60, startCountdown shows 60, then each tick shows 59 down to 0, and the
            // tick after that takes it to -1 and resets, so the button is disabled for about 61
            // seconds.
            countdown -= 1;
            if (countdown >= 0) {
                codeView.setText("获取验证码(" + String.valueOf(countdown) + "s)");
                codeView.setTextColor(getResources().getColor(R.color.third_color));
                handler.postDelayed(this, 1000);
            } else {
                codeView.setText("获取验证码");
                countdown = 60;
                codeView.setClickable(true);
                codeView.setTextColor(getResources().getColor(R.color.red));
            }
        }
    };

    private static final int MSG_CODE_SENT = 0;
    private static final int MSG_FAILED = 1;
    private static final int MSG_FINISH = 3;
    private static final int MSG_FINISH_WITH_TOAST = 4;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that arrive after finish() has been called are dropped, so no toast or
            // countdown touches a closing screen.
            if (isFinishing()) {
                return;
            }

            switch (msg.what) {
                case MSG_CODE_SENT:
                    ToastUtils.showToast(BindMobileActivity.this, "验证码已发送!");
                    startCountdown();
                    break;
                case MSG_FINISH:
                    finish();
                    break;
                case MSG_FINISH_WITH_TOAST:
                    String msgStr = (String) (msg.obj);
                    ToastUtils.showToast(BindMobileActivity.this, msgStr);
                    finish();
                    break;
                case MSG_FAILED:
                    String err = (String) (msg.obj);
                    ToastUtils.showToast(BindMobileActivity.this, err);

                    break;
                default:
                    break;
            }
        }
    };

    private void bindMobile() {
        // The phone is stored and saved before the upload starts; the failure callback only shows
        // the error.
        UserInfoStore.getInstance().telephone = phone;
        UserInfoStore.getInstance().save();
        ProfileUploader uploader = new ProfileUploader(this);
        uploader.uploadProfile(new ProfileUploader.ProfileCallback() {
            @Override
            public void onSuccess(String msg) {
                status = "onSuccess";
                // Clears the flag that initView sets to true when a status extra is present.
                SPUtils.put("isBind", false);
                VipManager.getInstance(BindMobileActivity.this).pay("", null);

                // Other subscribers to "refresh" are told login is complete before this screen
                // closes.
                RxBus.get().post("refresh", new RefreshEvent("login_complete"));
                finish();
            }

            @Override
            public void onFailed(String error) {
                Message msg = new Message();
                msg.what = MSG_FAILED;
                msg.obj = error;
                handler.sendMessage(msg);
            }
        });
    }

    private void initViews(View root) {
        rootLayout = root.findViewById(R.id.m_root_ll);
        titleView = root.findViewById(R.id.m_title_tv);
        skipView = root.findViewById(R.id.m_skip_tv);
        phoneEdit = root.findViewById(R.id.m_phone_et);
        codeEdit = root.findViewById(R.id.m_code_et);
        codeView = root.findViewById(R.id.m_code_tv);
        backView = root.findViewById(R.id.m_back_iv);
        bindView = root.findViewById(R.id.m_bind_tv);
        // All four buttons share onClick, which tells them apart by view id.
        skipView.setOnClickListener(v -> onClick(v));
        backView.setOnClickListener(v -> onClick(v));
        codeView.setOnClickListener(v -> onClick(v));
        bindView.setOnClickListener(v -> onClick(v));
    }

    @Override
    protected void initView() {
        initViews(getWindow().getDecorView());
        setupImmersiveBar(rootLayout);
        type = getIntent().getStringExtra("type");
        status = getIntent().getStringExtra("status");
        titleView.setText("手机绑定");
        countdown = countdownSeconds;
        // With no status extra the user may skip binding; with one the isBind flag is set and skip
        // is hidden.
        if (StringUtil.isEmpty(status)) {
            skipView.setVisibility(View.VISIBLE);
        } else {
            SPUtils.put("isBind", true);
            skipView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling, so leaving by the system back key also calls pay.
        VipManager.getInstance(this).pay("", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending countdown ticks and queued messages so none run against a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
    }
}
