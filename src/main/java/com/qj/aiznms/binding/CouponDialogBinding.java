/*
 * Holds typed references to the nineteen child views of the dialog_use_coupon layout and to its
 * LinearLayout root, so callers reach each view through a final field instead of repeated lookups.
 * Control runs from either inflate overload into bind, which finds every child by id and only then
 * calls the private constructor. bind can also wrap a view tree that was inflated elsewhere. A
 * binding never changes after it is built, and no state is shared between instances.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.iwgang.countdownview.CountdownView;

import com.qj.app.R;

public final class CouponDialogBinding implements ViewBinding {
    @NonNull
    public final ImageView bgImage;

    @NonNull
    public final ConstraintLayout buyLayout;

    @NonNull
    public final ImageView alipayIcon;

    @NonNull
    public final LinearLayout alipayLayout;

    @NonNull
    public final TextView buyText;

    @NonNull
    public final ImageView choiceIcon;

    @NonNull
    public final ImageView closeIcon;

    /**
     * Typed as the library's CountdownView rather than a platform widget, so the element with id
     * m_coupon_time_tv must be that class or a subclass; otherwise the implicit cast on assignment
     * in bind throws ClassCastException.
     */
    @NonNull
    public final CountdownView couponTimer;

    @NonNull
    public final TextView discountPriceText;

    @NonNull
    public final TextView discountText;

    @NonNull
    public final TextView oldPriceText;

    @NonNull
    public final TextView priceText2;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final ImageView wechatIcon;

    @NonNull
    public final LinearLayout wechatLayout;

    @NonNull
    public final TextView xieyiText;

    @NonNull
    public final LinearLayout priceLayout;

    @NonNull
    public final TextView priceUnitText;

    /**
     * Kept private and reached only through getRoot, which the ViewBinding interface requires; its
     * LinearLayout type comes from the cast in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView timeText;

    /**
     * Private, so instances come only from bind, which has already checked that every view
     * argument is non-null; note that priceText precedes priceText2 here, unlike the field order.
     */
    private CouponDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView bgImage,
            @NonNull ConstraintLayout buyLayout, @NonNull ImageView alipayIcon,
            @NonNull LinearLayout alipayLayout, @NonNull TextView buyText,
            @NonNull ImageView choiceIcon, @NonNull ImageView closeIcon,
            @NonNull CountdownView couponTimer, @NonNull TextView discountPriceText,
            @NonNull TextView discountText, @NonNull TextView oldPriceText,
            @NonNull TextView priceText, @NonNull TextView priceText2,
            @NonNull ImageView wechatIcon, @NonNull LinearLayout wechatLayout,
            @NonNull TextView xieyiText, @NonNull LinearLayout priceLayout,
            @NonNull TextView priceUnitText, @NonNull TextView timeText) {
        this.rootView = rootView;
        this.bgImage = bgImage;
        this.buyLayout = buyLayout;
        this.alipayIcon = alipayIcon;
        this.alipayLayout = alipayLayout;
        this.buyText = buyText;
        this.choiceIcon = choiceIcon;
        this.closeIcon = closeIcon;
        this.couponTimer = couponTimer;
        this.discountPriceText = discountPriceText;
        this.discountText = discountText;
        this.oldPriceText = oldPriceText;
        this.priceText = priceText;
        this.priceText2 = priceText2;
        this.wechatIcon = wechatIcon;
        this.wechatLayout = wechatLayout;
        this.xieyiText = xieyiText;
        this.priceLayout = priceLayout;
        this.priceUnitText = priceUnitText;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout params from a
     * container.
     */
    @NonNull
    public static CouponDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
     * view.
     */
    @NonNull
    public static CouponDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, because LayoutInflater would
        // otherwise return the parent rather than the layout root that bind needs; passing parent
        // still lets the root's layout params be resolved against it.
        View root = inflater.inflate(R.layout.dialog_use_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the children in a fixed order and stops at the first one missing. For example, if
     * m_buy_tv is absent, the lookups for bg_iv through m_alipay_ll succeed, id is left at
     * R.id.m_buy_tv, and the exception names that resource while later views are never checked.
     */
    @NonNull
    public static CouponDialogBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error can name the missing one
        int id;
        // Each break leaves this labeled block, skips the return, and lands on the throw below
        // with id still naming the view that was not found.
        missingId: {
            id = R.id.bg_iv;
            ImageView bgImage = rootView.findViewById(R.id.bg_iv);
            if (bgImage == null) {
                break missingId;
            }

            id = R.id.buy_cl;
            ConstraintLayout buyLayout = rootView.findViewById(R.id.buy_cl);
            if (buyLayout == null) {
                break missingId;
            }

            id = R.id.m_alipay_iv;
            ImageView alipayIcon = rootView.findViewById(R.id.m_alipay_iv);
            if (alipayIcon == null) {
                break missingId;
            }

            id = R.id.m_alipay_ll;
            LinearLayout alipayLayout = rootView.findViewById(R.id.m_alipay_ll);
            if (alipayLayout == null) {
                break missingId;
            }

            id = R.id.m_buy_tv;
            TextView buyText = rootView.findViewById(R.id.m_buy_tv);
            if (buyText == null) {
                break missingId;
            }

            id = R.id.m_choice_iv;
            ImageView choiceIcon = rootView.findViewById(R.id.m_choice_iv);
            if (choiceIcon == null) {
                break missingId;
            }

            id = R.id.m_close_iv;
            ImageView closeIcon = rootView.findViewById(R.id.m_close_iv);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.m_coupon_time_tv;
            CountdownView couponTimer = rootView.findViewById(R.id.m_coupon_time_tv);
            if (couponTimer == null) {
                break missingId;
            }

            id = R.id.m_discount_price_tv;
            TextView discountPriceText = rootView.findViewById(R.id.m_discount_price_tv);
            if (discountPriceText == null) {
                break missingId;
            }

            id = R.id.m_discount_tv;
            TextView discountText = rootView.findViewById(R.id.m_discount_tv);
            if (discountText == null) {
                break missingId;
            }

            id = R.id.m_old_price_tv;
            TextView oldPriceText = rootView.findViewById(R.id.m_old_price_tv);
            if (oldPriceText == null) {
                break missingId;
            }

            id = R.id.m_price_tv;
            TextView priceText = rootView.findViewById(R.id.m_price_tv);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.m_price_tv2;
            TextView priceText2 = rootView.findViewById(R.id.m_price_tv2);
            if (priceText2 == null) {
                break missingId;
            }

            id = R.id.m_wechat_iv;
            ImageView wechatIcon = rootView.findViewById(R.id.m_wechat_iv);
            if (wechatIcon == null) {
                break missingId;
            }

            id = R.id.m_wechat_ll;
            LinearLayout wechatLayout = rootView.findViewById(R.id.m_wechat_ll);
            if (wechatLayout == null) {
                break missingId;
            }

            id = R.id.m_xieyi_tv;
            TextView xieyiText = rootView.findViewById(R.id.m_xieyi_tv);
            if (xieyiText == null) {
                break missingId;
            }

            id = R.id.price_ll;
            LinearLayout priceLayout = rootView.findViewById(R.id.price_ll);
            if (priceLayout == null) {
                break missingId;
            }

            id = R.id.price_unit_tv;
            TextView priceUnitText = rootView.findViewById(R.id.price_unit_tv);
            if (priceUnitText == null) {
                break missingId;
            }

            id = R.id.time_tv;
            TextView timeText = rootView.findViewById(R.id.time_tv);
            if (timeText == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups returned non-null; the cast throws
            // ClassCastException if the view passed in is not a LinearLayout, so bind must receive
            // the layout's own root.
            return new CouponDialogBinding((LinearLayout) rootView, bgImage, buyLayout, alipayIcon,
                    alipayLayout, buyText, choiceIcon, closeIcon, couponTimer, discountPriceText,
                    discountText, oldPriceText, priceText, priceText2, wechatIcon, wechatLayout,
                    xieyiText, priceLayout, priceUnitText, timeText);
        }
        // Turns the numeric id into its package:type/name form so the message shows which view is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
