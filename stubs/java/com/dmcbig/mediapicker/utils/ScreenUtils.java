// Stand-in for dmcbig MediaPicker's screen helper (not served by Maven Central): large-screen
// checks and sp-to-pixel conversion. A screen or window counts as large from 600 dp on its shorter
// side.
package com.dmcbig.mediapicker.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.TypedValue;

public class ScreenUtils {
    private static final int LARGE_DP = 600;

    /** Whether the device's screen is large (tablet-sized). */
    public static boolean isLargeScreen(Activity activity) {
        Configuration config = activity.getResources().getConfiguration();
        return config.smallestScreenWidthDp >= LARGE_DP;
    }

    /** Whether the activity's current window is large. */
    public static boolean isLargeWindow(Activity activity) {
        Configuration config = activity.getResources().getConfiguration();
        return isLargeScreen(config.screenWidthDp, config.screenHeightDp);
    }

    /** Whether a window of the given size in dp is large. */
    public static boolean isLargeScreen(int widthDp, int heightDp) {
        return Math.min(widthDp, heightDp) >= LARGE_DP;
    }

    public static int sp2px(Context context, float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()));
    }
}
