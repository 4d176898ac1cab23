/*
 * Plays a PcmSource through an AudioTrack in streaming mode. open derives the duration from the
 * byte length and format, builds the track with createTrack, then starts a worker thread whose run
 * method reads the source in buffer-sized chunks and writes them to the track, sleeping while
 * paused. The end of playback reaches onEnd two ways: through the track's marker callback at the
 * computed end frame, and through a delayed handler message the worker posts once it runs out of
 * data. stop and release share the same teardown, and stopRequested keeps onEnd from reporting
 * completion afterwards. The fields state, track, thread and position are read and written from
 * the caller's thread, the worker and the track callbacks.
 */
package app.media.player;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Message;

import audio.pcm.PcmSource;

import java.io.IOException;

/**
 * PCM文件播放器
 */
public class PcmPlayer extends DOM2SAX implements Runnable,
        AudioTrack.OnPlaybackPositionUpdateListener {

    /**
     * Used both to size the periodic notification in frames and as the number of milliseconds
     * added to position on each notification.
     */
    public static final int NOTIFY_PERIOD = 10; // 进度通知周期，10ms
    private AudioTrack track;
    private Thread thread;
    private PcmSource source;
    private OnItemChildClickListener listener;
    private PcmSource.Format format;
    private int periodFrames;
    private int durationMs = 0; //总时间，单位：ms
    private int bufferSize = 0;
    private byte[] buffer = null;
    private int position = 0; // 进度，单位：ms
    private PlayerState state = PlayerState.UNINIT;
    private boolean initialized = false;
    /**
     * Set by stop and release, cleared by open and resume; onEnd returns early while it is true.
     */
    private boolean stopRequested = false;

    /**
     * Can run twice for one playback, once from the marker and once from the END message;
     * readyNotified limits onComplete to a single call per open, and removeMessages drops an END
     * message that is still pending.
     */
    private void onEnd() {
        state = PlayerState.READY;
        if (stopRequested) {
            return;
        }
        if (listener != null && !readyNotified) {
            readyNotified = true;
            listener.onComplete();
        }
        handler.removeMessages(0); // 移除其他的END消息
    }

    /**
     * Reset to false in open so each newly opened source can report completion again.
     */
    private boolean readyNotified = false;

    /**
     * The buffer array is always allocated with the same size as the track's buffer, so each chunk
     * the worker reads fits in one write call.
     */
    private int createTrack() {
        final int RATIO = 4; // 短音频使用的缓冲区大小除数

        final PcmSource.Format fmt = format;
        // Any channel count other than 1 is treated as stereo, and any sample size other than 8
        // bits as 16-bit.
        final int channelConfig =
                (fmt.channelCount == 1) ? AudioFormat.CHANNEL_CONFIGURATION_MONO
                        : AudioFormat.CHANNEL_CONFIGURATION_STEREO;
        final int audioFormat =
                (fmt.bitsPerSample == 8) ? AudioFormat.ENCODING_PCM_8BIT
                        : AudioFormat.ENCODING_PCM_16BIT;
        bufferSize =
                AudioTrack.getMinBufferSize(fmt.samplesPerSecond, channelConfig,
                        audioFormat);
        // Sources shorter than 2 s first try a quarter of the minimum buffer size; if the
        // AudioTrack constructor rejects that size with IllegalArgumentException, the full minimum
        // size is used instead.
        if (durationMs < 2000) {
            // 持续时间比较短的话，最小缓冲区
            try {
                buffer = new byte[bufferSize / RATIO];
                track =
                        new AudioTrack(AudioManager.STREAM_MUSIC,
                                fmt.samplesPerSecond, channelConfig,
                                audioFormat, bufferSize / RATIO,
                                AudioTrack.MODE_STREAM);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                buffer = new byte[bufferSize];
                track =
                        new AudioTrack(AudioManager.STREAM_MUSIC,
                                fmt.samplesPerSecond, channelConfig,
                                audioFormat, bufferSize,
                                AudioTrack.MODE_STREAM);
            }
        } else {
            buffer = new byte[bufferSize];
            track =
                    new AudioTrack(AudioManager.STREAM_MUSIC,
                            fmt.samplesPerSecond, channelConfig, audioFormat,
                            bufferSize,
                            AudioTrack.MODE_STREAM);
        }

        // 每毫秒的采样数×毫秒数=采样点
        periodFrames = fmt.samplesPerSecond * NOTIFY_PERIOD / 1000;
        // At 44100 Hz the period is 44100 * 10 / 1000 = 441 frames, so one callback every 10 ms of
        // playback.
        track.setPositionNotificationPeriod(periodFrames);

        // 设置在播放到指定位置的时候通知应用程序，位置用帧位置来描述
        final int markerPos =
                (int) ((long) fmt.samplesPerSecond * durationMs / 1000);
        track.setNotificationMarkerPosition(markerPos);
        track.setPlaybackPositionUpdateListener(this);
        refresh();
        return 0;
    }

    /**
     * 播放监听器回调
     */
    @Override
    public void onMarkerReached(AudioTrack track) {
        state = PlayerState.READY;
        onEnd();
    }

    /**
     * 播放监听器回调（每10ms回调一次，和定时器效果一样 ）
     */
    @Override
    public void onPeriodicNotification(AudioTrack track) {
        // position starts at the source's start time set in open and only ever grows here; nothing
        // in this class lowers it.
        position += NOTIFY_PERIOD;
    }

    /**
     * impl Runnable
     */
    @Override
    public void run() {
        // Keeps its own reference to the track, so stop setting the field to null does not break
        // the writes and the final release; the loop re-checks the thread and track fields to
        // leave once stop or release has cleared them.
        final AudioTrack at = track;
        try {
            final int dl = source.getLength();
            final int n = source.read(buffer);
            int dp = n;
            // The first chunk is written before play so the track already holds data when it
            // starts.
            at.write(buffer, 0, n);
            at.play();
            while ((dp <= dl) && (thread != null) && (track != null) && (!Thread.interrupted())) {
                final int n2 = source.read(buffer);
                // A read of zero or fewer bytes is taken as the end of the source.
                if (n2 <= 0) {
                    break;
                }
                dp += n2;
                synchronized (this) {
                    if (at == null) {
                        return;
                    }
                    at.write(buffer, 0, n2);
                }
                // Polls every 100 ms while paused; an interrupt from stop or release throws
                // InterruptedException here, which the generic catch swallows before the track is
                // released.
                while (state == PlayerState.PAUSED) {
                    Thread.sleep(100);
                }
            }
            // Posts END with a 200 ms delay once writing is done, giving onEnd a second route
            // besides the marker callback.
            handler.sendEmptyMessageDelayed(0, 200);
        } catch (final java.io.IOException e) {
            e.printStackTrace();
        } catch (final NullPointerException e) {
            e.printStackTrace();
        } catch (final IllegalStateException e) {
            e.printStackTrace();
        } catch (final Exception e) {
            e.printStackTrace();
        }
        // Runs after normal completion and after any caught exception, so the worker always
        // releases its track.
        if (at != null) {
            at.release();
        }

    }

    /**
     * Built with no Looper argument, so messages are handled on the Looper of the thread that
     * created the player; only what 0 (END) is acted on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: // END
                    onEnd();
                    break;
            }
        }
    };

    @Override
    public void onProgress(int current, int total) {
        // Both arguments are ignored.
        refresh();
    }


    @Override
    public boolean dtdHandler(app.media.player.AudioFormatType type) {
        // Only the PCM type is accepted.
        return type == app.media.player.AudioFormatType.TypePCM;
    }

    @Override
    public void onStop() {
        stop();
    }

    @Override
    public int emitStartDocument() {
        // Current position in ms.
        return position;
    }

    @Override
    public boolean isPlaying() {
        return state == PlayerState.PLAYING;
    }

    /**
     * Same teardown as stop, but reports onRelease to the listener instead of onComplete.
     */
    public int release() {
        try {
            stopRequested = true;
            if (thread != null) {
                thread.interrupt();
                thread = null;
            }
            if (track != null) {
                try {
                    // A failing track.stop is caught so the source is still closed and the state
                    // reset.
                    track.stop();
                } catch (final java.lang.Exception e) {
                    e.printStackTrace();
                }
                track = null;
            }
        } catch (final java.lang.Exception e) {
            e.printStackTrace();
        }
        if (source != null) {
            try {
                source.close();
            } catch (final java.io.IOException e) {
                e.printStackTrace();
            }
            source = null;
        }
        state = PlayerState.READY;
        if (listener != null) {
            listener.onRelease();
        }
        return 0;
    }

    @Override
    public PlayerState publicId() {
        return state;
    }

    @Override
    public int systemId() {
        return durationMs;
    }

    @Override
    public boolean resume() {
        // Acts only when PAUSED, resuming the same track; it returns false in every case.
        stopRequested = false;
        if (state == PlayerState.PAUSED) {
            track.play();
            state = PlayerState.PLAYING;
            if (listener != null) {
                listener.onPlay();
            }
        }
        return false;
    }

    @Override
    public int open(MediaSource ms) {
        stopRequested = false;
        if (ms == null) {
            return -1;
        }
        readyNotified = false;
        state = PlayerState.OPENING;
        if (listener != null) {
            listener.onBuffering();
        }
        // The source must be a PcmSource, or this cast throws ClassCastException.
        source = (PcmSource) ms;
        position = source.getStartTime();
        format = source.getFormat();
        if (format == null) {
            return -1;
        }
        final long dl = source.getLength();
        // Halves the byte count for stereo, then converts bits to ms. For stereo 16-bit at 44100
        // Hz with 176400 bytes: 88200 * 1000 * 8 / (44100 * 16) = 1000 ms.
        long tm = ((format.channelCount == 2) ? dl / 2L : dl) * 1000L * 8L
                / (format.samplesPerSecond * format.bitsPerSample);
        durationMs = (int) tm;
        createTrack();
        state = PlayerState.PLAYING;
        if (listener != null) {
            listener.onPlay();
        }
        // The thread starts only after the track exists and the state is PLAYING.
        thread = new Thread(this);
        thread.start();
        return 0;
    }

    @Override
    public int stop() {
        try {
            stopRequested = true;
            if (thread != null) {
                thread.interrupt();
                thread = null;
            }
            if (track != null) {
                try {
                    track.stop();
                } catch (final java.lang.Exception e) {
                    e.printStackTrace();
                }
                track = null;
            }
        } catch (final java.lang.Exception e) {
            e.printStackTrace();
        }
        if (source != null) {
            try {
                source.close();
            } catch (final java.io.IOException e) {
                e.printStackTrace();
            }
            source = null;
        }
        state = PlayerState.READY;
        if (listener != null) {
            // onComplete is sent directly here; with stopRequested set, a later onEnd from the
            // marker or a pending message stays silent.
            listener.onComplete();
        }
        return 0;
    }

    @Override
    public boolean pause() {
        // Returns true only on the PLAYING to PAUSED change; the worker then sleeps in its pause
        // loop until resume.
        if (state == PlayerState.PLAYING) {
            state = PlayerState.PAUSED;
            try {
                track.pause();
            } catch (final Exception e) {
                e.printStackTrace();
            }
            if (listener != null) {
                listener.onPause();
            }
            return true;
        }
        return false;
    }

    @Override
    public int seek(int pos) {
        // TODO implement it
        return 0;
    }

    @Override
    public void setListener(OnItemChildClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void init(Context context) {
        state = PlayerState.READY;
    }

    @Override
    public boolean contentHandler() {
        return false;
    }

    private void refresh() {
    }

}
