/*
 * Binds the item_cartoom_tweet_style layout to typed fields: a ConstraintLayout root, two
 * RoundImageView views, an ImageView and a TextView. Either inflate call creates the tree and
 * passes it to bind, which looks the four views up in a fixed order and stops at the first one
 * missing. Only when all four are found is the private constructor called, so every public field
 * of a returned binding is set.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qj.app.R;
import com.qj.baseutils.widget.RoundImageView;

public final class TweetStyleBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final RoundImageView bgSelectIv;

  @androidx.annotation.NonNull
  public final RoundImageView iv;

  @androidx.annotation.NonNull
  public final ImageView moreIv;

  @androidx.annotation.NonNull
  public final TextView tv;

  private TweetStyleBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull RoundImageView bgSelectIv,
      @androidx.annotation.NonNull RoundImageView iv,
      @androidx.annotation.NonNull ImageView moreIv,
      @androidx.annotation.NonNull TextView tv) {
    this.rootView = rootView;
    this.bgSelectIv = bgSelectIv;
    this.iv = iv;
    this.moreIv = moreIv;
    this.tv = tv;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static TweetStyleBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent and never attaches, so the caller must add getRoot to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static TweetStyleBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cartoom_tweet_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static TweetStyleBinding bind(@androidx.annotation.NonNull View rootView) {
    // Fails with the resource name of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order bg_select_iv, iv, more_iv, tv. If iv and tv are both absent, id
      // is iv when the break runs, and the error names iv.
      id = R.id.bg_select_iv;
      RoundImageView bgSelectIv = (RoundImageView) rootView.findViewById(id);
      if (bgSelectIv == null) {
        break missingId;
      }

      id = R.id.iv;
      RoundImageView iv = (RoundImageView) rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.more_iv;
      ImageView moreIv = (ImageView) rootView.findViewById(id);
      if (moreIv == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = (TextView) rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      // Each field receives the view found for its own ID. The root must be a ConstraintLayout or
      // the cast throws ClassCastException.
      return new TweetStyleBinding((ConstraintLayout) rootView, bgSelectIv, iv, moreIv, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
