/*
 * Shows one category of background music tracks and turns a tapped track into the app's chosen
 * background music. A tap passes a storage permission check and a fast-click guard, then either
 * starts a download through the shared DownloadManager or, for a finished task or the built-in
 * free track, calls onDownloadToggled. That method stores the choice in CommonSetting, shows a
 * loading dialog, converts the file to mp3 when needed, and posts message 1000 to the handler
 * after one second. The handler either opens a cut dialog (type 1) or stores name, path and url
 * directly, then posts a "music" refresh on RxBus.
 */
package com.qj.aiznms.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hwangjr.rxbus.RxBus;
import com.qj.app.BaseFragment;
import com.qj.app.R;
import com.qj.aiznms.adapter.OnlineMusicAdapter;
import com.qj.aiznms.download2.DownloadManager;
import com.qj.aiznms.callback.BooleanCallback;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.dialog.LoadingDialog;
import com.qj.aiznms.dialog.MusicCutDialog;
import com.qj.aiznms.download.DownloadTask;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.aiznms.ffmpeg.CommandFactory;
import com.qj.aiznms.network.bean.BgMusicItem;
import com.qj.aiznms.network.bean.BgMusicItems;
import com.qj.aiznms.utils.CommonConfig;
import com.qj.aiznms.utils.CommonSetting;
import com.qj.aiznms.utils.FileUtil;
import com.qj.aiznms.utils.PermissionUtils;
import com.qj.aiznms.utils.StringUtil;
import com.qj.aiznms.utils.Utils;

import java.io.File;
import java.util.ArrayList;

public class BackgroundMusicFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, DownloadManager.DownloadCallback, OnlineMusicAdapter.OnItemActionListener {

    OnlineMusicAdapter adapter;

    /**
     * Set by newInstance, not read from fragment arguments. loadMusicList may insert the free
     * track at index 0 of its item list, so list positions count that entry.
     */
    BgMusicItems musicItems;
    /**
     * Guards loadMusicList so it runs once per view. onDestroyView resets it so a new view builds
     * its adapter again.
     */
    private boolean isDataLoaded;
    ListView listView;
    View rootView;

    TextView noMusicView;
    /**
     * Picks the handler branch for a ready track: 1 opens the cut dialog, and any other value
     * stores the track directly.
     */
    int type;

    public static BackgroundMusicFragment newInstance(BgMusicItems items,int type) {
        BackgroundMusicFragment fragment = new BackgroundMusicFragment();
        fragment.musicItems = items;
        fragment.type = type;
        return fragment;
    }


    /**
     * What 1000 carries a DownloadTask that is ready to use. What 2000 reports a failed conversion
     * and only closes the loading dialog.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:
                    Activity activity = getActivity();
                    if (activity == null)
                        return;
                    if (progressDialog2 != null)
                        progressDialog2.dismissIfShowing();
                    DownloadTask task = (DownloadTask) msg.obj;
                    if (type == 1){
                        // Stops any preview that is playing so it does not overlap the cut dialog.
                        if (adapter != null)
                            adapter.pauseIfPlaying();
                        dialog = new MusicCutDialog(getActivity());
                        dialog.setMusicInfo(task);
                        dialog.setCutListener(new BooleanCallback() {
                            @Override
                            public void onResult(boolean success) {
                                CommonSetting.instance().setIsBackgroundMusic(true);
                                RxBus.get().post("refresh", new RefreshEvent("music"));
                            }
                        });
                        dialog.show();
                    } else {
                        CommonSetting.instance().setBackgroundMusicName(task.name);
                        // Stored as "name;path;url". For example, name a, path /m/a and url u give
                        // "a;/m/a;u".
                        CommonSetting.instance().setBackgroundMusicPath(task.name + ";" + task.path + ";" + task.url);
                        CommonSetting.instance().setBackgroundMusicPath2(task.url);
                        CommonSetting.instance().setIsBackgroundMusic(true);
                        RxBus.get().post("refresh", new RefreshEvent("music"));
                    }
                    break;
                case 2000:
                    if (progressDialog2 != null) {
                        progressDialog2.dismissIfShowing();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    LoadingDialog progressDialog2;
    MusicCutDialog dialog;

    private void setupAdapter(BgMusicItems musicItems) {
        this.musicItems = musicItems;
        // The fragment is passed as the adapter's action listener, which is how onItemSelected and
        // onDownloadToggled are reached from rows.
        this.adapter = new OnlineMusicAdapter(musicItems, getContext(), this, 0);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // The "no music" view clears the stored name, turns background music off, broadcasts the
        // refresh and closes the host activity.
        if (v.getId() == R.id.m_no_music_tv) {
            CommonSetting.instance().setBackgroundMusicName("");
            CommonSetting.instance().setIsBackgroundMusic(false);
            RxBus.get().post("refresh", new RefreshEvent("music"));
            requireActivity().finish();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_online_tab, null);
        listView = rootView.findViewById(R.id.anchors_list);
        noMusicView = rootView.findViewById(R.id.m_no_music_tv);
        noMusicView.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dialog != null)
            dialog.dismiss();
        // Removing all pending messages keeps a delayed 1000 or 2000 from running after the view
        // is gone. The handler is kept, so a recreated view still receives its results.
        handler.removeCallbacksAndMessages(null);
        if (adapter != null) {
            adapter = null;
        }
        // Lets the next onResume rebuild the list for the recreated view.
        isDataLoaded = false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions map straight onto musicItems.item, so position 0 is the inserted free track
        // when one was added.
        BgMusicItem item = musicItems.item.get(position);
        // Without the permission, the user is sent to the permission flow and nothing else in this
        // method runs.
        if (!PermissionUtils.checkPermission(requireActivity(), Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> tipList = new ArrayList<>();
            tipList.add("存储权限用于保存下载的音乐，请同意授予权限!");
            ArrayList<String> reqPermissionList = new ArrayList<>();
            reqPermissionList.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(requireActivity(), tipList, reqPermissionList);
            return;
        }
        // A fast repeat only shows a toast. The button caching and list refresh below still run
        // either way.
        boolean fastClick = Utils.isFastDoubleClick(1000);
        if (!fastClick) {
            DownloadManager downloadManager = DownloadManager.getInstance();
            DownloadTask task = downloadManager.findTaskByItem(item);
            if (task == null) {
                // The free track is matched by its name and has no URL, so it skips downloading.
                // Integer.parseInt below throws if the score is not integer text.
                if (item.getName().equals("免费音乐")) {
                    onDownloadToggled(item, true);
                } else {
                    DownloadTask downloadTask = new DownloadTask();
                    downloadTask.id = item.getId();
                    downloadTask.score = Integer.parseInt(item.getScore());
                    // Downloads are saved under the music folder with the bare track name and no
                    // extension. The mp3 copy is made later by onDownloadToggled.
                    downloadTask.path = CommonConfig.getMusicPath() + item.getName();
                    downloadTask.url = item.url;
                    downloadTask.name = item.getName();
                    downloadTask.size = item.getSize();
                    DownloadManager.getInstance().startDownload(downloadTask);
                }
            } else {
            // Only a finished task is used at once. Any other state is handed back to the
            // manager's queue.
            switch (task.state) {
                case Finished:
                    onDownloadToggled(item, true);
                    break;

                default:
                    DownloadManager.getInstance().enqueueTask(task);
                    break;
            }
        }
    } else {
            showToast("请不要快速点击");
        }
        TextView downloadBtn = view.findViewById(R.id.download_btn);
        if (downloadBtn != null) {
            // Caches the row's download button by item id in OnlineMusicFragment so download state
            // can be drawn on it.
            OnlineMusicFragment.cacheView(item.getId(), downloadBtn);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        // While the view exists, onResume does not rebuild the adapter because isDataLoaded stays
        // true.
        if (adapter != null) {
            adapter.release();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadMusicList();
    }


    /**
     * Static, so it is shared by every instance of this fragment. It is set when onDownloadToggled
     * gets false, and read by onTaskFinished and onTaskProgress.
     */
    private static BgMusicItem pendingItem;
    @Override
    public void onTaskFinished(DownloadTask task) {
        if (pendingItem != null) {
            // Tasks are matched to the pending item by URL. A match stores the name and closes the
            // host with result code 1001.
            if (task.url.equals(pendingItem.getUrl())) {
                CommonSetting.instance().setBackgroundMusicName(pendingItem.getName());
                Intent intent = new Intent();
                getActivity().setResult(1001, intent);
                getActivity().finish();
            }
        }
    }

    void loadMusicList() {
        // The list is built only once per fragment view even though onResume runs on every
        // return, so the free item is not inserted twice.
        if (isDataLoaded) return;
        isDataLoaded = true;
        // Only category typeid "1" gets the free track. item.get(0) requires that category's list
        // to have at least one entry.
        if (musicItems != null && "1".equals(musicItems.typeid)) {
            if (!"免费音乐".equals(musicItems.item.get(0).name)) {
                BgMusicItem bgMusicItem = new BgMusicItem();
                bgMusicItem.setId("0");
                bgMusicItem.setName("免费音乐");
                bgMusicItem.setScore("0");
                bgMusicItem.setSize("3.9");
                bgMusicItem.setUrl("");
                musicItems.item.add(0, bgMusicItem);
            }
        }
        setupAdapter(musicItems);
        String name = CommonSetting.instance().getBackgroundMusicName();
        boolean backgroundMusic = CommonSetting.instance().getIsBackgroundMusic();
        // The "no music" view is hidden only when no name is stored and background music is off.
        // Otherwise it keeps its layout visibility.
        if (StringUtil.isEmpty(name) && !backgroundMusic)
            noMusicView.setVisibility(View.GONE);
    }

    @Override
    public void onItemSelected(BgMusicItem item) {
        // Direct selection skips decoding. It stores the name, enables music and closes the host
        // with result code 1001.
        CommonSetting.instance().setBackgroundMusicName(item.name);
        CommonSetting.instance().setIsBackgroundMusic(true);
        Intent intent = new Intent();
        getActivity().setResult(1001, intent);
        getActivity().finish();
    }

    @Override
    public void onItemPlay(int position) {

    }

    @Override
    public void onDownloadToggled(BgMusicItem item, boolean isDownloaded) {
        // Name, URL and the enabled flag are stored before decoding starts, so they are already
        // set if decoding later fails.
        if (isDownloaded) {
            CommonSetting.instance().setBackgroundMusicUrl(item.url);
            CommonSetting.instance().setBackgroundMusicName(item.getName());
            CommonSetting.instance().setIsBackgroundMusic(true);
            if (progressDialog2 == null) {
                progressDialog2 = new LoadingDialog(getActivity(), "解码中...");
            }
            progressDialog2.showIfNotShowing();
            // An empty URL marks the built-in free track. It is served as a raw source from
            // "diamond.mp3" in the music folder, with no conversion, after the same one-second
            // delay.
            if (StringUtil.isEmpty(item.url)) {
                DownloadTask task = new DownloadTask();
                task.id = item.getId();
                task.score = Integer.parseInt(item.getScore());
                task.path = CommonConfig.getMusicPath() + "diamond.mp3";
                task.url = item.url;
                task.name = item.getName();
                task.size = item.getSize();
                task.sourceType = DownloadTask.TaskSource.Raw;
                task.delay = 1000;
                Message msg = new Message();
                msg.what = 1000;
                msg.obj = task;
                handler.sendMessageDelayed(msg, 1000);
            } else {
                DownloadManager downloadManager = DownloadManager.getInstance();
                // No null check here. Callers must ensure the manager already holds a task for
                // this item, as onItemClick does for finished tasks.
                DownloadTask task = downloadManager.findTaskByItem(item);
                FileUtil.delFile(CommonConfig.getMp3TmpPath());
                // For name "Rain" the source is <music folder>/Rain and the converted file is
                // <music folder>/Rain.mp3. The task sent to the handler keeps the path without
                // ".mp3".
                task.path = CommonConfig.getMusicPath() + task.name;
                boolean fileExists = new File(task.path+".mp3").exists();
                if (!fileExists) {
                    // Convert the downloaded file to mp3 before using it
                    CommandFactory.createAudioCommand(task.path, task.path+".mp3", new StringResultCallback() {
                        @Override
                        public void onFailed(String error) {
                            handler.sendEmptyMessage(2000);
                        }

                        @Override
                        public void onSuccess(String resultExtra) {
                            Message msg1 = new Message();
                            msg1.what = 1000;
                            msg1.obj = task;
                            handler.sendMessageDelayed(msg1, 1000);
                        }
                    });
                } else {
                    Message msg = new Message();
                    msg.what = 1000;
                    msg.obj = task;
                    handler.sendMessageDelayed(msg, 1000);
                }
            }
        } else {
            // A false flag only records the item so later task callbacks can match it.
            pendingItem = item;
        }

    }

    @Override
    public void onTaskProgress(DownloadTask task, float progress) {
        // Progress is moved to the UI thread before touching the adapter. Only the task whose id
        // equals the pending item's id updates its row.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (pendingItem != null) {
                    if (!TextUtils.isEmpty(pendingItem.getId())) {
                        String itemId = pendingItem.getId();
                        if (itemId.equals(task.id)) {
                            adapter.updateTaskView(task);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onTaskStarted(DownloadTask task) {

    }

    @Override
    public void onTaskPaused(DownloadTask task) {

    }

    @Override
    public void onTaskFailed(DownloadTask task, int errorCode, String errorMessage, String requestId) {

    }

    @Override
    public void onAllTasksFinished() {

    }

    /**
     * Only stops preview playback. The list itself is not reloaded.
     */
    public void refreshAdapter() {
        if (adapter != null) {
            adapter.pauseIfPlaying();
        }
    }
}
