package com.qj.aiznms.activity.tuiwen;

import android.os.Bundle;

import com.qj.app.BaseActivity;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * A screen built around one video player: after initView the player named by getGSYVideoPlayer is
 * set up with the options of getGSYVideoOptionBuilder, and the screen is told through
 * onStartPlayback. The player pauses and resumes with the screen and is released when it closes.
 */
public abstract class GSYBaseActivityDetail<T extends StandardGSYVideoPlayer> extends BaseActivity {

    public abstract T getGSYVideoPlayer();

    public abstract GSYVideoOptionBuilder getGSYVideoOptionBuilder();

    /** Called when the player asks for full screen. */
    public abstract void clickForFullScreen();

    /** Whether the player follows the device's rotation on this screen. */
    public abstract boolean getDetailOrientationRotateAuto();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate has run initView, so the player view exists. A screen already
        // finishing gets no player setup.
        if (!isFinishing()) {
            initVideoBuilderMode();
        }
    }

    /** Gives the player the screen's options (URL, cover, title) and then calls onStartPlayback. */
    public void initVideoBuilderMode() {
        T player = getGSYVideoPlayer();
        // Without a player, neither the options nor onStartPlayback are applied.
        if (player == null) {
            return;
        }
        // The options come first, so a player started in onStartPlayback already has its URL.
        getGSYVideoOptionBuilder().build(player);
        onStartPlayback();
    }

    /** The player has its options; a screen that plays at once starts it here. */
    public void onStartPlayback() {
    }

    /** Closes the loading dialog of a request the screen made. */
    public void dismissProgress() {
        hideLoading();
    }

    @Override
    protected void onPause() {
        super.onPause();
        T player = getGSYVideoPlayer();
        if (player != null) {
            // The player pauses and resumes with the screen.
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
        super.onDestroy();
        // Releases every player held by GSYVideoManager, not only this screen's.
        GSYVideoManager.releaseAllVideos();
    }
}
