/*
 * Binds one adapter_history row, holding its LinearLayout root, an inner LinearLayout and two
 * TextViews as final fields. inflate builds the row and bind resolves the three ids in order,
 * throwing on the first that is absent.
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

import com.qj.app.R;

/**
 * 類描述：歷史記錄Item綁定器
 */
public final class HistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView timeText;

  private HistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemLayout,
      @NonNull TextView contentText,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.contentText = contentText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row's root gets no layout params from a parent, so its layout_
    // attributes take effect only once it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Attaching happens through addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error can name the missing view
    int id;
    missingId: {
      id = R.id.layout;
      // findViewById also checks the root view itself, so if the root carried this id, itemLayout
      // would be the same object as rootView.
      LinearLayout itemLayout = rootView.findViewById(R.id.layout);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.m_content_tv;
      TextView contentText = rootView.findViewById(R.id.m_content_tv);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.m_time_tv;
      TextView timeText = rootView.findViewById(R.id.m_time_tv);
      if (timeText == null) {
        break missingId;
      }

      // The row's root must be a LinearLayout, or this cast throws ClassCastException.
      return new HistoryItemBinding((LinearLayout) rootView, itemLayout, contentText, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
