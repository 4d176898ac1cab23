/*
 * Binds the log screen layout, a LinearLayout root with three LinearLayout children found by id.
 * inflate loads the layout and passes its root to bind. bind checks the children in order and
 * constructs the object only when all three exist; otherwise it throws with the name of the first
 * missing id.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;

public final class ActivityLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout alLogLayout;

  @NonNull
  public final LinearLayout clearLayout;

  @NonNull
  public final LinearLayout logLayout;

  private ActivityLogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout alLogLayout,
      @NonNull LinearLayout clearLayout, @NonNull LinearLayout logLayout) {
    this.rootView = rootView;
    this.alLogLayout = alLogLayout;
    this.clearLayout = clearLayout;
    this.logLayout = logLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater give the root layout params suited to it, while addView
    // below does any attaching, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.activity_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each null lookup breaks out of this block to the throw below, skipping the remaining
    // lookups.
    missingId: {
      id = R.id.m_al_log_ll;
      LinearLayout alLogLayout = rootView.findViewById(R.id.m_al_log_ll);
      if (alLogLayout == null) {
        break missingId;
      }

      id = R.id.m_clear_ll;
      LinearLayout clearLayout = rootView.findViewById(R.id.m_clear_ll);
      if (clearLayout == null) {
        break missingId;
      }

      id = R.id.m_log_ll;
      LinearLayout logLayout = rootView.findViewById(R.id.m_log_ll);
      if (logLayout == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout.
      return new ActivityLogBinding((LinearLayout) rootView, alLogLayout, clearLayout, logLayout);
    }
    // getResourceName turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
