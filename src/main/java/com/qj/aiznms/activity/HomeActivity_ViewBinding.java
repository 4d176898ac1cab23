/*
 * Looks up the home screen's pager, five icon-and-label pairs and the bottom bar inside a given
 * root view, stores them in fields of the HomeActivity, and attaches a tap handler to five
 * container views that forwards each tap to the activity's onViewClicked. The binding keeps those
 * five containers itself so unbind can later detach their listeners after nulling every activity
 * field it filled. Construction must happen after the activity's layout is inflated, and unbind
 * may run only once per instance.
 */
package com.qj.aiznms.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qj.aiznms.R;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; unbind sets it to null, which also marks the binding
   * as already cleared.
   */
  private HomeActivity target;

  /**
   * Kept only so unbind can remove this container's listener; the container is not stored on the
   * activity.
   */
  private View viewHomeLl;

  private View viewCreateLl;

  private View viewVideoLl;

  private View viewPrivateAssistantLl;

  private View viewMineLl;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Searches the window's decor view, so the content view must already be set or the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mHomeIv = Utils.findRequiredViewAsType(source, R.id.m_home_iv, "field 'mHomeIv'", ImageView.class);
    target.mHomeTv = Utils.findRequiredViewAsType(source, R.id.m_home_tv, "field 'mHomeTv'", TextView.class);
    target.mCreateIv = Utils.findRequiredViewAsType(source, R.id.m_create_iv, "field 'mCreateIv'", ImageView.class);
    target.mCreateTv = Utils.findRequiredViewAsType(source, R.id.m_create_tv, "field 'mCreateTv'", TextView.class);
    target.mVideoIv = Utils.findRequiredViewAsType(source, R.id.m_video_iv, "field 'mVideoIv'", ImageView.class);
    target.mVideoTv = Utils.findRequiredViewAsType(source, R.id.m_video_tv, "field 'mVideoTv'", TextView.class);
    target.mAssistantIv = Utils.findRequiredViewAsType(source, R.id.m_assistant_iv, "field 'mAssistantIv'", ImageView.class);
    target.mAssistantTv = Utils.findRequiredViewAsType(source, R.id.m_assistant_tv, "field 'mAssistantTv'", TextView.class);
    target.mMineIv = Utils.findRequiredViewAsType(source, R.id.m_mine_iv, "field 'mMineIv'", ImageView.class);
    target.mMineTv = Utils.findRequiredViewAsType(source, R.id.m_mine_tv, "field 'mMineTv'", TextView.class);
    target.mBottomLl = Utils.findRequiredViewAsType(source, R.id.m_bottom_ll, "field 'mBottomLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.m_home_ll, "method 'onViewClicked'");
    viewHomeLl = view;
    // The debouncing listener ignores a further tap that arrives before the main thread runs the
    // re-enable it posts after the first, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five containers share one handler, so onViewClicked must tell them apart by the id
        // of v.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_create_ll, "method 'onViewClicked'");
    viewCreateLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_video_ll, "method 'onViewClicked'");
    viewVideoLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.private_assistant_ll, "method 'onViewClicked'");
    viewPrivateAssistantLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_mine_ll, "method 'onViewClicked'");
    viewMineLl = view;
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
    HomeActivity target = this.target;
    // A second call finds target already null and fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mHomeIv = null;
    target.mHomeTv = null;
    target.mCreateIv = null;
    target.mCreateTv = null;
    target.mVideoIv = null;
    target.mVideoTv = null;
    target.mAssistantIv = null;
    target.mAssistantTv = null;
    target.mMineIv = null;
    target.mMineTv = null;
    target.mBottomLl = null;

    // The anonymous listeners hold the activity through the captured constructor parameter, not
    // through this.target, so detaching them is what stops taps reaching it and drops that
    // reference from the views.
    viewHomeLl.setOnClickListener(null);
    viewHomeLl = null;
    viewCreateLl.setOnClickListener(null);
    viewCreateLl = null;
    viewVideoLl.setOnClickListener(null);
    viewVideoLl = null;
    viewPrivateAssistantLl.setOnClickListener(null);
    viewPrivateAssistantLl = null;
    viewMineLl.setOnClickListener(null);
    viewMineLl = null;
  }
}
