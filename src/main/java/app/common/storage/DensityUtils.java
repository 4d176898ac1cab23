/*
 * Converts dp to whole pixels by display density, rounding to nearest: 10 dp at density 1.5 gives
 * 15.
 */
package app.common.storage;

import android.content.Context;

/** dp to pixels. */
public class DensityUtils {

    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
