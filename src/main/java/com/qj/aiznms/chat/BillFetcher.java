/*
 * Requests the bill list with one chat-API call (code "1030", empty body) started from a new
 * thread, and reports through BillCallback. Status "0" becomes a Bills object, and every other
 * outcome ends in onError.
 */
package com.qj.aiznms.chat;

import android.content.Context;

import com.google.gson.Gson;
import com.qj.app.R;
import com.qj.aiznms.network.bean.Bills;
import com.qj.aiznms.callback.StringResultCallback;

import org.json.JSONObject;

public class BillFetcher {
    Context root;

    public BillFetcher(Context root) {
        this.root = root;
    }

    public interface BillCallback {
        void onBills(Bills bills);
        void onError(String msg);
    }

    public void fetchBills(BillCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ApiClient.requestChatOnce(root, "1030", "", new StringResultCallback() {
                        @Override
                        public void onFailed(String msg) {
                            callback.onError(msg);
                        }

                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject obj = new JSONObject(data);
                                String status = obj.getString("status");
                                // On status "0" the whole response text is mapped onto Bills by
                                // Gson. "100027" gets a fixed local message, and any other status
                                // passes the server's descinfo through.
                                if (status.equals("0")) {
                                    Gson gson = new Gson();
                                    Bills bills = gson.fromJson(data, Bills.class);
                                    callback.onBills(bills);
                                } else if (status.equals("100027")) {
                                    callback.onError("请检查权限或升级版本");
                                } else {
                                    callback.onError(obj.getString("descinfo"));
                                }
                            } catch (Exception e) {
                                // A malformed body or a missing status field reaches the caller as
                                // an empty message.
                                callback.onError("");
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    // Only exceptions thrown while starting the request land here, reported as the
                    // localized network error string.
                    callback.onError(root.getString(R.string.network_error));
                }
            }
        }).start();
    }
}
