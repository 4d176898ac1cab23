/*
 * Connects SVipFragment's ten view fields to views inside source and routes taps on five views to
 * the fragment's onViewClicked. Two of the clickable views, the money gradient view and the choice
 * image, are also fields; the more-equity, privacy and fuel-bag views are click targets only. The
 * constructor keeps all five clickable views in the view* fields, so unbind can detach their
 * listeners after clearing the fragment's fields. Each lookup fails if the id is missing or the
 * view has the wrong type, and unbind can run only once.
 */
package com.qj.aiznms.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import cn.iwgang.countdownview.CountdownView;

import com.qj.aiznms.R;
import com.qj.baseutils.widget.GradientView;

public class SVipFragment_ViewBinding implements Unbinder {
  private SVipFragment target;

  /**
   * This and the four fields below hold the clickable views only so unbind can remove their
   * listeners.
   */
  private View viewMoneyGradient;

  private View viewChoice;

  private View viewMoreEquity;

  private View viewPrivacy;

  private View viewFuelBag;

  @UiThread
  public SVipFragment_ViewBinding(final SVipFragment target, View source) {
    this.target = target;

    View view;
    target.mSVipGv = Utils.findRequiredViewAsType(source, R.id.m_svip_gv, "field 'mSVipGv'", RecyclerView.class);

    // Found once as a plain View, then cast with a type check to GradientView; the same instance
    // is stored and given the listener.
    view = Utils.findRequiredView(source, R.id.money_gradient_view, "field 'mMoneyGradientView' and method 'onViewClicked'");
    target.mMoneyGradientView = Utils.castView(view, R.id.money_gradient_view, "field 'mMoneyGradientView'", GradientView.class);
    viewMoneyGradient = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    target.mTipTv = Utils.findRequiredViewAsType(source, R.id.m_tip_tv, "field 'mTipTv'", TextView.class);

    // Same pattern as the money gradient view: one lookup, a checked cast to ImageView, then the
    // listener on that instance.
    view = Utils.findRequiredView(source, R.id.m_choice_iv, "field 'mChoiceIv' and method 'onViewClicked'");
    target.mChoiceIv = Utils.castView(view, R.id.m_choice_iv, "field 'mChoiceIv'", ImageView.class);
    viewChoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    target.mUpTipTv = Utils.findRequiredViewAsType(source, R.id.m_up_tip_tv, "field 'mUpTipTv'", TextView.class);

    target.mGetCouponLl = Utils.findRequiredViewAsType(source, R.id.m_get_coupon_ll, "field 'mGetCouponLl'", LinearLayout.class);

    target.mCouponPriceTv = Utils.findRequiredViewAsType(source, R.id.m_coupon_price_tv, "field 'mCouponPriceTv'", TextView.class);

    target.mCouponNameTv = Utils.findRequiredViewAsType(source, R.id.m_coupon_name_tv, "field 'mCouponNameTv'", TextView.class);

    target.mCouponDescTv = Utils.findRequiredViewAsType(source, R.id.m_coupon_desc_tv, "field 'mCouponDescTv'", TextView.class);

    // The coupon time field is bound as a CountdownView, not a TextView, despite its name.
    target.mCouponTimeTv = Utils.findRequiredViewAsType(source, R.id.m_coupon_time_tv, "field 'mCouponTimeTv'", CountdownView.class);

    // This and the next two views have no field on the fragment; the local references kept here
    // are the only ones.
    view = Utils.findRequiredView(source, R.id.m_more_equity, "method 'onViewClicked'");
    viewMoreEquity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.privacy, "method 'onViewClicked'");
    viewPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.m_fuel_bag_ll, "method 'onViewClicked'");
    viewFuelBag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SVipFragment target = this.target;
    // A second unbind throws rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSVipGv = null;
    target.mMoneyGradientView = null;
    target.mTipTv = null;
    target.mChoiceIv = null;
    target.mUpTipTv = null;
    target.mGetCouponLl = null;
    target.mCouponPriceTv = null;
    target.mCouponNameTv = null;
    target.mCouponDescTv = null;
    target.mCouponTimeTv = null;

    // All five references were set in the constructor, so they are non-null here on the first
    // unbind; clearing the listeners releases the fragment they captured.
    viewMoneyGradient.setOnClickListener(null);
    viewMoneyGradient = null;
    viewChoice.setOnClickListener(null);
    viewChoice = null;
    viewMoreEquity.setOnClickListener(null);
    viewMoreEquity = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
    viewFuelBag.setOnClickListener(null);
    viewFuelBag = null;
  }
}
