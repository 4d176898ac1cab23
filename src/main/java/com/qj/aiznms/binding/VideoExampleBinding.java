/*
 * Gives typed access to the three id'd views of the item_video_example layout, whose root must be
 * a ConstraintLayout. inflate builds the view tree and passes its root to bind, which finds the
 * image and two text views by id and hands them to the private constructor; a missing one stops
 * binding with an exception naming its id.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;
import com.qj.baseutils.widget.RoundImageView;

public final class VideoExampleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final RoundImageView ivImage;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView typeTv;

  private VideoExampleBinding(@NonNull ConstraintLayout rootView, @NonNull RoundImageView ivImage,
      @NonNull TextView textView, @NonNull TextView typeTv) {
    this.rootLayout = rootView;
    this.ivImage = ivImage;
    this.textView = textView;
    this.typeTv = typeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static VideoExampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here so the returned view is the layout's root, not the parent;
    // the parent only resolves layout attributes.
    View root = inflater.inflate(R.layout.item_video_example, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoExampleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id still holding the failed id; checks run in the order iv,
    // tv, type_tv, so only the first absent one is named.
    missingId: {
      id = R.id.iv;
      RoundImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.type_tv;
      TextView typeTv = rootView.findViewById(id);
      if (typeTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new VideoExampleBinding((ConstraintLayout) rootView, ivImage, textView, typeTv);
    }
    // Turns the failed id into its resource name, such as one ending in id/type_tv, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
