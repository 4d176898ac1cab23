/*
 * Connects a VideoExampleFragment to its inflated layout. The constructor finds the RecyclerView
 * and the SmartRefreshLayout by id and assigns them to the fragment's bound fields. unbind nulls
 * both fields and drops the fragment reference, so the views are not held after unbinding.
 */
package com.qj.aiznms.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qj.aiznms.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoExampleFragment_ViewBinding implements Unbinder {
  private VideoExampleFragment target;

  @UiThread
  public VideoExampleFragment_ViewBinding(VideoExampleFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoExampleFragment target = this.target;
    // A second unbind call fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
