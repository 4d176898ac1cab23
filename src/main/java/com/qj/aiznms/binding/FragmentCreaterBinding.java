/*
 * Binds the fragment_creater layout: a CoordinatorLayout root holding a collapsing toolbar, a
 * toolbar, a sliding tab strip, a text view, a RecyclerView and a ViewPager. inflate creates the
 * tree detached, attaches it to the parent only on request, then passes it to bind. bind resolves
 * six child ids in order and either returns a binding with every field set or throws with the
 * first id it could not find. The coordinatorLayout field is not looked up by id; it is the root
 * itself.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.qj.app.R;

public final class FragmentCreaterBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds the same object as rootView, but this field is public, while rootView is private and
   * reachable only through getRoot.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final SlidingTabLayout slidingTabs;

  @NonNull
  public final TextView searchEdit;

  @NonNull
  public final RecyclerView sortGrid;

  @NonNull
  public final ViewPager viewPager;

  private FragmentCreaterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull Toolbar toolbar,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull SlidingTabLayout slidingTabs,
      @NonNull TextView searchEdit, @NonNull RecyclerView sortGrid,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.collapsingToolbar = collapsingToolbar;
    this.toolbar = toolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.slidingTabs = slidingTabs;
    this.searchEdit = searchEdit;
    this.sortGrid = sortGrid;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps attachment in one place. When
    // attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_creater, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreaterBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.creation_collapsing_tool_bar;
      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.creation_tool_bar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // There is no findViewById for this one: the root view is reused, so there is no id to check
      // and this step can never break out.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      // From here on, a failure reports the tab strip, text view, grid or pager id, whichever is
      // missing first. For example, if m_slide_tab and viewpager are both absent, only m_slide_tab
      // is named.
      id = R.id.m_slide_tab;
      SlidingTabLayout slidingTabs = rootView.findViewById(id);
      if (slidingTabs == null) {
        break missingId;
      }

      id = R.id.search_et;
      TextView searchEdit = rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.search_sort_gv;
      RecyclerView sortGrid = rootView.findViewById(id);
      if (sortGrid == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentCreaterBinding((CoordinatorLayout) rootView, collapsingToolbar, toolbar,
          coordinatorLayout, slidingTabs, searchEdit, sortGrid, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
