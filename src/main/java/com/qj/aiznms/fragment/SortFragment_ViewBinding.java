/*
 * Connects a SortFragment to its inflated layout. The constructor finds the list view and the
 * empty-state layout by id and stores them in the fragment's fields, and unbind clears those
 * fields and the held fragment reference.
 */
package com.qj.aiznms.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qj.aiznms.R;

public class SortFragment_ViewBinding implements Unbinder {
  private SortFragment target;

  @UiThread
  public SortFragment_ViewBinding(SortFragment target, View source) {
    this.target = target;

    target.sortList = Utils.findRequiredViewAsType(source, R.id.m_sort_gv, "field 'sortList'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'emptyLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortFragment target = this.target;
    // Because target is cleared on the first call, a second unbind call fails here instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sortList = null;
    target.emptyLayout = null;
  }
}
