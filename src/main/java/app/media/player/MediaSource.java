/*
 * Abstract media source that reports its source kind and audio format. Its overridable defaults
 * describe a plain source: not streaming, not seekable, enabled, no URL or title, empty
 * description and extra, not cached. Any root object can be attached, and isSameSource decides
 * whether two sources carry the same media.
 */
package app.media.player;

import java.io.IOException;

//媒体源
public abstract class MediaSource {

    public enum AudioSource {
        //tts
        Type_TTS,
        //网络朗读
        Type_TTS2,
        //资源
        Type_Res,
        //网络流媒体
        Type_Network,
        //http流媒体
        Type_Url,
        //本地
        Type_Local,
        //内存
        Type_PCM,
        Type_MultiPCM,
        //assets
        Type_Assets
    }

    //类型
    public abstract AudioSource getType();

    //格式
    public abstract AudioFormatType getFormat();


    //流媒体
    public boolean isStreaming() {
        return false;
    }

    //可以seek的
    public boolean isSeekable() {
        return false;
    }

    //可以切换的
    public boolean isEnabled() {
        return true;
    }


    //获取链接
    public String getUrl() {
        return null;
    }

    public String getTitle() {
        return null;
    }

    public String getDescription() {
        return "";
    }

    public String getExtra() {
        return "";
    }

    public boolean isCached() {
        return false;
    }

    public void setLabel(String label) {

    }

    public void close() throws IOException {
    }

    public interface Listener {
        void onEvent(String source, int state, String msg);

        //开始
        void onStart();

        //结束
        void onStop();
    }

    /**
     * Opaque object set through setRoot; this class only stores it and hands it back.
     */
    private Object root;

    public void setRoot(Object root) {
        this.root = root;
    }

    public Object getRoot() {
        return root;
    }


    protected abstract boolean isSameContent(MediaSource other);

    public boolean isSameSource(MediaSource other) {
        if (other == null) {
            return false;
        } else {
            // Sources of different kinds never match; isSameContent is only asked to compare
            // sources whose getType values are equal.
            return this.getType() == other.getType() ? this.isSameContent(other) : false;
        }
    }


}
