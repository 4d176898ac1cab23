package com.qj.aiznms.download;

/**
 * One background-music download: what download2.DownloadManager queues and DownloadTaskStore keeps,
 * and what the music screens show and cut.
 */
public class DownloadTask {

    public enum DownloadState {
        Waiting,
        Downloading,
        Paused,
        Failed,
        Finished
    }

    /** Where the music comes from: the online store, the app's own raw file, or the phone. */
    public enum TaskSource {
        Store,
        Raw,
        Local
    }

    public String id;
    public int mode;
    /**
     * New tasks start as Waiting, the state that DownloadManager's handler looks for when a
     * download slot is free.
     */
    public DownloadState state = DownloadState.Waiting;
    public String title;
    public String name;
    public String url;
    /** The local file. */
    public String path;
    /**
     * Empty rather than null, so extension.equals("mp3") in DownloadManager.findTaskByItem does
     * not throw on a new task.
     */
    public String extension = "";
    public int blockCount;
    public float progress;
    public int position;
    public float downloadedSize;
    public float totalSize;
    public int score;
    public String size;
    public String md5;
    public TaskSource sourceType = TaskSource.Store;
    public int delay;
}
