/*
 * Describes one subtitle font by an int id, a font name and a display title. It is built either
 * empty and filled through setters, or in one call through the three-argument constructor.
 * toString prints all three fields.
 */
package com.qj.aiznms.network.bean;

public class SubtitleFont {
    private int ttfRawId;
    private String fontName;
    private String fontTitle;

    public SubtitleFont() {
    }

    public String getFontName() {
        return fontName;
    }

    public String getFontTitle() {
        return fontTitle;
    }

    public int getTtfRawId() {
        return ttfRawId;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public void setFontTitle(String fontTitle) {
        this.fontTitle = fontTitle;
    }

    public void setTtfRawId(int ttfRawId) {
        this.ttfRawId = ttfRawId;
    }

    @Override
    public String toString() {
        return "SubtitleFont{" +
                "ttfRawId=" + ttfRawId +
                ", fontName='" + fontName + '\'' +
                ", fontTitle='" + fontTitle + '\'' +
                '}';
    }

    /**
     * Arguments go in as id, name, then title. Name and title are both strings, so swapping them
     * compiles but mislabels the font.
     */
    public SubtitleFont(int ttfRawId, String fontName, String fontTitle) {
        this.ttfRawId = ttfRawId;
        this.fontName = fontName;
        this.fontTitle = fontTitle;
    }


}
