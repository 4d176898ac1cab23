/*
 * Looks up the duration-record screen's views in a source view, stores them in the activity's
 * fields, and sends clicks on the back button and the right-hand title text to the activity's
 * onClick. Every lookup is required, so a missing id makes the constructor throw
 * IllegalStateException naming the field. unbind reverses this once: it clears the fields,
 * detaches both listeners, and throws if called again.
 */
package com.qj.aiznms.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.qj.aiznms.R;

public class DurationRecordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its already-cleared marker.
   */
  private DurationRecordActivity target;

  private View rightTvView;

  /**
   * The back button has no activity field, so this is the only reference unbind can use to remove
   * its listener.
   */
  private View backView;

  @UiThread
  public DurationRecordActivity_ViewBinding(DurationRecordActivity target) {
    // Searches the whole window, so this must run after setContentView; before that the ids are
    // absent and the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DurationRecordActivity_ViewBinding(final DurationRecordActivity target, View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'rootLayout'", LinearLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'titleView'", TextView.class);
    View view;
    // One lookup serves both the field and the listener; castView then checks that the found view
    // really is a TextView.
    view = Utils.findRequiredView(source, R.id.m_right_tv, "field 'rightView' and method 'onClick'");
    target.rightView = Utils.castView(view, R.id.m_right_tv, "field 'rightView'", TextView.class);
    // Kept separately from target.rightView because that field is nulled in unbind() before the
    // listener is removed.
    rightTvView = view;
    // The debouncing listener drops a click that arrives, on this or any other debounced view,
    // before the main thread has re-enabled clicks after the previous one, so a fast double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.m_slide_tab, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.totalTimeView = Utils.findRequiredViewAsType(source, R.id.m_total_time_tv, "field 'totalTimeView'", TextView.class);
    target.todayTimeView = Utils.findRequiredViewAsType(source, R.id.m_today_time_tv, "field 'todayTimeView'", TextView.class);
    target.totalImgView = Utils.findRequiredViewAsType(source, R.id.m_total_img_tv, "field 'totalImgView'", TextView.class);
    target.todayImgView = Utils.findRequiredViewAsType(source, R.id.m_today_img_tv, "field 'todayImgView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_back_iv, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DurationRecordActivity target = this.target;
    // A second unbind fails here instead of calling methods on the view references nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.titleView = null;
    target.rightView = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.totalTimeView = null;
    target.todayTimeView = null;
    target.totalImgView = null;
    target.todayImgView = null;

    rightTvView.setOnClickListener(null);
    rightTvView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
