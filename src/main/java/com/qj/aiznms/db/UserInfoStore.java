/*
 * Keeps the signed-in user's profile and session in one shared object, saved as DES-encrypted JSON
 * in the app's files directory under a name built from the device id. getInstance creates that
 * object on first use, and its constructor loads the file. If only a file of the same name exists
 * in the config directory, the constructor first moves it into the files directory. Callers change
 * the public fields and then call save, which rewrites the whole file. clear resets the fields and
 * several VIP settings, then overwrites the file with an encrypted empty string.
 */
package com.qj.aiznms.db;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.qj.app.BaseApplication;
import com.qj.aiznms.utils.CommonConfig;
import com.qj.aiznms.utils.CommonSetting;
import com.qj.aiznms.utils.DESEncrypter;
import com.qj.aiznms.utils.FileUtil;
import com.qj.aiznms.utils.StringUtil;
import com.qj.aiznms.utils.Utils;
import com.qj.baseutils.util.Md5Util;

import com.qj.aiznms.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class UserInfoStore {
	/**
	 * The single shared object. clear, and isLoggedIn when it returns false, set this to null, so
	 * the next getInstance builds a new object from the file.
	 */
	private static UserInfoStore instance = null;
	/**
	 * sessionId and userId are static, so they are shared by every instance, and loadFromFile
	 * overwrites them. isLoggedIn needs both to be non-empty.
	 */
	public static String sessionId = "";
	public static String userId = "";
	private static final String DES_KEY = "tts%2016";

	public String userName = "";
	public int sex = 2;
	public String qq = "";
	public String telephone = "";
	public String weixin = "";
	public String email = "";
	public String photo = "";
	public int netCoins = 0;
	public String authType = "";
	public String authName = "";
	public String authPassword = "";
	public String authUnionid = "";// 联合登录唯一编码
	public String province = "";
	public String deviceId="";
	public String city = "";
	public String area = "";
	/**
	 * Persisted under the key serverupdateindexinclient. It starts as "0", but clear sets it to
	 * "".
	 */
	public String serverUpdateIndex = "0";
	public boolean enabled = false;
	/**
	 * Ids are kept in insertion order and persisted as one string joined with "|".
	 */
	public ArrayList<String> musicIds = new ArrayList<String>();
	private Context context;

	private UserInfoStore(Context context) {
		this.context = context;
		File file = new File(getFilePath());

		// The file in the files directory takes priority; the config-directory copy is read only
		// when it is absent.
		if (file.exists()) {
			loadFromFile(file);
		} else {
			// migrate the legacy file from the config directory
			File file_ = new File(getConfFilePath());
			if (file_.exists()) {
					try {
						// The legacy file is deleted only after the copy succeeds. If the copy
						// throws, the legacy file stays and every field keeps its default.
						FileUtil.copyFile(file_, file);
						file_.delete();
						loadFromFile(file);
					} catch (IOException e) {
						e.printStackTrace();
					}
			}

		}

	}

	/**
	 * Same file name as getFilePath, but under the config directory. It is used for the move in
	 * the constructor and deleted by writeEncrypted.
	 */
	private static String getConfFilePath() {
		return CommonConfig.getConfPath() + getFileName();
	}

	/**
	 * Deletes both the current and the legacy file before writing, so an older config-directory
	 * copy cannot be moved back in later. The raw bytes of the string are encrypted with DES_KEY.
	 */
	private void writeEncrypted(String string) {
		try {
			File file = new File(getFilePath());
			File file_ = new File(getConfFilePath());
			
			LogUtils.d(getFilePath());
			LogUtils.d(file.exists());
			if (file.exists()) {
				file.delete();
			}
			if (file_.exists()) {
				file_.delete();
			}
			FileOutputStream fileOutputStream = new FileOutputStream(file);
			fileOutputStream.write(DESEncrypter.desEncrypt(string.getBytes(),
					DES_KEY.getBytes()));
			fileOutputStream.close();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The directory and the name are joined as plain strings; no separator is added here.
	 */
	private static String getFilePath() {
		return BaseApplication.getInstance().getFilesDir().getAbsolutePath()
				+ getFileName();
	}

	/**
	 * Different device ids give different file names. When there is no device id, every call
	 * returns "default", so all such cases share one file.
	 */
	public static String getFileName() {
		String deviceId = Utils.getDeviceId(BaseApplication.getInstance());
		if (StringUtil.isEmpty(deviceId)) {
			return "default";
		}

		return Md5Util.md5(deviceId + "userinfo");
	}

	private void loadFromFile(File file) {
		FileInputStream fileInputStream = null;
		try {
			fileInputStream = new FileInputStream(file);
			// The buffer is sized from available(), and the whole file is taken in a single read.
			byte[] bytes = new byte[fileInputStream.available()];
			fileInputStream.read(bytes);
			String string = new String(DESEncrypter.desDecrypt(bytes,
					DES_KEY.getBytes()));
			// A key missing from the JSON leaves that field at its current value, so a file with
			// fewer keys still loads.
			JSONObject object = JSON.parseObject(string);

			if (object.containsKey("name")) {
				userName = object.getString("name");
			}
			if (object.containsKey("sex")) {
				sex = object.getIntValue("sex");
			}
			if (object.containsKey("qq")) {
				qq = object.getString("qq");
			}
			if (object.containsKey("telephone")) {
				telephone = object.getString("telephone");
			}
			if (object.containsKey("weixin")) {
				weixin = object.getString("weixin");
			}
			if (object.containsKey("email")) {
				email = object.getString("email");
			}
			if (object.containsKey("photo")) {
				photo = object.getString("photo");
			}
			if (object.containsKey("netCoins")) {
				netCoins = object.getIntValue("netCoins");
			}
			if (object.containsKey("authType")) {
				authType = object.getString("authType");
			}
			if (object.containsKey("authName")) {
				authName = object.getString("authName");
			}
			if (object.containsKey("authPassword")) {
				authPassword = object.getString("authPassword");
			}
			if (object.containsKey("province")) {
				province = object.getString("province");
			}
			if (object.containsKey("city")) {
				city = object.getString("city");
			}
			if (object.containsKey("area")) {
				area = object.getString("area");
			}
			if (object.containsKey("serverupdateindexinclient")) {
				serverUpdateIndex = object
						.getString("serverupdateindexinclient");
			}
			if (object.containsKey("userid")) {
				userId = object.getString("userid");
			}
			if (object.containsKey("deviceId")) {
				deviceId = object.getString("deviceId");
			}
			if (object.containsKey("sid")) {
				sessionId = object.getString("sid");
			}
			if (object.containsKey("authUnionid")) {
				authUnionid = object.getString("authUnionid");
			}
			if (object.containsKey("musicids")) {
				loadMusicIds(object.getString("musicids"));
			}
			fileInputStream.close();
		} catch (Exception e) {
			if (null != fileInputStream) {
				try {
					fileInputStream.close();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
			e.printStackTrace();
		}
	}

	/**
	 * synchronized, so concurrent first calls still create a single instance.
	 */
	public synchronized static UserInfoStore getInstance() {
		if (instance == null) {
			instance = new UserInfoStore(BaseApplication.getInstance());
		}
		return instance;
	}

	/**
	 * An empty string leaves the current list untouched. Any other input replaces the list: for
	 * example, "12|34" gives ["12", "34"].
	 */
	public void loadMusicIds(String musicids) {
		if (musicids.length() == 0) {
			return;
		}
		String arr[] = musicids.split("\\|");
		musicIds = new ArrayList<String>();
		for (int i = 0; i < arr.length; i++) {
			musicIds.add(arr[i]);
		}
	}

	/**
	 * Returns true only when both static ids are non-empty. Otherwise it drops the singleton, so
	 * the next getInstance reloads from the file.
	 */
	public boolean isLoggedIn() {
		if (StringUtil.isNotEmpty(sessionId)
				&& StringUtil.isNotEmpty(userId)) {
			if (sessionId.length() > 0 && userId.length() > 0) {
				return true;
			} else {
				return false;
			}
		} else {
			instance = null;
			return false;
		}
	}

	public boolean isLogin() {
		return isLoggedIn();
	}

	public int getNetCoins(){
		return netCoins;
	}
	
	/**
	 * The inverse of loadMusicIds: ["12", "34"] gives "12|34", and an empty list gives "". The
	 * separator is added only once the result is non-empty.
	 */
	public String joinMusicIds() {
		String musicids = "";
		for (int i = 0, l = musicIds.size(); i < l; i++) {
			String string = musicIds.get(i);
			if (musicids.length() != 0) {
				musicids += "|";
			}
			musicids += string;
		}
		return musicids;
	}

	public boolean containsMusicId(String musicid) {
		for (int i = 0, l = musicIds.size(); i < l; i++) {
			String string = musicIds.get(i);
			if (string.equals(musicid)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Saves at once, unlike a direct write to the field, which stays in memory until save is
	 * called.
	 */
	public void setNetCoins(int coins) {
		netCoins = coins;
		save();
	}
	
	/**
	 * The singleton is dropped first. This object keeps its cleared fields, but the next
	 * getInstance builds a new one from the file.
	 */
	public void clear() {
		instance = null;
		userName = "";
		email = "";
		sex = 2;
		qq = "";
		telephone = "";
		weixin = "";
		photo = "";
		netCoins = 0;
		authName = "";
		authPassword = "";
		province = "";
		city = "";
		area = "";
		serverUpdateIndex = "";
		authPassword = "";
		userId = "";
		deviceId = "";
		sessionId = "";
		musicIds = new ArrayList<String>();
		serverUpdateIndex = "";
		CommonSetting.instance().setVipEndTime("");
		CommonSetting.instance().setVipStatus("-1");
		CommonSetting.instance().setSVipEndTime("");
		CommonSetting.instance().setSVipStatus("-1");
		CommonSetting.instance().setUpSVipMonth("0");
		CommonSetting.instance().setUpCouponPrice("0");
		CommonSetting.instance().setIsAbleUpSvip("0");

		// Writes an encrypted empty string instead of JSON, so a later load reads no fields and
		// keeps the defaults.
		writeEncrypted("");
	}

	/**
	 * Every field is written on each call and the whole file is replaced. The legacy
	 * config-directory file is not touched here.
	 */
	public void save() {
		JSONObject object = new JSONObject();
		object.put("name", userName);
		object.put("sex", sex);
		object.put("qq", qq);
		object.put("telephone", telephone);
		object.put("weixin", weixin);
		object.put("email", email);
		object.put("photo", photo);
		object.put("netCoins", netCoins);
		object.put("authType", authType);
		object.put("authName", authName);
		object.put("authPassword", authPassword);
		object.put("authUnionid", authUnionid);
		object.put("province", province);
		object.put("city", city);
		object.put("area", area);
		object.put("serverupdateindexinclient", serverUpdateIndex);
		object.put("userid", userId);
		object.put("sid", sessionId);
		object.put("musicids", joinMusicIds());
		object.put("deviceId", deviceId);
		try {
			String user_json_str = object.toString();
			File file = new File(getFilePath());
			if (file.exists()) {
				file.delete();
			}
			FileOutputStream fileOutputStream = new FileOutputStream(file);
			fileOutputStream.write(DESEncrypter.desEncrypt(
					user_json_str.getBytes(), DES_KEY.getBytes()));
			fileOutputStream.close();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds the id only when it is not already in the list. The index reaching the list size means
	 * the loop found no match.
	 */
	public void addMusicId(String musicid) {
		int i = 0, l = 0;
		for (i = 0, l = musicIds.size(); i < l; i++) {
			String string = musicIds.get(i);
			if (string.equals(musicid)) {
				break;
			}
		}
		if (i == musicIds.size()) {
			musicIds.add(musicid);
		}
	}

}
