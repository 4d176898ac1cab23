/*
 * Loads the list of chargeable products on a new background thread by sending request "1041" with
 * an empty body through ApiClient.requestChatOnce. The reply is parsed with Gson into Data, and
 * its product list is passed to a ChargeCallback. Every failure path ends in onFailed: a transport
 * failure, a reply that cannot be parsed or has no product list, and an exception thrown while
 * sending. Depending on the path, onFailed gets either ApiClient's message or the localized
 * network_error string.
 */
package com.qj.aiznms.chat;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.qj.app.R;
import com.qj.aiznms.manager.bean.ChargeInfo;
import com.qj.aiznms.network.bean.Data;
import com.qj.aiznms.callback.StringResultCallback;

import java.util.List;

public class ChargeProductLoader {
	Context context;

	public ChargeProductLoader(Context c) {
		this.context = c;
	}

	/**
	 * Receives the outcome of loadProducts: the parsed product list, or a message to show on
	 * failure.
	 */
	public interface ChargeCallback {
		void onProductsLoaded(List<ChargeInfo> products);

		void onFailed(String msg);
	}

	/**
	 * Returns at once; the request and all callback calls happen from the thread started here, or
	 * from whatever thread ApiClient reports on.
	 */
	public void loadProducts(final ChargeCallback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					ApiClient.requestChatOnce(context, "1041", "", new StringResultCallback() {
						@Override
						public void onFailed(String t) {
							callback.onFailed(t);
						}

						@Override
						public void onSuccess(String t) {
							// A reply that is empty, unparsable or has no product field is reported
							// as a failure.
							Data data;
							try {
								data = new Gson().fromJson(t, Data.class);
							} catch (JsonParseException e) {
								data = null;
							}
							if (data == null || data.product == null) {
								callback.onFailed(context.getString(R.string.network_error));
								return;
							}
							List<ChargeInfo> list = data.product;
							callback.onProductsLoaded(list);
						}

						// The two-argument failure passes on the error text, not the first
						// argument.
						@Override
						public void onFailed(String t, String error) {
							callback.onFailed(error);
						}
					});
				} catch (Exception e) {
					// Covers exceptions thrown synchronously by requestChatOnce itself, not
					// failures reported later through its callback.
					callback.onFailed(context.getString(R.string.network_error));
				}
			}
		}).start();
	}
}
