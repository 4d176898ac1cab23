/*
 * Keeps the user's remaining quota in UserInfoStore and deducts from it for non-VIP users. It is a
 * lazily created singleton that supplies the application as its Context through BaseApi.
 */
package com.qj.aiznms.config;

import android.content.Context;

import com.qj.app.BaseApplication;
import com.qj.aiznms.chat.CoinConsumer;
import com.qj.aiznms.db.UserInfoStore;
import com.qj.aiznms.api.BaseApi;
import com.qj.aiznms.common.StreamCallback;

public class QuotaManager implements StreamCallback, BaseApi {
    private static volatile QuotaManager instance;


    private QuotaManager() {
    }

    public static QuotaManager getInstance() {
        if (instance == null) {
            synchronized (QuotaManager.class) {
                if (instance == null) {
                    instance = new QuotaManager();
                }
            }
        }
        return instance;
    }

    @Override
    public Context getContext() {
        return BaseApplication.getInstance();
    }

    public void consumeOne(boolean isShowFail) {
        consumeQuota(1,isShowFail);

    }

    public void consumeQuota(int num,boolean isShowFail) {

        // VIP users are never charged.
        if(UserManager.getInstance().isVip()){
            return;
        }

        int netCoins = getQuota();

        netCoins -= num;
        // A charge that would go below zero is dropped entirely, e.g. a quota of 0 minus 1 gives
        // -1, so nothing is stored or shown.
        if(netCoins < 0){
            return;
        }
        setQuota(netCoins);
        if(isShowFail){
            CoinConsumer coinConsumer = new CoinConsumer(BaseApplication.getInstance());
            // CoinConsumer is always given 1, whatever num was charged.
            coinConsumer.consume(1,true);
        }
    }

    public void setQuota(int num) {
        UserInfoStore.getInstance().setNetCoins(num);
    }

    public int getQuota() {
        // Negative stored values read as 0.
        return Math.max(UserInfoStore.getInstance().getNetCoins(), 0) ;
    }

    public void setQuotaFromString(String remaining){
        try {
            setQuota(Integer.parseInt(remaining));
        } catch (Exception e) {
            // Null or unparseable text, such as "12abc", resets the quota to 0.
            setQuota(0);
        }
    }

    public void consumeOneSilently() {
        consumeQuota(1, false);
    }

}
