/*
 * Shows one video task in a GSY player: sizes the player to the task's stored dimensions, shows a
 * cover frame, and lets the user replace the cover, save the video or open the editor. The
 * WorkTaskBean comes through the intent extra written by launch and read in initView, and most
 * actions then use its id, size, result URL or edit flag. All four clickable views lead to
 * onViewClick, which picks an action by view id. Saving checks storage permission and VIP status,
 * then either re-exports an existing file or downloads it with a progress dialog, exports it to
 * the media store and reports the download.
 */
package com.qj.aiznms.activity.tuiwen;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.google.gson.reflect.TypeToken;
import com.qj.app.R;
import com.qj.aiznms.network.bean.BaseNetBean;
import com.qj.aiznms.network.bean.VideoEditBean;
import com.qj.aiznms.network.bean.WorkTaskBean;
import com.qj.aiznms.download.FileDownloader;
import com.qj.aiznms.chat.VideoRequestHelper;
import com.qj.aiznms.config.UserManager;
import com.qj.aiznms.dialog.LoadingDialog;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.utils.CommonConfig;
import com.qj.aiznms.utils.FileUtil;
import com.qj.aiznms.utils.GsonUtils;
import com.qj.aiznms.utils.PermissionUtils;
import com.qj.aiznms.utils.Utils;
import com.qj.aiznms.video.SampleCoverVideo;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.qj.aiznms.utils.LogUtils;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

public class VideoWorkActivity extends GSYBaseActivityDetail<SampleCoverVideo> {


    private View backButton;


    private TextView titleTv;
    private TextView modifyVideoTv;
    /**
     * Set once in initView from the intent; its id, stored video size, result URL and edit flag
     * drive the layout, download, edit request and player options.
     */
    private WorkTaskBean workTask;
    private ImageView coverImage;
    private View tvSetFrame;
    private View tvVideo;
    /**
     * Created lazily by downloadVideo and shared with dismissProgress, which closes it after a
     * download finishes or fails.
     */
    LoadingDialog progressDialog;
    /**
     * Registered in initView; pickMedia starts the picker through it, and its callback takes the
     * first selected item as the new cover.
     */
    private ActivityResultLauncher<Intent> pickerLauncher;
    /**
     * Holds only the first item of the last non-empty picker selection.
     */
    private Media selectedMedia;
    /**
     * Copied from the task inside the posted layout runnable, so it stays zero until that runnable
     * runs.
     */
    private float videoWidth;
    private float videoHeight;
    private SampleCoverVideo videoPlayer;

    //绑定视图相关

    private void bindViews(View rootView) {
        titleTv = (TextView) rootView.findViewById(R.id.m_title_tv);
        videoPlayer = (SampleCoverVideo) rootView.findViewById(R.id.video_player);
        modifyVideoTv = (TextView) rootView.findViewById(R.id.modify_video_tv);
        backButton = rootView.findViewById(R.id.m_back_iv);
        tvSetFrame = rootView.findViewById(R.id.tv_set_frame);
        tvVideo = rootView.findViewById(R.id.tv_video);

        backButton.setOnClickListener(this::onBackClick);
        modifyVideoTv.setOnClickListener(this::onModifyClick);
        tvSetFrame.setOnClickListener(this::onSetFrameClick);
        tvVideo.setOnClickListener(this::onVideoTextClick);
    }

    /**
     * Each of the four click handlers only forwards to onViewClick, which decides the action by
     * view id.
     */
    private void onVideoTextClick(View v) {
        onViewClick(v);
    }

    private void onModifyClick(View v) {
        onViewClick(v);
    }

    private void onSetFrameClick(View v) {
        onViewClick(v);
    }


    private void onBackClick(View v) {
        onViewClick(v);
    }

    public static void launch(Context context, WorkTaskBean workTask) {
        Intent intent = new Intent(context, VideoWorkActivity.class);
        // The task goes in as a Serializable under "key", the same key initView reads back with
        // getSerializableExtra.
        intent.putExtra("key", workTask);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_work;
    }

    @Override
    protected void initView() {
        //绑定
        bindViews(getWindow().getDecorView());
        setupImmersiveBar(findViewById(R.id.include_title));

        //获取 数据
        workTask = (WorkTaskBean) getIntent().getSerializableExtra("key");
        LogUtils.d("mDbWorkInfo = " + GsonUtils.beanToJson(workTask));

        //设置数据给视图
        titleTv.setText("视频详情");
        // The cover view is built in code, not taken from the layout; Glide loads frames or picked
        // images into it, and getGSYVideoOptionBuilder hands it to the player as the thumbnail.
        coverImage = new ImageView(this);
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        GSYVideoType.setShowType(0);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        adjustVideoLayout();

        // registerForActivityResult must be called before the activity reaches the STARTED state,
        // so the launcher is created during setup rather than when the cover button is clicked.
        pickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {

                    @Override
                    public void onActivityResult(ActivityResult result) {

                        // Any other result code, including a cancelled picker, leaves the current
                        // cover unchanged.
                        if (result.getResultCode() == 19901026) {
                            ArrayList<Media> select = result.getData().getParcelableArrayListExtra(
                                    "select_result");
                            if (select != null) {
                                LogUtils.d(GsonUtils.beanToJson(select));
                                if (!select.isEmpty()) {
                                    // The player is released before the cover image is swapped for
                                    // the picked file's path.
                                    videoPlayer.release();
                                    selectedMedia = select.get(0);

                                    Glide.with(VideoWorkActivity.this)
                                            .load(selectedMedia.path)
                                            .placeholder(android.R.color.darker_gray)
                                            .into(coverImage);
                                }
                            }
                        }
                    }

                }
        );
        // The modify button is shown only for tasks whose edit flag is set, so requestModifyVideo
        // is reachable only for those.
        if (workTask.getCanEdit()) {
            modifyVideoTv.setVisibility(View.VISIBLE);
        } else {
            modifyVideoTv.setVisibility(View.GONE);
        }
    }

    private void adjustVideoLayout() {

        // 计算并设置视频宽度和高度
        videoPlayer.post(new Runnable() {
            @Override
            public void run() {
                videoWidth = workTask.getVideoWidth();
                videoHeight = workTask.getVideoHeight();
                LogUtils.d("mVideoWidth = " + videoWidth);
                LogUtils.d("mVideoHeight = " + videoHeight);
                // With a zero stored width or height the scale is infinite or NaN, so the player
                // then keeps its current size.
                double scaleX = (double) videoPlayer.getWidth() / (double) videoWidth;
                double scaleY = (double) videoPlayer.getHeight() / (double) videoHeight;
                // Taking the smaller scale fits the whole video inside the player while keeping
                // its aspect ratio: a 1080x540 player and a 1920x1080 video give scaleX 0.5625 and
                // scaleY 0.5, so scale 0.5 and a 960x540 size.
                double scale = Math.min(scaleX, scaleY);

                float cutWidth = (int) (videoWidth * scale);
                float cutHeight = (int) (videoHeight * scale);
                LogUtils.d("cutWidth = " + cutWidth + ";cutHeight = " + cutHeight);
                ViewGroup.MarginLayoutParams videoLayoutParams = (ConstraintLayout.LayoutParams) videoPlayer.getLayoutParams();
                if (videoWidth > 0 && videoHeight > 0) {
                    videoLayoutParams.width = (int) cutWidth;
                    videoLayoutParams.height = (int) cutHeight;
                }

                // The cover frame is loaded after a further 300 ms, and only while the activity is
                // not finishing or destroyed, because Glide.with fails on a destroyed activity.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing() && !isDestroyed()) {
                            if (coverImage != null) {
                                Glide.with(VideoWorkActivity.this)
                                        .asBitmap()
                                        .load(workTask.getResult())
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .skipMemoryCache(false)
                                        .apply(getCoverOption())
                                        .error(R.mipmap.default_image)
                                        .into(coverImage);
                            }
                        }
                    }
                }, 300L);

            }
        });

    }


    /**
     * Sends the task id to the server after a successful download; the response is ignored.
     */
    private void reportVideoDownloaded() {
        HashMap paramsMap = new HashMap<>();
        paramsMap.put("id", workTask.getId());
        VideoRequestHelper.requestWithBean(this, "1094", paramsMap, new StringResultCallback() {
            @Override
            public void onSuccess(String string) {

            }
        });
    }

    private void pickMedia() {
        // Without the storage permission the user is sent to the permission flow and the picker is
        // not opened; the user has to tap again after granting it.
        if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> titleList = new ArrayList<>();
            titleList.add("存储权限用于选择图片素材");
            ArrayList<String> permissionList = new ArrayList<>();
            permissionList.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);

            Utils.goPermission(this, titleList, permissionList);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, PickerActivity.class);

        intent.putExtra("select_mode", 100);
        // The picker allows up to 10 items, but the result callback uses only the first one.
        int maxCount = 10;
        intent.putExtra("max_select_count", maxCount);
        pickerLauncher.launch(intent);
    }

    private void onViewClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.m_back_iv) {
            finish();
        } else if (viewId == R.id.modify_video_tv) {
            requestModifyVideo();
        } else if (viewId == R.id.tv_set_frame) {
            pickMedia();
        } else if (viewId == R.id.tv_video) {
            // Saving needs the same storage permission as picking a cover; without it the method
            // returns before any task check or download.
            if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                ArrayList<String> titleList = new ArrayList<>();
                titleList.add("存储权限用于保存视频到本地sd卡");
                ArrayList<String> permissionList = new ArrayList<>();
                permissionList.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);

                Utils.goPermission(this, titleList, permissionList);
                return;
            }
            // A task that is not ready is never downloaded: an error task and an unfinished task
            // show different toasts instead.
            if (workTask != null) {
                if (workTask.isNotGenerating()) {
                    if (workTask.isError()) {
                        showToast("资源已损坏，请重新制作");
                    } else {
                        showToast("制作中，请耐心等待");
                    }
                } else {
                    downloadVideo();
                }
            }
        }
    }

    private void downloadVideo() {
        try {
            // Users without VIP status are sent to the VIP center, and nothing is downloaded or
            // exported.
            if(!UserManager.getInstance().isVip()){
                Utils.goVipCenter(this, 0);
                return;
            }
            // The local file name is the task id plus ".mp4"; if a file with that name is already
            // in the tmp path, it is exported to the media store again instead of being
            // downloaded.
            String fileName = workTask.getId() + ".mp4";
            File file = new File(CommonConfig.getTmpPath() + fileName);
            if (file.exists()) {
                showToast("视频已存在");
                FileUtil.saveToMediaStore(file, this);
                return;
            }
            // The dialog is created and shown only on first use, and the field keeps it for later
            // downloads.
            if (progressDialog == null) {
                progressDialog = new LoadingDialog(this);
                progressDialog.showWithMessage("下载中:0%");
            }
            String downloadUrl = workTask.getResult();
            // A result that is not a valid URL makes the URL constructor throw; the outer catch
            // only logs it, and no download starts.
            URL url = new URL(downloadUrl);
            FileDownloader.getInstance().download(url, CommonConfig.getTmpPath2(), fileName, new FileDownloader.DownloadListener2() {

                // Runs on the UI thread: exports the file, closes the dialogs, then reports the
                // download to the server.
                private void saveDownloadedFile(File file) {
                    FileUtil.saveToMediaStore(file, VideoWorkActivity.this);
                    dismissProgress();
                    reportVideoDownloaded();
                }

                @Override
                public void onDownloadFailed(Exception e) {
                    dismissProgress();
                    showToast("下载失败");
                    LogUtils.e(e.getMessage());
                }

                @Override
                public void onDownloadSuccess(File file) {
                    runOnUiThread(() -> {
                        saveDownloadedFile(file);
                    });
                }

                @Override
                public void onDownloading(final int progress) {
                    // Progress updates move to the UI thread before they touch the dialog, and
                    // they are skipped once the activity is finishing.
                    runOnUiThread(new Runnable() {
                        @SuppressLint("DefaultLocale")
                        @Override
                        public void run() {
                            if (!VideoWorkActivity.this.isFinishing()) {
                                if (progressDialog != null) {
                                    progressDialog.showWithMessage("下载中:" + progress + "%");
                                }
                            }
                        }
                    });
                }
            });

        } catch (Exception e) {
            LogUtils.d(e.getMessage());
        }
    }

    @Override
    public void clickForFullScreen() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // GSYVideoType holds the show type statically, so it is set back to the value initView
        // used, and every player the manager holds is released.
        GSYVideoType.setShowType(0);
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
    }

    private void requestModifyVideo() {
        // The loading shown here is closed by dismissProgress in both callbacks.
        showLoading("请稍后...");
        HashMap paramsMap = new HashMap<>();
        paramsMap.put("taskId", workTask.getId());
        VideoRequestHelper.requestWithBean(this, "1073", paramsMap, new StringResultCallback() {
            @Override
            public void onFailed(String errMessage) {
                showToast(errMessage);
                dismissProgress();
            }

            @Override
            public void onSuccess(String string) {
                // The JSON body is parsed into BaseNetBean<VideoEditBean>, and its data is passed
                // to the editor together with the current task.
                BaseNetBean<VideoEditBean> baseNetBean = GsonUtils.buildGson().fromJson(string, new TypeToken<BaseNetBean<VideoEditBean>>() {
                }.getType());
                if (baseNetBean == null) {
                    showToast("获取数据失败");
                    dismissProgress();
                    return;
                }
                VideoWorkEditorActivity.start(VideoWorkActivity.this, workTask, baseNetBean.getData());
                dismissProgress();
            }
        });
    }

    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        // The player streams the task's result URL with caching on, and shows the code-built cover
        // as its thumbnail until playback starts.
        String url = workTask.getResult();
        return new GSYVideoOptionBuilder()
                .setThumbImageView(coverImage)
                .setUrl(url)
                .setCacheWithPlay(true)
                .setVideoTitle(workTask.getTaskName())
                .setIsTouchWiget(true)
                .setAutoFullWithSize(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setNeedOrientationUtils(false)
                .setSeekRatio(1);
    }

    // The cover is loaded from the video URL, so Glide takes the frame at one second (in microseconds).
    private RequestOptions getCoverOption() {
        return new RequestOptions().frame(1000000L);
    }

    @Override
    public SampleCoverVideo getGSYVideoPlayer() {
        return videoPlayer;
    }

    @Override
    public boolean getDetailOrientationRotateAuto() {
        return false;
    }

    @Override
    public void dismissProgress() {
        super.dismissProgress();
        if (!isFinishing()) {
            if (progressDialog != null) {
                progressDialog.dismissIfShowing();
            }
        }
    }
}
