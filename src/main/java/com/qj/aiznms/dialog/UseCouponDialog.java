/*
 * Shows a coupon purchase dialog: once the caller has injected the charge plan and coupon through
 * the setters, onCreate fills in the discounted price, the struck-through original price and a
 * countdown to the coupon's end time. Click handling switches the payment type between 1 and 2,
 * toggles agreement, and opens the agreement page. Closing or buying first stores the coupon as
 * encrypted JSON at a fixed path, unless that file already exists, and posts a "refresh" event.
 * Buying then passes the chosen payType to the listener. The setters must run before the dialog is
 * first shown, because onCreate reads their fields only once.
 */
package com.qj.aiznms.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.qj.aiznms.R;
import com.qj.aiznms.activity.mine.HelpActivity;
import com.qj.aiznms.manager.bean.ChargeInfo;
import com.qj.aiznms.network.bean.CouponInfos;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.aiznms.callback.ItemClickListener;
import com.qj.aiznms.callback.FailureCallback;
import com.qj.aiznms.utils.Base64DES;
import com.qj.aiznms.utils.CommonConfig;
import com.qj.aiznms.utils.FileUtil;
import com.qj.aiznms.utils.Utils;

import java.io.File;

public class UseCouponDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.m_price_tv)
    TextView mPriceTv;
    @BindView(R.id.m_price_tv2)
    TextView mPriceTv2;
    @BindView(R.id.m_discount_tv)
    TextView mDiscountTv;
    @BindView(R.id.m_buy_tv)
    TextView mBuyTv;
    @BindView(R.id.m_xieyi_tv)
    TextView mXieyiTv;
    @BindView(R.id.m_choice_iv)
    ImageView mChoiceIv;
    @BindView(R.id.m_alipay_iv)
    ImageView mAlipayIv;
    @BindView(R.id.m_wechat_iv)
    ImageView mWechatIv;
    @BindView(R.id.m_coupon_time_tv)
    CountdownView mCouponTimeTv;
    @BindView(R.id.m_old_price_tv)
    TextView mOldPriceTv;
    @BindView(R.id.m_discount_price_tv)
    TextView mDiscountPriceTv;
    /**
     * Only checked inside onCreate; 0 is the default.
     */
    int selectedMode = 0;
    ChargeInfo chargeInfo;
    Context context;
    /**
     * Gates buying: while false, the buy buttons open the agreement dialog instead of submitting.
     */
    boolean agreed = false;
    CouponInfos couponInfos;
    /**
     * Assigned in onCreate, so the click handlers depend on the dialog having been created first.
     */
    String couponFilePath;
    /**
     * 1 is set by the WeChat row and 2 by the Alipay row; the default of 2 means Alipay starts
     * selected without a click.
     */
    int payType = 2;
    ItemClickListener itemsClickListener;

    /**
     * Keeps the context for opening further dialogs; the agreement link casts it to Activity, so
     * callers should pass an Activity.
     */
    public UseCouponDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_use_coupon);
        ButterKnife.bind(this);
        // Stretches the dialog across the screen width and sizes its height to the content.
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.IOSAnimStyle);//添加动画
            window.setGravity(Gravity.CENTER);//设置居中
        }
        // With no coupon, all price, title and countdown views keep their layout defaults, and
        // chargeInfo is not read here.
        if (couponInfos != null) {
            // Both times are parsed as epoch seconds; for example, a start of 1000 and an end of
            // 8200 give 7200, which takes the middle branch.
            long secData = Long.parseLong(couponInfos.end_time) - Long.parseLong(couponInfos.start_time);//优惠券有效时长（秒）
            //根据时间长短的不同显示不同的格式
            DynamicConfig.Builder builder = new DynamicConfig.Builder();
            // Under one hour or under one day, the day field is hidden; from 86400 seconds up,
            // days are also shown.
            if (secData < 3600) {
                builder.setShowDay(false).setShowHour(true).setShowMinute(true).setShowSecond(true).
                        setShowMillisecond(false);
            } else if (secData < 86400) {
                builder.setShowDay(false).setShowHour(true).setShowMinute(true).setShowSecond(true).
                        setShowMillisecond(false);
            } else {
                builder.setShowDay(true).setShowHour(true).setShowMinute(true).setShowSecond(true).
                        setShowMillisecond(false);
            }
            if (selectedMode == 0) {
                mDiscountTv.setText(chargeInfo.title);
            } else {
                if (Integer.parseInt(chargeInfo.getQuantity()) >= 360) {
                    mDiscountTv.setText(chargeInfo.title);
                } else {
                    mDiscountTv.setText(chargeInfo.title);
                }
            }
            // The coupon amount is subtracted from the promotion price as a float, so "99" minus
            // "20" gives the string "79.0" before formatting.
            String disPrice = "" + (Float.parseFloat(chargeInfo.promotionPrice) - Float.parseFloat(couponInfos.price));//折扣价
            mDiscountPriceTv.setText("" + Utils.setFormat("#.##", disPrice));
            mOldPriceTv.setText("原价：" + chargeInfo.promotionPrice);
            mOldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            mOldPriceTv.getPaint().setAntiAlias(true);//抗锯齿
            DynamicConfig config = builder.build();
            mCouponTimeTv.dynamicShow(config);
            // The end time is converted into remaining milliseconds from now; for example, an end
            // time 600 seconds ahead gives 600000.
            long currentSec = System.currentTimeMillis() / 1000;//当前时间（秒）
            long endTime = (Long.parseLong(couponInfos.end_time) - currentSec) * 1000;//距优惠券截止的剩余毫秒数
            mCouponTimeTv.start(endTime);
            mPriceTv.setText("" + Utils.setFormat("#.##", couponInfos.price));
            mPriceTv2.setText("已减￥" + couponInfos.price);
            mBuyTv.setText("确认协议并支付" + Utils.setFormat("#.##", disPrice) + "元");
        }
        // This path is later checked for existence, so the coupon is written and announced only
        // once per file.
        couponFilePath = CommonConfig.getCouponFilePath();
        //协议
        String tips = "开通前请阅读<font color='#5490FF'>《会员协议》</font>";
        // Renders the font tag so the agreement title appears coloured.
        mXieyiTv.setText(Html.fromHtml(tips));
    }

    @OnClick({R.id.m_close_iv, R.id.m_wechat_ll, R.id.m_alipay_ll, R.id.m_buy_tv,
            R.id.m_xieyi_tv, R.id.buy_cl, R.id.m_choice_iv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_close_iv:
                // Closing keeps the coupon rather than discarding it: it is serialised with Gson,
                // encrypted, saved without appending, and subscribers to "refresh" are told a
                // coupon was obtained.
                if (!new File(couponFilePath).exists()) {
                    Gson gson = new Gson();
                    String couponStr = gson.toJson(couponInfos);
                    couponStr = Base64DES.encrypt(couponStr, "aiznms_coupon");
                    FileUtil.saveFile(couponFilePath, couponStr, false);
                    RefreshEvent refreshEvent = new RefreshEvent("coupon_get");
                    refreshEvent.setCoupon(couponInfos);
                    //发送刷新事件
                    RxBus.get().post("refresh", refreshEvent);
                }
                dismiss();
                break;
            case R.id.m_wechat_ll:
                // Each payment row only records its type and repaints both icons.
                payType = 1;
                updatePayIcons();
                break;
            case R.id.m_alipay_ll:
                payType = 2;
                updatePayIcons();
                break;
            case R.id.buy_cl:
            case R.id.m_buy_tv:
                // If the user has not agreed, the purchase waits until the agreement dialog
                // invokes its callback, which ticks the box and then submits.
                if (!agreed) {
                    VipAgreementDialog showVipXieyiDialog = new VipAgreementDialog(context);
                    showVipXieyiDialog.setHandler(new FailureCallback() {
                        @Override
                        public void onFailed() {
                            mChoiceIv.setImageResource(R.mipmap.icon_choose);
                            agreed = true;
                            submitCoupon();
                        }
                    });
                    showVipXieyiDialog.show();
                } else {
                    submitCoupon();
                }
                break;
            case R.id.m_choice_iv:
                // Plain toggle; each state uses a different icon from the one the agreement dialog
                // sets.
                if (agreed) {
                    agreed = false;
                    mChoiceIv.setImageResource(R.mipmap.icon_coupon_unchoice);
                } else {
                    mChoiceIv.setImageResource(R.mipmap.icon_choice_blue);
                    agreed = true;
                }
                break;
            case R.id.m_xieyi_tv:
                // Fails with a ClassCastException if the dialog was built with a non-Activity
                // context.
                HelpActivity.startFromActivity((Activity) context, "会员协议",
                        "https://www.agreement.example/newapp/default/#/pages/agreement/agreement?app=AI智能秘书&abb=Example&c=ExampleCo&type=xz");
                break;
            default:
                break;
        }
    }

    //提交优惠券
    private void submitCoupon() {
        // Performs the same one-time save and event as closing, so the coupon persists whichever
        // way the user leaves.
        if (!new File(couponFilePath).exists()) {
            Gson gson = new Gson();
            String couponStr = gson.toJson(couponInfos);
            couponStr = Base64DES.encrypt(couponStr, "aiznms_coupon");
            FileUtil.saveFile(couponFilePath, couponStr, false);
            RefreshEvent refreshEvent = new RefreshEvent("coupon_get");
            refreshEvent.setCoupon(couponInfos);
            //发送刷新事件
            RxBus.get().post("refresh", refreshEvent);
        }
        // The listener must be set before buying; it receives 1 or 2 and carries out the payment
        // itself.
        itemsClickListener.onItemsClick(payType);
        dismiss();
    }

    //切换支付方式图标
    private void updatePayIcons() {
        // Exactly one icon is highlighted, because payType is only ever 1 or 2.
        mWechatIv.setImageResource(payType == 1 ? R.mipmap.icon_choice_yellow : R.mipmap.icon_coupon_unchoice);
        mAlipayIv.setImageResource(payType == 2 ? R.mipmap.icon_choice_yellow : R.mipmap.icon_coupon_unchoice);
    }

    //选择支付方式
    public void setItemsClickListener(ItemClickListener itemsClickListener) {
        this.itemsClickListener = itemsClickListener;
    }

    public void setSelectedMode(int selectedMode) {
        this.selectedMode = selectedMode;
    }

    /**
     * Required whenever a coupon is set, since onCreate then reads its title and promotion price.
     */
    public void setChargeInfo(ChargeInfo chargeInfo) {
        this.chargeInfo = chargeInfo;
    }

    /**
     * Leaving this null skips the price setup, but closing still writes the serialised null
     * coupon.
     */
    public void setCouponInfos(CouponInfos couponInfos) {
        this.couponInfos = couponInfos;
    }

}
