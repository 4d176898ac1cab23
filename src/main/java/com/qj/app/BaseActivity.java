package com.qj.app;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.qj.aiznms.listener.ActivityListener;
import com.qj.baseutils.toast.ToastUtils;

/**
 * The base of the app's screens: shows getLayoutId() and then calls initView(); gives the title
 * bar (status bar padding, back button, title), toasts and a loading dialog.
 */
public abstract class BaseActivity extends AppCompatActivity implements ActivityListener {
    /**
     * Tasks posted here run on the main thread, whatever thread posts them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ProgressDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView() so that initView() can find its views. Screens may
        // override setupContentView() but must still set a layout before returning.
        setupContentView();
        initView();
    }

    protected void setupContentView() {
        setContentView(getLayoutId());
    }

    /** Draws the page under a transparent status bar; rootView gets the bar's height as top padding. */
    protected void setupImmersiveBar(View rootView) {
        ImmersionBar.with(this).titleBar(rootView).init();
    }

    /** The title bar's back arrow leaves the screen the way the system back key does. */
    protected void setupBackButton() {
        View back = findViewById(R.id.m_back_iv);
        if (back != null) {
            back.setOnClickListener(v -> onBackPressed());
        }
    }

    protected void setTitleText(String title) {
        TextView titleView = findViewById(R.id.m_title_tv);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void showToast(String message) {
        ToastUtils.show(this, message);
    }

    public void showError(String message) {
        showToast(message);
    }

    public void showLoading(String message) {
        // A finishing screen gets no dialog, since the dialog could outlive the screen's window.
        if (isFinishing()) {
            return;
        }
        // One dialog is made and reused, so a second call only changes the message.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            // The back key cannot close the dialog; only hideLoading() does.
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void post(Runnable task) {
        handler.post(task);
    }

    @Override
    public void postDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    /** Drops the tasks this screen has posted and that have not run yet. */
    protected void resetState() {
        // A null token removes every pending callback and message of this handler.
        handler.removeCallbacksAndMessages(null);
    }

    /** Called by screens as they are destroyed: nothing stays on screen after them. */
    protected void releaseResources() {
        hideLoading();
    }

    @Override
    protected void onDestroy() {
        resetState();
        // The dialog is closed before super.onDestroy() so it does not outlive the screen's
        // window.
        hideLoading();
        super.onDestroy();
    }
}
