/*
 * Runs two checks, requests "1113" and "1104", each with an empty body, and interprets the replies
 * the same way. Status "0" passes the full reply text to onSuccess. Status "100027" gets a fixed
 * message. Any other status passes the reply's descinfo to onFailed. A reply that is not JSON, or
 * an exception while sending, yields the localized network_error string. No thread is started
 * here, so the request is issued on the caller's thread.
 */
package com.qj.aiznms.chat;

import android.content.Context;

import com.qj.app.BaseApplication;
import com.qj.app.R;
import com.qj.aiznms.callback.StringResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusFetcher {

	/**
	 * Taken from the application instance when the object is constructed, so no Context needs to
	 * be passed in.
	 */
	Context context = BaseApplication.getInstance();
	
	/**
	 * The same callback type is used both to receive ApiClient's reply and to report the result to
	 * the caller.
	 */
	public void checkAccess(StringResultCallback callback) {
		
		try {
			ApiClient.requestChatOnce(context, "1113", "", new StringResultCallback() {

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
							// For status "100027" the server's descinfo is replaced by this fixed
							// text.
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

	/**
	 * Uses the same status handling as checkAccess, but sends request "1104".
	 */
	public void checkVersion(StringResultCallback callback) {

		try {
			ApiClient.requestChatOnce(context, "1104", "", new StringResultCallback() {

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

}
