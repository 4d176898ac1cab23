package com.qj.aiznms.chat;

import android.content.Context;

import com.google.gson.Gson;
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

	public interface ChargeCallback {
		void onProductsLoaded(List<ChargeInfo> products);

		void onFailed(String msg);
	}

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
							// Parses with no status check; a reply that is null or unparsable will
							// throw inside this callback.
							Data data = new Gson().fromJson(t, Data.class);
							// The list may be null when the reply has no product field, and it is
							// passed on unchanged.
							List<ChargeInfo> list = data.product;
							callback.onProductsLoaded(list);
						}

						// The two-argument failure passes only the error text to the caller.
						@Override
						public void onFailed(String t, String error) {
							callback.onFailed(error);
						}
					});
				} catch (Exception e) {
					// Reached only if starting the request throws, and it runs on the worker
					// thread.
					callback.onFailed(context.getString(R.string.network_error));
				}
			}
		}).start();
	}
}
