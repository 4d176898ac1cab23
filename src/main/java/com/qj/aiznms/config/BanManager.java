/*
 * Keeps per-user ban records in a Hawk store as one map from user id to BanInfo, saved under a
 * single key. Each method that touches the store first calls initHawk, so the store is built on
 * first use with the application context captured by the constructor. showBanDialog ties the rest
 * together: it raises the user's violation count, sets the state against the remote ban threshold,
 * saves the record, posts a refresh event and shows a notice dialog. The current user id is held
 * only in memory, not in the store.
 */
package com.qj.aiznms.config;

import android.app.Activity;
import android.content.Context;

import com.hwangjr.rxbus.RxBus;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.HawkBuilder;
import com.orhanobut.hawk.LogLevel;
import com.qj.app.BaseApplication;
import com.qj.aiznms.manager.bean.BanInfo;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.aiznms.dialog.NoticeDialog;
import com.qj.aiznms.utils.StringUtil;

import java.util.HashMap;

public class BanManager {

    /**
     * Every read and write loads or replaces this whole map at once, never a single entry.
     */
    public static String KEY_BAN_ACCOUNT = "banAccount";

    /**
     * Held only in memory, so it is not restored from Hawk; hasCurrentUser tests it with
     * StringUtil.isEmpty.
     */
    private String currentUser = null;

    /**
     * Static, so all instances share it; initHawk passes it to Hawk when building the store.
     */
    private static Context appContext;

    private static BanManager instance = null;

    /**
     * Each construction overwrites the shared appContext with the application instance.
     */
    public BanManager() {
        appContext = BaseApplication.getInstance();
    }

    /**
     * Checks again inside the lock so two threads racing on the first call do not both construct
     * an instance.
     */
    public static BanManager getInstance() {
        if (instance == null) {
            synchronized (BanManager.class) {
                if (instance == null) {
                    instance = new BanManager();
                }
            }
        }
        return instance;
    }

    /**
     * showBanDialog treats a null result as a user with no prior record.
     */
    public HashMap<String, BanInfo> getBanMap() {
        initHawk();
        return Hawk.get(KEY_BAN_ACCOUNT);
    }

    public boolean hasCurrentUser() {
        return !StringUtil.isEmpty(getCurrentUser());
    }

    /**
     * Removes the whole map, so hasBans returns false afterwards.
     */
    public void clearBans() {
        initHawk();
        Hawk.remove(KEY_BAN_ACCOUNT);
    }

    public String getCurrentUser() {
        return currentUser;
    }

    /**
     * Returns null both when no map is stored and when the id is absent from it.
     */
    public BanInfo getBanInfo(String userid) {
        initHawk();
        if (Hawk.contains(KEY_BAN_ACCOUNT)) {
            HashMap<String, BanInfo> banMap = Hawk.get(KEY_BAN_ACCOUNT);
            if (banMap.containsKey(userid)) {
                return banMap.get(userid);
            }
        }
        return null;
    }

    /**
     * Writes back only when the id was present; otherwise the store is untouched.
     */
    public void removeBan(String userid) {
        initHawk();
        if (Hawk.contains(KEY_BAN_ACCOUNT)) {
            HashMap<String, BanInfo> banMap = Hawk.get(KEY_BAN_ACCOUNT);
            if (banMap.containsKey(userid)) {
                banMap.remove(userid);
                Hawk.put(KEY_BAN_ACCOUNT, banMap);
            }
        }
    }

    /**
     * Read-modify-write of the whole map; an existing record for the same id is replaced.
     */
    public void putBan(String userid, BanInfo banInfo) {
        initHawk();
        if (Hawk.contains(KEY_BAN_ACCOUNT)) {
            HashMap<String, BanInfo> banMap = Hawk.get(KEY_BAN_ACCOUNT);
            banMap.put(userid, banInfo);
            Hawk.put(KEY_BAN_ACCOUNT, banMap);
        } else {
            // 新建 HashMap
            HashMap<String, BanInfo> banMap = new HashMap<>();
            banMap.put(userid, banInfo);
            Hawk.put(KEY_BAN_ACCOUNT, banMap);
        }
    }

    /**
     * Tests only that the key exists, so an empty map left by removeBan still counts as true.
     */
    public boolean hasBans() {
        initHawk();
        if (Hawk.contains(KEY_BAN_ACCOUNT)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds the store once per process, with medium encryption, SQLite storage and logging off.
     */
    public void initHawk() {
        if (!Hawk.isBuilt()) {
            //Initialize
            Hawk.init(appContext)
                    .setEncryptionMethod(HawkBuilder.EncryptionMethod.MEDIUM)
                    .setStorage(HawkBuilder.newSqliteStorage(appContext))
                    .setLogLevel(LogLevel.NONE)
                    .build();
        }
    }

    public void setCurrentUser(String currentUser) {
        this.currentUser = currentUser;
    }

    /**
     * Example: stored number "2" with a remote ban number of 3 becomes "3", and 3 < 3 fails, so
     * state is "1". A first offence starts at "1", and number must hold an integer or parseInt
     * throws.
     */
    public void showBanDialog(Activity context, String userid) {
        HashMap<String, BanInfo> banMap = getBanMap();
        BanInfo banInfo;
        if (banMap == null) {
            banInfo = new BanInfo();
            banInfo.userid = userid;
            banInfo.number = "1";
        } else {
            banInfo = banMap.get(userid);
            if (banInfo == null) {
                banInfo = new BanInfo();
                banInfo.userid = userid;
                banInfo.number = "1";
            } else {
                banInfo.number = "" + (Integer.parseInt(banInfo.number) + 1);
            }
        }
        if (Integer.parseInt(banInfo.number) < RemoteConfig.getInstance().getBanNum()) {
            banInfo.state = "0";
        } else {
            banInfo.state = "1";
        }
        // Saved before the event is posted, so a subscriber reloading user info sees the new
        // count.
        putBan(userid, banInfo);

        RxBus.get().post("refresh", new RefreshEvent("userinfo"));

        NoticeDialog noticeDialog = new NoticeDialog(context);
        noticeDialog.setType(2);
        noticeDialog.setViolationCount(Integer.parseInt(banInfo.number));
        noticeDialog.show();
    }
}
