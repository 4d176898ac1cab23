/*
 * Binds the item_empty_advanced_original layout, exposing its ConstraintLayout root and one
 * ImageView. inflate creates the views and passes the root to bind, which resolves the image by ID
 * and throws if it is absent.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;

public final class EmptyAdvancedItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView emptyIcon;

  private EmptyAdvancedItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView emptyIcon) {
    this.rootLayout = rootLayout;
    this.emptyIcon = emptyIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static EmptyAdvancedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyAdvancedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is added by hand below when
    // attachToParent is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.item_empty_advanced_original, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyAdvancedItemBinding bind(@NonNull View rootView) {
    int id;
    // Even with a single lookup, the label sends a miss to the shared error path, which turns the
    // ID into its resource name for the message.
    missingId: {
      id = R.id.ic_empty_advanced_original;
      ImageView emptyIcon = rootView.findViewById(R.id.ic_empty_advanced_original);
      if (emptyIcon == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout for this cast to succeed.
      return new EmptyAdvancedItemBinding((ConstraintLayout) rootView, emptyIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
