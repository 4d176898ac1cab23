/*
 * Holds the views of the sort fragment layout: a list and a separate layout for the empty state,
 * which callers can switch between. The three-argument inflate with a container and false uses the
 * container only for the root's layout params and leaves adding it to the caller. bind then
 * verifies both children and either returns the binding or throws naming the missing id.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;

public final class FragmentSortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView sortRecyclerView;

  private FragmentSortBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout emptyLayout, @NonNull RecyclerView sortRecyclerView) {
    this.rootLayout = rootLayout;
    this.emptyLayout = emptyLayout;
    this.sortRecyclerView = sortRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself, so the view returned and bound is always the layout's
    // root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSortBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in the order of the fields. A missing one breaks out with id set to it, skipping
    // the constructor.
    missingId: {
      id = R.id.empty_ll;
      LinearLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.m_sort_gv;
      RecyclerView sortRecyclerView = rootView.findViewById(id);
      if (sortRecyclerView == null) {
        break missingId;
      }

      // The cast requires the fragment layout's root to be a ConstraintLayout.
      return new FragmentSortBinding((ConstraintLayout) rootView, emptyLayout, sortRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
