/*
 * Connects MaterialListFragment to its inflated view: the constructor fills mRecyclerView and
 * routes debounced clicks on tv_apply to onViewClicked, and unbind clears both so the fragment no
 * longer holds the views.
 */
package com.qj.aiznms.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qj.aiznms.R;

public class MaterialListFragment_ViewBinding implements Unbinder {
  private MaterialListFragment target;

  private View tvApplyView;

  @UiThread
  public MaterialListFragment_ViewBinding(final MaterialListFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView, naming the field in the
    // message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_apply, "method 'onViewClicked'");
    tvApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialListFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    tvApplyView.setOnClickListener(null);
    tvApplyView = null;
  }
}
