/*
 * Holds typed references to the adapter_portrait_header layout's root LinearLayout, its picture
 * ImageView and its name TextView. Callers get an instance from either inflate overload, which
 * routes through bind, or call bind on a view that is already inflated. After that, the fields
 * give direct access with no further lookups.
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

public final class PortraitHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView picImage;

  @NonNull
  public final TextView nameText;

  private PortraitHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView picImage,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.picImage = picImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortraitHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortraitHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_portrait_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortraitHeaderBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so the exception reports the first absent view; if m_pic_iv is
    // found but tvName is not, the message names tvName.
    int id;
    missingId: {
      id = R.id.m_pic_iv;
      ImageView picImage = rootView.findViewById(id);
      if (picImage == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here.
      return new PortraitHeaderBinding((LinearLayout) rootView, picImage, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
