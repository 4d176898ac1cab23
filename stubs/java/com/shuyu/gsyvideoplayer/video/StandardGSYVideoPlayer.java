// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by
// Maven Central): a video view built on android.media.MediaPlayer. It shows a cover (thumb) view,
// a title bar with back button, a start/pause button, a seek bar with times and a full-screen
// button, plays the URL it was given, and reports its state with the library's numbers
// (0 normal, 1 preparing, 2 playing, 5 paused, 6 completed, 7 error).
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.io.File;
import java.util.Locale;
import java.util.Map;

/**
 * Unlike the library, where GSYVideoManager holds the playing player, each view here owns its own
 * MediaPlayer; the start button, startPlayLogic, pause, resume and release move currentState, and
 * a 500 ms ticker refreshes the times while playing.
 */
public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SurfaceView surfaceView;
    private final FrameLayout thumbContainer;
    private final TextView titleTextView;
    private final ImageView backButton;
    private final ImageView startButton;
    private final TextView currentTimeTextView;
    private final TextView totalTimeTextView;
    private final SeekBar bottomSeekBar;
    private final ImageView fullscreenButton;
    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    private int currentState = CURRENT_STATE_NORMAL;
    private String url;
    private Map<String, String> headers;
    private String playTag = "";
    private int playPosition = -1;
    private boolean ifCurrentIsFullscreen;
    private float seekRatio = 1;
    private StandardGSYVideoPlayer fullWindowPlayer;
    private final Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && currentState == CURRENT_STATE_PLAYING) {
                showProgress(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
                handler.postDelayed(this, 500);
            }
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceHolder = holder;
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceHolder = null;
            }
        });
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout topBar = new LinearLayout(context);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        topBar.addView(backButton);
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        topBar.addView(titleTextView);
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        startButton.setOnClickListener(v -> clickStart());
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        LinearLayout bottomBar = new LinearLayout(context);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        currentTimeTextView = new TextView(context);
        currentTimeTextView.setTextColor(Color.WHITE);
        currentTimeTextView.setText(formatTime(0));
        bottomBar.addView(currentTimeTextView);
        bottomSeekBar = new SeekBar(context);
        bottomSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && mediaPlayer != null && currentState != CURRENT_STATE_PREPAREING) {
                    mediaPlayer.seekTo(Math.min(mediaPlayer.getDuration(), (int) (progress * seekRatio)));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        bottomBar.addView(bottomSeekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        totalTimeTextView = new TextView(context);
        totalTimeTextView.setTextColor(Color.WHITE);
        totalTimeTextView.setText(formatTime(0));
        bottomBar.addView(totalTimeTextView);
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        bottomBar.addView(fullscreenButton);
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setThumbImageView(View view) {
        thumbContainer.removeAllViews();
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            thumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * cacheWithPlay and cachePath are ignored here and nothing is cached, unlike the library,
     * which can cache the video while it plays; this stub only stores the URL, headers and title
     * and always answers true.
     */
    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        this.url = url;
        this.headers = mapHeadData;
        titleTextView.setText(title);
        return true;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public View getBackButton() {
        return backButton;
    }

    public View getStartButton() {
        return startButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public TextView getTotalTimeTextView() {
        return totalTimeTextView;
    }

    public SeekBar getBottomSeekBar() {
        return bottomSeekBar;
    }

    public int getCurrentState() {
        return currentState;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    /**
     * This setter and the other empty setters below do nothing in this stub, while the library
     * uses them to change audio-focus, full-screen animation, rotation and lock behaviour.
     */
    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
    }

    /**
     * Only the seek bar is switched here; in the library this flag also turns the swipe gestures
     * over the video on or off.
     */
    public void setIsTouchWiget(boolean isTouchWiget) {
        bottomSeekBar.setEnabled(isTouchWiget);
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
    }

    public void setLockLand(boolean lockLand) {
    }

    public void setNeedLockFull(boolean needLockFull) {
    }

    public void setNeedOrientationUtils(boolean needOrientationUtils) {
    }

    public void setIfCurrentIsFullscreen(boolean ifCurrentIsFullscreen) {
        this.ifCurrentIsFullscreen = ifCurrentIsFullscreen;
    }

    /**
     * Here the ratio scales seek-bar drags: a ratio of 2 and progress 10000 seek to 20000 ms,
     * capped at the duration; the library applies it to swipe gestures instead.
     */
    public void setSeekRatio(float seekRatio) {
        this.seekRatio = seekRatio;
    }

    private void clickStart() {
        if (currentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (currentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
        } else if (currentState != CURRENT_STATE_PREPAREING) {
            startPlayLogic();
        }
    }

    /** Starts playing the URL from the beginning. */
    public void startPlayLogic() {
        releasePlayer();
        if (url == null || url.isEmpty()) {
            setState(CURRENT_STATE_ERROR);
            return;
        }
        GSYVideoManager.setCurrent(this);
        setState(CURRENT_STATE_PREPAREING);
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(mp -> {
            if (mp != mediaPlayer) {
                return;
            }
            mp.start();
            setState(CURRENT_STATE_PLAYING);
            thumbContainer.setVisibility(GONE);
            showProgress(mp.getCurrentPosition(), mp.getDuration());
            handler.post(progressTicker);
        });
        player.setOnCompletionListener(mp -> {
            if (mp == mediaPlayer) {
                setState(CURRENT_STATE_AUTO_COMPLETE);
                thumbContainer.setVisibility(VISIBLE);
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (mp == mediaPlayer) {
                setState(CURRENT_STATE_ERROR);
            }
            return true;
        });
        try {
            if (url.startsWith("/")) {
                player.setDataSource(url);
            } else {
                player.setDataSource(getContext(), Uri.parse(url), headers);
            }
            if (surfaceHolder != null) {
                player.setDisplay(surfaceHolder);
            }
            player.prepareAsync();
        } catch (Exception e) {
            setState(CURRENT_STATE_ERROR);
        }
    }

    public void onVideoPause() {
        if (mediaPlayer != null && currentState == CURRENT_STATE_PLAYING) {
            mediaPlayer.pause();
            setState(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mediaPlayer != null && currentState == CURRENT_STATE_PAUSE) {
            mediaPlayer.start();
            setState(CURRENT_STATE_PLAYING);
            handler.post(progressTicker);
        }
    }

    /** Stops playback, frees the player and shows the cover again. */
    public void release() {
        releasePlayer();
        setState(CURRENT_STATE_NORMAL);
        thumbContainer.setVisibility(VISIBLE);
        GSYVideoManager.clearCurrent(this);
    }

    private void releasePlayer() {
        handler.removeCallbacks(progressTicker);
        if (mediaPlayer != null) {
            MediaPlayer player = mediaPlayer;
            mediaPlayer = null;
            try {
                player.release();
            } catch (RuntimeException ignored) {
                // A player that never got a data source may refuse release; it holds nothing.
            }
        }
    }

    /**
     * Shows a second player of the same kind over the whole activity window, playing the same URL
     * from the current position; GSYVideoManager.backFromWindowFull closes it.
     */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = findActivity(context);
        if (activity == null) {
            return null;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        StandardGSYVideoPlayer full = new StandardGSYVideoPlayer(activity);
        full.setUpLazy(url, false, null, headers, titleTextView.getText().toString());
        full.setIfCurrentIsFullscreen(true);
        full.backButton.setOnClickListener(v -> GSYVideoManager.backFromWindowFull(activity));
        content.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int position = mediaPlayer != null && currentState != CURRENT_STATE_PREPAREING ? mediaPlayer.getCurrentPosition() : 0;
        boolean wasPlaying = currentState == CURRENT_STATE_PLAYING;
        onVideoPause();
        fullWindowPlayer = full;
        GSYVideoManager.setFullWindow(full, this);
        // Unlike the library, which moves the running playback into the full-window view, this
        // stub starts a second MediaPlayer from the URL and seeks it to the old position;
        // actionBar and statusBar are ignored, while the library hides those bars by them.
        if (wasPlaying) {
            full.startPlayLogic();
            if (position > 0 && full.mediaPlayer != null) {
                final MediaPlayer fullPlayer = full.mediaPlayer;
                fullPlayer.setOnPreparedListener(mp -> {
                    mp.seekTo(position);
                    mp.start();
                    full.setState(CURRENT_STATE_PLAYING);
                    full.thumbContainer.setVisibility(GONE);
                    handler.post(full.progressTicker);
                });
            }
        }
        return full;
    }

    /** Closes the full-window copy shown by startWindowFullscreen. */
    public void clearFullWindow(Context context) {
        if (fullWindowPlayer != null) {
            fullWindowPlayer.release();
            if (fullWindowPlayer.getParent() instanceof ViewGroup) {
                ((ViewGroup) fullWindowPlayer.getParent()).removeView(fullWindowPlayer);
            }
            fullWindowPlayer = null;
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private void setState(int state) {
        currentState = state;
        startButton.setImageResource(state == CURRENT_STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    private void showProgress(int position, int duration) {
        currentTimeTextView.setText(formatTime(position));
        totalTimeTextView.setText(formatTime(duration));
        bottomSeekBar.setMax(Math.max(duration, 0));
        bottomSeekBar.setProgress(position);
    }

    private static String formatTime(int millis) {
        int seconds = Math.max(millis, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
