/*
 * Sends analytics events through MobclickAgent.onEvent. Each helper picks one of the event-id
 * constants and attaches either a label string or a key-value map, usually after writing the same
 * text to LogUtils. Most helpers take the context from BaseApplication.getInstance() and catch any
 * exception inside, logging its message, so a tracking failure does not reach the caller. The
 * three event overloads do the actual send and have no try block. Membership state from
 * UserManager picks the event id in useEventMapUserUse and gates useEventNonmember.
 */
package com.qj.aiznms.utils;

import android.content.Context;

import com.qj.app.BaseApplication;
import com.qj.aiznms.config.UserManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import com.qj.aiznms.utils.LogUtils;

public class UmengUtil {

	/**
	 * Event ids that the helpers below send as the name argument of onEvent.
	 */
	public static final String TIME_CONSUMING = "time_consuming"; // 时长
	public static final String USER_USE = "user_use"; // 用户行为
	public static final String USER_INTENT = "user_intent"; // 用户点击行为
	public static final String EXTRACT_TIME = "extract_time"; // 提取
	public static final String USER_SAVE = "user_save"; // 保存
	public static final String VIP_USER_USE = "vip_use"; // 会员用户行为
	public static final String USER_ENTER = "user_enter"; // 页面进入时
	public static final String LOG = "LOG";

	/** 用户从某个地方进入另一个页面 */
	public static void enterEvent(String from, String to) {
		try {
			LogUtils.info("从" + from + "进入" + to); 
			// The label joins both page names, so each from/to pair is a separate value under
			// USER_ENTER.
			event(BaseApplication.getInstance(), USER_ENTER, "从" + from + "进入" + to);
		} catch (Exception e) {
			LogUtils.error(e.getMessage());
		}
	}

	public static void event(Context context, String name) {
		// Only the event id is sent, with no label or map. Unlike the helpers, this overload lets
		// exceptions propagate.
		MobclickAgent.onEvent(context, name);
	}

	/** 普通的点击事件 */
	public static void exportEvent(String pagename, String featureName) {
		try {
			LogUtils.info("点击事件 页面:" + pagename + " ;功能名:" + featureName + false); 
			event(BaseApplication.getInstance(), USER_INTENT, "点击事件 页面：" + pagename + " ;功能名:" + featureName);
		} catch (Exception e) {
			LogUtils.error(e.getMessage());
		}
	}
	
	public static void exportEventLog(String pagename, String featureName) {
		try {
			LogUtils.info("点击事件 页面:" + pagename + " ;功能名:" + featureName + false); 
			// Sends the same USER_INTENT label as exportEvent(pagename, featureName).
			event(BaseApplication.getInstance(), USER_INTENT, "点击事件 页面：" + pagename + " ;功能名:" + featureName);
		} catch (Exception e) {
			LogUtils.error(e.getMessage());
		}
	}

	/**导出成功 */
	public static void exportEvent(String featureName) {
		try {
			// Only the event is sent here, with no log line beforehand.
			event(BaseApplication.getInstance(), USER_INTENT, "成功创作" + " 功能名:" + featureName);
		} catch (Exception e) {
			LogUtils.error(e.getMessage());
		}
	}

	// 记录耗时事件
	public static void timeEventMap(HashMap<String, String> map) {
		try {
			// The map is logged as JSON before the same map is sent under TIME_CONSUMING.
			LogUtils.info("timeEventMap:: " + GsonUtils.beanToJson(map)); 
			event(BaseApplication.getInstance(), TIME_CONSUMING, map);
		} catch (Exception e) {
			LogUtils.error(e.getMessage());
		}
	}

	/** 保存的日志 */
	public static void saveEvent(String message) {
		try {
			LogUtils.info(message);
			event(BaseApplication.getInstance(), USER_SAVE, message);
		} catch (Exception e) {
			LogUtils.error(e.getMessage());
		}
	}

	/** 使用的日志 */
	public static void useEvent(String funtion, String message) {
		try {
			LogUtils.info(message); 
			event(BaseApplication.getInstance(), USER_USE, message);
		} catch (Exception e) {
			LogUtils.error(e.getMessage());
		}
	}

	public static void extractEvent(String message) {
		try {
			LogUtils.info(message);
			event(BaseApplication.getInstance(), EXTRACT_TIME, message);
		} catch (Exception e) {
			LogUtils.error(e.getMessage());
		}
	}
	
	/** 仅在未登录时记录 */
	public static void useEventNonmember(String funtion, String message) {
		// isLogin is called outside the try, so an exception from it reaches the caller; when the
		// user is logged in nothing is sent.
		if(!UserManager.getInstance().isLogin()) {
			try {
				LogUtils.info(message);
				event(BaseApplication.getInstance(), USER_USE, message);
			} catch (Exception e) {
				LogUtils.error(e.getMessage());
			}
		}
	}

	public static void useEventMap(String errorCode, String userName,String errorMessage) {
		// The map keys are error_code, userId and message, with the userName argument stored under
		// userId.
		HashMap<String, String> map = new HashMap<String, String>();
		try {
			map.put("error_code", errorCode);
			map.put("userId", userName); 
			map.put("message", errorMessage); 
			event(BaseApplication.getInstance(), USER_USE, map);
		} catch (Exception e) {
			LogUtils.error(e.getMessage());
		}
	}

	public static void useEventMapUserUse(String userId, String message, String action) {
		// Defaults the code to "200" and delegates to the four-argument overload.
		useEventMapUserUse("200", userId, message, action); 
	}

	public static void useEventMapUserUse(String code, String userId, String message, String action) {
		HashMap<String, String> map = new HashMap<String, String>();
		try {
			map.put("code", code);
			map.put("userId", userId);
			map.put("message", message);
			map.put("from", action);
			LogUtils.info("isVip: " + UserManager.getInstance().isVip());
			// VIP users are counted under VIP_USER_USE and all others under USER_USE, with the
			// same map in both cases. isVip is read twice, once for the log line and once for this
			// choice.
			if (UserManager.getInstance().isVip()) {
				event(BaseApplication.getInstance(), VIP_USER_USE, map);
			} else {
				event(BaseApplication.getInstance(), USER_USE, map);
			}
		} catch (Exception e) {
			LogUtils.error(e.getMessage());
		}
	}

	public static void event(Context context, String name, String value) {
		// Label overload: the value string is attached to the event id.
		MobclickAgent.onEvent(context, name, value);
	}

	public static void event(Context context, String name, HashMap<String, String> map) {
		// Map overload: every entry of the map is sent with the event id.
		MobclickAgent.onEvent(context, name, map);
	}

}
