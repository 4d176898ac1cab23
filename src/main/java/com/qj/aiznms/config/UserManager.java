package com.qj.aiznms.config;

import com.hwangjr.rxbus.RxBus;
import com.qj.aiznms.db.UserInfoStore;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.aiznms.manager.bean.ChargeInfo;
import com.qj.aiznms.utils.CommonConfig;
import com.qj.aiznms.utils.CommonSetting;
import com.qj.aiznms.utils.FileUtil;
import com.qj.aiznms.utils.GsonUtils;
import com.qj.aiznms.utils.StringUtil;

import java.util.List;

/**
 * The user's standing as the screens ask about it: the login (UserInfoStore), the membership
 * (VipStatus and SVipStatus, which VipManager stores from the backend's answer; "1" means a
 * member), the free uses (the backend's coin count, kept by QuotaManager) and the charge products
 * last loaded from the backend.
 */
public class UserManager {
    /**
     * volatile, so the double-checked creation publishes a fully built instance.
     */
    private static volatile UserManager instance;

    /** The charge products last loaded; also written to CommonConfig.getChargeFilePath(). */
    private List<ChargeInfo> chargeList;

    private UserManager() {
    }

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    /** Reads the charge products saved by an earlier run, when none are held yet. */
    public void init() {
        // An empty list counts as none held, so an empty result from the file is read again on
        // every call.
        if (chargeList == null || chargeList.isEmpty()) {
            String json = FileUtil.readSDCardFileData(CommonConfig.getChargeFilePath(), "charge");
            if (StringUtil.isNotEmpty(json)) {
                chargeList = GsonUtils.jsonToList(json, ChargeInfo.class);
            }
        }
    }

    public boolean isLoggedIn() {
        return UserInfoStore.getInstance().isLoggedIn();
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    /** A logged-in user whose VIP status from the backend is "1". */
    public boolean isVip() {
        // A logged-out user is never VIP, whatever status is stored.
        return isLoggedIn() && "1".equals(CommonSetting.instance().getVipStatus());
    }

    /** A logged-in user whose SVIP status from the backend is "1". */
    public boolean isSvip() {
        return isLoggedIn() && "1".equals(CommonSetting.instance().getSVipStatus());
    }

    /** VIP or SVIP. */
    public boolean isMember() {
        return isVip() || isSvip();
    }

    /**
     * Whether the user may buy duration packs (the "购买时长包" button, and no camera free-use
     * limit): SVIP members.
     */
    public boolean getBanNum() {
        // Same answer as isSvip and hasFuelBag; it does not read RemoteConfig.getBanNum.
        return isSvip();
    }

    /** Whether the user may buy fuel bags to finish a video: SVIP members. */
    public boolean hasFuelBag() {
        return isSvip();
    }

    /** Free uses are left. */
    public boolean hasFreeTimes() {
        // A quota of 0 or below counts as none left.
        return QuotaManager.getInstance().getQuota() > 0;
    }

    /** The free uses are spent. */
    public boolean isTrialExpired() {
        return !hasFreeTimes();
    }

    /**
     * Whether the user's free uses are the daily ones: a logged-in account's free uses are renewed
     * by the backend each day, so when they run out it is for today; a logged-out user has only the
     * one-off trial.
     */
    public boolean isTodayTrial() {
        // Equals isLoggedIn; no count is read.
        return isLoggedIn();
    }

    public boolean hasTodayTrial() {
        return isTodayTrial();
    }

    /** The usage tips are for users who pay per use; members do not see them. */
    public boolean isTipsHidden() {
        // Only VIP status is checked, so an SVIP member without VIP still sees the tips.
        return isVip();
    }

    /** Tells the screens that the user's state may have changed ("userinfo" when tag is empty). */
    public void notifyChange(String tag) {
        // Posted on the "refresh" tag that the other managers also post on.
        RxBus.get().post("refresh", new RefreshEvent(StringUtil.isEmpty(tag) ? "userinfo" : tag));
    }

    public void setChargeInfos(List<ChargeInfo> chargeInfos) {
        saveChargeList(chargeInfos);
    }

    /** Keeps the products and writes them to the charge file; null or empty clears the held list. */
    public void saveChargeList(List<ChargeInfo> list) {
        chargeList = list;
        if (list != null && !list.isEmpty()) {
            FileUtil.saveFile(CommonConfig.getChargeFilePath(), GsonUtils.beanToJson(list), false);
        }
    }

    /** The products held, else those saved by an earlier run (null when there are none). */
    public List<ChargeInfo> getChargeList() {
        // After saveChargeList(null) or an empty list, this reads the charge file back, so the
        // last non-empty products saved return.
        init();
        return chargeList;
    }
}
