package com.qj.aiznms.activity.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.qj.app.Screen;
import com.qj.app.TestLogin;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Steps the Mine tests share: reaching Mine, waiting for the backend's answers, tapping menu rows. */
class MineScreens {

    /** A fresh start: consent, home, the Mine tab, signed in with the SMS code the server sent. */
    static Screen signedInMine(StubServer server, String phone) throws Exception {
        // A new launch each time; consent must be given before the Mine tab can be tapped.
        Screen screen = Screen.launch();
        screen.tap("同意并继续");
        screen.tap("Mine");
        TestLogin.logIn(screen, server, phone);
        // The header shows "ID：<userid>" only once the account has loaded. The phone must have an
        // account in the store after logIn.
        await(screen, "ID：" + server.getStore().accounts.get(phone).userid);
        return screen;
    }

    /** Lets time pass (answers arrive, delayed messages run) until the top window shows text, at most 10 s. */
    static void await(Screen screen, String text) throws InterruptedException {
        until("\"" + text + "\" on " + screen.activity.getClass().getSimpleName(), () -> shows(screen, text));
    }

    /** Lets time pass until the condition holds, at most 10 s. */
    static void until(String what, BooleanSupplier done) throws InterruptedException {
        // Each round sleeps 50 ms of real time so that network threads can answer. It then runs
        // 100 ms of main-looper time for posted and delayed messages. At most 100 rounds × 100 ms
        // = 10 s of looper time.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The condition is checked again after the last round, so one met on the final idle still
        // passes.
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out waiting for " + what);
        }
    }

    private static boolean shows(Screen screen, String text) {
        // A text may also be listed in brackets, as "[text]"; both forms count.
        return screen.texts().contains(text) || screen.texts().contains("[" + text + "]");
    }

    /** Taps the row of a list showing this text, as a finger on the row does, and follows what it opens. */
    static void tapRow(Screen screen, String text) throws Exception {
        ListView list = listShowing(screen.top(), text);
        if (list == null) {
            throw new AssertionError("no list row shows \"" + text + "\": " + screen.texts());
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (shows(row, text)) {
                // Child indexes count from the first visible row: child 2 with first visible
                // position 5 is adapter position 7.
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                break;
            }
        }
        follow(screen);
    }

    /** Makes the activity the app started last, if any, the screen's current one. */
    @SuppressWarnings("unchecked")
    static void follow(Screen screen) throws Exception {
        // Runs pending work first, so a start made by the click has been recorded.
        Screen.idle();
        // The started intent is taken off the queue, so each start is followed once. The result is
        // null when nothing was started.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            // Robolectric does not bring up a started activity by itself. Building it from the
            // same intent keeps its extras, and setup runs it up to resumed and visible.
            screen.activity = Robolectric.buildActivity(type, next).setup().get();
            // Runs the work the new activity posted while it was being created.
            Screen.idle();
        }
    }

    /**
     * Depth first: the outermost ListView that holds a view with this text.
     */
    private static ListView listShowing(View view, String text) {
        if (view instanceof ListView && shows(view, text)) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listShowing(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        // contentEquals needs the whole text to match, not a part of it, and it works for styled
        // CharSequences too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
