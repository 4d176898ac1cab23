/*
 * Holds typed references to the three required child views of the adapter_portrait_item layout
 * plus its ConstraintLayout root. Both inflate overloads end in bind. bind checks ivView, tv and
 * viewMore in that order, then either returns a filled instance or throws a NullPointerException
 * naming the first absent ID.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qj.app.R;
import com.qj.baseutils.widget.RoundImageView;

public final class PortraitItemBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootLayout;

  @androidx.annotation.NonNull
  public final RoundImageView ivView;

  @androidx.annotation.NonNull
  public final TextView tv;

  @androidx.annotation.NonNull
  public final TextView viewMore;

  private PortraitItemBinding(
      @androidx.annotation.NonNull ConstraintLayout rootLayout,
      @androidx.annotation.NonNull RoundImageView ivView,
      @androidx.annotation.NonNull TextView tv,
      @androidx.annotation.NonNull TextView viewMore) {
    this.rootLayout = rootLayout;
    this.ivView = ivView;
    this.tv = tv;
    this.viewMore = viewMore;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @androidx.annotation.NonNull
  public static PortraitItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created detached and without parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static PortraitItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach; the explicit addView below does that after inflation, and it
    // fails if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.adapter_portrait_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static PortraitItemBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // A break from this block skips the return and falls through to the error path, with id set to
    // the ID just looked up.
    missingId: {
      id = R.id.ivView;
      RoundImageView ivView = (RoundImageView) rootView.findViewById(id);
      if (ivView == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = (TextView) rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.viewMore;
      TextView viewMore = (TextView) rootView.findViewById(id);
      if (viewMore == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; any other root class throws
      // ClassCastException.
      return new PortraitItemBinding((ConstraintLayout) rootView, ivView, tv, viewMore);
    }
    // Converts the int ID to its resource name for the message; if viewMore alone is missing, id
    // equals R.id.viewMore and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
