/*
 * Binds the smssdk_error_toast_layout layout, exposing its FrameLayout root, the img_toast
 * ImageView and the tvToast TextView. inflate builds the tree and delegates to bind, which checks
 * both views in turn and only then calls the constructor, so a returned instance has non-null
 * fields.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.qj.app.R;

public final class ErrorToastBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final FrameLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView imgToast;

  @androidx.annotation.NonNull
  public final TextView tvToast;

  private ErrorToastBinding(@androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull ImageView imgToast,
      @androidx.annotation.NonNull TextView tvToast) {
    this.rootView = rootView;
    this.imgToast = imgToast;
    this.tvToast = tvToast;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ErrorToastBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ErrorToastBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.smssdk_error_toast_layout, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ErrorToastBinding bind(@androidx.annotation.NonNull View rootView) {
    // Fails with the resource name of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.img_toast;
      ImageView imgToast = (ImageView) rootView.findViewById(id);
      if (imgToast == null) {
        break missingId;
      }

      // Checked only after img_toast is found, so when both views are missing the error names
      // img_toast.
      id = R.id.tvToast;
      TextView tvToast = (TextView) rootView.findViewById(id);
      if (tvToast == null) {
        break missingId;
      }

      // The cast needs the layout root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new ErrorToastBinding((FrameLayout) rootView, imgToast, tvToast);
    }
    // getResourceName gives the ID in package:type/entry form, so the message carries the full
    // resource name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
