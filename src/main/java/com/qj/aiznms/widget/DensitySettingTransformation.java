/*
 * Copies a Glide-loaded bitmap into a same-sized ARGB_8888 bitmap whose density is set to the
 * display's densityDpi, so the result is treated as matching the screen's density when drawn. The
 * source is drawn unscaled at the origin, and outWidth and outHeight are not used.
 */
package com.qj.aiznms.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import com.qj.aiznms.utils.LogUtils;

import java.security.MessageDigest;

public class DensitySettingTransformation extends BitmapTransformation {
    private final Context appContext;
    public DensitySettingTransformation(Context context) {
        this.appContext = context;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Every instance writes the same bytes, so Glide caches this transformation's output under
        // one key whatever Context it was built with.
        messageDigest.update("DensitySettingTransformation".getBytes());
    }
    @Override
    protected Bitmap transform(@NonNull BitmapPool pool,
                               @NonNull Bitmap toTransform, int outWidth,
                               int outHeight) {
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        }else {
            // A bitmap from the pool may still hold earlier pixels; clearing it stops them showing
            // through transparent parts of the source.
            result.eraseColor(Color.TRANSPARENT);
        }
        DisplayMetrics metrics = appContext.getResources().getDisplayMetrics();
        result.setDensity(metrics.densityDpi);
        LogUtils.log("displayMetrics.densityDpi = " + metrics.densityDpi);

        Canvas canvas = new Canvas(result);
        // Source and result have the same size, so a null paint at 0,0 copies the pixels one to
        // one.
        canvas.drawBitmap(toTransform, 0, 0, null);
        return result;
    }
}
