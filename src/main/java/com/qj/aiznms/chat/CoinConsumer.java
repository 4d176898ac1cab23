package com.qj.aiznms.chat;

import android.content.Context;

import com.qj.aiznms.api.config.ApiConfig;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.db.UserInfoStore;
import com.qj.aiznms.network.bean.ConsumeInfo;
import com.qj.aiznms.utils.GsonUtils;
import com.qj.baseutils.toast.ToastUtils;

import org.json.JSONObject;

/**
 * The user's coins on the backend: {@link #consume(int)} spends coins for a finished job, {@link
 * #consume(ConsumeInfoCallback)} reads the coin and VIP state. The answer's "coins" is kept in
 * UserInfoStore.
 */
public class CoinConsumer {

    public interface ConsumeInfoCallback {
        void onSuccess(ConsumeInfo info);

        void onFailed(String message);
    }

    private final Context context;

    public CoinConsumer(Context context) {
        this.context = context;
    }

    /** Spends {@code num} coins after a job and tells the user when that fails. */
    public void show(int num) {
        // Same as consume(num, true): a refused spend is shown as a toast.
        consume(num, true);
    }

    public void consume(int num) {
        consume(num, false);
    }

    /** Spends {@code num} coins; {@code showFail}: a refusal is shown as a toast. */
    public void consume(int num, boolean showFail) {
        ApiClient.requestChatOnce(context, ApiConfig.CODE_CONSUME, "{\"num\":" + num + "}", new StringResultCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    // optInt gives 0 when "coins" is missing, so a success body without it sets
                    // the stored coins to 0. A body that is not JSON is only logged, and the
                    // stored value stays as it was.
                    UserInfoStore.getInstance().setNetCoins(new JSONObject(result).optInt("coins"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String errorMessage) {
                // A null or empty message shows no toast.
                if (showFail && errorMessage != null && !errorMessage.isEmpty()) {
                    ToastUtils.show(errorMessage);
                }
            }
        });
    }

    /** Reads the coin and VIP state. */
    public void consume(ConsumeInfoCallback callback) {
        ApiClient.requestChatOnce(context, ApiConfig.CODE_CONSUME_INFO, "{}", new StringResultCallback() {
            @Override
            public void onSuccess(String result) {
                ConsumeInfo info = GsonUtils.jsonToBean(result, ConsumeInfo.class);
                // An unparseable answer fails with an empty message, so callers cannot show a text
                // for it.
                if (info == null) {
                    callback.onFailed("");
                    return;
                }
                try {
                    // coins arrives as a string. A null or non-numeric value leaves the stored
                    // coins unchanged, and onSuccess still runs.
                    UserInfoStore.getInstance().setNetCoins(Integer.parseInt(info.coins));
                } catch (Exception ignored) {
                }
                callback.onSuccess(info);
            }

            @Override
            public void onFailed(String errorMessage) {
                callback.onFailed(errorMessage);
            }

            @Override
            public void onFailed(String errorMessage, String command) {
                // The two-argument failure hands on the command, not the message.
                callback.onFailed(command);
            }
        });
    }
}
