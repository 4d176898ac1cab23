/*
 * Keeps the app's background-music downloads as a singleton over DownloadTaskStore, which holds
 * the unfinished and finished task lists and saves them. New tasks are rejected as duplicates when
 * their id and mode match a stored task. At most MAX_DOWNLOADING run at once, through the
 * module.download2 FileDownloader, one per task id. Each downloader's callbacks find their task
 * through tasksByUrl, change its state, move finished tasks between the store's lists and save
 * them. sendUpdate then lets the handler start the next Waiting task. One DownloadCallback at a
 * time hears these changes.
 */
package com.qj.aiznms.download2;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.qj.app.BaseApplication;
import com.qj.aiznms.db.UserInfoStore;
import com.qj.aiznms.download.DownloadTask;
import com.qj.aiznms.download2.tasks.DownloadTaskStore;
import com.qj.aiznms.module.download2.FileDownloader;
import com.qj.aiznms.utils.FileUtil;
import com.qj.aiznms.network.bean.BgMusicItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DownloadManager {
    /** What a music screen hears about downloads; each method has an empty default, so a screen implements what it shows. */
    public interface DownloadCallback {
        default void onTaskAdded(DownloadTask task) {
        }

        default void onTaskStarted(DownloadTask task) {
        }

        default void onTaskPaused(DownloadTask task) {
        }

        /**
         * Forwards to the four-argument form with status 0 and null messages, so a screen that
         * overrides only the four-argument form still hears every failure. startDownload's
         * onFailed calls this form.
         */
        default void onTaskFailed(DownloadTask task) {
            onTaskFailed(task, 0, null, null);
        }

        default void onTaskFailed(DownloadTask task, int status, String message, String errorMessage) {
        }

        default void onTaskFinished(DownloadTask task) {
        }

        default void onTaskProgress(DownloadTask task, float progress) {
        }

        default void onAllTasksFinished() {
        }

        default void onDownloadRejected() {
        }
    }

    /**
     * Returned by the add, delete, pause and start methods; deleteTask and pauseTask only ever
     * return DownloadSuccess.
     */
    public enum DownloadResult {
        DownloadSuccess,
        TaskAlreadyExist,
        TaskAlreadyDownloaded,
        TaskNotExists,
        Failure
    }

    private Context context;
    /**
     * Only one listener is kept; setListener replaces it, and null is allowed because every call
     * site checks for it.
     */
    private DownloadCallback listener;
    /**
     * Downloaders keyed by task id. An entry stays after a pause so startDownload can resume it.
     */
    private Map<String, FileDownloader> downloaders = new HashMap<>();
    /**
     * Tasks keyed by URL, because the downloader's callbacks identify a download only by its URL.
     */
    private Map<String, DownloadTask> tasksByUrl = new HashMap<>();
    private DownloadTaskStore store;

    public void flushStore() {
        store.saveTasks();
    }

    /**
     * Replaces the store with a freshly loaded one; downloaders already running are not touched.
     */
    public void resetStore() {
        store = new DownloadTaskStore();
        store.loadTasks();
    }

    public int getFinishedCount() {
        return store.getFinishedCount();
    }

    /**
     * Like addTask, but the task is stored as Finished straight away and no download starts.
     */
    public DownloadResult addFinishedTask(DownloadTask task) {
        for (int i = 0; i < getTaskCount(); i++) {
            DownloadTask queryTask = getTasks().get(i);

            if (queryTask.id.equals(task.id) && task.mode == queryTask.mode) {
                return DownloadResult.TaskAlreadyExist;
            }
        }

        for (int i = 0; i < getFinishedCount(); i++) {
            DownloadTask queryTask = getFinishedTasks().get(i);

            if (queryTask.id.equals(task.id) && task.mode == queryTask.mode) {
                return DownloadResult.TaskAlreadyDownloaded;
            }
        }

        task.state = DownloadTask.DownloadState.Finished;
        DownloadTaskStore.finishedTasks.add(task);
        store.saveTasks();

        return DownloadResult.DownloadSuccess;
    }

    public DownloadResult deleteTask(DownloadTask task) {
        // A finished task is removed from the finished list and its file is deleted; the listener
        // gets progress 0 so the screen can clear it. The task's state stays Finished.
        if (task.state == DownloadTask.DownloadState.Finished) {
            storeFinished(task);
            FileUtil.delFile(task.path);
            store.saveTasks();

            if (listener != null)
                listener.onTaskProgress(task, 0);
        } else {
            // For an unfinished task, the downloader is stopped and its record deleted before the
            // task leaves the list. sendUpdate then lets the next Waiting task take the free slot.
            if (downloaders != null) {
                FileDownloader downloader = downloaders.get(task.id);

                if (downloader != null) {
                    downloader.stop();
                    downloader.deleteRecord(task.url);
                }
            }
            removeDownloader(task.id);
            markFinished(task);
            FileUtil.delFile(task.path);

            if (listener != null) {
                listener.onTaskProgress(task, 0);
            }
            store.saveTasks();
            sendUpdate();
        }

        return DownloadResult.DownloadSuccess;
    }

    public int getTaskCount() {
        return store.getUnfinishedCount();
    }

    /**
     * Matches on title and searches unfinished tasks before finished ones; returns the first hit,
     * or null.
     */
    public DownloadTask getTaskByName(String name) {
        for (int i = 0; i < getTaskCount(); i++) {
            DownloadTask task = getTasks().get(i);

            if (task.title != null && task.title.equals(name)) {
                return task;
            }
        }

        for (int i = 0; i < getFinishedCount(); i++) {
            DownloadTask task = getFinishedTasks().get(i);

            if (task.title != null && name.equals(task.title)) {
                return task;
            }
        }
        return null;
    }

    /**
     * The task keeps the state it came with, Waiting by default. sendUpdate starts the first
     * Waiting task in list order, which is this one only if no other Waiting task is ahead of it.
     */
    public DownloadResult addTask(DownloadTask task) {
        for (int i = 0; i < getTaskCount(); i++) {
            DownloadTask queryTask = getTasks().get(i);

            if (queryTask.id.equals(task.id) && task.mode == queryTask.mode) {
                return DownloadResult.TaskAlreadyExist;
            }
        }

        for (int i = 0; i < getFinishedCount(); i++) {
            DownloadTask queryTask = getFinishedTasks().get(i);

            if (queryTask.id.equals(task.id) && task.mode == queryTask.mode) {
                return DownloadResult.TaskAlreadyDownloaded;
            }
        }

        DownloadTaskStore.unfinishedTasks.add(task);
        store.saveTasks();
        sendUpdate();

        if (listener != null) {
            listener.onTaskProgress(task, 0);
        }

        return DownloadResult.DownloadSuccess;
    }

    /**
     * Marked Paused and not followed by sendUpdate, so the handler leaves it until it is started
     * explicitly.
     */
    public DownloadResult addPausedTask(DownloadTask task) {
        for (int i = 0; i < getTaskCount(); i++) {
            DownloadTask queryTask = getTasks().get(i);

            if (queryTask.id.equals(task.id) && task.mode == queryTask.mode) {
                return DownloadResult.TaskAlreadyExist;
            }
        }

        for (int i = 0; i < getFinishedCount(); i++) {
            DownloadTask queryTask = getFinishedTasks().get(i);

            if (queryTask.id.equals(task.id) && task.mode == queryTask.mode) {
                return DownloadResult.TaskAlreadyDownloaded;
            }
        }

        task.state = DownloadTask.DownloadState.Paused;
        DownloadTaskStore.unfinishedTasks.add(task);
        store.saveTasks();

        return DownloadResult.DownloadSuccess;
    }

    public ArrayList<DownloadTask> getAllTasks() {
        return store.getRatedTasks();
    }

    public ArrayList<DownloadTask> getTasks() {
        return store.getUnfinishedTasks();
    }

    public ArrayList<DownloadTask> getFinishedTasks() {
        return store.getFinishedTasks();
    }

    public ArrayList<DownloadTask> getStoredTasks() {
        return store.getStoredTasks();
    }

    public void addUnfinishedTask(DownloadTask task) {
        store.addUnfinishedTask(task);
    }

    public DownloadCallback getListener() {
        return listener;
    }

    public void setListener(DownloadCallback listener) {
        this.listener = listener;
    }

    public void markFinished(DownloadTask task) {
        store.removeUnfinishedTask(task);
    }

    public void recordFinished(DownloadTask task) {
        store.addFinishedTask(task);
    }

    public void storeFinished(DownloadTask task) {
        store.removeFinishedTask(task);
    }

    public void removeDownloader(String taskId) {
        if (downloaders == null) return;
        downloaders.remove(taskId);
    }

    /**
     * The handler and startDownload compare getDownloadingCount against this value, so only one
     * download runs at a time.
     */
    public static final int MAX_DOWNLOADING = 1;

    /**
     * Matches by URL and copies the item's name onto the task. A finished mp3 task is returned
     * only if its file exists. With path "/m/song" the file checked is "/m/song.mp3"; with
     * "/m/song.mp3" it is the path itself. If the file is missing, the search returns null.
     */
    public DownloadTask findTaskByItem(BgMusicItem item) {
        for (int i = 0; i < getTaskCount(); i++) {
            DownloadTask task = getTasks().get(i);

            if (task.url.equals(item.url)) {
                task.name = item.name;
                return task;
            }
        }

        for (int i = 0; i < getFinishedCount(); i++) {
            DownloadTask task = getFinishedTasks().get(i);
            if (task.url.equals(item.url)) {
                task.name = item.name;
                if (task.extension.equals("mp3")) {
                    File file = null;
                    if (task.path.endsWith("mp3"))
                        file = new File(task.path);
                    else file = new File(task.path + ".mp3");
                    if (file.exists()) task.state = DownloadTask.DownloadState.Finished;
                    else return null;
                }
                return task;
            }
        }

        return null;
    }

    public DownloadResult pauseTask(DownloadTask task) {
        // The state is set and reported before the downloader stops. The task stays in the
        // unfinished list and its downloader stays in the map.
        task.state = DownloadTask.DownloadState.Paused;

        if (listener != null) {
            listener.onTaskProgress(task, 0);
        }
        FileDownloader downloader = downloaders.get(task.id);

        if (downloader != null) {
            downloader.stop();
        }

        return DownloadResult.DownloadSuccess;
    }

    /**
     * Makes this task the one that runs: every other unfinished task is paused and reported
     * through onTaskFinished. The task is then started, unless it is already among the finished
     * ones.
     */
    public DownloadResult enqueueTask(DownloadTask task) {
        ArrayList<DownloadTask> unfinished = getTasks();

        for (int i = 0; i < getTaskCount(); i++) {
            DownloadTask unfinishedTask = unfinished.get(i);

            if (!unfinishedTask.id.equals(task.id) || unfinishedTask.mode != task.mode) {
                pauseTask(unfinishedTask);
                if (listener != null)
                    listener.onTaskFinished(unfinishedTask);
            }
        }
        ArrayList<DownloadTask> finished = getFinishedTasks();

        for (int i = 0; i < getFinishedCount(); i++) {
            DownloadTask finishedTask = finished.get(i);
            if (finishedTask.id.equals(task.id) && finishedTask.mode == task.mode) {
                // For an already finished task, the passed object is marked Finished, but the
                // listener hears about the stored copy.
                task.state = DownloadTask.DownloadState.Finished;
                if (listener != null)
                    listener.onTaskFinished(finishedTask);
                return DownloadResult.TaskAlreadyDownloaded;
            }
        }

        startDownload(task);
        // The task is added to the store's unfinished list after startDownload returns, whatever
        // that call returned.
        store.addUnfinishedTask(task);
        return DownloadResult.DownloadSuccess;
    }

    public int getDownloadingCount() {
        return store.getDownloadingCount();
    }

    private DownloadManager(Context context) {
        this.context = context;
        store = new DownloadTaskStore();
        store.loadTasks();

    }

    // When a download slot is free, start the first waiting task.
    final Handler handler = new Handler() {
        // Runs on the looper of the thread that built the manager. With a free slot it starts the
        // first Waiting task. Paused and Failed tasks are skipped, so they need an explicit start.
        @Override
        public void handleMessage(Message msg) {
            int downloadingCount = getDownloadingCount();

            if (downloadingCount < MAX_DOWNLOADING) {
                ArrayList<DownloadTask> tasks = getTasks();

                for (int i = 0; i < tasks.size(); i++) {
                    DownloadTask task = tasks.get(i);

                    if (task.state == DownloadTask.DownloadState.Waiting) {
                        startDownload(task);
                        break;
                    }
                }
            }
        }
    };

    /**
     * Each call posts its own message and each message rechecks the slot count, so extra calls
     * start nothing while no slot is free.
     */
    public void sendUpdate() {
        handler.sendEmptyMessage(0);
    }

    public DownloadResult startDownload(DownloadTask task) {
        // Below the limit, the task is marked Downloading. Otherwise the listener hears
        // onDownloadRejected and Failure is returned, with the task's state unchanged.
        if (getDownloadingCount() < MAX_DOWNLOADING) {
            task.state = DownloadTask.DownloadState.Downloading;
            if (listener != null)
                listener.onTaskProgress(task, 0);
            // An existing downloader for this id, left by pauseTask, is restarted with start7
            // instead of a new one being built.
            FileDownloader downloader = downloaders.get(task.id);
            if (downloader != null) {
                downloader.start7();
                return DownloadResult.DownloadSuccess;
            }
            // Runs only when a new downloader is built. A filePath that already ends in ".mp3"
            // is kept as it is.
            if (task.url.endsWith("mp3") && !task.path.endsWith(".mp3")) task.path = task.path + ".mp3";
            // This is the FileDownloader from module.download2, not the one in the download
            // package. Each callback looks up its task by URL and returns quietly when none is
            // registered.
            FileDownloader downloader2 = new FileDownloader(task.url, task.path, context, new FileDownloader.DownloadListener() {
                @Override
                public void onFailed(String url) {
                    DownloadTask task = tasksByUrl.get(url);

                    if (task == null) {
                        return;
                    }

                    // A failed task is marked Failed, so the handler does not pick it again;
                    // sendUpdate() lets it start the next Waiting task, and a tap starts this one again.
                    task.state = DownloadTask.DownloadState.Failed;
                    sendUpdate();
                    if (listener != null) {
                        listener.onTaskProgress(task, 0);
                        listener.onTaskFailed(task);
                    }
                }

                @Override
                public void onPause(String url) {
                    DownloadTask task = tasksByUrl.get(url);
                    if (task == null) {
                        return;
                    }
                    task.state = DownloadTask.DownloadState.Paused;
                    // sendUpdate here lets another Waiting task use the slot this one gave up.
                    sendUpdate();
                    if (listener != null) {
                        listener.onTaskProgress(task, 0);
                        listener.onTaskPaused(task);
                    }
                }

                @Override
                public void onFinish(String url) {
                    DownloadTask task = tasksByUrl.get(url);
                    if (task == null) {
                        return;
                    }
                    // The extension is set to "mp3" from the URL, so findTaskByItem later checks
                    // for the file. The task then moves from the unfinished list to the finished
                    // one, its downloader is dropped, the store is saved and the next Waiting task
                    // is started.
                    if (url.endsWith("mp3")) task.extension = "mp3";
                    task.state = DownloadTask.DownloadState.Finished;
                    markFinished(task);
                    // A task whose id is in the user's musicIds gets position 0 before it is
                    // recorded as finished.
                    for (int i = 0; i < UserInfoStore.getInstance().musicIds.size(); i++) {
                        if (UserInfoStore.getInstance().musicIds.get(i).equals(task.id)) {
                            task.position = 0;
                        }
                    }
                    recordFinished(task);
                    removeDownloader(task.id);
                    store.saveTasks();
                    sendUpdate();

                    if (listener != null) {
                        listener.onTaskFinished(task);
                    }
                }

                @Override
                public void onStart(String url, int count, String extension) {
                    DownloadTask task = tasksByUrl.get(url);

                    if (task == null) {
                        return;
                    }
                    // The block count and extension come from the downloader; the extension
                    // replaces the default empty string.
                    task.blockCount = count;
                    task.url = url;
                    task.extension = extension;
                    if (listener != null) {
                        listener.onTaskProgress(task, 0);
                        listener.onTaskStarted(task);
                    }
                }

                @Override
                public void onProgress(String url, float progress) {
                    DownloadTask task = tasksByUrl.get(url);

                    if (task == null) {
                        return;
                    }
                    // Progress is kept only in memory; the store is not saved on each update.
                    task.progress = progress;

                    if (listener != null) {
                        listener.onTaskProgress(task, progress);
                    }
                }

            });
            // Registered before start7 so the first callbacks can find the task.
            tasksByUrl.put(task.url, task);
            downloaders.put(task.id, downloader2);
            downloader2.start7();
            return DownloadResult.DownloadSuccess;
        } else {
            if (listener != null) {
                listener.onDownloadRejected();
            }
            return DownloadResult.Failure;
        }
    }

    private static DownloadManager instance = null;

    /**
     * Synchronized so only one manager is built; it holds the application context, not an
     * activity.
     */
    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager(BaseApplication.getInstance());
        }
        return instance;
    }
}
