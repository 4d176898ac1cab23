/*
 * Keeps two JSON caches under CommonConfig.getMusicPath(): the online background-music list and
 * the user's music list. loadBgMusic decides between the network and the cache. It fetches when
 * forced, when RemoteConfig's online music count is higher than the version stored in
 * CommonSetting, or when the cache file is missing. Otherwise it reads and parses the cached file,
 * and falls back to fetching if that fails. A successful fetch with status "0" writes the raw
 * reply to the cache and records the new version, so later calls reuse it. The user list is
 * refreshed without a callback and read back synchronously through getUserMusic.
 */
package com.qj.aiznms.chat;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.qj.aiznms.network.bean.BgMusicItems;
import com.qj.aiznms.network.bean.BgmMusicResult;
import com.qj.aiznms.network.bean.UserMusicItems;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.config.RemoteConfig;
import com.qj.aiznms.utils.CommonConfig;
import com.qj.aiznms.utils.CommonSetting;
import com.qj.aiznms.utils.GsonUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MusicCache {
	/**
	 * Appended directly to CommonConfig.getMusicPath() with no separator added here.
	 */
	static final String onlineMusicFile = "onlinemusic.data";
	static final String userMusicFile = "usermusic.data";

	/**
	 * Reports the background-music list from either the cache or the network; onFailed2 carries no
	 * reason.
	 */
	public interface BgmCallback {
		void onSuccess2(ArrayList<BgMusicItems> items);

		void onFailed2();
	}

	/**
	 * Reads the whole file in chunks of up to 1 MB and decodes it as UTF-8. Returns null when the
	 * file does not exist or reading throws.
	 */
	private String readFile(Context context, String fileName) {
		File fff = new File(CommonConfig.getMusicPath() + fileName);
		if (fff.exists()) {
			// 读取缓存
			try {
				FileInputStream in = new FileInputStream(fff);
				int len = 1024 * 1024;
				byte[] buffer = new byte[len];

				ByteArrayOutputStream out = new ByteArrayOutputStream();
				int count;
				while ((count = in.read(buffer)) != -1) {
					out.write(buffer, 0, count);
				}
				out.close();
				in.close();
				return new String(out.toByteArray(), "utf-8");
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return null;
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
		}

		return null;
	}

	/**
	 * The version is stored only when the reply status is "0", so a failed fetch leaves the stored
	 * version unchanged and the next loadBgMusic tries again.
	 */
	private void fetchOnlineMusic(final BgmCallback callback, final Context context, final int version) {
		try {
			// A failure reported through onFailed is passed on to the BgmCallback as onFailed2.
			ApiClient.requestChatOnce(context, "1194", "", new StringResultCallback() {
				@Override
				public void onFailed(String t) {
					callback.onFailed2();
				}

				@Override
				public void onSuccess(String t) {
					// The response is cached only after its status is checked, so an error reply
					// keeps the previous list.
					BgmMusicResult data = JSON.parseObject(t, BgmMusicResult.class);

					if (data.status.equalsIgnoreCase("0")) {
						writeFile(t, onlineMusicFile);
						CommonSetting.instance().setBackgroundMusicVersion(version);
						callback.onSuccess2(data.items);
					} else {
						callback.onFailed2();
					}
				}
			});
		} catch (Exception e) {
			callback.onFailed2();
		}
	}

	private void fetchUserMusic(Context context) {
		try {
			// Failures are ignored here; the caller learns nothing and getUserMusic keeps
			// returning the old cache.
			ApiClient.requestChatOnce(context, "1019", "", new StringResultCallback() {
				@Override
				public void onFailed(String t) {
				}

				@Override
				public void onSuccess(String t) {
					try {
						JSONObject jObj = new JSONObject(t);
						String status = jObj.getString("status");

						// The reply is cached only after its status is checked, so an error reply
						// keeps the previous list.
						UserMusicItems datas = JSON.parseObject(t, UserMusicItems.class);
						if (datas.status.equalsIgnoreCase("0")) {
							writeFile(t, userMusicFile);

						} else {

						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
		}
	}

	/**
	 * Any existing file is deleted before writing. IOException is only printed, so a failed write
	 * is invisible to callers, and the next read finds no file or a partial file.
	 */
	private void writeFile(String content, String fileName) {
		try {
			File f = new File(CommonConfig.getMusicPath() + fileName);
			if (f.exists()) {
				f.delete();
			}
			FileOutputStream out = new FileOutputStream(CommonConfig.getMusicPath() + fileName);
			byte bytes[] = content.getBytes("UTF-8");
			out.write(bytes);
			out.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Example: stored version 3 and remote count 5 means fetch. Remote count 3 means use the
	 * cache. Remote count 0 also means use the cache, unless the file is missing or forceReload is
	 * set.
	 */
	public void loadBgMusic(boolean forceReload, final BgmCallback callback, Context context) {
		int version = CommonSetting.instance().getBackgroundMusicVersion();
		int newVersion = RemoteConfig.getInstance().getOnlineMusicCount();
		boolean hasNewVersion = true;
		if (forceReload) {
			hasNewVersion = true;
		} else {

			if (newVersion > 0) {
				if (newVersion > version)
					hasNewVersion = true;
				else
					hasNewVersion = false;
			} else {
				hasNewVersion = false;
			}
		}

		// Even when versions match, a missing cache file forces a network fetch.
		if (!hasNewVersion) {
			File fff = new File(CommonConfig.getMusicPath() + onlineMusicFile);
			if (!fff.exists()) {
				hasNewVersion = true;
			}
		}

		if (hasNewVersion) {
			// newVersion is what gets stored on success. A forced reload while the remote count is
			// 0 therefore stores version 0.
			fetchOnlineMusic(callback, context, newVersion);
		} else {
			String json = readFile(context, onlineMusicFile);
			if (json != null) {
				// The cache is parsed with GsonUtils here, while fresh replies are parsed with
				// fastjson. A null result, for example from content that cannot be parsed,
				// triggers a refetch.
				BgmMusicResult bbb = GsonUtils.jsonToBean(json, BgmMusicResult.class);
				if (bbb != null)
					callback.onSuccess2(bbb.items);
				else
					fetchOnlineMusic(callback, context, newVersion);

			} else {
				fetchOnlineMusic(callback, context, newVersion);
			}
		}

	}

	/**
	 * Reads only the local cache and never touches the network. Returns null until
	 * refreshUserMusic has written a parsable reply.
	 */
	public UserMusicItems getUserMusic(Context context) {
		String json = readFile(context, userMusicFile);
		if (json != null) {
			UserMusicItems item = GsonUtils.jsonToBean(json, UserMusicItems.class);
			if (item != null)
				return item;
			else
				return null;
		}

		return null;
	}

	/**
	 * Returns immediately. The refreshed list only becomes visible through a later getUserMusic
	 * call, after the reply has been cached.
	 */
	public void refreshUserMusic(Context context) {
		fetchUserMusic(context);
	}
}
