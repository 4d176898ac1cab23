/*
 * Inflates or wraps the item_chat_letf layout, a LinearLayout row with a content TextView, an
 * ImageView and three more TextViews under del_tv, export_tv and reanswer_tv. The inflate
 * overloads create the view tree and pass its root to bind, which resolves all five children in
 * the order content, del, export, head, reanswer. Any lookup that returns null stops the sequence
 * and becomes a NullPointerException naming that id.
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

public final class ItemChatLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView delTv;

  @NonNull
  public final TextView exportTv;

  /**
   * A plain ImageView here, unlike the CircleImageView that the right-side row binds under the
   * same head_iv id.
   */
  @NonNull
  public final ImageView headIv;

  @NonNull
  public final TextView reanswerTv;

  private ItemChatLeftBinding(@NonNull LinearLayout rootView, @NonNull TextView contentTv,
      @NonNull TextView delTv, @NonNull TextView exportTv, @NonNull ImageView headIv,
      @NonNull TextView reanswerTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.delTv = delTv;
    this.exportTv = exportTv;
    this.headIv = headIv;
    this.reanswerTv = reanswerTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only lends layout parameters; a true attachToParent requires
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_chat_letf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatLeftBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.del_tv;
      TextView delTv = rootView.findViewById(id);
      if (delTv == null) {
        break missingId;
      }

      id = R.id.export_tv;
      TextView exportTv = rootView.findViewById(id);
      if (exportTv == null) {
        break missingId;
      }

      id = R.id.head_iv;
      ImageView headIv = rootView.findViewById(id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.reanswer_tv;
      TextView reanswerTv = rootView.findViewById(id);
      if (reanswerTv == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ItemChatLeftBinding((LinearLayout) rootView, contentTv, delTv, exportTv, headIv,
          reanswerTv);
    }
    // getResourceName turns the integer id into package:type/entry form, so a missing export_tv is
    // reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
