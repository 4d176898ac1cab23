/*
 * Wraps the root LinearLayout of R.layout.activity_publicity. No child views are looked up, so
 * bind only checks for null and casts. Both inflate overloads inflate without attaching, add the
 * root to the parent if asked, and hand it to bind.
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

public final class ActivityPublicityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  private ActivityPublicityBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPublicityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublicityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_publicity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublicityBinding bind(@NonNull View rootView) {
    // A null rootView fails here with the message "rootView" rather than at the cast below.
    if (rootView == null) {
      NullPointerException e = new NullPointerException("rootView");
      throw e;
    }

    // A root that is not a LinearLayout makes this cast throw ClassCastException.
    return new ActivityPublicityBinding((LinearLayout) rootView);
  }
}
