/*
 * Ten player event callbacks covering play, pause, errors with code and message, preparation,
 * buffering, completion, progress, seek, release and destroy.
 */
package app.media.player;

public interface OnItemChildClickListener {
    public void onPlay();

    public void onPause();

    public void onError(int prii, String msg);

    public void onPrepared();

    public void onBuffering();

    public void onComplete();

    public void onProgress(int msec);

    public void onSeek();

    public void onRelease();

    void onDestroy();
}
