/*
 * Gives typed access to the views of the adapter_vip2 layout, which holds price, time, unit and
 * tag views. Inflating produces a detached root and then calls bind, which looks up nine child
 * views by id and fails on the first one absent. All found views and the LinearLayout root are
 * stored in final public fields, so a binding never changes after construction.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;

public final class AdapterVip2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by R.id.layout, which is separate from the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView mOldPriceTv;

  @NonNull
  public final TextView mPriceTv;

  @NonNull
  public final TextView mTimeTv;

  @NonNull
  public final TextView mUnitTv;

  @NonNull
  public final LinearLayout mUpLl;

  @NonNull
  public final TextView mUpPriceTv;

  @NonNull
  public final FrameLayout mVipFl;

  @NonNull
  public final ImageView tagIv;

  private AdapterVip2Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull TextView mOldPriceTv, @NonNull TextView mPriceTv, @NonNull TextView mTimeTv,
      @NonNull TextView mUnitTv, @NonNull LinearLayout mUpLl, @NonNull TextView mUpPriceTv,
      @NonNull FrameLayout mVipFl, @NonNull ImageView tagIv) {
    this.rootView = rootView;
    this.layout = layout;
    this.mOldPriceTv = mOldPriceTv;
    this.mPriceTv = mPriceTv;
    this.mTimeTv = mTimeTv;
    this.mUnitTv = mUnitTv;
    this.mUpLl = mUpLl;
    this.mUpPriceTv = mUpPriceTv;
    this.mVipFl = mVipFl;
    this.tagIv = tagIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterVip2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterVip2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater itself; the root is added afterwards only if
    // requested.
    View root = inflater.inflate(R.layout.adapter_vip2, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterVip2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so after a break id still holds the failing id. For
    // example, if m_unit_tv is absent, the three later ids are skipped and its name is reported.
    missingId: {
      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.m_old_price_tv;
      TextView mOldPriceTv = rootView.findViewById(id);
      if (mOldPriceTv == null) {
        break missingId;
      }

      id = R.id.m_price_tv;
      TextView mPriceTv = rootView.findViewById(id);
      if (mPriceTv == null) {
        break missingId;
      }

      id = R.id.m_time_tv;
      TextView mTimeTv = rootView.findViewById(id);
      if (mTimeTv == null) {
        break missingId;
      }

      id = R.id.m_unit_tv;
      TextView mUnitTv = rootView.findViewById(id);
      if (mUnitTv == null) {
        break missingId;
      }

      id = R.id.m_up_ll;
      LinearLayout mUpLl = rootView.findViewById(id);
      if (mUpLl == null) {
        break missingId;
      }

      id = R.id.m_up_price_tv;
      TextView mUpPriceTv = rootView.findViewById(id);
      if (mUpPriceTv == null) {
        break missingId;
      }

      id = R.id.m_vip_fl;
      FrameLayout mVipFl = rootView.findViewById(id);
      if (mVipFl == null) {
        break missingId;
      }

      id = R.id.tag_iv;
      ImageView tagIv = rootView.findViewById(id);
      if (tagIv == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout; a different root type throws
      // ClassCastException.
      return new AdapterVip2Binding((LinearLayout) rootView, layout, mOldPriceTv, mPriceTv,
          mTimeTv, mUnitTv, mUpLl, mUpPriceTv, mVipFl, tagIv);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
