/*
 * Holds one PPT template entry and builds its cover and file URLs from a base URL saved under the
 * PPT_LINK preference. When that preference is empty, it falls back to the RemoteConfig base URL.
 * Two entries are equal when their id matches, so sets and list lookups treat them as the same
 * template whatever their other fields hold.
 */
package com.qj.aiznms.network.bean;

import com.qj.aiznms.config.RemoteConfig;
import com.qj.aiznms.utils.FileUtil;
import com.qj.aiznms.utils.SPUtils;
import com.qj.aiznms.utils.StringUtil;

import java.util.Objects;

public class ListPptTemplateItemBean {

    private String id;
    private String applyType;
    private String fileName;
    private String cover;
    private String coverLink;
    private String md5;
    private int sizef;
    private int sizey;
    private String status;
    private String json_file_url;

    /**
     * equals and hashCode both use only id, which keeps them consistent; two beans whose ids are
     * both null are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ListPptTemplateItemBean that = (ListPptTemplateItemBean) o;
        return Objects.equals(id, that.id);
    }

    public String getApplyType() {
        return applyType;
    }

    public String getCover() {
        return cover;
    }

    public String getCoverLink() {
        return coverLink;
    }

    /**
     * A coverLink that already contains "http" is returned as is. Otherwise, with a PPT_LINK base,
     * the link is built as base + "templates/" + id + "/images/" + cover and stored in coverLink;
     * e.g. base "B/", id "7" and cover "c.png" give "B/templates/7/images/c.png". A stored value
     * is returned directly on later calls only if it contains "http". Without a PPT_LINK base, the
     * RemoteConfig base + cover is returned and nothing is stored.
     */
    public String getCoverLinkAll() {
        if (StringUtil.isEmpty(coverLink) || !coverLink.contains("http")) {
            String pptBaseUrl = (String) SPUtils.get("PPT_LINK","");
            if (StringUtil.isEmpty(pptBaseUrl)) {
                return RemoteConfig.getInstance().getPptBaseUrl() + getCover();
            } else {
                coverLink = pptBaseUrl+"templates/"+id+"/images/"+getCover();
            }
        }
        return coverLink;
    }

    /**
     * Builds the link on each call and does not store it: base + "templates/" + id + "/view_" +
     * fileName, or the RemoteConfig base + "view_" + fileName when PPT_LINK is empty.
     */
    public String getFileLink() {
        String pptBaseUrl = (String) SPUtils.get("PPT_LINK","");
        if (StringUtil.isEmpty(pptBaseUrl)) {
            return RemoteConfig.getInstance().getPptBaseUrl() + "view_"+getFileName();
        }
        return pptBaseUrl+"templates/"+id+"/view_"+getFileName();
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileNameNotExt() {
        return FileUtil.getFileNameNoEx(getFileName());
    }

    public String getId() {
        return id;
    }

    public String getJson_file_url() {
        return json_file_url;
    }

    public String getMd5() {
        return md5;
    }

    public int getSizef() {
        return sizef;
    }

    public int getSizey() {
        return sizey;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCoverLink(String coverLink) {
        this.coverLink = coverLink;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJson_file_url(String json_file_url) {
        this.json_file_url = json_file_url;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setSizef(int sizef) {
        this.sizef = sizef;
    }

    public void setSizey(int sizey) {
        this.sizey = sizey;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
