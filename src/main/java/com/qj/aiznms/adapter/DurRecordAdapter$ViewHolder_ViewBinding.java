/*
 * Looks up the time and duration text views by id in a record row and stores them on a
 * DurRecordAdapter.ViewHolder, while unbind nulls both fields and drops the holder reference.
 */
package com.qj.aiznms.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qj.aiznms.R;

public class DurRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DurRecordAdapter.ViewHolder target;

  @UiThread
  public DurRecordAdapter$ViewHolder_ViewBinding(DurRecordAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.m_time_tv, "field 'mTimeTv'", TextView.class);
    target.mDurTv = Utils.findRequiredViewAsType(source, R.id.m_dur_tv, "field 'mDurTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DurRecordAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimeTv = null;
    target.mDurTv = null;
  }
}
