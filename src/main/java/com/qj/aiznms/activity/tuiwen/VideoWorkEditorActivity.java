/*
 * Shows a finished video work, lets the user regenerate the picture of one storyboard frame from a
 * typed prompt, and then resubmits the whole storyboard list to render the video again. initView
 * reads the work task and the edit data from the launching Intent, sets up the player preview and
 * fills a horizontal storyboard list. A tap on a frame stores the selected position in the
 * adapter; the redraw button checks that no task is generating, that the prompt is filled and that
 * a frame is selected, then starts a regeneration request. The video button only submits after a
 * regeneration has succeeded, which the shared generated flag tracks. The request field holds
 * whichever request is in flight, and dismissProgress and onDestroy both dispose it.
 */
package com.qj.aiznms.activity.tuiwen;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dmcbig.mediapicker.entity.Media;
import com.google.gson.reflect.TypeToken;
import com.qj.app.R;
import com.qj.aiznms.adapter.rv.StoryboardImageAdapter;
import com.qj.aiznms.network.bean.BaseNetBean;
import com.qj.aiznms.network.bean.StoryboardBean;
import com.qj.aiznms.network.bean.VideoEditBean;
import com.qj.aiznms.network.bean.WorkTaskBean;
import com.qj.aiznms.chat.VideoRequestHelper;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.aiznms.config.TaskManager;
import com.qj.aiznms.utils.GsonUtils;
import com.qj.aiznms.utils.StringUtil;
import com.qj.aiznms.utils.UmengUtil;
import com.qj.aiznms.video.SampleCoverVideo;
import com.qj.aiznms.widget.ChineseNumberEditText;
import com.qj.aiznms.db.UserInfoStore;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.baseutils.image.ImageLoader;
import com.hwangjr.rxbus.RxBus;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.disposables.Disposable;

public class VideoWorkEditorActivity extends GSYBaseActivityDetail<SampleCoverVideo> {

    private LinearLayout m_root_ll;
    private TextView m_title_tv;
    private SampleCoverVideo video_player;
    private RecyclerView img_rv;
    private ChineseNumberEditText input_et;
    private View m_back_iv, redrawButton;
    private TextView tv_video;


    /**
     * Read from the "key" extra; supplies the task id sent on submit, the cover URL and the video
     * URL for the player.
     */
    private WorkTaskBean workTask;
    /**
     * Owns the storyboard list shown on screen and the selected position, where -1 means no frame
     * is selected; submitVideo sends its data list, including any picture URLs changed by
     * regeneration.
     */
    StoryboardImageAdapter storyboardAdapter;
    private Media media;
    /**
     * Read from the "key2" extra; provides the storyboards, the resolution used for regeneration
     * and the subtitle, font, ratio, voice and work path settings sent back on submit.
     */
    VideoEditBean videoEdit;
    ArrayList<StoryboardBean> storyboards;


    // Regenerates the picture of the storyboard at the given position from the entered prompt
    private void onPicClick(int position) {
        StoryboardBean storyboard = storyboardAdapter.getData().get(position);
        // Clearing the flag first means the submit button stays disabled after a failed
        // regeneration, even if an earlier frame regenerated successfully.
        generated = false;
        setTitleText("正在生成");
        Map<String, Object> requestJson = new HashMap<>();
        requestJson.put("screenPrompt", input_et.getText().toString());
        requestJson.put("screenWords", storyboard.getScreenWords());
        // The role and size fields are sent as explicit null entries, so only the prompt, the
        // frame's words and the resolution carry values.
        requestJson.put("roleDesc", null);
        requestJson.put("roleDesclist", null);
        requestJson.put("size", null);
        Map<String, Object> style = new HashMap<>();
        style.put("resolution", videoEdit.getStyle().getResolution());
        requestJson.put("style", style);
        // The returned Disposable replaces any earlier one in request, so only the latest request
        // can be cancelled later.
        request = VideoRequestHelper.requestWithBean(this, "1080", requestJson, new StringResultCallback() {

            @Override
            public void onSuccess(String fullString) {
                UmengUtil.useEventMapUserUse(UserInfoStore.userId, "成功", eventLabel);
                BaseNetBean<StoryboardBean> resultObj = GsonUtils.buildGson().fromJson(fullString, new TypeToken<BaseNetBean<StoryboardBean>>() {
                }.getType());
                // Only a parsed response with data updates the frame; a null body or missing data
                // falls through to the failure toast.
                if (resultObj != null && resultObj.getData() != null) {
                    storyboard.setPicUrl(resultObj.getData().getPicUrl());
                    // Refreshes only the changed row, and the updated picUrl in the adapter's data
                    // is what submitVideo later sends.
                    storyboardAdapter.notifyItemChanged(position);
                    generated = true;
                    tv_video.setSelected(true);
                } else {
                    showToast("生成失败");
                }
                // The overridden dismissProgress also disposes request, so each callback path ends
                // with the request cleared up.
                dismissProgress();

            }

            @Override
            public void onFailed(String msg) {
                dismissProgress();
                showToast(msg);
                UmengUtil.useEventMapUserUse("-1", UserInfoStore.userId, msg, eventLabel);
            }

            @Override
            public void onFailed(String msg, List<String> wordList) {
                dismissProgress();
                // A null or empty list shows no message.
                if (wordList != null && !wordList.isEmpty()) {
                    showToast("注意敏感词：" + wordList.get(0));
                    UmengUtil.useEventMapUserUse("-1", UserInfoStore.userId, "敏感词" + wordList.get(0), eventLabel);
                }
            }
        });
    }


    private final String eventLabel = "修改视频-制作";
    /**
     * Shared by the regeneration and submit requests; it holds only the most recently started one.
     */
    Disposable request;
    /**
     * Gates the video button: set to true only in the regeneration success branch and set back to
     * false when a new regeneration starts.
     */
    private boolean generated = false;

    /**
     * Only records the tapped position; the redraw button reads it back through
     * getSelectedPosition.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        storyboardAdapter.setSelectedPosition(position);
    }

    private void onTvVideoClick(View view) {
        onViewClick(view);
    }

    private void submitVideo() {
        Map<String, Object> requestJson = new HashMap<>();
        // Sends the adapter's current list, so every frame's latest picture URL goes in one
        // request along with the unchanged edit settings from videoEdit.
        requestJson.put("list", storyboardAdapter.getData());
        requestJson.put("taskId", workTask.getId());
        requestJson.put("enableSrt", videoEdit.isEnableSrt());
        requestJson.put("fontParam", videoEdit.getFontParam());
        requestJson.put("ratio", videoEdit.getRatio());
        requestJson.put("voicePath", videoEdit.getVoicePath());
        requestJson.put("workPath", videoEdit.getWorkPath());

        request = VideoRequestHelper.requestWithBean(this, "1074", requestJson, new StringResultCallback() {

            @Override
            public void onSuccess(String fullString) {
                UmengUtil.useEventMapUserUse(UserInfoStore.userId, "成功", eventLabel);
                // Posts on the "refresh" tag so that list screens subscribed to it can reload the
                // work list.
                RxBus.get().post("refresh", new RefreshEvent("REFRESH_WORK_LIST"));
                dismissProgress();
                // Opens the work list screen without finishing this one, so Back returns to the
                // editor.
                Intent intent = new Intent(VideoWorkEditorActivity.this, MyVideoWorkActivity.class);
                startActivity(intent);
            }

            @Override
            public void onFailed(String msg) {
                dismissProgress();
                showToast(msg);
                UmengUtil.useEventMapUserUse("-1", UserInfoStore.userId, msg, eventLabel);
            }

            @Override
            public void onFailed(String msg, List<String> wordList) {
                dismissProgress();
                if (wordList != null && !wordList.isEmpty()) {
                    showToast("注意敏感词：" + wordList.get(0));
                    UmengUtil.useEventMapUserUse("-1", UserInfoStore.userId, "敏感词" + wordList.get(0), eventLabel);
                }
            }
        });
    }

    private void onBackClick(View view) {
        onViewClick(view);
    }


    /**
     * The extra keys must match those read in initView: the task is read as Serializable under
     * "key" and the edit data as Parcelable under "key2".
     */
    public static void start(Context context, WorkTaskBean workInfo, VideoEditBean videoEdit) {
        Intent intent = new Intent(context, VideoWorkEditorActivity.class);
        intent.putExtra("key", workInfo);
        intent.putExtra("key2", videoEdit);
        context.startActivity(intent);
    }

    private void onRedrawClick(View view) {
        onViewClick(view);
    }


    /**
     * All three click listeners route here and branch on the view id; each guard shows a toast and
     * returns before any request is sent.
     */
    private void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.m_back_iv) {
            finish();
        } else if (id == R.id.redraw_tv) {
            // A task already generating elsewhere blocks a redraw before the prompt or selection
            // is checked.
            if (TaskManager.getInstance().isGenerating()) {
                showToast("已有作品正在生成");
                return;
            }
            if (StringUtil.isEmpty(input_et.getText().toString())) {
                showToast("请输入提示词");
                return;
            }
            // -1 is the adapter's no-selection value; for example, with a prompt entered but no
            // frame tapped, this toast is shown and no request starts.
            if (storyboardAdapter.getSelectedPosition() == -1) {
                showToast("请选择需要调整的分镜");
                return;
            }
            onPicClick(storyboardAdapter.getSelectedPosition());
        } else if (id == R.id.tv_video) {
            // Only submit once a storyboard picture has been regenerated
            if (!generated) {
                return;
            }
            // Checked after the generated flag, so a tap before any successful regeneration
            // returns silently with no toast.
            if (TaskManager.getInstance().isGenerating()) {
                showToast("已有作品正在生成");
                return;
            }
            submitVideo();
        }
    }


    private void bindViews(View contentView) {
        m_root_ll = (LinearLayout) contentView.findViewById(R.id.m_root_ll);
        m_title_tv = (TextView) contentView.findViewById(R.id.m_title_tv);
        video_player = (SampleCoverVideo) contentView.findViewById(R.id.video_player);
        img_rv = (RecyclerView) contentView.findViewById(R.id.img_rv);
        input_et = (ChineseNumberEditText) contentView.findViewById(R.id.input_et);
        tv_video = (TextView) contentView.findViewById(R.id.tv_video);
        m_back_iv = contentView.findViewById(R.id.m_back_iv);
        redrawButton = contentView.findViewById(R.id.redraw_tv);

        // Each listener goes through a small wrapper that forwards to onViewClick.
        m_back_iv.setOnClickListener(v -> onBackClick(v));
        redrawButton.setOnClickListener(v -> onRedrawClick(v));
        tv_video.setOnClickListener(v -> onTvVideoClick(v));
    }

    @Override
    protected void initView() {
        bindViews(getWindow().getDecorView());
        setupImmersiveBar(m_root_ll);


        // Only the edit data is checked for null below; the task is used for logging, the cover
        // and the player URL.
        workTask = (WorkTaskBean) getIntent().getSerializableExtra("key");

        videoEdit = getIntent().getParcelableExtra("key2");
        // Without edit data there is no storyboard list or settings to work with, so the screen
        // closes right away.
        if (videoEdit == null) {
            showToast("数据异常");
            finish();
            return;
        }
        storyboards = videoEdit.getList();
        com.qj.aiznms.utils.LogUtils.info("mDbWorkInfo.status = " + workTask.getStatus());
        m_title_tv.setText("编辑视频");
        // Must be created before initVideoBuilderMode, because getGSYVideoOptionBuilder uses it as the
        // thumbnail view.
        coverImage = new ImageView(this);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        video_player.getTitleTextView().setVisibility(View.GONE);
        video_player.getBackButton().setVisibility(View.GONE);
        // Loads the task's cover into the thumbnail view, with the default image shown until it is
        // ready.
        ImageLoader.with(this).placeholder(R.mipmap.default_image).load(workTask.getCoverUrl()).into(coverImage);
        initVideoBuilderMode();
        // Limits the prompt sent as screenPrompt to 200 characters.
        input_et.setMaxLength(200);
        storyboardAdapter = new StoryboardImageAdapter();
        // The adapter is given the list from videoEdit, so frames updated through the adapter also
        // change videoEdit's storyboards.
        storyboardAdapter.setNewData(storyboards);
        storyboardAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        img_rv.setAdapter(storyboardAdapter);
        img_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    private ImageView coverImage;

    @Override
    public void clickForFullScreen() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_work_editor;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still running so its callbacks do not fire on a destroyed activity,
        // then releases the shared player.
        VideoRequestHelper.disposeRequest(request);
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        // The task's result field is used as the video URL to play.
        String proxyUrl = workTask.getResult();
        com.qj.aiznms.utils.LogUtils.info("proxyUrl = " + proxyUrl);

        return new GSYVideoOptionBuilder()
                .setThumbImageView(coverImage)
                .setUrl(proxyUrl)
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

    @Override
    public SampleCoverVideo getGSYVideoPlayer() {
        return video_player;
    }

    @Override
    public boolean getDetailOrientationRotateAuto() {
        return false;
    }

    @Override
    public void dismissProgress() {
        super.dismissProgress();
        // Every call to hide the progress also disposes the current request, including calls made
        // from that request's own callbacks.
        VideoRequestHelper.disposeRequest(request);
    }
}
