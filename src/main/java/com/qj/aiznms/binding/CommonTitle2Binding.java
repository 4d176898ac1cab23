/*
 * Wraps the common_title2 layout: a LinearLayout root whose descendants include a RelativeLayout
 * title area, a back icon, a title text, and a right-side icon and text. bind looks up each child
 * by ID in a fixed order and stops at the first miss, throwing an exception that names it.
 * Otherwise it returns a binding whose fields hold the found views. The inflate overloads only
 * create the view tree and pass it to bind.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;

public final class CommonTitle2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView rightIv;

  @NonNull
  public final TextView rightTv;

  /**
   * Refers to the same object as the root view, not to a separate child; bind sets it from the
   * root.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout titleLayout;

  private CommonTitle2Binding(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
      @NonNull ImageView rightIv, @NonNull TextView rightTv,
      @NonNull LinearLayout contentLayout, @NonNull TextView titleTv,
      @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.rightIv = rightIv;
    this.rightTv = rightTv;
    this.contentLayout = contentLayout;
    this.titleTv = titleTv;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTitle2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTitle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_title2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTitle2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.m_back_iv;
      ImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.m_right_iv;
      ImageView rightIv = rootView.findViewById(id);
      if (rightIv == null) {
        break missingId;
      }

      id = R.id.m_right_tv;
      TextView rightTv = rootView.findViewById(id);
      if (rightTv == null) {
        break missingId;
      }

      // No lookup is done here because the content layout is the root itself. This step cannot
      // fail, and id keeps the value from the previous lookup.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.m_title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      return new CommonTitle2Binding((LinearLayout) rootView, backIv, rightIv, rightTv,
          contentLayout, titleTv, titleLayout);
    }
    // getResourceName turns the integer ID into its package:type/entry name. The message therefore
    // shows the ID last assigned before the break, which is the first view found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
