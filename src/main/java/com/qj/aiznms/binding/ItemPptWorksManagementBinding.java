/*
 * Holds typed references to the six child views of the item_ppt_works_management layout, whose
 * root is a ConstraintLayout: three ImageViews and three TextViews. inflate creates the view and
 * passes it to bind, which finds each child by id, wraps them in a holder whose fields never
 * change, and throws if any is absent; callers then fill the views through the public fields.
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

public final class ItemPptWorksManagementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final TextView headStateText;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  private ItemPptWorksManagementBinding(@NonNull ConstraintLayout root, @NonNull ImageView bgImage,
      @NonNull ImageView headImage, @NonNull TextView headStateText, @NonNull ImageView moreImage,
      @NonNull TextView timeText, @NonNull TextView titleText) {
    this.root = root;
    this.bgImage = bgImage;
    this.headImage = headImage;
    this.headStateText = headStateText;
    this.moreImage = moreImage;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout given to the constructor, which is the view bind was
    // called on.
    return root;
  }

  @NonNull
  public static ItemPptWorksManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPptWorksManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root rather than parent, which bind
    // needs because it casts that view to ConstraintLayout.
    View root = inflater.inflate(R.layout.item_ppt_works_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPptWorksManagementBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run bg_iv, head_iv, head_state_tv, more_iv, time_tv, title_tv in that order; if
    // head_iv and time_tv are both missing, the block exits at head_iv and only that name reaches
    // the exception.
    missingId: {
      id = R.id.bg_iv;
      ImageView bgImage = rootView.findViewById(id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.head_iv;
      ImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.head_state_tv;
      TextView headStateText = rootView.findViewById(id);
      if (headStateText == null) {
        break missingId;
      }

      id = R.id.more_iv;
      ImageView moreImage = rootView.findViewById(id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // A rootView that is not a ConstraintLayout fails here with ClassCastException, after every
      // child lookup has succeeded.
      return new ItemPptWorksManagementBinding((ConstraintLayout) rootView, bgImage, headImage,
          headStateText, moreImage, timeText, titleText);
    }
    // Reached only through a break, since the block otherwise returns, so id is always the one
    // whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
