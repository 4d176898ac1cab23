/*
 * Binds the views of the item_ai_draw_style layout to typed fields, so callers reach them without
 * doing their own lookups. Either inflate overload creates the layout and passes its root to bind.
 * bind looks up each required child by id in a fixed order and builds the holder. The first
 * missing child ends the lookup with a NullPointerException that names its resource.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qj.app.R;

/**
 * R.layout.item_ai_draw_style
 */
public final class AiDrawStyleBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout root;

  @androidx.annotation.NonNull
  public final ConstraintLayout constraintLayout;

  @androidx.annotation.NonNull
  public final TextView contentText;

  @androidx.annotation.NonNull
  public final ImageView image;

  private AiDrawStyleBinding(@androidx.annotation.NonNull LinearLayout root,
      @androidx.annotation.NonNull ConstraintLayout constraintLayout,
      @androidx.annotation.NonNull TextView contentText,
      @androidx.annotation.NonNull ImageView image) {
    this.root = root;
    this.constraintLayout = constraintLayout;
    this.contentText = contentText;
    this.image = image;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static AiDrawStyleBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static AiDrawStyleBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent together with false lets the inflater use the parent's layout parameters
    // without attaching the view, so attaching happens only once, below. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_ai_draw_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static AiDrawStyleBinding bind(@androidx.annotation.NonNull View rootView) {
    // id always holds the id looked up last, so a break names the first missing child. For
    // example, if cl is found but content_tv is not, the message names R.id.content_tv.
    int id;
    missingId: {
      id = R.id.cl;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new AiDrawStyleBinding((LinearLayout) rootView, constraintLayout, contentText, image
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
