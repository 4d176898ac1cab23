// Stand-in for the maker's common SDK (com.mingyang.common, not on Maven Central): string checks.
package com.mingyang.common.utils;

public class StringUtils {
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }
}
