/*
 * Collects a script, dubbing, background-music and ratio settings, plus the material chosen on one
 * of the source tabs, and submits them as one video synthesis request. initView registers the
 * result launchers, builds the source tabs and first shows the common clips. Each tab click swaps
 * its own lazily built adapter into the one materialRv, so picks on each tab survive tab switches.
 * Submitting runs onSubmitClick, then submitTweet, which first uploads any gallery video or images
 * and re-enters itself when the upload finishes, reusing the URLs it stored. It then runs a
 * sensitivity check and finally request "1035". RxBus "refresh" events, registered in initView and
 * unregistered in onDestroy, update the labels and the input text.
 */
package com.qj.aiznms.activity.tuiwen;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.qj.app.R;
import com.qj.aiznms.activity.BaseVBActivity;
import com.qj.aiznms.activity.creater.AICopyGenerationActivity;
import com.qj.aiznms.adapter.rv.CartoonCopySampleAdapter;
import com.qj.aiznms.adapter.rv.MontageTweetMaterialAdapter;
import com.qj.aiznms.adapter.rv.TextTagAdapter;
import com.qj.aiznms.binding.MontageTweetBinding;
import com.qj.aiznms.callback.ResultCallback;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.chat.VideoRequestHelper;
import com.qj.aiznms.config.AiPresetManager;
import com.qj.aiznms.config.FontManager;
import com.qj.aiznms.config.MaterialCache;
import com.qj.aiznms.config.RemoteConfig;
import com.qj.aiznms.db.UserInfoStore;
import com.qj.aiznms.dialog.LoadingDialog;
import com.qj.aiznms.download.OssUploader;
import com.qj.aiznms.download.UploadCallback;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.aiznms.network.bean.BaseNetBean;
import com.qj.aiznms.network.bean.DBMaterialBean;
import com.qj.aiznms.network.bean.DBWorkInfo;
import com.qj.aiznms.network.bean.TextBean;
import com.qj.aiznms.tts.Anchor;
import com.qj.aiznms.tts.AnchorManager;
import com.qj.aiznms.tts.BaseSynthesizer;
import com.qj.aiznms.utils.CommonSetting;
import com.qj.aiznms.utils.GsonUtils;
import com.qj.aiznms.utils.LogUtils;
import com.qj.aiznms.utils.PermissionUtils;
import com.qj.aiznms.utils.SPUtils;
import com.qj.aiznms.utils.SensitivityCheckUtils;
import com.qj.aiznms.utils.StringUtil;
import com.qj.aiznms.utils.UmengUtil;
import com.qj.aiznms.utils.Utils;


import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MontageTweetActivity extends BaseVBActivity<MontageTweetBinding> {

    /**
     * Shown in the title bar and passed as the feature label to every analytics event sent from
     * this screen.
     */
    public static final String TWEET_TITLE = "混剪推文";

    /**
     * Read once when the activity is built, for the counter and the input's max length;
     * submitTweet reads RemoteConfig again at submit time.
     */
    private final int maxTextLength = RemoteConfig.getInstance().getMaxTextSize();
    /**
     * Source tabs from AiPresetManager. The id of the selected TextBean picks the branch in
     * submitTweet: 1 common clips, 2 gallery video, 3 gallery images. Any other id adds no
     * material and keeps request type 3 with an empty url list.
     */
    List<TextBean> mediaTypes = null;
    CartoonCopySampleAdapter sampleAdapter;
    MontageTweetMaterialAdapter videoAdapter;
    /**
     * Built only once the clips have loaded, so it stays null until the cache or the database has
     * returned a non-empty list.
     */
    MontageTweetMaterialAdapter commonAdapter;
    /**
     * Built on first visit to the image tab and then kept, so the picked images stay across tab
     * switches.
     */
    MontageTweetMaterialAdapter imageAdapter;
    TextTagAdapter typeAdapter;
    LoadingDialog loadingDialog;
    private String sourceKey = null;
    /**
     * One horizontal layout manager, created by whichever tab is shown first and reattached with
     * every adapter swap on materialRv.
     */
    private LinearLayoutManager layoutManager;
    private ActivityResultLauncher<Intent> keyLauncher;
    private ActivityResultLauncher<Intent> localLauncher;
    private ActivityResultLauncher<Intent> videoLauncher;
    private ActivityResultLauncher<Intent> imageLauncher;
    /**
     * The same list instance backs commonAdapter, so edits here followed by notifyDataSetChanged
     * show up directly; its last entry is the id -99 "more videos" entry.
     */
    private final List<DBMaterialBean> commonMaterials = new ArrayList<>();
    /**
     * Starts with a single id -99 "choose video" placeholder; a picked video is put in front of it
     * at position 0.
     */
    private final List<DBMaterialBean> videoMaterials = new ArrayList<>();
    /**
     * Starts with a single id -99 "choose image" placeholder that always stays last; picked images
     * are inserted before it.
     */
    private final List<DBMaterialBean> imageMaterials = new ArrayList<>();
    /**
     * Remote URL of the uploaded gallery video. An empty or null value makes submitTweet upload
     * again; a new pick, a delete and a successful request all clear it.
     */
    private String uploadedVideoUrl = null;
    /**
     * Null marks a failed batch or changed images. Otherwise it holds one slot per real image, filled by position as
     * uploads finish.
     */
    private List<String> uploadedImageUrls = new ArrayList<>();
    /**
     * Number of image uploads still outstanding in the current batch; the upload that brings it to
     * zero re-enters submitTweet.
     */
    int pendingUploads = 0;

    /**
     * Without the storage permission, opens the permission screen with a reason text and returns
     * without opening the picker.
     */
    private void pickImage() {
        if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> strings = new ArrayList<>();
            strings.add("存储权限用于选择图片素材");
            ArrayList<String> strings1 = new ArrayList<>();
            strings1.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(this, strings, strings1);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, PickerActivity.class);
        intent.putExtra("select_mode", 100);
        int maxIcount = RemoteConfig.getInstance().getMaxImageCount();
        // The item count includes the placeholder, so with a limit of 9 and two images picked (3
        // items) the picker allows 6 more.
        int current = imageAdapter.getItemCount();
        intent.putExtra("max_select_count", maxIcount - current);
        imageLauncher.launch(intent);
    }

    /**
     * Keeps at most the first four beans. It turns the last kept bean itself into the "more
     * videos" entry, so that bean's own title and id are overwritten. With 10 beans, bean 4
     * becomes the entry; with one bean, that bean becomes the entry and no clip is selectable.
     */
    private void setupCommonAdapter(List<DBMaterialBean> beans) {
        // An empty beans list builds no adapter, and the next tab switch tries again.
        if (beans.isEmpty()) {
            return;
        }
        commonMaterials.clear();
        if (beans.size() < 4) {
            commonMaterials.addAll(beans);
        } else {
            for (int i = 0; i < 4; i++) {
                commonMaterials.add(beans.get(i));
            }
        }
        // the last item becomes the "more videos" entry
        DBMaterialBean endBean = commonMaterials.get(commonMaterials.size() - 1);
        endBean.setId(-99);
        endBean.setTitle("更多视频");
        commonAdapter = new MontageTweetMaterialAdapter();
        commonAdapter.setNewInstance(commonMaterials); // the list itself: a picked clip is put into commonMaterials
        commonAdapter.setOnItemClickListener((adapter, view1, position) -> {
            onCommonItemClick(adapter, view1, position);
        });
        getBinding().materialRv.setAdapter(commonAdapter);
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(MontageTweetActivity.this, LinearLayoutManager.HORIZONTAL, false);
        }
        getBinding().materialRv.setLayoutManager(layoutManager);
        // The stored list already holds the -99 entry, so a later load from this cache marks the
        // same last entry again and skips the database.
        SPUtils.put("LIST_OF_COMMONLY_USED_VIDEO_MATERIALS", GsonUtils.beanToJson(commonMaterials));
    }

    /**
     * Same permission gate as pickImage, but the picker runs in video mode with a single
     * selection, matching the one-video rule in videoLauncher.
     */
    private void pickVideo() {
        if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> strings = new ArrayList<>();
            strings.add("存储权限用于选择视频素材");
            ArrayList<String> strings1 = new ArrayList<>();
            strings1.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(this, strings, strings1);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, PickerActivity.class);
        intent.putExtra("select_mode", 102);
        intent.putExtra("max_select_count", 1);
        videoLauncher.launch(intent);
    }

    private void setInputText(String source) {
        getBinding().inputEt.setText(source);
    }

    /**
     * The saved ratio position indexes the preset ratio list directly; the same lookup supplies
     * the ratio id in the request.
     */
    private void refreshVideoRatio() {
        TextBean ratio = AiPresetManager.getInstance().getVideoRatios().get(CommonSetting.instance().getVideoRadioPosition());
        getBinding().videoTv.setText(ratio.title);
    }

    private void onClearClick(View view) {
        getBinding().inputEt.setText("");
    }

    /**
     * Entered from onSubmitClick and again from upload callbacks once the URLs exist. Request type
     * ends as 2 for a common or gallery video, 1 for images, and 3 otherwise, with sources holding
     * the matching URLs.
     */
    private void submitTweet(String text) {
        // Checked against the current remote limit, which can differ from the length the input was
        // capped at in initView.
        if (text.length() > RemoteConfig.getInstance().getMaxTextSize()) {
            showToast("字符超限了");
            return;
        }
        List<String> sources = new ArrayList<>();
        TextBean bean = typeAdapter.getSelectedItem();
        int type = 3;
        if (bean.id == 1) {
            // commonAdapter stays null while clips are still loading or after an empty result, and
            // that case reads as nothing selected.
            DBMaterialBean file = commonAdapter == null ? null : commonAdapter.getSelectedItem();
            if (file == null) {
                showToast("请选择视频素材");
                return;
            }
            sources.add(file.getVideourl());
            type = 2;
        } else if (bean.id == 2) {
            // The picked video sits at position 0. With none picked, position 0 is the
            // placeholder, which has no local path set here, so the toast shows.
            DBMaterialBean file = videoAdapter.getItem(0);
            if (file == null || StringUtil.isEmpty(file.getLocalPath())) {
                showToast("请选择相册视频");
                return;
            }
            String localPath = file.getLocalPath();
            // Uploads only when no URL is stored. The callback stores the URL and calls
            // submitTweet again, which then takes the branch below with the same text.
            if (StringUtil.isEmpty(uploadedVideoUrl)) {
                showUploadProgress();
                // A random UUID names the uploaded object, so repeated uploads of one file do not
                // clash.
                UUID u = UUID.randomUUID();
                OssUploader.getInstance().upload(localPath, "generate_video", u.toString(), "mp4", null, new UploadCallback() {

                    @Override
                    public void onProgress(float progress) {
                        // The dialog is changed on the main thread. Progress is read as a fraction
                        // and cast down, so 0.375 shows as "37%".
                        runOnUiThread(new Runnable() {
                            @SuppressLint("DefaultLocale")
                            @Override
                            public void run() {
                                if (!isFinishing()) {
                                    if (loadingDialog != null) {
                                        int progressInt = (int) (progress * 100);
                                        loadingDialog.showWithMessage("上传中:" + progressInt + "%");
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onResult(boolean success, String fileKey, String resultUrl) {
                        // A result that arrives after the activity starts finishing, or with no
                        // dialog, is dropped and nothing is submitted.
                        if (!isFinishing()) {
                            if (loadingDialog != null) {
                                if (!success) {
                                    showToast("上传失败，请重试");
                                    hideLoading();
                                    return;
                                }

                                // Stored before the nested call, so that call skips the upload and
                                // sends this URL.
                                uploadedVideoUrl = resultUrl;
                                submitTweet(text);
                            }
                        }
                    }
                });
                // The check and the request run in the nested call made from onResult, not here.
                return;

            }
            sources.add(uploadedVideoUrl);
            type = 2;
        } else if (bean.id == 3) {
            // Subtracts the placeholder: 3 items mean 2 real images.
            int realImageCount = imageAdapter.getItemCount() - 1;
            if (realImageCount < 1) {
                showToast("请选择图片");
                return;
            }
            // Reuses earlier uploads only if the count still matches the current images. A null
            // list means the last batch failed or the images changed, so that case uploads again.
            if (uploadedImageUrls != null && (uploadedImageUrls.size() == realImageCount)) {
                sources.addAll(uploadedImageUrls);
                type = 1;
            } else {
                // Starts a fresh batch; the last finished upload re-enters submitTweet, which then
                // takes the reuse branch above.
                uploadImages(text, realImageCount);
                return;
            }
        }
        // Dismissed by every failure callback and by the success callback of the request.
        showLoading("请稍后...");
        // Sensitivity checking is switched on only for the tab whose id is 0.
        boolean enableCheckSensitivity = bean.id == 0;
        // Copied into an effectively final local so the anonymous callbacks can read it.
        int finalType = type;
        SensitivityCheckUtils.tweetSensitivityCheck(this, text, enableCheckSensitivity, new StringResultCallback() {
            @Override
            public void onFailed(String code, String msg) {
                hideLoading();
                showToast(msg);
            }

            @Override
            public void onSuccess(String json) {
                // Builds the nested body: paramMap holds synthRequest, which holds advance, plus
                // fontParam and the top-level fields.
                Map<String, Object> paramMap = new HashMap<>();
                Map<String, Object> synthesizeMap = new HashMap<>();
                Map<String, Object> advanceMap = new HashMap<>();
                Map<String, Object> fontMap = new HashMap<>();
                // bgMusic is sent only when background music is switched on; otherwise the key is
                // absent.
                if (CommonSetting.instance().getIsBackgroundMusic()) {
                    synthesizeMap.put("bgMusic", CommonSetting.instance().getBackgroundMusicPath2());
                }
                synthesizeMap.put("anchor", AnchorManager.instance().getCurrentAnchor().getDetail().getAnchor().getId());
                synthesizeMap.put("isEmotion", "0");
                synthesizeMap.put("degree", "0");
                synthesizeMap.put("style", "0");
                synthesizeMap.put("speed", AnchorManager.instance().getAnchorSpeed() + "");
                synthesizeMap.put("isNewText", "1");
                synthesizeMap.put("anchorVolume", "50");
                synthesizeMap.put("isSrt", "1");
                // The text is sent after BaseSynthesizer.getSynText, not as typed.
                synthesizeMap.put("text", BaseSynthesizer.getSynText(text));
                advanceMap.put("textInterval", "3");
                advanceMap.put("musicStartTime", "0");
                advanceMap.put("musicVolumeRatio", CommonSetting.instance().getBackgroundMusicVolumeBackstage());
                advanceMap.put("textVolumeRatio", "1");
                advanceMap.put("musicEndTime", "-1");
                advanceMap.put("afterTextTime", "0");
                advanceMap.put("beforeTextTime", "2");
                advanceMap.put("loopTime", "1");
                fontMap.put("fontSize", CommonSetting.instance().getSrtSize());
                fontMap.put("fontColor", CommonSetting.instance().getSrtColor());
                fontMap.put("fontName", FontManager.getInstance().getFontName());
                fontMap.put("fontPosition", "25");
                fontMap.put("shadow", "false");
                fontMap.put("box", "true");
                synthesizeMap.put("advance", advanceMap);
                paramMap.put("synthRequest", synthesizeMap);
                paramMap.put("fontParam", fontMap);
                // type tells the server how to read url: 1 image URLs, 2 one video URL, 3 an empty
                // list.
                paramMap.put("type", finalType);
                paramMap.put("url", sources);
                paramMap.put("ratio", AiPresetManager.getInstance().getVideoRatios().get(CommonSetting.instance().getVideoRadioPosition()).id);
                paramMap.put("enableSrt", CommonSetting.instance().getIsSrt());
                paramMap.put("isEffect", true);

                // A second stage that runs only after the sensitivity check succeeds; all its
                // branches dismiss the loading dialog.
                VideoRequestHelper.requestWithMap(MontageTweetActivity.this, "1035", paramMap, new StringResultCallback() {
                    @Override
                    public void onFailed(String code, List<String> list) {
                        hideLoading();
                        // A null or empty list shows no message.
                        if (list != null && !list.isEmpty()) {
                            showToast("注意敏感词：" + list.get(0));
                            LogUtils.saveLogFile2("1306 onFailed 注意敏感词:: " + list.get(0));
                            UmengUtil.useEventMapUserUse("-1", UserInfoStore.userId, "敏感词" + list.get(0), TWEET_TITLE);
                        }

                    }

                    @Override
                    public void onSuccess(String json) {
                        UmengUtil.useEventMapUserUse(UserInfoStore.userId, "成功", TWEET_TITLE);

                        hideLoading();
                        Gson gson = GsonUtils.buildGson();
                        BaseNetBean<DBWorkInfo> tokenInfo = gson.fromJson(json, new TypeToken<BaseNetBean<DBWorkInfo>>() {
                        }.getType());
                        LogUtils.saveLogFile2("1035:: " + json);
                        // Only code 200 counts as success; any other code shows the server message
                        // and stays on this screen.
                        if (tokenInfo.getCode() == 200) {
                            // Cleared so a later submit of the gallery video uploads it again.
                            uploadedVideoUrl = "";
                            // Tells listeners of the work list to reload before
                            // MyVideoWorkActivity opens.
                            RxBus.get().post("refresh", new RefreshEvent("REFRESH_WORK_LIST"));
                            Intent intent = new Intent(MontageTweetActivity.this, MyVideoWorkActivity.class);
                            startActivity(intent);
                            showToast("任务创建完成");
                        } else {
                            showToast(tokenInfo.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        hideLoading();
                        showToast(msg);
                        LogUtils.saveLogFile2("1306 onFailed 注意敏感词:: " + msg);
                        UmengUtil.useEventMapUserUse("-1", UserInfoStore.userId, msg, TWEET_TITLE);

                    }

                    @Override
                    public void onFailed(String code, String message) {
                        hideLoading();
                        showToast(message);
                    }
                });
            }

            @Override
            public void onFailed(String code, List<String> list) {
                hideLoading();
                // Marking the flagged words in the input through Utils.illegalMessageCode is
                // wrapped so an exception there is only printed and the screen keeps running.
                try {
                    if (list != null && !list.isEmpty()) {
                        showToast("敏感词：" + list.get(0));
                        Utils.illegalMessageCode(list, getBinding().inputEt, text);
                        UmengUtil.useEventMapUserUse("-1", UserInfoStore.userId, "敏感词" + list.get(0), TWEET_TITLE);

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailed(String msg) {
                hideLoading();
                showToast(msg);
                LogUtils.saveLogFile2("1035 onFailed 注意敏感词:: " + msg);
                UmengUtil.useEventMapUserUse("-1", UserInfoStore.userId, msg, TWEET_TITLE);

            }
        });
    }

    /**
     * Creates the upload dialog on first use and reuses it; progress updates write to it and
     * hideLoading dismisses it.
     */
    private void showUploadProgress() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.showWithMessage("上传中:0%");
    }

    private void onImageDeleteClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the child view R.id.tv acts as delete. Removing an image shifts positions, so the
        // stored URLs are dropped and the next submit uploads every image again.
        if (view.getId() == R.id.tv) {
            imageAdapter.removeAt(position);
            uploadedImageUrls = null;
        }
    }

    private void onVideoDeleteClick(BaseQuickAdapter adapter, View view, int position) {
        // Deleting the video drops its stored URL, so a newly picked video cannot reuse the old
        // upload.
        if (view.getId() == R.id.tv) {
            videoAdapter.removeAt(position);
            uploadedVideoUrl = null;
        }
    }

    /**
     * First call fills the clip list from the preference cache, or from the database when the
     * cache is empty. A database failure is ignored, leaving the tab empty until the next visit.
     * Later calls only reattach the existing adapter.
     */
    private void loadCommonMaterials() {
        if (commonAdapter == null) {
            List<DBMaterialBean> beans = new ArrayList<>();
            String cache = (String) SPUtils.get("LIST_OF_COMMONLY_USED_VIDEO_MATERIALS", "");
            if (StringUtil.isEmpty(cache)) {
                // The load is asynchronous; the adapter appears when onSuccess calls
                // setupCommonAdapter.
                MaterialCache.getInstance().loadDbMaterials(this, new ResultCallback<List<DBMaterialBean>>() {
                    @Override
                    public void onFailed(String msg) {

                    }

                    @Override
                    public void onSuccess(List<DBMaterialBean> data) {
                        beans.addAll(data);
                        setupCommonAdapter(beans);
                    }
                });
            } else {
                beans.addAll(GsonUtils.jsonToList(cache, DBMaterialBean.class));
                setupCommonAdapter(beans);
            }
        } else {
            getBinding().materialRv.setAdapter(commonAdapter);
            if (layoutManager == null) {
                layoutManager = new LinearLayoutManager(MontageTweetActivity.this, LinearLayoutManager.HORIZONTAL, false);
            }
            getBinding().materialRv.setLayoutManager(layoutManager);
        }

    }

    /**
     * Uploads one image as png and writes its URL into the slot for its adapter position. This
     * keeps the URL order equal to the image order whatever order the uploads finish in.
     */
    private void uploadImage(String text, DBMaterialBean item, int position) {
        UUID uuid = UUID.randomUUID();
        OssUploader.getInstance().upload(item.getLocalPath(), "generate_video", uuid.toString(), "png", null, new UploadCallback() {
            @Override
            public void onProgress(float progress) {

            }

            @Override
            public void onResult(boolean success, String fileKey, String resultUrl) {
                // Results after the activity starts finishing are dropped, so the batch never
                // completes.
                if (isFinishing()) {
                    return;
                }
                // A failure nulls the list; later results of the same batch then stop at the null
                // check below, and the next submit starts a new batch.
                if (!success) {
                    showToast("上传失败，请重试");
                    hideLoading();
                    uploadedImageUrls = null;
                    return;
                }
                // another upload of this batch has already failed
                if (uploadedImageUrls == null) {
                    return;
                }
                uploadedImageUrls.set(position, resultUrl);
                // With 3 images the count goes 3, 2, 1, 0, and only the result that reaches 0
                // submits. submitTweet then sees 3 URLs for 3 images and reuses them.
                pendingUploads--;
                if (pendingUploads <= 0) {
                    submitTweet(text);
                }
            }
        });
    }

    private void onBgmClick(View view) {
        Intent intent = new Intent(MontageTweetActivity.this, SelectBgmActivity.class);
        startActivity(intent);
    }

    /**
     * Only the id -99 placeholder opens the picker; taps on a picked video do nothing.
     */
    private void onVideoItemClick(BaseQuickAdapter adapter, View view, int position) {
        LogUtils.log("initMaterial2");
        DBMaterialBean bean = videoAdapter.getItem(position);
        if (bean.getId() == -99) {
            pickVideo();
        }
    }

    private void onImageItemClick(BaseQuickAdapter adapter, View view, int position) {
        LogUtils.log("initMaterial3");
        DBMaterialBean bean = imageAdapter.getItem(position);
        if (bean.getId() == -99) {
            pickImage();
        }
    }

    /**
     * While the input can scroll, the parent is kept from taking the touch stream so the text
     * scrolls inside the page; the lock is released on ACTION_UP. Returning false lets the
     * EditText handle the event as usual.
     */
    private boolean onScrollTouch(View view, MotionEvent motionEvent) {
        if (Utils.canVerticalScroll(getBinding().inputEt)) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }

    private void uploadImages(String text, int realImageCount) {
        showLoading("请稍后...");
        // Pre-sized with nulls so uploadImage can set any position in any finishing order.
        uploadedImageUrls = new ArrayList<>(Collections.nCopies(realImageCount, null));
        pendingUploads = realImageCount;
        // Positions 0 to realImageCount - 1 are the real images, since the placeholder always
        // stays last; all uploads start at once.
        for (int i = 0; i < realImageCount; i++) {
            DBMaterialBean item = imageAdapter.getItem(i);
            uploadImage(text, item, i);
        }
    }

    /**
     * Wires the clear, AI copy, dubbing, background music, video settings and submit controls to
     * their handlers.
     */
    private void bindClickListeners() {
        getBinding().delTv.setOnClickListener(view -> {
            onClearClick(view);
        });
        getBinding().aiGenerateTv.setOnClickListener(view -> {
            onAiCopyClick(view);
        });
        getBinding().anchorLl.setOnClickListener(view -> {
            onDubbingClick(view);
        });
        getBinding().audioLl.setOnClickListener(view -> {
            onBgmClick(view);
        });
        getBinding().videoLl.setOnClickListener(view -> {
            onSettingClick(view);
        });
        getBinding().tvApply.setOnClickListener(view -> {
            onSubmitClick(view);
        });
    }

    private void onDubbingClick(View view) {
        Intent intent = new Intent(MontageTweetActivity.this, SelectDubbingActivity.class);
        startActivity(intent);
    }

    private void onSettingClick(View view) {
        Intent intent = new Intent(MontageTweetActivity.this, VideoSettingActivity.class);
        startActivity(intent);
    }

    /**
     * Built once with only the placeholder, in edit mode 1 and with no selection. Child clicks
     * delete and item clicks on the placeholder pick images. Later calls only reattach it to the
     * shared list.
     */
    private void initImageList() {
        if (imageAdapter == null) {
            imageMaterials.clear();
            DBMaterialBean addBean = new DBMaterialBean();
            addBean.setId(-99);
            addBean.setTitle("选择图片");
            imageMaterials.add(addBean);
            imageAdapter = new MontageTweetMaterialAdapter();
            imageAdapter.setSelected(-1);
            imageAdapter.setEditMode(1);
            imageAdapter.setList(imageMaterials);
            imageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                onImageDeleteClick(adapter, view, position);
            });
            imageAdapter.setOnItemClickListener((adapter, view, position) -> {
                onImageItemClick(adapter, view, position);
            });

        }
        getBinding().materialRv.setAdapter(imageAdapter);
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(MontageTweetActivity.this, LinearLayoutManager.HORIZONTAL, false);
        }
        getBinding().materialRv.setLayoutManager(layoutManager);
    }

    /**
     * Returns without changes if the current anchor or its nested detail is missing. Otherwise it
     * looks the anchor up again by name for the displayed name and shows the current speed.
     */
    @SuppressLint("SetTextI18n")
    private void refreshAnchorInfo() {
        Anchor anchor = AnchorManager.instance().getCurrentAnchor();
        if (anchor == null || anchor.getDetail() == null || anchor.getDetail().getAnchor() == null) {
            return;
        }
        String name = anchor.getDetail().getAnchor().getName();
        Anchor anchor1 = AnchorManager.instance().getAnchorByName(name);
        getBinding().dubbingTv.setText(anchor1.getDetail().getAnchor().getName());
        getBinding().paceTv.setText(AnchorManager.instance().getAnchorSpeed() + "");
    }

    /**
     * The AI copy screen returns its text in the "key" extra, which keyLauncher puts into the
     * input.
     */
    private void onAiCopyClick(View view) {
        Intent intent = new Intent(this, AICopyGenerationActivity.class);
        intent.putExtra("key_type", "AI混剪视频-AI写文案");
        keyLauncher.launch(intent);
    }

    /**
     * Marks the tab and swaps the shared list to that tab's adapter. Other ids keep whatever list
     * is shown, though submitTweet then uses the new tab's branch.
     */
    private void onTypeClick(BaseQuickAdapter adapter, View view, int position) {
        typeAdapter.setSelectedPosition(position);
        TextBean bean = (TextBean) typeAdapter.getItem(position);
        switch (bean.id) {
            case 1:
                loadCommonMaterials();
                break;
            case 2:
                initVideoList();
                break;
            case 3:
                initImageList();
                break;
            default:
                break;
        }
    }

    /**
     * Shows "无" when no name is saved or background music is switched off, matching when bgMusic
     * is left out of the request.
     */
    private void refreshBgmName() {
        String bgmName = CommonSetting.instance().getBackgroundMusicName();
        if (StringUtil.isEmpty(bgmName) || !CommonSetting.instance().getIsBackgroundMusic()) {
            bgmName = "无";
        }
        getBinding().audioTv.setText(bgmName);

    }

    /**
     * Same setup as initImageList, for the single gallery video with its placeholder.
     */
    private void initVideoList() {
        if (videoAdapter == null) {
            videoMaterials.clear();
            DBMaterialBean endBean = new DBMaterialBean();
            endBean.setId(-99);
            endBean.setTitle("选择视频");
            videoMaterials.add(endBean);
            videoAdapter = new MontageTweetMaterialAdapter();
            videoAdapter.setSelected(-1);
            videoAdapter.setEditMode(1);
            videoAdapter.setList(videoMaterials);
            videoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                onVideoDeleteClick(adapter, view, position);
            });
            videoAdapter.setOnItemClickListener((adapter, view, position) -> {
                onVideoItemClick(adapter, view, position);
            });

        }
        getBinding().materialRv.setAdapter(videoAdapter);
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(MontageTweetActivity.this, LinearLayoutManager.HORIZONTAL, false);
        }
        getBinding().materialRv.setLayoutManager(layoutManager);
    }


    /**
     * The "more videos" entry opens the local material screen, whose result localLauncher adds to
     * the list; any other clip becomes the selected one read by submitTweet.
     */
    private void onCommonItemClick(BaseQuickAdapter adapter, View view, int position) {
        LogUtils.log("initMontageTweetBeans");

        DBMaterialBean bean = commonAdapter.getItem(position);
        if (bean.getId() == -99) {
            Intent intent = new Intent();
            intent.setClass(MontageTweetActivity.this, LocalMaterialActivity.class);
            localLauncher.launch(intent);
        } else {
            commonAdapter.setSelected(position);
        }
    }

    /**
     * Requires login and a non-empty script before submitTweet runs; a logged-out user is sent to
     * login instead.
     */
    private void onSubmitClick(View view) {
        if (!UserInfoStore.getInstance().isLoggedIn()) {
            Utils.goLogin(this);
            return;
        }
        String text = getBinding().inputEt.getText().toString();
        if (StringUtil.isEmpty(text)) {
            showToast("请输入文案");
            return;
        }
        submitTweet(text);
    }

    /**
     * Registers the launchers here during creation, since registerForActivityResult must be called
     * before the activity is started.
     */
    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    protected void initView() {
        setupImmersiveBar(getBinding().includeTitle.contentLayout);
        getBinding().includeTitle.titleTv.setText(TWEET_TITLE);
        // Paired with the unregister in onDestroy.
        RxBus.get().register(this);
        getBinding().textNumTv.setText("0/" + maxTextLength);
        getBinding().inputEt.setMaxLength(maxTextLength);
        sourceKey = getIntent().getStringExtra("key");
        if (StringUtil.isEmpty(sourceKey)) {
            sourceKey = "0";
        }
        keyLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == RESULT_OK) {
                    Intent data = result.getData();
                    String key = data.getStringExtra("key");
                    getBinding().inputEt.setText(key);
                }
            }
        });
        localLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == RESULT_OK) {
                    Intent data = result.getData();
                    DBMaterialBean infoBean = (DBMaterialBean) data.getSerializableExtra("key");
                    if (infoBean == null) {
                        return;
                    }
                    // A clip already in the list changes nothing, not even the selection.
                    int index = commonAdapter.getItemPosition(infoBean);
                    if (index == -1) {
                        // Keeps the list size: [a, b, c, more] drops c and becomes [new, a, b,
                        // more], while [a, more] only grows to [new, a, more].
                        if (commonAdapter.getItemCount() > 2) {
                            commonMaterials.remove(commonAdapter.getItemCount() - 2);
                        }
                        commonMaterials.add(0, infoBean);
                        commonAdapter.setSelected(0);
                        commonAdapter.notifyDataSetChanged();
                        // Persisted so the new order and pick survive to the next launch through
                        // loadCommonMaterials.
                        SPUtils.put("LIST_OF_COMMONLY_USED_VIDEO_MATERIALS", GsonUtils.beanToJson(commonMaterials));
                    }
                }
            }
        });
        videoLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Only the picker's own result code with data is accepted; cancels and other codes
                // leave the list unchanged.
                if (result.getResultCode() != 19901026 || result.getData() == null) {
                    return;
                }
                ArrayList<Media> selectList = result.getData().getParcelableArrayListExtra("select_result");
                if (selectList == null) {
                    return;
                }
                LogUtils.log(GsonUtils.beanToJson(selectList));
                if (!selectList.isEmpty()) {
                    Media selectBean = selectList.get(0);
                    DBMaterialBean cacheBean = new DBMaterialBean();
                    cacheBean.setVideourl(selectBean.path);
                    cacheBean.setLocalPath(selectBean.path);
                    cacheBean.setTitle(selectBean.name);
                    // A new video makes any earlier upload stale.
                    uploadedVideoUrl = null;
                    // Fewer than 2 items means only the placeholder, so the video is inserted
                    // before it; otherwise the existing video at 0 is replaced, keeping at most
                    // one.
                    if (videoAdapter.getItemCount() < 2) {
                        videoAdapter.addData(0, cacheBean);
                    } else {
                        videoAdapter.setData(0, cacheBean);
                    }
                }
            }
        });
        imageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() != 19901026 || result.getData() == null) {
                    return;
                }
                ArrayList<Media> selectList = result.getData().getParcelableArrayListExtra("select_result");
                if (selectList == null) {
                    return;
                }
                LogUtils.log(GsonUtils.beanToJson(selectList));
                if (!selectList.isEmpty()) {
                    for (int i = 0; i < selectList.size(); i++) {
                        Media selectBean = selectList.get(i);
                        DBMaterialBean cacheBean = new DBMaterialBean();
                        cacheBean.setCorverurl(selectBean.path);
                        cacheBean.setLocalPath(selectBean.path);
                        cacheBean.setTitle(selectBean.name);
                        // Inserting at count - 1 keeps the placeholder last: [img1, add] plus img2
                        // gives index 1 and [img1, img2, add].
                        int index = imageAdapter.getItemCount();
                        imageAdapter.addData(index - 1, cacheBean);
                    }
                    // The image set changed, so the next submit uploads the whole batch again.
                    uploadedImageUrls = null;
                }
            }
        });

        getBinding().inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The counter reflects the current length against the limit read at construction.
                int length = getBinding().inputEt.getText().toString().length();
                getBinding().textNumTv.setText(length + "/" + maxTextLength);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        getBinding().inputEt.setOnTouchListener((view, motionEvent) -> {
            return onScrollTouch(view, motionEvent);
        });

        // Tabs are set up before the material list so a tab click finds typeAdapter ready.
        mediaTypes = AiPresetManager.getInstance().getMediaTypes();
        typeAdapter = new TextTagAdapter();
        typeAdapter.setList(mediaTypes);
        typeAdapter.setOnItemClickListener((adapter, view, position) -> {
            onTypeClick(adapter, view, position);
        });
        getBinding().materialTabRv.setAdapter(typeAdapter);
        getBinding().materialTabRv.setLayoutManager(new LinearLayoutManager(MontageTweetActivity.this, LinearLayoutManager.HORIZONTAL, false));

        // The common clips are the list shown at start, before any tab is clicked.
        loadCommonMaterials();
        bindClickListeners();
        refreshAnchorInfo();
        refreshVideoRatio();
        refreshBgmName();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    /**
     * Runs on the main thread and acts on the event tag: "srt" refreshes the ratio label and
     * "textChange" replaces the input. Unknown tags do nothing.
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        String key = event.tag;
        if (key.equals("anchor")) {
            refreshAnchorInfo();
        } else if (key.equals("music")) {
            refreshBgmName();
        } else if (key.equals("srt")) {
            refreshVideoRatio();
        } else if (key.equals("textChange")) {
            String text = event.getText();
            setInputText(text);
        }

    }

    /**
     * Besides the base dialog, also dismisses the upload dialog, skipped once the activity is
     * finishing or destroyed.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        if (!(isFinishing() || isDestroyed())) {
            if (loadingDialog != null) {
                loadingDialog.dismissIfShowing();
            }
        }
    }
}
