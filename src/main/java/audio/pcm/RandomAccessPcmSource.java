/*
 * Reads raw PCM from a file whose format the caller gives. The constructor checks that the file
 * exists and records its byte size. seek turns a millisecond position into a byte offset, and the
 * first read opens the file and skips that offset. closeFile releases the handle, so a later read
 * reopens the file from the current offset.
 */
package audio.pcm;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import app.media.player.AudioFormatType;
import app.media.player.MediaSource;

public class RandomAccessPcmSource extends PcmSource {
    private Format format = new Format();
    private long length = 0;
    private String filePath;
    private RandomAccessFile file;
    private int byteOffset;
    private int startTime;
    private int index;

    public RandomAccessPcmSource(String filePath, int channels, int sampleRate, int bitsPerSample) {
        this.filePath = filePath;
        length = 0;
        if (this.filePath == null)
            throw new IllegalArgumentException("文件："+ this.filePath + "不存在");
        File file = new File(this.filePath);
        if(!file.exists())
            throw new IllegalArgumentException("文件："+ this.filePath + "不存在");
        length += file.length();
        format.channels = channels;
        format.sampleRate = sampleRate;
        format.bitsPerSample = bitsPerSample;
    }

    public void seek(int ms){
        startTime = ms;
        // 毫秒换算成字节偏移: ms * 位数 * 声道数 * 采样率 / (1000 * 8)
        byteOffset = (int) ((long) ms * format.sampleRate / 1000L * (format.bitsPerSample * format.channels) / 8L);
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        // The offset is applied only when the file is opened, so a seek after reading has no
        // effect until closeFile is called.
        if(file == null){
            file = new RandomAccessFile(filePath, "r");
            file.skipBytes(byteOffset);
        }
        return file.read(buffer);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if(file == null){
            file = new RandomAccessFile(filePath, "r");
            file.skipBytes(byteOffset);
        }
        return file.read(buffer, offset, length);
    }

    @Override
    public Type getType() {
        return Type.Type_MultiPCM;
    }

    @Override
    public int getStartTime() {
        return startTime;
    }

    @Override
    public boolean isFromFile() {
        return true;
    }

    @Override
    public int getLength() {
        // This is the whole file size in bytes, taken at construction and not reduced by the seek
        // offset.
        return (int)length;
    }

    @Override
    public void close() throws IOException {
        closeFile();
    }

    public void closeFile() throws IOException {
        if(file != null) {
            file.close();
            file = null;
        }
    }

    @Override
    public Format getFormat() {
        return format;
    }

    @Override
    public AudioFormatType getStreamType() {
        return AudioFormatType.TypePCM;
    }

    @Override
    protected boolean equals(MediaSource other) {
        // Equality depends on index, which this class never sets, and on the file path.
        return index == ((RandomAccessPcmSource)other).index
                && filePath.equals(((RandomAccessPcmSource)other).filePath);
    }

    @Override
    public boolean isCached() {
        return false;
    }
}
