/*
 * Plays one audio path at a time through a single MediaPlayer, preparing it in the background and
 * starting playback from the prepared callback. play sets the data source and calls prepareAsync,
 * then onPrepared starts the sound and notifies the listener. Completion, stop, release and
 * fadeOut each free the player and set the field to null, and the next play builds a new one
 * through initPlayer. The listener should be set before play to receive onStart and the later
 * callbacks, and the stored volume is shared with the fade timers.
 */
package com.qj.aiznms.media;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.CountDownTimer;

import java.io.IOException;

import com.qj.aiznms.utils.LogUtils;

/**
 * It's an Async Audio Player without caching.
 */
public class AudioPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    private static final String TAG = AudioPlayer.class.getSimpleName();
    private PlaybackListener listener;

    /**
     * Null after completion, release, stop or a finished fade-out, and play rebuilds it, so most
     * methods check it before use.
     */
    private MediaPlayer player;
    /**
     * Target level for both channels, and the starting level for the fade-out; 1 is full volume.
     */
    private float volume = 1;
    private String sourcePath;
    /**
     * Set true only when setDataSource succeeds in play, and cleared by onPrepared, stop and
     * release, so it marks a source that is set but not yet prepared.
     */
    private boolean started = false;

    public interface PlaybackListener {
        void onStart();
        void onPrepared();
        void onStop();
        void onReleased();
    }

    public AudioPlayer() {
        initPlayer();
    }

    /**
     * Registers this object for the prepared and completion callbacks, which drive playback after
     * play returns.
     */
    private void initPlayer() {
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (player != null) {
            if (listener != null) {
                listener.onReleased();
            }
            try {
                player.release();
            } catch (Exception ex) {

            }
            player = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        started = false;
        if (player != null) {
            player.start();
            // This is a fade-in.
            new CountDownTimer(0, 0) {
                @Override
                public void onTick(long p_millisUntilFinished) {
                    final float nv = volume - p_millisUntilFinished * volume / 0;
                    if (player != null) {
                        try {
                            player.setVolume(nv, nv);
                        } catch (Exception ex) {
                        }
                    }
                }

                @Override
                public void onFinish() {
                    if (player != null) {
                        try {
                            player.setVolume(volume, volume);
                        } catch (Exception ex) {
                        }
                    }
                }
            }.start();
            // The listener hears onPrepared only after start has been called.
            if (listener != null) {
                listener.onPrepared();
            }
        }
    }

    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * An IllegalStateException from the player is logged and reported as not playing.
     */
    public boolean isPlaying() {
        try {
            return player != null && player.isPlaying();
        } catch (IllegalStateException e) {
            LogUtils.w(TAG, "Media player exception: " + e.getMessage());
        }
        return false;
    }


    /**
     * Unlike the other methods, this does not check for a null player, so it must come after play
     * and before any teardown.
     */
    public void setVolume(float volume) {
        this.volume = volume;
        player.setVolume(volume, volume);
    }

    /**
     * Does the same teardown as stop, but without first calling stop on the player.
     */
    public synchronized void release() {
        if (player != null) {
            if (listener != null)
                listener.onStop();
            started = false;
            if (player != null) {
                try {
                    player.release();
                } catch (IllegalStateException ignored) { }
                player = null;
            }
        }
    }

    public void play(String path) {

        LogUtils.d(path);
        if (player == null) {
            initPlayer();
        }

        if (listener != null) {
            listener.onStart();
        }

        try {
            player.setDataSource(path);
            started = true;
        } catch (IOException ex) {
            LogUtils.e(ex.getMessage());
            ex.printStackTrace();
        } catch (IllegalStateException exx) {
            exx.printStackTrace();
            LogUtils.e(exx.getMessage());
            try {
                player.release();
            } catch (Exception ignored) { }
            player = null;
            initPlayer();
            try {
                player.setDataSource(path);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        // Listeners (OnPrepared, OnCompletion) will help to handle events from player
        try {
            // Preparation finishes in the background, and onPrepared then starts playback.
            player.prepareAsync();
        } catch (Exception ex) {
            LogUtils.e(ex.getMessage());
        }
    }

    public synchronized void stop() {
        if (player != null) {
            if (listener != null)
                listener.onStop();
            started = false;
            if (player != null) {
                try {
                    player.stop();
                } catch (IllegalStateException ignored) { }
                player.release();
                player = null;
            }
        }
    }

    /**
     * While playing, the volume falls linearly over 2000 ms in 100 ms steps: with 1000 ms left and
     * a volume of 1, the level is 1*1000/2000 = 0.5. When not playing, the player stops at once.
     */
    public void fadeOut() {
        if (player != null) {
            if (isPlaying()) {
                // Captured so that the timer only touches the player it began fading; if play or
                // stop has replaced or nulled the field in the meantime, the ticks and teardown
                // are skipped, but onStop still fires.
                final MediaPlayer fading = player;
                // This is a fade-out.
                new CountDownTimer(2000, 100) {
                    @Override
                    public void onTick(long p_millisUntilFinished) {
                        final float nv = volume * p_millisUntilFinished / 2000;
                        if (player == fading)
                            player.setVolume(nv, nv);
                    }

                    @Override
                    public void onFinish() {
                        if (listener != null)
                            listener.onStop();
                        if (player == fading) {
                            player.stop();
                            player.release();
                            player = null;
                        }
                    }
                }.start();
            } else {
                if (listener != null)
                    listener.onStop();
                player.stop();
                player.release();
                player = null;
            }
        }
    }
}
