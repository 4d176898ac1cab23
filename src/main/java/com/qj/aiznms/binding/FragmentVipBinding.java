/*
 * Holds typed references to the views of the fragment_vip layout: coupon name, price, description
 * and countdown, the coupon and pay rows, a grid, a choice image, a gradient view and several text
 * views. Either inflate method builds the tree and hands its root to bind. Bind resolves thirteen
 * children by id and passes them with the root to the private constructor. The instance holds no
 * mutable state; callers set up the views through the public fields and add getRoot to their
 * hierarchy.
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

import cn.iwgang.countdownview.CountdownView;

import com.qj.app.R;
import com.qj.baseutils.widget.GradientView;
import com.qj.baseutils.widget.GridViewForScrollView;

public final class FragmentVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView choiceIv;

  @NonNull
  public final TextView couponDescTv;

  @NonNull
  public final TextView couponNameTv;

  @NonNull
  public final TextView couponPriceTv;

  /**
   * This is typed as the library CountdownView despite the Tv suffix. The view at m_coupon_time_tv
   * must be of that class, or the assignment from findViewById throws ClassCastException.
   */
  @NonNull
  public final CountdownView couponTimeTv;

  @NonNull
  public final LinearLayout getCouponLl;

  @NonNull
  public final TextView moreEquityTv;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final GridViewForScrollView vipGv;

  @NonNull
  public final TextView vipTipTv;

  @NonNull
  public final TextView xieyiTv;

  @NonNull
  public final GradientView moneyGradientView;

  @NonNull
  public final LinearLayout payLl;

  /**
   * Called only from bind once all thirteen lookups are non-null, so every public field is set.
   */
  private FragmentVipBinding(@NonNull LinearLayout rootView, @NonNull ImageView choiceIv,
      @NonNull TextView couponDescTv, @NonNull TextView couponNameTv,
      @NonNull TextView couponPriceTv, @NonNull CountdownView couponTimeTv,
      @NonNull LinearLayout getCouponLl, @NonNull TextView moreEquityTv, @NonNull TextView tipTv,
      @NonNull GridViewForScrollView vipGv, @NonNull TextView vipTipTv,
      @NonNull TextView xieyiTv, @NonNull GradientView moneyGradientView,
      @NonNull LinearLayout payLl) {
    this.rootView = rootView;
    this.choiceIv = choiceIv;
    this.couponDescTv = couponDescTv;
    this.couponNameTv = couponNameTv;
    this.couponPriceTv = couponPriceTv;
    this.couponTimeTv = couponTimeTv;
    this.getCouponLl = getCouponLl;
    this.moreEquityTv = moreEquityTv;
    this.tipTv = tipTv;
    this.vipGv = vipGv;
    this.vipTipTv = vipTipTv;
    this.xieyiTv = xieyiTv;
    this.moneyGradientView = moneyGradientView;
    this.payLl = payLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no container layout
    // params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the fragment_vip root itself instead of parent,
    // which bind needs; attaching is then done by hand. A true attachToParent with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    // Lookups run in this fixed order, which decides which id the error names when several are
    // missing. For example, with both m_tip_tv and pay_ll absent, the break at m_tip_tv fires
    // first and pay_ll is never checked.
    missingId: {
      id = R.id.m_choice_iv;
      ImageView choiceIv = rootView.findViewById(id);
      if (choiceIv == null) {
        break missingId;
      }

      id = R.id.m_coupon_desc_tv;
      TextView couponDescTv = rootView.findViewById(id);
      if (couponDescTv == null) {
        break missingId;
      }

      id = R.id.m_coupon_name_tv;
      TextView couponNameTv = rootView.findViewById(id);
      if (couponNameTv == null) {
        break missingId;
      }

      id = R.id.m_coupon_price_tv;
      TextView couponPriceTv = rootView.findViewById(id);
      if (couponPriceTv == null) {
        break missingId;
      }

      id = R.id.m_coupon_time_tv;
      CountdownView couponTimeTv = rootView.findViewById(id);
      if (couponTimeTv == null) {
        break missingId;
      }

      id = R.id.m_get_coupon_ll;
      LinearLayout getCouponLl = rootView.findViewById(id);
      if (getCouponLl == null) {
        break missingId;
      }

      // The id here lacks the _tv suffix the field name has, so searching the layout for
      // m_more_equity_tv finds nothing.
      id = R.id.m_more_equity;
      TextView moreEquityTv = rootView.findViewById(id);
      if (moreEquityTv == null) {
        break missingId;
      }

      id = R.id.m_tip_tv;
      TextView tipTv = rootView.findViewById(id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.m_vip_gv;
      GridViewForScrollView vipGv = rootView.findViewById(id);
      if (vipGv == null) {
        break missingId;
      }

      id = R.id.m_vip_tip_tv;
      TextView vipTipTv = rootView.findViewById(id);
      if (vipTipTv == null) {
        break missingId;
      }

      id = R.id.m_xieyi_tv;
      TextView xieyiTv = rootView.findViewById(id);
      if (xieyiTv == null) {
        break missingId;
      }

      id = R.id.money_gradient_view;
      GradientView moneyGradientView = rootView.findViewById(id);
      if (moneyGradientView == null) {
        break missingId;
      }

      id = R.id.pay_ll;
      LinearLayout payLl = rootView.findViewById(id);
      if (payLl == null) {
        break missingId;
      }

      // Unlike the children, the root is not looked up but cast to LinearLayout, so bind throws
      // ClassCastException for a view whose root is another type.
      return new FragmentVipBinding((LinearLayout) rootView, choiceIv, couponDescTv, couponNameTv,
          couponPriceTv, couponTimeTv, getCouponLl, moreEquityTv, tipTv, vipGv, vipTipTv,
          xieyiTv, moneyGradientView, payLl);
    }
    // Runs only after a break. getResourceName turns the int id into its package:type/entry name
    // for the message, and the failure surfaces as a thrown NullPointerException rather than a
    // null return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
