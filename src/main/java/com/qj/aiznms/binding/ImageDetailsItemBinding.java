/*
 * Wraps one row of adapter_img_details. inflate builds the row and passes its root to bind, which
 * finds the imageView child and stores it alongside the root in a new instance. If that child is
 * missing, bind throws a NullPointerException naming the absent id instead of returning a binding.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mingyang.common.widget.RoundImageView;
import com.qj.app.R;

public final class ImageDetailsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final RoundImageView imageView;

  private ImageDetailsItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RoundImageView imageView) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
  }

  @NonNull
  public static ImageDetailsItemBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of the block past the return, so id still holds imageView's id when
    // the error message is built.
    missingId: {
      id = R.id.imageView;
      RoundImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // Requires the row root to be a ConstraintLayout; otherwise this cast throws
      // ClassCastException.
      return new ImageDetailsItemBinding((ConstraintLayout) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ImageDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageDetailsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching is left to the check below, which fails on
    // a null parent.
    View root = inflater.inflate(R.layout.adapter_img_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
