/*
 * Wraps the dialog_write_ill_tips layout, whose only bound view is its LinearLayout root; the
 * inflate overloads inflate the layout, optionally add it to a parent, and pass the root to bind.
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

public final class DialogWriteIllTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogWriteIllTipsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWriteIllTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWriteIllTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand keeps the returned view as the layout root, and attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_write_ill_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWriteIllTipsBinding bind(@NonNull View rootView) {
    // No child views are looked up, so the only check is that the root itself is present.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogWriteIllTipsBinding((LinearLayout) rootView);
  }
}
