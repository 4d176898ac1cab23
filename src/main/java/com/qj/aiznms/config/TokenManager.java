/*
 * Keeps the access token in SPUtils current. startRefreshTimer runs refreshToken every 30 minutes,
 * and refreshToken asks the backend (request "1106") for a new token only when the stored one has
 * an hour or less left, or when the caller says it has expired. The answer's token and expiry are
 * written under "access_token" and "token_expires_time", where the next check reads them.
 */
package com.qj.aiznms.config;

import android.content.Context;

import com.google.gson.Gson;
import com.qj.app.BaseApplication;
import com.qj.aiznms.chat.ApiClient;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenManager {

    private static TokenManager instance;

    private static Context context;

    public TokenManager() {
        context = BaseApplication.getInstance();
    }

    public static TokenManager getInstance() {
        if (instance == null) {
            // 加入同步锁
            synchronized (TokenManager.class) {
                if (instance == null) {
                    instance = new TokenManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each call creates its own Timer; the first run is immediate (delay 0), then one runs every
     * 3600000 / 2 = 1,800,000 ms, that is 30 minutes.
     */
    public void startRefreshTimer() {
        // 创建一个定时器
        Timer timer = new Timer();
        // 设置定时任务，每隔30分钟执行一次
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                refreshToken(false);
            }
        }, 0, 3600000 / 2);
    }

    public void refreshToken(boolean isTokenExpired) {
        if (!isTokenExpired) {
            // Expiry is kept in seconds, like currentTime. With nothing stored it is 0, so the
            // difference is negative and a request follows. Example: expiry at now + 5000 s gives
            // 5000 > 3600 and returns; now + 1200 s goes on to the request.
            Long getTokenTime = (Long) SPUtils.get("token_expires_time", 0L);
            Long currentTime = System.currentTimeMillis() / 1000;
            if (getTokenTime - currentTime > 3600) {
                String accessToken = (String) SPUtils.get("access_token", "");
                return;
            }
        }
        Map<String, String> params = new HashMap<>();
        ApiClient.requestChatOnce(BaseApplication.getInstance(), "1106", new Gson().toJson(params), new StringResultCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    final JSONObject jsonObj = new JSONObject(result);
                    String accessToken = jsonObj.getString("access_token");
                    // expires_time is divided by 1000 so it matches the seconds clock of the
                    // expiry check. A missing key throws JSONException before any put, leaving the
                    // stored token as it was.
                    SPUtils.put("token_expires_time", jsonObj.getLong("expires_time") / 1000);
                    SPUtils.put("access_token", accessToken);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String error) {
            }
        });
    }
}
