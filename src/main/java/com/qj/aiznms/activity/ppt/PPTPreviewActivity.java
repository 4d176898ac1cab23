/*
 * Shows a PowerPoint deck inside a PPTWebViewFragment, either from a URL passed in the Intent or
 * by starting generation with an encrypted request built from the outline and the chosen template.
 * initView reads the Intent extras, binds the views and registers with RxBus, then loadContent
 * picks between those two paths. A bottom-sheet dialog loads templates 20 per page into a list
 * that it shares with its adapter, and confirming a template restarts generation. Export asks for
 * storage permission first, records the pending step in pendingAction and resumes it in onResume.
 * loadPreview switches between the two bottom bars once a preview exists.
 */
package com.qj.aiznms.activity.ppt;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qj.aiznms.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.qj.app.BaseActivity;
import com.qj.app.DeviceInfoCollector;
import com.qj.app.R;
import com.qj.aiznms.adapter.rv.PptTemplateAdapter;
import com.qj.aiznms.callback.FailureCallback;
import com.qj.aiznms.callback.ItemClickListener;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.chat.PptServiceImpl;
import com.qj.aiznms.config.RemoteConfig;
import com.qj.aiznms.config.SharedPrefs;
import com.qj.aiznms.config.UserManager;
import com.qj.aiznms.db.UserInfoStore;
import com.qj.aiznms.dialog.BottomDialog;
import com.qj.aiznms.dialog.DialogUtils;
import com.qj.aiznms.download.FileDownloader;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.aiznms.fragment.PPTWebViewFragment;
import com.qj.aiznms.network.bean.BaseNetListBean;
import com.qj.aiznms.network.bean.ListPptTemplateItemBean;
import com.qj.aiznms.network.bean.ParamsInfos;
import com.qj.aiznms.network.bean.RecordData;
import com.qj.aiznms.utils.Base64DES;
import com.qj.aiznms.utils.CommonConfig;
import com.qj.aiznms.utils.FileUtil;
import com.qj.aiznms.utils.GsonUtils;
import com.qj.aiznms.utils.PermissionUtils;
import com.qj.aiznms.utils.SPUtils;
import com.qj.aiznms.utils.StringUtil;
import com.qj.aiznms.utils.Utils;
import com.qj.baseutils.widget.ClearEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.AutoSize;

/**
 * Holds the Intent-supplied task fields, the current fragment and the template-paging state for
 * one preview screen.
 */
public class PPTPreviewActivity extends BaseActivity {
    /**
     * May arrive as a relative path; loadContent prefixes the remote base URL when it lacks
     * "http", and startGenerate falls back to the preview URL when it is null or relative.
     */
    private String pptUrl;
    private String templateCover;
    private String templateId;
    private String mainIdea;
    private String outlineId;
    /**
     * Read from the Intent and only logged in this class.
     */
    private String recordId;
    PPTWebViewFragment webFragment;
    /**
     * 1-based page of the template list; pull-to-refresh resets it and load-more advances it.
     */
    private int pageNo=1;
    private TextView rightTv,exportTv,submitTv,switchTv,loadingTv;
    private ImageView backIv;
    private LinearLayout loadingLayout,resultLayout,bottomLayout,bottomLayout2,rootLayout;
    private String taskStatus,taskId;
    /**
     * Filled from a string-array resource in initView and shown one by one by the runnable in
     * showLoading.
     */
    List<String> loadingTips=new ArrayList<>();
    /**
     * The same list instance is handed to the adapter through setNewData, so loadTemplates changes
     * it in place and then notifies the adapter.
     */
    private List<ListPptTemplateItemBean> templateList=new ArrayList<>();
    PptTemplateAdapter templateAdapter;
    /**
     * Built lazily by showTemplateDialog and null until the first call.
     */
    BottomDialog.Builder<BottomDialog.Builder<?>> templateDialog;

    /**
     * Receives "refresh" bus events on the main thread while the activity is registered between
     * initView and onDestroy; only the SHOW_MY_WORK tag reveals the works button.
     */
    @Subscribe(tags = {@Tag("refresh")},thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event){
        if(event.tag.equals("SHOW_MY_WORK")){
            rightTv.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Download URL from the Intent; when non-empty, loadPreview shows bottomLayout2 instead of
     * bottomLayout.
     */
    private String downloadLink;
    private void download(){
        // Daily quota check: the stored count defaults to 0 and the download goes ahead only when
        // the remote limit is strictly greater, e.g. limit 3 with 2 stored proceeds, with 3 stored
        // it stops.
        Integer limit= (Integer)SPUtils.get("template_downloads_limit",0);
            if(!(RemoteConfig.getInstance().getTemplateDownCount()>limit)){
                showToast("今日下载次数已达上限");
                return;
            }
        // Clears any pending action so onResume does not start this flow again.
        pendingAction=-1;
        FileUtil.exportPPT(this,new ItemClickListener() {
            @Override
            public void onItemsClick(int type) {
                // Appends the extension only when it is missing, so "report" becomes "report.pptx"
                // and "a.pptx" stays as it is.
                String finalName=mainIdea;
                if(!mainIdea.endsWith(".pptx")){
                    finalName=finalName+".pptx";
                }
                DialogUtils.downloadFileWithProgress(PPTPreviewActivity.this, downloadLink, finalName, new FileDownloader.DownloadListener2() {
                    @Override
                    public void onDownloadFailed(Exception e) {
                        showToast("导出失败：" + e.getMessage());
                    }

                    @Override
                    public void onDownloadSuccess(File file) {
                        // Skips the counter update, the media registration and the result handling
                        // when bottomLayout2 is null.
                        if (bottomLayout2==null) {
                            return;
                        }
                        // Increments the count that was read when download() began, e.g. 2 becomes
                        // 3.
                        SPUtils.put("template_downloads_limit",limit+1);
                        String path=file.getAbsolutePath();
                        // Adds a MediaStore row for the saved file; any failure is only printed
                        // and the rest of the success path still runs.
                        try {
                            ContentResolver resolver = getContentResolver();
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Files.FileColumns.DATA, path);
                            values.put(MediaStore.Files.FileColumns.TITLE, file.getName());
                            values.put(MediaStore.Files.FileColumns.MIME_TYPE, "application/vnd.openxmlformats-officedocument.presentationml.presentation");
                            // MediaStore date columns hold seconds, hence the division of the
                            // millisecond clock by 1000.
                            values.put(MediaStore.Files.FileColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
                            values.put(MediaStore.Files.FileColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);

                            Uri collection = MediaStore.Files.getContentUri("external");
                            resolver.insert(collection, values);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Asks the media scanner to scan the works directory rather than the
                        // single file.
                        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri contentUri = Uri.fromFile(new File(CommonConfig.getWorksPath()));
                        scanIntent.setData(contentUri);
                        sendBroadcast(scanIntent);
                        // Type 2 hands the file name to the WeChat export path; any other type
                        // only reports the saved path in a toast.
                        if(type==2){
                            RecordData data=new RecordData();
                            data.setTxtFileName(FileUtil.getFileNameAndEx(path));

                            SharedPrefs.getInstance(PPTPreviewActivity.this).export(SharedPrefs.ExportType.ExportToWX,
                                    data);

                        }else{
                            showToast("保存成功，路径："+path);
                        }
                    }
                });
            }
        });
    }

    /**
     * Both branches hide the loading layout first; a URL loads the finished deck, while no URL
     * with a template set starts generation.
     */
    private void loadContent(){
        setTitleText(mainIdea);
        if(StringUtil.isNotEmpty(pptUrl)){
            hideLoading();
            // Turns a relative path into an absolute one, e.g. "/x.html" becomes the PPT base URL
            // followed by "/x.html".
            if(!pptUrl.contains("http")){
                pptUrl= RemoteConfig.getInstance().getPptBaseUrl()+pptUrl;
            }
            webFragment= PPTWebViewFragment.newInstance(pptUrl,mainIdea,null,templateId,taskId,outlineId);
            // replace keeps a single fragment in fl_container.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container,webFragment).commit();
        }else{
            hideLoading();
            // With neither a URL nor a template, only the empty result layout is left on screen.
            if(!StringUtil.isEmpty(templateId)){
                startGenerate();
            }
        }
    }

    /**
     * Triggered by the dialog's SmartRefreshLayout when the user scrolls past the last loaded
     * template.
     */
    private void onLoadMore(SmartRefreshLayout smartRefreshLayout, RefreshLayout refreshLayout) {
        // The page number is incremented before the request and rolled back if the request fails.
        loadTemplates(++pageNo,smartRefreshLayout);
    }

    private void onPullRefresh(SmartRefreshLayout smartRefreshLayout, RefreshLayout refreshLayout) {
        // Resetting to 1 makes loadTemplates clear the list before it appends the first page.
        pageNo=1;

        loadTemplates(pageNo,smartRefreshLayout);
    }

    /**
     * Requests one page of 20 templates; page 1 ends the refresh indicator and later pages end the
     * load-more indicator, with success or failure passed through.
     */
    private void loadTemplates(int targetPage,SmartRefreshLayout smartRefreshLayout) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", targetPage);
        params.put("pageSize", 20);
        new PptServiceImpl(this).listPptTemplate(params, new StringResultCallback() {
            @Override
            public void onFailed(String errorMessage) {
                if(targetPage==1){
                    smartRefreshLayout.finishRefresh(false);
                }else{
                    // Rolls back the early increment from onLoadMore, e.g. a failed load of page 3
                    // leaves pageNo at 2, so the next load-more asks for page 3 again.
                    pageNo = targetPage - 1;
                    smartRefreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onSuccess(String data) {
                Type type = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {}.getType();
                BaseNetListBean<ListPptTemplateItemBean> resultBean = GsonUtils.buildGson().fromJson(data, type);

                // A first page clears the old list and notifies the full change before any new
                // rows are inserted.
                if(targetPage==1){
                    templateList.clear();
                    templateAdapter.notifyDataSetChanged();
                    smartRefreshLayout.finishRefresh(true);
                }else{
                    smartRefreshLayout.finishLoadMore(true);
                }
                // Non-empty records are appended and only the new range is notified, e.g. 20
                // existing items plus 20 new ones inserts at position 20 with count 20.
                if (resultBean != null&&resultBean.getData() != null&&resultBean.getData().getRecord()!=null&&!resultBean.getData().getRecord().isEmpty()) {
                    int size=templateList.size();
                    templateList.addAll(resultBean.getData().getRecord());
                    templateAdapter.notifyItemRangeInserted(size,templateList.size()-size);
                } else {
                    // An empty later page turns off further load-more; an empty first page just
                    // leaves the list empty.
                    if(targetPage!=1){
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });

    }

    // -1: nothing pending, 0: export after permission, 1: download after permission
    private int pendingAction = -1;


    private void onCloseDialogClick(View view) {
        templateDialog.dismiss();
    }

    /**
     * The dialog is dismissed before the selection is checked, so with nothing selected the user
     * gets a toast and has to reopen it.
     */
    private void onTemplateConfirm(BottomDialog dialog, View view) {
        if(dialog!=null) {
            dialog.dismiss();
        }
        ListPptTemplateItemBean bean = templateAdapter.getSelectedItem();
        if(bean==null){
            showToast("请选择模板");
            return;
        }
        // The chosen template replaces the current one and generation restarts with it.
        templateId=bean.getId();
        templateCover=bean.getCoverLink();
        startGenerate();
    }

    /**
     * The first call builds the dialog, wires paging and starts the first load; later calls reuse
     * it, and the dialog is shown only when isReselect is true.
     */
    private void showTemplateDialog(boolean isReselect) {
        if (templateDialog == null) {
            // Applies AutoSize density scaling before the dialog layout is inflated.
            AutoSize.autoConvertDensityOfGlobal(this);
            templateAdapter=new PptTemplateAdapter();
            templateDialog = new BottomDialog.Builder<>(this);
            templateDialog
                    .setLayoutId(R.layout.dialog_template)
                    .setGravity(Gravity.BOTTOM)
                    .setAnimStyle(R.style.BottomAnimStyle)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .setOnClickListener(R.id.ok_tv, (dialog, v) -> {
                        onTemplateConfirm(dialog,v);
                    })
                    .setOnClickListeners(v -> {
                        onCloseDialogClick(v);
                    }, R.id.close_iv, R.id.cancel_tv);

            RecyclerView recyclerView=(RecyclerView) templateDialog.findViewById(R.id.recycler_view);
            SmartRefreshLayout smartRefreshLayout=(SmartRefreshLayout) templateDialog.findViewById(R.id.smartRefreshLayout);
            templateAdapter.setNewData(templateList);
            templateAdapter.setOnItemClickListener((adapter, view, position) -> {
                onTemplateItemClick(adapter,view,position);
            });
            recyclerView.setAdapter(templateAdapter);
            // Two-column template grid.
            recyclerView.setLayoutManager(new GridLayoutManager(this,2));
            smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
                onPullRefresh(smartRefreshLayout,refreshLayout);
            });

            smartRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
                onLoadMore(smartRefreshLayout,refreshlayout);
            });

            // Starts a refresh, which goes through onPullRefresh and loads page 1.
            smartRefreshLayout.autoRefresh();
        }
        if (isReselect) {
            templateDialog.show();
        }
    }

    private void onTemplateItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        templateAdapter.setSelectedPosition(position);
    }

    /**
     * When the user is not logged in, this opens the VIP center and closes the activity if that
     * fails; otherwise it asks the fragment to export under the "export_wx_ppt" action.
     */
    private void exportToWx() {
        if (!UserManager.getInstance().isLoggedIn()) {
            pendingAction = -1;
            Utils.goVipCenter(this, 0, new FailureCallback() {
                @Override
                public void onFailed() {
                    finish();
                }
            });
            return;
        }
        if (webFragment != null) {
            webFragment.exportPpt("export_wx_ppt");
        }
    }
    /**
     * Hides both bottom bars, serializes a pptTaskStream request (device and app fields in base,
     * outline, template and cover in param) with Gson, encrypts it with Base64DES.encrypt2 and
     * passes the result to a new fragment.
     */
    private void startGenerate() {
        if(StringUtil.isEmpty(templateId)){
            showToast("请选择模板");
            return;
        }
        showState(3);
        ParamsInfos params =new ParamsInfos();
        params.cmd="pptTaskStream";
        ParamsInfos base=new ParamsInfos();
        params.base=base;
        base.sha1="YOUR_APP_SHA1";
        String userId= UserInfoStore.getInstance().userId;
        base.userid=userId;
        // Uses the stored device id when logged in and a freshly derived one otherwise.
        String deviceId=UserInfoStore.getInstance().isLoggedIn()? UserInfoStore.getInstance().deviceId: Utils.getDeviceId(this);
        base.deviceid=deviceId;
        base.sid="";
        base.osid="android";
        base.lg="zh_hans";
        base.df= Utils.getAppChannel();
        base.version=Utils.getVersionName();
        base.ua= DeviceInfoCollector.getInstance().deviceInfo;
        base.ap="wifi";
        base.apiVersion="6";
        base.appId="aiznms";
        ParamsInfos param=new ParamsInfos();
        params.param=param;
        param.outlineId=outlineId;
        param.templateId=templateId;
        param.coverLink=templateCover;

        String text= new Gson().toJson(params);
        String key="YOUR_DES_KEY";
        String encryptSHA1=Base64DES.encrypt2(text,key);
        // A null or relative URL is replaced by the preview URL with "2" appended.
        if (pptUrl==null||!pptUrl.contains("http")) {
            pptUrl= RemoteConfig.getInstance().getPptPreviewUrl()+"2";
        }
        // Calls onDestroyView on the old fragment directly before replace swaps it out.
        if(webFragment!=null){
            webFragment.onDestroyView();
        }
        // Passes the encrypted payload with null template and task ids, the reverse of
        // loadContent, which passes the ids and no payload.
        webFragment= PPTWebViewFragment.newInstance(pptUrl,mainIdea,encryptSHA1,null,null,outlineId);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container,webFragment).commit();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ppt_preview;
    }

    @Override
    protected void initView() {
        // Views must be bound before the bus registration and the UI setup that follow, and
        // loadContent runs last because it needs both the views and the Intent extras.
        initViews(this.getWindow().getDecorView());
        // Paired with the unregister call in onDestroy.
        RxBus.get().register(this);
        setupImmersiveBar(rootLayout);
        // Kept hidden until a SHOW_MY_WORK event arrives.
        rightTv.setVisibility(View.GONE);
        rightTv.setText("作品");
        rightTv.setHeight(28);
        rightTv.setTextColor(getResources().getColor(R.color.white));
        Intent intent=getIntent();
        pptUrl=intent.getStringExtra("PPTUrl");
        templateId=intent.getStringExtra("TemplateId");
        templateCover=intent.getStringExtra("TemplateCover");
        mainIdea=intent.getStringExtra("MainIdea");
        outlineId=intent.getStringExtra("OutlineId");
        recordId=intent.getStringExtra("RecordId");
        taskStatus=intent.getStringExtra("Status");
        taskId=intent.getStringExtra("mTaskId");
        downloadLink=getIntent().getStringExtra("downloadLink");
        LogUtils.debug("mPPTUrl = " + pptUrl);
        LogUtils.debug("mPPTName = " + mainIdea);
        LogUtils.debug("mTemplateId = " + templateId);
        LogUtils.debug("mTemplateCover = " + templateCover);
        LogUtils.debug("mOutlineId = " + outlineId);
        LogUtils.debug("mRecordId = " + recordId);
        LogUtils.debug("mTaskId = " + taskId);
        LogUtils.debug("mStatus = " + taskStatus);
        loadingTips.clear();
        loadingTips.addAll(Arrays.asList(getResources().getStringArray(R.array.generate_ppt_loading)));
        loadContent();
    }

    /**
     * Left empty; the back icon is wired in initViews and reaches onBackPressed through
     * onViewClick.
     */
    @Override
    protected void setupBackButton() {
    }
    /**
     * Goes back in the web view's history first; when none is left and the fragment's download
     * state is 0, it asks for confirmation before leaving; otherwise it uses the default back
     * behavior.
     */
    @Override
    public void onBackPressed() {
        if(webFragment!=null&&webFragment.getWebView().canGoBack()){
            webFragment.getWebView().goBack();
        }else if(webFragment!=null&&webFragment.getDownloadState()== 0){
            DialogUtils.showExitDialogWithMessage(this,"退出后继续生成，请在PPT作品查看", (agreementDialog, view) -> {
                onExitConfirmed(agreementDialog, view);
            });
        }else
            super.onBackPressed();
    }

    private void onExitConfirmed(BottomDialog dialog, View v) {
        finish();
        resetState();
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the bus and calls the fragment's onDestroy directly after the
        // activity's own teardown.
        super.onDestroy();
        RxBus.get().unregister(this);
        resetState();
        if(webFragment!=null){
            webFragment.onDestroy();
        }
    }
    public void reloadPreview() {
        loadPreview();
    }
    /**
     * Does nothing without a URL; otherwise shows bottomLayout2 when a download link exists, else
     * bottomLayout, and posts "refresh_ppt_work" on the "refresh" bus tag.
     */
    public void loadPreview(){
        if(StringUtil.isNotEmpty(pptUrl)){
            if(!StringUtil.isEmpty(downloadLink))
                showState(2);
            else
                showState(1);
            RxBus.get().post("refresh",
                    new RefreshEvent("refresh_ppt_work"));
        }
    }

    @Override
    public void showLoading(String message){
        // An empty message shows this screen's own loading layout with rotating tips; any other
        // message goes to the base implementation.
        if(StringUtil.isEmpty(message)){
            resultLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            resetState();
            // cycles through the loading tips every 45 seconds
            postDelayed(new Runnable() {
                // Each runnable keeps its own index and stops after the last tip or once loadingTv
                // is null, e.g. three tips appear at 45, 90 and 135 seconds.
                int index=0;
                @Override
                public void run() {
                    if (loadingTv==null||index >= loadingTips.size())
                        return;
                    loadingTv.setText(loadingTips.get(index));
                    index++;
                    postDelayed(this,45000L);
                }
            }, 45000L);
        }else
            super.showLoading(message);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        resetState();
        resultLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
    }

    private void initViews(View view){
        rootLayout=view.findViewById(R.id.m_root_ll);
        rightTv=view.findViewById(R.id.m_right_tv);
        loadingLayout=view.findViewById(R.id.loading_ll);
        loadingTv=view.findViewById(R.id.loading_tv);
        resultLayout=view.findViewById(R.id.result_ll);
        bottomLayout=view.findViewById(R.id.bottom_ll);
        bottomLayout2=view.findViewById(R.id.bottom_ll2);
        backIv=view.findViewById(R.id.m_back_iv);
        switchTv=view.findViewById(R.id.switch_tv);
        exportTv=view.findViewById(R.id.export_tv);
        submitTv=view.findViewById(R.id.submit_tv);
        backIv.setOnClickListener(v -> {
            onBackClick(v);
        });

        rightTv.setOnClickListener(v -> {
            onRightTvClick(v);
        });

        switchTv.setOnClickListener(v -> {
            onSwitchClick(v);
        });
        exportTv.setOnClickListener(v -> {
            onExportClick(v);
        });
        submitTv.setOnClickListener(v -> {
            onSubmitClick(v);
        });
    }

    /**
     * 1 shows bottomLayout, 2 shows bottomLayout2, 3 hides both, and any other value changes
     * nothing.
     */
    private void showState(int state){
        switch (state){
            case 1:
                bottomLayout2.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                bottomLayout2.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.GONE);
                break;
            case 3:
                bottomLayout2.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                break;
        }
    }
    /**
     * Each click wrapper below forwards to onViewClick, which dispatches by view id.
     */
    private void onBackClick(View view) {
        onViewClick(view);
    }

    private void onSwitchClick(View view) {
        onViewClick(view);
    }

    private void onExportClick(View view) {
        onViewClick(view);
    }
    private void onSubmitClick(View view) {
        onViewClick(view);
    }

    private void onRightTvClick(View view) {
        onViewClick(view);
    }


    /**
     * A logged-out user gets a login prompt whose flag 1 opens login; a logged-in user gets a
     * theme input sheet.
     */
    private void showThemeInputDialog() {
        if(!UserInfoStore.getInstance().isLoggedIn())
            Utils.showTip(this,"您尚未登录，请先登录!", "取消", "登录", new ItemClickListener() {
                @Override
                public void onItemsClick(int flag) {
                    if(flag==1)
                        Utils.goLogin(PPTPreviewActivity.this);
                }
            });
        else{
            BottomDialog.Builder dialog = new BottomDialog.Builder<>(this);
            dialog
                    .setLayoutId(R.layout.dialog_menu_theme_input)
                    .setGravity(Gravity.BOTTOM)
                    .setAnimStyle(R.style.IOSAnimStyle)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .setOnClickListener(R.id.submit_tv, (d, v) -> {
                        onThemeSubmit(dialog,d,v);
                    });

            dialog.show();
        }
    }
    /**
     * An empty theme shows a toast and keeps the sheet open; otherwise the sheet closes and the
     * outline screen opens with the current template, and this activity finishes.
     */
    private void onThemeSubmit(BottomDialog.Builder dialog,BottomDialog currentDialog, View v) {
        // This local mainIdea shadows the field, which stays unchanged.
        String mainIdea = ((ClearEditText) dialog.findViewById(R.id.input_cet)).getText().toString();
        if(StringUtil.isEmpty(mainIdea)){
            showToast("请输入主题");
            return;
        }
        if(currentDialog!=null) {
            currentDialog.dismiss();
        }
        Intent it=new Intent(this, PPTOutlineStreamActivity.class);
        it.putExtra("MainIdea",mainIdea);
        it.putExtra("TemplateId",templateId);
        it.putExtra("TemplateCover",templateCover);
        startActivity(it);
        finish();
    }

    private void onViewClick(View v) {
        int viewId=v.getId();
        if(viewId==R.id.m_back_iv){
            onBackPressed();
        }else if(viewId==R.id.m_right_tv){
            Intent it = new Intent(this, PPTWorksActivity.class);
            startActivity(it);
        }else if(viewId==R.id.switch_tv){
            // Template switching is blocked while the fragment reports download state 3.
            if(webFragment!=null&&webFragment.getDownloadState()==3){
                showToast("请耐心等待");
                return;
            }
            showTemplateDialog(true);
        }else if(viewId==R.id.export_tv){
            // Without storage permission, export is recorded as pending (0) and the permission
            // screen opens; onResume continues the export once access is granted.
            if (!PermissionUtils.checkPermission(this, android.Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                pendingAction = 0;
                ArrayList<String> desc = new ArrayList<>();
                desc.add("存储权限用于保存ppt文件到本地sd卡");
                ArrayList<String> permissionList = new ArrayList<>();
                permissionList.add(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                Utils.goPermission(this, desc, permissionList);
                return;
            }
            exportToWx();
        }else if(viewId==R.id.submit_tv){
            showThemeInputDialog();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // A pending action stays set until permission is granted, so it is checked again on each
        // resume; 1 starts download and any other pending value clears itself and exports.
        if (pendingAction != -1) {
            if (PermissionUtils.checkPermission(this, android.Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                if (pendingAction == 1) {
                    download();
                } else {
                    pendingAction = -1;
                    exportToWx();
                }

            }
        }
    }
}
