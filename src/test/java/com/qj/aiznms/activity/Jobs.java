package com.qj.aiznms.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.qj.app.Screen;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Waiting for answers that come back from the stand-in server, and the screens they open. */
public class Jobs {

    /** Runs the main looper until the condition holds (at most 10 s). */
    public static void await(String what, BooleanSupplier done) throws InterruptedException {
        boolean met = done.getAsBoolean();
        // At most 200 polls of 50 ms of sleep each, so about 10 s plus idling time.
        for (int i = 0; i < 200 && !met; i++) {
            Thread.sleep(50);
            // Idling runs what the app posted to the main thread, such as answers passed back to
            // the UI.
            Screen.idle();
            met = done.getAsBoolean();
        }
        if (!met) {
            // The last toast usually shows the error the app got from the server.
            throw new AssertionError("timed out waiting for " + what + "; last toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Waits for the next activity the app starts and makes it the screen's current one. */
    @SuppressWarnings("unchecked")
    public static void follow(Screen screen, Class<? extends Activity> expected) throws Exception {
        // A one-slot array lets the lambda keep the intent it found.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes each intent it returns, so started activities of other
        // classes are dropped while waiting.
        await(expected.getSimpleName(), () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null && next[0].getComponent().getClassName().equals(expected.getName()));
        // setup() takes the activity through create, start and resume.
        screen.activity = Robolectric.buildActivity(expected, next[0]).setup().get();
        Screen.idle();
    }

    /** Like await, while time also passes on the main looper (the screens post delayed steps). */
    public static void awaitTime(String what, BooleanSupplier done) throws InterruptedException {
        await(what, () -> {
            // Each poll moves the looper clock 200 ms, so delayed posts fire. 200 polls cover
            // about 40 s of looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return done.getAsBoolean();
        });
    }

    /** The length in seconds of the video at url, as ffprobe reads it. */
    public static double seconds(String url) throws Exception {
        Path file = Files.createTempFile("video", ".mp4");
        try (InputStream in = new URL(url).openStream()) {
            Files.copy(in, file, StandardCopyOption.REPLACE_EXISTING);
        }
        // ffprobe must be on the PATH. These options print only the duration, as a bare number.
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", file.toString()).start();
        // stdout is read before waitFor(). "-v error" keeps stderr small, since stderr is never
        // read.
        String out = new String(p.getInputStream().readAllBytes()).trim();
        p.waitFor();
        // Empty or non-numeric output throws NumberFormatException.
        return Double.parseDouble(out);
    }
}
