/*
 * Shows the super-membership purchase page. It receives a list of plans and an optional upgrade
 * plan through its arguments and lists them in a horizontal RecyclerView, keeping productId,
 * productType, price, basePrice and quantity in step with the selected entry. The pay button
 * checks login and the agreement checkbox, then lets the user pick a payment route and hands those
 * fields to one of two payment helpers. RxBus "refresh" events drive the rest: a received coupon
 * preselects a plan and lowers the price, an expired coupon restores it, user info may insert an
 * upgrade entry at index 0, and payment success removes the coupon file. initView must run before
 * initAgreementText and initData, because those two write to the views it looks up.
 */
package com.qj.aiznms.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.qj.app.BaseFragment;
import com.qj.app.R;
import com.qj.aiznms.activity.mine.FuelBagActivity;
import com.qj.aiznms.activity.mine.HelpActivity;
import com.qj.aiznms.adapter.VipPriceAdapter;
import com.qj.aiznms.callback.FailureCallback;
import com.qj.aiznms.callback.ItemClickListener;
import com.qj.aiznms.config.ConvertManager;
import com.qj.aiznms.config.RemoteConfig;
import com.qj.aiznms.config.UserManager;
import com.qj.aiznms.wxpay.VipPaymentHelper;
import com.qj.aiznms.wxpay.WechatPayHelper;
import com.qj.aiznms.db.UserInfoStore;
import com.qj.aiznms.dialog.ConfirmDialog;
import com.qj.aiznms.dialog.EquityDialog;
import com.qj.aiznms.dialog.PayChoiceDialog;
import com.qj.aiznms.dialog.VipAgreementDialog;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.aiznms.manager.bean.ChargeInfo;
import com.qj.aiznms.network.bean.CouponInfos;
import com.qj.aiznms.utils.CommonConfig;
import com.qj.aiznms.utils.CommonSetting;
import com.qj.aiznms.utils.SPUtils;
import com.qj.aiznms.utils.Utils;
import com.qj.baseutils.widget.GradientView;

import com.qj.aiznms.utils.LogUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SvipFragment extends BaseFragment {

    private RecyclerView svipRecycler;
    private TextView tipText; //协议富文本
    private TextView upTipText;
    private TextView couponDescText; //优惠券描述
    private TextView couponNameText; //优惠券名
    private TextView couponPriceText;
    private CountdownView couponCountdown; //优惠券倒计时
    private LinearLayout couponLayout;
    private GradientView payButton; //开通
    private ImageView choiceImage; //勾选协议
    private View privacyView; //会员协议
    private View moreEquityView; //更多权益
    private View fuelBagView; //燃料包
    /**
     * Set by pay(); the "pay_vip_success" handler deletes the coupon and reports the payment only
     * when this is true, so success events for purchases not started here are ignored.
     */
    boolean payStarted = false;

    private VipPriceAdapter adapter;

    /**
     * Index into chargeList of the chosen plan, kept equal to adapter.selectedIndex by
     * selectProduct and the coupon handler.
     */
    int selectedIndex = 0;
    private List<ChargeInfo> chargeList;
    /**
     * When non-null with product type "4", pay() uses the upgrade payment calls and passes this
     * entry's quantity.
     */
    ChargeInfo upgradeCharge;
    boolean agreed = false;
    /**
     * Amount shown on the button and charged, possibly after a coupon discount; basePrice holds
     * the amount before the coupon and goes to the non-upgrade payment calls as a second figure.
     */
    String price;
    String quantity;
    String productId;
    String productType;
    /**
     * The coupon counts as held only while a file exists at this path; it is deleted on coupon
     * expiry and after a coupon payment.
     */
    String couponFilePath;
    /**
     * Read from RemoteConfig; decides whether a coupon may apply when the type "4" entry is
     * selected.
     */
    boolean canUpgrade = false;
    boolean useCoupon = false;
    CouponInfos coupon;
    String basePrice;


    /**
     * Single click handler for the views wired in initView, dispatched by view id.
     */
    private void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.m_fuel_bag_ll) { //燃料包
            Intent intent = new Intent(requireActivity(), FuelBagActivity.class);
            startActivity(intent);
        } else if (id == R.id.m_more_equity) { //更多权益
            Dialog dialog = new EquityDialog(requireActivity());
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else if (id == R.id.money_gradient_view) { //立即开通
            // Without login the user gets a two-button tip where position 1 opens login, and the
            // return stops any payment from starting.
            if (!UserInfoStore.getInstance().isLoggedIn()) {
                //未登录
                Utils.showTip(getActivity(), "您尚未登录，请先登录!", "取消", "登录", new ItemClickListener() {
                    @Override
                    public void onItemsClick(int position) {
                        if (position == 1) {
                            Utils.goLogin(getActivity());
                        }
                    }
                });
                return;
            }
            //未勾选协议
            if (!agreed) {
                // The dialog's onFailed callback is the continue path here: it ticks the checkbox
                // and goes straight to pay().
                VipAgreementDialog dialog1 = new VipAgreementDialog(requireActivity());
                dialog1.setHandler(new FailureCallback() {
                    @Override
                    public void onFailed() {
                        setAgreed(true);
                        pay();
                    }
                });
                dialog1.show();
                return;
            }
            pay();
        } else if (id == R.id.m_choice_iv) {
            // Persists the toggled value under "VIP_AGREEMENT" first, then updates the icon and
            // field through setAgreed.
            SPUtils.put("VIP_AGREEMENT", !agreed);
            setAgreed(!agreed);
        } else if (id == R.id.privacy) { //会员协议
            HelpActivity.startFromActivity(getActivity(), "会员协议",
                    "https://www.agreements.example/newapp/default/#/pages/agreement/agreement?app=AI智能秘书&abb=示例软件&c=示例软件开发集团&type=xz&appid=aiznms");
        }
    }

    /**
     * Payment is two steps: PayChoiceDialog yields payMode, then showPayTip confirms with position
     * 1. payMode 1 goes to WechatPayHelper and any other mode to VipPaymentHelper. A type "4"
     * product with upgradeCharge set sends the upgrade quantity and price. Any other product sends
     * price and basePrice. Both strings must parse as numbers by now, and they are only assigned
     * once a plan has been selected.
     */
    private void pay() {
        payStarted = true;
        PayChoiceDialog payChoiceDialog = new PayChoiceDialog(requireActivity());
        payChoiceDialog.setListener(new ItemClickListener() {
            @Override
            public void onItemsClick(int payMode) {
                Utils.showPayTip(requireActivity(), payMode, new ItemClickListener() {
                    @Override
                    public void onItemsClick(int position) {
                        if (position == 1) {
                            if (payMode == 1) {
                                if ("4".equals(productType) && upgradeCharge != null)
                                    WechatPayHelper.getInstance(requireActivity()).startVipPayment(upgradeCharge.getQuantity(), productId, "svip", Double.parseDouble(price), requireActivity());
                                else
                                    WechatPayHelper.getInstance(requireActivity()).startPayment(productId, "svip", Double.parseDouble(price), Double.parseDouble(basePrice), requireActivity());
                            } else {
                                if ("4".equals(productType) && upgradeCharge != null)
                                    VipPaymentHelper.getInstance(requireActivity()).purchaseSubscription(upgradeCharge.getQuantity(), productId, "svip", Double.parseDouble(price), requireActivity());
                                else
                                    VipPaymentHelper.getInstance(requireActivity()).purchaseVipPlan(productId, "svip", Double.parseDouble(price), Double.parseDouble(basePrice), requireActivity());
                            }
                        }
                    }
                });
            }
        });
        payChoiceDialog.show();
    }

    /**
     * Keeps the checkbox icon and the agreed field together; every change of agreement goes
     * through here.
     */
    private void setAgreed(boolean agreed) {
        if (!agreed) {
            choiceImage.setImageResource(R.mipmap.icon_unchoose);
        } else {
            choiceImage.setImageResource(R.mipmap.icon_choice_yellow);
        }
        this.agreed = agreed;
    }

    private void initAgreementText() {
        String agreementStr = new String("1、开通会员后不支持退款，请试用满意后再购买。(虚拟产品不支持退款，详情请查看《消费者权益保护法》)\n" +
                "2、包年包月的普通会员能够通过补齐差价的方式升级成为超级会员。费用会依据剩余的普通会员时长按比例进行计算，在升级为超级会员时会自动扣除这笔费用\n" +
                "3、当普通会员的终身会员购买超级会员的终身会员时，将自动计算两者的差价从而实现升级\n" +
                "4、开通终身超级会员，赠送文生视频生成时长120分钟，视频绘画张数500张。每日可使用30分钟时长及200张视频绘画张数，可在个人中心界面查看每日可用时长和张数及剩余总时长和剩余总张数。\n" +
                "5、若开通会员后10分钟内会员仍然没有到账，请跳转会员中心界面刷新会员或联系客服。\n" +
                "6、会员时长中,1个月=30天。\n" +
                "7、如有其他疑问，请联系客服。");
        SpannableStringBuilder style = new SpannableStringBuilder(agreementStr);
        //设置不支持退款部分颜色加重
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3661")), 7, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new android.text.style.StyleSpan(Typeface.BOLD), 39, 49, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new android.text.style.StyleSpan(Typeface.BOLD), 60, 64, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置点击事件
        style.setSpan(agreementSpan, 39, 49, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#595EFF")), 39, 49, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps to agreementSpan.
        tipText.setMovementMethod(LinkMovementMethod.getInstance());
        tipText.setText(style);
        // Data setup is chained here, so it runs inside onCreateView after the views are bound.
        initData();
    }

    /**
     * Tapping the bold law title shows a static excerpt in a ConfirmDialog; the button has no
     * listener and only closes it.
     */
    ClickableSpan agreementSpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            ConfirmDialog confirmDialog = new ConfirmDialog(requireActivity());
            confirmDialog.setTitleText("消费者权益保护法");
            confirmDialog.setMessageText("第二十五条 经营者采用网络、电视、电话、邮购等方式销售商品，消费者有权自收到商品之日起七日内退货，且无需说明理由，但下列商品除外：\n" +
                    "（一）消费者定作的；\n" +
                    "（二）鲜活易腐的；\n" +
                    "（三）在线下载或者消费者拆封的音像制品、计算机软件等数字化商品；\n" +
                    "（四）交付的报纸、期刊。");
            confirmDialog.setConfirmBackground(R.drawable.rect_part_white_5, null);
            confirmDialog.setPositiveButton("知道了", R.drawable.bg_tip, R.color.white, null);
            confirmDialog.show();
        }
    };

    private void initData() {
        if (getArguments() != null) {
            // Copies the list passed to newInstance into a new ArrayList, so the removals and
            // index-0 insertions below leave that list unchanged; the ChargeInfo elements
            // themselves are shared.
            chargeList = new ArrayList<>((List<ChargeInfo>) getArguments().getSerializable("svips"));
            for (int i = 0; i < chargeList.size(); i++) {
                // Drops the plan with this product id from the list shown.
                if ("aiznms.squarter".equals(chargeList.get(i).getProductId())) {
                    chargeList.remove(i);
                }
            }
            upgradeCharge = (ChargeInfo) getArguments().getSerializable("upsvip");
        }
        canUpgrade = RemoteConfig.getInstance().isUpUseCoupon();
        couponFilePath = CommonConfig.getCouponFilePath();

        adapter = new VipPriceAdapter(requireActivity());

        // An upgrade entry of type "4" is put at index 0 and the adapter uses pricing mode 1, so
        // the first regular plan moves to index 1; otherwise the list is shown as given with mode
        // 2.
        if (upgradeCharge != null && "4".equals(upgradeCharge.getProductType())) {
            adapter.setPricingMode(1);
            upTipText.setVisibility(View.VISIBLE);
            upTipText.setText(Html.fromHtml("普通会员升级超级会员仅限终身会员"));
            chargeList.add(0, upgradeCharge);
        } else {
            adapter.setPricingMode(2);
        }
        adapter.setCharges(chargeList);
        adapter.setItemSelectListener(new ItemClickListener() {
            @Override
            public void onItemsClick(int position) {
                // Tapping the already selected item does nothing.
                if (adapter.selectedIndex != position) {
                    selectProduct(position);
                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        svipRecycler.setLayoutManager(manager);
        svipRecycler.setAdapter(adapter);


        // Selects index 0 initially, unless a coupon has already set the price. For the upgrade
        // entry the price is the gap between entries 1 and 0, e.g. "198" minus "98" gives "100"
        // after "#.##" formatting; this needs at least two entries.
        if (chargeList != null && chargeList.size() > 0 && !useCoupon) {
            if (chargeList.get(0).getProductType().equals("4")) {
                //勾选终身后的数量
                quantity = (adapter.getDisplayMode()) + "";
                basePrice = price = Utils.setFormat("#.##", Float.parseFloat(this.chargeList.get(1).getPromotionPrice()) - Float.parseFloat(this.chargeList.get(0).getPromotionPrice()) + "");
            } else {
                basePrice = price = this.chargeList.get(0).getPromotionPrice();
                quantity = this.chargeList.get(0).getQuantity();
            }
            payButton.setText("确认协议并开通：￥" + price);
            productId = this.chargeList.get(0).getProductId();
            productType = this.chargeList.get(0).getProductType();
        }

    }

    /**
     * Recomputes every purchase field for the tapped index. The upgrade price again uses entries 1
     * and 0, since type "4" is only ever inserted at index 0.
     */
    private void selectProduct(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        productId = chargeList.get(selectedIndex).getProductId();
        productType = chargeList.get(selectedIndex).getProductType();
        if (chargeList.get(selectedIndex).getProductType().equals("4")) {
            quantity = (adapter.getDisplayMode()) + "";
            price = Utils.setFormat("#.##", Float.parseFloat(chargeList.get(1).getPromotionPrice()) - Float.parseFloat(chargeList.get(0).getPromotionPrice()) + "");
        } else {
            price = chargeList.get(selectedIndex).getPromotionPrice();
            quantity = chargeList.get(selectedIndex).getQuantity();
        }
        // basePrice is fixed here before any coupon discount is applied.
        basePrice = price;

        // A coupon applies only if the file exists and a coupon event has arrived; for the type
        // "4" entry it also needs canUpgrade.
        if (!new File(couponFilePath).exists() || coupon == null) {
            useCoupon = false;
        } else {
            if (chargeList.get(selectedIndex).getProductType().equals("4")) {
                if (canUpgrade)
                    useCoupon = true;
                else
                    useCoupon = false;
            } else
                useCoupon = true;
        }

        // The discount is subtracted only for product ids containing "slife" with type "3"; e.g.
        // "299" with coupon "20" gives "279.0", because a float is concatenated unformatted.
        if (productId.contains("slife")){
            if ("3".equals(productType) && useCoupon){
                price = (Float.parseFloat(price) - Float.parseFloat(coupon.price)) + "";
            }
        }
        payButton.setText("确认协议并开通：￥" + price);
        // The adapter highlight is updated last and redrawn with a full refresh.
        adapter.selectedIndex = selectedIndex;
        adapter.notifyDataSetChanged();
    }


    /**
     * Binds every view field; all five clickable views route to onViewClick.
     */
    private void initView(View view) {
        svipRecycler = view.findViewById(R.id.m_svip_gv);
        payButton = view.findViewById(R.id.money_gradient_view);
        tipText = view.findViewById(R.id.m_tip_tv);
        choiceImage = view.findViewById(R.id.m_choice_iv);
        upTipText = view.findViewById(R.id.m_up_tip_tv);
        couponLayout = view.findViewById(R.id.m_get_coupon_ll);
        couponPriceText = view.findViewById(R.id.m_coupon_price_tv);
        couponNameText = view.findViewById(R.id.m_coupon_name_tv);
        couponDescText = view.findViewById(R.id.m_coupon_desc_tv);
        couponCountdown = view.findViewById(R.id.m_coupon_time_tv);
        moreEquityView = view.findViewById(R.id.m_more_equity);
        privacyView = view.findViewById(R.id.privacy);
        fuelBagView = view.findViewById(R.id.m_fuel_bag_ll);


        moreEquityView.setOnClickListener(v -> onViewClick(v));
        payButton.setOnClickListener(v -> onViewClick(v));
        choiceImage.setOnClickListener(v -> onViewClick(v));
        privacyView.setOnClickListener(v -> onViewClick(v));
        fuelBagView.setOnClickListener(v -> onViewClick(v));

    }

    /**
     * The list is cast to Serializable, so it must be a serializable List such as ArrayList;
     * middleCharge may be null, and initData then shows no upgrade entry.
     */
    public static SvipFragment newInstance(List<ChargeInfo> list, ChargeInfo middleCharge) {
        SvipFragment fragment = new SvipFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("svips", (Serializable) list);
        bundle.putSerializable("upsvip", middleCharge);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without a parent, so layout parameters on the root element of fragment_svip are
        // not applied.
        View view = inflater.inflate(R.layout.fragment_svip, null);
        initView(view);
        // Registration lasts until onDestroy, where it is removed; without that, RxBus would keep
        // delivering to this fragment.
        RxBus.get().register(this);
        initAgreementText();
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    /**
     * Sole subscriber here for the "refresh" tag, run on the main thread and dispatched on
     * event.tag.
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    @SuppressLint("NotifyDataSetChanged")
    public void onRefresh(RefreshEvent event) {
        switch (event.tag) {
            case "pay_vip_success":
                // After a successful payment that this fragment started with a coupon, the coupon
                // file is deleted and "coupon_use" is posted, which this same method handles by
                // hiding the coupon panel.
                couponFilePath = CommonConfig.getCouponFilePath();
                File couponFile = new File(couponFilePath);
                if (payStarted && useCoupon && couponFile.exists()){
                    couponFile.delete();
                    RxBus.get().post("refresh", new RefreshEvent("coupon_use"));
                }
                if (payStarted){
                    // The final charged price, after any discount, is what ConvertManager
                    // receives.
                    ConvertManager.getInstance().pay(requireActivity(), price);
                }
                break;
            case "coupon_get":
                // For a user that UserManager reports as logged in, the coupon panel is hidden and
                // the coupon is not applied.
                if (UserManager.getInstance().isLoggedIn()) {
                    couponLayout.setVisibility(View.GONE);
                    return;
                }
                File file = new File(CommonConfig.getCouponFilePath());
                coupon = event.getCoupon();
                LogUtils.log(new Gson().toJson(coupon));
                couponPriceText.setText(Utils.setFormat("#.##", coupon.price) + "");
                couponNameText.setText(coupon.desc);
                // The description names the first regular plan, which sits at index 1 when the
                // upgrade entry occupies index 0.
                if ("4".equals(chargeList.get(0).getProductType())){
                    couponDescText.setText("仅用于购买" + chargeList.get(1).getTitle() + "时使用");
                }else {
                    couponDescText.setText("仅用于购买" + chargeList.get(0).getTitle() + "时使用");
                }

                // With a coupon file present, the first regular plan is preselected and its price
                // lowered, e.g. promotion "68" minus coupon "10" gives "58.0", while basePrice
                // keeps "68".
                if (file.exists() && chargeList.size() > 0) {
                    if (chargeList.get(0).getProductType().equals("4")) {
                        adapter.selectedIndex = 1;
                    } else {
                        adapter.selectedIndex = 0;
                    }

                    adapter.notifyDataSetChanged();
                    selectedIndex = adapter.selectedIndex;
                    productId = chargeList.get(selectedIndex).getProductId();
                    productType = chargeList.get(adapter.selectedIndex).getProductType();
                    String p = ((float) Float.parseFloat(chargeList.get(adapter.selectedIndex).getPromotionPrice()) - (Float.parseFloat(coupon.price)) + "");
                    price = p;
                    basePrice = chargeList.get(adapter.selectedIndex).getPromotionPrice();

                    useCoupon = true;
                    couponLayout.setVisibility(View.VISIBLE);
                    payButton.setText("确认协议并开通：￥" + price);

                    // Seconds left, with end_time parsed as epoch seconds; a negative result means
                    // the coupon has expired, and the panel is hidden.
                    long count = Long.parseLong(coupon.end_time) - System.currentTimeMillis() / 1000;

                    if (count < 0) {
                        couponLayout.setVisibility(View.GONE);
                    } else {
                        // Total validity in seconds picks the countdown fields; e.g. 7200 falls
                        // under 86400, so no day field is shown.
                        long time = Long.parseLong(coupon.end_time) -Long.parseLong(coupon.start_time);
                        // 有效期不足一天时倒计时不显示天数
                        DynamicConfig.Builder builder = new DynamicConfig.Builder();
                        if (time < 3600) {
                            builder.setShowDay(false)
                                    .setShowHour(true)
                                    .setShowMinute(true)
                                    .setShowSecond(true).setShowMillisecond(false);
                        } else if (time < 24 * 3600) {
                            builder.setShowDay(false)
                                    .setShowHour(true)
                                    .setShowMinute(true)
                                    .setShowSecond(true).setShowMillisecond(false);
                        } else {
                            builder.setShowDay(true)
                                    .setShowHour(true)
                                    .setShowMinute(true)
                                    .setShowSecond(true).setShowMillisecond(false);
                        }
                        DynamicConfig mediaSource = builder.build();

                        couponCountdown.dynamicShow(mediaSource);
                        // start() takes milliseconds, so 1500 seconds left becomes 1,500,000.
                        couponCountdown.start(count * 1000);
                        couponCountdown.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                            @Override
                            public void onEnd(CountdownView cv) {
                                // Expiry is routed back through the bus to the "coupon_over" case
                                // of this method.
                                RxBus.get().post("refresh", new RefreshEvent("coupon_over"));
                            }
                        });
                    }

                }


                break;
            case "coupon_use":
                couponLayout.setVisibility(View.GONE);
                break;
            // Removes the coupon file and restores the undiscounted price for the current
            // selection. For a type "4" entry this is its promotion price times
            // adapter.getDisplayMode(), e.g. "50" × 2 gives "100".
            case "coupon_over":
                new File(CommonConfig.getCouponFilePath()).delete();
                couponLayout.setVisibility(View.GONE);
                productId = chargeList.get(adapter.selectedIndex).getProductId();
                productType = chargeList.get(adapter.selectedIndex).getProductType();
                if (chargeList.get(adapter.selectedIndex).getProductType().equals("4")) {
                    basePrice = price = Utils.setFormat("#.##", Float.parseFloat(chargeList.get(adapter.selectedIndex).getPromotionPrice()) * adapter.getDisplayMode() + "");
                    quantity = (adapter.getDisplayMode()) + "";

                } else {
                    basePrice = price = chargeList.get(adapter.selectedIndex).getPromotionPrice();
                    quantity = chargeList.get(adapter.selectedIndex).getQuantity();

                }
                payButton.setText("确认协议并开通：￥" + price);
                break;
            // When CommonSetting returns "1", the upgrade price from settings is applied. If index
            // 0 already has type "4", that entry is repriced. Otherwise a new type "4" entry
            // copying the first plan's quantity and id is inserted at index 0, which shifts every
            // other index by one and switches the adapter to mode 1.
            case "userinfo":
                String isAble = CommonSetting.instance().getIsAbleUpSvip();
                // This local price shadows the field; the field is written through this.price
                // below.
                String price = CommonSetting.instance().getUpCouponPrice();

                if ("1".equals(isAble)) {
                    if ("4".equals(chargeList.get(0).getProductType())){
                        ChargeInfo info = chargeList.get(0);
                        info.setPromotionPrice(price);
                        upgradeCharge = info;
                    }else {
                        adapter.setPricingMode(1);
                        ChargeInfo info = new ChargeInfo();
                        info.setQuantity(chargeList.get(0).getQuantity());
                        info.setPromotionPrice(price);
                        info.setProductId(chargeList.get(0).getProductId());
                        info.setProductType("4");
                        upgradeCharge = info;
                        chargeList.add(0, info);
                    }

                }
                // If the upgrade entry is selected, its charge is the gap between entries 1 and 0,
                // e.g. "198" minus a new "98" gives "100".
                if (adapter.selectedIndex == 0 && "4".equals(chargeList.get(0).getProductType())) {
                    this.price = Utils.setFormat("#.##", Float.parseFloat(this.chargeList.get(1).getPromotionPrice()) - Float.parseFloat(this.chargeList.get(0).getPromotionPrice()) + "");
                }
                payButton.setText("确认协议并开通：￥" + this.price);

                adapter.notifyDataSetChanged();
                break;
            // These tags are accepted with no action.
            case "login":

                break;
            case "vip":
                break;
        }
    }


}
