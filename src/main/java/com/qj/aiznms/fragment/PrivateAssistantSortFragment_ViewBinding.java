/*
 * Connects PrivateAssistantSortFragment's recycler view field to the view with id recycler_view
 * inside source, and clears it again on unbind. The lookup fails when the view is missing or is
 * not a RecyclerView.
 */
package com.qj.aiznms.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qj.aiznms.R;

public class PrivateAssistantSortFragment_ViewBinding implements Unbinder {
  private PrivateAssistantSortFragment target;

  @UiThread
  public PrivateAssistantSortFragment_ViewBinding(PrivateAssistantSortFragment target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivateAssistantSortFragment target = this.target;
    // unbind works once; a second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
