/*
 * Inflates or wraps the item_chat_right layout, a LinearLayout row with content and del TextViews
 * plus a CircleImageView under head_iv. bind looks the three children up in that order and returns
 * a binding only when all are found; the first missing one ends the search and its resource name
 * goes into the thrown NullPointerException.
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
import com.qj.baseutils.widget.CircleImageView;

public final class ItemChatRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView delTv;

  @NonNull
  public final CircleImageView headIv;

  private ItemChatRightBinding(@NonNull LinearLayout rootView, @NonNull TextView contentTv,
      @NonNull TextView delTv, @NonNull CircleImageView headIv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.delTv = delTv;
    this.headIv = headIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same detached inflation as the other bindings: the parent supplies layout parameters, and
    // addView attaches only when requested, needing a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRightBinding bind(@NonNull View rootView) {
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

      // findViewById is generic, so the result is cast to CircleImageView; a view of another type
      // under this id would throw ClassCastException rather than return null.
      id = R.id.head_iv;
      CircleImageView headIv = rootView.findViewById(id);
      if (headIv == null) {
        break missingId;
      }

      return new ItemChatRightBinding((LinearLayout) rootView, contentTv, delTv, headIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
