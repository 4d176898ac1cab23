/*
 * Shows an account-deletion web page and, once the user confirms in a dialog, sends a deletion
 * request carrying the stored auth credentials. Request callbacks post messages to mHandler, and
 * the UI reacts there. On success, clearAccountData wipes local files, resets the UserInfoStore
 * profile fields and the CommonSetting VIP values, and saves. It then broadcasts a refresh event,
 * finishes the activity and sends one more request. While the page loads, a loading overlay is
 * shown until progress reaches 100.
 */
package com.qj.aiznms.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.qj.app.BaseActivity;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.aiznms.api.config.ApiConfig;
import com.qj.app.R;
import com.qj.aiznms.callback.ItemClickListener;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.chat.ApiClient;
import com.qj.aiznms.db.UserInfoStore;
import com.qj.aiznms.dialog.DialogUtils;
import com.qj.aiznms.utils.CommonConfig;
import com.qj.aiznms.utils.CommonSetting;
import com.qj.aiznms.utils.FileUtil;
import com.qj.aiznms.utils.ProgressWheel;
import com.qj.aiznms.utils.Utils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class UnregisterActivity extends BaseActivity {
/**
 * What codes read by mHandler: MSG_SUCCESS comes from a successful 1037 request, and MSG_FAILED
 * carries the error text in obj.
 */
private static final int MSG_SUCCESS = 1;
private static final int MSG_FAILED = 2;
    private LinearLayout rootLayout;
    private TextView titleView ;
    private ImageView backButton ;
    private Button confirmButton;
    private WebView webView;
    /**
     * Overlay that is visible while the WebView is still loading and hidden once progress reports
     * 100.
     */
    private RelativeLayout loadingLayout;
    private ProgressWheel progressWheel;
    private boolean isRequesting = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unregister;
    }

    /**
     * Looks the views up from the given root, which initView passes as the decor view. Both click
     * listeners forward to onViewClick, which tells the buttons apart by view id.
     */
    private void bindViews(View com_view) {
        rootLayout = com_view.findViewById(R.id.m_root_ll);
        titleView = com_view.findViewById(R.id.m_title_tv);
        webView = com_view.findViewById(R.id.webView1);
        backButton = com_view.findViewById(R.id.m_back_iv);
        confirmButton = com_view.findViewById(R.id.confirm);
        backButton.setOnClickListener(v -> onBackClick(v));
        confirmButton.setOnClickListener( v -> onConfirmClick(v));
    }

    private void onBackClick(View v) {
        onViewClick(v);
    }

    private void onViewClick(View v) {
        int com_viewId = v.getId();
        // Back steps through the WebView's history first and closes the activity only when there
        // is nothing left to go back to.
        if (com_viewId == R.id.m_back_iv) {
            if(webView.canGoBack())webView.goBack();
            else this.finish();
        } else if (com_viewId == R.id.confirm ) {
            // The button is made unclickable while the dialog is open so it cannot stack dialogs,
            // and the callback makes it clickable again whichever option is chosen. Index 1 is
            // treated as the unregister choice.
            findViewById(R.id.confirm).setClickable(false);
            Utils.showTip(this, "是否要注销您的账号", "取消","注销", new ItemClickListener() {
                @Override
                public void onItemsClick(int itemIndex) {
                    if(itemIndex == 1)doUnregister();
                    findViewById(R.id.confirm).setClickable(true);
                }
            });
        }

    }

    /**
     * Any exception from starting the activity is printed and swallowed, so the caller carries on.
     */
    public static void launch(Activity activity) {
        try {
            Intent intent = new Intent(activity, UnregisterActivity.class);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onConfirmClick(View v) {
        onViewClick(v);
    }

    /**
     * Sends the four auth fields from UserInfoStore as one JSON object under request code "1037".
     * Neither callback touches views; each only posts a message to mHandler.
     */
    private void doUnregister() {
        Map<String,Object> params = new HashMap<>();
        params.put("authtype",UserInfoStore.getInstance().authType);
        params.put("authname",UserInfoStore.getInstance().authName);
        params.put("authpassword",UserInfoStore.getInstance().authPassword);
        params.put("authunionid",UserInfoStore.getInstance().authUnionid);

        ApiClient.requestChatOnce(this,"1037",
                new Gson().toJson(params),
                new StringResultCallback() {
                    @Override
                    public void onSuccess(String result) {
                        mHandler.sendEmptyMessage(MSG_SUCCESS);

                    }

                    @Override
                    public void onFailed(String errMsg) {
                        Message msg = mHandler.obtainMessage(MSG_FAILED);
                        msg.obj = errMsg;
                        msg.sendToTarget();
                    }
                });
    }

    /**
     * Runs on the looper of the thread that created the activity. Success shows a toast and wipes
     * local account data. Failure re-enables confirm and shows a fixed message, so errMsg in obj
     * is not displayed. Returning false lets the Handler's own handleMessage run as well.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SUCCESS:
                    Toast.makeText(UnregisterActivity.this, "注销成功！", Toast.LENGTH_LONG).show();
                    clearAccountData();
                    break;
                case MSG_FAILED:
                    findViewById(R.id.confirm).setClickable(true);
                    DialogUtils.showTipDialog(UnregisterActivity.this, "认证出错，请退出后重新登录，然后再试一次， 或者您也可以联系客服进行删除！");

                    break;
                default:
                    break;
            }
            return false;
        }
    });

    @Override
    protected void initView() {
        bindViews(getWindow().getDecorView());
        loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
        titleView.setText("注销账号");
        this.setupImmersiveBar(rootLayout);
        webView = findViewById(R.id.webView1);
        // Clears the cache, form data, history and all WebStorage data before the page loads, so
        // nothing stored from an earlier visit is reused.
        webView .clearCache(true);
        webView.clearFormData();
        webView.clearHistory();
        WebStorage.getInstance().deleteAllData();
        webView.getSettings().setJavaScriptEnabled(true);
        progressWheel = (ProgressWheel) findViewById(R.id.progress_wheel);
        progressWheel.setBarWidth(Utils.dip2px(this, 1.5f));
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setPluginState(WebSettings.PluginState.ON);
        webView.setWebChromeClient(new WebChromeClient(){

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At exactly 100 the overlay is hidden; any lower value shows it again, and the
                // check skips the call when it is already visible.
                if (100 == newProgress){
                    loadingLayout.setVisibility(View.GONE);
                }
                else{
                    if(loadingLayout.getVisibility() != View.VISIBLE){
                        loadingLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        webView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every URL is reported as handled. Addresses starting with "http" (which covers
                // https) load inside this WebView, and any other scheme is dropped without opening
                // anything.
                if (url.startsWith("http")) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }
        });
        webView.loadUrl(ApiConfig.url("https://www.voice-app.example/newapp/unregister.html"));
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Keeps the WebView's work paused and resumed in step with the activity's lifecycle.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    /**
     * Order matters here. The Weixin authorization is deleted, then the app's files are removed,
     * then each profile field is reset to empty or a default (sex 2, netCoins 0, VIP statuses
     * "-1", counts and prices "0"). Only after that does save() persist the cleared state. The
     * refresh event tagged "refresh" with "userinfo" lets subscribers reload user info before the
     * activity finishes.
     */
    public void clearAccountData() {
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, null);
        //删除根目录下面所有文件
        FileUtil.delAllFile(CommonConfig.getRootPath());
        FileUtil.delAllFile("/data/data/com.example.app/cache");
        FileUtil.delAllFile("/data/data/com.example.app/databases");
        FileUtil.delAllFile("/data/data/com.example.app/shared_prefs");
        UserInfoStore.getInstance().userName = "";
        UserInfoStore.getInstance().email = "";
        UserInfoStore.getInstance().sex = 2;
        UserInfoStore.getInstance().qq = "";
        UserInfoStore.getInstance().telephone = "";
        UserInfoStore.getInstance().weixin = "";
        UserInfoStore.getInstance().photo = "";

        UserInfoStore.getInstance().netCoins = 0;
        UserInfoStore.getInstance().authName = "";
        UserInfoStore.getInstance().authPassword = "";
        UserInfoStore.getInstance().province = "";
        UserInfoStore.getInstance().city = "";
        UserInfoStore.getInstance().area = "";
        UserInfoStore.getInstance().serverUpdateIndex = "";
        UserInfoStore.getInstance().authPassword = "";
        UserInfoStore.getInstance().authUnionid = "";
        UserInfoStore.getInstance().userId ="";
        UserInfoStore.getInstance().sessionId ="";
        UserInfoStore.getInstance().musicIds = new ArrayList<>();
        UserInfoStore.getInstance().serverUpdateIndex = "";
        CommonSetting.instance().setVipEndTime("");
        CommonSetting.instance().setVipStatus("-1");
        CommonSetting.instance().setSVipEndTime("");
        CommonSetting.instance().setSVipStatus("-1");
        CommonSetting.instance().setUpSVipMonth("0");
        CommonSetting.instance().setUpCouponPrice("0");
        CommonSetting.instance().setIsAbleUpSvip("0");
        UserInfoStore.getInstance().save();

        RxBus.get().post("refresh", new RefreshEvent("userinfo"));
        finish();
        // Called after finish(), so it runs while the activity is already closing; its result is
        // not shown to the user.
        requestUnregister();
    }

    /**
     * Sends request code "1166" with an empty body; the success callback ignores the result and no
     * failure handler is overridden.
     */
    public void requestUnregister() {
        ApiClient.requestChatOnce(this,"1166", "", new StringResultCallback() {
            @Override
            public void onSuccess(String result) {

            }
        });
    }
}
