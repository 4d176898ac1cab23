/*
 * Binds a dialog layout holding a close image and a confirm label, so dialog code can wire their
 * clicks through typed fields. inflate builds the layout, optionally adds it to a parent, then
 * calls bind. bind looks up both children and throws with the resource name of the first one
 * missing.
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

public final class DialogDrawTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView confirmTextView;

  private DialogDrawTipBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView closeImage,
      @NonNull TextView confirmTextView) {
    this.rootLayout = rootLayout;
    this.closeImage = closeImage;
    this.confirmTextView = confirmTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogDrawTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDrawTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent with a null parent fails at addView; the one-argument inflate avoids this by
    // passing false.
    View root = inflater.inflate(R.layout.dialog_draw_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDrawTipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // id keeps the id of the lookup in progress. If both children are absent, a break here reports
    // iv_close, since it is tried first.
    missingId: {
      id = R.id.iv_close;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.m_confirm_tv;
      TextView confirmTextView = rootView.findViewById(id);
      if (confirmTextView == null) {
        break missingId;
      }

      // Both views were found; the root must be a LinearLayout for this cast.
      return new DialogDrawTipBinding((LinearLayout) rootView, closeImage, confirmTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
