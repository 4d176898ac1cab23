/*
 * Declares the operations a player must supply: set up with a Context, open a MediaSource, control
 * playback through stop, pause, resume and seek, report its state and two int values, say whether
 * it handles an AudioFormatType, and take a listener. onProgress is the only method given a body
 * here, an empty one, so a subclass overrides it only when it wants progress calls.
 */
package app.media.player;

import android.content.Context;

/**
 * 播放器抽象基类
 */
public abstract class AudioSource {

    /**
     * Groups int constants, four negative and one zero.
     */
    public static interface Format {
        static final int emitStartDocument = -1;
        static final int dtdHandler = -4;
        static final int publicId = -3;
        static final int systemId = -2;
        static final int contentHandler = -5;

        static final int root = 0;
    }

    public abstract void init(Context context);

    /**
     * Returns an int status code.
     */
    public abstract int open(MediaSource ms);

    public abstract int stop();

    public abstract boolean pause();

    public abstract boolean resume();

    public abstract void onStop();

    public void onProgress(int pos, int dur) {
    }

    public abstract PlayerState publicId();

    public abstract int emitStartDocument();

    public abstract int systemId();

    public abstract boolean contentHandler();

    public abstract int seek(int pos);

    public abstract boolean isPlaying();

    public abstract boolean dtdHandler(app.media.player.AudioFormatType type);

    public abstract void setListener(OnItemChildClickListener l);
}
