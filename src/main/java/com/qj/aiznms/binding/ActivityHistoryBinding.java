/*
 * Inflates or wraps the activity_history layout and exposes its list view as a typed field. Both
 * inflate overloads end in bind, which looks up the child by id and either builds the binding or
 * throws naming the missing id, so a caller gets a binding with a non-null list or no object at
 * all.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;

public final class ActivityHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView historyLv;

  private ActivityHistoryBinding(@NonNull FrameLayout rootView, @NonNull ListView historyLv) {
    this.rootView = rootView;
    this.historyLv = historyLv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the root is added once, here, and only when asked.
    // Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.m_history_lv;
      ListView historyLv = rootView.findViewById(id);
      if (historyLv == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of any other type ends in a ClassCastException
      // rather than the missing-view error.
      return new ActivityHistoryBinding((FrameLayout) rootView, historyLv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
