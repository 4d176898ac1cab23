/*
 * Builds a SpannableString from the text and, for each SpanInfo, styles every non-overlapping
 * occurrence of its substring. Colour is always applied; click, absolute size, bold and underline
 * are added only when set. Matches are found left to right with indexOf, and each search restarts
 * at the end of the previous match. A null text gives an empty string with no spans, and a null
 * list or a null or empty entry adds nothing.
 */
package com.qj.aiznms.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import java.util.List;

/** Styles parts of a text: each {@link SpanInfo} names a substring and how to draw it. */
public class TextColorSizeHelper {

    /** How to draw every occurrence of {@code text}. */
    public static class SpanInfo {
        /**
         * Substring to look for; when null or empty, the whole entry is skipped.
         */
        public String text;
        /** Text size in pixels (0 keeps the size). */
        public int size;
        /**
         * ARGB colour, applied to every match whatever else is set; 0 is fully transparent.
         */
        public int color;
        /**
         * This one instance is attached to each occurrence, so every match shares one click
         * handler.
         */
        public ClickableSpan clickableSpan;
        public boolean bold;
        public boolean underline;

        public SpanInfo(String text, int size, int color, ClickableSpan clickableSpan, boolean bold, boolean underline) {
            this.text = text;
            this.size = size;
            this.color = color;
            this.clickableSpan = clickableSpan;
            this.bold = bold;
            this.underline = underline;
        }
    }

    public static SpannableString getTextSpan(Context context, String text, List<SpanInfo> spans) {
        SpannableString result = new SpannableString(text == null ? "" : text);
        if (text == null || spans == null) return result;
        for (SpanInfo info : spans) {
            if (info == null || info.text == null || info.text.isEmpty()) continue;
            // Each entry searches the original text, so entries are independent and their spans
            // may overlap one another.
            int from = text.indexOf(info.text);
            while (from >= 0) {
                int to = from + info.text.length();
                if (info.clickableSpan != null) {
                    result.setSpan(info.clickableSpan, from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                result.setSpan(new ForegroundColorSpan(info.color), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (info.size > 0) {
                    result.setSpan(new AbsoluteSizeSpan(info.size), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (info.bold) {
                    result.setSpan(new StyleSpan(Typeface.BOLD), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (info.underline) {
                    result.setSpan(new UnderlineSpan(), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Searching again from the match's end keeps the matches of one entry apart: "aa"
                // in "aaa" is styled once, at 0..2.
                from = text.indexOf(info.text, to);
            }
        }
        return result;
    }
}
