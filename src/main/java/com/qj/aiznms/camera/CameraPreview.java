/*
 * Shows an opened camera's preview in this surface: once the surface exists the camera draws into
 * it turned 90 degrees, it restarts the preview on a surface change, and stops it when the surface
 * goes away. The camera is opened and released by whoever creates this view.
 */
package com.qj.aiznms.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.qj.aiznms.utils.LogUtils;

/** Shows the frames of an opened camera: the camera previews into this view's surface while it exists. */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private final Camera camera;

    public CameraPreview(Context context, Camera camera) {
        super(context);
        this.camera = camera;
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            // OverCameraView's focus-area mapping assumes this 90-degree turn of the preview.
            camera.setDisplayOrientation(90);
            camera.startPreview();
        } catch (Exception e) {
            LogUtils.d("camera preview: " + e.getMessage());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (holder.getSurface() == null) return;
        try {
            // The preview is stopped before the display is set again, then restarted on the
            // changed surface.
            camera.stopPreview();
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            LogUtils.d("camera preview: " + e.getMessage());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only stops the preview; the camera itself stays open here.
        try {
            camera.stopPreview();
        } catch (Exception e) {
            LogUtils.d("camera preview: " + e.getMessage());
        }
    }
}
