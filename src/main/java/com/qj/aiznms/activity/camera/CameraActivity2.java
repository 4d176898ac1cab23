/*
 * Runs a camera screen: it shows a live preview with a focus overlay, takes a photo, lets the user
 * review, cancel or confirm it, toggles the torch, switches cameras, or picks one image through a
 * media picker instead. onResume opens the back camera, puts the preview and a new overlay into
 * previewLayout, and schedules a focus at a fixed point; onPause releases the camera and clears
 * that layout. A confirmed photo is written to Camera.jpg, rotated and saved again. It is then
 * either returned as result 1000 with "imagePath" when mode is "image", or handed to CropActivity.
 * Both confirming and picking bump a stored use counter, and may show CameraLimitDialog first once
 * the counter reaches a remote limit.
 */
package com.qj.aiznms.activity.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.qj.app.BaseActivity;
import com.qj.app.R;
import com.qj.aiznms.camera.BitmapHelper;
import com.qj.aiznms.camera.CameraPreview;
import com.qj.aiznms.camera.OverCameraView;
import com.qj.aiznms.callback.ItemClickListener;
import com.qj.aiznms.callback.FailureCallback;
import com.qj.aiznms.config.RemoteConfig;
import com.qj.aiznms.config.UserManager;
import com.qj.aiznms.dialog.CameraLimitDialog;
import com.qj.aiznms.utils.CommonConfig;
import com.qj.aiznms.utils.CommonSetting;
import com.qj.aiznms.utils.PermissionUtils;
import com.qj.aiznms.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import com.qj.aiznms.utils.StringUtil;

public class CameraActivity2 extends BaseActivity {
    private ImageView albumButton;
    private ImageView takePhotoButton;
    private ImageView lightButton;
    /**
     * Torch state flipped by the light button; it drives both the icon and the flash mode.
     */
    private boolean flashOn;
    /**
     * Guards focusAt against overlapping requests; cleared by the autofocus callback, the failure
     * callback, the timeout, onPause and a touch-down.
     */
    private boolean focusing;
    /**
     * JPEG bytes of the last capture, kept until confirm writes them or cancel sets them to null.
     */
    private byte[] photoData;
    private Camera camera;
    /**
     * Set when the shutter is pressed; while true, focusAt starts no focus but still arms the
     * timeout.
     */
    private boolean takingPicture;
    private FrameLayout previewLayout;
    private ImageView cancelButton;
    TextView switchCameraButton;
    private ImageView confirmButton;
    /**
     * Taken from the "key" extra, or "" when that is empty; "image" returns the path to the caller
     * instead of opening CropActivity.
     */
    String mode;
    /**
     * Holds only the most recent timeout, so the autofocus callback can cancel just that one.
     */
    private Runnable focusTimeoutRunnable;
    OverCameraView overCameraView;
    String resultPath;
    ArrayList<Media> selectedMedia;

    /**
     * Message code that makes the handler focus the camera at a fixed point
     */
    private final int enableFocusCenter = 100;
    /**
     * The callback ignores msg.what, so any message sent to this handler triggers a focus at (528,
     * 1408), a fixed point in touch coordinates whatever the screen size.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            focusAt((float) 1056 / 2, (float) 2816 / 2);
            return false;
        }
    });

    /*
    switch camera
     */
    private void switchCamera() {
        // The current device is released first, because Camera.open fails while a camera is still
        // held.
        if (camera != null) {
            camera.release();
            camera = null;
        }

        // The facing constant is passed straight to Camera.open as the camera id.
        int newCameraId = usingFrontCamera ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;

        try {
            camera = Camera.open(newCameraId);
            CameraPreview cameraPreview = new CameraPreview(this, camera);
            previewLayout.removeAllViews();
            previewLayout.addView(cameraPreview);
            // removeAllViews also dropped the overlay, so it is added again above the new preview.
            previewLayout.addView(overCameraView);
            // The flag flips only after opening and attaching succeed.
            usingFrontCamera = !usingFrontCamera;
        } catch (Exception e) {
            // 如果无法打开前置或后置摄像头，则显示错误消息
            Toast.makeText(this, "无法切换摄像头", Toast.LENGTH_SHORT).show();
            // Falls back to the back camera; if this open also throws, the exception leaves the
            // method.
            camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
            CameraPreview cameraPreview = new CameraPreview(this, camera);
            previewLayout.removeAllViews();
            previewLayout.addView(cameraPreview);
            previewLayout.addView(overCameraView);
            usingFrontCamera = false;
        }
    }

    private boolean usingFrontCamera = false;

    private void focusAt(final float x, final float y) {
        if (focusing) {
            return;
        }
        // Set even when no focus is started below; in that case only the 3-second timeout clears
        // it.
        focusing = true;
        if (camera != null && !takingPicture) {
            overCameraView.startFocus(camera, autoFocusCallback, x, y, new FailureCallback() {
                @Override
                public void onFailed() {
                    focusing = false;
                    takingPicture = false;
                    // On failure the handler retries the fixed-point focus after 500 ms.
                    handler.sendEmptyMessageDelayed(enableFocusCenter, 500);
                }
            });
        }
        // If no autofocus callback arrives within 3000 ms, onFocusTimeout shows a toast and resets
        // the overlay.
        focusTimeoutRunnable = () -> onFocusTimeout();
        handler.postDelayed(focusTimeoutRunnable, 3000);
    }

    private void onTakePhotoClick(View v) {
        handleClick(v);
    }

    private void initViews(View view) {
        previewLayout = view.findViewById(R.id.camera_preview_layout);
        albumButton = view.findViewById(R.id.album_button);
        takePhotoButton = view.findViewById(R.id.take_photo_button);
        lightButton = view.findViewById(R.id.light_button);
        cancelButton = view.findViewById(R.id.m_cancle_iv);
        confirmButton = view.findViewById(R.id.m_sure_iv);
        switchCameraButton = view.findViewById(R.id.m_turn_tv);
        albumButton.setOnClickListener(v -> onAlbumClick(v));
        takePhotoButton.setOnClickListener(v -> onTakePhotoClick(v));
        lightButton.setOnClickListener(v -> onLightClick(v));
        cancelButton.setOnClickListener(v -> onCancelClick(v));
        confirmButton.setOnClickListener(v -> onConfirmClick(v));
        switchCameraButton.setOnClickListener(v -> onSwitchCameraClick(v));
    }

    private void onLightClick(View v) {
        handleClick(v);

    }

    /**
     * Switches to review mode: the shutter stops responding and stopPreview freezes the frame
     * until cancel restarts it.
     */
    private void onPictureTaken(byte[] data, Camera camera) {
        lightButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.VISIBLE);
        albumButton.setVisibility(View.GONE);
        confirmButton.setVisibility(View.VISIBLE);
        takePhotoButton.setClickable(false);
        photoData = data;
        this.camera.stopPreview();
    }

    private void saveAndFinish(int cameraFreeNums) {
        String path  ;
        path = CommonConfig.getImagePath() + "Camera.jpg";

        // The counter rises before the file is written, so it counts even when writing fails.
        CommonSetting.instance().setCameraFreeNums(cameraFreeNums+1);
        File tmpFile = new File(path);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(tmpFile);
            fos.write(photoData);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();

                    // The raw bytes are decoded and saved over the same path, rotated by 1 for the
                    // front camera and 0 for the back one.
                    Bitmap src = BitmapFactory.decodeFile(path);

                    BitmapHelper.save(BitmapHelper.rotate(usingFrontCamera ? 1 : 0, src), path);

                    lightButton.setVisibility(View.VISIBLE);
                    cancelButton.setVisibility(View.GONE);
                    albumButton.setVisibility(View.VISIBLE);
                    confirmButton.setVisibility(View.GONE);
                    takePhotoButton.setClickable(true);

                    Intent intent = new Intent();
                    // Both branches use the same path; only "image" mode sets a result, and finish
                    // runs either way.
                    if (mode.equals("image")) {
                        intent.putExtra("imagePath", path);
                        setResult(1000, intent);
                    } else {
                        intent.setClass(this, CropActivity.class);
                        intent.putExtra("imagePath", path);
                        startActivity(intent);
                        }
                    finish();

                } catch (IOException e) {
                    // An IOException here sets RESULT_FIRST_USER and leaves the activity open.
                    setResult(RESULT_FIRST_USER);
                    e.printStackTrace();
                }
            }
        }
    }

    private void onCancelClick(View v) {
        handleClick(v);
    }


    /**
     * Example: with a limit of 3 and a stored count of 3, and getBanNum() returning false, the
     * dialog appears and any item click opens the picker; with a count of 2 the picker opens at
     * once.
     */
    private void pickFromAlbum() {
        boolean userBan = UserManager.getInstance().getBanNum();
        int cameraFreeNums = CommonSetting.instance().getCameraFreeNums();
        int takePictureFreeTime = RemoteConfig.getInstance().getTakePictureFreeTime();
        if (!userBan && cameraFreeNums >= takePictureFreeTime) {
            CameraLimitDialog cameraLimitDialog = new CameraLimitDialog(this);
            cameraLimitDialog.setItemClickListener(new ItemClickListener() {
                @Override
                public void onItemsClick(int position) {
                    launchPicker(cameraFreeNums);
                }
            });
            cameraLimitDialog.show();
        }else launchPicker(cameraFreeNums);       }

    /**
     * Request code 66 is matched in onActivityResult; max_select_count 1 limits the choice to one
     * item.
     */
    private void launchPicker(int cameraFreeNums) {
        Intent intent = new Intent();
        intent.setClass(this, PickerActivity.class);
        intent.putExtra("select_mode", 100);
        intent.putExtra("max_select_count", 1);

        startActivityForResult(intent, 66);
        // The counter rises as soon as the picker opens, whether or not an image is then chosen.
        CommonSetting.instance().setCameraFreeNums(cameraFreeNums + 1);
    }

    private void onFocusTimeout() {
        Toast.makeText(this, "自动聚焦超时,请调整合适的位置拍摄！", 0).show();
        focusing = false;
        overCameraView.setFoucuing(false);
        overCameraView.resetFocus();
    }

    private void onConfirmClick(View v) {
        handleClick(v);
    }

    /**
     * Every button listener routes here, and the branch is chosen by the clicked view's id.
     */
    private void handleClick(View view) {
        String permission = "android.permission.MANAGE_EXTERNAL_STORAGE";
        if (view.getId() == R.id.album_button) {
            // The storage permission is checked only for the album button; other buttons skip it.
            if (!PermissionUtils.checkPermission(this, permission)) {
                // 没有权限，请求权限
                String message = "存储权限用于获取图片及存储临时照片等，请同意授予权限!";
                ArrayList<String> msglist = new ArrayList<>();
                msglist.add(message);
                ArrayList<String> permlist = new ArrayList<>();
                permlist.add(permission);
                Utils.goPermission(this, msglist, permlist);
            } else
                // 已经有权限，执行操作
                pickFromAlbum();
        } else if (view.getId() == R.id.take_photo_button) {
            Utils.initSDCard();
            // Set before the double-click check, so a rejected second press still blocks focusing
            // until cancel.
            takingPicture = true;
            if(Utils.isFastDoubleClick(1000)) return;
            // Only the JPEG callback is supplied; shutter, raw and postview are null.
            camera.takePicture(null, null, null, (data, camera) -> onPictureTaken(data, camera));
        } else if (view.getId() == R.id.light_button) {
            flashOn = !flashOn;
            lightButton.setImageResource(
                    flashOn ? R.drawable.bd_ocr_light_on : R.drawable.bd_ocr_light_off);
            try {
                // If getParameters or setParameters throws, the flag and icon stay flipped while
                // the flash mode is unchanged.
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFlashMode(
                        flashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
            } catch (Exception e) {
                Toast.makeText(this, "该设备不支持闪光灯", 0).show();
            }
        } else if (view.getId() == R.id.m_cancle_iv) {
            lightButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.GONE);
            albumButton.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.GONE);
            takePhotoButton.setClickable(true);
            // Restarts the frozen preview and drops the captured bytes, so a later confirm can't
            // reuse them.
            camera.startPreview();
            photoData = null;
            takingPicture = false;
        } else if (view.getId() == R.id.m_turn_tv) {
            // 切换摄像头
            switchCamera();
        }
        else if (view.getId() == R.id.m_sure_iv) {
            // Same limit check as pickFromAlbum, but it gates saving the captured photo.
            boolean userBan = UserManager.getInstance().getBanNum();
            int cameraFreeNums = CommonSetting.instance().getCameraFreeNums();
            int takePictureFreeTime = RemoteConfig.getInstance().getTakePictureFreeTime();
            if (!userBan && cameraFreeNums >= takePictureFreeTime) {
                CameraLimitDialog cameraLimitDialog = new CameraLimitDialog(this);
                cameraLimitDialog.setItemClickListener(new ItemClickListener() {
                    @Override
                    public void onItemsClick(int position) {
                        saveAndFinish(cameraFreeNums);
                    }
                });
                cameraLimitDialog.show();
            }else saveAndFinish(cameraFreeNums);
    }
    }

    private void onAlbumClick(View v) {
        handleClick(v);
    }

    private void onSwitchCameraClick(View view) {
        handleClick(view);
    }

    /**
     * Runs whether focusing succeeded or not; it clears the focus state and cancels the pending
     * timeout.
     */
    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            CameraActivity2.this.focusing = false;
            CameraActivity2.this.overCameraView.setFoucuing(false);
            CameraActivity2.this.overCameraView.resetFocus();
            CameraActivity2.this.handler.removeCallbacks(CameraActivity2.this.focusTimeoutRunnable);
        }
    };

    @Override
    protected void initView() {
        initViews(getWindow().getDecorView());
        // The "" default lets later mode.equals calls run without a null check.
        if (StringUtil.isEmpty(mode = getIntent().getStringExtra("key")))
            mode = "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 66) {
            if (null != data) {
                if (mode.equals("image")) {
                    // An empty selection does nothing, and the activity stays open.
                    selectedMedia = data.getParcelableArrayListExtra("select_result");
                    if (selectedMedia.size() > 0) {
                        resultPath = selectedMedia.get(0).path;
                        Intent intent = new Intent();
                        intent.putExtra("imagePath", resultPath);
                        setResult(1000, intent);
                        finish();
                    }
                } else {
                    selectedMedia = data.getParcelableArrayListExtra("select_result");
                    if (selectedMedia.size() > 0) {
                        resultPath = selectedMedia.get(0).path;
                        Intent intent = new Intent();
                        intent.setClass(this, CropActivity.class);
                        intent.putExtra("imagePath", resultPath);
                        startActivity(intent);
                        finish();
                    }
                }
            } else com.qj.baseutils.toast.ToastUtils.show(this, "视频文件出错，请重新选择文件！");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After onPause the camera is normally already null; this covers a destroy without that
        // release.
        if (camera != null) {
            camera.release();
        }
        handler.removeCallbacks(focusTimeoutRunnable);
        // Passing null removes every pending message and runnable, including center-focus
        // requests.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera is opened again on every resume and views are added to previewLayout;
        // onPause releases the camera and removes them.
        previewLayout.removeAllViews();
        // Each resume reopens the back camera and resets usingFrontCamera to match, whatever was
        // chosen before.
        camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
        usingFrontCamera = false;
        CameraPreview cameraPreview = new CameraPreview(this, camera);
        // A fresh overlay is made on each resume, and focusAt and the callbacks use this latest
        // instance.
        overCameraView = new OverCameraView(this);
        previewLayout.addView(cameraPreview);
        previewLayout.addView(overCameraView);

        // The first fixed-point focus waits 1000 ms after the preview is attached.
        handler.sendEmptyMessageDelayed(enableFocusCenter, 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drops pending focus messages and the timeout so that none of them runs against the
        // released camera.
        handler.removeCallbacksAndMessages(null);
        focusing = false;
        previewLayout.removeAllViews();
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            // Resetting the guard lets a tap start a new focus even while an earlier one is still
            // pending.
            focusing = false;
            focusAt(x, y);
        }
        return super.onTouchEvent(motionEvent);
    }
}
