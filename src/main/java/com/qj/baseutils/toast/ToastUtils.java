package com.qj.baseutils.toast;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * The app's one toast helper. Callers on network threads are served too: the toast is posted to
 * the main thread. The context-free forms use the application that init() was given.
 */
public class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * This is null until init(). The context-free show() forms then return without a toast.
     */
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    /** Toasts look the same in debug and release builds: nothing to switch. */
    public static void setDebugMode(boolean debug) {
    }

    public static void show(Context context, CharSequence text) {
        // Null or empty text shows nothing.
        if (context == null || text == null || text.length() == 0) {
            return;
        }
        // The application context keeps the toast from holding on to an activity. The given
        // context is used when it has none.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // On the main thread the toast shows at once; from any other thread it is posted there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show());
        }
    }

    public static void show(Context context, int resId) {
        if (context != null) {
            show(context, context.getString(resId));
        }
    }

    public static void show(CharSequence text) {
        show(application, text);
    }

    public static void show(int resId) {
        show(application, resId);
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showShort(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showText(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showToastRes(Context context, int resId) {
        show(context, resId);
    }
}
