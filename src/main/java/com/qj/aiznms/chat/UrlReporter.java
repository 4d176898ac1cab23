/*
 * On a new background thread, sends the given URL as a JSON body of the form {"url": ...} with
 * request "1078". Both outcomes are forwarded to the caller unchanged.
 */
package com.qj.aiznms.chat;

import android.content.Context;

import com.google.gson.Gson;
import com.qj.aiznms.callback.StringResultCallback;

import java.util.HashMap;
import java.util.Map;

public class UrlReporter {
	Context context;

	public UrlReporter(Context c) {
		this.context = c;
	}

	/**
	 * No catch surrounds the request, so the callback only hears what ApiClient itself reports.
	 */
	public void reportUrl(final String url, final StringResultCallback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {

				Map<String, Object> postParams = new HashMap<String, Object>();
				postParams.put("url", url);
				ApiClient.requestChatOnce(context, "1078", new Gson().toJson(postParams), new StringResultCallback() {

					@Override
					public void onFailed(String t) {
						callback.onFailed(t);
					}

					@Override
					public void onSuccess(String t) {
						callback.onSuccess(t);
					}

				});
			}
		}).start();
	}

}
