/*
 * Binds one item_work_list2 row: a RoundImageView, a more icon, and description, name and status
 * texts under a root relative layout. inflate can take a parent so the row gets that container's
 * layout params while attaching stays optional. bind looks up the five children in order iv,
 * iv_more, tv_desc, tv_name, tv_status and stops at the first one missing, reporting it by
 * resource name; only when all are found does it build the binding.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;
import com.qj.baseutils.widget.RoundImageView;

public final class ItemWorkList2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Bound from R.id.iv; the remaining fields map to iv_more, tv_desc, tv_name and tv_status, so
   * rename IDs and fields together with bind.
   */
  @NonNull
  public final RoundImageView avatarImage;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView statusTv;

  private ItemWorkList2Binding(@NonNull RelativeLayout root,
      @NonNull RoundImageView avatarImage, @NonNull ImageView moreIcon,
      @NonNull TextView descTv, @NonNull TextView nameTv, @NonNull TextView statusTv) {
    this.root = root;
    this.avatarImage = avatarImage;
    this.moreIcon = moreIcon;
    this.descTv = descTv;
    this.nameTv = nameTv;
    this.statusTv = statusTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemWorkList2Binding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row detached with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attaching happens below, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_work_list2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkList2Binding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves id at that view's ID, so if tv_name and tv_status are both missing
    // the message names tv_name.
    missingId: {
      id = R.id.iv;
      // Assigning the lookup to RoundImageView casts it, so a plain view under R.id.iv throws
      // ClassCastException instead of the missing-ID error.
      RoundImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView moreIcon = rootView.findViewById(id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descTv = rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView statusTv = rootView.findViewById(id);
      if (statusTv == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout.
      return new ItemWorkList2Binding((RelativeLayout) rootView, avatarImage, moreIcon, descTv,
          nameTv, statusTv);
    }
    // getResourceName yields the full package:type/entry name used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
