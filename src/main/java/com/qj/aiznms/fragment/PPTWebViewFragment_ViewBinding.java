/*
 * Binds a PPTWebViewFragment to its layout. The constructor fills four fields (loading layout,
 * WebView, progress wheel and toast text) from source, and each lookup throws if its id is missing
 * or names a view of another class. No listeners are attached, so unbind only nulls these fields
 * again, and it may be called once.
 */
package com.qj.aiznms.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qj.aiznms.R;
import com.qj.aiznms.utils.ProgressWheel;

public class PPTWebViewFragment_ViewBinding implements Unbinder {
  private PPTWebViewFragment target;

  @UiThread
  public PPTWebViewFragment_ViewBinding(PPTWebViewFragment target, View source) {
    this.target = target;

    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
    target.wv = Utils.findRequiredViewAsType(source, R.id.webView1, "field 'wv'", WebView.class);
    target.mProgressWheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'mProgressWheel'", ProgressWheel.class);
    target.mToastTv = Utils.findRequiredViewAsType(source, R.id.toast_tv, "field 'mToastTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PPTWebViewFragment target = this.target;
    // this.target also serves as the unbound flag: it is null after the first call, so a repeat
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;
    target.wv = null;
    target.mProgressWheel = null;
    target.mToastTv = null;
  }
}
