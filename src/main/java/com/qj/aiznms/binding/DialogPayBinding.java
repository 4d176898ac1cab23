/*
 * Wraps the dialog_pay layout, whose root is a RelativeLayout, and exposes two LinearLayouts and a
 * TextView from it as fields. Inflation always runs through bind. bind checks the three IDs in a
 * fixed order and throws a NullPointerException naming the first one that is missing.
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

/**
 * A view Binding class for the layout: layout/dialog_pay.xml
 */
public final class DialogPayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout alipayLl;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final LinearLayout wxLl;

  private DialogPayBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout alipayLl,
      @NonNull TextView cancelTv, @NonNull LinearLayout wxLl) {
    this.rootView = rootView;
    this.alipayLl = alipayLl;
    this.cancelTv = cancelTv;
    this.wxLl = wxLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards means the returned root
    // is the layout's own top view rather than the parent.
    View root = inflater.inflate(R.layout.dialog_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.m_alipay_ll;
      LinearLayout alipayLl = rootView.findViewById(R.id.m_alipay_ll);
      if (alipayLl == null) {
        break missingId;
      }

      id = R.id.m_cancle_tv;
      TextView cancelTv = rootView.findViewById(R.id.m_cancle_tv);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.m_wx_ll;
      LinearLayout wxLl = rootView.findViewById(R.id.m_wx_ll);
      if (wxLl == null) {
        break missingId;
      }

      // The cast requires the given view itself to be a RelativeLayout. Any other type fails with
      // a ClassCastException instead of the missing-ID error.
      return new DialogPayBinding((RelativeLayout) rootView, alipayLl, cancelTv, wxLl);
    }
    // This is reached only through a break, when id holds the resource ID of the first absent
    // view. getResourceName turns that ID into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
