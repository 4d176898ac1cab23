/*
 * Binds a PrivateAssistantFragment's tab strip, ViewPager, search field and content container from
 * source into its fields. If any of the four ids is missing from the layout, or names a view of
 * another class, the constructor throws. unbind nulls the fields again and touches no listeners,
 * since none are set here.
 */
package com.qj.aiznms.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.qj.aiznms.R;

public class PrivateAssistantFragment_ViewBinding implements Unbinder {
  private PrivateAssistantFragment target;

  @UiThread
  public PrivateAssistantFragment_ViewBinding(PrivateAssistantFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.m_slide_tab, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    // searchEt is typed as a plain TextView, so the fragment sees only TextView members through
    // this field.
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivateAssistantFragment target = this.target;
    // A second unbind fails here, because the first call cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.searchEt = null;
    target.contentLayout = null;
  }
}
