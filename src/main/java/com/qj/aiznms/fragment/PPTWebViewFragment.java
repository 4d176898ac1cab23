/*
 * Hosts a PPT preview page in a WebView and links it to native export, download and account flows.
 * newInstance packs six strings into the arguments. onCreateView binds the views, registers with
 * RxBus and runs setupWebView, which reads those arguments, configures the WebView, registers
 * Helper as "Android" and JavascriptBridge as "trans_obj", then loads the page. The page calls
 * back through those objects to request encrypted parameters, report the generation result and
 * hand over files; the fragment calls page functions through javascript: URLs. downloadState and
 * downloadType are shared by these paths, and the host reads or resets downloadState through the
 * accessors.
 */
package com.qj.aiznms.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.qj.app.R;
import com.qj.app.BaseFragment;
import com.qj.app.DeviceInfoCollector;
import com.qj.aiznms.activity.ppt.PPTPreviewActivity;
import com.qj.aiznms.config.SharedPrefs;
import com.qj.aiznms.config.RemoteConfig;
import com.qj.aiznms.config.UserManager;
import com.qj.aiznms.db.UserInfoStore;
import com.qj.aiznms.dialog.BottomDialog;
import com.qj.aiznms.dialog.DialogUtils;
import com.qj.aiznms.download.FileDownloader;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.aiznms.callback.FailureCallback;
import com.qj.aiznms.callback.ItemClickListener;
import com.qj.aiznms.network.bean.ParamsInfos;
import com.qj.aiznms.network.bean.RecordData;
import com.qj.aiznms.utils.Base64DES;
import com.qj.aiznms.utils.CommonConfig;
import com.qj.aiznms.utils.FileUtil;
import com.qj.aiznms.utils.PermissionUtils;
import com.qj.aiznms.utils.ProgressWheel;
import com.qj.aiznms.utils.StringUtil;
import com.qj.aiznms.utils.UmengUtil;
import com.qj.aiznms.utils.Utils;
import com.qj.aiznms.web.Helper;

import com.qj.aiznms.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 在 WebView 中预览 PPT，并处理导出与下载。
 * templateId、taskId、outlineId 会随预览请求一起传给页面。
 */
public class PPTWebViewFragment extends BaseFragment {
    /**
     * Progress marker shared by all flows: -1 before anything happens, 0 after user info is sent,
     * 1 when endFlow reports code 200, 2 on any other endFlow code or a page error, 3 while an
     * export chosen in exportPpt is running, 4 once a download finishes. exportPpt refuses to
     * start while it is 3.
     */
    private int downloadState = -1;
    /**
     * Chosen in exportPpt: 0 when the user picks item position 2, which routes the finished file
     * to SharedPrefs export as ExportToWX; 1 for any other position, which only shows the saved
     * path.
     */
    private int downloadType = -1;
    /**
     * Built lazily by showDownloadDialog and set back to null by dismissDialog, so each download
     * after a dismissal builds a new dialog.
     */
    private BottomDialog.Builder<BottomDialog.Builder<?>> downloadDialog;
    /**
     * Assigned only when the download dialog is built; updateProgress checks it for null because
     * progress can arrive before any dialog exists.
     */
    private ProgressBar progressBar;
    private TextView progressText;

    /**
     * Shown while the page reports progress below 100 and hidden at exactly 100.
     */
    private RelativeLayout loadingLayout;
    private ProgressWheel progressWheel;
    private WebView webView;
    /**
     * Made visible when user info is sent to the page and hidden again by handleResult, except on
     * the quota-exhausted branch, which returns before that step.
     */
    private TextView toastView;
    String pptUrl;
    String mainIdea;
    String paramsKey;
    String templateId;
    String taskId;
    String outlineId;

    /**
     * Must run before setupWebView, which dereferences webView and progressWheel without null
     * checks.
     */
    private void initViews(View view) {
        this.loadingLayout = (RelativeLayout) view.findViewById(R.id.loading_layout);
        this.webView = (WebView) view.findViewById(R.id.webView1);
        this.progressWheel = (ProgressWheel) view.findViewById(R.id.progress_wheel);
        this.toastView = (TextView) view.findViewById(R.id.toast_tv);
    }

    /**
     * The argument keys written here, including "mTaskId" for the task id, must match the keys
     * read back in setupWebView, or the values arrive as null.
     */
    public static PPTWebViewFragment newInstance(String pptUrl,String mainIdea,String key,String templateId,String taskId, String outlineId) {
        Bundle args = new Bundle();
        args.putString("PPTUrl", pptUrl);
        args.putString("MainIdea", mainIdea);
        args.putString("key", key);
        args.putString("TemplateId", templateId);
        args.putString("mTaskId", taskId);
        args.putString("OutlineId", outlineId);
        PPTWebViewFragment fragment = new PPTWebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The param is placed inside single quotes in a javascript: URL, so the page's sendUserInfo
     * function receives it as a string literal; a logged-out user is sent to login instead and no
     * state changes.
     */
    private void sendUserInfo(String param) {
        if (webView == null || isDetached() || getActivity() == null) {
            return;
        }

        if (UserInfoStore.getInstance().isLoggedIn()) {
            // State 0 marks that the page has been given user info and the result will arrive
            // later through endFlow.
            downloadState = 0;
            webView.loadUrl("javascript:sendUserInfo('" + param + "')");
            toastView.setVisibility(View.VISIBLE);
        } else {
            Utils.goLogin(requireActivity());
        }
    }


    /**
     * Reads the arguments, resets the WebView's stored data, configures it, installs the clients
     * and both JavaScript objects, and loads the page last, so every callback and interface is in
     * place before the first request.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            pptUrl = arguments.getString("PPTUrl");
            mainIdea = arguments.getString("MainIdea");
            paramsKey = arguments.getString("key");
            templateId = arguments.getString("TemplateId");
            taskId = arguments.getString("mTaskId");
            outlineId = arguments.getString("OutlineId");

            //截取标题，最多保留18个字符
            if (StringUtil.isNotEmpty(mainIdea) && mainIdea.length() > 18) {
                LogUtils.info("mMainIdea 截取前 ::" + mainIdea);
                // For example, a 25-character title keeps only its first 18 characters; the
                // shortened title becomes the base of the ".pptx" file name in both download
                // paths.
                mainIdea = mainIdea.substring(0, 18);
            }

        }
        LogUtils.info("urlString = " + pptUrl + ";mMainIdea = " + mainIdea + ";mParams = " + paramsKey + ";mId = " + templateId);

        // Cache, form data and history are cleared so each preview starts without pages or input
        // left from an earlier session.
        webView.clearCache(true);
        webView.clearFormData();
        webView.clearHistory();

       // WebStorage is a process-wide singleton, so this wipes web storage for every origin, not
       // only for this page.
       WebStorage.getInstance().deleteAllData();

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP subresources; the call is
            // guarded because setMixedContentMode exists only from API 21.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        progressWheel.setBarWidth(Utils.dip2px(requireActivity(), 1.5f));

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // Progress 100 hides the loading overlay; any other value, such as 40, shows it
                // again, so a reload brings the overlay back.
                if (!isDetached()) {
                    if (100 == newProgress) {
                        loadingLayout.setVisibility(View.GONE);
                    } else {
                        loadingLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

                super.onReceivedError(view, request, error);

                // WebResourceError.getDescription exists only from API 23, so older devices skip
                // the log here and report through the deprecated overload below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    LogUtils.info("onReceivedError " + error.getDescription().toString());
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                LogUtils.info("url: " + url);
                // Returning true stops the WebView from following any link the page navigates to;
                // the URL is only logged.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtils.info("onReceivedError description = " + description + " ;failingUrl = " + failingUrl);
            }


        });
        // Handles file downloads started by the page; the permission prompt returns early, so the
        // download has to be triggered again after permission is granted.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            if (!TextUtils.isEmpty(url)) {
                if(isDetached() ||getActivity() == null){
                    return ;
                }

                LogUtils.info("url：" + url);
                if(!PermissionUtils.checkPermission(this.requireActivity(), Manifest.permission.MANAGE_EXTERNAL_STORAGE)){
                    ArrayList<String> messageList = new ArrayList<>();
                    messageList.add("存储权限用于保存ppt文件到本地sd");

                    ArrayList<String> permissionList = new ArrayList<>();
                    permissionList.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                    Utils.goPermission(this.requireActivity(), messageList, permissionList);
                    return ;
                }
                // Blob URLs cannot be fetched from outside the page, so the string built by
                // Helper.getFilePath from the URL, MIME type and title is loaded back into the
                // WebView; plain http(s) URLs are downloaded natively as "<title>.pptx".
                if (url.startsWith("blob")) {
                    LogUtils.info("filename：" + mainIdea);
                    webView.loadUrl(Helper.getFilePath(url, mimetype, mainIdea));
                } else if (url.startsWith("http")) {
                    DialogUtils.downloadFileWithProgress(requireActivity(), url,mainIdea+".pptx", new FileDownloader.DownloadListener2() {
                        @Override
                        public void onDownloadSuccess(File file) {
                            showToast("下载成功:"+file.getAbsolutePath());
                        }

                        @Override
                        public void onDownloadFail(String error) {
                            showToast("导出失败:"+error);
                        }
                    });

                }
            }
        });
        // Helper is registered as the "Android" interface and reports its download lifecycle
        // through this callback, which drives the progress dialog.
        Helper scaleAdapter = new Helper(requireContext());
        scaleAdapter.setDownloadCallback(new Helper.DownloadCallback() {
            @Override
            public void onDownloadStart() {
                LogUtils.info("downloadStart");

                // Dialog work is handed to post instead of being done inside the callback.
                post(()->  showDownloadDialog());
            }

            @Override
            public void onDownloadFinish(String path) {
                if (webView == null || isDetached() || getActivity() == null) {
                    return;
                }

                // State 4 marks a finished download; the dialog is dismissed, and downloadType,
                // set earlier in exportPpt, decides between export and a plain path toast.
                downloadState = 4;
                hideLoading();
                post(()->  dismissDialog());
                LogUtils.info("mDownloadType = " + downloadType);

                if (downloadType == 0) {
                    RecordData fileInfo = new RecordData();
                    // Only the file name with its extension is recorded, taken from the full path.
                    fileInfo.setTxtFileName(FileUtil.getFileNameAndEx(path));

                    SharedPrefs.getInstance(requireActivity()).export(SharedPrefs.ExportType.ExportToWX, fileInfo);

                } else {
                    showToast("保存成功，路径：" + path);
                }
            }

            @Override
            public void onDownloadProgress(int progress) {
                LogUtils.info("downloadProgress = " + progress);
                post(()-> updateProgress(progress));

            }

            private void updateProgress(int progress) {
                if (progressBar != null) {
                    progressBar.setProgress(progress);
                    // For example, progress 42 shows "42%"; the doubled percent sign in the format
                    // prints a literal %.
                    progressText.setText(String.format("%d%%", progress));
                }
            }

            private void showDownloadDialog() {
                // The first call builds, binds and shows the dialog; a call while it still exists
                // only resets the bar to 0 and does not show it again.
                if (downloadDialog == null) {
                    downloadDialog = new BottomDialog.Builder<>(requireContext());
                    downloadDialog.setLayoutId(R.layout.dialog_download)
                            .setGravity(Gravity.CENTER)
                            .setAnimStyle(R.style.IOSAnimStyle)
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false);
                    progressBar = (ProgressBar) downloadDialog.findViewById(R.id.progress_bar);
                    progressText = (TextView) downloadDialog.findViewById(R.id.progress_tv);

                    downloadDialog.show();
                } else {
                    progressBar.setProgress(0);
                }
            }

            private void dismissDialog() {
                if (downloadDialog != null) {
                    downloadDialog.dismiss();
                    // Clearing the reference makes the next onDownloadStart build a new dialog.
                    downloadDialog = null;
                }
            }

        });
        // Both objects are added before loadUrl, since interfaces added with
        // addJavascriptInterface become visible to the page only on the next load.
        webView.addJavascriptInterface(scaleAdapter, "Android");
        webView.addJavascriptInterface(new JavascriptBridge(), "trans_obj");

        if (StringUtil.isEmpty(pptUrl)) {
            // Without a URL in the arguments, the preview URL comes from RemoteConfig.
            pptUrl = RemoteConfig.getInstance().getPptPreviewUrl();
        }
        LogUtils.info("mUrl = " + pptUrl);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) webView.getLayoutParams();
        // Pages whose URL does not start with this prefix get zero margins; pages on that host
        // keep the margins from the layout.
        if (!pptUrl.startsWith("https://view.officeapps")) {
            layoutParams.setMargins(0, 0, 0, 0);
            webView.setLayoutParams(layoutParams);
        }

        webView.loadUrl(pptUrl);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ppt_webview, null);
        initViews(view);
        // Registered here and unregistered in onDestroy, so RxBus events reach the fragment for
        // its whole lifetime.
        RxBus.get().register(this);
        setupWebView();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);

        if (webView != null) {
            // Loading empty content first stops the current page before the view is detached from
            // its parent and destroyed; nulling the field makes every guard in the class return
            // early afterwards.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Only the "export_wx_ppt" type does anything. It checks storage permission, refuses while
     * state 3 shows another export running, and then lets the user pick a target in
     * FileUtil.exportPPT.
     */
    public void exportPpt(String type) {
        if (webView == null || isDetached() || getActivity() == null) {
            return;
        }
        if(!PermissionUtils.checkPermission(this.requireActivity(), Manifest.permission.MANAGE_EXTERNAL_STORAGE)){
            ArrayList<String> messageList = new ArrayList<>();
            messageList.add("存储权限用于导出文件，保存到SD卡!");

            ArrayList<String> permissionList = new ArrayList<>();
            permissionList.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(this.requireActivity(), messageList, permissionList);
            return ;
        }

        if(downloadState == 3){
            showToast("请耐心等待");
            return ;
        }

        switch (type) {

            case "export_wx_ppt":
            FileUtil.exportPPT(requireActivity(), new ItemClickListener() {
                    @Override
                    public void onItemsClick(int position) {
                        LogUtils.info("position = " + position);

                        // State 3 is set before the page is asked to export, so a second exportPpt
                        // call during the export only shows the wait toast.
                        downloadState = 3;

                        if (position == 2) {
                            downloadType = 0;
                        } else {
                            downloadType = 1;
                        }

                        LogUtils.info("startDownloading");
                        // Asks the page to start its export; the file comes back through the
                        // bridge's startDownload(url) or through Helper's download callbacks.
                        webView.loadUrl("javascript:startDownload()");
                    }
                });
                break;
        }
    }

    /**
     * Calls the page's executiveEdit function for a logged-in user; otherwise opens login.
     */
    public void executeEdit(){
        if (webView == null || isDetached() || getActivity() == null) {
            return;
        }

        if(UserInfoStore.getInstance().isLoggedIn()){
            webView.loadUrl("javascript:executiveEdit()");
        }else{
            Utils.goLogin(requireActivity());
        }
    }



    public class JavascriptBridge {

        private void downloadPptFile(String url) {

            if (webView == null || isDetached() || getActivity() == null) {
                return;
            }

            String fileNameAndEx = FileUtil.getFileNameAndEx(url);

            // Fetches the page-supplied URL with a progress dialog and saves it as "<title>.pptx".
            DialogUtils.downloadFileWithProgress(requireActivity(), url,mainIdea+".pptx", new FileDownloader.DownloadListener2() {
                @Override
                public void onDownloadSuccess(File file) {

                    if (webView == null || isDetached() || getActivity() == null) {
                        return;
                    }

                    // Marks the export finished, so exportPpt accepts a new request.
                    downloadState = 4;

                    String pptPath = file.getAbsolutePath();
                    showToast("导出成功:"+pptPath);
                    // Inserts a row into MediaStore for the file so other apps can find it; any
                    // failure of the insert is caught and printed, so the scan broadcast and the
                    // export step still run.
                    try {
                        ContentResolver localContentResolver = requireActivity().getContentResolver();

                        ContentValues localContentValues = new ContentValues();

                        localContentValues.put(MediaStore.Files.FileColumns.DATA, pptPath);
                        localContentValues.put(MediaStore.Files.FileColumns.TITLE, file.getName());
                        localContentValues.put(MediaStore.Files.FileColumns.MIME_TYPE, "application/vnd.openxmlformats-officedocument.presentationml.presentation");
                        // MediaStore date columns hold seconds, so the millisecond clock is
                        // divided by 1000; for example 12,345 ms becomes 12.
                        long currentTimeSeconds = System.currentTimeMillis() / 1000;
                        localContentValues.put(MediaStore.Files.FileColumns.DATE_ADDED, currentTimeSeconds);
                        localContentValues.put(MediaStore.Files.FileColumns.DATE_MODIFIED, currentTimeSeconds);
                        Uri insert = localContentResolver
                                .insert(MediaStore.Files.getContentUri("external"), localContentValues);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    // Asks the media scanner to scan the works directory from CommonConfig rather
                    // than the single file.
                    localIntent.setData(Uri.fromFile(new File(CommonConfig.getWorksPath())));
                    requireActivity().sendBroadcast(localIntent);

                    LogUtils.info("mDownloadType = " + downloadType);

                    if (downloadType == 0) {
                        RecordData fileInfo = new RecordData();
                        fileInfo.setTxtFileName(FileUtil.getFileNameAndEx(pptPath));
                        SharedPrefs sharedPrefs = SharedPrefs.getInstance(requireActivity());
                        sharedPrefs.export(SharedPrefs.ExportType.ExportToWX, fileInfo);
                    } else {
                        showToast("保存成功，路径：" + pptPath);
                    }
                }

                @Override
                public void onDownloadFail(String errorMessage) {
                    showToast("导出失败:"+errorMessage);
                }
            });
        }

        @JavascriptInterface
        public void endFlow(int code, String message) {
            // Called by the page when generation ends; the code and message are passed unchanged
            // to handleResult through post.
            LogUtils.info("endFlow ::code " + code + ";message = " + message);
            post(()-> handleResult(code, message));
        }

        /**
         * Code 200 sets state 1 and hides the host activity's loading view. Any other code sets
         * state 2 and shows the message. The quota-exhausted text either closes the activity or
         * opens the VIP center and returns early; other failures are sent to UmengUtil with the
         * code as event id. The refresh events are posted only when a params key was supplied.
         */
        private void handleResult(int code, String message) {
            FragmentActivity activity = getActivity();
            if (webView == null || isDetached() || activity == null) {
                return;
            }

            if (200 == code) {
                downloadState = 1;

                FragmentActivity requireActivity = requireActivity();
                if(requireActivity instanceof PPTPreviewActivity){
                    PPTPreviewActivity pptPreviewActivity = (PPTPreviewActivity) requireActivity;
                    pptPreviewActivity.hideLoading();
                }

                if(!StringUtil.isEmpty(paramsKey)){
                    UmengUtil.useEvent("", "PPT生成成功");
                }

            } else {
                downloadState = 2;

                showToast(message);
                // When the message contains the quota-exhausted text: with an expired trial the
                // activity closes at once; otherwise the VIP center opens and the activity closes
                // only if that step reports failure.
                if (message.contains(("次数已用完"))) {
                    if(UserManager.getInstance().isTrialExpired()){
                        showToast(getString(R.string.today_trial_procedure));
                        activity.finish();
                    }else{
                        showToast(getString(R.string.trial_procedure));
                        Utils.goVipCenter(requireActivity(), 0, new FailureCallback() {
                            @Override
                            public void onFailed() {
                                activity.finish();
                            }
                        });
                    }

                    return;
                } else {
                    // The numeric code becomes the event id, for example code 500 gives "500".
                    String eventId = "" + code;
                    UmengUtil.useEventMap(eventId, UserInfoStore.getInstance().userId, message);
                }
            }
            toastView.setVisibility(View.GONE);

            if(StringUtil.isNotEmpty(paramsKey)){
                // Two events are posted on the "refresh" tag: one for "home_index" with index 3,
                // and one for "SHOW_MY_WORK".
                RefreshEvent refreshEvent = new RefreshEvent("home_index");
                refreshEvent.index = 3;
                RxBus.get().post("refresh", refreshEvent);

                RefreshEvent refreshEvent2 = new RefreshEvent("SHOW_MY_WORK");
                RxBus.get().post("refresh", refreshEvent2);

            }
        }

        @JavascriptInterface
        public void loadJosn(String type) {
            LogUtils.info("loadJosn ::type =  " + type + " ::" + Thread.currentThread().getName());
            post(()-> requestPreviewJson(type));
        }

        /**
         * With no params key, builds a request with base fields and ids, serializes it with Gson,
         * encrypts it with the key for that type and passes it to the page function for that type.
         * With a params key, sends that key through sendUserInfo instead. Types other than "0" and
         * "2" build the object but send nothing.
         */
        private void requestPreviewJson(String type) {
            if (webView == null || isDetached() || getActivity() == null) {
                return;
            }
            if (StringUtil.isEmpty(paramsKey)) {
                ParamsInfos params1 =new ParamsInfos();
                //  接口的命令字
                if("0".equals(type)){
                    params1.cmd = "previewTemplate";
                }else if("2".equals(type)){
                    params1.cmd = "pptRecordJson";
                }
                //  渠道的sha1值
                params1.base = new ParamsInfos();
                params1.base.sha1 = "YOUR_APP_SHA1";
                //  用户id
                params1.base.userid = UserInfoStore.getInstance().userId;
                // 设备id，已登录时取用户信息中的值
                String deviceId = UserInfoStore.getInstance().isLoggedIn() ? UserInfoStore.getInstance().deviceId : Utils.getDeviceId(requireActivity());
                params1.base.deviceid = deviceId;
                //  sessionid
                params1.base.sid = "";
                //  接入的客户端类型
                params1.base.osid = "android";
                //  接入客户端的语言类型
                params1.base.lg = "zh_hans";
                //  app的渠道号
                params1.base.df = Utils.getAppChannel();
                //  app接入的版本号
                params1.base.version = Utils.getVersionName();
                //  请求方用户设备信息
                params1.base.ua = DeviceInfoCollector.getInstance().deviceInfo;
                // 网络状态，比如： 2G, 3G, wifi…
                params1.base.ap = "wifi";
                // 平台的id
                params1.base.pid = "mix";
                // 接口的版本号
                params1.base.apiVersion = "6";
                //  app的id
                params1.base.appId = "YOUR_APP_ID";


                //  根据不同cmd的接口，填入所需的数据
                params1.param = new ParamsInfos();
                params1.param.templateId = templateId;  //  选中的模板id
                params1.param.taskId = taskId;
                params1.param.outlineId = outlineId;

                // Gson omits null fields by default, so a missing templateId, taskId or outlineId
                // is left out of the JSON.
                String jsStr = new Gson().toJson(params1);
                String base64DESParams = null;
                //  按类型选用不同的key加密后传给页面
                if("0".equals(type)){
                    // Type "0" goes to getPreviewJSON encrypted with the preview key; type "2"
                    // goes to previewWorkID with the record key. The encrypted text is quoted as a
                    // JavaScript string literal.
                    base64DESParams = Base64DES.encrypt2(jsStr, "YOUR_PREVIEW_KEY");

                    webView.loadUrl("javascript:getPreviewJSON('" + base64DESParams + "')");
                }else if("2".equals(type)){
                    base64DESParams = Base64DES.encrypt2(jsStr, "YOUR_RECORD_KEY");
                    webView.loadUrl("javascript:previewWorkID('" + base64DESParams + "')");
                }

            } else {
                sendUserInfo(paramsKey);
            }
        }

        @JavascriptInterface
        public void loadSuccess(int code, String message) {
            LogUtils.info("loadSuccess code = " + code + ";message = " + message);
            post(()-> hidePreviewLoading());
        }

        private void hidePreviewLoading() {
            if (webView == null || isDetached() || getActivity() == null) {
                return;
            }

            FragmentActivity requireActivity = requireActivity();
            if(requireActivity instanceof PPTPreviewActivity){
                PPTPreviewActivity pptPreviewActivity = (PPTPreviewActivity) requireActivity;
                pptPreviewActivity.hideLoading();
            }
        }



        @JavascriptInterface
        public void error(int code, String message) {
            LogUtils.info("error ::code " + code + ";message = " + message);

            downloadState = 2;
        }

        @JavascriptInterface
        public void exportFile(int code, String filePath) {
            LogUtils.info("exportFile ::code " + code + ";message = " + filePath);
        }

        @JavascriptInterface
        public void getUserInfos() {
            LogUtils.info("getUserInfos");
        }

        @JavascriptInterface
        public void startDownload(String url) {
            post(()-> downloadPptFile(url));
        }
    }

    /**
     * Lets the host reset the progress marker, for example back to -1, so that exportPpt stops
     * treating an export as running.
     */
    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    /**
     * May return null after onDestroy, which clears the field.
     */
    public WebView getWebView() {
        return webView;
    }

    /**
     * Returns one of the values described on the downloadState field, so the host can tell whether
     * generation or export has finished.
     */
    public int getDownloadState() {
        return downloadState;
    }
}
