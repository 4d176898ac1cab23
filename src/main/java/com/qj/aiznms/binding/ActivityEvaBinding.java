/*
 * Gives typed access to the views of the evaluation layout: a rating bar, a gradient view, a text
 * input and a limit label. The inflate overloads build the layout and delegate to bind. bind
 * checks the four required children in order and builds the binding only when all exist; otherwise
 * it throws, naming the first missing id. getRoot hands back the top FrameLayout for the caller to
 * show.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.qj.app.R;
import com.qj.baseutils.widget.GradientView;

public final class ActivityEvaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final SimpleRatingBar ratingBar;

  @NonNull
  public final GradientView evaTextView;

  @NonNull
  public final EditText inputEditText;

  @NonNull
  public final TextView limitTextView;

  private ActivityEvaBinding(@NonNull FrameLayout rootLayout, @NonNull SimpleRatingBar ratingBar,
      @NonNull GradientView evaTextView, @NonNull EditText inputEditText,
      @NonNull TextView limitTextView) {
    this.rootLayout = rootLayout;
    this.ratingBar = ratingBar;
    this.evaTextView = evaTextView;
    this.inputEditText = inputEditText;
    this.limitTextView = limitTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityEvaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root is what bind receives. Attaching happens next only when
    // asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_eva, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out here to the throw with id left on that lookup. So when several
    // views are absent, the order of the lookups decides which id gets reported.
    missingId: {
      id = R.id.m_eva_star;
      SimpleRatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.m_eva_tv;
      GradientView evaTextView = rootView.findViewById(id);
      if (evaTextView == null) {
        break missingId;
      }

      id = R.id.m_input_et;
      EditText inputEditText = rootView.findViewById(id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.m_limit_tv;
      TextView limitTextView = rootView.findViewById(id);
      if (limitTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout.
      return new ActivityEvaBinding((FrameLayout) rootView, ratingBar, evaTextView, inputEditText,
          limitTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
