// Stand-in for SmartCropper's CropImageView (me.pqpo.smartcropperlib, not served by Maven Central):
// an ImageView that shows the bitmap to crop with a four-corner frame over it; a drag moves the
// nearest corner, and crop() copies the framed quadrilateral's pixels out, straightened into a rectangle.
package me.pqpo.smartcropperlib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import me.pqpo.smartcropperlib.SmartCropper;

public class CropImageView extends ImageView {
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private Point[] cropPoints;
    private boolean autoScanEnable = true;
    private int dragIndex = -1;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        framePaint.setColor(Color.rgb(0x00, 0xFF, 0xFF));
        cornerPaint.setColor(Color.WHITE);
    }

    public void setAutoScanEnable(boolean autoScanEnable) {
        this.autoScanEnable = autoScanEnable;
    }

    public void setImageToCrop(Bitmap bitmap) {
        this.bitmap = bitmap;
        setImageBitmap(bitmap);
        if (bitmap != null && (autoScanEnable || cropPoints == null)) {
            cropPoints = SmartCropper.scan(bitmap);
        }
        invalidate();
    }

    public void setCropPoints(Point[] cropPoints) {
        this.cropPoints = cropPoints;
        invalidate();
    }

    /** The framed part of the bitmap as a new upright rectangle, or null with no bitmap. */
    public Bitmap crop() {
        if (bitmap == null) {
            return null;
        }
        // The library straightens the frame with a native OpenCV perspective warp; this stub
        // blends the four corners bilinearly and copies the nearest source pixel, so a strongly
        // skewed frame can come out a little differently and without smoothing.
        Point[] p = cropPoints != null && cropPoints.length == 4 ? cropPoints : SmartCropper.scan(bitmap);
        int width = (int) Math.max(distance(p[0], p[1]), distance(p[3], p[2]));
        int height = (int) Math.max(distance(p[0], p[3]), distance(p[1], p[2]));
        width = Math.max(width, 1);
        height = Math.max(height, 1);
        // each output pixel takes the source pixel at the same place in the framed quadrilateral
        // (copied pixels, so the crop holds the picture under any graphics backend)
        int[] in = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(in, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            float v = height > 1 ? y / (float) (height - 1) : 0;
            for (int x = 0; x < width; x++) {
                float u = width > 1 ? x / (float) (width - 1) : 0;
                float sx = (1 - v) * ((1 - u) * p[0].x + u * p[1].x) + v * ((1 - u) * p[3].x + u * p[2].x);
                float sy = (1 - v) * ((1 - u) * p[0].y + u * p[1].y) + v * ((1 - u) * p[3].y + u * p[2].y);
                int ix = Math.max(0, Math.min(bitmap.getWidth() - 1, Math.round(sx)));
                int iy = Math.max(0, Math.min(bitmap.getHeight() - 1, Math.round(sy)));
                pixels[y * width + x] = in[iy * bitmap.getWidth() + ix];
            }
        }
        Bitmap out = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        return out;
    }

    private static double distance(Point a, Point b) {
        return Math.hypot(a.x - b.x, a.y - b.y);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || cropPoints == null || cropPoints.length != 4) {
            return;
        }
        float[] pts = viewPoints();
        Path path = new Path();
        path.moveTo(pts[0], pts[1]);
        for (int i = 1; i < 4; i++) {
            path.lineTo(pts[i * 2], pts[i * 2 + 1]);
        }
        path.close();
        canvas.drawPath(path, framePaint);
        float radius = 8 * getResources().getDisplayMetrics().density;
        for (int i = 0; i < 4; i++) {
            canvas.drawCircle(pts[i * 2], pts[i * 2 + 1], radius, cornerPaint);
        }
    }

    private float[] viewPoints() {
        float[] pts = new float[8];
        for (int i = 0; i < 4; i++) {
            pts[i * 2] = cropPoints[i].x;
            pts[i * 2 + 1] = cropPoints[i].y;
        }
        getImageMatrix().mapPoints(pts);
        for (int i = 0; i < 4; i++) {
            pts[i * 2] += getPaddingLeft();
            pts[i * 2 + 1] += getPaddingTop();
        }
        return pts;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || cropPoints == null || cropPoints.length != 4) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float[] pts = viewPoints();
                double best = Double.MAX_VALUE;
                for (int i = 0; i < 4; i++) {
                    // Any touch-down here grabs the closest corner, however far away it lands; the
                    // library's view only starts a drag on a touch near a corner or an edge's
                    // middle point.
                    double d = Math.hypot(pts[i * 2] - event.getX(), pts[i * 2 + 1] - event.getY());
                    if (d < best) {
                        best = d;
                        dragIndex = i;
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                if (dragIndex >= 0) {
                    Matrix inverse = new Matrix();
                    getImageMatrix().invert(inverse);
                    float[] point = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
                    inverse.mapPoints(point);
                    int x = Math.max(0, Math.min(bitmap.getWidth() - 1, Math.round(point[0])));
                    int y = Math.max(0, Math.min(bitmap.getHeight() - 1, Math.round(point[1])));
                    cropPoints[dragIndex] = new Point(x, y);
                    invalidate();
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragIndex = -1;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
