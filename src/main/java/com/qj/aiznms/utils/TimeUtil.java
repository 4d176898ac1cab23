/*
 * Static helpers that turn epoch values and durations into display strings, and parse date text
 * back into seconds. Current-time methods read System.currentTimeMillis and format it with a new
 * SimpleDateFormat on each call. They use the device's default zone, except the two Beijing
 * methods, which pin Asia/Shanghai. Duration formatters take plain seconds or milliseconds and pad
 * fields to two digits, secToTime doing so through unitFormat. The private pattern fields feed
 * convertDate and the no-argument getCurrentTimeLable variants.
 */
package com.qj.aiznms.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtil {

	/**
	 * Date-only pattern, used by getFormatDatetime and public so callers can pass it to the
	 * methods that take a pattern.
	 */
	public static final String YYYY_MMM_DD = "yyyy-MM-dd";
	/**
	 * Fallback pattern for convertDate when none is given, and the pattern of
	 * getCurrentTimeLable().
	 */
	private static String defaultFormat = "yyyy-MM-dd HH:mm:ss";
	/**
	 * Slash-separated date used by getCurrentTimeLableByOSS.
	 */
	private static String ossDataFormat = "yyyy/MM/dd";
	/**
	 * Compact pattern ending in milliseconds, used by getCurrentTimeLableByBiz.
	 */
	private static String bizInterfaceDataFormat = "yyyyMMddHHmmssSSS";

	/**
	 * 时间戳转换
	 * 
	 * @param timeStamp
	 *            时间戳（秒）
	 * @param pattern
	 *            模式，为空时使用 yyyy-MM-dd HH:mm:ss
	 */
	@SuppressLint("SimpleDateFormat")
	public static String convertDate(String timeStamp, String pattern) {
		// A null or empty timestamp yields an empty string instead of formatting epoch zero.
		if (TextUtils.isEmpty(timeStamp)) {
			return "";
		}

		String p = TextUtils.isEmpty(pattern) ? defaultFormat : pattern;
		SimpleDateFormat sdf = new SimpleDateFormat(p);

		// The input is in seconds, so it is scaled to milliseconds: "60" gives 60000 ms, one
		// minute past the epoch in the default zone. A non-numeric string makes Long.valueOf throw
		// NumberFormatException.
		return sdf.format(new Date(Long.valueOf(timeStamp) * 1000));
	}

	
	
	/** 获取当前时间戳（精确到秒） */
	public static int currentTimeSecond() {
		long time = System.currentTimeMillis();
		int second = (int) (time / 1000);
		return second;
	}
	
	/**
	 * 秒转换为x分x秒
	 */
	public static String formatChinaTime(int charSec) {

		// Negative values also take this branch and print unchanged; 125 skips it and becomes
		// 2分5秒.
		if (charSec < 60) {
			return charSec + "秒";
		}

		String string = "";
		int minute = charSec / 60;// 剩余的分钟
		int second = charSec % 60;// 剩余的秒 
		string = minute + "分" +second +"秒";
		return string;
	}

	/** 毫秒转换为 分:秒 字符串 */
	public static String formatMillisecWithoutHours(int millisec) {
		// Example: 65000 ms gives 65 s, then minute 1 and second 5, printed as 01:05. Minutes are
		// not capped, so 6000000 ms prints 100:00.
		int second = millisec / 1000;// 剩余的秒
		
		int minute = second / 60;// 剩余的分钟
		second = second % 60;// 剩余的秒
		String strTime = "";
		if (minute >= 10) {
			strTime = strTime + minute + ":";
		} else {
			strTime = strTime + "0" + minute + ":";
		}

		if (second >= 10) {
			strTime = strTime + second;
		} else {
			strTime = strTime + "0" + second;
		}
		return strTime;
	}

	/** 获取当前时间(long型精确度为毫秒) */
	public static long currentTimeMillis() {
		return System.currentTimeMillis();
	}

	/** 毫秒时长转换为 分:秒 格式（秒取余数毫秒补足五位后的前两位） */
	public static String formatTime(long dur) {
		// Example: 125000 ms gives the minute string "2", padded below to "02", and a remainder of
		// 5000.
		String strDur = "" + (dur / 60000);
		String strDur2 = "" + (dur % 60000);
		if (strDur.length() < 2) {
			strDur = "0" + (dur / 60000);
		}

		// For non-negative input the remainder is 0 to 59999 ms, left-padded to five digits so
		// that its first two digits are whole seconds: 5000 becomes 05000 and 500 becomes 00500.
		if (strDur2.length() == 4) {
			strDur2 = "0" + (dur % 60000);
		} else if (strDur2.length() == 3) {
			strDur2 = "00" + (dur % 60000);
		} else if (strDur2.length() == 2) {
			strDur2 = "000" + (dur % 60000);
		} else if (strDur2.length() == 1) {
			strDur2 = "0000" + (dur % 60000);
		}
		// Taking the first two digits truncates to whole seconds, so 125000 ms yields 02:05 and
		// 500 ms yields 00:00.
		strDur2 = strDur2.trim().substring(0, 2);
		return strDur + ":" + strDur2;
	}

	/**
	 * 获取当前北京时间
	 * 
	 * @param format
	 *            时间格式化字符串
	 * @return 当前时间
	 */
	public static String getBeijingNowTime(String format) {
		// Because the zone is fixed, the output follows Beijing wall-clock time whatever the
		// device zone is; the default locale only affects localized names in the pattern.
		TimeZone objTimeZone = TimeZone.getTimeZone("Asia/Shanghai");
		Date objDate = new Date(currentTimeMillis());
		SimpleDateFormat objFormatter = new SimpleDateFormat(format, Locale.getDefault());
		objFormatter.setTimeZone(objTimeZone);
		return (objFormatter.format(objDate));
	}

	/***
	 * 获取当前时间戳，单位:毫秒
	 */
	public static long getIntTimestamp() {
		long timestamp = 0;
		try {
			timestamp = System.currentTimeMillis(); 
		} catch (Exception e) {
			timestamp = 0;
		}
		return timestamp; 
	}

	/**
	 * 获取当前北京时间格式：上午|下午+translateTime
	 * 
	 * @param format
	 */
	public static String getBeijingNowTimeString(String format) {
		TimeZone objTimeZone = TimeZone.getTimeZone("Asia/Shanghai");
		Date objDate = new Date(currentTimeMillis());
		SimpleDateFormat objFormatter = new SimpleDateFormat(format, Locale.getDefault());
		objFormatter.setTimeZone(objTimeZone);

		// A new GregorianCalendar holds the current instant, and setting the same zone makes AM_PM
		// follow Beijing time, where 0 means before noon.
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTimeZone(objTimeZone);

		String am_pm = (gc.get(Calendar.AM_PM) == 0) ? "上午" : "下午";
		String beijingNowTime = objFormatter.format(objDate);
		// The marker is prepended to whatever the pattern produces.
		beijingNowTime = am_pm + beijingNowTime;
		return beijingNowTime;
	}

	/**
	 * 获取当前以确定格式的时间 例如："yyyy-MM-dd HH:mm:ss"
	 * 
	 * @param format
	 */
	public static String getNowDateTime(String format) {
		// Uses the device's default time zone, unlike getBeijingNowTime.
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
		String strDate = "";
		strDate = sdf.format(date);
		return strDate;
	}

	/**
	 * 获取格式化的时间 yyyy-MM-dd
	 * 
	 * @param year
	 * @param month
	 * @param day
	 */
	public static String getFormatDatetime(int year, int month, int day) {

		SimpleDateFormat sdf = new SimpleDateFormat(YYYY_MMM_DD);
		// GregorianCalendar months are zero-based, so month 0 prints as 01. Out-of-range fields
		// roll over because the calendar is lenient by default.
		GregorianCalendar calendar = new GregorianCalendar(year, month, day);
		return sdf.format(calendar.getTime());
	}

	/**
	 * 返回由时分秒组成的时间
	 * 
	 * @param time
	 *            秒数
	 * @return 时分秒格式的时间
	 */
	public static String secToTime(int time) {
		// Zero and negative counts both return 00:00, with no hour field.
		if (time <= 0)
			return "00:00";
		else {
			int minute = time / 60;
			// Under one hour the result is mm:ss, so 125 gives 02:05.
			if (minute < 60) {
				int second = time % 60;
				return unitFormat(minute) + ":" + unitFormat(second);
			} else {
				int hour = minute / 60;
				// Any count of 100 hours or more is clamped to this fixed string.
				if (hour > 99)
					return "99:59:59";
				minute = minute % 60;
				// Example: 3725 s gives minute 62, so hour 1 and minute 2, and second 3725 - 3600
				// - 120 = 5, printed as 01:02:05.
				int second = time - hour * 3600 - minute * 60;
				return unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
			}
		}
	}

	/** 格式化时间 */
	public static String unitFormat(int i) {
		String retStr = null;
		// Only 0 to 9 get a leading zero; negatives and values above 9 print as they are.
		if (i >= 0 && i < 10)
			retStr = "0" + Integer.toString(i);
		else
			retStr = "" + i;
		return retStr;
	}

	/***
	 * 按给定格式获取当前时间
	 */
	public static String getCurrentTimeLable(String fmt) {
		SimpleDateFormat format = new SimpleDateFormat(fmt, Locale.getDefault());
		// DateFormat.format(Object) accepts a Number as epoch milliseconds, so the boxed Long is
		// formatted in the default zone.
		String timelabel = format.format((Long) getIntTimestamp());
		return timelabel;
	}

	public static String getCurrentTimeLable() {
		return getCurrentTimeLable(defaultFormat);
	}

	public static String getCurrentTimeLableByBiz() {
		return getCurrentTimeLable(bizInterfaceDataFormat);
	}

	public static String getCurrentTimeLableByOSS() {
		return getCurrentTimeLable(ossDataFormat);
	}

	public static long getTimestampLong() {
		long timestamp = 0;
		try {
			timestamp = System.currentTimeMillis();
		} catch (Exception e) {
			e.printStackTrace();
			timestamp = 0;
		}
		return timestamp;
	}

	/** 获取当前时间，格式 yyyy-MM-dd HH:mm:ss */
	public static String getNowDatetime() {
		String strDate;
		String fmt = "yyyy-MM-dd HH:mm:ss";
		SimpleDateFormat sdf = new SimpleDateFormat(fmt, Locale.getDefault());
		strDate = sdf.format(new java.util.Date());
		return strDate;
	}

	/** 按给定格式解析时间字符串，返回秒级时间戳字符串 */
	public static String convertTime(String dateTime, String format) {
		long longTime = 0;
		// Parsing uses the default time zone, so the same text gives different epoch values on
		// devices set to different zones.
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		try {

			longTime = sdf.parse(dateTime).getTime();
			// Dividing the millisecond value by 1000 turns it into seconds for any instant.
			String  timeLong = String.valueOf(longTime / 1000);
			return  timeLong;

		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Returns null when the text does not match the pattern, so callers must check for it.
		return null;
	}
}
