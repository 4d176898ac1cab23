/*
 * Maps the item_video_ratio layout, whose root is a LinearLayout, to typed fields for one
 * ImageView, one RelativeLayout and one TextView. inflate produces the view tree and bind resolves
 * the three IDs against it, so an instance exists only when all three are present. getRoot then
 * returns the LinearLayout that was bound.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qj.app.R;

public final class VideoRatioBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Private root reference, exposed only by getRoot with the LinearLayout type.
   */
  @androidx.annotation.NonNull
  private final LinearLayout rootLayout;

  @androidx.annotation.NonNull
  public final ImageView ivRatio;

  @androidx.annotation.NonNull
  public final RelativeLayout rlRatio;

  @androidx.annotation.NonNull
  public final TextView tvRatio;

  private VideoRatioBinding(@androidx.annotation.NonNull LinearLayout rootLayout,
      @androidx.annotation.NonNull ImageView ivRatio,
      @androidx.annotation.NonNull RelativeLayout rlRatio,
      @androidx.annotation.NonNull TextView tvRatio) {
    this.rootLayout = rootLayout;
    this.ivRatio = ivRatio;
    this.rlRatio = rlRatio;
    this.tvRatio = tvRatio;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @androidx.annotation.NonNull
  public static VideoRatioBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static VideoRatioBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the root is added by addView, so a
    // null parent must not be paired with true.
    View root = inflater.inflate(R.layout.item_video_ratio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static VideoRatioBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Lookups run in the order iv_ratio, rl_ratio, tv_ratio; the first null breaks out with id
    // still set to that ID.
    missingId: {
      id = R.id.iv_ratio;
      ImageView ivRatio = (ImageView) rootView.findViewById(id);
      if (ivRatio == null) {
        break missingId;
      }

      id = R.id.rl_ratio;
      // The cast matches the declared field type; a different view class under rl_ratio would
      // throw ClassCastException.
      RelativeLayout rlRatio = (RelativeLayout) rootView.findViewById(id);
      if (rlRatio == null) {
        break missingId;
      }

      id = R.id.tv_ratio;
      TextView tvRatio = (TextView) rootView.findViewById(id);
      if (tvRatio == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, the root type getRoot promises.
      return new VideoRatioBinding((LinearLayout) rootView, ivRatio, rlRatio, tvRatio);
    }
    // Turns the int ID into its resource name for the message; for example, a layout lacking only
    // tv_ratio yields a message naming tv_ratio.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
