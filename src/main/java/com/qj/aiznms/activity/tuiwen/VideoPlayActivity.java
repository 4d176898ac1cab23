/*
 * Plays one example video passed in as a parcelable bean, showing its cover image, its name as the
 * title, and a player that is resized to the video's aspect ratio once the layout has settled.
 * initView reads the bean, sets up the cover and player, and schedules the resize.
 * getGSYVideoOptionBuilder builds the playback options from the URL and cover that initView
 * stored. Tapping the video title opens CartoonTweetActivity with the example's style id and text.
 */
package com.qj.aiznms.activity.tuiwen;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.hwangjr.rxbus.RxBus;
import com.qj.aiznms.binding.VideoPlayActivityBinding;
import com.qj.aiznms.network.bean.VideoExampleBean;
import com.qj.aiznms.utils.Utils;
import com.qj.aiznms.video.SampleCoverVideo;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import com.qj.aiznms.utils.LogUtils;

public class VideoPlayActivity extends GSYBaseBVActivityDetail<StandardGSYVideoPlayer, VideoPlayActivityBinding> {

    SampleCoverVideo videoPlayer;

    private VideoExampleBean exampleBean;

    private String videoUrl;
    private ImageView coverImageView;
    private int videoWidth, videoHeight;

    /**
     * Stores the bean under "key", the same key initView reads back with getParcelableExtra.
     */
    public static void start(Context activity, VideoExampleBean exampleBean) {
        Intent intent = new Intent(activity, VideoPlayActivity.class);
        intent.putExtra("key",exampleBean);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        setupImmersiveBar(getBinding().titleBar.contentLayout);
        // This registers with RxBus, and onDestroy unregisters it.
        RxBus.get().register(this);
        exampleBean = getIntent().getParcelableExtra("key");
        // Without a bean there is no URL or title, so the screen closes, and the return stops the
        // later code from dereferencing a null exampleBean.
        if (exampleBean!=null){
            videoUrl = (exampleBean).getVideo_url();
        }else {
            showToast("数据异常");
            finish();
            return;
        }
        setTitleText(exampleBean.getResource_name());
        videoPlayer = getBinding().videoPlayer;

        // The cover view is created in code and kept in a field so the same view serves as the
        // player's thumbnail here and in the option builder.
        coverImageView = new ImageView(this);
        coverImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this).load(exampleBean.getCover_url()).into(coverImageView);
        videoPlayer.setThumbImageView(coverImageView);


        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        // setShowType is a static call, so this display mode applies to every GSY player in the
        // process, not only this one.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        adjustVideoAspect();
        resolveNormalVideoUI();
        getBinding().videoTitleTv.setOnClickListener(this::openCartoonPage);
        getBinding().titleBar.backIv.setOnClickListener(this::onBackClicked);
    }

    // Fits the player view to the video's aspect ratio once the layout has been measured
    private void adjustVideoAspect() {
        // The 600 ms delay plus the post to the player's queue lets getWidth and getHeight below
        // read a measured size rather than zero.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                videoPlayer.post(new Runnable() {
                    @Override
                    public void run() {
                        // If the reported width or height is 0, the player keeps its current size.
                        int[] info = Utils.getVideoWidthHeight(videoUrl);
                        videoWidth = info[0];
                        videoHeight = info[1];
                        LogUtils.e("mVideoWidth = " + videoWidth);
                        LogUtils.e("mVideoHeight = " + videoHeight);
                        if (videoWidth <= 0 || videoHeight <= 0) {
                            return;
                        }
                        // Scaling by the smaller ratio fits the whole video inside the current
                        // view. For example, a 1080x600 view and a 1920x1080 video give scaleW
                        // 0.5625 and scaleH about 0.5556, so the size becomes 1066x600.
                        double scaleW = ((double) videoPlayer.getWidth()) / videoWidth;
                        double scaleH = ((double) videoPlayer.getHeight()) / videoHeight;
                        double scale = Math.min(scaleW, scaleH);
                        // The int cast truncates before the value is stored as a float, so the
                        // sizes are whole pixels.
                        float cutWidth = (int) (videoWidth * scale);
                        float cutHeight = (int) (videoHeight * scale);
                        LogUtils.e("cutWidth = " + cutWidth + ";cutHeight = " + cutHeight);
                        // This cast throws ClassCastException unless the player's parent is a
                        // ConstraintLayout.
                        ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) videoPlayer.getLayoutParams();
                        params.width = (int) cutWidth;
                        params.height = (int) cutHeight;
                        videoPlayer.setLayoutParams(params);
                    }
                });
            }
        }, 600);
    }

    /**
     * Passes the style id under "key" and the example text under "key2".
     */
    private void openCartoonPage(View view) {
        Intent intent = new Intent(this,CartoonTweetActivity.class);
        intent.putExtra("key",exampleBean.getStyle_id());
        intent.putExtra("key2",exampleBean.getExample_text());
        startActivity(intent);
    }

    /**
     * Left empty, so a full-screen click triggers no extra action here.
     */
    @Override
    public void clickForFullScreen() {
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the bus drops this activity when it is
        // destroyed.
        RxBus.get().unregister(this);
    }
    
    @Override
    public StandardGSYVideoPlayer getGSYVideoPlayer() {
        // Null if initView closed the screen before assigning the player.
        return videoPlayer;
    }

    @Override
    public void resolveNormalVideoUI() {
        super.resolveNormalVideoUI();
    }

    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        String proxyUrl = videoUrl;
        LogUtils.e("proxyUrl = " + proxyUrl);
        // Caches while playing, switches to full screen based on video size, and uses a seek ratio
        // of 1.
        return new GSYVideoOptionBuilder()
                .setThumbImageView(coverImageView)
                .setUrl(proxyUrl)
                .setCacheWithPlay(true)
                .setIsTouchWiget(true)
                .setAutoFullWithSize(true)
                .setRotateViewAuto(true)
                .setLockLand(false)
                .setShowFullAnimation(true)//打开动画
                .setNeedLockFull(true)
                .setNeedOrientationUtils(false)
                .setSeekRatio(1)
                ;
    }

    @Override
    public boolean getDetailOrientationRotateAuto() {
        return false;
    }
}
