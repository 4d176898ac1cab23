/*
 * Binds the dialog_progressbar layout, a LinearLayout root holding a progress bar and a tips text,
 * to typed fields. The inflate overloads build the tree and defer to bind, which looks up both
 * children by id and throws if either is absent.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;

public final class DialogProgressbarBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ProgressBar progressRound;

  @NonNull
  public final TextView progressTips;

  private DialogProgressbarBinding(@NonNull LinearLayout rootLayout,
      @NonNull ProgressBar progressRound,
      @NonNull TextView progressTips) {
    this.rootLayout = rootLayout;
    this.progressRound = progressRound;
    this.progressTips = progressTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout parameters;
    // the explicit addView then attaches it, and needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_progressbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order, so with both views absent the exception names
    // dialog_progress_round, the first one checked.
    missingId: {
      id = R.id.dialog_progress_round;
      ProgressBar progressRound = rootView.findViewById(R.id.dialog_progress_round);
      if (progressRound == null) {
        break missingId;
      }

      id = R.id.dialog_progress_tips;
      TextView progressTips = rootView.findViewById(R.id.dialog_progress_tips);
      if (progressTips == null) {
        break missingId;
      }

      // If the inflated root is not a LinearLayout, this cast fails with ClassCastException.
      return new DialogProgressbarBinding((LinearLayout) rootView, progressRound, progressTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
