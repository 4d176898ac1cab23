/*
 * Wraps the AI-draw history list fragment layout in typed references: a SmartRefreshLayout root,
 * its recycler list and an image view. inflate loads the layout and passes the root to bind, which
 * finds the list and the image by ID and throws naming the first one missing.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.qj.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentHistoryRecordsAiDrawListBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final SmartRefreshLayout rootView;

  @androidx.annotation.NonNull
  public final RecyclerView recyclerView;

  @androidx.annotation.NonNull
  public final SmartRefreshLayout refreshLayout;

  @androidx.annotation.NonNull
  public final ImageView emptyImage;

  private FragmentHistoryRecordsAiDrawListBinding(
      @androidx.annotation.NonNull SmartRefreshLayout rootView,
      @androidx.annotation.NonNull RecyclerView recyclerView,
      @androidx.annotation.NonNull SmartRefreshLayout refreshLayout,
      @androidx.annotation.NonNull ImageView emptyImage) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.emptyImage = emptyImage;
  }

  @Override
  @androidx.annotation.NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentHistoryRecordsAiDrawListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentHistoryRecordsAiDrawListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root its layout params; addView
    // attaches it only when attachToParent is true, and a null parent then fails.
    View root = inflater.inflate(R.layout.fragment_history_records_ai_draw_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentHistoryRecordsAiDrawListBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ai_draw_rv;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The refresh layout is the root itself, not a child found by ID, so the refreshLayout field
      // and getRoot refer to the same object and no lookup can fail here.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.empty_iv;
      ImageView emptyImage = rootView.findViewById(id);
      if (emptyImage == null) {
        break missingId;
      }

      return new FragmentHistoryRecordsAiDrawListBinding((SmartRefreshLayout) rootView, recyclerView,
          refreshLayout, emptyImage);
    }
    // id still holds the ID of the failed lookup, ai_draw_rv or empty_iv, so the message names
    // that view; getResourceName gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
