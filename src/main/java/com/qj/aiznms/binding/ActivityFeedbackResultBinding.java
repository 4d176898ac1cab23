/*
 * Wraps the inflated feedback-result layout, keeping typed references to its image, its included
 * title bar and its result text so callers skip repeated lookups. Both inflate overloads load the
 * layout and pass its root to bind, which resolves each required child in a fixed order and builds
 * the binding; a missing child stops construction with an exception naming its ID.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;

public final class ActivityFeedbackResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Bound from R.id.content_iv; field names here differ from layout IDs, so check bind before
   * renaming either.
   */
  @NonNull
  public final ImageView contentIv;

  @NonNull
  public final CommonTitle4Binding titleBar;

  @NonNull
  public final TextView resultTv;

  private ActivityFeedbackResultBinding(@NonNull ConstraintLayout root, @NonNull ImageView contentIv,
      @NonNull CommonTitle4Binding titleBar, @NonNull TextView resultTv) {
    this.root = root;
    this.contentIv = contentIv;
    this.titleBar = titleBar;
    this.resultTv = resultTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityFeedbackResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params from it
    // without adding the view; adding is done just below, which means attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_feedbak_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackResultBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding that lookup's ID, so the
    // exception names the first missing view in the order content_iv, include_title, tv.
    missingId: {
      id = R.id.content_iv;
      ImageView contentIv = rootView.findViewById(id);
      if (contentIv == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // The include's root view is handed to CommonTitle4Binding.bind rather than stored as a
      // plain View.
      CommonTitle4Binding titleBar = CommonTitle4Binding.bind(includeTitle);

      id = R.id.tv;
      TextView resultTv = rootView.findViewById(id);
      if (resultTv == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException.
      return new ActivityFeedbackResultBinding((ConstraintLayout) rootView, contentIv, titleBar,
          resultTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
