/*
 * Wraps the dubbing-list fragment layout, a ConstraintLayout root holding a recycler list, an
 * apply text and a video container, in typed references. inflate loads the layout and hands its
 * root to bind. bind resolves each child by ID in turn and throws naming the first one missing, so
 * a built binding holds every view non-null.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.qj.app.R;

public final class FragmentDubbingListBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final RecyclerView recyclerView;

  @androidx.annotation.NonNull
  public final TextView applyText;

  @androidx.annotation.NonNull
  public final FrameLayout videoContainer;

  private FragmentDubbingListBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull RecyclerView recyclerView,
      @androidx.annotation.NonNull TextView applyText,
      @androidx.annotation.NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.applyText = applyText;
    this.videoContainer = videoContainer;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentDubbingListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentDubbingListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take layout params from it without being
    // added twice; addView does the adding only when asked.
    View root = inflater.inflate(R.layout.fragment_dubbing_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentDubbingListBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to one shared error path with id still naming
    // that view; for example, a missing tv_apply stops before video_full_container is looked up.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      TextView applyText = rootView.findViewById(id);
      if (applyText == null) {
        break missingId;
      }

      id = R.id.video_full_container;
      FrameLayout videoContainer = rootView.findViewById(id);
      if (videoContainer == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose top element is not a ConstraintLayout
      // throws ClassCastException instead of the NullPointerException below.
      return new FragmentDubbingListBinding((ConstraintLayout) rootView, recyclerView, applyText,
          videoContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
