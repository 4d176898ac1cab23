/*
 * Binds the outline-streaming screen's loading area, result area, scroll view and toast text into
 * PPTOutlineStreamActivity's fields, and sends the next, back and regenerate clicks to its
 * onViewClicked. The second constructor does the lookups and attaches the listeners. unbind nulls
 * the same fields and removes the listeners, and a second call to unbind throws because target is
 * already null.
 */
package com.qj.aiznms.activity.ppt;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qj.aiznms.R;
import com.qj.aiznms.widget.StreamEditText;

public class PPTOutlineStreamActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; while it is non-null, the bindings are live.
   */
  private PPTOutlineStreamActivity target;

  /**
   * Kept so unbind can remove the listener; the back and regenerate views are held only here,
   * because the activity has no fields for them.
   */
  private View nextTvView;

  private View backIvView;

  private View regenerateTvView;

  /**
   * Uses the decor view as the lookup root, which requires setContentView to have run first.
   */
  @UiThread
  public PPTOutlineStreamActivity_ViewBinding(PPTOutlineStreamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view can be any root that contains these ids; lookups throw if an id is missing
   * under it.
   */
  @UiThread
  public PPTOutlineStreamActivity_ViewBinding(final PPTOutlineStreamActivity target, View source) {
    this.target = target;

    View view;
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingLl = Utils.findRequiredViewAsType(source, R.id.loading_ll, "field 'mLoadingLl'", LinearLayout.class);
    target.mLoadingTv = Utils.findRequiredViewAsType(source, R.id.loading_tv, "field 'mLoadingTv'", TextView.class);
    target.mResultLl = Utils.findRequiredViewAsType(source, R.id.result_ll, "field 'mResultLl'", LinearLayout.class);
    // The next button is both stored on the activity and made clickable, so a single lookup serves
    // the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mNextTv' and method 'onViewClicked'");
    target.mNextTv = Utils.castView(view, R.id.tv_next, "field 'mNextTv'", TextView.class);
    nextTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mResultMarkdownLl = Utils.findRequiredViewAsType(source, R.id.result_markdown_ll, "field 'mResultMarkdownLl'", LinearLayout.class);
    // The cast fails unless the view with this id in the layout is a StreamEditText.
    target.mResultTv = Utils.findRequiredViewAsType(source, R.id.m_result_tv, "field 'mResultTv'", StreamEditText.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mToastTv = Utils.findRequiredViewAsType(source, R.id.toast_tv, "field 'mToastTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Regenerate uses the same handler as next and back, so onViewClicked must branch on the
    // clicked view.
    view = Utils.findRequiredView(source, R.id.tv_regenerate, "method 'onViewClicked'");
    regenerateTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PPTOutlineStreamActivity target = this.target;
    // Guards against unbinding twice, which would otherwise null fields that may already belong to
    // a new binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLl = null;
    target.mRecyclerView = null;
    target.mLoadingLl = null;
    target.mLoadingTv = null;
    target.mResultLl = null;
    target.mNextTv = null;
    target.mResultMarkdownLl = null;
    target.mResultTv = null;
    target.mNestedScrollView = null;
    target.mToastTv = null;

    // Listeners are removed before the references are dropped, so later clicks no longer reach the
    // released activity.
    nextTvView.setOnClickListener(null);
    nextTvView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
    regenerateTvView.setOnClickListener(null);
    regenerateTvView = null;
  }
}
