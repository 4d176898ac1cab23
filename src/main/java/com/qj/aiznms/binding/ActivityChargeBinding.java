/*
 * Wraps the charge screen layout, whose root is a LinearLayout, and gives typed access to its
 * banner, a text view, two inner layouts and a pager. Both inflate overloads load the layout and
 * pass the root to bind. bind looks up the five children by id in a fixed order and builds the
 * object only when all are found; otherwise it throws with the first missing id's name.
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
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.qj.app.R;

public final class ActivityChargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConvenientBanner banner;

  @NonNull
  public final TextView fuelBagText;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout svipLayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivityChargeBinding(@NonNull LinearLayout rootView,
      @NonNull ConvenientBanner banner, @NonNull TextView fuelBagText,
      @NonNull LinearLayout rootLayout, @NonNull LinearLayout svipLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.banner = banner;
    this.fuelBagText = fuelBagText;
    this.rootLayout = rootLayout;
    this.svipLayout = svipLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater give the root layout params suited to it, while false
    // makes it return the inflated root itself; attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_charge, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChargeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.banner;
      ConvenientBanner banner = rootView.findViewById(R.id.banner);
      if (banner == null) {
        break missingId;
      }

      id = R.id.m_fuel_bag_tv;
      TextView fuelBagText = rootView.findViewById(R.id.m_fuel_bag_tv);
      if (fuelBagText == null) {
        break missingId;
      }

      id = R.id.m_root_ll;
      LinearLayout rootLayout = rootView.findViewById(R.id.m_root_ll);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.m_svip_ll;
      LinearLayout svipLayout = rootView.findViewById(R.id.m_svip_ll);
      if (svipLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewPager = rootView.findViewById(R.id.viewpager);
      if (viewPager == null) {
        break missingId;
      }

      // The cast means a root that is not a LinearLayout fails here with a ClassCastException
      // rather than the missing-view error.
      return new ActivityChargeBinding((LinearLayout) rootView, banner, fuelBagText, rootLayout,
          svipLayout, viewPager);
    }
    // Reached only by a break, so id is the first failed lookup: if the banner exists but
    // m_fuel_bag_tv does not, the message names m_fuel_bag_tv and the last three ids go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
