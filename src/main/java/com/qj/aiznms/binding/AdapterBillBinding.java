/*
 * Inflates R.layout.adapter_bill, or binds a given view, and exposes its LinearLayout root and
 * five TextViews as final fields. The inflate overloads always funnel into bind. bind finds coins,
 * desc, m_tip_tv, trade and type_tv in that order and throws on the first one missing, so a
 * returned holder never has a null field.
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

public final class AdapterBillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView coins;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView mTipTv;

  @NonNull
  public final TextView trade;

  @NonNull
  public final TextView typeTv;

  private AdapterBillBinding(@NonNull LinearLayout root,
      @NonNull TextView coins, @NonNull TextView desc,
      @NonNull TextView mTipTv, @NonNull TextView trade,
      @NonNull TextView typeTv) {
    this.root = root;
    this.coins = coins;
    this.desc = desc;
    this.mTipTv = mTipTv;
    this.trade = trade;
    this.typeTv = typeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdapterBillBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call, so bind receives the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.adapter_bill, parent, false);
    // With attachToParent true, a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBillBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view is named in the error.
    int id;
    // Each failed findViewById breaks out of this block. For example, if type_tv is the only id
    // missing, the first four lookups succeed, id ends as R.id.type_tv, and the exception names
    // it.
    missingId: {
      id = R.id.coins;
      TextView coins = rootView.findViewById(R.id.coins);
      if (coins == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = rootView.findViewById(R.id.desc);
      if (desc == null) {
        break missingId;
      }

      id = R.id.m_tip_tv;
      TextView mTipTv = rootView.findViewById(R.id.m_tip_tv);
      if (mTipTv == null) {
        break missingId;
      }

      id = R.id.trade;
      TextView trade = rootView.findViewById(R.id.trade);
      if (trade == null) {
        break missingId;
      }

      id = R.id.type_tv;
      TextView typeTv = rootView.findViewById(R.id.type_tv);
      if (typeTv == null) {
        break missingId;
      }

      // The cast requires the bound root view to be a LinearLayout.
      return new AdapterBillBinding((LinearLayout) rootView, coins, desc, mTipTv, trade, typeTv);
    }
    // getResourceName turns the integer id into its package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
