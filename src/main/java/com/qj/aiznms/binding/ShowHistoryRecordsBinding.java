/*
 * Binds the activity_show_history_records layout, a LinearLayout root with a Button and a
 * StreamEditText, to final fields. inflate creates the views and delegates to bind; bind resolves
 * the button first and the text second, and throws NullPointerException carrying the resource name
 * of the first one it cannot find.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;
import com.qj.aiznms.widget.StreamEditText;

public final class ShowHistoryRecordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button showHistoryRecordsBtn;

  @NonNull
  public final StreamEditText historyText;

  private ShowHistoryRecordsBinding(@NonNull LinearLayout rootView,
      @NonNull Button showHistoryRecordsBtn, @NonNull StreamEditText historyText) {
    this.rootView = rootView;
    this.showHistoryRecordsBtn = showHistoryRecordsBtn;
    this.historyText = historyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowHistoryRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowHistoryRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, which is what bind
    // needs; attaching happens afterwards only when asked.
    View root = inflater.inflate(R.layout.activity_show_history_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowHistoryRecordsBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Example: if show_history_records_btn is absent, the first check breaks with id still at that
    // button's id, and the text view is never looked up.
    missingId: {
      id = R.id.show_history_records_btn;
      Button showHistoryRecordsBtn = rootView.findViewById(R.id.show_history_records_btn);
      if (showHistoryRecordsBtn == null) {
        break missingId;
      }

      // The field is historyText but the id is show_history_records_text; an error message uses
      // the id's name.
      id = R.id.show_history_records_text;
      StreamEditText historyText = rootView.findViewById(R.id.show_history_records_text);
      if (historyText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ShowHistoryRecordsBinding((LinearLayout) rootView, showHistoryRecordsBtn,
          historyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
