/*
 * Describes one generation task with its status, progress, result and message, its start and end
 * times, its source text and image counts, its output video size and dimensions, and a nested
 * DataBean of output links. It implements Serializable, so it can be put in an Intent or Bundle
 * extra. DataBean implements Serializable too, because serialization also writes nested fields.
 * Most numeric fields are boxed and stay null until set, while code, videoWidth and videoHeight
 * are primitives that default to 0. WorkTaskBean2.toWorkTaskBean builds instances of this class
 * from a flatter response.
 */
package com.qj.aiznms.network.bean;

import java.io.Serializable;

/**
 * 任务
 */
public class WorkTaskBean implements Serializable {
    /**
     * 数据
     */
    private DataBean data;
    private String id;
    /**
     * 状态,0失败
     */
    private Integer status;
    /**
     * 进度
     */
    private String rate;
    /**
     * 结果
     */
    private String result;
    /**
     * 描述
     */
    private String message;
    /**
     * A primitive int, so it reads 0 when never set. toWorkTaskBean copies it straight from the
     * response.
     */
    private int code;
    /**
     * 用户ID
     */
    private String userId;
    private String taskName;
    private String serverPath;
    private String ip;
    /**
     * 开始时间
     */
    private String startTime;
    /**
     * 结束时间
     */
    private String finishTime;
    private String df;
    private String imgUrls;
    private String text;
    private String anchor;
    /**
     * 任务类型
     */
    private Integer type;
    /**
     * 文稿数目
     */
    private Integer textNum;
    /**
     * 图片数目
     */
    private Integer imgNum;
    /**
     * 创建时间
     */
    private String createTime;

    /**
     * The appId field is declared below its accessors, which Java allows in any order.
     */
    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    private String appId;


    /**
     * Returns the boxed flag as stored, so callers get null when it was never set. getCanEdit
     * instead maps null to false.
     */
    public Boolean getDownload() {
        return download;
    }

    public void setDownload(Boolean download) {
        this.download = download;
    }

    private Boolean download;//标记是否已经下载了

    /**
     * Maps a never-set flag to false, so the result can be used directly in a condition without a
     * null check.
     */
    public Boolean getCanEdit() {
        if (canEdit == null)
            return false;
        else
            return canEdit;
    }

    public void setCanEdit(Boolean canEdit) {
        this.canEdit = canEdit;
    }

    private Boolean canEdit;//是否可以编辑

    private Integer taskType;



    /**
     * 是否生成任务失败
     */
    public boolean isError() {
        // Compares the boxed status with 0, which unboxes it, so status must be non-null here. For
        // example, status 0 gives true and status 2 gives false.
        return this.status == 0;
    }

    /**
     * 状态为2或3
     */
    public boolean isNotGenerating() {
        // True only for status 2 or 3; status 0 or 1 give false. Like isError, it unboxes status,
        // so status must be set first.
        return this.status == 2 || this.status == 3;
    }

    private String coverUrl;

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getServerPath() {
        return serverPath;
    }

    public void setServerPath(String serverPath) {
        this.serverPath = serverPath;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getDf() {
        return df;
    }

    public void setDf(String df) {
        this.df = df;
    }

    public String getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(String imgUrls) {
        this.imgUrls = imgUrls;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAnchor() {
        return anchor;
    }

    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }


    public Integer getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(Integer deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    /**
     * 是否已经删除
     */
    private Integer deleteFlag;

    private Double videoSize;        /**
     * 图片数目
     */
    public Integer getImgNum() {
        return imgNum;
    }

    public void setImgNum(Integer imgNum) {
        this.imgNum = imgNum;
    }

    /**
     * Width and height are primitive floats that read 0 until set, unlike the boxed videoSize,
     * which stays null.
     */
    private float videoWidth;

    private float videoHeight;

    public float getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(float videoWidth) {
        this.videoWidth = videoWidth;
    }

    public float getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(float videoHeight) {
        this.videoHeight = videoHeight;
    }

    public Double getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(Double videoSize) {
        this.videoSize = videoSize;
    }

    public Integer getTextNum() {
        return textNum;
    }

    public void setTextNum(Integer textNum) {
        this.textNum = textNum;
    }


    public Integer getTaskType() {
        return taskType;
    }

    public void setTaskType(Integer taskType) {
        this.taskType = taskType;
    }

    /**
     * Serializable holder for the output links. Its only constructor takes the mp3 and srt links,
     * and picUrl is filled later through setPicUrl. toWorkTaskBean uses that setter to store a
     * comma-joined list of picture links.
     */
    public static class DataBean implements Serializable {
        public DataBean(String mp3Url, String srtUrl) {
            this.mp3Url = mp3Url;
            this.srtUrl = srtUrl;
        }

        /**
         * mp3下载地址
         */
        private String mp3Url;

        public String getMp3Url() {
            return mp3Url;
        }

        public String getPicUrl() {
            return picUrl;
        }

        /**
         * Declared after its accessors and null until setPicUrl runs.
         */
        private String picUrl;

        private String srtUrl;


        public void setMp3Url(String mp3Url) {
            this.mp3Url = mp3Url;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }


        public String getSrtUrl() {
            return srtUrl;
        }

        public void setSrtUrl(String srtUrl) {
            this.srtUrl = srtUrl;
        }
    }
}
