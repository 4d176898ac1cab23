package com.qj.aiznms.module.download2;

/** One byte range of a download: its index, first and last byte, bytes already written, and url. */
public class DownloadBlock {

    /**
     * All fields are final, so progress is saved through DownloadInfoDao.updateRecord and not by
     * changing the block.
     */
    private final int index;
    /**
     * Offsets are int, so a position above Integer.MAX_VALUE does not fit.
     */
    private final int start;
    private final int end;
    private final int downloaded;
    private final String url;

    public DownloadBlock(int index, int start, int end, int downloaded, String url) {
        this.index = index;
        this.start = start;
        this.end = end;
        this.downloaded = downloaded;
        this.url = url;
    }

    public int getIndex() {
        return index;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public int getDownloaded() {
        return downloaded;
    }

    public String getUrl() {
        return url;
    }
}
