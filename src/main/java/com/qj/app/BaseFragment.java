package com.qj.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.qj.aiznms.listener.ActivityListener;
import com.qj.baseutils.toast.ToastUtils;

/**
 * The base of the app's pages. A page sets isPrepared once its views exist and calls
 * tryLazyLoad(): the first time the page is both prepared and visible to the user, lazyLoad()
 * runs onLazyLoad, the hook pages fill. Toasts and loading go through the hosting screen.
 */
public class BaseFragment extends Fragment implements ActivityListener {
    /**
     * Pages set this themselves once their views exist, then call tryLazyLoad(); nothing here sets
     * it.
     */
    protected boolean isPrepared;
    /**
     * This is never reset, so lazyLoad() runs at most once per page instance.
     */
    private boolean loaded;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void post(Runnable task) {
        handler.post(task);
    }

    @Override
    public void postDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    /** Drops the tasks this page has posted and that have not run yet. */
    public void cancelRequest() {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        cancelRequest();
        super.onDestroy();
    }

    /** Puts the cursor in view and opens the keyboard for it. */
    protected void showSoftInput(View view) {
        view.requestFocus();
        // The manager is used without a null check.
        InputMethodManager input = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        input.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible triggers a load; becoming hidden does nothing.
        if (isVisibleToUser) {
            tryLazyLoad();
        }
    }

    protected void tryLazyLoad() {
        // The visible hint may arrive before the views exist. A page that then sets isPrepared and
        // calls tryLazyLoad() covers that case.
        if (isPrepared && getUserVisibleHint() && !loaded) {
            loaded = true;
            lazyLoad();
        }
    }

    public void lazyLoad() {
        onLazyLoad();
    }

    public void onLazyLoad() {
    }

    /** Gives view the status bar's height as top padding; darkFont picks dark status bar text. */
    protected void applyStatusBarPadding(View view, boolean darkFont) {
        ImmersionBar.with(this).titleBar(view).statusBarDarkFont(darkFont).init();
    }

    public void showToast(String message) {
        // After the page is detached getContext() is null and the toast is dropped.
        if (getContext() != null) {
            ToastUtils.show(getContext(), message);
        }
    }

    public void showError(String message) {
        showToast(message);
    }

    public void showLoading(String message) {
        // Loading goes through the host only when it is a BaseActivity; with any other host, or
        // none, nothing shows.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading(message);
        }
    }

    public void hideLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoading();
        }
    }

    protected void releaseResources() {
        hideLoading();
    }
}
