/*
 * Fetches the media a DBWorkInfo record needs into local folders: its images into the image path,
 * and its mp3 and srt files into the tts path. Each batch keeps a copy of its pending sources and
 * removes an entry when that download or copy succeeds. When the copy is empty, it calls the
 * caller's onSuccess with the folder, and any failure is forwarded through onError. http entries
 * go through downloadFile2, which saves via FetchClient under an index-based file name, and other
 * entries are copied with FileUtil.
 */
package com.qj.aiznms.config;

import android.annotation.SuppressLint;
import android.util.Log;

import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.network.bean.DBWorkInfo;
import com.qj.aiznms.utils.FileUtil;
import com.qj.aiznms.utils.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.disposables.Disposable;

import com.qj.aiznms.utils.LogUtils;

public class DownloadManager extends FileTransferHelper {

    /**
     * volatile is required for the double-checked locking in getInstance, so other threads never
     * see a partly constructed instance.
     */
    private static volatile DownloadManager instance;

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    void downloadImages(DBWorkInfo dbWorkInfo, final RequestCallback2 callback) {
        String saveImagePath = dbWorkInfo.getSaveImagePath();

        File imageFile = new File(saveImagePath);
        // An existing image folder is deleted and recreated, so files from an earlier run cannot
        // sit beside this run's index-named files.
        if (!imageFile.exists()) {
            if (!imageFile.mkdirs()) Log.d("CommonConfig", "initRootPath fail！");
        } else {
            FileUtil.delFile(saveImagePath);
            if (!imageFile.mkdirs()) Log.d("CommonConfig", "initRootPath fail！");
        }

        //复制或者下载
        List<String> imgUrls = dbWorkInfo.getImages();
        // Pending copy: the loop walks imgUrls by index while async callbacks shrink imgLst, so
        // removals never shift the loop.
        List<String> imgLst = new ArrayList<>(imgUrls);
        // With no images, success fires at once and the loop below does nothing.
        if (imgLst.isEmpty() && callback != null) {
            callback.onSuccess(saveImagePath);
        }

        for (int i = 0; i < imgUrls.size(); i++) {
            String url = imgUrls.get(i);
            // Blank entries count as done immediately, so a list of only blanks still reaches
            // success on its last removal.
            if (StringUtil.isEmpty(url)){
                imgLst.remove(url);
                if (imgLst.isEmpty() && callback != null) {
                    callback.onSuccess(saveImagePath);
                }
            } else if (url.startsWith("http")) {
                // The index becomes the file name, e.g. the third image lands at saveImagePath +
                // "2" + extension. The path is concatenated directly, so saveImagePath needs its
                // own trailing separator.
                downloadFile2(url, saveImagePath, i + "", new RequestCallback2() {
                    @Override
                    public void onSuccess(String result) {
                        if (callback != null) {
                            // downloadFile2 reports the source url as the result, so it matches
                            // the pending entry; with duplicate urls, each success removes one
                            // occurrence.
                            imgLst.remove(result);
                            LogUtils.debug("剩余图片下载数量：： " + imgLst.size());
                            // Completion fires once every pending entry is gone; a failed
                            // download is passed on through onError.
                            if (imgLst.isEmpty()) {
                                callback.onSuccess(saveImagePath);
                            }
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (callback != null) {
                            callback.onError(msg);
                        }
                    }
                });
            } else {
                // Local sources are copied under the same index naming as downloads.
                String extend = "." + FileUtil.getExtensionNameFromUrl(url);
                FileUtil.copyFile(url, saveImagePath + i + extend, new StringResultCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (callback != null) {
                            imgLst.remove(url);
                            LogUtils.debug("剩余图片下载数量：： " + imgLst.size());
                            if (imgLst.isEmpty()) {
                                callback.onSuccess(saveImagePath);
                            }
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        if (callback != null) {
                            callback.onError(msg);
                        }
                    }
                });
            }
        }

    }

    /**
     * Downloads url to saveDirPath + name + extension and returns the Disposable so the caller can
     * cancel. For example, "/d/" and "1" with a jpg extension give "/d/1.jpg".
     */
    public Disposable downloadFile2(String url, String saveDirPath, String name, final RequestCallback2 callback) {
        LogUtils.debug( "download i = " + name + ";url = " + url);
        String extend = "." + FileUtil.getExtensionNameFromUrl(url);

        LogUtils.debug("download save = " + saveDirPath + name + extend);

        String finalPath = saveDirPath + name + extend;
        return FetchClient.INSTANCE.get(url)
                .setDownloadPath(finalPath)
                .doOnSubscribe(disposable -> {

                })
                .subscribe(it -> {
                    LogUtils.debug("success i = " + name + ";url = " + url);
                    if (callback != null) {
                        // onSuccess receives the url, which the batch methods use as their pending
                        // key; onComplete also carries the saved path.
                        callback.onSuccess(url);
                        callback.onComplete(url, finalPath);
                    }
                }, e -> {
                    if (callback != null) {
                        callback.onError(e.getMessage());
                    }
                });
    }

    /**
     * Delegates to the inherited downloadFile with the same arguments.
     */
    public void download(String url, String saveDirPath, String name, final RequestCallback2 callback) {
        downloadFile(url, saveDirPath, name, callback);
    }

    @SuppressLint("CheckResult")
    void downloadTts(DBWorkInfo dbWorkInfo, final RequestCallback2 callback) {
        String saveTtsPath = dbWorkInfo.getSaveTtsPath();

        File mp3File = new File(saveTtsPath);
        // Unlike the image folder, an existing tts folder is kept, not cleared.
        if (!mp3File.exists()) {
            if (!mp3File.mkdirs())
                Log.d("CommonConfig", "initRootPath fail！");
        }

        // Two fixed entries: the mp3 is saved under name "0" and the srt under "1".
        List<String> ttsUrls = new ArrayList<>();
        ttsUrls.add(dbWorkInfo.mp3Url);
        ttsUrls.add(dbWorkInfo.srtUrl);
        List<String> ttsLst = new ArrayList<>(ttsUrls);

        for (int i = 0; i < ttsUrls.size(); i++) {
            String url = ttsUrls.get(i);
            downloadFile2(url, saveTtsPath,  i + "", new RequestCallback2() {
                @Override
                        public void onSuccess(String result) {
                            if (callback != null) {
                                // Success needs both entries removed, so the callback fires once,
                                // after whichever file arrives last.
                                ttsLst.remove(result);
                                LogUtils.debug("剩余tts下载数量：： " + ttsLst.size());
                                if (ttsLst.isEmpty()) {
                                    callback.onSuccess(saveTtsPath);
                                }
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            if (callback != null) {
                                callback.onError(msg);
                            }
                        }
                    });
        }

    }
}
