/*
 * Binds the crop screen's title text, root layout and CropImageView into CropActivity fields, and
 * wires five more controls (back, reset, two rotations, confirm) so a tap on any of them calls the
 * activity's onViewClicked. Those five controls are not stored on the activity; the binding keeps
 * them only so unbind can detach their listeners. Unbind nulls the three fields, removes the
 * listeners, and fails if called a second time.
 */
package com.qj.aiznms.activity.camera;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qj.aiznms.R;

import me.pqpo.smartcropperlib.view.CropImageView;

public class CropActivity_ViewBinding implements Unbinder {
  private CropActivity target;

  private View viewBackIv;

  private View viewResetLl;

  private View viewLeftRotateLl;

  private View viewRightRotateLl;

  private View viewConfirmIv;

  @UiThread
  public CropActivity_ViewBinding(CropActivity target) {
    // Searches the window's decor view, so the content view must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CropActivity_ViewBinding(final CropActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
    // The type check requires the layout to declare this view as the smartcropper CropImageView or
    // a subclass of it.
    target.mCropIv = Utils.findRequiredViewAsType(source, R.id.m_crop_iv, "field 'mCropIv'", CropImageView.class);
    // Required like the fields above: a layout without m_back_iv makes construction throw before
    // any later control is wired.
    view = Utils.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    viewBackIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Back, reset, both rotations and confirm all reach the same method, which must branch on
        // the id of v.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_reset_ll, "method 'onViewClicked'");
    viewResetLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_left_rotate_ll, "method 'onViewClicked'");
    viewLeftRotateLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_right_rotate_ll, "method 'onViewClicked'");
    viewRightRotateLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_confirm_iv, "method 'onViewClicked'");
    viewConfirmIv = view;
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
    CropActivity target = this.target;
    // A second unbind finds target null and stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mRootLl = null;
    target.mCropIv = null;

    // Removing each listener drops the views' hold on the activity captured by the anonymous
    // handlers.
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewResetLl.setOnClickListener(null);
    viewResetLl = null;
    viewLeftRotateLl.setOnClickListener(null);
    viewLeftRotateLl = null;
    viewRightRotateLl.setOnClickListener(null);
    viewRightRotateLl = null;
    viewConfirmIv.setOnClickListener(null);
    viewConfirmIv = null;
  }
}
