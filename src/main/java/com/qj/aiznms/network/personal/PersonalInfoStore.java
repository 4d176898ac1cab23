/*
 * Stores lists of PersonalInfo under string keys in Hawk, encrypted and backed by
 * SharedPreferences. getInstance hands out one shared object, whose constructor records the
 * application context. Each read or write first builds Hawk if it is not built yet, so callers
 * need no setup step. The KEY constants name storage keys, and the LABEL constants hold display
 * captions.
 */
package com.qj.aiznms.network.personal;

import android.content.Context;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.HawkBuilder;
import com.orhanobut.hawk.LogLevel;
import com.qj.app.BaseApplication;
import com.qj.aiznms.network.bean.PersonalInfo;

import java.util.ArrayList;
import java.util.List;

public class PersonalInfoStore {
    public static String SYSTEM_VERSION_KEY = "system_version";
    public static String SN_KEY = "SN";
    /**
     * This has the same text as SN_KEY, so both keys read and write one stored list; OAID_ALT_KEY
     * and ANDROID_ID_ALT_KEY pair up the same way.
     */
    public static String SN_ALT_KEY = "SN";
    public static String USERINFO_PHONE_KEY = "userinfo_phone";
    public static String CLIPBOARD_KEY = "clipboard";
    public static String WIFI_STATUS_KEY = "wifi_status";
    public static String OAID_KEY = "OAID";
    public static String OAID_ALT_KEY = "OAID";
    public static String USERINFO_THIRD_KEY = "userinfo_third";
    public static String MODEL_KEY = "model";
    public static String ANDROID_ID_KEY = "AndroidID";
    public static String ANDROID_ID_ALT_KEY = "AndroidID";
    public static String SCREEN_DISPLAY_KEY = "screen_display";
    public static String PACKAGE_INFO_KEY = "package_info";
    public static String SYSTEM_LOG_KEY = "system_log";
    public static String IP_INFO_KEY = "ip_info";
    public static String SYSTEM_LOG_LABEL = "系统日志";
    public static String OPERATOR_LABEL = "运营商";
    public static String OS_VERSION_LABEL = "操作系统版本";
    public static String PHONE_LOGIN_LABEL = "手机号登录";
    public static String RESOLUTION_LABEL = "分辨率";
    public static String THIRD_LOGIN_LABEL = "三方登录";
    public static String CLIPBOARD_LABEL = "剪切板";
    public static String LOGIN_IP_LABEL = "登录IP信息";
    public static String MODEL_LABEL = "硬件型号(Model)";
    public static String APP_INSTALL_LABEL = "App安装信息";
    /**
     * This is static and is set by every constructor call; initHawk needs it before Hawk can be
     * built.
     */
    private static Context appContext;
    private static volatile PersonalInfoStore instance = null;

    public PersonalInfoStore() {
        appContext = BaseApplication.getInstance();
    }

    public static PersonalInfoStore getInstance() {
        // The volatile field and the second check inside the lock keep two threads from both
        // creating an instance.
        if (instance == null) {
            synchronized (PersonalInfoStore.class) {
                if (instance == null) {
                    instance = new PersonalInfoStore();
                }
            }
        }
        return instance;
    }

    public List<PersonalInfo> getPersonalInfo(String key) {
        initHawk();
        // A key that was never saved yields a new empty list rather than null.
        if (Hawk.contains(key)) {
            return Hawk.get(key);
        } else {
            return new ArrayList<>();
        }
    }

    public void savePersonalInfo(String key, List<PersonalInfo> list) {
        initHawk();
        // Any list already stored under the key is replaced as a whole.
        Hawk.put(key, list);
    }

    public void initHawk() {
        // Hawk is built once per process. Later calls skip this, so the first context and settings
        // stay in effect.
        if (!Hawk.isBuilt()) {
            Hawk.init(appContext)
                    .setEncryptionMethod(HawkBuilder.EncryptionMethod.MEDIUM)
                    .setStorage(HawkBuilder.newSharedPrefStorage(appContext))
                    .setLogLevel(LogLevel.NONE)
                    .build();
        }
    }
}
