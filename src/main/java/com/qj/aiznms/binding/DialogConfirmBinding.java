/*
 * Gives typed references to the views of the dialog_confirm layout. inflate builds the layout, may
 * attach it to a parent, and hands the root to bind. bind treats the root itself as the outer
 * container and then looks up seven child views by id in a fixed order. The first missing id ends
 * the lookups and is reported by name in a NullPointerException.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;

public final class DialogConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final RelativeLayout msgLayout;

  @NonNull
  public final TextView negativeTv;

  @NonNull
  public final TextView positiveTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * bind passes the same LinearLayout as both rootView and rootContainer, so getRoot and
   * rootContainer refer to one view.
   */
  private DialogConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootContainer, @NonNull View lineView, @NonNull TextView messageTv,
      @NonNull RelativeLayout msgLayout, @NonNull TextView negativeTv,
      @NonNull TextView positiveTv, @NonNull TextView titleTv, @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.lineView = lineView;
    this.messageTv = messageTv;
    this.msgLayout = msgLayout;
    this.negativeTv = negativeTv;
    this.positiveTv = positiveTv;
    this.titleTv = titleTv;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false, so parent only supplies layout params, and it
   * is added afterwards when asked. parent must be non-null when attachToParent is true, since
   * addView is called on it directly.
   */
  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a LinearLayout therefore fails with
      // ClassCastException, and no missing id is reported.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.line;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.message;
      TextView messageTv = rootView.findViewById(id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.msgLayout;
      RelativeLayout msgLayout = rootView.findViewById(id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.negative;
      TextView negativeTv = rootView.findViewById(id);
      if (negativeTv == null) {
        break missingId;
      }

      id = R.id.positive;
      TextView positiveTv = rootView.findViewById(id);
      if (positiveTv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // This cast repeats the earlier one on the same view, so it cannot fail at this point.
      return new DialogConfirmBinding((LinearLayout) rootView, rootContainer, lineView, messageTv,
          msgLayout, negativeTv, positiveTv, titleTv, titleLayout);
    }
    // Reached only through a break, with id set to the first lookup that failed. For example, if
    // line, message and msgLayout were found but negative was not, the message names negative.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
