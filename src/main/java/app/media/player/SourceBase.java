package app.media.player;

/**
 * 音频源基础类
 */
public abstract class SourceBase extends BaseMediaSource {

}
