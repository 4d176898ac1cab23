/*
 * Shows a per-user WeChat service QR code and lets the user save it to the album or share it to
 * WeChat. initView binds the views and calls loadCachedQrCode. That method either shows the QR
 * data cached in shared preferences or fetches new data through ApiClient.requestChatOnce. Every
 * click goes through dispatchClick. Save and share first check the storage permission and the
 * code's expiry, then capture the image view on TaskExecutor. The wxQrCode field carries the
 * current QR data between loading and saving.
 */
package com.qj.aiznms.activity.mine;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.mingyang.common.utils.ImageSaver;
import com.mingyang.common.utils.ParseCheck;
import com.mingyang.common.utils.SharedPrefTools;
import com.qj.app.AppConstants;
import com.qj.app.BaseActivity;
import com.qj.app.R;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.chat.ApiClient;
import com.qj.aiznms.config.RemoteConfig;
import com.qj.aiznms.config.TaskExecutor;
import com.qj.aiznms.db.UserInfoStore;
import com.qj.aiznms.network.bean.WxQrCodeBean;
import com.qj.aiznms.utils.GsonUtils;
import com.qj.aiznms.utils.PermissionUtils;
import com.qj.aiznms.utils.Utils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import com.qj.aiznms.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeChatServiceActivity extends BaseActivity {
    private LinearLayout rootLayout;
    private ImageView backIv;
    private TextView titleTv;
    private TextView rightTv;
    private ImageView qrIv;
    private TextView wxTv;
    private TextView saveTv;
    private TextView contactTv;
    /**
     * Current QR data, set from the cache or from a fresh response. It stays null when nothing is
     * cached, when the cached JSON does not parse, or before a request succeeds.
     */
    WxQrCodeBean wxQrCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wechat_service;
    }

    /**
     * Every clickable view is wired to a handler that forwards to dispatchClick, so the routing by
     * id lives in one place.
     */
    private void bindViews(View root) {
        rootLayout = root.findViewById(R.id.root);
        backIv = root.findViewById(R.id.m_back_iv);
        titleTv = root.findViewById(R.id.m_title_tv);
        rightTv = root.findViewById(R.id.m_right_tv);
        qrIv = root.findViewById(R.id.qr_iv);
        wxTv = root.findViewById(R.id.wx_tv);
        saveTv = root.findViewById(R.id.save_tv);
        contactTv = root.findViewById(R.id.m_contact_tv);

        backIv.setOnClickListener(this::onBackClick);
        wxTv.setOnClickListener(this::onWxClick);
        saveTv.setOnClickListener(this::onSaveClick);
        contactTv.setOnClickListener(this::onContactClick);
        rightTv.setOnClickListener(this::onRightClick);
    }

    @Override
    protected void initView() {
        // Views are looked up from the window's decor view. The fields are null until this runs,
        // and setupImmersiveBar needs rootLayout already bound.
        bindViews(getWindow().getDecorView());
        setupImmersiveBar(rootLayout);

        titleTv.setText("联系我们");
        rightTv.setText("在线客服");
        loadCachedQrCode();

        List<String> customerService = RemoteConfig.getInstance().getCustomerService();

        // The contact entry shows only when the remote list contains AppConstants.focusedViewTag;
        // a null list hides it. A failed parse in requestQrCode can still make it visible later.
        if(customerService != null && customerService.contains(AppConstants.focusedViewTag)) {
            contactTv.setVisibility(View.VISIBLE);
        } else {
            contactTv.setVisibility(View.GONE);
        }

    }

    // Uses the cached QR code while it is still valid, otherwise requests a new one
    private void loadCachedQrCode() {
        // The key ends with the user id, so each user keeps a separate cache. The default "" means
        // nothing has been cached yet.
        String wxSend = (String) SharedPrefTools
                .getPreference("CreateQyQrCode" + UserInfoStore.getInstance().userId, "");
        if(ParseCheck.isEmpty(wxSend)) {
            requestQrCode();
        } else {
            wxQrCode = GsonUtils.jsonToBean(wxSend, WxQrCodeBean.class);
            // expire_time is compared with System.currentTimeMillis(), and equality counts as
            // expired. If expire_time equals the current millisecond, a new code is requested.
            if(wxQrCode == null ||  wxQrCode.getExpire_time() <= System.currentTimeMillis()) {
                requestQrCode();
            } else {
                showQrCode(wxQrCode);
            }
        }
    }

    private void requestQrCode() {
        showLoading("请稍后...");
        Map<String, String> params = new HashMap<>();
        // remarkState joins the app name, a fixed marker and the user id, so the request
        // identifies this app and user.
        params.put("remarkState", getString(R.string.app_name) + "_安卓_" + UserInfoStore.getInstance().userId);
        ApiClient.requestChatOnce(this, "1186", GsonUtils.beanToJson(params), new StringResultCallback() {
            @Override
            public void onSuccess(String response) {
                hideLoading();
                // The response wraps its payload in getData(), and only that inner bean is kept,
                // cached and displayed.
                WxQrCodeBean bean = GsonUtils.buildGson().fromJson(response, WxQrCodeBean.class);
                if (bean != null && bean.getData() != null) {
                    wxQrCode = bean.getData();
                    // initExpireTime runs before serialization, so whatever it sets is stored in
                    // the cached JSON that loadCachedQrCode checks.
                    bean.getData().initExpireTime();
                    SharedPrefTools
                            .putPreference("CreateQyQrCode" + UserInfoStore.getInstance().userId, GsonUtils.beanToJson(bean.getData()));
                    showQrCode(bean.getData());
                } else {
                    // With no parsable response or no data part there is no QR code, so the contact entry is shown
                    // as the other way to reach service.
                    contactTv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(String error) {
                // On failure only the loading indicator is hidden. The image stays empty and the
                // contact entry keeps its current visibility.
                hideLoading();
            }
        });
    }


    private void showQrCode(WxQrCodeBean wxQrCode) {
        // Glide loads the qr_code value into qrIv asynchronously, so the view may still be blank
        // for a short time after this returns.
        Glide.with(this)
                .load(wxQrCode.getQr_code())
                .into(qrIv);
    }

    private void onBackClick(View view) {
        dispatchClick(view);
    }

    private void onWxClick(View view) {
        dispatchClick(view);
    }

    private void onSaveClick(View view) {
        dispatchClick(view);
    }

    private void onContactClick(View view) {
        dispatchClick(view);
    }

    private void onRightClick(View view) {
        dispatchClick(view);
    }

    /**
     * Back finishes the screen, wx_tv shares and save_tv saves. Both m_right_tv and m_contact_tv
     * open the service page through Utils.goService(0, this).
     */
    private void dispatchClick(View v) {
        int vid = v.getId();
        if (vid == R.id.m_back_iv) {
            finish();
        } else if (vid == R.id.wx_tv) {
            checkPermissionAndSave(qrIv, true);
        } else if (vid == R.id.save_tv) {
            checkPermissionAndSave(qrIv, false);
        } else if(vid == R.id.m_right_tv || vid == R.id.m_contact_tv) {
            Utils.goService(0, this);
        }
    }

    private void checkPermissionAndSave(View drawView, boolean toWx) {
        // Without the permission, goPermission receives one title and one permission in matching
        // order, and the action stops here. The user must tap again after granting it.
        if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> titleList = new ArrayList<>();
            titleList.add("存储权限用于保存图片!");
            ArrayList<String> permissionList = new ArrayList<>();
            permissionList.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(this, titleList, permissionList);
            return;
        }


        // Expiry is checked again at tap time because the screen may stay open past expire_time.
        // An expired code starts a new request, and the user has to tap again once it loads.
        if(wxQrCode != null && wxQrCode.getExpire_time() > System.currentTimeMillis()) {
            showLoading("请稍后...");
            // The loading indicator is shown here on the main thread, and saveOrShare hides it
            // from the executor thread by posting.
            TaskExecutor.getInstance().execute(() -> saveOrShare(drawView, toWx));
        } else {
            requestQrCode();
            showToast("二维码已失效");
        }

    }

    @Nullable
    private Bitmap  captureView(View drawView) {
        LogUtils.debug("width2=" + drawView.getWidth() +",height2=" + drawView.getHeight());
        // The measured size sets the bitmap size, and both the laid-out and measured sizes are
        // logged. ARGB_8888 takes 4 bytes per pixel, so a 600x600 view needs 1,440,000 bytes. A
        // zero width or height makes createBitmap throw, and saveOrShare catches that.
        int width2 = drawView.getMeasuredWidth();
        int height2 = drawView.getMeasuredHeight();
        LogUtils.debug("width2=" + width2 +",height2=" + height2);

        Bitmap bitmap = Bitmap.createBitmap(width2, height2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The view draws its current content, which is the QR image as Glide displays it at that
        // moment. This runs on the executor thread.
        drawView.draw(canvas);
        return bitmap;
    }

    // Runs off the main thread: shares the captured view to WeChat or saves it to the album
    private void saveOrShare(View drawView, boolean toWx) {
        try {
            Bitmap bitmap = captureView(drawView);
            if (bitmap != null) {
                if(toWx) {
                    // The share is built and started on the main thread through post. Each
                    // listener outcome except onStart hides the loading indicator.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            UMImage image = new UMImage(WeChatServiceActivity.this, bitmap);
                            new ShareAction(WeChatServiceActivity.this)
                                    .setPlatform(SHARE_MEDIA.WEIXIN)
                                    .withMedia(image)
                                    .setCallback(new UMShareListener() {
                                        @Override
                                        public void onStart(SHARE_MEDIA share_media) {

                                        }

                                        @Override
                                        public void onResult(SHARE_MEDIA share_media) {
                                            hideLoading();
                                        }

                                        @Override
                                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                            hideLoading();
                                        }

                                        @Override
                                        public void onCancel(SHARE_MEDIA share_media) {
                                            hideLoading();
                                        }
                                    })
                                    .share();
                        }
                    });
                } else {
                    // The album save runs directly on the executor thread, with the activity
                    // passed as context.
                    ImageSaver.saveToAlbum(this, bitmap);
                }
            }
            // hideLoading is posted because this method runs off the main thread.
            post(this::hideLoading);
            showToast("成功保存到相册");
        } catch ( Exception e) {
            post(this::hideLoading);
            showToast("保存失败");
        }
    }
}
