/*
 * Shows a coupon offer for a charge plan, lets the user pick a payment method, tick the membership
 * agreement, then buy or close. Callers set the charge info, coupon, coupon type and listener
 * before showing it, because onCreate reads them to fill in the prices and start the countdown.
 * Every tap is routed into onClick, which dispatches by view id. Buying and closing both save the
 * coupon as encrypted JSON if its file does not exist yet and post a "coupon_get" refresh event.
 * Buying then hands the chosen payment type to the listener.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.qj.app.R;
import com.qj.aiznms.activity.mine.HelpActivity;
import com.qj.aiznms.api.config.ApiConfig;
import com.qj.aiznms.callback.FailureCallback;
import com.qj.aiznms.callback.ItemClickListener;
import com.qj.aiznms.manager.bean.ChargeInfo;
import com.qj.aiznms.network.bean.CouponInfos;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.aiznms.utils.Base64DES;
import com.qj.aiznms.utils.CommonConfig;
import com.qj.aiznms.utils.FileUtil;
import com.qj.aiznms.utils.Utils;

import java.io.File;

/**
 * 优惠券信息提示弹窗
 */
public class CouponDialog extends Dialog implements View.OnClickListener {

    Context context;
    ItemClickListener itemClickListener;
    /**
     * Set to 1 by the wechat row and 2 by the alipay row; it starts at 2 and is what the listener
     * receives on purchase.
     */
    int payType=2;//支付方式
    int couponType=0;
    ChargeInfo chargeInfo;
    CouponInfos coupon;
    String couponFilePath;
    private TextView discountText;
    private TextView priceText;
    private TextView reducedPriceText;
    private TextView discountPriceText;
    private TextView oldPriceText;
    private ImageView wechatIcon;
    private ImageView alipayIcon;
    private ImageView choiceIcon;
    private TextView agreementText;
    private TextView buyText;
    private CountdownView countdownView;
    private LinearLayout wechatLayout;
    private LinearLayout alipayLayout;
    private ImageView closeIcon;
    private ConstraintLayout buyLayout;
    /**
     * Flipped by the choice icon; a purchase while false first opens the agreement dialog.
     */
    boolean agreed=false;
    /*
     * 初始化
     * */
    public CouponDialog(Context context) {
        super(context,R.style.DialogStyle);
        this.context=context;
    }


    /*
     * 绑定视图
     * */
    private void bindViews(View fl) {

        // Looked up on the decor view, so this must run after setContentView or the ids will not
        // resolve.
        countdownView=fl.findViewById(R.id.m_coupon_time_tv);
        priceText=fl.findViewById(R.id.m_price_tv);
        reducedPriceText=fl.findViewById(R.id.m_price_tv2);
        discountText=fl.findViewById(R.id.m_discount_tv);
        discountPriceText=fl.findViewById(R.id.m_discount_price_tv);
        oldPriceText=fl.findViewById(R.id.m_old_price_tv);
        wechatIcon=fl.findViewById(R.id.m_wechat_iv);
        alipayIcon=fl.findViewById(R.id.m_alipay_iv);

        choiceIcon=fl.findViewById(R.id.m_choice_iv);
        agreementText=fl.findViewById(R.id.m_xieyi_tv);
        buyText=fl.findViewById(R.id.m_buy_tv);
        wechatLayout=fl.findViewById(R.id.m_wechat_ll);
        alipayLayout=fl.findViewById(R.id.m_alipay_ll);
        closeIcon=fl.findViewById(R.id.m_close_iv);
        buyLayout=(ConstraintLayout) fl.findViewById(R.id.buy_cl);
        // Each lambda goes through a wrapper that only calls onClick, so all behaviour lives in
        // onClick.
        wechatLayout.setOnClickListener(v -> onWechatClick(v));
        alipayLayout.setOnClickListener(v -> onAlipayClick(v));
        buyText.setOnClickListener(v -> onBuyClick(v));
        closeIcon.setOnClickListener(v -> onCloseClick(v));
        buyLayout.setOnClickListener(v -> onPayLayoutClick(v));
        choiceIcon.setOnClickListener(v->onChoiceClick(v));
        agreementText.setOnClickListener(v->onAgreementClick(v));
    }

    /*
     * 绑定事件
     * */
    private void onPayLayoutClick(View v) {
        onClick(v);
    }
    private void onAgreementClick(View v) {
        onClick(v);
    }
    private void onBuyClick(View v) {
        onClick(v);
    }
    private void onAlipayClick(View v) {
        onClick(v);
    }
    private void onWechatClick(View v) {
        onClick(v);
    }
    private void onChoiceClick(View v) {
        onClick(v);
    }
    private void onCloseClick(View v) {
        onClick(v);
    }

    /**
     * Exactly one icon gets the yellow image when payType is 1 or 2; any other value leaves both
     * unchosen.
     */
    private void updatePayIcons(){
        wechatIcon.setImageResource(payType==1?R.mipmap.icon_choice_yellow:R.mipmap.icon_coupon_unchoice);
        alipayIcon.setImageResource(payType==2?R.mipmap.icon_choice_yellow:R.mipmap.icon_coupon_unchoice);
    }

    //兼容 Click 事件
    @Override
    public void onClick(View v) {
        int viewId=v.getId();
        if(viewId==R.id.m_wechat_ll){
            payType=1;
            updatePayIcons();
        } else if(viewId==R.id.m_alipay_ll){
            payType=2;
            updatePayIcons();
        }else if(viewId==R.id.m_choice_iv){
            if(agreed){
                agreed=false;
                choiceIcon.setImageResource(R.mipmap.icon_coupon_unchoice);
            }else{
                choiceIcon.setImageResource(R.mipmap.icon_choice_blue);
                agreed=true;
            }
        }else if(viewId==R.id.m_xieyi_tv){
            // Casts context to Activity, so the dialog must be built with an Activity context or
            // this tap throws ClassCastException.
            HelpActivity.startFromActivity((Activity) context,"会员协议",ApiConfig.url("https://www.vendor.example/newapp/default/#/pages/agreement/agreement?app=AI智能秘书&abb=示例&c=示例企业&type=xz&appid=YOUR_APP_ID"));
        }else if(viewId == R.id.m_buy_tv||viewId == R.id.buy_cl){
            // Without agreement, the purchase goes ahead only through the agreement dialog's
            // callback, which marks agreement, swaps the icon and submits.
            if(!agreed){
                VipAgreementDialog vipAgreementDialog = new VipAgreementDialog(context);
                vipAgreementDialog.setHandler(new FailureCallback() {
                    @Override
                    public void onFailed() {
                        choiceIcon.setImageResource(R.mipmap.icon_choose);
                        agreed=true;
                        submitCoupon();
                    }
                });
                vipAgreementDialog.show();
            }else{
                submitCoupon();
            }


        }else if(viewId==R.id.m_close_iv){
            //保存这张优惠券
            File couponFile = new File(couponFilePath);
            // The file's existence serves as the "already saved" marker, so for a given path the
            // coupon is written and the event posted at most once; later closes skip both.
            if(!couponFile.exists()){
                Gson gson=new Gson();
                String couponJ=gson.toJson(coupon);
                // The JSON is encrypted with Base64DES under a fixed key string, and whatever
                // reads this file must use the same key.
                couponJ=Base64DES.encrypt(couponJ,"aiznms_coupon");
                FileUtil.saveFile(couponFilePath,couponJ,false);
                RefreshEvent refreshEvent=new RefreshEvent("coupon_get");
                refreshEvent.setCoupon(coupon);
                // Posted under the "refresh" tag and carries the coupon so subscribers can show
                // it.
                RxBus.get().post("refresh", refreshEvent);
            }
            this.dismiss();
        }
    }

    /**
     * Runs the same save-once step as closing, then reports payType. It needs setItemClickListener
     * to have been called, since the listener is used unchecked.
     */
    private void submitCoupon(){
        //保存这张优惠券
        File couponFile = new File(couponFilePath);
        if(!couponFile.exists()){
            Gson gson=new Gson();
            String couponJ=gson.toJson(coupon);
            couponJ=Base64DES.encrypt(couponJ,"aiznms_coupon");
            FileUtil.saveFile(couponFilePath,couponJ,false);
            RefreshEvent refreshEvent=new RefreshEvent("coupon_get");
            refreshEvent.setCoupon(coupon);
            RxBus.get().post("refresh", refreshEvent);
        }
        itemClickListener.onItemsClick(payType);
        this.dismiss();
    }

    //初始化页面
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_use_coupon);
        View decorView=getWindow().getDecorView();
        bindViews(decorView);
        Window window=getWindow();
        if(window!=null){
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.IOSAnimStyle);
            window.setGravity(Gravity.CENTER);
        }
        // With no coupon, the price texts and countdown keep their layout defaults.
        if(coupon!=null){
            // The coupon's length in seconds, used only to decide whether days are shown. For
            // example, 7200 shows hours, minutes and seconds, while 90000 also shows days. Lengths
            // under 3600 and under 86400 get the same layout.
            long timseconds=Long.parseLong(coupon.end_time)-Long.parseLong(coupon.start_time);
            DynamicConfig.Builder builder=new DynamicConfig.Builder();
            if(timseconds<3600){
                builder.setShowDay(false)
                        .setShowHour(true)
                        .setShowMinute(true)
                        .setShowSecond(true)
                        .setShowMillisecond(false);
            }else if(timseconds<86400){
                builder.setShowDay(false)
                        .setShowHour(true)
                        .setShowMinute(true)
                        .setShowSecond(true)
                        .setShowMillisecond(false);
            }else{
                builder.setShowDay(true)
                        .setShowHour(true)
                        .setShowMinute(true)
                        .setShowSecond(true)
                        .setShowMillisecond(false);
            }
            // The discount text always shows chargeInfo.title. For a non-zero couponType the
            // quantity is still parsed, so a non-numeric quantity throws NumberFormatException.
            if(couponType==0){
                discountText.setText(chargeInfo.title);
            }else{
                int quantity=Integer.parseInt(chargeInfo.getQuantity());
                if(quantity>=360){
                    discountText.setText(chargeInfo.title);
                }else{
                    discountText.setText(chargeInfo.title);
                }
            }
            // The final price is the promotion price minus the coupon value, in float. For
            // example, 68 - 20 gives "48.0", which is then formatted with the "#.##" pattern for
            // the label and the buy button.
            String f=""+(Float.parseFloat(chargeInfo.promotionPrice)-Float.parseFloat(coupon.price));
            discountPriceText.setText(""+ Utils.setFormat("#.##",f));
            oldPriceText.setText("原价："+chargeInfo.promotionPrice);
            // setFlags replaces all paint flags, which clears anti-aliasing, so the next line
            // turns it back on.
            oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            oldPriceText.getPaint().setAntiAlias(true);
            DynamicConfig dynamicConfig = builder.build();
            countdownView.dynamicShow(dynamicConfig);
            // Remaining time is end_time (epoch seconds) minus the current epoch seconds,
            // converted to milliseconds. For example, an end 600 s away starts the countdown at
            // 600000 ms.
            long times=(Long.parseLong(coupon.end_time)-System.currentTimeMillis()/1000);
            countdownView.start(times*1000);
            priceText.setText(""+ Utils.setFormat("#.##",coupon.price));
            reducedPriceText.setText("已减￥"+coupon.price);
            buyText.setText("确认协议并支付"+ Utils.setFormat("#.##",f)+"元");
        }
        // Read here, before any tap can happen, because both the close and buy paths build a File
        // from it.
        couponFilePath = CommonConfig.getCouponFilePath();
        agreementText.setText(Html.fromHtml("开通前请阅读<font color='#5490FF'>《会员协议》</font>"));
    }

    /**
     * The setters must run before show(), because onCreate reads chargeInfo and coupon only once.
     */
    public void setChargeInfo(ChargeInfo chargeInfo) {
        this.chargeInfo = chargeInfo;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    public void setCouponType(int couponType){
        this.couponType=couponType;
    }
    public void setCoupon(CouponInfos coupon){
        this.coupon=coupon;
    }
}
