/*
 * Holds one work record with task, template and file fields, and derives display values from it: a
 * cover URL, a name and a time. Each derived getter falls back through several fields. The cover
 * uses newCoverLink, then coverLink, then a base URL from the PPT_LINK_WORK preference or from
 * RemoteConfig. The name falls back to mainIdea, and the time falls back to createTime.
 */
package com.qj.aiznms.network.bean;

import com.qj.aiznms.config.RemoteConfig;
import com.qj.aiznms.utils.SPUtils;
import com.qj.aiznms.utils.StringUtil;

public class PPTWorkItemBean {

    private String id;
    private String taskId;
    private String type;
    private String userId;
    private String templateId;
    private String pptName;
    private String mainIdea;
    private String outlineId;
    private String fileUrl;
    private String jsonFileUrl;
    private String coverLink;
    private String newCoverLink;
    /**
     * status and delFlag are raw ints; this class gives their values no meaning.
     */
    private int status;
    private int delFlag;
    private String createTime;
    private String updateTime;
    private String traceId;

    public String getCoverLink() {
        return coverLink;
    }

    /**
     * A non-empty newCoverLink wins and is returned unchanged. Otherwise a coverLink containing
     * "http" is returned as is. Else, with a PPT_LINK_WORK base, it is built as base +
     * "templates/" + templateId + "/images/" + coverLink and stored back into coverLink; e.g. base
     * "B/", templateId "3" and coverLink "p.png" give "B/templates/3/images/p.png". The path uses
     * templateId, not id. Without that base, the RemoteConfig base + coverLink is returned and
     * nothing is stored.
     */
    public String getCoverLinkAll() {
        if (StringUtil.isNotEmpty(getNewCoverLink())) {
            return getNewCoverLink();
        }
        if (StringUtil.isEmpty(coverLink) || !coverLink.contains("http")) {
            String pptBaseUrl = (String) SPUtils.get("PPT_LINK_WORK","");
            if (StringUtil.isEmpty(pptBaseUrl)) {
                return RemoteConfig.getInstance().getPptBaseUrl() + getCoverLink();
            } else {
                coverLink = pptBaseUrl+"templates/"+getTemplateId()+"/images/"+getCoverLink();
            }
        }
        return coverLink;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getId() {
        return id;
    }

    public String getJsonFileUrl() {
        return jsonFileUrl;
    }

    public String getMainIdea() {
        return mainIdea;
    }

    public String getNewCoverLink() {
        return newCoverLink;
    }

    public String getOutlineId() {
        return outlineId;
    }

    /**
     * Falls back to mainIdea when StringUtil reports pptName empty, so a record without a name
     * still shows its main idea.
     */
    public String getPptName() {
        if (StringUtil.isEmpty(pptName)) {
            return mainIdea;
        }
        return pptName;
    }

    public int getStatus() {
        return status;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTemplateId() {
        return templateId;
    }

    /**
     * Prefers updateTime and falls back to createTime when updateTime is empty; both are returned
     * as stored strings, unparsed.
     */
    public String getTime() {
        if (StringUtil.isEmpty(getUpdateTime())) {
            return getCreateTime();
        }
        return getUpdateTime();
    }

    public String getTraceId() {
        return traceId;
    }

    public String getType() {
        return type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setCoverLink(String coverLink) {
        this.coverLink = coverLink;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJsonFileUrl(String jsonFileUrl) {
        this.jsonFileUrl = jsonFileUrl;
    }

    public void setMainIdea(String mainIdea) {
        this.mainIdea = mainIdea;
    }

    public void setNewCoverLink(String newCoverLink) {
        this.newCoverLink = newCoverLink;
    }

    public void setOutlineId(String outlineId) {
        this.outlineId = outlineId;
    }

    public void setPptName(String pptName) {
        this.pptName = pptName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
