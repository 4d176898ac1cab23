/*
 * Holds references to the three child views of the item_video_editor_image layout, whose root is a
 * ConstraintLayout. Both inflate methods inflate the layout and pass its root to bind. bind looks
 * up each child by ID and either builds the instance or throws with the name of the first ID it
 * did not find.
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
import com.qj.baseutils.widget.RoundImageView;

public final class ItemVideoEditorImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under R.id.iv, not an ID named image, so look for iv in the layout when changing
   * this view.
   */
  @NonNull
  public final RoundImageView image;

  @NonNull
  public final ImageView selectedIv;

  /**
   * Looked up under R.id.tv.
   */
  @NonNull
  public final TextView text;

  private ItemVideoEditorImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView image, @NonNull ImageView selectedIv, @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.selectedIv = selectedIv;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoEditorImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoEditorImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams, but the root stays detached until addView, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_video_editor_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoEditorImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order iv, selected_iv, tv; id keeps the current one, so a failure
      // reports exactly which view was missing.
      id = R.id.iv;
      RoundImageView image = (RoundImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.selected_iv;
      ImageView selectedIv = (ImageView) rootView.findViewById(id);
      if (selectedIv == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView text = (TextView) rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // Casting the root requires the bound view to be a ConstraintLayout, otherwise
      // ClassCastException is thrown.
      return new ItemVideoEditorImageBinding((ConstraintLayout) rootView, image, selectedIv, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
