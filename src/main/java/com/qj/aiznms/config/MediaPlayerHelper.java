/*
 * Drives one shared MediaPlayer through static methods, together with a paused flag and the path
 * last passed to play. play creates the player or resets the existing one, configures it and
 * prepares asynchronously, reporting through the caller's listeners. startAt and start use the
 * player without a null check, so they need a prior play; release frees it and isIdle reports that
 * state. getDuration reads a file's duration from its metadata, apart from the player.
 */
package com.qj.aiznms.config;

import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;

public class MediaPlayerHelper {
    /**
     * Null until the first play and again after release.
     */
    private static MediaPlayer player;
    /**
     * Set only by pause and cleared only by resume; play, seekTo and release leave it unchanged.
     */
    private static boolean paused;
    static String currentPath;

    /**
     * A position of 0 or below starts from the current position without seeking.
     */
    public static void startAt(int position) {
        if (position > 0)  player.seekTo(position);
        player.start();
    }

    public static boolean isIdle() {
        return player == null;
    }

    public static void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public static int getPosition() {
        if (player == null)
            return 0;
        else
            return player.getCurrentPosition();
    }

    public static boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * Returns milliseconds, or 0 for a null or empty path and for any failure reading or parsing
     * the metadata.
     */
    public static Long getDuration(String songPath) {
        if (songPath == null || songPath.isEmpty())
            return 0L;
        long outcome = 0;
        MediaMetadataRetriever rawAudioMetadata = new MediaMetadataRetriever();
        try {
            rawAudioMetadata.setDataSource(songPath);
            String rawDuration = rawAudioMetadata.extractMetadata(
                   MediaMetadataRetriever
                    .METADATA_KEY_DURATION);
            outcome = Long.parseLong(rawDuration);
        } catch (Exception ex) {// return default
        } finally {
            // Released in finally so the retriever is freed even when parsing fails.
            try { rawAudioMetadata.release(); } catch (java.io.IOException ignored) { }
        }
        return outcome;
    }

    public static boolean isPaused() {
        return paused;
    }

    /**
     * Reads the file at currentPath rather than querying the player; 0 before any play.
     */
    public static int getDurationMillis() {
        return (int)getDuration(currentPath).longValue();
    }

    /**
     * Restarts only after pause set the flag; otherwise nothing happens.
     */
    public static void resume() {
        if (player != null) {
            if (paused) {
                player.start();
                paused = false;
            }
        }
    }
    public static void play(String path, final MediaPlayer.OnPreparedListener preparedListener, MediaPlayer.OnCompletionListener completionListener) {
        currentPath = path;
        if(player == null) {
            player = new MediaPlayer();
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    player.reset();
                    return false;
                }
            });
        }
        else{
            // Returns a reused player to the idle state so setDataSource can be called again.
            player.reset();
        }
        try {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnCompletionListener(completionListener);
            player.setDataSource(path);
            player.prepareAsync();
            player.setVolume(1, 1);
            player.setOnPreparedListener(preparedListener);
        } catch (Exception ex) {
            // Same outcome as the error listener: reset, then report through the completion listener.
            player.reset();
            if (completionListener != null) completionListener.onCompletion(player);
        }
    }

    /**
     * Only pauses while playing, so paused stays false if called during preparation or after
     * completion.
     */
    public static void pause() {
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
                paused = true;
            }
        }
    }

    /**
     * Starts playback after the seek regardless of prior state, without clearing paused.
     */
    public static void seekTo(int position) {
        if (player != null) {
            player.seekTo(position);
            player.start();
        }
    }

    public static void start() {
        player.start();
    }
}
