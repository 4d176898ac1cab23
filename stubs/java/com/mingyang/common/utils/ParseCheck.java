// Stand-in for the maker's common SDK (com.mingyang.common, not on Maven Central): value checks.
package com.mingyang.common.utils;

public class ParseCheck {
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
