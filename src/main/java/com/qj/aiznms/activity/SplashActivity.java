/*
 * Checks at launch whether stored consent still covers the installed version. If it does, it
 * enters at once; otherwise a dialog offers a privacy policy link, agree and decline. saveConsent
 * is shared with WithDrawLoginActivity so both ways of giving consent store the same two values.
 */
package com.qj.aiznms.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.qj.aiznms.activity.mine.HelpActivity;
import com.qj.aiznms.binding.ActivitySplashBinding;
import com.qj.aiznms.binding.ActivityStatementBinding;
import com.qj.aiznms.utils.SPUtils;
import com.qj.aiznms.utils.Utils;
import com.qj.app.BaseApplication;
import com.qj.app.R;

/**
 * The launcher. Until the user has agreed to the statement for this version of the app
 * ("agree_permission", "version"), it shows the statement with agree and decline; agreeing starts
 * the SDKs and opens home, declining leaves the app.
 */
public class SplashActivity extends BaseVBActivity<ActivitySplashBinding> {

    @Override
    protected void initView() {
        getBinding().nameTv.setText(R.string.app_name);
        boolean agreed = (Boolean) SPUtils.get("agree_permission", false);
        int agreedVersion = (Integer) SPUtils.get("version", 0);
        // An update raises the installed versionCode above the stored one, so the statement shows
        // again: stored 5 and installed 6 gives the dialog.
        if (agreed && agreedVersion >= versionCode(this)) {
            enterApp();
        } else {
            showStatement();
        }
    }

    /**
     * A failed lookup gives 0, which any stored version satisfies once agreement has been saved.
     */
    private static int versionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private void showStatement() {
        ActivityStatementBinding statement = ActivityStatementBinding.inflate(getLayoutInflater());
        Dialog dialog = new Dialog(this);
        dialog.setContentView(statement.getRoot());
        // Not cancelable, so the back key or a tap outside cannot skip the choice.
        dialog.setCancelable(false);
        statement.nameTv.setText(R.string.statement_title);
        statement.contentTv.setText(R.string.statement_content);
        statement.xieyiTv.setOnClickListener(v -> HelpActivity.startFromActivity(this,
                getString(R.string.app_name) + "隐私政策", Utils.getPricacyUrl()));
        statement.sureTv.setOnClickListener(v -> {
            dialog.dismiss();
            // Consent is stored before enterApp, so the next launch skips the dialog.
            saveConsent(this);
            enterApp();
        });
        statement.cancelTv.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
        dialog.show();
    }

    /** Records that the user agreed to the statement of this version. */
    public static void saveConsent(Context context) {
        SPUtils.put("agree_permission", true);
        SPUtils.put("version", versionCode(context));
    }

    /**
     * The SDKs start only after consent; finish removes the splash screen from the back stack.
     */
    private void enterApp() {
        BaseApplication.getInstance().initSdks();
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
