/*
 * Brings the membership state held in CommonSetting in line with the backend. pay clears that
 * state when no one is logged in. Otherwise it asks CoinConsumer for the account's consume info,
 * updates the free-use quota from it, and hands it to applyConsumeInfo, which stores the VIP and
 * SVIP fields and posts "userinfo" and "vip" refresh events over RxBus. After a purchase, pay can
 * retry until the backend reports a new end time, counting its tries in CommonSetting's consume
 * count.
 */
package com.qj.aiznms.config;

import android.content.Context;

import com.hwangjr.rxbus.RxBus;
import com.qj.aiznms.api.BaseApi;
import com.qj.aiznms.db.UserInfoStore;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.aiznms.network.bean.ConsumeInfo;
import com.qj.aiznms.chat.CoinConsumer;
import com.qj.aiznms.utils.CommonSetting;
import com.qj.aiznms.utils.SPUtils;
import com.qj.aiznms.utils.StringUtil;
import com.qj.aiznms.utils.Utils;

public class VipManager implements BaseApi {

    private static VipManager instance;
    /**
     * Set from the first getInstance call only; contexts passed later are ignored because the
     * single instance already exists.
     */
    private static Context context;

    private VipManager(Context context) {
        this.context = context;
    }

    public static synchronized VipManager getInstance(Context context) {
        if (instance == null) {
            instance = new VipManager(context);
        }
        return instance;
    }


    /**
     * The listener is not used. This runs pay with an empty type, which skips the end-time
     * comparison and applies whatever the backend returns.
     */
    public void refreshVipStatus(DOM2SAX listener) {
        pay("",null);
    }

    /**
     * type must not be null, since equals is called on it; "payVip" and "paySVip" make pay repeat
     * until the matching end time changes.
     */
    public void pay(String type, DomWalker listener) {
        if (!UserInfoStore.getInstance().isLoggedIn()) {
            CommonSetting.instance().setVipEndTime("");
            CommonSetting.instance().setVipStatus("-1");
            CommonSetting.instance().setSVipEndTime("");
            CommonSetting.instance().setSVipStatus("-1");
            CommonSetting.instance().setUpSVipMonth("0");
            CommonSetting.instance().setUpCouponPrice("0");
            CommonSetting.instance().setIsAbleUpSvip("0");
            RxBus.get().post("refresh", new RefreshEvent("vip"));
            RxBus.get().post("refresh", new RefreshEvent("userinfo"));
            return;
        }
        if (!Utils.isHasNet(context))return;
        // Caps the retries. Each unchanged end time adds one and calls pay again, so requests go
        // out while the count is 0 through 20 (21 in all). The call that finds 21 resets it to 0
        // and returns without calling the listener.
        if (CommonSetting.instance().getConsumeNums()>20) {
            CommonSetting.instance().setConsumeNums(0);
            return;
        }
        new CoinConsumer(context).consume(new CoinConsumer.ConsumeInfoCallback() {
            @Override
            public void onSuccess(ConsumeInfo info) {
                QuotaManager.getInstance().setQuotaFromString(info.coins);
                if (type.equals("payVip")){
                    // An end time equal to the stored one means the purchase is not yet reflected,
                    // so the request repeats.
                    if (CommonSetting.instance().getVipEndTime().equals(info.vipendtime)){
                        CommonSetting.instance().setConsumeNums(CommonSetting.instance().getConsumeNums()+1);
                        pay("payVip",listener);
                    }else {
                        applyConsumeInfo(listener, info);
                    }
                }else if (type.equals("paySVip")){
                    if (CommonSetting.instance().getSVipEndTime().equals(info.svipendtime)){
                        CommonSetting.instance().setConsumeNums(CommonSetting.instance().getConsumeNums()+1);
                        pay("paySVip",listener);
                    }else {
                        applyConsumeInfo(listener, info);
                    }
                }else applyConsumeInfo(listener, info);

                // Runs after every successful answer, including one that started a retry, and
                // passes true to force a token request.
                TokenManager.getInstance().refreshToken(true);
            }

            @Override
            public void onFailed(String message) {}
        });
    }

    private void applyConsumeInfo(DomWalker listener, ConsumeInfo info) {
        UserInfoStore.getInstance().save();
        // An empty status becomes "-1", which UserManager.isVip reads as not a member.
        if (StringUtil.isEmpty(info.vipStatus))info.vipStatus="-1";

        CommonSetting.instance().setVipEndTime(info.vipendtime);
        CommonSetting.instance().setVipStatus(info.vipStatus);

        CommonSetting.instance().setSVipEndTime(info.svipendtime);
        CommonSetting.instance().setSVipStatus(info.isinsvip);

        // Each upgrade field keeps its stored value when the answer leaves it null.
        if (info.upsvipmonths!=null)CommonSetting.instance().setUpSVipMonth(info.upsvipmonths);
        if (info.upCouponPrice!=null)CommonSetting.instance().setUpCouponPrice(info.upCouponPrice);
        if (info.isAbleUpSvip!=null)CommonSetting.instance().setIsAbleUpSvip(info.isAbleUpSvip);
        RxBus.get().post("refresh", new RefreshEvent("userinfo"));
        RxBus.get().post("refresh", new RefreshEvent("vip"));
        // A VIP answer resets the stored "charge_num" to 0.
        if (info.vipStatus.equals("1")){
            SPUtils.put("charge_num",0);
        }
        if (listener != null) {
            listener.onSuccess();
            listener.onMessage(1,"");
        }
    }
    public interface RefreshListener {
        void onVipChanged();

        void onUserChanged();
    }

    public interface DOM2SAX {
        void onSuccess();
        void onFailed(String message);

    }
    public interface DomWalker {
        /**
         * The default bodies let a caller implement only the callbacks it needs.
         */
        default void onSuccess() {
            // 默认空实现
        }

        default void onMessage(int code, String status) {
            // 默认空实现
        }

    }


}
