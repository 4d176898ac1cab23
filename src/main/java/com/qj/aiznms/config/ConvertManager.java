/*
 * Forwards conversion-tracking events to ConvertReporter through one shared instance; registration
 * and purchase are also sent to ConvertReportHelper before the ConvertReporter call.
 */
package com.qj.aiznms.config;

import android.content.Context;

import com.bytedance.ads.convert.event.ConvertReportHelper;
import com.mingyang.common.convert.ConvertReporter;

/**
 * 转化统计sdk
 */

public class ConvertManager {

    // 静态变量实例
    private static ConvertManager instance;

    /**
     * The second null check inside the lock keeps two threads that both saw null from each
     * creating an instance.
     */
    public static ConvertManager getInstance() {
        if (instance == null) {
            synchronized (ConvertManager.class) {
                if (instance == null) {
                    instance = new ConvertManager();
                }
            }
        }
        return instance;
    }

    public void upload(Context context, String type, String id, String userId) {
        ConvertReporter.getInstance().upload(context, type, id, userId, null);
    }

    // 启动转化平台
    public void start(Context context) {
        ConvertReporter.getInstance().start(context, null);
    }

    // 上传支付订单
    public void pay(Context context, String price) {
        // The cast truncates, so "19.99" reports 19; null or unparsable text such as "abc" lands
        // in the catch and reports 1.
        int realPrice = 1;
        try {
            realPrice = (int)Double.parseDouble(price);
        } catch (Exception e) {
            e.printStackTrace();
            // 金额无法解析时按1计
            realPrice = 1;
        }
        // The purchase is reported with the parsed whole-number amount and the "¥" currency mark.
        ConvertReportHelper.onEventPurchase("active_pay",
                "active_pay",
                "active_pay",
                1,
                "",
                "¥", true, realPrice);
        ConvertReporter.getInstance().pay(context, null);
    }

    // 设置信息
    public void configure(Context context) {
        ConvertReportHelper.onEventRegister("aiznms", true);

        ConvertReporter.getInstance().configure(context, null);


    }

    // 停止sdk

    public void stop(Context context) {
        ConvertReporter.getInstance().stop(context, null);
    }



}
