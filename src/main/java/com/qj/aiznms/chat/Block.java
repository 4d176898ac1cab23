/*
 * Sends user feedback to the server on a background thread. The five fields become one JSON object
 * passed to ApiClient.requestChatOnce with request code "1112", and the reply's status field
 * decides whether the caller's callback gets onSuccess with the server's descinfo text or onFailed
 * with a message.
 */
package com.qj.aiznms.chat;

import android.content.Context;

import com.google.gson.Gson;
import com.qj.app.R;
import com.qj.aiznms.callback.StringResultCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Block {
	Context context;

	public Block(Context c) {
		this.context = c;
	}

	public void submitFeedback(String title, String type, String advice, String contact, String url, final StringResultCallback callback) {

		// A new thread is started for each call, so submitFeedback returns at once and the result
		// arrives only through the callback.
		new Thread(new Runnable() {
			@Override
			public void run() {

				try {
					Map<String, Object> postParams = new HashMap<String, Object>();
					postParams.put("title", title);
					postParams.put("type", type);
					postParams.put("advice", advice);
					postParams.put("contact", contact);
					postParams.put("url", url);

					ApiClient.requestChatOnce(context, "1112", new Gson().toJson(postParams), new StringResultCallback() {

						@Override
						public void onFailed(String t) {
							callback.onFailed(t);
						}

						@Override
						public void onSuccess(String t) {
							try {
								JSONObject jObj = new JSONObject(t);
								String status = jObj.getString("status");
								// Only status "0" counts as success: a reply of
								// {"status":"0","descinfo":"ok"} yields onSuccess("ok").
								if (status.equals("0")) {
									callback.onSuccess(jObj.getString("descinfo"));
								} else {
									// Status "100027" gets a fixed message asking to check
									// permissions or upgrade; any other status passes descinfo
									// through.
									if (status.equals("100027"))
										callback.onFailed("请检查权限或升级版本");
									else
										callback.onFailed(jObj.getString("descinfo"));
								}
							} catch (JSONException e) {
								// A reply that is not JSON, or lacks status or descinfo, is
								// reported as the network_error string.
								e.printStackTrace();
								callback.onFailed(context.getString(R.string.network_error));
							}
						}
					});
				} catch (Exception e) {
					// Exceptions thrown while building or sending the request also surface as
					// network_error.
					callback.onFailed(context.getString(R.string.network_error));
				}
			}
		}).start();
	}

}
