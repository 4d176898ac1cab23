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

/**
 * Binds the item_mine_option layout, a ConstraintLayout row with two image views and two text
 * views. The inflate overloads build the view tree detached, optionally add it to a parent, and
 * pass the root to bind. bind resolves the four views by id in a fixed order and throws on the
 * first one it cannot find; otherwise it returns a binding whose final fields hold them.
 */
public final class ItemMineOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView mArrowIv;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvTip;

  private ItemMineOptionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv,
      @NonNull ImageView mArrowIv, @NonNull TextView tv, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.iv = iv;
    this.mArrowIv = mArrowIv;
    this.tv = tv;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row's XML layout params are not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the explicit addView below, keeping the inflater from adding the view
    // itself.
    View root = inflater.inflate(R.layout.item_mine_option, parent, false);
    if (attachToParent) {
      // Throws if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineOptionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run iv, m_arrow_iv, tv, tv_tip; e.g. if tv is absent, tv_tip is never checked and
    // tv's name is reported.
    missingId: {
      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.m_arrow_iv;
      ImageView mArrowIv = rootView.findViewById(id);
      if (mArrowIv == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, since this cast throws ClassCastException for any
      // other type.
      return new ItemMineOptionBinding((ConstraintLayout) rootView, iv, mArrowIv, tv, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
