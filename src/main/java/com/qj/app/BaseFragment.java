package com.qj.app;

import android.view.View;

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
    protected boolean isPrepared;
    private boolean loaded;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            tryLazyLoad();
        }
    }

    protected void tryLazyLoad() {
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
        if (getContext() != null) {
            ToastUtils.show(getContext(), message);
        }
    }

    public void showError(String message) {
        showToast(message);
    }

    public void showLoading(String message) {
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
