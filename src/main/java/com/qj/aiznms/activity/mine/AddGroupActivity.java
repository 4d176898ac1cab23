/*
 * Hosts a WebView page, titled as a customer-service screen, that can ask the native side to join
 * a group or share an image. The page URL comes from the "url" extra set by launch, or from
 * RemoteConfig when that extra is empty. initView clears the WebView's cached data, turns on
 * JavaScript and storage, and keeps all link handling inside the view. It also exposes
 * GroupJsInterface to the page as "GroupHandler", whose methods call joinQQGroup and shareWeixin.
 * The back icon and the system back key both step back through the web history first and close the
 * activity only when there is no history left.
 */
package com.qj.aiznms.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.qj.app.BaseActivity;
import com.qj.app.R;
import com.qj.aiznms.config.RemoteConfig;
import com.qj.aiznms.utils.CommonConfig;
import com.qj.aiznms.utils.PermissionUtils;
import com.qj.aiznms.utils.ProgressWheel;
import com.qj.aiznms.utils.SPUtils;
import com.qj.aiznms.utils.StringUtil;
import com.qj.aiznms.utils.Utils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;

public class AddGroupActivity extends BaseActivity {
    private LinearLayout m_root_ll;
    private TextView m_title_tv;
    private ImageView m_back_iv;
    private RelativeLayout loading_layout;
    private WebView webView;
    String pageUrl;
    private ProgressWheel progressWheel;

    /**
     * Puts the address in the "url" extra that initView reads; any failure to start the activity
     * is caught and only printed.
     */
    public static void launch(Activity ss, String url) {
        try {
            Intent i = new Intent(ss, AddGroupActivity.class);
            i.putExtra("url", url);
            ss.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onBackClick(View v) {
        handleBackClick(v);
    }
    private void handleBackClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.m_back_iv) {
            // With no web history left the back icon closes the screen; otherwise it moves the
            // page back one step.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }
    private void bindViews(View view) {
        m_root_ll = (LinearLayout) view.findViewById(R.id.m_root_ll);
        m_title_tv = (TextView) view.findViewById(R.id.m_title_tv);
        loading_layout = (RelativeLayout) view.findViewById(R.id.loading_layout);
        webView = (WebView) view.findViewById(R.id.webView1);
        progressWheel=(ProgressWheel)view.findViewById(R.id.progress_wheel);
        m_back_iv = (ImageView) view.findViewById(R.id.m_back_iv);
        m_back_iv.setOnClickListener(v -> onBackClick(v));
    }
    @Override
    protected void initView() {
        View contentView = getWindow().getDecorView();
        bindViews(contentView);
        pageUrl = getIntent().getStringExtra("url");
        if (StringUtil.isEmpty(pageUrl)) {
            // An empty or missing extra falls back to the remotely configured help URL.
            pageUrl = RemoteConfig.getInstance().getHelpUrl();
        }
        m_title_tv.setText("智能客服");
        Utils.setStatusBar(this, m_root_ll);
        // Clears the cache, form data, history and all WebStorage data before loading, and
        // LOAD_NO_CACHE below keeps later requests from using the cache, so each visit starts from
        // a fresh state.
        webView.clearCache(true);
        webView.clearFormData();
        webView.clearHistory();
        WebStorage.getInstance().deleteAllData();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(true);//设置内置的缩放控件。
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);//开启 database storage API 功能
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        progressWheel.setBarWidth(Utils.dip2px(this, 1.5F));
        loading_layout.setVisibility(View.GONE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true for every URL stops the WebView from handing navigation to other
                // apps; addresses starting with "http" are loaded in this same view, and any other
                // scheme is dropped.
                if (url.startsWith("http")) {
                    view.loadUrl(url);
                }
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });
        // Page scripts reach the native methods as window.GroupHandler; this must be registered
        // before loadUrl so the first page load can see it.
        webView.addJavascriptInterface(new GroupJsInterface(), "GroupHandler");
        webView.loadUrl(pageUrl);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the activity's lifecycle to the WebView so the page pauses and resumes with the
        // screen.
        webView.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // For request code 1, a refused storage permission is saved as "refuse_sdcard" =
                // true in SPUtils; other request codes are ignored.
                if (!PermissionUtils.checkPermission(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                    SPUtils.put("refuse_sdcard", true);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }


    /**
     * Listener passed to every ShareAction; each callback is left empty, so share results are not
     * handled.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @param platform 平台类型
         * @descrption 分享开始的回调
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @param platform 平台类型
         * @descrption 分享成功的回调
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        /**
         * @param platform 平台类型
         * @param t        错误原因
         * @descrption 分享失败的回调
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        /**
         * @param platform 平台类型
         * @descrption 分享取消的回调
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };


    public boolean shareWeixin(final String imgUrl, String imgBase64) {
        // Removes a data-URI prefix by taking the text after the first comma, then decodes the
        // rest. Example: "data:image/png;base64,AAAA" becomes "AAAA". With no comma, indexOf gives
        // -1 and +1 makes the start 0, so the whole string is decoded. Invalid Base64 makes decode
        // throw.
        byte[] imgBytes = Base64.decode(imgBase64.substring(imgBase64.indexOf(',') + 1), Base64.DEFAULT);
        new ShareAction(this)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(new UMImage(this, imgBytes))
                .setCallback(shareListener)
                .share();
        // Returns true once the share is started, not when it succeeds.
        return true;
    }

    public void shareImage(String imgUrl, SHARE_MEDIA shareType, String imageName) {
        UMImage image = null;
        // An empty URL falls back to the local file invite.jpg in CommonConfig's image directory.
        if (StringUtil.isEmpty(imgUrl)) {
            String imgUrl2 = CommonConfig.getImagePath() + "invite.jpg";
            File ff = new File(imgUrl2);
            image = new UMImage(this, ff);
        } else {
            image = new UMImage(this, imgUrl);
        }
        new ShareAction(this)
                .setPlatform(shareType)
                .withMedia(image)
                .setCallback(shareListener)
                .share();
    }


    public boolean joinQQGroup(String dd, String key) {
        Intent intent = new Intent();
        // The group key is appended to the encoded query of the deep link without any escaping.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            startActivity(intent);
            // Returns true when the intent is sent and false when no installed app handles the
            // link.
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            Toast.makeText(this, " 未安装手Q或安装的版本不支持", Toast.LENGTH_LONG).show();
            return false;
        }
    }

    public class GroupJsInterface {
        @JavascriptInterface
        public void jointQQ(String group, String from,String key) {
            // A call without a key is ignored.
            if(key!=null) {

                joinQQGroup(group, key);
            }
        }

        @JavascriptInterface
        public void jointWX(String name,String base64) {
            // A call without image data is ignored.
            if(base64!=null) {
                shareWeixin(name,base64);
            }
        }
    }


}
