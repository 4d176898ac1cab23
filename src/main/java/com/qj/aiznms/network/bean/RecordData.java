/*
 * Carries one stored record: text and its length, title, status, creation time, audio duration,
 * storage and download URLs, task id, audio and text file names, fee and paid flag. It is
 * Serializable, so it can be passed or stored as a whole. Its identity for equals and hashCode
 * rests on id alone, so two records with the same id match in sets and list lookups even when
 * every other field differs.
 */
package com.qj.aiznms.network.bean;

import java.io.Serializable;
import java.util.Objects;

public class RecordData implements Serializable {
    /**
     * A fixed serial version keeps serialized copies readable after the class changes, as long as
     * field changes stay compatible under Java serialization.
     */
    private static final long serialVersionUID = 7469021523456982348L;
    private Long id;
    private String text;
    private int textLength;
    private String title;
    private String status;// 状态
    private String creatTime;    // 创建时间
    private long duration;      // 音频时长
    private String ossUrl;
    private String downloadUrl;
    private String taskId;
    private String audioName;
    private String txtFileName;
    private int fee;// 费用
    private boolean isPaid;// 是否支付


    public RecordData() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // RecordData, even with the same id.
        if (o == null || getClass() != o.getClass()) return false;
        RecordData that = (RecordData) o;
        // Only id is compared, so two records whose ids are both null also count as equal.
        return Objects.equals(id, that.id);
    }

    public String getAudioName() {
        return audioName;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public long getDuration() {
        return duration;
    }

    public int getFee() {
        return fee;
    }

    public Long getId() {
        return id;
    }

    /**
     * getIsPaid and isPaid return the same field.
     */
    public boolean getIsPaid() {
        return isPaid;
    }

    public String getOssUrl() {
        return ossUrl;
    }

    public String getStatus() {
        return status;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getText() {
        return text;
    }

    public int getTextLength() {
        return textLength;
    }

    public String getTitle() {
        return title;
    }

    public String getTxtFileName() {
        return txtFileName;
    }

    @Override
    public int hashCode() {
        // Hashes id alone to stay consistent with equals. Changing id after the record is placed
        // in a HashSet or used as a HashMap key leaves it filed under its old hash.
        return Objects.hash(id);
    }

    public boolean isPaid() {
        return isPaid;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * setIsPaid and setPaid write the same field, so whichever is called last wins.
     */
    public void setIsPaid(boolean paid) {
        isPaid = paid;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }

    public void setPaid(boolean paid) {
        isPaid = paid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextLength(int textLength) {
        this.textLength = textLength;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTxtFileName(String txtFileName) {
        this.txtFileName = txtFileName;
    }

    @Override
    public String toString() {
        // The printed label reads RecordInfo rather than the class name, so searches through
        // printed output should look for that text.
        return "RecordInfo{" +
                "id=" + id +
                ", text='" + text + '\'' +
                ", textLength=" + textLength +
                ", title='" + title + '\'' +
                ", status='" + status + '\'' +
                ", creatTime='" + creatTime + '\'' +
                ", duration=" + duration +
                ", ossUrl='" + ossUrl + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", taskId='" + taskId + '\'' +
                ", audioName='" + audioName + '\'' +
                ", txtFileName='" + txtFileName + '\'' +
                ", fee=" + fee +
                ", isPaid=" + isPaid +
                '\'' +
                '}';
    }

    /**
     * Assigns every field in declaration order. Several neighbouring parameters share a type (runs
     * of Strings, and the ints textLength and fee), so a swapped argument compiles without any
     * warning.
     */
    public RecordData(Long id, String text, int textLength, String title, String status, String creatTime, long duration, String ossUrl, String downloadUrl, String taskId, String audioName, String txtFileName, int fee, boolean isPaid) {
        this.id = id;
        this.text = text;
        this.textLength = textLength;
        this.title = title;
        this.status = status;
        this.creatTime = creatTime;
        this.duration = duration;
        this.ossUrl = ossUrl;
        this.downloadUrl = downloadUrl;
        this.taskId = taskId;
        this.audioName = audioName;
        this.txtFileName = txtFileName;
        this.fee = fee;
        this.isPaid = isPaid;
    }
}
