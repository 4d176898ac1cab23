/*
 * Binds the activity_year_end_topic layout, whose root is a FrameLayout, to typed fields for its
 * child views: six list containers, a tab strip, a pager, a recycler and text views. Both inflate
 * overloads delegate to bind, which resolves all eleven children in a fixed order and builds the
 * object only when every one is present. Once built, the final fields point into the same view
 * tree that getRoot returns, so they must not be used with a different inflation of the layout.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.qj.app.R;

public final class YearEndTopicBinding implements ViewBinding {
  /**
   * Returned by getRoot; every other field is a descendant that bind found inside it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout list1;

  @NonNull
  public final LinearLayout list2;

  @NonNull
  public final LinearLayout list3;

  @NonNull
  public final LinearLayout list4;

  @NonNull
  public final LinearLayout list5;

  @NonNull
  public final LinearLayout list6;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * slideTab and viewPager are only located here; nothing in this class connects the tabs to the
   * pager.
   */
  @NonNull
  public final SlidingTabLayout slideTab;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager viewPager;

  private YearEndTopicBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout list1,
      @NonNull LinearLayout list2, @NonNull LinearLayout list3, @NonNull LinearLayout list4,
      @NonNull LinearLayout list5, @NonNull LinearLayout list6, @NonNull TextView moreText,
      @NonNull RecyclerView recyclerView, @NonNull SlidingTabLayout slideTab,
      @NonNull TextView titleText, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.list1 = list1;
    this.list2 = list2;
    this.list3 = list3;
    this.list4 = list4;
    this.list5 = list5;
    this.list6 = list6;
    this.moreText = moreText;
    this.recyclerView = recyclerView;
    this.slideTab = slideTab;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YearEndTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YearEndTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; passing false defers attaching to the explicit
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_year_end_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YearEndTopicBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each stores its ID in id first. If the seventh lookup fails,
    // id stays R.id.m_more_tv and the message names that view, while the four later lookups never
    // run.
    missingId: {
      id = R.id.m_list_1;
      LinearLayout list1 = rootView.findViewById(id);
      if (list1 == null) {
        break missingId;
      }

      id = R.id.m_list_2;
      LinearLayout list2 = rootView.findViewById(id);
      if (list2 == null) {
        break missingId;
      }

      id = R.id.m_list_3;
      LinearLayout list3 = rootView.findViewById(id);
      if (list3 == null) {
        break missingId;
      }

      id = R.id.m_list_4;
      LinearLayout list4 = rootView.findViewById(id);
      if (list4 == null) {
        break missingId;
      }

      id = R.id.m_list_5;
      LinearLayout list5 = rootView.findViewById(id);
      if (list5 == null) {
        break missingId;
      }

      id = R.id.m_list_6;
      LinearLayout list6 = rootView.findViewById(id);
      if (list6 == null) {
        break missingId;
      }

      id = R.id.m_more_tv;
      TextView moreText = rootView.findViewById(id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.m_recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.m_slide_tab;
      SlidingTabLayout slideTab = rootView.findViewById(id);
      if (slideTab == null) {
        break missingId;
      }

      id = R.id.title_1;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The FrameLayout cast holds only if the layout's root is a FrameLayout; otherwise this
      // throws ClassCastException.
      return new YearEndTopicBinding((FrameLayout) rootView, list1, list2, list3, list4, list5,
          list6, moreText, recyclerView, slideTab, titleText, viewPager);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message shows a
    // readable identifier instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
