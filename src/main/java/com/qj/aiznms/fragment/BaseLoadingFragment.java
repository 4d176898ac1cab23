package com.qj.aiznms.fragment;

import com.qj.app.BaseFragment;
import com.qj.aiznms.dialog.ProgressLoadingDialog;
import com.qj.aiznms.listener.ActivityListener;
import com.qj.aiznms.listener.ChatEventListener;

/**
 * Shows or hides one shared progress dialog. Both changes are posted through the fragment's post
 * queue.
 */
public abstract class BaseLoadingFragment extends BaseFragment implements ActivityListener, ChatEventListener {

    protected ProgressLoadingDialog loadingDialog;


    @Override
    public void showLoading(String title) {
        // The title argument is not used. The dialog is created on first use and reused after
        // that, and its progress is reset to 0 each time it is shown.
        post(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog == null) {
                    loadingDialog = new ProgressLoadingDialog(requireActivity());
                }
                loadingDialog.startProgress(0);
                loadingDialog.show();
            }
        });
    }

    @Override
    public void dismissLoading() {
        // Posted behind any show still waiting in the queue; if the dialog has never been shown,
        // it does not exist, so there is nothing to dismiss.
        post(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }
}
