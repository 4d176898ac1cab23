/*
 * Keeps download tasks in two static lists, unfinished and finished, that every instance of this
 * store shares, and persists them as one JSON array in a single data file under the music path.
 * saveTasks writes finished tasks first, then unfinished ones, with every field stored as a
 * string. loadTasks reads that file back, rebuilds each task and sorts it into one list by its
 * state. loadTasks appends to the lists without clearing them. The other methods add, remove,
 * count and filter tasks, and look them up by id, over the same two lists.
 */
package com.qj.aiznms.download2.tasks;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.hjq.permissions.XXPermissions;
import com.qj.app.BaseApplication;
import com.qj.aiznms.download.DownloadTask;
import com.qj.aiznms.utils.CommonConfig;
import com.qj.aiznms.utils.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public class DownloadTaskStore {
    /**
     * Static, so every store instance sees the same lists. The getters below return these live
     * lists, not copies, so callers' changes show up here directly.
     */
    public static ArrayList<DownloadTask> unfinishedTasks=new ArrayList<>();;//未完成的
    public static ArrayList<DownloadTask> finishedTasks=new ArrayList<>();;//已经完成的

    /**
     * saveTasks and loadTasks both build the path here, so they always write and read the same
     * file.
     */
    private String getTaskFilePath() {
        return CommonConfig.getMusicPath() + "BackMusic_DownloadTask.data";
    }

    /**
     * Goes through removeTaskById, so every entry with the same id is removed, not only this exact
     * object.
     */
    public boolean removeUnfinishedTask(DownloadTask task) {
        return removeTaskById(unfinishedTasks, task);
    }

    public ArrayList<DownloadTask> getFinishedTasks() {
        return finishedTasks;
    }

    /**
     * No duplicate check is made, and the method always returns true.
     */
    public boolean addUnfinishedTask(DownloadTask task) {
        unfinishedTasks.add(task);
        return true;
    }

    public ArrayList<DownloadTask> getUnfinishedTasks() {
        return unfinishedTasks;
    }

    /**
     * Builds the whole array in memory before touching the file, so an exception while reading a
     * task's fields leaves the old file in place.
     */
    public void saveTasks() {
        DownloadTask task;
        JSONArray tasks = new JSONArray();
        JSONObject tmp;
        for (int i = 0; i < finishedTasks.size(); ++i) {
            task = finishedTasks.get(i);
            tmp = new JSONObject();
            tmp.put(TASKID_KEY, task.id);
            tmp.put(TASK_NAME_KEY, task.name);
            tmp.put(TASK_STATUS_KEY, task.state.toString());
            tmp.put(TASK_EXTENSION_KEY, task.extension);
            // Locale.US keeps the decimal point as '.', so 1.5 is written as "1.500000", which
            // Float.parseFloat in loadTasks reads back regardless of the device locale.
            tmp.put(TASK_DOWNLOADED_LENGTH_KEY, String.format(Locale.US, "%f", task.downloadedSize));
            tmp.put(TASK_TOTAL_LENGTH_KEY, String.format(Locale.US, "%f", task.totalSize));
            tmp.put(TASK_LOCAL_PATH_KEY, task.path);
            tmp.put(TASK_URL_KEY, task.url);
            // An int score of 3 is written as "3". loadTasks reads it with Integer.parseInt and
            // has no fallback, so this key must always hold digits.
            tmp.put(TASK_SCORE_KEY, String.format("%d", task.score));
            tmp.put(TASK_SIZE_KEY, String.format("%s", task.size));
            tmp.put(TASK_MD5_KEY, task.md5);
            // loadTasks turns this string back with TaskSource.valueOf.
            tmp.put(TASK_FROM_KEY, task.sourceType.toString());
            tasks.add(tmp);
        }
        for (int i = 0; i < unfinishedTasks.size(); ++i) {
            task = unfinishedTasks.get(i);
            tmp = new JSONObject();
            tmp.put(TASKID_KEY, task.id);
            tmp.put(TASK_NAME_KEY, task.name);
            tmp.put(TASK_STATUS_KEY, task.state.toString());
            tmp.put(TASK_EXTENSION_KEY, task.extension);
            tmp.put(TASK_DOWNLOADED_LENGTH_KEY, String.format(Locale.US, "%f", task.downloadedSize));
            tmp.put(TASK_TOTAL_LENGTH_KEY, String.format(Locale.US, "%f", task.totalSize));
            tmp.put(TASK_LOCAL_PATH_KEY, task.path);
            tmp.put(TASK_URL_KEY, task.url);
            tmp.put(TASK_SCORE_KEY, String.format("%d", task.score));
            tmp.put(TASK_SIZE_KEY, String.format("%s", task.size));
            tmp.put(TASK_MD5_KEY, task.md5);
            tmp.put(TASK_FROM_KEY, task.sourceType.toString());
            tasks.add(tmp);
        }
        try {
            String str = tasks.toString();
            // The old file is removed, and the stream then creates the file afresh with only the
            // current tasks. Write errors are only printed, and the in-memory lists stay as they
            // were.
            File file = new File(getTaskFilePath());
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream out = new FileOutputStream(getTaskFilePath());
            // getBytes uses the platform default charset, the same one new String(buff) uses in
            // loadTasks.
            out.write(str.getBytes());
            out.close();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only finished tasks are considered, and a score of 0 marks a task as unrated. getRatedTasks
     * returns the complement of this list.
     */
    public ArrayList<DownloadTask> getUnratedTasks() {
        ArrayList<DownloadTask> unratedTasks = new ArrayList<>();
        for (int i = 0; i < finishedTasks.size(); ++i) {
            DownloadTask task = finishedTasks.get(i);
            if (task.score == 0) {
                unratedTasks.add(task);
            }
        }
        return unratedTasks;
    }

    /** Every task, finished ones first, in the order saveTasks writes them. */
    public ArrayList<DownloadTask> getStoredTasks() {
        ArrayList<DownloadTask> tasks = new ArrayList<>(finishedTasks);
        tasks.addAll(unfinishedTasks);
        return tasks;
    }

    public int getFinishedCount() {
        return finishedTasks.size();
    }

    public ArrayList<DownloadTask> getRatedTasks() {
        ArrayList<DownloadTask> ratedTasks = new ArrayList<>();
        for (int i = 0; i < finishedTasks.size(); ++i) {
            DownloadTask task = finishedTasks.get(i);
            if (task.score != 0) {
                ratedTasks.add(task);
            }
        }
        return ratedTasks;
    }

    /**
     * Checks unfinished tasks before finished ones and returns the first match, or null if none
     * matches. taskId must be non-null because equals is called on it.
     */
    public DownloadTask findTaskById(String taskId) {
        for (int i = 0; i < unfinishedTasks.size(); ++i) {
            DownloadTask task = unfinishedTasks.get(i);
            if (taskId.equals(task.id)) {
                return task;
            }
        }
        for (int i = 0; i < finishedTasks.size(); ++i) {
            DownloadTask task = finishedTasks.get(i);
            if (taskId.equals(task.id)) {
                return task;
            }
        }
        return null;
    }

    /**
     * Only unfinished tasks in the Downloading state are counted. Right after loadTasks no loaded
     * task is in that state, because Downloading is reset to Waiting.
     */
    public int getDownloadingCount() {
        int count = 0;
        for (int i = 0; i < unfinishedTasks.size(); ++i) {
            DownloadTask task = unfinishedTasks.get(i);
            if (DownloadTask.DownloadState.Downloading == task.state) {
                ++count;
            }
        }
        return count;
    }

    /**
     * Removing through the iterator lets the loop drop items while it walks the list. Every entry
     * whose id matches is removed, and the result is true if any was. task.id must be non-null.
     */
    public boolean removeTaskById(ArrayList<DownloadTask> tasks, DownloadTask task) {
        Iterator<DownloadTask> it = tasks.iterator();
        boolean ret = false;
        while (it.hasNext()) {
            DownloadTask temp = it.next();
            if (task.id.equals(temp.id)) {
                it.remove();
                ret = true;
            }
        }
        return ret;
    }

    public int getUnfinishedCount() {
        return unfinishedTasks.size();
    }

    /**
     * saveTasks and loadTasks share these keys, so changing one stops existing files from loading
     * that field.
     */
    private static String TASKID_KEY = "id";
    private static String TASK_NAME_KEY = "name";
    private static String TASK_STATUS_KEY = "status";
    private static String TASK_EXTENSION_KEY = "extension";
    private static String TASK_DOWNLOADED_LENGTH_KEY = "downloadedLength";
    private static String TASK_TOTAL_LENGTH_KEY = "totalLength";
    private static String TASK_LOCAL_PATH_KEY = "localPath";
    private static String TASK_URL_KEY = "url";
    private static String TASK_SCORE_KEY = "score";
    private static String TASK_SIZE_KEY = "size";
    private static String TASK_MD5_KEY = "md5";
    private static String TASK_FROM_KEY = "taskFrom";

    /**
     * Without the MANAGE_EXTERNAL_STORAGE permission, or without a saved file, loading starts from
     * an empty array and adds nothing.
     */
    public void loadTasks() {
        JSONArray tasks = null;
        DownloadTask task;
        File file = new File(getTaskFilePath());
        if (!XXPermissions.isGranted(BaseApplication.getInstance(),
                "android.permission.MANAGE_EXTERNAL_STORAGE") || !file.exists()) {
            tasks = new JSONArray();
        } else {
            FileInputStream in = null;
            try {
                in = new FileInputStream(getTaskFilePath());
                File remoteTasksStr = new File(getTaskFilePath());

                // The buffer is sized by available() and filled by a single read call, and the
                // whole content is then parsed as one JSON array.
                byte[] buff = new byte[in.available()];
                in.read(buff);
                tasks = JSON.parseArray(new String(buff));
                in.close();
            } catch (IOException | JSONException e) {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
                e.printStackTrace();
            }
        }
        // A read or parse exception leaves tasks null, so the method returns without changing
        // either list.
        if (tasks == null) {
            return;
        }
        for (int i = 0; i < tasks.size(); ++i) {
            JSONObject jobj = tasks.getJSONObject(i);
            task = new DownloadTask();
            task.id = (String) jobj.get(TASKID_KEY);
            task.name = (String) jobj.get(TASK_NAME_KEY);
            task.state = DownloadTask.DownloadState.valueOf((String) jobj.get(TASK_STATUS_KEY));
            task.extension = (String) jobj.get(TASK_EXTENSION_KEY);
            // An unparsable downloaded length falls back to 0, and an unparsable total length
            // falls back to 100.
            try {
                task.downloadedSize = Float.parseFloat((String) jobj.get(TASK_DOWNLOADED_LENGTH_KEY));
            } catch (NumberFormatException e) {
                task.downloadedSize = 0;
            }
            try {
                task.totalSize = Float.parseFloat((String) jobj.get(TASK_TOTAL_LENGTH_KEY));
            } catch (NumberFormatException e) {
                task.totalSize = 100;
            }
            task.path = (String) jobj.get(TASK_LOCAL_PATH_KEY);
            // A task whose local file no longer exists is skipped. It is then missing from the
            // lists, so the next saveTasks drops it from the file as well.
            if (!FileUtil.isExist(task.path)) {
                continue;
            }
            task.url = (String) jobj.get(TASK_URL_KEY);
            task.score = Integer.parseInt((String) jobj.get(TASK_SCORE_KEY));
            task.size = (String) jobj.get(TASK_SIZE_KEY);
            task.md5 = (String) jobj.get(TASK_MD5_KEY);
            // Files written without a taskFrom key load their tasks with the Store source.
            if ((String) jobj.get(TASK_FROM_KEY) != null) {
                task.sourceType = DownloadTask.TaskSource.valueOf((String) jobj.get(TASK_FROM_KEY));
            } else {
                task.sourceType = DownloadTask.TaskSource.Store;
            }
            // A task saved mid-download comes back as Waiting, not as active.
            if (task.state == DownloadTask.DownloadState.Downloading) {
                task.state = DownloadTask.DownloadState.Waiting;
            }
            // Only the Finished state goes to finishedTasks. Every other state goes to
            // unfinishedTasks.
            if (DownloadTask.DownloadState.Finished == task.state) {
                finishedTasks.add(task);
            } else {
                unfinishedTasks.add(task);
            }
        }
    }

    /**
     * Removes every finished entry with this task's id and reports whether any was removed.
     */
    public boolean removeFinishedTask(DownloadTask task) {
        return removeTaskById(finishedTasks, task);
    }

    /**
     * Like addUnfinishedTask, this appends without checking for duplicates and always returns
     * true.
     */
    public boolean addFinishedTask(DownloadTask task) {
        finishedTasks.add(task);
        return true;
    }
}
