/*
 * Wraps the LinearLayout inflated from R.layout.dialog_video_work_menu and exposes its four
 * TextViews (cancel, delete, rename and retry) as final fields. Either inflate overload inflates
 * the tree and passes the root to bind, which looks up the four ids in that order and constructs
 * the binding only when all are found. The instance holds no other state, and getRoot returns the
 * same root that bind received.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;

public final class VideoWorkMenuBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView cancelTv;

  @NonNull public final TextView deleteTv;

  @NonNull public final TextView renameTv;

  @NonNull public final TextView retryTv;

  private VideoWorkMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView deleteTv, @NonNull TextView renameTv, @NonNull TextView retryTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.deleteTv = deleteTv;
    this.renameTv = renameTv;
    this.retryTv = retryTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoWorkMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoWorkMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params for the root, while false defers attaching to the
    // addView call below so the view is added only once.
    View root = inflater.inflate(R.layout.dialog_video_work_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoWorkMenuBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = rootView.findViewById(R.id.cancel_tv);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.delete_tv;
      TextView deleteTv = rootView.findViewById(R.id.delete_tv);
      // For example, if cancel_tv is found but delete_tv is not, id still holds R.id.delete_tv
      // when the block is left, and the message names that resource.
      if (deleteTv == null) {
        break missingId;
      }

      id = R.id.rename_tv;
      TextView renameTv = rootView.findViewById(R.id.rename_tv);
      if (renameTv == null) {
        break missingId;
      }

      id = R.id.retry_tv;
      TextView retryTv = rootView.findViewById(R.id.retry_tv);
      if (retryTv == null) {
        break missingId;
      }

      return new VideoWorkMenuBinding((LinearLayout) rootView, cancelTv, deleteTv, renameTv,
          retryTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
