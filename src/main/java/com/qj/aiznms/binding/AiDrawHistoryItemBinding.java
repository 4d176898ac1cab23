/*
 * Turns the row layout item_history_records_ai_draw into a typed wrapper. inflate builds the row
 * and passes its root to bind. bind finds the round_image_view child and stores it with the root.
 * If that child is missing, bind throws a NullPointerException naming the id.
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
import com.qj.baseutils.widget.RoundImageView;

public final class AiDrawHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final RoundImageView roundImageView;

  private AiDrawHistoryItemBinding(@NonNull LinearLayout rootLayout,
      @NonNull RoundImageView roundImageView) {
    this.rootLayout = rootLayout;
    this.roundImageView = roundImageView;
  }

  @NonNull
  public static AiDrawHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of the labeled block and skips the return, so only a missing view
    // reaches the error path, with id still holding the id that was not found.
    missingId: {
      id = R.id.round_image_view;
      RoundImageView roundImageView = rootView.findViewById(id);
      if (roundImageView == null) {
        break missingId;
      }

      // The cast needs the row root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new AiDrawHistoryItemBinding((LinearLayout) rootView, roundImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AiDrawHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiDrawHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps inflate returning the row itself, which bind needs; parent, when given,
    // only shapes the row's LayoutParams.
    View root = inflater.inflate(R.layout.item_history_records_ai_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }
}
