/*
 * Signs in by SMS a user who returns after withdrawing consent. requestCode gets a code through
 * SmsCodeRequester and keeps it with the phone it was sent to. login checks the input, the
 * agreement tick and that both match, then calls LoginManager.loginBySms with this screen as the
 * callback. onSuccess stores consent through SplashActivity.saveConsent, starts the SDKs and opens
 * home.
 */
package com.qj.aiznms.activity.mine;

import android.content.Intent;
import android.text.TextUtils;

import com.qj.aiznms.activity.BaseVBActivity;
import com.qj.aiznms.activity.HomeActivity;
import com.qj.aiznms.activity.SplashActivity;
import com.qj.aiznms.binding.ActivityWithdrawLoginBinding;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.chat.SmsCodeRequester;
import com.qj.aiznms.config.LoginManager;
import com.qj.aiznms.utils.Utils;
import com.qj.app.BaseApplication;
import com.qj.app.R;
import com.qj.baseutils.BaseUtilsPackage.LoginState;

/**
 * Where a user who withdrew consent lands: signing in again with phone and SMS code, after
 * ticking the agreement, gives consent back and opens home.
 */
public class WithDrawLoginActivity extends BaseVBActivity<ActivityWithdrawLoginBinding> implements LoginManager.LoginCallback {
    /**
     * Toggled by the tick image; login refuses until it is true.
     */
    private boolean agreed;
    /**
     * The code returned by the request and the phone it was requested for. Both must match the
     * typed values, so changing the number after requesting a code fails verification.
     */
    private String serverCode;
    private String codePhone;

    @Override
    protected void initView() {
        ActivityWithdrawLoginBinding binding = getBinding();
        binding.choiceImage.setOnClickListener(v -> {
            agreed = !agreed;
            binding.choiceImage.setImageResource(agreed ? R.mipmap.icon_choice_green : R.mipmap.icon_unchoose);
        });
        binding.codeText.setOnClickListener(v -> requestCode());
        binding.loginButton.setOnClickListener(v -> login());
        binding.userStatementText.setOnClickListener(v -> HelpActivity.startFromActivity(this, "用户服务条款", Utils.getUserStatementUrl()));
        binding.privacyText.setOnClickListener(v -> HelpActivity.startFromActivity(this, getString(R.string.app_name) + "隐私政策", Utils.getPricacyUrl()));
        // Both other login options open the full login screen.
        binding.mobileLayout.setOnClickListener(v -> startActivity(new Intent(this, LoginActivity.class)));
        binding.wxLayout.setOnClickListener(v -> startActivity(new Intent(this, LoginActivity.class)));
    }

    /**
     * Returns null after a toast when the field is empty or not a mobile number, so callers just
     * stop.
     */
    private String phone() {
        String phone = getBinding().phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号!");
            return null;
        }
        if (!LoginState.isMobileNumber(phone)) {
            showToast("手机号格式不正确!");
            return null;
        }
        return phone;
    }

    private void requestCode() {
        String phone = phone();
        if (phone == null) {
            return;
        }
        new SmsCodeRequester(this).requestCode(new StringResultCallback() {
            @Override
            public void onSuccess(String code) {
                serverCode = code;
                codePhone = phone;
                post(() -> showToast("验证码已发送"));
            }

            @Override
            public void onFailed(String errorMessage) {
                // Every failure shows the daily-limit message, whatever errorMessage says.
                post(() -> showToast("短信条数超出每日最大值"));
            }
        }, phone);
    }

    private void login() {
        String phone = phone();
        if (phone == null) {
            return;
        }
        String code = getBinding().codeEdit.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码!");
        } else if (!agreed) {
            showToast("请先阅读并同意用户服务条款和隐私政策");
        } else if (!code.equals(serverCode) || !phone.equals(codePhone)) {
            showToast("验证码不正确!");
        } else {
            LoginManager.getInstance(this).loginBySms(phone, this);
        }
    }

    @Override
    public void onSuccess() {
        // Consent is saved before the SDKs start, as on the splash agree path, so the next launch
        // skips the statement.
        SplashActivity.saveConsent(this);
        BaseApplication.getInstance().initSdks();
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    public void onFailed(String errorMsg) {
        showToast(errorMsg);
    }
}
