/*
 * Wraps the item_ai_portrait_case2 layout so callers get its root LinearLayout, its FrameLayout
 * and its RoundImageView as typed fields instead of repeated lookups. Both inflate overloads
 * inflate the layout and hand the root to bind. bind looks up each child by ID and either builds
 * the instance or throws if a child is absent.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;
import com.qj.baseutils.widget.RoundImageView;

public final class AiPortraitCase2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RoundImageView portraitImage;

  private AiPortraitCase2Binding(@NonNull LinearLayout rootLayout,
      @NonNull FrameLayout frameLayout,
      @NonNull RoundImageView portraitImage) {
    this.rootLayout = rootLayout;
    this.frameLayout = frameLayout;
    this.portraitImage = portraitImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AiPortraitCase2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiPortraitCase2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false leaves it
    // detached. Attaching here by hand therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ai_portrait_case2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiPortraitCase2Binding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so breaking out of the block reports the first
    // missing view. With both views absent, the message names fl, not iv.
    missingId: {
      id = R.id.fl;
      FrameLayout frameLayout = rootView.findViewById(R.id.fl);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.iv;
      RoundImageView portraitImage = rootView.findViewById(R.id.iv);
      if (portraitImage == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, otherwise this cast throws ClassCastException.
      return new AiPortraitCase2Binding((LinearLayout) rootView, frameLayout, portraitImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
