/*
 * On a new background thread, copies the profile fields held by the UserInfoStore singleton into a
 * map. The map is serialized with Gson and sent as the body of request "1005". On success, the
 * reply's descinfo text goes to ProfileCallback.onSuccess. Transport failures pass their message
 * through to onFailed. A reply that is not JSON or lacks descinfo, or an exception while sending,
 * yields the localized network_error string.
 */
package com.qj.aiznms.chat;

import android.content.Context;

import com.google.gson.Gson;
import com.qj.app.R;
import com.qj.aiznms.db.UserInfoStore;
import com.qj.aiznms.callback.StringResultCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileUploader {

	Context context;

	public ProfileUploader(Context c) {
		this.context = c;
	}

	/**
	 * Receives either the server's descinfo text on success or a message describing the failure.
	 */
	public interface ProfileCallback {
		void onSuccess(String t);

		void onFailed(String t);
	}

	public void uploadProfile(final ProfileCallback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {

					Map<String, Object> postParams = new HashMap<String, Object>();

					postParams.put("name", UserInfoStore.getInstance().userName);
					// Concatenation turns the sex value into a string, so a value of 1 is sent as
					// "1".
					postParams.put("sex", "" + UserInfoStore.getInstance().sex);
					postParams.put("qq", UserInfoStore.getInstance().qq);
					postParams.put("telephone", UserInfoStore.getInstance().telephone);
					postParams.put("weixin", UserInfoStore.getInstance().weixin);
					postParams.put("email", UserInfoStore.getInstance().email);
					postParams.put("photo", UserInfoStore.getInstance().photo);

					// The field values are read once, when this thread runs, so later changes to
					// UserInfoStore are not included.
					ApiClient.requestChatOnce(context, "1005", new Gson().toJson(postParams), new StringResultCallback() {

						@Override
						public void onFailed(String t) {
							callback.onFailed(t);
						}

						@Override
						public void onSuccess(String t) {
							try {
								JSONObject jObj = new JSONObject(t);
								// The reply's status is not checked; any JSON reply containing
								// descinfo counts as success.
								callback.onSuccess(jObj.getString("descinfo"));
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
