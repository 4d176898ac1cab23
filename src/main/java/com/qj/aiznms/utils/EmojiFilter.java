package com.qj.aiznms.utils;

/** Removes emoji (and other characters outside the Basic Multilingual Plane) from a text. */
public class EmojiFilter {

    public static String filterEmoji(String source) {
        if (source == null) return null;
        StringBuilder sb = new StringBuilder(source.length());
        int i = 0;
        while (i < source.length()) {
            // codePointAt joins a surrogate pair into one code point, so an emoji pair is dropped
            // whole.
            int cp = source.codePointAt(i);
            // The index advances 2 for a pair and 1 otherwise. A lone surrogate is below 0xFFFF
            // and is kept.
            i += Character.charCount(cp);
            if (isEmoji(cp)) continue;
            sb.appendCodePoint(cp);
        }
        return sb.toString();
    }

    private static boolean isEmoji(int cp) {
        return cp > 0xFFFF                      // supplementary planes (most emoji)
                || (cp >= 0x2600 && cp <= 0x27BF) // misc symbols and dingbats
                || (cp >= 0xFE00 && cp <= 0xFE0F) // variation selectors
                || cp == 0x200D;                  // zero width joiner
    }
}
