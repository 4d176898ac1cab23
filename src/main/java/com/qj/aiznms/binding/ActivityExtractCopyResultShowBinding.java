/*
 * Wraps an inflated copy-result layout, a LinearLayout root holding a TextView, an EditText and a
 * NestedScrollView, and exposes those views as fields. Both inflate methods build the view tree
 * and pass it to bind, which looks up each child by ID and builds the binding only when all three
 * are found.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;

public final class ActivityExtractCopyResultShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView copy;

  @NonNull
  public final EditText resultEt;

  @NonNull
  public final NestedScrollView nestedScrollView;

  private ActivityExtractCopyResultShowBinding(@NonNull LinearLayout root, @NonNull TextView copy,
      @NonNull EditText resultEt, @NonNull NestedScrollView nestedScrollView) {
    this.root = root;
    this.copy = copy;
    this.resultEt = resultEt;
    this.nestedScrollView = nestedScrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityExtractCopyResultShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExtractCopyResultShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and the view is
    // attached separately below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_extract_copy_result_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExtractCopyResultShowBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // naming the first missing view; if m_copy is found but m_result_et is not, the message
    // reports m_result_et.
    missingId: {
      id = R.id.m_copy;
      TextView copy = rootView.findViewById(R.id.m_copy);
      if (copy == null) {
        break missingId;
      }

      id = R.id.m_result_et;
      EditText resultEt = rootView.findViewById(R.id.m_result_et);
      if (resultEt == null) {
        break missingId;
      }

      id = R.id.nested_scrollview;
      NestedScrollView nestedScrollView = rootView.findViewById(R.id.nested_scrollview);
      if (nestedScrollView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a LinearLayout.
      return new ActivityExtractCopyResultShowBinding((LinearLayout) rootView, copy, resultEt,
          nestedScrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
