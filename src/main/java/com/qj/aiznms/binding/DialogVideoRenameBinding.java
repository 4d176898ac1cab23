/*
 * Inflates R.layout.dialog_video_rename, or binds a given view, and keeps its LinearLayout root,
 * two TextViews and an EditText as final fields. Inflation goes through bind. bind checks
 * cancel_tv, rename_et and submit_tv in that order and throws with the name of the first one
 * missing.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;

public final class DialogVideoRenameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final EditText renameEt;

  @NonNull
  public final TextView submitTv;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private DialogVideoRenameBinding(@NonNull LinearLayout root,
      @NonNull TextView cancelTv, @NonNull EditText renameEt,
      @NonNull TextView submitTv) {
    this.root = root;
    this.cancelTv = cancelTv;
    this.renameEt = renameEt;
    this.submitTv = submitTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogVideoRenameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching afterwards keeps root pointing at the inflated layout
    // rather than at parent.
    View root = inflater.inflate(R.layout.dialog_video_rename, parent, false);
    // A true flag with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoRenameBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view is named in the error.
    int id;
    // If cancel_tv is found but rename_et is not, the break leaves id at R.id.rename_et, which the
    // exception then names; submit_tv is never looked up.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = rootView.findViewById(R.id.cancel_tv);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.rename_et;
      EditText renameEt = rootView.findViewById(R.id.rename_et);
      if (renameEt == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      TextView submitTv = rootView.findViewById(R.id.submit_tv);
      if (submitTv == null) {
        break missingId;
      }

      // rootView has to be a LinearLayout, or this cast throws ClassCastException.
      return new DialogVideoRenameBinding((LinearLayout) rootView, cancelTv, renameEt, submitTv);
    }
    // getResourceName needs id to be a real resource; it always is here, as id is only set from
    // R.id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
