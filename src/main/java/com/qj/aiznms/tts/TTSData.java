/*
 * Serializable record of one synthesized work: its text, voice, file names, purchase flags and a
 * duration in milliseconds. Path getters join a configured works or export directory with a stored
 * name, and the lyric name comes from the title or, without one, from time. getDuration formats
 * hours, minutes and seconds through a localized format string; getEncodeDuration builds a
 * unit-labelled string from one sixth of the duration.
 */
package com.qj.aiznms.tts;

import com.qj.app.BaseApplication;
import com.qj.app.R;
import com.qj.aiznms.utils.CommonConfig;

import java.io.Serializable;

public class TTSData implements Serializable {
	/**
	 * Fixed so stored serialized instances stay readable; changing it breaks reading them.
	 */
	private static final long serialVersionUID = 3178760972923313283L;
	public int ID;
	public int coins;//金币数量
	public String shareUrl;//分享地址

	public int textLength;//总长度

	public String rawPcmFileName;//合成后.raw文件
	public String bgMusicName;//背景文件
	public String mixPcmFileName;//混音后的文件

	public String mp3worksName;//合成后的名字
	public String lrcFileName;//合成后lrc的名字
	public String time;//文本时间
	public String desc;//合成时的描述
	public String title;//合成时的标题

	public String text;//文本

	public String voiceName;

	public String filetime;

	public boolean isVip;
	public boolean isCash;

	public double duration;

	public String orderId;
	public int type = 0;

	public String ossMp3Url;
	public String ossLrcUrl;

	public int payCoins;

	public boolean mp3Purchased = false;
	public boolean lrcPurchased = false;

	public String getMp3worksPath() {
		return String.format("%s%s", CommonConfig.getWorksPath(), mp3worksName);
	}

	public String getExportWorksPath() {
		return String.format("%s%s", CommonConfig.getExportMp3Path(), mp3worksName);
	}

	public String getLrcworksPath() {
		return String.format("%s%s", CommonConfig.getWorksPath(), getLrcName());
	}

	/**
	 * A null or empty title falls back to time, giving time + ".lrc".
	 */
	public String getLrcName() {
		String byName = String.format("%s.lrc", time);
		if (title != null && !title.isEmpty()) {
			byName = String.format("%s.lrc", title);
		}
		return byName;
	}

	public String getDuration() {
		// Example: 3725000 ms is 3725 s, giving second 5 and 62 minutes, which become hour 1 and
		// minute 2, so "01", "02", "05" fill the format; anything under one second returns
		// "00:00:00".
		int seconds = (int) (duration / 1000);
		if(seconds<=0)
			return "00:00:00";

		int second = seconds%60;
		seconds = seconds/60;
		int minute = seconds;
		int hour = minute/60;
		minute = minute - hour*60;

		String ssecond = String.valueOf(second);
		if (second<10)
			ssecond = "0" + second;
		String sminute = String.valueOf(minute);
		if (minute<10)
			sminute = "0" + minute;
		String shour = String.valueOf(hour);
		if (hour<10)
			shour = "0" + hour;
		return String.format(BaseApplication.getInstance().getString(R.string.du_format), shour, sminute, ssecond);
	}

	public String getEncodeDuration()
	{
		// Example: 600000 / 6 = 100000 ms, 100 s, giving "1分 40秒". The checks are strictly greater
		// than 60, so 360000 gives 60 s and stays "60秒".
		long millSeconds = (long) duration / 6;
		long second = millSeconds / 1000;
		long minute = 0;
		if (second > 60)
		{
			minute = second / 60;
			second %= 60;
		}
		long hour = 0;
		if (minute > 60)
		{
			hour = minute / 60;
			minute %= 60;
		}

		String result = "";
		// Only the combinations below produce text; a duration under one second leaves the
		// result empty.
		if (hour == 0 && minute == 0 && second != 0)
			result = second + "秒";

		if (hour == 0 && minute != 0)
			result = minute + "分" + " " + second + "秒";

		if (hour != 0)
			result = hour + "时" + minute + "分" + " " + second + "秒";

		return result;
	}

	public Long getDurationLong() {
		// Rounds to the nearest millisecond and boxes the long.
		return Math.round(duration);
	}
}
