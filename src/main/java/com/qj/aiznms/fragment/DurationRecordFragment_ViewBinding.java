/*
 * Binds DurationRecordFragment's refresh layout, record list and empty-state layout for
 * ButterKnife. The constructor assigns them from the inflated view, and unbind nulls them.
 */
package com.qj.aiznms.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qj.aiznms.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DurationRecordFragment_ViewBinding implements Unbinder {
  private DurationRecordFragment target;

  @UiThread
  public DurationRecordFragment_ViewBinding(DurationRecordFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has the wrong type, so the layout must
    // contain all three ids.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.m_record_lv, "field 'listView'", ListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.m_empty_ll, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DurationRecordFragment target = this.target;
    // Calling unbind again after the first call throws, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listView = null;
    target.emptyView = null;
  }
}
