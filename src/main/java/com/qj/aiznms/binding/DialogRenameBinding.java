/*
 * Wraps the inflated dialog_rename layout, whose root is a ConstraintLayout, with typed references
 * to four views: an ImageView, two TextViews and a ClearEditText. Both inflate overloads end in
 * bind, which checks each view by id before building the instance, so the fields are never null.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;
import com.qj.baseutils.widget.ClearEditText;

public final class DialogRenameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final ClearEditText renameEt;

  @NonNull
  public final TextView submitTv;

  /**
   * Called only from bind once all four lookups have succeeded.
   */
  private DialogRenameBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ImageView bgIv,
      @androidx.annotation.NonNull TextView cancelTv,
      @androidx.annotation.NonNull ClearEditText renameEt,
      @androidx.annotation.NonNull TextView submitTv) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.cancelTv = cancelTv;
    this.renameEt = renameEt;
    this.submitTv = submitTv;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static DialogRenameBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static DialogRenameBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies only layout params here. Attaching is manual, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static DialogRenameBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its id so the failure message names the missing view.
    int id;
    // As in the other bindings, the first null lookup in this order (bg_iv, cancel_tv, rename_et,
    // submit_tv) ends the block. id then names that view for the exception.
    missingId: {
      id = R.id.bg_iv;
      ImageView bgIv = rootView.findViewById(id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.rename_et;
      ClearEditText renameEt = rootView.findViewById(id);
      if (renameEt == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      TextView submitTv = rootView.findViewById(id);
      if (submitTv == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new DialogRenameBinding((ConstraintLayout) rootView, bgIv, cancelTv, renameEt,
          submitTv);
    }
    // Only reached after a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
