/*
 * Binds HelpActivity's root layout, title, loading layout, web view and progress wheel into its
 * fields, and wires the back view's click to onViewClicked. Lookups run under the given root view,
 * and unbind reverses them once by nulling the fields and the listener.
 */
package com.qj.aiznms.activity.mine;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qj.aiznms.R;
import com.qj.aiznms.utils.ProgressWheel;

public class HelpActivity_ViewBinding implements Unbinder {
    private HelpActivity target;
    private View backClickView;

    @UiThread
    public HelpActivity_ViewBinding(HelpActivity target) {
        // Uses the decor view as the search root, so setContentView must have run before this
        // constructor.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HelpActivity_ViewBinding(final HelpActivity target, View source) {
        this.target = target;
        target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
        // The field is named wv while the layout id is webView1; renaming either side means
        // updating this lookup.
        target.wv = Utils.findRequiredViewAsType(source, R.id.webView1, "field 'wv'", WebView.class);
        target.mProgressWheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'mProgressWheel'", ProgressWheel.class);
        View view = Utils.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
        this.backClickView = view;
        // Clicks are debounced, so a second tap on back before the first is handled is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HelpActivity target = this.target;
        // A null target means unbind already ran, and the method then throws rather than detaching
        // twice.
        if (target != null) {
            this.target = null;
            target.mRootLl = null;
            target.mTitleTv = null;
            target.loadingLayout = null;
            target.wv = null;
            target.mProgressWheel = null;
            this.backClickView.setOnClickListener(null);
            this.backClickView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
