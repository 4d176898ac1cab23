/*
 * Wraps layout_home_indicator, a LinearLayout holding an ImageView and a TextView, and returns
 * them as one binding object. Callers either inflate a fresh copy or call bind on a view already
 * inflated from this layout. Both paths fail fast with a NullPointerException if either child ID
 * cannot be found.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;

/**
 * A view Binding class for the layout: layout/layout_home_indicator.xml
 */
public final class LayoutHomeIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView indicatorImage;

  @NonNull
  public final TextView indicatorText;

  private LayoutHomeIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView indicatorImage, @NonNull TextView indicatorText) {
    this.rootView = rootView;
    this.indicatorImage = indicatorImage;
    this.indicatorText = indicatorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment. The caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeIndicatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, image first and then text. So when both views are missing,
      // only home_indicator_ima is reported.
      id = R.id.home_indicator_ima;
      ImageView indicatorImage = rootView.findViewById(R.id.home_indicator_ima);
      if (indicatorImage == null) {
        break missingId;
      }

      id = R.id.home_indicator_text;
      TextView indicatorText = rootView.findViewById(R.id.home_indicator_text);
      if (indicatorText == null) {
        break missingId;
      }

      // Casting the root to LinearLayout assumes bind receives the layout's outer view, as both
      // inflate overloads supply.
      return new LayoutHomeIndicatorBinding((LinearLayout) rootView, indicatorImage, indicatorText
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
