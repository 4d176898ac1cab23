package com.qj.aiznms.activity.tuiwen;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.qj.aiznms.activity.BaseVBActivity;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * GSYBaseActivityDetail for a screen whose content is a ViewBinding: after initView the player is
 * set up with the screen's options; it pauses and resumes with the screen and is released when
 * the screen closes.
 */
public abstract class GSYBaseBVActivityDetail<T extends StandardGSYVideoPlayer, VB extends ViewBinding>
        extends BaseVBActivity<VB> {

    /**
     * May return null; every caller in this class checks for null before using the player.
     */
    public abstract T getGSYVideoPlayer();

    /**
     * Must not return null: initVideoBuilderMode calls build on the result whenever the player is
     * non-null.
     */
    public abstract GSYVideoOptionBuilder getGSYVideoOptionBuilder();

    /** Called when the player asks for full screen. */
    public abstract void clickForFullScreen();

    /** Whether the player follows the device's rotation on this screen. */
    public abstract boolean getDetailOrientationRotateAuto();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If finish() was called during super.onCreate, the player options are not applied.
        if (!isFinishing()) {
            initVideoBuilderMode();
        }
    }

    public void initVideoBuilderMode() {
        T player = getGSYVideoPlayer();
        if (player != null) {
            getGSYVideoOptionBuilder().build(player);
        }
    }

    /** Puts the player's own controls back after it leaves full screen. */
    public void resolveNormalVideoUI() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        T player = getGSYVideoPlayer();
        if (player != null) {
            player.onVideoPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        T player = getGSYVideoPlayer();
        if (player != null) {
            player.onVideoResume();
        }
    }

    @Override
    protected void onDestroy() {
        // Release goes through the shared GSYVideoManager rather than this screen's player.
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }
}
