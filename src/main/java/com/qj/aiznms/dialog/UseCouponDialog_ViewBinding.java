/*
 * Connects a UseCouponDialog to the views in its layout through ButterKnife. The constructor looks
 * up each required view by id and stores it in the dialog's fields. It also attaches debounced
 * click listeners, and every one of them forwards to the dialog's onClick. The seven clickable
 * views are kept here so that unbind can detach their listeners later. Construct the binding on
 * the UI thread once the dialog's content is in place, and call unbind at most once. The target
 * field doubles as the "still bound" flag between the two.
 */
package com.qj.aiznms.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.qj.aiznms.R;

public class UseCouponDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  private UseCouponDialog target;

  /**
   * Held only so that unbind can remove the click listener; the same applies to the six View
   * fields below.
   */
  private View choiceIvView;

  private View xieyiTvView;

  private View buyTvView;

  private View wechatLlView;

  private View alipayLlView;

  private View closeIvView;

  private View buyClView;

  /**
   * Searches the dialog window's decor view, so the dialog's content must already be set or the
   * first required lookup fails.
   */
  @UiThread
  public UseCouponDialog_ViewBinding(UseCouponDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UseCouponDialog_ViewBinding(final UseCouponDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // text only names the field in that error message.
    target.mCouponTimeTv = Utils.findRequiredViewAsType(source, R.id.m_coupon_time_tv, "field 'mCouponTimeTv'", CountdownView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.m_price_tv, "field 'mPriceTv'", TextView.class);
    target.mPriceTv2 = Utils.findRequiredViewAsType(source, R.id.m_price_tv2, "field 'mPriceTv2'", TextView.class);
    target.mDiscountTv = Utils.findRequiredViewAsType(source, R.id.m_discount_tv, "field 'mDiscountTv'", TextView.class);
    target.mDiscountPriceTv = Utils.findRequiredViewAsType(source, R.id.m_discount_price_tv, "field 'mDiscountPriceTv'", TextView.class);
    target.mOldPriceTv = Utils.findRequiredViewAsType(source, R.id.m_old_price_tv, "field 'mOldPriceTv'", TextView.class);
    target.mWechatIv = Utils.findRequiredViewAsType(source, R.id.m_wechat_iv, "field 'mWechatIv'", ImageView.class);
    target.mAlipayIv = Utils.findRequiredViewAsType(source, R.id.m_alipay_iv, "field 'mAlipayIv'", ImageView.class);
    // Views that both fill a field and take clicks are found once as a plain View and then cast,
    // so one instance gets the field, the listener and the unbind reference.
    view = Utils.findRequiredView(source, R.id.m_choice_iv, "field 'mChoiceIv' and method 'onClick'");
    target.mChoiceIv = Utils.castView(view, R.id.m_choice_iv, "field 'mChoiceIv'", ImageView.class);
    choiceIvView = view;
    // The debouncing listener drops a further click that arrives before its posted re-enable runs,
    // so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same onClick, which has to tell the views apart by the View
        // it receives.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_xieyi_tv, "field 'mXieyiTv' and method 'onClick'");
    target.mXieyiTv = Utils.castView(view, R.id.m_xieyi_tv, "field 'mXieyiTv'", TextView.class);
    xieyiTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_buy_tv, "field 'mBuyTv' and method 'onClick'");
    target.mBuyTv = Utils.castView(view, R.id.m_buy_tv, "field 'mBuyTv'", TextView.class);
    buyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These four views have no dialog field; they are looked up only to receive click handling.
    view = Utils.findRequiredView(source, R.id.m_wechat_ll, "method 'onClick'");
    wechatLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_alipay_ll, "method 'onClick'");
    alipayLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_close_iv, "method 'onClick'");
    closeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_cl, "method 'onClick'");
    buyClView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call. Subclasses that override it must call this
   * version.
   */
  @Override
  @CallSuper
  public void unbind() {
    UseCouponDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a repeated call hits the guard above rather than
    // dereferencing fields that are already null.
    this.target = null;

    target.mCouponTimeTv = null;
    target.mPriceTv = null;
    target.mPriceTv2 = null;
    target.mDiscountTv = null;
    target.mDiscountPriceTv = null;
    target.mOldPriceTv = null;
    target.mWechatIv = null;
    target.mAlipayIv = null;
    target.mChoiceIv = null;
    target.mXieyiTv = null;
    target.mBuyTv = null;

    // Each anonymous listener captures the dialog, so removing the listeners stops the view tree
    // from keeping the dialog reachable.
    choiceIvView.setOnClickListener(null);
    choiceIvView = null;
    xieyiTvView.setOnClickListener(null);
    xieyiTvView = null;
    buyTvView.setOnClickListener(null);
    buyTvView = null;
    wechatLlView.setOnClickListener(null);
    wechatLlView = null;
    alipayLlView.setOnClickListener(null);
    alipayLlView = null;
    closeIvView.setOnClickListener(null);
    closeIvView = null;
    buyClView.setOnClickListener(null);
    buyClView = null;
  }
}
