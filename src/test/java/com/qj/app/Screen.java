package com.qj.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the app the way a user does under Robolectric: starts the launcher from the manifest,
 * follows the activities it starts, reads what the top window shows and taps controls by text.
 */
public class Screen {
    public Activity activity;

    /** Starts the manifest's launcher activity on a device with shared storage. */
    public static Screen launch() throws ReflectiveOperationException {
        // a fresh process: the screens of an earlier test, never destroyed, stop hearing the event bus
        java.lang.reflect.Field bus = com.hwangjr.rxbus.RxBus.class.getDeclaredField("sBus");
        bus.setAccessible(true);
        bus.set(null, null);
        ShadowEnvironment.addExternalDir("sdcard");
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // With no launcher for this package this gives null, and the next line then throws.
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        Screen screen = new Screen();
        // An explicit component is needed because start() loads the class it names.
        screen.start(main.setClassName(app, launcher.activityInfo.name));
        return screen;
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, as a real launch does.
        activity = Robolectric.buildActivity(type, intent).setup().get();
        // Work posted during startup runs before anyone reads the screen.
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The root view of the top window: a showing dialog, else the current activity. */
    public View top() {
        // The latest dialog may already be dismissed, hence the isShowing check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        return activity.getWindow().getDecorView();
    }

    /** The texts the top window shows, clickable ones in [brackets]. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(top(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden view hides its whole subtree, so its children are not visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty EditText is shown by its hint in parentheses, and other views with no text
            // are left out.
            String shown = text.getText().length() > 0 || !(view instanceof EditText)
                    ? text.getText().toString() : "(" + text.getHint() + ")";
            if (!shown.isEmpty()) {
                out.add(view.isClickable() ? "[" + shown + "]" : shown);
            }
        } else if (view.isClickable() && view.getId() != View.NO_ID && !(view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0)) {
            out.add("[" + view.getResources().getResourceEntryName(view.getId()) + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Taps the visible view showing this text and follows the activity it starts, if any. */
    public void tap(String text) throws ClassNotFoundException {
        View view = find(top(), text);
        if (view == null) {
            throw new AssertionError("nothing shows \"" + text + "\": " + texts());
        }
        // a finger on the text lands on the nearest clickable view holding it (e.g. a list item)
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
        // Only an activity started by this tap is followed, and taking it from the queue keeps it
        // from being followed twice.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // An implicit intent has no component, so there is no class to load and it is left alone.
        if (next != null && next.getComponent() != null) {
            start(next);
        }
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The whole text must match exactly, and the first match in depth-first order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
