/*
 * Wraps the result-show layout in typed view references. inflate loads the layout and passes its
 * root to bind, which finds the segment tab bar and the pager by ID. Callers show getRoot and
 * reach the child views through the final fields.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.qj.app.R;
import com.qj.aiznms.widget.SegmentTabLayout2;

public final class ActivityResultShowBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final SegmentTabLayout2 stlTop;

  @androidx.annotation.NonNull
  public final ViewPager viewPager;

  private ActivityResultShowBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull SegmentTabLayout2 stlTop,
      @androidx.annotation.NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.stlTop = stlTop;
    this.viewPager = viewPager;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivityResultShowBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityResultShowBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so parent only supplies layout params, and addView does the attaching;
    // bind therefore always gets the layout's own root. Passing attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_result_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivityResultShowBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // id keeps the ID looked up last, so a break reports the first view not found; for example, it
    // reports viewpager when stl_top exists but viewpager does not.
    missingId: {
      id = R.id.stl_top;
      SegmentTabLayout2 stlTop = rootView.findViewById(id);
      if (stlTop == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityResultShowBinding((LinearLayout) rootView, stlTop, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
