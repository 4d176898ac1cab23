/*
 * Binds the item_ai_draw_img_ratio layout, rooted in a ConstraintLayout, to typed fields for two
 * image views and a text view. Either inflate overload builds the tree, adds it to the given
 * parent if asked, and passes it to bind. bind resolves bg_iv, iv and text_tv in that order and
 * returns a fully populated binding or throws naming the first id that is absent.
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

public final class ItemAiDrawImgRatioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView textTv;

  private ItemAiDrawImgRatioBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgIv,
      @NonNull ImageView iv, @NonNull TextView textTv) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.iv = iv;
    this.textTv = textTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiDrawImgRatioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiDrawImgRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ai_draw_img_ratio, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. The one-argument inflate passes a null parent
      // with false, so it never gets here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiDrawImgRatioBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.bg_iv;
      ImageView bgIv = rootView.findViewById(id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.text_tv;
      TextView textTv = rootView.findViewById(id);
      if (textTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast. bind can also be given a view that was
      // inflated elsewhere, so the cast, not the id checks, guards the root's type.
      return new ItemAiDrawImgRatioBinding((ConstraintLayout) rootView, bgIv, iv, textTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
