/*
 * Connects an AiDrawFragment to its inflated layout. The constructor looks up a NestedScrollView,
 * an EditText, three RecyclerViews, a LinearLayout and five TextViews and writes them into the
 * fragment's fields. It then gives four more views a debounced click listener that calls the
 * fragment's onViewClicked. It keeps those four views only so unbind can detach their listeners
 * later. unbind may run only once: it nulls every fragment field and kept view it set, and a
 * second call throws.
 */
package com.qj.aiznms.fragment;

import android.view.View;
import android.widget.EditText;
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

public class AiDrawFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which reads it and then clears it before anything
   * else, so its null check catches a repeat call.
   */
  private AiDrawFragment target;

  private View drawTv;

  private View highOriginalLl;

  private View clearTv;

  private View drawTipTv;

  @UiThread
  public AiDrawFragment_ViewBinding(final AiDrawFragment fragment, View source) {
    this.target = fragment;

    View view;
    // A missing id or a wrong view type throws during these lookups, and any fields assigned
    // before the failure stay set, leaving the fragment partly bound.
    fragment.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'mNestedScrollView'", NestedScrollView.class);
    fragment.mInputEt = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'mInputEt'", EditText.class);
    fragment.mExampleRv = Utils.findRequiredViewAsType(source, R.id.example_rv, "field 'mExampleRv'", RecyclerView.class);
    fragment.mStyleRv = Utils.findRequiredViewAsType(source, R.id.style_rv, "field 'mStyleRv'", RecyclerView.class);
    fragment.mPictureScaleRv = Utils.findRequiredViewAsType(source, R.id.picture_scale_rv, "field 'mPictureScaleRv'", RecyclerView.class);
    fragment.mDescribeLl = Utils.findRequiredViewAsType(source, R.id.describe_ll, "field 'mDescribeLl'", LinearLayout.class);
    fragment.mNumberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'mNumberTv'", TextView.class);
    fragment.mAisleTv = Utils.findRequiredViewAsType(source, R.id.aisle_tv, "field 'mAisleTv'", TextView.class);
    fragment.mAisleTv2 = Utils.findRequiredViewAsType(source, R.id.aisle_tv2, "field 'mAisleTv2'", TextView.class);
    fragment.mAisleTv3 = Utils.findRequiredViewAsType(source, R.id.aisle_tv3, "field 'mAisleTv3'", TextView.class);
    fragment.mStyleTv2 = Utils.findRequiredViewAsType(source, R.id.style_tv2, "field 'mStyleTv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_draw_tv, "method 'onViewClicked'");
    drawTv = view;
    // DebouncingOnClickListener ignores a click that comes right after one it has just handled, so
    // a fast double tap on the draw view calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_hign_original_ll, "method 'onViewClicked'");
    highOriginalLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_tv, "method 'onViewClicked'");
    clearTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_draw_tip_tv, "method 'onViewClicked'");
    drawTipTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AiDrawFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets these views be garbage-collected once the layout is gone,
    // even if the fragment instance lives on.
    target.mNestedScrollView = null;
    target.mInputEt = null;
    target.mExampleRv = null;
    target.mStyleRv = null;
    target.mPictureScaleRv = null;
    target.mDescribeLl = null;
    target.mNumberTv = null;
    target.mAisleTv = null;
    target.mAisleTv2 = null;
    target.mAisleTv3 = null;
    target.mStyleTv2 = null;

    // Clearing the listener also releases the fragment captured by the anonymous class. It must
    // come before the view field is nulled, because after that this binding can no longer reach
    // the view.
    drawTv.setOnClickListener(null);
    drawTv = null;
    highOriginalLl.setOnClickListener(null);
    highOriginalLl = null;
    clearTv.setOnClickListener(null);
    clearTv = null;
    drawTipTv.setOnClickListener(null);
    drawTipTv = null;
  }
}
