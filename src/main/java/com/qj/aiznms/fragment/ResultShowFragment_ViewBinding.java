/*
 * Connects ResultShowFragment's fields to views inside source and routes taps on the copy and save
 * views to the fragment's onViewClicked. The constructor fills seven fields and keeps the two
 * clickable views in viewCopy and viewSave, so unbind can later detach their listeners. unbind
 * clears the fields, then removes both listeners, and can run only once.
 */
package com.qj.aiznms.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.qj.aiznms.R;
import com.qj.aiznms.widget.StreamEditText;

public class ResultShowFragment_ViewBinding implements Unbinder {
  private ResultShowFragment target;

  /**
   * Kept only so unbind can remove the click listener from the copy view.
   */
  private View viewCopy;

  private View viewSave;

  @UiThread
  public ResultShowFragment_ViewBinding(final ResultShowFragment target, View source) {
    this.target = target;

    View view;
    target.mResultTv = Utils.findRequiredViewAsType(source, R.id.m_result_tv, "field 'mResultTv'", StreamEditText.class);

    // The copy view is both a field and a click target, so it is found once as a View, then
    // type-checked as a TextView, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.m_copy, "field 'mCopyTv' and method 'onViewClicked'");
    target.mCopyTv = Utils.castView(view, R.id.m_copy, "field 'mCopyTv'", TextView.class);
    viewCopy = view;
    // The debouncing listener drops repeated taps that arrive in quick succession, so
    // onViewClicked is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    target.mOriginalityTv = Utils.findRequiredViewAsType(source, R.id.m_originality_tv, "field 'mOriginalityTv'", TextView.class);

    target.mCompareTv = Utils.findRequiredViewAsType(source, R.id.m_compare_tv, "field 'mCompareTv'", TextView.class);

    target.mResultComparingLl = Utils.findRequiredViewAsType(source, R.id.result_comparing_ll, "field 'mResultComparingLl'", LinearLayout.class);

    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'mNestedScrollView'", NestedScrollView.class);

    target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'mLottieAnimationView'", LottieAnimationView.class);

    // The save view has no field on the fragment; viewSave is the only reference kept, and it is
    // needed to clear the listener in unbind.
    view = Utils.findRequiredView(source, R.id.m_save, "method 'onViewClicked'");
    viewSave = view;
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
    ResultShowFragment target = this.target;
    // A second unbind throws rather than silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mResultTv = null;
    target.mCopyTv = null;
    target.mOriginalityTv = null;
    target.mCompareTv = null;
    target.mResultComparingLl = null;
    target.mNestedScrollView = null;
    target.mLottieAnimationView = null;

    // Removing the listeners drops their references to the fragment, which they captured as
    // target.
    viewCopy.setOnClickListener(null);
    viewCopy = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
