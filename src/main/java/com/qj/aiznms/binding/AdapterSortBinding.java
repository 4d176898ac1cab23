/*
 * Gives typed access to the adapter_sort layout: a LinearLayout root holding one ImageView and
 * three TextViews. The inflate overloads create the tree and pass it to bind. Bind finds all four
 * children in a fixed order and keeps them in final fields, so callers use those fields for this
 * layout.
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

public final class AdapterSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView picImage;

  @NonNull
  public final TextView sortText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView picText;

  private AdapterSortBinding(@NonNull LinearLayout rootView, @NonNull ImageView picImage,
      @NonNull TextView sortText, @NonNull TextView tipText, @NonNull TextView picText) {
    this.rootView = rootView;
    this.picImage = picImage;
    this.sortText = sortText;
    this.tipText = tipText;
    this.picText = picText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the adapter_sort root itself, not
    // the parent. The optional addView then attaches it, so bind always receives the inflated
    // root.
    View root = inflater.inflate(R.layout.adapter_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSortBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that was
    // not found. For example, with m_pic_iv present but m_sort_tv absent, the checks stop at the
    // second step and the message reports m_sort_tv.
    missingId: {
      id = R.id.m_pic_iv;
      ImageView picImage = rootView.findViewById(id);
      if (picImage == null) {
        break missingId;
      }

      id = R.id.m_sort_tv;
      TextView sortText = rootView.findViewById(id);
      if (sortText == null) {
        break missingId;
      }

      id = R.id.m_tip_tv;
      TextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.pic_tv;
      TextView picText = rootView.findViewById(id);
      if (picText == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; a different root type throws
      // ClassCastException even when all four children were found.
      return new AdapterSortBinding((LinearLayout) rootView, picImage, sortText, tipText, picText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
