/*
 * Estimates how wide a string displays: each regex match counts as one and every remaining
 * character counts as half, rounded up.
 */
package app.common.storage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringWidth {
	public final static int getChineseCount(String s) {
		return computeWidth(s, "[\\u4e00-\\u9fa5]");
	}

	public final static int getByteLength(String s) {
		return computeWidth(s, "[^\\x00-\\xff]");
	}

	public final static int computeWidth(String s, String regex) {
		if (s == null) {
			return 0;
		}
		if (regex == null) {
			return s.length();
		}
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(s);
		int sum = 0;
		while (m.find()) {
			sum += 1;
		}
		// With the CJK class, "ab中c" has 1 match and 3 other characters, rounded up to 4 and
		// halved to 2, for a width of 3.
		int nonChineseCharacter = s.length() - sum;
		if (nonChineseCharacter % 2 != 0) {
			nonChineseCharacter++;
			sum += nonChineseCharacter / 2;
		} else {
			sum += nonChineseCharacter / 2;
		}
		return sum;
	}
}
