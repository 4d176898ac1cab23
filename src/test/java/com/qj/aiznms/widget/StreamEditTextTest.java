/*
 * Queues two chunks of streamed text into StreamEditText, the second flagged as the last, and
 * advances the paused main looper to watch them typed out. After 60 ms only part of the eight
 * characters shows. After two more seconds the full text shows, typing has stopped and the end
 * listener has been called once. An empty chunk appended afterwards must not call it again.
 */
package com.qj.aiznms.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

/** Streamed text is typed out bit by bit, and the end of the stream is told once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StreamEditTextTest {

    @Test
    public void typesQueuedTextAndTellsTheEndOnce() {
        StreamEditText result = new StreamEditText(RuntimeEnvironment.getApplication());
        int[] ends = {0};
        result.setSend(true);
        result.appendText("第一段，", false);
        result.appendText("第二段。", true);
        result.setSend(false);
        // The listener is set after the chunks are queued yet still hears the end, because typing
        // advances only when the looper is idled.
        result.setOnStreamListener(() -> ends[0]++);
        assertTrue(result.isTyping());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        String partial = result.getText().toString();
        // The full text is eight characters, so any length from 1 to 7 shows typing under way.
        assertTrue(partial.length() > 0 && partial.length() < 8);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("第一段，第二段。", result.getText().toString());
        assertEquals("第一段，第二段。", result.getMarkDownText());
        assertFalse(result.isTyping());
        assertEquals(1, ends[0]);

        // An empty non-final chunk after the end must leave the count at 1.
        result.appendText("", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, ends[0]);
    }
}
