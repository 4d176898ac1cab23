/*
 * Describes one video backdrop file and derives a cache file path and a lookup key from its unique
 * number and name; it is a plain bean with no parceling.
 */
package com.qj.aiznms.network.bean;

import com.qj.aiznms.utils.CommonConfig;
import com.qj.aiznms.utils.StringUtil;

public class VideoBackdropBean {

    private String uniqueNo;
    private String name;
    private String dpi;
    private String url;

    private String localPath;

    public String getDpi() {
        return dpi;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns an empty string for a null or empty name. A name with no dot is returned whole.
     */
    public String getNameNoExtension() {
        if (StringUtil.isEmpty(name)) {
            return "";
        }
        int dot = name.lastIndexOf(".");
        if (dot < 0) {
            return name;
        }
        return name.substring(0, dot);
    }

    public String getUniqueNo() {
        return uniqueNo;
    }

    /**
     * Plain concatenation with no separator between parts: uniqueNo "7" and name "a.mp4" give the
     * cache directory followed by "7a.mp4". A null part appears as the text "null".
     */
    public String getUniqueNoAndNameExtensionPath() {
        return CommonConfig.getCacheTempImageBackgroundVideoPath() + getUniqueNo() + getName();
    }

    /**
     * Joins the unique number with the name cut at its last dot, so "7" and "a.b.mp4" give "7a.b".
     */
    public String getUniqueNoAndNameNoExtension() {
        return uniqueNo + getNameNoExtension();
    }

    public String getUrl() {
        return url;
    }

    public void setDpi(String dpi) {
        this.dpi = dpi;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUniqueNo(String uniqueNo) {
        this.uniqueNo = uniqueNo;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
