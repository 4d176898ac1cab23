package com.qj.aiznms.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.View;

import com.qj.aiznms.callback.FailureCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawn over the camera preview: the square where the camera is focusing, from a tap (or the
 * centre) until the focus ends.
 */
public class OverCameraView extends View {
    private static final int HALF_SIZE = 100;

    private final Paint paint = new Paint();
    private Rect focusRect;
    private boolean focusing;

    public OverCameraView(Context context) {
        super(context);
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
    }

    /**
     * Focuses the camera on the view point (x, y) and shows the square there; the camera reports
     * the end through callback. failureCallback hears when the camera refuses.
     */
    public void startFocus(Camera camera, Camera.AutoFocusCallback callback, float x, float y, FailureCallback failureCallback) {
        focusing = true;
        focusRect = new Rect((int) x - HALF_SIZE, (int) y - HALF_SIZE, (int) x + HALF_SIZE, (int) y + HALF_SIZE);
        invalidate();
        try {
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.getMaxNumFocusAreas() > 0 && getWidth() > 0 && getHeight() > 0) {
                // Camera focus areas use -1000..1000 in the sensor's axes. The preview is shown
                // turned 90 degrees (CameraPreview), so the view's y runs along the sensor's x and
                // the view's x runs against the sensor's y.
                int cx = (int) (y / getHeight() * 2000 - 1000);
                int cy = (int) (1000 - x / getWidth() * 2000);
                Rect area = new Rect(clamp(cx - HALF_SIZE), clamp(cy - HALF_SIZE), clamp(cx + HALF_SIZE), clamp(cy + HALF_SIZE));
                List<Camera.Area> areas = new ArrayList<>();
                areas.add(new Camera.Area(area, 1000));
                parameters.setFocusAreas(areas);
                camera.setParameters(parameters);
            }
            camera.autoFocus(callback);
        } catch (Exception e) {
            focusing = false;
            resetFocus();
            if (failureCallback != null) failureCallback.onFailed();
        }
    }

    private static int clamp(int v) {
        return Math.max(-1000, Math.min(1000, v));
    }

    public void setFoucuing(boolean focusing) {
        this.focusing = focusing;
    }

    /** Removes the square. */
    public void resetFocus() {
        focusRect = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (focusRect != null) {
            canvas.drawRect(focusRect, paint);
        }
    }
}
