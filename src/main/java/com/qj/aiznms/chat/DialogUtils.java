package com.qj.aiznms.chat;

import android.content.Context;

import com.qj.aiznms.api.config.ApiConfig;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.utils.Utils;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Places a WeChat Pay order with the backend (wxOrder) and hands back the prepay fields that
 * WechatPayHelper puts into the WeChat PayReq.
 */
public class DialogUtils {

    public interface OrderCallback {
        void onFailed(String message);

        void onSuccess(String partnerId, String prepayId, String nonceStr, String timeStamp, String packageValue, String extra, String sign);
    }

    private final Context context;

    public DialogUtils(Context context) {
        this.context = context;
    }

    /** An order for a product (type) of the plan share, at fee (total_fee before discount). */
    public void getOrder(OrderCallback callback, double fee, double totalFee, String share, String type) {
        HashMap<String, String> send = new HashMap<>();
        // The backend's "type" field gets share, and "productName" gets type.
        send.put("type", share);
        send.put("productName", type);
        // Prices go out as text formatted with the "#.##" pattern, not as JSON numbers.
        send.put("fee", Utils.setFormat("#.##", "" + fee));
        send.put("originPrice", Utils.setFormat("#.##", "" + totalFee));
        request(send, callback);
    }

    /** An order for the VIP plan vipId of kind type, at fee. */
    public void getVipOrder(OrderCallback callback, double fee, String vipId, String type) {
        HashMap<String, String> send = new HashMap<>();
        send.put("type", type);
        send.put("productName", vipId);
        send.put("fee", Utils.setFormat("#.##", "" + fee));
        // VIP orders send no originPrice.
        request(send, callback);
    }

    private void request(HashMap<String, String> send, OrderCallback callback) {
        ApiClient.requestChatOnce(context, ApiConfig.CODE_WX_ORDER, new JSONObject(send).toString(), new StringResultCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject o = new JSONObject(result);
                    // All fields except extra are required, and a missing one ends in "获取订单失败". A
                    // missing extra arrives as "". An exception thrown inside callback.onSuccess
                    // is also caught here, so onFailed can follow onSuccess.
                    callback.onSuccess(o.getString("partnerId"), o.getString("prepayId"), o.getString("nonceStr"),
                            o.getString("timeStamp"), o.getString("packageValue"), o.optString("extra"), o.getString("sign"));
                } catch (Exception e) {
                    callback.onFailed("获取订单失败");
                }
            }

            @Override
            public void onFailed(String errorMessage) {
                callback.onFailed(errorMessage);
            }

            @Override
            public void onFailed(String errorMessage, String command) {
                // Only the command is passed on as the failure message.
                callback.onFailed(command);
            }
        });
    }
}
