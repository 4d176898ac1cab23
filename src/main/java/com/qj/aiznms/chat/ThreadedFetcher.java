/*
 * On a new background thread, sends request "1076" with an empty body. Status "0" passes the full
 * reply to onSuccess. Status "100027" produces a fixed message. Other statuses produce descinfo. A
 * reply that is not JSON, or an exception while sending, produces network_error.
 */
package com.qj.aiznms.chat;

import android.content.Context;

import com.qj.app.R;
import com.qj.aiznms.callback.StringResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class ThreadedFetcher {

	Context context;

	public ThreadedFetcher(Context c) {
		this.context = c;
	}

	/**
	 * Returns at once; the callback is invoked from the worker thread or from ApiClient's
	 * reporting thread.
	 */
	public void fetchData(final StringResultCallback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {

				try {
					ApiClient.requestChatOnce(context, "1076", "", new StringResultCallback() {

						@Override
						public void onFailed(String t) {
							callback.onFailed(t);
						}

						@Override
						public void onSuccess(String t) {
							try {
								JSONObject jObj = new JSONObject(t);
								String status = jObj.getString("status");
								if (status.equals("0")) {
									callback.onSuccess(t);
								} else {
									// If descinfo is missing, the resulting JSONException falls
									// through to the network_error message.
									if (status.equals("100027"))
										callback.onFailed("请检查权限或升级版本");
									else
										callback.onFailed(jObj.getString("descinfo"));
								}
							} catch (JSONException e) {
								e.printStackTrace();
								callback.onFailed(context.getString(R.string.network_error));
							}
						}
					});
				} catch (Exception e) {
					callback.onFailed(context.getString(R.string.network_error));
				}
			}
		}).start();
	}
}
