/*
 * Gives typed references to the views of the fragment_private_assistant layout, including a
 * SlidingTabLayout and a ViewPager. inflate builds the layout, optionally adds it to a parent, and
 * passes the root to bind. bind looks up four views by id and uses the root itself as
 * rootContainer. The first id not found is reported by name in a NullPointerException.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.qj.app.R;

public final class FragmentPrivateAssistantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final SlidingTabLayout slideTab;

  @NonNull
  public final TextView searchEt;

  @NonNull
  public final ViewPager viewPager;

  /**
   * rootView and rootContainer receive the same LinearLayout from bind.
   */
  private FragmentPrivateAssistantBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLl, @NonNull LinearLayout rootContainer,
      @NonNull SlidingTabLayout slideTab, @NonNull TextView searchEt,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.contentLl = contentLl;
    this.rootContainer = rootContainer;
    this.slideTab = slideTab;
    this.searchEt = searchEt;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivateAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false and added by hand afterwards. parent must be
   * non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentPrivateAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_private_assistant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivateAssistantBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.content_ll;
      LinearLayout contentLl = rootView.findViewById(id);
      if (contentLl == null) {
        break missingId;
      }

      // The root is cast only after content_ll has been found. A missing content_ll is therefore
      // reported before a wrong root type can show up as a ClassCastException.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.m_slide_tab;
      SlidingTabLayout slideTab = rootView.findViewById(id);
      if (slideTab == null) {
        break missingId;
      }

      id = R.id.search_et;
      TextView searchEt = rootView.findViewById(id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentPrivateAssistantBinding((LinearLayout) rootView, contentLl, rootContainer,
          slideTab, searchEt, viewPager);
    }
    // id holds the lookup that broke out. For example, if content_ll and m_slide_tab exist but
    // search_et does not, search_et is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
