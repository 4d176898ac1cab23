/*
 * Binds the item_storyboard_drawing_method layout, a LinearLayout root holding two text views, two
 * nested linear layouts and an image. Either inflate overload creates the layout and passes its
 * root to bind. bind looks up the five children in a fixed order and returns a holder only when
 * all are present. Otherwise it throws a NullPointerException for the first missing child.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qj.app.R;

/**
 * R.layout.item_storyboard_drawing_method
 */
public final class StoryboardDrawingMethodBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout root;

  @androidx.annotation.NonNull
  public final TextView contentText;

  @androidx.annotation.NonNull
  public final LinearLayout itemLayout;

  @androidx.annotation.NonNull
  public final ImageView image;

  @androidx.annotation.NonNull
  public final LinearLayout styleLayout;

  @androidx.annotation.NonNull
  public final TextView titleText;

  private StoryboardDrawingMethodBinding(@androidx.annotation.NonNull LinearLayout root,
      @androidx.annotation.NonNull TextView contentText,
      @androidx.annotation.NonNull LinearLayout itemLayout,
      @androidx.annotation.NonNull ImageView image,
      @androidx.annotation.NonNull LinearLayout styleLayout,
      @androidx.annotation.NonNull TextView titleText) {
    this.root = root;
    this.contentText = contentText;
    this.itemLayout = itemLayout;
    this.image = image;
    this.styleLayout = styleLayout;
    this.titleText = titleText;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static StoryboardDrawingMethodBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Returns a binding whose root is not attached, for callers that add the view themselves.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static StoryboardDrawingMethodBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the inflater apply the parent's layout parameters
    // but leaves attaching to the check below, so the root is never added twice.
    View root = inflater.inflate(R.layout.item_storyboard_drawing_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static StoryboardDrawingMethodBinding bind(@androidx.annotation.NonNull View rootView) {
    // id tracks the current lookup. If content_tv and item_ll are present but iv is absent, the
    // break leaves id at R.id.iv and the message reports that name.
    int id;
    missingId: {
      id = R.id.content_tv;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.item_ll;
      LinearLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.style_ll;
      LinearLayout styleLayout = rootView.findViewById(id);
      if (styleLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws a ClassCastException.
      return new StoryboardDrawingMethodBinding((LinearLayout) rootView, contentText, itemLayout,
          image, styleLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the resource name of the missing id, e.g. the entry for R.id.style_ll, instead of
    // its numeric value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
