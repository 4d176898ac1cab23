/*
 * Gives typed access to the views of the fragment_svip layout so callers skip repeated id lookups.
 * Both inflate overloads inflate that layout and pass its root to bind, which looks up each
 * required child by id in a fixed order. bind then either builds the immutable binding or throws
 * an exception naming the first id it could not find. getRoot returns the LinearLayout root that
 * bind cast the given view to.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.iwgang.countdownview.CountdownView;

import com.qj.app.R;
import com.qj.baseutils.widget.GradientView;

public final class SvipFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView choiceImage;

  @NonNull
  public final TextView couponDescText;

  @NonNull
  public final TextView couponNameText;

  @NonNull
  public final TextView couponPriceText;

  @NonNull
  public final CountdownView couponTimeView;

  @NonNull
  public final LinearLayout fuelBagLayout;

  @NonNull
  public final LinearLayout getCouponLayout;

  @NonNull
  public final TextView moreEquityText;

  @NonNull
  public final RecyclerView svipGrid;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView upTipText;

  @NonNull
  public final GradientView moneyGradientView;

  @NonNull
  public final LinearLayout payLayout;

  @NonNull
  public final TextView privacyText;

  /**
   * Private, so instances come only from bind, which has already checked every view argument
   * against null.
   */
  private SvipFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView choiceImage,
      @NonNull TextView couponDescText, @NonNull TextView couponNameText,
      @NonNull TextView couponPriceText, @NonNull CountdownView couponTimeView,
      @NonNull LinearLayout fuelBagLayout, @NonNull LinearLayout getCouponLayout,
      @NonNull TextView moreEquityText, @NonNull RecyclerView svipGrid, @NonNull TextView tipText,
      @NonNull TextView upTipText, @NonNull GradientView moneyGradientView,
      @NonNull LinearLayout payLayout, @NonNull TextView privacyText) {
    this.rootView = rootView;
    this.choiceImage = choiceImage;
    this.couponDescText = couponDescText;
    this.couponNameText = couponNameText;
    this.couponPriceText = couponPriceText;
    this.couponTimeView = couponTimeView;
    this.fuelBagLayout = fuelBagLayout;
    this.getCouponLayout = getCouponLayout;
    this.moreEquityText = moreEquityText;
    this.svipGrid = svipGrid;
    this.tipText = tipText;
    this.upTipText = upTipText;
    this.moneyGradientView = moneyGradientView;
    this.payLayout = payLayout;
    this.privacyText = privacyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SvipFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root's layout params are not resolved against any
    // container and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SvipFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the inflater return the layout's own root rather than the parent.
    // That lets bind receive the LinearLayout; with true it would get the parent instead.
    // Attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.fragment_svip, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvipFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block acts as an early exit. Any break skips construction and lands on the throw
    // below, with id still holding the lookup that failed. The checks run in field order, so if
    // both m_choice_iv and privacy are absent, only m_choice_iv is reported.
    missingId: {
      id = R.id.m_choice_iv;
      ImageView choiceImage = (ImageView) rootView.findViewById(id);
      if (choiceImage == null) {
        break missingId;
      }

      id = R.id.m_coupon_desc_tv;
      TextView couponDescText = (TextView) rootView.findViewById(id);
      if (couponDescText == null) {
        break missingId;
      }

      id = R.id.m_coupon_name_tv;
      TextView couponNameText = (TextView) rootView.findViewById(id);
      if (couponNameText == null) {
        break missingId;
      }

      id = R.id.m_coupon_price_tv;
      TextView couponPriceText = (TextView) rootView.findViewById(id);
      if (couponPriceText == null) {
        break missingId;
      }

      id = R.id.m_coupon_time_tv;
      // A view found under this id but of another class fails the cast with ClassCastException
      // instead of reaching the missing-view message.
      CountdownView couponTimeView = (CountdownView) rootView.findViewById(id);
      if (couponTimeView == null) {
        break missingId;
      }

      id = R.id.m_fuel_bag_ll;
      LinearLayout fuelBagLayout = (LinearLayout) rootView.findViewById(id);
      if (fuelBagLayout == null) {
        break missingId;
      }

      id = R.id.m_get_coupon_ll;
      LinearLayout getCouponLayout = (LinearLayout) rootView.findViewById(id);
      if (getCouponLayout == null) {
        break missingId;
      }

      id = R.id.m_more_equity;
      TextView moreEquityText = (TextView) rootView.findViewById(id);
      if (moreEquityText == null) {
        break missingId;
      }

      id = R.id.m_svip_gv;
      RecyclerView svipGrid = (RecyclerView) rootView.findViewById(id);
      if (svipGrid == null) {
        break missingId;
      }

      id = R.id.m_tip_tv;
      TextView tipText = (TextView) rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.m_up_tip_tv;
      TextView upTipText = (TextView) rootView.findViewById(id);
      if (upTipText == null) {
        break missingId;
      }

      id = R.id.money_gradient_view;
      GradientView moneyGradientView = (GradientView) rootView.findViewById(id);
      if (moneyGradientView == null) {
        break missingId;
      }

      id = R.id.pay_ll;
      LinearLayout payLayout = (LinearLayout) rootView.findViewById(id);
      if (payLayout == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacyText = (TextView) rootView.findViewById(id);
      if (privacyText == null) {
        break missingId;
      }

      // Runs only after all fourteen lookups succeeded. The cast still throws ClassCastException
      // if the given root is not a LinearLayout.
      return new SvipFragmentBinding((LinearLayout) rootView, choiceImage, couponDescText,
          couponNameText, couponPriceText, couponTimeView, fuelBagLayout, getCouponLayout,
          moreEquityText, svipGrid, tipText, upTipText, moneyGradientView, payLayout, privacyText);
    }
    // getResourceName turns the numeric id into its "package:type/entry" form; a missing privacy
    // view yields a name ending in "id/privacy".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
