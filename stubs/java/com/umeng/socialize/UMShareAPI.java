// Stand-in for Umeng socialize (com.umeng.socialize, not served by Maven Central). Sign-in answers
// as an installed WeChat/QQ whose user agreed: getPlatformInfo answers, on the main thread, onStart
// and then onComplete with the profile keys the sign-in screens read (name, unionid, uid, gender,
// iconurl). The ids are made on this device once per platform and kept in its preferences, so the
// same user signs in each time. Removing an authorisation has nothing to remove.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    static final String NOT_INSTALLED = "没有安装应用";
    private static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        SharedPreferences ids = activity.getSharedPreferences("umeng_socialize_stand_in", Context.MODE_PRIVATE);
        String unionid = ids.getString(platform.getName(), null);
        if (unionid == null) {
            unionid = UUID.randomUUID().toString().replace("-", "");
            ids.edit().putString(platform.getName(), unionid).apply();
        }
        Map<String, String> profile = new HashMap<>();
        profile.put("unionid", unionid);
        profile.put("uid", unionid.substring(0, 16));
        profile.put("name", (platform == SHARE_MEDIA.QQ ? "QQ用户" : "微信用户") + unionid.substring(0, 6));
        profile.put("gender", "男");
        profile.put("iconurl", "");
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, ACTION_GET_PROFILE, profile);
        });
    }

    /**
     * The listener is never called here, unlike Umeng, which reports the removal to it.
     */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
