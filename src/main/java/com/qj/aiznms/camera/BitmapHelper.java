package com.qj.aiznms.camera;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.qj.aiznms.utils.LogUtils;

import java.io.FileOutputStream;

/** Turns a camera photo upright and writes it as a JPEG. */
public class BitmapHelper {

    /**
     * The photo turned upright: a back-camera photo (front 0) is turned 90 degrees, a
     * front-camera one (front 1) 270 degrees and mirrored. A null photo stays null.
     */
    public static Bitmap rotate(int front, Bitmap src) {
        if (src == null) return null;
        Matrix matrix = new Matrix();
        if (front == 1) {
            matrix.postRotate(270);
            // postScale applies after the rotation, so the mirror flips the already turned picture
            // left to right.
            matrix.postScale(-1, 1);
        } else {
            matrix.postRotate(90);
        }
        // A 90 or 270 degree turn swaps the sides: a 4000x3000 photo becomes 3000x4000. Filtering
        // smooths the resampled pixels.
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /** Writes bitmap to path as a JPEG; a null bitmap writes nothing. */
    public static void save(Bitmap bitmap, String path) {
        if (bitmap == null) return;
        try (FileOutputStream out = new FileOutputStream(path)) {
            // Quality 90 of 100. A failed write is only logged; the caller is not told.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            LogUtils.d("save bitmap: " + e.getMessage());
        }
    }
}
