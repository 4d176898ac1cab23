/*
 * Binds the payment result layout R.layout.activity_wxpay_result under a LinearLayout root and
 * exposes its two TextViews. inflate loads the layout and passes the root to bind. bind requires
 * both text views to be found by id and otherwise throws an exception naming the missing one.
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

public final class WxpayResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView resultOk;

  @NonNull
  public final TextView resultTitle;

  private WxpayResultBinding(@NonNull LinearLayout rootView, @NonNull TextView resultOk,
      @NonNull TextView resultTitle) {
    this.rootView = rootView;
    this.resultOk = resultOk;
    this.resultTitle = resultTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxpayResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxpayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which bind needs;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_wxpay_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxpayResultBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // wxpay_result_ok is checked first, so if both views are missing only that id is reported.
    missingId: {
      id = R.id.wxpay_result_ok;
      TextView resultOk = rootView.findViewById(R.id.wxpay_result_ok);
      if (resultOk == null) {
        break missingId;
      }

      id = R.id.wxpay_result_title;
      TextView resultTitle = rootView.findViewById(R.id.wxpay_result_title);
      if (resultTitle == null) {
        break missingId;
      }

      // bind casts the root to LinearLayout, so a root of another type fails here with a
      // ClassCastException.
      return new WxpayResultBinding((LinearLayout) rootView, resultOk, resultTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
