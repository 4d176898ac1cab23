/*
 * Binds a row layout with a LinearLayout root that holds an edit ImageView, a point ImageView and
 * a content TextView. inflate loads the layout without attaching it, optionally adds it to the
 * parent, and hands it to bind. bind resolves the three children in order and builds the binding
 * only when all are present; otherwise it throws naming the missing id.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;

public final class ItemPptOutlineSubChapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final ImageView pointIcon;

  @NonNull
  public final TextView contentText;

  private ItemPptOutlineSubChapterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView editIcon, @NonNull ImageView pointIcon, @NonNull TextView contentText) {
    this.rootView = rootView;
    this.editIcon = editIcon;
    this.pointIcon = pointIcon;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root that was given to bind, typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static ItemPptOutlineSubChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPptOutlineSubChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the value returned is the inflated view itself
    // and not the parent; the parent is still used for layout params.
    View root = inflater.inflate(R.layout.item_ppt_outline_sub_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPptOutlineSubChapterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Lookups run in the order iv_edit_3, iv_point, tv_content, and the first one that returns
      // null is the id named in the error.
      id = R.id.iv_edit_3;
      ImageView editIcon = rootView.findViewById(R.id.iv_edit_3);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.iv_point;
      ImageView pointIcon = rootView.findViewById(R.id.iv_point);
      if (pointIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = rootView.findViewById(R.id.tv_content);
      if (contentText == null) {
        break missingId;
      }

      return new ItemPptOutlineSubChapterBinding((LinearLayout) rootView, editIcon, pointIcon,
          contentText);
    }
    // A row whose layout lacks iv_point, for instance, ends here with iv_point's resource name in
    // the message, and tv_content is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
