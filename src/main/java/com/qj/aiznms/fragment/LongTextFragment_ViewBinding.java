/*
 * Binds LongTextFragment's views and click handlers from an inflated layout, and releases them
 * again. The constructor looks up each required view by id and stores it into the fragment's
 * fields. It also routes clicks on the create and delete views to the fragment's single
 * onViewClicked method. unbind reverses this exactly once, nulling the fields and detaching both
 * listeners. The constructor must run on the UI thread before the fragment touches any of these
 * fields.
 */
package com.qj.aiznms.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.qj.aiznms.R;
import com.qj.aiznms.widget.ChineseNumberEditText;
import com.qj.aiznms.widget.StreamEditText;
import com.qj.baseutils.widget.GridViewForScrollView;

public class LongTextFragment_ViewBinding implements Unbinder {
  private LongTextFragment target;

  /**
   * Kept so that unbind can detach the click listener, because the fragment has no field of its
   * own for this view.
   */
  private View createView;

  private View deleteView;

  @UiThread
  public LongTextFragment_ViewBinding(final LongTextFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is absent from the layout or the view has
    // another type, so a layout change fails at bind time rather than as a later null.
    target.mSizeTv = Utils.findRequiredViewAsType(source, R.id.m_size_tv, "field 'mSizeTv'", TextView.class);
    target.mInputEt = Utils.findRequiredViewAsType(source, R.id.m_input_et, "field 'mInputEt'", ChineseNumberEditText.class);
    target.mLengthGv = Utils.findRequiredViewAsType(source, R.id.m_length_gv, "field 'mLengthGv'", GridViewForScrollView.class);
    target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.m_tips_tv, "field 'mTipsTv'", TextView.class);
    target.mContentLl = Utils.findRequiredViewAsType(source, R.id.m_content_ll, "field 'mContentLl'", LinearLayout.class);
    target.mResultTv = Utils.findRequiredViewAsType(source, R.id.m_result_tv, "field 'mResultTv'", StreamEditText.class);

    target.mResultMarkdownLl = Utils.findRequiredViewAsType(source, R.id.result_markdown_ll,
            "field 'mResultMarkdownLl'", LinearLayout.class);

    target.mToastTv = Utils.findRequiredViewAsType(source, R.id.toast_tv, "field 'mToastTv'", TextView.class);
    target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'mLottieAnimationView'", LottieAnimationView.class);
    // Click-only views are looked up without a cast and are held by this binding, not by the
    // fragment.
    view = Utils.findRequiredView(source, R.id.m_create_tv, "method 'onViewClicked'");
    createView = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // dispatched. Both views share one handler, which tells them apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_delete_ll, "method 'onViewClicked'");
    deleteView = view;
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
    // Copying the target to a local and nulling the field first makes a second call throw
    // IllegalStateException instead of clearing twice.
    LongTextFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSizeTv = null;
    target.mInputEt = null;
    target.mLengthGv = null;
    target.mTipsTv = null;
    target.mContentLl = null;
    target.mResultTv = null;
    target.mResultMarkdownLl = null;
    target.mToastTv = null;
    target.mLottieAnimationView = null;

    // Removing the listeners stops the anonymous handlers from holding on to the fragment.
    createView.setOnClickListener(null);
    createView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
