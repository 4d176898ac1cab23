/*
 * Asks the backend for the newest version and offers a dialog whose update button opens the
 * returned address. Each successful answer may also store a minimum versionCode in SPUtils, which
 * isVersionValid compares with the installed versionCode. When the check runs as CHECK_AUTO,
 * failures stay silent; any other type shows the error as a toast.
 */
package com.qj.aiznms.versionupdate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qj.aiznms.api.config.ApiConfig;
import com.qj.aiznms.binding.DialogUpdateBinding;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.chat.ApiClient;
import com.qj.aiznms.utils.SPUtils;
import com.qj.aiznms.utils.StringUtil;

/**
 * Asks the backend for the newest app version. A newer one is offered in the update dialog
 * (update opens its download address); the lowest version still allowed is kept, so
 * isVersionValid() can tell a version that has been stopped.
 */
public class UpdateManager {
    /** startCheck type of the automatic check at start: nothing is shown while up to date. */
    public static final int CHECK_AUTO = 1;
    private static final String KEY_MIN_VERSION = "min_version_code";

    private final Activity activity;

    public UpdateManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns the installed versionCode, or 0 when the package lookup throws.
     */
    private int currentVersion() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Before any answer has stored a minimum, the default of 0 lets every version pass. With
     * installed 12 and a stored minimum of 15, the result is false.
     */
    public boolean isVersionValid() {
        return currentVersion() >= (Integer) SPUtils.get(KEY_MIN_VERSION, 0);
    }

    public void startCheck(int type) {
        ApiClient.requestChatOnce(activity, ApiConfig.CODE_APP_VERSION, "{}", new StringResultCallback() {
            @Override
            public void onSuccess(String result) {
                // Every field of the answer is optional, and each is read only when present.
                JsonObject answer = JsonParser.parseString(result).getAsJsonObject();
                if (answer.has("minVersionCode")) {
                    // The minimum is stored before the newer-version test, so it is updated even
                    // when no dialog is shown.
                    SPUtils.put(KEY_MIN_VERSION, answer.get("minVersionCode").getAsInt());
                }
                int newest = answer.has("versionCode") ? answer.get("versionCode").getAsInt() : 0;
                String url = answer.has("url") ? answer.get("url").getAsString() : "";
                // A missing versionCode becomes 0, so no dialog is shown. An empty url, or the
                // text "null", also suppresses the dialog.
                if (newest > currentVersion() && !StringUtil.isEmpty(url)) {
                    // Building and showing the dialog is handed to the UI thread.
                    activity.runOnUiThread(() -> showUpdateDialog(url));
                }
            }

            @Override
            public void onFailed(String errorMessage) {
                if (type != CHECK_AUTO) {
                    activity.runOnUiThread(() -> com.qj.baseutils.toast.ToastUtils.show(activity, errorMessage));
                }
            }
        });
    }

    private void showUpdateDialog(String url) {
        // Returns early so that no dialog is shown over an activity that is finishing.
        if (activity.isFinishing()) {
            return;
        }
        DialogUpdateBinding binding = DialogUpdateBinding.inflate(activity.getLayoutInflater());
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(binding.getRoot());
        binding.title.setText("发现新版本");
        binding.desc.setText("有新版本可以更新，是否现在更新？");
        binding.cancel.setOnClickListener(v -> dialog.dismiss());
        binding.update.setOnClickListener(v -> {
            dialog.dismiss();
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        });
        dialog.show();
    }
}
