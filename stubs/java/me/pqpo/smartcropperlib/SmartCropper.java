// Stand-in for SmartCropper (me.pqpo.smartcropperlib, not served by Maven Central; the real edge
// detection is native OpenCV). scan() proposes the whole image: its four corners, top-left,
// top-right, bottom-right, bottom-left.
package me.pqpo.smartcropperlib;

import android.graphics.Bitmap;
import android.graphics.Point;

public class SmartCropper {
    public static Point[] scan(Bitmap bitmap) {
        int right = bitmap.getWidth() - 1;
        int bottom = bitmap.getHeight() - 1;
        return new Point[]{new Point(0, 0), new Point(right, 0), new Point(right, bottom), new Point(0, bottom)};
    }
}
