// Stand-in for the ByteDance ad-conversion SDK's event reports (not served by Maven Central): ad
// conversion is not reported here, so register and purchase events go nowhere.
package com.bytedance.ads.convert.event;

public class ConvertReportHelper {
    public static void onEventRegister(String method, boolean success) {
    }

    public static void onEventPurchase(String type, String name, String id, int num, String channel,
                                       String currency, boolean success, int amount) {
    }
}
