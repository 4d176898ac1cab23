/*
 * Creates payment orders through three chat-API calls that differ only in request code and body
 * fields. "1144" sends a type, "1171" adds quantity and subscription fields, and "1158" sends a
 * quantity without type or original price. Each builds a string map and serializes it with Gson.
 * On a response, each reads out_trade_no, reports the order to ConvertManager with the fee, then
 * passes the response's data field to onSuccess. No thread is started here, so each request call
 * runs on the caller's thread.
 */
package com.qj.aiznms.chat;

import android.content.Context;

import com.google.gson.Gson;
import com.qj.app.BaseApplication;
import com.qj.app.R;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.config.ConvertManager;
import com.qj.aiznms.utils.Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderService {

    Context root;

    public OrderService(Context root) {
        this.root = root;
    }

    public interface OrderCallback {
        void onSuccess(String orderId);

        void onFailed(String msg);
    }

    private double fee;
    private double originPrice;

    /**
     * fee and originPrice are sent as text produced by Utils.setFormat with pattern "#.##".
     * subject repeats productName, and neednotifyadd is always "1".
     */
    public void placeTypedOrder(OrderCallback callback, double fee, double originPrice, final String type, final String productName) {
        try {
            HashMap<String, String> send = new HashMap<>();
            send.put("type", type);
            send.put("productName", productName);
            send.put("fee", Utils.setFormat("#.##", "" + fee));
            send.put("originPrice", Utils.setFormat("#.##", "" + originPrice));
            send.put("neednotifyadd", "1");
            send.put("subject", productName);
            ApiClient.requestChatOnce(root, "1144",
                    new Gson().toJson(send),
                    new StringResultCallback() {
                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject obj = new JSONObject(data);
                                // The order number from out_trade_no goes only to ConvertManager.
                                // The value passed to onSuccess(orderId) is the response's data
                                // field.
                                String orderId = obj.getString("out_trade_no");
                                // fee + "" uses Java's plain double text, not the formatted value
                                // sent to the server, so a fee of 10 reaches upload as "10.0".
                                ConvertManager.getInstance().upload(BaseApplication.getInstance(), fee + "", orderId, productName);
                                callback.onSuccess(obj.getString("data"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFailed(String msg) {
                            callback.onFailed(msg);
                        }
                    });
        } catch (Exception e) {
            // Only exceptions thrown while building the body or starting the request reach here,
            // reported as the localized network error string.
            callback.onFailed(root.getString(R.string.network_error));
        }
    }

    /**
     * Follows the same flow as placeTypedOrder but posts to "1171". The four extra strings are
     * sent unchanged, with subscribeDirect under the key subSubject.
     */
    public void placeOrder(OrderCallback callback, double fee, double originPrice, final String type, final String productName,
                           String subscribeDirect
            , String isSubscribe, String subscribePrice, String quantity) {
        try {

            HashMap<String, String> send = new HashMap<>();
            send.put("type", type);
            send.put("productName", productName);
            send.put("fee", Utils.setFormat("#.##", "" + fee));
            send.put("originPrice", Utils.setFormat("#.##", "" + originPrice));
            send.put("neednotifyadd", "1");
            send.put("subject", productName);
            send.put("quantity", quantity);
            send.put("isSubscribe", isSubscribe);
            send.put("subSubject", subscribeDirect);
            send.put("subscribePrice", subscribePrice);
            ApiClient.requestChatOnce(root, "1171",
                    new Gson().toJson(send),
                    new StringResultCallback() {
                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject obj = new JSONObject(data);
                                String orderId = obj.getString("out_trade_no");
                                ConvertManager.getInstance().upload(BaseApplication.getInstance(), fee + "", orderId, productName);

                                callback.onSuccess(obj.getString("data"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFailed(String msg) {
                            callback.onFailed(msg);
                        }
                    });
        } catch (Exception e) {
            callback.onFailed(root.getString(R.string.network_error));
        }
    }

    /**
     * Quantity-based variant posting to "1158". It sends only the formatted fee, product name,
     * subject and quantity, with no type or originPrice.
     */
    public void placeQuantityOrder(OrderCallback callback, double fee, final String productName, String quantity) {
        try {

            HashMap<String, String> send = new HashMap<>();
            send.put("productName", productName);
            send.put("fee", Utils.setFormat("#.##", "" + fee));
            send.put("neednotifyadd", "1");
            send.put("subject", productName);
            send.put("quantity", quantity);
            ApiClient.requestChatOnce(root, "1158",
                    new Gson().toJson(send),
                    new StringResultCallback() {
                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject obj = new JSONObject(data);
                                String orderId = obj.getString("out_trade_no");
                                ConvertManager.getInstance().upload(BaseApplication.getInstance(), fee + "", orderId, productName);

                                callback.onSuccess(obj.getString("data"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFailed(String msg) {
                            callback.onFailed(msg);
                        }
                    });
        } catch (Exception e) {
            callback.onFailed(root.getString(R.string.network_error));
        }
    }
}
