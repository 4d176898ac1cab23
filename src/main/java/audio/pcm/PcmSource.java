/*
 * Abstract PCM source: subclasses supply reads, total length, closing and a Format; the start time
 * is 0 ms unless a subclass overrides it.
 */
package audio.pcm;

import java.io.IOException;

import app.media.player.MediaSource;

/**
 * PCM输入流.
 *
 */
public abstract class PcmSource extends MediaSource {

    public int getStartTime() {
        return 0;
    }

    public abstract int read(byte[] buffer) throws IOException;

    public abstract int read(byte[] buffer, int offset, int length) throws IOException;

    public abstract int getLength();

    @Override
    public abstract void close() throws IOException;

    public abstract Format getFormat();

    /**
     * PCM的格式.
     * channels 代表声道数量.
     * sampleRate 代表采样率.
     * bitsPerSample 描述一次Sample的位数.
     */
    public static class Format {
        /**
         * Each field stays -1 until the owning source sets it.
         */
        public int channels = -1;
        public int sampleRate = -1;
        public int bitsPerSample = -1;
    }
}
