/*
 * Shows AI-generated pictures in a swipeable pager and saves the chosen one to the device gallery.
 * The "type" extra picks one of two flows. "draw" receives image URLs directly. Any other type
 * uploads a local file through AiGenerator, then requests service "1087" with templateIds and
 * shows the returned URLs. The submit button saves the current picture; for "idcard" it first asks
 * service "1087" for a sized version. The shared imageUrl field is written by the page callback
 * and the size request, and read by savePicture, which downloads the image, stores it in the
 * gallery and reports its URL.
 */
package com.qj.aiznms.activity.draw;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.hwangjr.rxbus.RxBus;
import com.qj.app.BaseActivity;
import com.qj.app.R;
import com.qj.aiznms.adapter.rv.ImageDetailsAdapter;
import com.qj.aiznms.adapter.rv.SaveImageSizeAdapter;
import com.qj.aiznms.api.BaseApi;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.chat.ApiClient;
import com.qj.aiznms.chat.ChatApiClient;
import com.qj.aiznms.config.AiGenerator;
import com.qj.aiznms.config.AiPresetManager;
import com.qj.aiznms.dialog.BottomDialog;
import com.qj.aiznms.download.FileDownloader;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.aiznms.network.bean.AIDrawBean;
import com.qj.aiznms.network.bean.TextBean;
import com.qj.aiznms.utils.CommonConfig;
import com.qj.aiznms.utils.FileUtil;
import com.qj.aiznms.utils.GsonUtils;
import com.qj.aiznms.utils.PermissionUtils;
import com.qj.aiznms.utils.Utils;
import com.qj.baseutils.widget.GradientView;

import com.qj.aiznms.utils.LogUtils;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * AI绘画结果
 */
public class AIDrawResultActivity extends BaseActivity implements BaseApi, View.OnClickListener {
    private LinearLayout rootLayout;
    private TextView titleTv;
    private TextView rightTv;
    ImageView backIv;
    private TextView tipTv;
    private TextView pictureNumTv;
    ImageDetailsAdapter pictureAdapter;
    ViewPager2 pictureViewPager;
    GradientView submitView;
    /**
     * Set to true only by showPictures, so submit clicks are refused until the pager has at least
     * one page.
     */
    boolean imageLoaded = false;
    /**
     * In draw mode this starts as the whole TITLE extra, which may be a comma-separated list. The
     * page callback replaces it with the selected page's single URL.
     */
    String imageUrl;
    String path;
    private BottomDialog.Builder<BottomDialog.Builder<?>> saveDialog;
    String type;
    String title2;
    /**
     * Only set in draw mode. deleteRecord sends it as the record id.
     */
    private String recordId = null;
    String callWord;
    private TextView callWordTv;
    private TextView promptTv;
    /**
     * Sent with every "1087" request. Outside draw mode it is replaced by the intent's list.
     */
    private ArrayList<String> templateIds = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ai_draw_result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any loading indicator that confirmSaveSize left open when the activity goes away
        // mid-request.
        hideLoading();
    }

    @Override
    protected void initView() {
        // Must run first, because every view field stays null until it is bound here.
        bindViews(getWindow().getDecorView());
        setupImmersiveBar(rootLayout);
        titleTv.setText("绘画结果");
        type = getIntent().getStringExtra("type");
        pictureAdapter = new ImageDetailsAdapter();
        // "draw" shows pictures passed in by the caller and reveals the prompt text. Any other
        // type hides neither and starts the upload flow.
        if (type.equals("draw")) {
            imageUrl = getIntent().getStringExtra("TITLE");
            callWord = getIntent().getStringExtra("TEXT");
            recordId = getIntent().getStringExtra("key");
            tipTv.setVisibility(View.GONE);
            callWordTv.setText(callWord);
            promptTv.setVisibility(View.VISIBLE);
            showPictures(imageUrl);
        } else {
            path = getIntent().getStringExtra("path");
            title2 = getIntent().getStringExtra("title");
            templateIds = getIntent().getStringArrayListExtra("templateIds");
            uploadImage();
        }
    }

    private void bindViews(View view) {
        rootLayout = (LinearLayout) view.findViewById(R.id.m_root_ll);
        titleTv = (TextView) view.findViewById(R.id.m_title_tv);
        callWordTv = (TextView) view.findViewById(R.id.call_word_tv);
        rightTv = (TextView) view.findViewById(R.id.m_right_tv);
        backIv = (ImageView) view.findViewById(R.id.m_back_iv);
        promptTv = (TextView) view.findViewById(R.id.m_prompt_tv);
        tipTv = (TextView) view.findViewById(R.id.m_tip_tv);
        pictureNumTv = (TextView) view.findViewById(R.id.show_picture_num);
        pictureViewPager = (ViewPager2) view.findViewById(R.id.show_picture_view_pager);
        submitView = (GradientView) view.findViewById(R.id.submit_gv);
        backIv.setOnClickListener(this);
        submitView.setOnClickListener(this);
    }

    /**
     * Uploads the file at path under a random UUID. Failure closes the screen. On success, only
     * "portrait" and "idcard" pass the returned string on to generateImage as the image URL; other
     * types just log it.
     */
    private void uploadImage() {
        tipTv.setText("正在上传中...");
        UUID uuid = UUID.randomUUID();
        AiGenerator.getInstance(this).generateImage(this, path, uuid.toString(), new StringResultCallback() {
            @Override
            public void onFailed(String error) {
                LogUtils.log(error);
                finish();
            }

            @Override
            public void onSuccess(String json) {
                LogUtils.log(json);
                if (type.equals("portrait") || type.equals("idcard")) {
                    generateImage(json);
                }
            }
        });
    }

    /**
     * Asks service "1087" to render the uploaded image with templateIds. The results string holds
     * the generated URLs, comma-separated when there are several. An empty string is treated as a
     * failed face check, and the screen closes.
     */
    private void generateImage(String imgUrl) {
        if (tipTv != null) {
            tipTv.setText("正在上传中...");
        }
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("templateIds", templateIds);
        paramsMap.put("imageUrl", imgUrl);
        ApiClient.requestChat(AIDrawResultActivity.this, "1087", GsonUtils.beanToJson(paramsMap), new StringResultCallback() {
            @Override
            public void onFailed(String error) {
                tipTv.setText("生成失败");
                showToast(error);
                // Exact match on the quota-exhausted message sends the user to the VIP center
                // instead of only showing the toast.
                if (error.equals("次数不足")) {
                    Utils.goVipCenter(AIDrawResultActivity.this, 0);
                }
            }

            @Override
            public void onSuccess(String json) {
                LogUtils.log(json);
                AIDrawBean aiDrawBean = GsonUtils.jsonToBean(json, AIDrawBean.class);
                String images = aiDrawBean.getData().getResults();
                if (!images.equals("")) {
                    tipTv.setVisibility(View.GONE);
                    promptTv.setVisibility(View.GONE);
                    showPictures(images);
                    // The page counter is made visible only on this path. In draw mode it keeps
                    // whatever visibility the layout gives it.
                    pictureNumTv.setVisibility(View.VISIBLE);
                } else {
                    showToast("图片生成异常:人脸检测不通过");
                    finish();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.m_back_iv) {
            finish();
        } else if (id == R.id.submit_gv) {
            if (!imageLoaded) {
                showToast("请稍等，图片加载中");
                return;
            }
            // Draw and portrait save imageUrl directly. Idcard goes through the size dialog first.
            // Any other type does nothing on submit.
            if (type.equals("draw")) {
                savePicture();
            } else if (type.equals("idcard")) {
                showSaveSizeDialog(imageUrl);
            } else if (type.equals("portrait")) {
                savePicture();
            }
        }
    }

    private void showSaveSizeDialog(String url) {
        // The dialog is built once and reused. The save click reads the picture on the current
        // page, so a later page change reaches a reopened dialog.
        if (saveDialog == null) {
            saveDialog = new BottomDialog.Builder<>(this);
            saveDialog.setLayoutId(R.layout.dialog_save_size)
                    .setHeight(80)
                    .setAnimStyle(R.style.BottomAnimStyle)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true);

            RecyclerView dialogRecyclerView = (RecyclerView) saveDialog.findViewById(R.id.recycler_view);

            List<TextBean> specsList = AiPresetManager
                    .getInstance()
                    .getIdPhotoSpecs();

            SaveImageSizeAdapter sizeAdapter = new SaveImageSizeAdapter();
            sizeAdapter.setList(specsList);
            // A tap only marks the spec as selected. The request is sent when the save button is
            // pressed.
            sizeAdapter.setOnItemClickListener((adapter, view, position) -> {
                sizeAdapter.setSelectedIndex(position);
            });

            // Specs are shown in a two-column grid.
            dialogRecyclerView.setLayoutManager(new GridLayoutManager(AIDrawResultActivity.this, 2));
            dialogRecyclerView.setAdapter(sizeAdapter);

            saveDialog.setOnClickListener(R.id.close_iv, (dialog, clickView) -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }).setOnClickListener(R.id.save_tv, (dialog, clickView) -> confirmSaveSize(sizeAdapter, pictureAdapter.getItem(pictureViewPager.getCurrentItem()), dialog, clickView));
        }

        saveDialog.show();
    }

    /**
     * Shows a loading indicator, then calls "1087" again with the current picture URL, templateIds
     * and the chosen spec's id as "type". The returned URL overwrites imageUrl before savePicture
     * runs, so the gallery gets the sized image rather than the displayed one. On failure the
     * indicator is closed here; on success it is closed when the download succeeds.
     */
    private void confirmSaveSize(SaveImageSizeAdapter sizeAdapter, String url, BottomDialog dialog, View clickView) {
        showLoading("请稍后");
        TextBean selected = sizeAdapter.getSelectedItem();

        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("imageUrl", url);
        paramsMap.put("templateIds", templateIds);
        paramsMap.put("type", selected.id);
        ApiClient.requestChat(AIDrawResultActivity.this, "1087", GsonUtils.beanToJson(paramsMap), new StringResultCallback() {
            @Override
            public void onFailed(String error) {
                hideLoading();
                showToast(error);
                if (error.equals("次数不足")) {
                    Utils.goVipCenter(AIDrawResultActivity.this, 0);
                }
            }

            @Override
            public void onSuccess(String json) {
                AIDrawBean aiDrawBean = GsonUtils.jsonToBean(json, AIDrawBean.class);
                imageUrl = aiDrawBean.getData().getResults();
                savePicture();
            }
        });
    }

    /**
     * Splits the results on commas and appends each URL as a page. For example, "a.png,b.png"
     * gives two pages and an offscreen limit of 2, while a single URL gives one page and a limit
     * of 1. Items are appended to the adapter, so a second call adds to the existing pages.
     */
    private void showPictures(String images) {
        if (images.contains(",")) {
            String[] split = images.split(",");
            // Keeps every page loaded, so swiping does not reload images.
            pictureViewPager.setOffscreenPageLimit(split.length);
            for (String s : split) {
                pictureAdapter.addData(s);
            }
        } else {
            pictureViewPager.setOffscreenPageLimit(1);
            pictureAdapter.addData(images);
        }
        pictureViewPager.setAdapter(pictureAdapter);
        pictureViewPager.setUserInputEnabled(true);
        pictureViewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        pictureViewPager.registerOnPageChangeCallback(pageChangeCallback);
        pictureViewPager.setCurrentItem(0);
        imageLoaded = true;
    }

    /**
     * Keeps imageUrl on the visible page's URL and updates the counter. Selecting position 0 of 3
     * pages shows "1/3".
     */
    private final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            imageUrl = pictureAdapter.getItem(position);
            // position + 1 is added as integers before the string concatenation, so position 2
            // shows "3", not "21".
            pictureNumTv.setText(position + 1 + "/" + pictureAdapter.getItemCount());
        }
    };


    /**
     * Needs MANAGE_EXTERNAL_STORAGE. Without it, the permission flow opens with an explanation and
     * nothing is saved; the user has to tap submit again afterwards. Otherwise it downloads
     * imageUrl into the temp directory under the current millisecond count plus the URL's
     * extension, for example a ".jpg" URL gives a name such as <millis>.jpg.
     */
    private void savePicture() {
        if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> titleList = new ArrayList<>();
            titleList.add("存储权限用于保存无水印图片到本地sd卡");
            ArrayList<String> permissionList = new ArrayList<>();
            permissionList.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(AIDrawResultActivity.this, titleList, permissionList);
            return;
        }
        showToast("下载中");
        try {
            String fileName = System.currentTimeMillis() + "." + FileUtil.getExtensionNameFromUrl(imageUrl);
            FileDownloader.getInstance().download(new URL(imageUrl), CommonConfig.getTmpPath(), fileName, new FileDownloader.DownloadListener2() {
                @Override
                public void onDownloadSuccess(File file) {
                    hideLoading();
                    // The file is decoded into a bitmap and written to the gallery. The temp copy
                    // is deleted afterwards, so only the gallery copy remains.
                    Bitmap src = BitmapFactory.decodeFile(file.getPath());
                    FileUtil.saveImageToGallery2(AIDrawResultActivity.this, src);
                    FileUtil.delFile(CommonConfig.getTmpPath() + fileName);
                    showToast("文件已添加到相册！");
                    // Reports which URL was saved, and only after the gallery write has run.
                    uploadPicUrl(imageUrl);
                }

                @Override
                public void onDownloadFailed(Exception e) {
                    showToast(getString(R.string.download_failed));
                }

                @Override
                public void onDownloading(int progress) {

                }
            });
        } catch (MalformedURLException e) {
            // A malformed URL is only printed, with no message to the user and no download.
            e.printStackTrace();
        }
    }

    /**
     * Sends the saved URL as "picUrl" to downLmRecord. Both outcomes are only logged, so a failure
     * here does not undo or report on the save.
     */
    private void uploadPicUrl(String url) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("picUrl", url);
        new ChatApiClient(this).downLmRecord(paramsMap, new StringResultCallback() {
            @Override
            public void onFailed(String error) {
                LogUtils.log(error);
            }

            @SuppressLint("StringFormatMatches")
            @Override
            public void onSuccess(String json) {
                LogUtils.log(json);
            }
        });
    }

    /**
     * Asks service "1133" to delete the record in recordId, using requestChatOnce. On success it
     * posts a RefreshEvent tagged "refresh_drawing_record" on the RxBus "refresh" channel, so the
     * drawing-record list can reload, and then closes the screen.
     */
    private void deleteRecord() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", recordId);
        paramsMap.put("case", "delete");
        ApiClient.requestChatOnce(AIDrawResultActivity.this, "1133", GsonUtils.beanToJson(paramsMap), new StringResultCallback() {
            @Override
            public void onFailed(String error) {
                showToast("删除失败");
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onSuccess(String json) {
                showToast("删除成功");
                RxBus.get().post("refresh", new RefreshEvent("refresh_drawing_record"));
                finish();
            }
        });
    }
}
