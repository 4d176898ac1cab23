/*
 * Gives typed access to the fragment_result_show layout. Its LinearLayout root contains a Lottie
 * animation, a scroll container, a StreamEditText, four TextViews and a nested LinearLayout. Both
 * inflate overloads build the tree and hand it to bind, which finds all eight children once, in a
 * fixed order, and stores them in final fields. Callers then work through those fields; a layout
 * lacking any of the eight ids cannot produce a binding at all.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.qj.app.R;
import com.qj.aiznms.widget.StreamEditText;

public final class FragmentResultShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView compareText;

  @NonNull
  public final TextView copyText;

  @NonNull
  public final TextView originalityText;

  @NonNull
  public final StreamEditText resultEdit;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout comparingLayout;

  private FragmentResultShowBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull TextView compareText,
      @NonNull TextView copyText, @NonNull TextView originalityText,
      @NonNull StreamEditText resultEdit, @NonNull TextView saveText,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout comparingLayout) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.compareText = compareText;
    this.copyText = copyText;
    this.originalityText = originalityText;
    this.resultEdit = resultEdit;
    this.saveText = saveText;
    this.scrollView = scrollView;
    this.comparingLayout = comparingLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResultShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the fragment's own root. When attachToParent is
    // set, the root is added to parent afterwards, so both paths give bind the same view.
    View root = inflater.inflate(R.layout.fragment_result_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultShowBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The checks run in field order, and the first null breaks out with id still holding the id
    // just searched. If m_copy and m_save were both absent, the break after m_copy means only
    // m_copy is named.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.m_compare_tv;
      TextView compareText = rootView.findViewById(id);
      if (compareText == null) {
        break missingId;
      }

      id = R.id.m_copy;
      TextView copyText = rootView.findViewById(id);
      if (copyText == null) {
        break missingId;
      }

      id = R.id.m_originality_tv;
      TextView originalityText = rootView.findViewById(id);
      if (originalityText == null) {
        break missingId;
      }

      id = R.id.m_result_tv;
      // findViewById's generic result is cast to StreamEditText on assignment, so a view with this
      // id of another class fails with ClassCastException rather than the missing-view error.
      StreamEditText resultEdit = rootView.findViewById(id);
      if (resultEdit == null) {
        break missingId;
      }

      id = R.id.m_save;
      TextView saveText = rootView.findViewById(id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.nested_scrollview;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.result_comparing_ll;
      LinearLayout comparingLayout = rootView.findViewById(id);
      if (comparingLayout == null) {
        break missingId;
      }

      return new FragmentResultShowBinding((LinearLayout) rootView, animationView, compareText,
          copyText, originalityText, resultEdit, saveText, scrollView, comparingLayout);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message identifies
    // the exact resource that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
