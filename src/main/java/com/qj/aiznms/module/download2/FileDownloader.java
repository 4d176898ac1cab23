/*
 * Downloads a URL into a local file with HTTP Range requests and keeps per-block progress through
 * DownloadInfoDao so that a later run can resume. start7 runs prepareFile on a background
 * AsyncTask; prepareFile reads the content length, sizes the local file and calls initBlocks to
 * load or build the block list. It then posts to handler, which, unless a download is already
 * running, sets state to DOWNLOADING and starts one DownloadTask thread per block. Each task
 * writes its remaining bytes at the matching file offset, saves progress after every read and
 * reports to the listener. stop changes the shared state field, and running tasks check it after
 * each chunk.
 */
package com.qj.aiznms.module.download2;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.qj.app.BaseApplication;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import com.qj.aiznms.utils.FileUtil;

public class FileDownloader {

    static final int STATE_IDLE = 1;    private static final int STATE_INITIAL = 1;
    private static final int STATE_DOWNLOADING = 2;
    private static final int STATE_STOPPED = 3;

    private DownloadInfoDao dao;
    /**
     * Total length from the server's Content-Length; HttpURLConnection gives -1 when the server
     * does not send it.
     */
    private int fileSize;
    private List<DownloadBlock> blocks;
    /**
     * Fixed at 1 by the constructor, so the whole file is one block and one thread.
     */
    private int blockCount;
    private String url;
    private String filePath;
    private DownloadListener listener;
    /**
     * Written by stop, reset and the handler, and read by every DownloadTask thread.
     */
    private int state = STATE_INITIAL;


    public FileDownloader(String url, String filePath, Context pContext, DownloadListener pDownloadListener) {
        this.url = url;
        this.filePath = filePath;
        blockCount = 1;
        this.listener = pDownloadListener;
        dao = new DownloadInfoDao(BaseApplication.getInstance());
    }



    /**
     * 判断是否有下载记录
     */
    private boolean hasRecord(String url) {
        return dao.exists(url);
    }


    /**
     * 判断是否正在下载
     */
    public boolean isDownloading() {
        return state == STATE_DOWNLOADING;
    }



    public void start7() {
        new AsyncTask<Void,Void,String >() {

            @Override
            protected String doInBackground(Void... voids) {
                prepareFile();
                // This message is sent even when prepareFile has failed; the handler starts no
                // threads while blocks is still null.
                handler.sendEmptyMessage(0);
                return null;
            }
        }.execute();
    }

    public void reset(){
        // STATE_IDLE has the same value as STATE_INITIAL, so afterwards isDownloading is false and
        // the handler may start threads again.
        state = STATE_IDLE;
    }

    public void deleteRecord(String url) {
        dao.deleteRecord(url);
    }
    public void stop() {
        // Running tasks notice this only after their current read returns, then report onPause and
        // leave their loop.
        state = STATE_STOPPED;

    }

    /**
     * 获取文件大小并创建本地文件，然后初始化下载任务
     */

    private void prepareFile() {
        try {
            URL realUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) realUrl.openConnection();
            conn.setConnectTimeout(5 * 1000);
            conn.setRequestMethod("GET");
            // 得到文件大小
            fileSize = conn.getContentLength();
            //在本地创建文件，大小和下载文件一样大
            File file = new File(filePath);
            if (!file.exists()) {
                file.createNewFile();
            }
            // 随机写文件
            RandomAccessFile raf = new RandomAccessFile(file, "rwd");
            // Extends or truncates the file to exactly fileSize, so each block can be written at
            // its own offset.
            raf.setLength(fileSize);
            raf.close();
            // 关闭连接
            conn.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
            listener.onFailed(url);
            return;
        }
        // Reached only when the size check and file setup succeeded.
        initBlocks();
    }


    /**
     * 初始化下载任务
     */

    public void initBlocks() {
        int blockSize;
        //首次下载
        if (!hasRecord(url)) {
            Log.v("TAG", "isFirst");
            File file = new File(filePath);
            //文件已下载却没有记录
            if (file.exists()) {
                // The file exists but no progress is saved for it, so its bytes cannot be trusted
                // for a resume.
                FileUtil.delFile(filePath);
            }
            //首次下载计算每条线程应该下载的大小
            blockSize = fileSize / blockCount;

            blocks = new ArrayList<DownloadBlock>();
            for (int i = 0; i < blockCount - 1; i++) {
                DownloadBlock block = new DownloadBlock(i, i * blockSize, (i + 1) * blockSize - 1, 0, url);
                blocks.add(block);
            }
            //最后一个block所占的字节。
            DownloadBlock block = new DownloadBlock(blockCount - 1, (blockCount - 1) * blockSize, fileSize - 1, 0, url);
            blocks.add(block);
            dao.saveBlocks(blocks);
            //非首次下载
        } else {
            blocks = dao.getBlocks(url);
            // A record whose first block has no bytes yet is rebuilt from scratch; otherwise the
            // saved blocks are used with their downloaded counts.
            if (blocks == null || blocks.get(0).getDownloaded() == 0) {
                //首次下载计算每条线程应该下载的大小
                blockSize = fileSize / blockCount;
                blocks = new ArrayList<DownloadBlock>();
                for (int i = 0; i < blockCount - 1; i++) {
                    DownloadBlock block = new DownloadBlock(i, i * blockSize, (i + 1) * blockSize - 1, 0, url);
                    blocks.add(block);
                }
                //最后一个block所占的字节。
                DownloadBlock block = new DownloadBlock(blockCount - 1, (blockCount - 1) * blockSize, fileSize - 1, 0, url);
                blocks.add(block);
                dao.saveBlocks(blocks);
            }
        }


    }

    public class DownloadTask implements Runnable {

        private int index;
        private int rangeStart;
        private int rangeEnd;
        private int downloaded;
        private String url;

        public DownloadTask(int index, int rangeStart, int rangeEnd, int downloaded, String url) {
            this.index = index;
            this.rangeStart = rangeStart;
            this.rangeEnd = rangeEnd;
            this.downloaded = downloaded;
            this.url = url;
        }

        @Override
        public void run() {
            HttpURLConnection conn = null;
            RandomAccessFile raf = null;
            InputStream is = null;
            try {
                URL ur = new URL(url);
                conn = (HttpURLConnection) ur.openConnection();
                conn.setConnectTimeout(5 * 1000);
                conn.setRequestMethod("GET");
                // Resumes after the bytes already saved: rangeStart 3333 with downloaded 1000 and
                // rangeEnd 6665 gives bytes=4333-6665.
                String range = "bytes=" + (rangeStart + downloaded) + "-" + rangeEnd;
                conn.setRequestProperty("Range", range);

                raf = new RandomAccessFile(filePath, "rwd");
                // Seeks to the same offset the Range header starts at, so the received bytes land
                // in place.
                raf.seek(rangeStart + downloaded);

                Log.i("RG","connection--->>>"+conn);

                is = conn.getInputStream();

                int len = 0;
                byte[] data = new byte[1024 * 4];
                listener.onStart(url, fileSize, "");
                progress = ((float) downloaded) / fileSize * 100;
                while ((len = is.read(data)) != -1) {
                    raf.write(data, 0, len);
                    downloaded += len;
                    // Saved after every chunk of at most 4 KB, so a restart resumes at the last
                    // written byte.
                    dao.updateRecord(index, downloaded, url);
                    float downRate = ((float) downloaded) / fileSize * 100;
                    // Reports only after progress rises by more than one percentage point; for a
                    // 1,000,000-byte file that means more than 10,000 bytes, which is the third
                    // full 4096-byte chunk. The listener gets the byte count, not the percentage.
                    if (downRate - progress > 1) {
                        listener.onProgress(url, downloaded);
                        progress = downRate;
                    }
                    // downloaded counts from the block start, so it can equal fileSize only when
                    // one block covers the whole file, as with blockCount 1.
                    if (downloaded == fileSize) {
                        dao.deleteRecord(url);
                        listener.onFinish(url);
                    }
                    if (state == STATE_STOPPED) {
                        listener.onPause(url);
                        break;
                    }
                }
            } catch (Exception e) {
                listener.onFailed(url);
                e.printStackTrace();
            }
        }
    }

    public interface DownloadListener {

        public void onStart(String url, int fileSize, String fileName);

        public void onProgress(String url, float progress);

        public void onFinish(String url);

        public void onPause(String url);

        public void onFailed(String url);
    }

    /**
     * Last reported percentage, shared by all task threads.
     */
    float progress;

    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (blocks != null) {
                // Keeps a second start7 from starting a second set of threads over the same
                // ranges.
                if (state == STATE_DOWNLOADING) {
                    return;
                }
                state = STATE_DOWNLOADING;
                for (DownloadBlock block : blocks) {
                    // Each task starts from its block's saved downloaded count, so earlier
                    // progress is not fetched again.
                    DownloadTask task = new DownloadTask(block.getIndex(), block.getStart(), block.getEnd(), block.getDownloaded(), block.getUrl());
                    new Thread(task).start();
                }
            }
        }
    };

}
