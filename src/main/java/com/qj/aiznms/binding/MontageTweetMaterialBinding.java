/*
 * Gives typed access to the views of the item_montage_tweet_material layout. inflate inflates that
 * layout and passes the root to bind, which finds each of four required views in order and stores
 * them in a new instance, or throws naming the first ID it could not find.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qj.app.R;
import com.qj.baseutils.widget.RoundImageView;

public final class MontageTweetMaterialBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The view given to bind, returned by getRoot as the item's root.
   */
  @androidx.annotation.NonNull
  private final ConstraintLayout rootLayout;

  @androidx.annotation.NonNull
  public final TextView addTv;

  @androidx.annotation.NonNull
  public final RoundImageView bgSelectIv;

  @androidx.annotation.NonNull
  public final RoundImageView iv;

  @androidx.annotation.NonNull
  public final TextView tv;

  private MontageTweetMaterialBinding(
      @androidx.annotation.NonNull ConstraintLayout rootLayout,
      @androidx.annotation.NonNull TextView addTv,
      @androidx.annotation.NonNull RoundImageView bgSelectIv, @androidx.annotation.NonNull RoundImageView iv,
      @androidx.annotation.NonNull TextView tv) {
    this.rootLayout = rootLayout;
    this.addTv = addTv;
    this.bgSelectIv = bgSelectIv;
    this.iv = iv;
    this.tv = tv;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @androidx.annotation.NonNull
  public static MontageTweetMaterialBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static MontageTweetMaterialBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attachment, when requested, is done by addView
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_montage_tweet_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static MontageTweetMaterialBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Each lookup sets id before checking for null, so breaking out of this block leaves id
    // pointing at the first missing view.
    missingId: {
      id = R.id.add_tv;
      TextView addTv = (TextView) rootView.findViewById(id);
      if (addTv == null) {
        break missingId;
      }

      id = R.id.bg_select_iv;
      // Each cast assumes the layout declares that view type for the ID; a mismatch throws
      // ClassCastException instead of the missing-ID error.
      RoundImageView bgSelectIv = (RoundImageView) rootView.findViewById(id);
      if (bgSelectIv == null) {
        break missingId;
      }

      id = R.id.iv;
      RoundImageView iv = (RoundImageView) rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = (TextView) rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      return new MontageTweetMaterialBinding((ConstraintLayout) rootView, addTv, bgSelectIv,
          iv, tv);
    }
    // For example, with add_tv present but bg_select_iv absent, id is R.id.bg_select_iv here and
    // the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
