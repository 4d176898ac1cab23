package com.qj.aiznms.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import io.noties.markwon.Markwon;
import io.noties.markwon.image.glide.GlideImagesPlugin;

/**
 * The result box of a streamed reply. While a request is out it is "sending"; text that arrives
 * is queued and typed out a few characters at a time ("typing"). When the queue runs dry the
 * stream listener, if one is set, is told once. Markdown replies are shown rendered (with their
 * images) once typed out.
 */
public class StreamEditText extends AppCompatEditText {

    public interface OnStreamListener {
        void onStreamEnd();
    }

    /**
     * Two characters every 30 ms is about 66 characters per second.
     */
    private static final long TYPE_DELAY_MS = 30;
    private static final int CHARS_PER_TICK = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final StringBuilder pending = new StringBuilder();
    private final StringBuilder markDownText = new StringBuilder();
    private boolean sending;
    private boolean typing;
    private boolean markdown;
    private OnStreamListener onStreamListener;

    private final Runnable typeTick = new Runnable() {
        @Override
        public void run() {
            // An empty queue ends typing. For markdown, the rendered full text then replaces the
            // plainly typed text.
            if (pending.length() == 0) {
                typing = false;
                if (markdown) {
                    Markwon.builder(getContext()).usePlugin(GlideImagesPlugin.create(getContext())).build()
                            .setMarkdown(StreamEditText.this, markDownText.toString());
                }
                notifyStreamEnd();
                return;
            }
            int n = Math.min(CHARS_PER_TICK, pending.length());
            append(pending.substring(0, n));
            pending.delete(0, n);
            handler.postDelayed(this, TYPE_DELAY_MS);
        }
    };

    public StreamEditText(Context context) {
        super(context);
    }

    public StreamEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Queues text to be typed out; markdown text is kept as it came for getMarkDownText. */
    public void appendText(String text, boolean markdown) {
        // The flag of the latest call decides how the whole text is shown at the end.
        this.markdown = markdown;
        if (text != null) {
            pending.append(text);
            markDownText.append(text);
        }
        // Only one tick chain runs; later text just joins the queue. A call with null still starts
        // a tick, which ends at once and notifies the listener.
        if (!typing) {
            typing = true;
            handler.post(typeTick);
        }
    }

    public void setTypingText(String text) {
        appendText(text, false);
    }

    /** Drops the text still waiting to be typed and the text kept so far. */
    public void clearTyping() {
        // Text already typed stays in the box. The listener is not told and stays set.
        handler.removeCallbacks(typeTick);
        pending.setLength(0);
        markDownText.setLength(0);
        typing = false;
    }

    public String getMarkDownText() {
        return markDownText.toString();
    }

    public void setSend(boolean sending) {
        this.sending = sending;
    }

    public boolean isSending() {
        return sending;
    }

    public boolean isTyping() {
        return typing;
    }

    public void setOnStreamListener(OnStreamListener listener) {
        this.onStreamListener = listener;
    }

    /**
     * The listener is cleared before it is called, so it fires once per setOnStreamListener and
     * must be set again for the next stream.
     */
    private void notifyStreamEnd() {
        OnStreamListener listener = onStreamListener;
        onStreamListener = null;
        if (listener != null) {
            listener.onStreamEnd();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // This stops ticks on a detached view. Queued text and the typing flag are kept until
        // clearTyping.
        handler.removeCallbacks(typeTick);
        super.onDetachedFromWindow();
    }
}
