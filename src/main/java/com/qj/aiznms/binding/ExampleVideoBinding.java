/*
 * Wraps the fragment_example_video layout, whose LinearLayout root holds one required
 * GridViewForScrollView. inflate creates the layout and hands its root to bind, which throws a
 * NullPointerException naming m_example_rv when that child is absent.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.qj.app.R;
import com.qj.baseutils.widget.GridViewForScrollView;

/**
 * R.layout.fragment_example_video
 */
public final class ExampleVideoBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout root;

  @androidx.annotation.NonNull
  public final GridViewForScrollView exampleList;

  private ExampleVideoBinding(@androidx.annotation.NonNull LinearLayout root,
      @androidx.annotation.NonNull GridViewForScrollView exampleList) {
    this.root = root;
    this.exampleList = exampleList;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ExampleVideoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build layout parameters from, so the root's
    // own layout attributes are not applied. The caller supplies any needed parameters when adding
    // the view.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ExampleVideoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_example_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ExampleVideoBinding bind(@androidx.annotation.NonNull View rootView) {
    // Only one lookup sets id, so a failure here always reports m_example_rv.
    int id;
    missingId: {
      id = R.id.m_example_rv;
      GridViewForScrollView exampleList = rootView.findViewById(id);
      if (exampleList == null) {
        break missingId;
      }

      // The cast holds only while the layout root is a LinearLayout.
      return new ExampleVideoBinding((LinearLayout) rootView, exampleList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
