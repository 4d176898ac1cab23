/*
 * Binds the PPT preview screen's loading area, result area and two bottom bars into
 * PPTPreviewActivity's fields, and attaches click listeners to five views. The right-hand text,
 * back, switch, export and submit views all call the activity's onViewClicked. Lookups happen once
 * in the constructor; unbind reverses them and may be called only once.
 */
package com.qj.aiznms.activity.ppt;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qj.aiznms.R;

public class PPTPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled at the start of unbind; unbind uses it as its once-only
   * flag.
   */
  private PPTPreviewActivity target;

  /**
   * Five click views are kept so unbind can clear each listener; only the right-hand view also has
   * a field on the activity.
   */
  private View rightTvView;

  private View backIvView;

  private View switchTvView;

  private View exportTvView;

  private View submitTvView;

  /**
   * Looks up views in the window's decor view, so the layout must be inflated before this runs.
   */
  @UiThread
  public PPTPreviewActivity_ViewBinding(PPTPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PPTPreviewActivity_ViewBinding(final PPTPreviewActivity target, View source) {
    this.target = target;

    View view;
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
    // The view with id m_right_tv is stored in the activity field tvRight; the quoted description
    // uses that field name in any lookup error.
    view = Utils.findRequiredView(source, R.id.m_right_tv, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.m_right_tv, "field 'tvRight'", TextView.class);
    rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mLoadingLl = Utils.findRequiredViewAsType(source, R.id.loading_ll, "field 'mLoadingLl'", LinearLayout.class);
    target.mLoadingTv = Utils.findRequiredViewAsType(source, R.id.loading_tv, "field 'mLoadingTv'", TextView.class);
    target.mResultLl = Utils.findRequiredViewAsType(source, R.id.result_ll, "field 'mResultLl'", LinearLayout.class);
    // The two bottom bars are separate required views; both ids must exist in the layout, or
    // binding throws.
    target.mBottomLL = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'mBottomLL'", LinearLayout.class);
    target.mBottomLL2 = Utils.findRequiredViewAsType(source, R.id.bottom_ll2, "field 'mBottomLL2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Switch, export and submit are clickable only; the activity gets no field for them and must
    // identify them by the clicked view in onViewClicked.
    view = Utils.findRequiredView(source, R.id.switch_tv, "method 'onViewClicked'");
    switchTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.export_tv, "method 'onViewClicked'");
    exportTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_tv, "method 'onViewClicked'");
    submitTvView = view;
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
    PPTPreviewActivity target = this.target;
    // Rejects a second unbind, so the caller must call it exactly once, for example when the
    // activity is destroyed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLl = null;
    target.tvRight = null;
    target.mLoadingLl = null;
    target.mLoadingTv = null;
    target.mResultLl = null;
    target.mBottomLL = null;
    target.mBottomLL2 = null;

    // Clearing each listener removes the listener's reference to the activity, and nulling the
    // view fields lets the views be released.
    rightTvView.setOnClickListener(null);
    rightTvView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
    switchTvView.setOnClickListener(null);
    switchTvView = null;
    exportTvView.setOnClickListener(null);
    exportTvView = null;
    submitTvView.setOnClickListener(null);
    submitTvView = null;
  }
}
