/*
 * Shows a web page full-screen under a title bar, opened through the static starters, which put a
 * title and URL into the launching Intent. initView reads those extras, wipes the WebView's cache,
 * form data, history and web storage, and enables JavaScript and DOM storage. It then installs a
 * chrome client that toggles the loading overlay by progress and a page client that fills the
 * title from the page when no title was passed. Both the on-screen back icon and the system back
 * key step back through the page history before closing the screen, and pause/resume are forwarded
 * to the WebView.
 */
package com.qj.aiznms.activity.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qj.app.BaseActivity;
import com.qj.app.R;
import com.qj.aiznms.utils.ProgressWheel;
import com.qj.aiznms.utils.StringUtil;
import com.qj.aiznms.utils.Utils;

import com.qj.aiznms.utils.LogUtils;

public class HelpActivity extends BaseActivity {
    /**
     * Extra keys written by the starters and read in initView; both sides must use the same
     * constant or the value arrives as null.
     */
    private static final String TITLE_KEY = "title";
    private static final String URL_KEY = "key_url";

    private ImageView backButton;
    private LinearLayout rootLayout;
    private RelativeLayout loadingLayout;

    private TextView titleView;
    private ProgressWheel progressWheel;
    private WebView webView;

    /**
     * After initView this is never null: an empty value means the title bar takes the loaded
     * page's own title instead.
     */
    String titleText;
    String url;

    private void bindViews(View view) {
        rootLayout = (LinearLayout) view.findViewById(R.id.m_root_ll);
        titleView = (TextView) view.findViewById(R.id.m_title_tv);
        loadingLayout = (RelativeLayout) view.findViewById(R.id.loading_layout);
        webView = (WebView) view.findViewById(R.id.webView1);
        progressWheel = (ProgressWheel) view.findViewById(R.id.progress_wheel);
        backButton = (ImageView) view.findViewById(R.id.m_back_iv);
        backButton.setOnClickListener(v -> onBackIconClick(v));
    }

    private void onBackIconClick(View v) {
        goBackOrFinish(v);
    }

    /**
     * Mirrors onBackPressed, but acts only when the clicked view is the back icon.
     */
    private void goBackOrFinish(View view) {
        if (view.getId() == R.id.m_back_iv) {
            if (webView.canGoBack()) {
                webView.goBack(); // 返回前一个页面
            } else {
                finish();
            }
        }
    }

    /**
     * Walks back through pages opened inside the WebView first, so leaving the screen takes one
     * press per visited page plus one.
     */
    @Override public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack(); // 返回前一个页面
        } else {
            finish();
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_help;
    }

    /**
     * bindViews must run first because every later step touches the bound fields.
     */
    @SuppressLint("JavascriptInterface") @Override protected void initView() {
        bindViews(getWindow().getDecorView());
        setupImmersiveBar(rootLayout);
        Intent intent = getIntent();

        // The starters store a String, which is Serializable, so the cast holds; the value is null
        // if the Intent carried no URL.
        url = (String) intent.getSerializableExtra(URL_KEY);
        titleText = intent.getStringExtra(TITLE_KEY);

        // Example: startWithUrl passes no title, so titleText is null here, becomes "", and
        // onPageFinished later shows the page title.
        if (StringUtil.isNotEmpty(titleText)) {
            titleView.setText(titleText);
        } else {
            titleText = "";
        }
        // Clearing history before the first load means canGoBack starts false, so back on the
        // first page closes the screen; clearing storage makes each opening fetch the page fresh.
        webView.clearCache(true);
        webView.clearFormData();
        webView.clearHistory();
        WebStorage.getInstance().deleteAllData();

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.addJavascriptInterface(new ShareJsInterface(), "shareObj");

        progressWheel.setBarWidth(Utils.dip2px(this, 1.5f));
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override public void onProgressChanged(WebView view, int newProgress) {
                // Only a progress of exactly 100 hides the overlay; the isFinishing check keeps it
                // from reappearing while the screen is closing.
                if (100 == newProgress) {
                    loadingLayout.setVisibility(View.GONE);
                } else {
                    if (!isFinishing()) {
                        loadingLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override public void onPageFinished(WebView view, String url) {
                if (StringUtil.isEmpty(titleText)) {
                    titleView.setText(view.getTitle());
                }
            }

            // Returning false lets this WebView load followed links itself rather than handing
            // them to another app.
            @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        webView.loadUrl(url);
        LogUtils.log(url);

    }

    private class ShareJsInterface {
    }

    @Override public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override public void onResume() {
        super.onResume();
        webView.onResume();
    }

    /**
     * Any exception while building or starting the Intent is only printed, so the caller gets no
     * signal that the screen did not open.
     */
    public static void start2(Context context, String title, String url) {
        try {
            Intent starter = new Intent(context, HelpActivity.class);
            starter.putExtra(TITLE_KEY, title);
            starter.putExtra(URL_KEY, url);
            context.startActivity(starter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startFromActivity(Activity context, String title, String url) {
        try {
            Intent starter = new Intent(context, HelpActivity.class);
            starter.putExtra(TITLE_KEY, title);
            starter.putExtra(URL_KEY, url);
            context.startActivity(starter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts no title extra, so the title bar falls back to the page title once loading finishes.
     */
    public static void startWithUrl(Activity context, String url) {
        try {
            Intent starter = new Intent(context, HelpActivity.class);
            starter.putExtra(URL_KEY, url);
            context.startActivity(starter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
