/*
 * Lets the user fix a detected document outline on a photo, crop it, and send the crop to text
 * recognition. loadImage decodes the file at imagePath at reduced size and runs SmartCropper.scan
 * to find corner points. It hands the bitmap and points to the CropImageView; rotating replaces
 * the shared bitmap field and scans again. On confirm, the crop is written as a JPEG to
 * CommonConfig.getCropPath(), and recognizeText reads that same path. The returned "words" entries
 * are joined with newlines, stored under CROP_TXT_KEY, and a refresh event is posted before the
 * activity finishes.
 */
package com.qj.aiznms.activity.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qj.app.BaseActivity;
import com.qj.app.R;
import com.qj.aiznms.camera.CameraOcrHelper;
import com.qj.aiznms.dialog.LoadingDialog;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.aiznms.utils.CommonConfig;
import com.qj.aiznms.utils.SPUtils;
import com.qj.aiznms.utils.StringUtil;
import com.qj.aiznms.utils.UmengUtil;
import com.qj.aiznms.utils.Utils;
import com.qj.baseutils.toast.ToastUtils;
import com.hwangjr.rxbus.RxBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import com.qj.aiznms.utils.LogUtils;

import me.jessyan.autosize.internal.CancelAdapt;
import me.pqpo.smartcropperlib.SmartCropper;
import me.pqpo.smartcropperlib.view.CropImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CropActivity extends BaseActivity implements CancelAdapt {

    /**
     * Key under which the joined recognition result is saved with SPUtils, so other screens can
     * read it after the refresh event.
     */
    public static final String CROP_TXT_KEY = "crop_txt";
    String imagePath;
    private LinearLayout rootLayout;
    private LinearLayout rightRotateLayout;
    private ImageView backView;
    private LinearLayout leftRotateLayout;
    private TextView titleView;
    /**
     * Corner points from the latest scan; they are replaced on every load or rotation because they
     * belong to one orientation of the bitmap.
     */
    Point[] cropPoints;
    LoadingDialog loadingDialog2;
    /**
     * Working bitmap shared by loadImage, rotateBitmap and the crop view; rotateBitmap recycles
     * the old one and swaps in a new one.
     */
    Bitmap bitmap;
    private ImageView confirmView;
    private CropImageView cropImageView;
    private LinearLayout resetLayout;
    String recognizedText = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_crop;
    }

    /**
     * 保存裁剪图片
     */
    private void saveBitmap(Bitmap bitmap, File outputFile) {
        try {
            // The crop path written here is the same path recognizeText reads next, so the JPEG
            // must be fully written and closed first; quality 100 is the maximum.
            FileOutputStream fos = new FileOutputStream(outputFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //拍照取词-调取文字识别
    private void recognizeText() {
        // Skips recognition when the activity is already closing, so the dialog is not shown on a
        // window that is going away.
        if (!isFinishing()) {
            loadingDialog2.showIfNotShowing();
            CameraOcrHelper.recognize(this, CommonConfig.getCropPath(), new CameraOcrHelper.OcrResultCallback() {
                @Override
                public void onResult(String response) {
                    try {
                        LogUtils.logResult(response);
                        UmengUtil.event(CropActivity.this, "UseCameraRead");
                        JSONObject jsonObject = new JSONObject(response);
                        // Expects a "words_result" array whose objects each hold "words"; a
                        // missing key throws JSONException, which only dismisses the dialog and
                        // leaves the screen open with nothing stored.
                        JSONArray wordsResult = jsonObject.getJSONArray("words_result");
                        recognizedText = "";
                        for (int i = 0; i < wordsResult.length(); i++) {
                            JSONObject wordObject = wordsResult.getJSONObject(i);
                            // A newline goes only between entries: ["ab","cd"] gives "ab\ncd". If
                            // an entry is empty, the next one is added without a newline because
                            // the text still reads as empty.
                            if (StringUtil.isEmpty(recognizedText)) {
                                recognizedText += wordObject.getString("words");
                            } else {
                                recognizedText += "\n" + wordObject.getString("words");
                            }
                        }
                        loadingDialog2.dismissIfShowing();
                        RxBus.get().post("refresh", new RefreshEvent("camera_sysc"));
                        // The text is saved and the event posted before finish, so listeners see
                        // the new value once this screen closes.
                        SPUtils.put(CROP_TXT_KEY, recognizedText);
                        finish();
                    } catch (JSONException e) {
                        loadingDialog2.dismissIfShowing();
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    protected void initView() {
        initViews(getWindow().getDecorView());
        Utils.setStatusBar(this,rootLayout);
        //Intent value
        imagePath = getIntent().getStringExtra("imagePath");
        titleView.setText("图片裁剪");
        // Needs initViews to have run and imagePath to be set, because it decodes that path into
        // cropImageView.
        loadImage();

        // Created after loadImage. Clicks can only reach recognizeText after initView returns, so
        // the dialog already exists by then.
        loadingDialog2 = new LoadingDialog(this, "正在识别...");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog2 != null) {
            loadingDialog2.dismissIfShowing();
        }
    }

    /**
     * 加载图片资源
     */
    private void loadImage() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only outWidth and outHeight, with no pixels, so a sample size can
        // be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = calculateInSampleSize(options);
        bitmap = BitmapFactory.decodeFile(imagePath, options);
        cropPoints = SmartCropper.scan(bitmap);
        // Auto scan is off because the points are set explicitly from SmartCropper.scan just
        // below.
        cropImageView.setAutoScanEnable(false);
        cropImageView.setImageToCrop(bitmap);
        cropImageView.setCropPoints(cropPoints);
    }

    private void initViews(final View view) {
        titleView = (TextView) view.findViewById(R.id.m_title_tv);
        rootLayout = (LinearLayout) view.findViewById(R.id.m_root_ll);
        cropImageView = (CropImageView) view.findViewById(R.id.m_crop_iv);
        backView = view.findViewById(R.id.m_back_iv);
        resetLayout = view.findViewById(R.id.m_reset_ll);
        leftRotateLayout = view.findViewById(R.id.m_left_rotate_ll);
        rightRotateLayout = view.findViewById(R.id.m_right_rotate_ll);
        confirmView = view.findViewById(R.id.m_confirm_iv);

        //点击事件
        backView.setOnClickListener(v -> onBackClick(v));
        resetLayout.setOnClickListener(v -> onResetClick(v));
        leftRotateLayout.setOnClickListener(v -> onLeftRotateClick(v));
        rightRotateLayout.setOnClickListener(v -> onRightRotateClick(v));
        confirmView.setOnClickListener(v -> onConfirmClick(v));
    }

    // ================================点击事件==================================================================//
    private void handleClick(View view) {
        int id = view.getId();
        if (id == R.id.m_back_iv) {
            finish();
        } else if (id == R.id.m_reset_ll) {
            // Reset decodes the file again, which drops any rotations and hand-moved corner
            // points.
            loadImage();
        } else if (id == R.id.m_left_rotate_ll) {
            rotateBitmap(-90);
            // Scans again after rotating, since the earlier points no longer match the turned
            // image.
            cropPoints = SmartCropper.scan(bitmap);
            cropImageView.setImageToCrop(bitmap);
            cropImageView.setCropPoints(cropPoints);
        } else if (id == R.id.m_right_rotate_ll) {
            rotateBitmap(90);
            cropPoints = SmartCropper.scan(bitmap);
            cropImageView.setImageToCrop(bitmap);
            cropImageView.setCropPoints(cropPoints);
        } else if (id == R.id.m_confirm_iv) {
            //完成裁剪
            Bitmap bm = cropImageView.crop();
            // crop() returning null is reported with a toast; nothing is saved or recognized then.
            if (bm != null) {
                File outputFile = new File(CommonConfig.getCropPath());
                saveBitmap(bm, outputFile);
                recognizeText();
            } else {
                ToastUtils.showToast(this, "裁切失败");
            }
        }
    }

    //返回
    private void onBackClick(View view) {
        // Each wrapper passes the view on to handleClick, which chooses the action by view id.
        handleClick(view);
    }

    //重置
    private void onResetClick(View view) {
        handleClick(view);
    }

    //左旋转
    private void onLeftRotateClick(View view) {
        handleClick(view);
    }

    //右旋转
    private void onRightRotateClick(View view) {
        handleClick(view);
    }

    //确认
    private void onConfirmClick(View view) {
        handleClick(view);
    }

    /**
     * 计算合适压缩值
     *
     * @param options 参数
     * @return int 压缩参数
     */
    private int calculateInSampleSize(BitmapFactory.Options options) {
// Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        // Example: a 4000x3000 image takes the width branch, 4000/1000 = 4. A 1500x800 image gives
        // 1500/1000 = 1 by integer division, so it is not reduced.
        int inSampleSize = 1;
        //取合适的压缩比例，进行压缩加载
        if (height > 1000 || width > 1000) {
            if (height > width) {
                inSampleSize = height / 1000;
            } else {
                inSampleSize = width / 1000;
            }
        }
        return inSampleSize >= 1 ? inSampleSize : 1;
    }

    /**
     * 旋转图片
     * @param degree 要旋转的角度
     */
    public void rotateBitmap(int degree) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();

        // 先把中心点移到原点
        int px = bitmap.getWidth() / 2;
        int py = bitmap.getHeight() / 2;
        // Moves the centre to the origin so the rotation turns the image about its middle. For
        // 800x600, the centre (400,300) moves to (0,0).
        matrix.postTranslate(-px, -py);

        matrix.postRotate(degree);

        // 把中心点移回去
        px = bitmap.getHeight() / 2;
        py = bitmap.getWidth() / 2;
        // The new canvas has width and height swapped, so the image moves to the new centre. After
        // a 90° turn, 800x600 spans x -300..300 and y -400..400, and adding (300,400) fits it into
        // 600x800.
        matrix.postTranslate(px, py);

        // RGB_565 keeps no alpha channel, so any transparency in the source is lost in the rotated
        // copy.
        Bitmap canvasBitmap = Bitmap.createBitmap(bitmap.getHeight(), bitmap.getWidth(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(canvasBitmap);
        canvas.drawBitmap(bitmap, matrix, null);

        // The old bitmap is recycled only after it has been drawn onto the new canvas, then the
        // field points to the rotated copy.
        bitmap.recycle();
        bitmap = canvasBitmap;
    }
}
