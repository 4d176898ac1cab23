/*
 * Holds typed references to the views of the activity_duration_record layout: an image, a linear
 * layout, a sliding tab strip, four text views and a view pager. Both inflate overloads create the
 * layout and pass its root to bind, which finds each child by ID and builds the immutable holder.
 * Callers then reach the views through the public final fields and the root through getRoot.
 * Lookups run in a fixed order, and the first missing view stops binding with an exception naming
 * its ID.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.qj.app.R;

public final class ActivityDurationRecordBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot; bind casts the given view to
   * ConstraintLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the view whose ID is imageView2, so the field name and the layout ID differ.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final SlidingTabLayout slideTab;

  @NonNull
  public final TextView todayImgText;

  @NonNull
  public final TextView todayTimeText;

  @NonNull
  public final TextView totalImgText;

  @NonNull
  public final TextView totalTimeText;

  @NonNull
  public final ViewPager viewPager;

  private ActivityDurationRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull LinearLayout linearLayout,
      @NonNull SlidingTabLayout slideTab, @NonNull TextView todayImgText,
      @NonNull TextView todayTimeText, @NonNull TextView totalImgText,
      @NonNull TextView totalTimeText, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.slideTab = slideTab;
    this.todayImgText = todayImgText;
    this.todayTimeText = todayTimeText;
    this.totalImgText = totalImgText;
    this.totalTimeText = totalTimeText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDurationRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDurationRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment and adds the view afterwards, so a given parent still
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_duration_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDurationRecordBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.imageView2;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.m_slide_tab;
      SlidingTabLayout slideTab = (SlidingTabLayout) rootView.findViewById(id);
      if (slideTab == null) {
        break missingId;
      }

      id = R.id.m_today_img_tv;
      TextView todayImgText = (TextView) rootView.findViewById(id);
      if (todayImgText == null) {
        break missingId;
      }

      id = R.id.m_today_time_tv;
      TextView todayTimeText = (TextView) rootView.findViewById(id);
      if (todayTimeText == null) {
        break missingId;
      }

      id = R.id.m_total_img_tv;
      TextView totalImgText = (TextView) rootView.findViewById(id);
      if (totalImgText == null) {
        break missingId;
      }

      id = R.id.m_total_time_tv;
      TextView totalTimeText = (TextView) rootView.findViewById(id);
      if (totalTimeText == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views.
      return new ActivityDurationRecordBinding((ConstraintLayout) rootView, imageView,
          linearLayout, slideTab, todayImgText, todayTimeText, totalImgText, totalTimeText,
          viewPager);
    }
    // getResourceName turns the integer ID into its package:type/name form, e.g. a name ending in
    // id/viewpager when the pager is absent; only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
