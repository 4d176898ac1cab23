/*
 * Binds the three views that HistoryRecordsAIDrawFragment2 marks with @BindView. The constructor
 * looks up each id in the inflated source view and stores the typed result in the fragment's
 * matching field. unbind clears those fields and the target, so it can run only once; a second
 * call throws IllegalStateException.
 */
package com.qj.aiznms.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qj.aiznms.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HistoryRecordsAIDrawFragment2_ViewBinding implements Unbinder {
  private HistoryRecordsAIDrawFragment2 target;

  @UiThread
  public HistoryRecordsAIDrawFragment2_ViewBinding(HistoryRecordsAIDrawFragment2 target,
      View source) {
    this.target = target;

    target.mAiDrawRv = Utils.findRequiredViewAsType(source, R.id.ai_draw_rv, "field 'mAiDrawRv'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.draw_list_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mEmptyIv = Utils.findRequiredViewAsType(source, R.id.empty_iv, "field 'mEmptyIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryRecordsAIDrawFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind call fail at the check above.
    this.target = null;

    target.mAiDrawRv = null;
    target.mSmartRefreshLayout = null;
    target.mEmptyIv = null;
  }
}
