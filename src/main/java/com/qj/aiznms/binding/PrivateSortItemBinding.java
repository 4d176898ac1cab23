/*
 * Binds the item_private_sort layout, exposing its two images and two text views as non-null
 * fields. The inflate overloads build the view tree and then hand it to bind, which resolves each
 * child id in turn and either constructs the binding or throws, naming the first absent view.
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

public final class PrivateSortItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final ImageView headIv;

  @NonNull
  public final TextView textTv;

  @NonNull
  public final TextView titleTv;

  private PrivateSortItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgIv,
      @NonNull ImageView headIv, @NonNull TextView textTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.headIv = headIv;
    this.textTv = textTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivateSortItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivateSortItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the parent only supplies layout parameters; the view is added next only
    // when asked, and that step requires a non-null parent.
    View root = inflater.inflate(R.layout.item_private_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivateSortItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // The labeled block lets any failed lookup skip the constructor and fall through to the throw
    // below; the four lookups run in field order, so if both head_iv and title_tv are missing,
    // head_iv is the one reported.
    missingId: {
      id = R.id.bg_iv;
      ImageView bgIv = (ImageView) rootView.findViewById(id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.head_iv;
      ImageView headIv = (ImageView) rootView.findViewById(id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.text_tv;
      TextView textTv = (TextView) rootView.findViewById(id);
      if (textTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new PrivateSortItemBinding((ConstraintLayout) rootView, bgIv, headIv, textTv, titleTv);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
