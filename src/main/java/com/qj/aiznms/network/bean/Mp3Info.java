/*
 * A serializable holder for one picked file's details. Every field is set and read only through
 * its accessor pair, with no checks, so an unset field reads as null, or 0 for the duration. Being
 * Serializable, it can travel whole in an Intent extra or a Bundle.
 */
package com.qj.aiznms.network.bean;

import java.io.Serializable;

/** A local media or text file the user picked (audio, video or .txt). */
public class Mp3Info implements Serializable {

    private String url;
    private String title;
    private String fileName;
    /**
     * Size and creation time are held as text exactly as they were set; nothing here parses or
     * formats them.
     */
    private String fileSize;
    private String artist;
    private String createTime;
    /** Length in milliseconds (0 for text files). */
    private long duration;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * No range check is made, so a zero or negative value is stored as given.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }
}
