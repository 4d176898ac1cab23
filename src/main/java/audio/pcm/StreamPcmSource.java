/*
 * Supplies PCM from either a file or an in-memory byte array, with format fields set by the
 * caller. openFile and setData close any previous stream, then open the new one at once and record
 * its length. After close, the private open() lazily reopens whichever source is set. A file is
 * read from the configured offset onward, while a byte array is read from its start, and two
 * sources are equal when their names match.
 */
package audio.pcm;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import app.media.player.AudioFormatType;
import app.media.player.MediaSource;

/**
 * Pcm数据来自于Stream的载体.
 *
 */
public class StreamPcmSource extends PcmSource {

    private InputStream stream = null;
    private boolean fromFile = false;
    /**
     * 音频流的格式.
     */
    private PcmSource.Format format = new PcmSource.Format();
    /**
     * 整个音频数据的长度.
     */
    private int length = 0;
    private boolean opened = false;
    private byte[] data = null;
    private String filePath = null;
    @Override
    public boolean isFromFile(){
        return fromFile;
    }
    private String name = null;
    //媒体文件的起始偏移量。
    private int offset = 0;

    /**
     * 初始化偏移量.
     * @param offset 音频需要跳过前一段skip数据。
     */
    public StreamPcmSource(int offset) {
        this.offset = offset;
    }

    /**
     * 打开音频文件.
     * 从新申请新的内存空间。
     * 或者打开新的文件。
     *
     * @throws FileNotFoundException
     */
    private synchronized void open() throws FileNotFoundException {
        // The method holds the lock, so concurrent reads cannot open two streams, and it returns
        // at once when already open.
        if (opened)
            return;
        if (filePath != null) {
            File file = new File(filePath);
            // Length is the full file size, including the bytes skipped by the offset.
            length = (int)file.length();
            stream = new FileInputStream(file);
            try {
                stream.skip(offset);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if(data != null) {
            length = data.length;
            stream = new ByteArrayInputStream(data);
        }
        // Marked only once a stream is open, so a missing file is tried again on the next read.
        opened = true;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        // Unlike the three-argument read, IO errors here are printed and reported as -1, the same
        // value that marks end of stream.
        try {
            open(); //需要提前打开。
            return stream.read(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public Type getType() {
        return Type.Type_PCM;
    }

    @Override
    public int read(byte[] buffer, int offset, int length)
            throws IOException {
        open();
        return stream.read(buffer, offset, length);
    }

    @Override
    public int getLength() {
        return length;
    }

    @Override
    public void close() throws IOException {
        synchronized (this) {
            opened = false;

            if (stream != null) {
                stream.close();
            }
        }
        // Length becomes -1 to mark the closed state; the next open() with a file or array,
        // openFile or setData sets it again.
        length = -1;
    }

    @Override
    public Format getFormat() {
        return format;
    }

    public void openFile(String filePath) {
        try {
            close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        fromFile = true;
        try {
            data = null;
            this.filePath = filePath;
            // This re-opens at once rather than waiting for open(), so length and the skipped
            // offset take effect immediately. A missing file leaves the source closed.
            File file = new File(filePath);
            length = (int)(file.length());
            stream = new FileInputStream(file);
            opened = true;
            // The skip runs after opened is set, so a failing skip is printed but the source stays
            // open.
            stream.skip(offset);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置音频数据.
     * 把byte数组的存储的数据作为一段音频文件来处理.
     * @param data
     */
    public void setData(byte[] data) {
        try {
            close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        fromFile = false;
        this.data = data;
        this.filePath = null;
        // No offset is skipped for array data; reading starts at its first byte.
        opened = true;
        this.stream = new ByteArrayInputStream(data);
        length = data.length;
    }

    @Override
    public AudioFormatType getStreamType() {
        return AudioFormatType.TypePCM;
    }

    @Override
    protected boolean equals(MediaSource other) {
        StreamPcmSource source = (StreamPcmSource) other;
        // Sources match only by a non-null name, so two unnamed sources never compare equal; other
        // must be a StreamPcmSource or the cast fails.
        return name != null && name.equals(source.getName());
    }

    public void setOffset(int offset){
        // The new offset takes effect on the next file open, not on a stream that is already open.
        this.offset = offset;
    }

    public void setName(String mName) {
        this.name = mName;
    }
    public String getName() {
        return name;
    }

    public void setChannels(int channels) {
        format.channels = channels;
    }

    public void setSampleRate(int SampleRate) {
        format.sampleRate = SampleRate;
    }

    public void setBitsPerSample(int BitsPerSample) {
        format.bitsPerSample = BitsPerSample;
    }
}
