/*
 * Holds typed references to one inflated fuel bag item: the root LinearLayout, an inner container
 * and five TextViews. Both inflate methods end in bind, which looks up each required child by ID.
 * bind builds the instance only when every lookup succeeds. The fields are final and set once in
 * the private constructor.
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

public final class FuelBagItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView totalTimeTv;

  @NonNull
  public final TextView unitTv;

  @NonNull
  public final TextView tagIv;

  private FuelBagItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView priceTv, @NonNull TextView titleTv, @NonNull TextView totalTimeTv,
      @NonNull TextView unitTv, @NonNull TextView tagIv) {
    this.rootView = rootView;
    this.container = container;
    this.priceTv = priceTv;
    this.titleTv = titleTv;
    this.totalTimeTv = totalTimeTv;
    this.unitTv = unitTv;
    this.tagIv = tagIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuelBagItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout parameters are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuelBagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false here, so a non-null parent only supplies layout params and
    // the addView below does the attaching.
    View root = inflater.inflate(R.layout.adapter_fuel_bag, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuelBagItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the ID that was not found, so only the
    // first missing view in this order is reported.
    missingId: {
      id = R.id.layout;
      LinearLayout container = (LinearLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.m_price_tv;
      TextView priceTv = (TextView) rootView.findViewById(id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.m_title_tv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.m_total_time_tv;
      TextView totalTimeTv = (TextView) rootView.findViewById(id);
      if (totalTimeTv == null) {
        break missingId;
      }

      id = R.id.m_unit_tv;
      TextView unitTv = (TextView) rootView.findViewById(id);
      if (unitTv == null) {
        break missingId;
      }

      id = R.id.tag_iv;
      TextView tagIv = (TextView) rootView.findViewById(id);
      if (tagIv == null) {
        break missingId;
      }

      // The root view itself must be a LinearLayout or this cast throws ClassCastException.
      return new FuelBagItemBinding((LinearLayout) rootView, container, priceTv, titleTv,
          totalTimeTv, unitTv, tagIv);
    }
    // The full resource name makes the message readable instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
