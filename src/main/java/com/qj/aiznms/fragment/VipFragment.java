/*
 * A membership purchase screen that shows the products passed in through its arguments as a grid,
 * lets the user pick one, and takes the purchase through agreement consent, a payment-method
 * choice and a payment helper. A coupon held as a file on disk, with details delivered over RxBus,
 * can lower the price of products whose id contains "life". The fields price, productId,
 * isSubscribe, couponApplied and payingVip are shared between the grid listener, the click
 * handler, the payment dialogs and onRefresh. They must agree with ChargeInfoCache, which maps
 * formatted price strings back to products. onCreateView must bind the views before the text and
 * list setup, because both write to those fields.
 */
package com.qj.aiznms.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.qj.app.BaseFragment;
import com.qj.app.R;
import com.qj.aiznms.activity.mine.HelpActivity;
import com.qj.aiznms.api.config.ApiConfig;
import com.qj.aiznms.callback.FailureCallback;
import com.qj.aiznms.callback.ItemClickListener;
import com.qj.aiznms.adapter.VipProductAdapter;
import com.qj.aiznms.config.ChargeInfoCache;
import com.qj.aiznms.config.ConvertManager;
import com.qj.aiznms.config.UserManager;
import com.qj.aiznms.wxpay.WechatPayHelper;
import com.qj.aiznms.wxpay.VipPaymentHelper;
import com.qj.aiznms.db.UserInfoStore;
import com.qj.aiznms.dialog.ConfirmDialog;
import com.qj.aiznms.dialog.EquityDialog;
import com.qj.aiznms.dialog.PayChoiceDialog;
import com.qj.aiznms.dialog.VipAgreementDialog;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.aiznms.manager.bean.ChargeInfo;
import com.qj.aiznms.network.bean.CouponInfos;
import com.qj.aiznms.utils.CommonConfig;
import com.qj.aiznms.utils.SPUtils;
import com.qj.aiznms.utils.Utils;
import com.qj.baseutils.widget.GradientView;
import com.qj.baseutils.widget.GridViewForScrollView;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class VipFragment extends BaseFragment {
    private GridViewForScrollView vipGridView;
    private GradientView payView;
    private TextView agreementTipView;
    private ImageView agreeChoiceView;
    private List<ChargeInfo> chargeInfos;
    private LinearLayout couponLayout;
    private TextView couponPriceView;
    private TextView couponNameView;
    private TextView couponDescView;
    private CountdownView couponCountdownView;
    private VipProductAdapter vipAdapter;
    /**
     * Amount to charge, as a decimal string. It is either a product's promotion price or that
     * price minus the coupon value, and it is also the key used for ChargeInfoCache lookups.
     */
    String price;
    String productId;
    String couponFilePath;
    CouponInfos coupon;
    /**
     * Subscription flag copied from the selected product; "1" marks an auto-renewing product.
     */
    String isSubscribe;
    /**
     * Set when the pay button starts a purchase and cleared on "pay_vip_err". It decides whether a
     * later success event deletes the coupon and reports the conversion.
     */
    boolean payingVip = false;
    /**
     * True when the current price includes the coupon discount. It is recomputed on grid selection
     * and reset when the coupon is used or expires.
     */
    boolean couponApplied = false;
    int selectedIndex = 0;
    boolean agreementChecked = false;
    private View moreEquityView;
    private TextView vipTipView;
    private TextView xieyiView;
    /**
     * Shows the consumer-protection article text in a ConfirmDialog when the linked range of the
     * tip text is tapped.
     */
    ClickableSpan consumerRightsSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            ConfirmDialog dialog = new ConfirmDialog(requireActivity());
            dialog.setTitleText("消费者权益保护法");
            dialog.setMessageText("第二十五条 经营者采用网络、电视、电话、邮购等方式销售商品，消费者有权自收到商品之日起七日内退货，且无需说明理由，但下列商品除外：\n" +
                    "（一）消费者定作的；\n" +
                    "（二）鲜活易腐的；\n" +
                    "（三）在线下载或者消费者拆封的音像制品、计算机软件等数字化商品；\n" +
                    "（四）交付的报纸、期刊。");
            dialog.setConfirmBackground(R.drawable.rect_part_white_5, null);
            dialog.setPositiveButton("知道了", R.drawable.bg_tip, R.color.white, null);
            dialog.show();
        }
    };
    /**
     * Opens HelpActivity with the member agreement page, whose address is passed through
     * ApiConfig.url before loading.
     */
    ClickableSpan memberAgreementSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            HelpActivity.startFromActivity(getActivity(), "会员协议", ApiConfig.url("https://www.agreement-host.example/newapp/default/#/pages/agreement/agreement?app=AI智能秘书&abb=示例&c=示例企业&type=xz&appid=APP_ID"));
        }
    };
    /**
     * Opens the renewal agreement page the same way; it is attached only when the selected product
     * is a subscription.
     */
    ClickableSpan renewalAgreementSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            HelpActivity.startFromActivity(getActivity(), "续费协议", ApiConfig.url("https://www.agreement-host.example/newapp/default/#/pages/autoCost/andord?app=AI智能秘书&abb=示例&c=示例企业&type=xz&appid=APP_ID"));
        }
    };


    /**
     * Bound to the pay button in bindViews. Forwarding to onViewClick keeps all click handling in
     * one switch on the view id.
     */
    private void onAgreementClick(View view) {
        onViewClick(view);
    }

    /**
     * Builds the purchase notes with styled ranges. The span offsets are fixed character positions
     * in tipText, so any edit to the text shifts which characters get highlighted.
     */
    private void initAgreementText() {
        String tipText = new String("管理连续订阅请移步支付宝-支付设置\n" +
                "1、开通会员后不支持退款，请试用满意后再购买。(虚拟产品不支持退款，详情请查看《消费者权益保护法》)\n" +
                "2、开通超级会员，每月赠送文生视频生成时长240分钟，按月 重置，不可累计。可在个人中心界面查看剩余时长。\n" +
                "3、若开通会员后10分钟内会员仍然没有到账，请跳转会员中心界面刷新会员或联系客服。\n" +
                "4、会员时长中,1个月=30天。\n" +
                "5、如有其他疑问，请联系客服。");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tipText);
        // Characters 25 up to 30 (end exclusive) are coloured as a warning.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3661")), 25, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 57, 67, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Characters 57 to 67 become bold, clickable and blue. The same range must carry all three
        // spans, or the tappable area and its styling drift apart.
        spannableStringBuilder.setSpan(consumerRightsSpan, 57, 67, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(Color.parseColor("#595EFF"));
        spannableStringBuilder.setSpan(foregroundSpan, 57, 67, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpans, so the
        // consumer-rights link would do nothing.
        agreementTipView.setMovementMethod(LinkMovementMethod.getInstance());
        agreementTipView.setText(spannableStringBuilder);
    }

    /**
     * Must run first; every other method reads these fields and would hit null views otherwise.
     */
    private void bindViews(View view) {
        vipGridView = view.findViewById(R.id.m_vip_gv);
        payView = view.findViewById(R.id.money_gradient_view);
        agreementTipView = view.findViewById(R.id.m_tip_tv);
        agreeChoiceView = view.findViewById(R.id.m_choice_iv);
        couponLayout = view.findViewById(R.id.m_get_coupon_ll);
        couponPriceView = view.findViewById(R.id.m_coupon_price_tv);
        couponNameView = view.findViewById(R.id.m_coupon_name_tv);
        couponDescView = view.findViewById(R.id.m_coupon_desc_tv);
        couponCountdownView = view.findViewById(R.id.m_coupon_time_tv);
        moreEquityView = view.findViewById(R.id.m_more_equity);
        vipTipView = view.findViewById(R.id.m_vip_tip_tv);
        xieyiView = view.findViewById(R.id.m_xieyi_tv);
        moreEquityView.setOnClickListener(v -> onMoreEquityClick(v));
        payView.setOnClickListener(v -> onAgreementClick(v));
        agreeChoiceView.setOnClickListener(v -> onChoiceClick(v));

    }

    private void onChoiceClick(View view) {
        onViewClick(view);
    }

    private void onMoreEquityClick(View view) {
        onViewClick(view);
    }

    /**
     * Renders the agreement line under the pay button. A subscription ("1") links both agreements;
     * any other value, including null, links only the member agreement.
     */
    private void showXieyiText(String isSubscribe) {
        if ("1".equals(isSubscribe)) {
            String tipText = new String("开通前请阅读《会员协议》和《续费协议》");
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tipText);
            ForegroundColorSpan foregroundSpan1 = new ForegroundColorSpan(Color.parseColor("#5490FF"));
            ForegroundColorSpan foregroundSpan2 = new ForegroundColorSpan(Color.parseColor("#5490FF"));
            // Offsets count from 0 in "开通前请阅读《会员协议》和《续费协议》". Offset 6 is the first bracket, so 6
            // to 12 covers the bracketed member title and 13 to 19 covers the bracketed renewal
            // title, skipping the joining character at 12.
            spannableStringBuilder.setSpan(memberAgreementSpan, 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(renewalAgreementSpan, 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(foregroundSpan1, 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(foregroundSpan2, 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            xieyiView.setMovementMethod(LinkMovementMethod.getInstance());
            xieyiView.setText(spannableStringBuilder);
        } else {
            String tipText = new String("开通前请阅读《会员协议》");
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tipText);
            ForegroundColorSpan foregroundSpan1 = new ForegroundColorSpan(Color.parseColor("#5490FF"));
            spannableStringBuilder.setSpan(memberAgreementSpan, 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(foregroundSpan1, 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            xieyiView.setMovementMethod(LinkMovementMethod.getInstance());
            xieyiView.setText(spannableStringBuilder);
        }
    }

    /**
     * Keeps the checkbox icon and the agreementChecked field in step; callers choose whether to
     * persist the value.
     */
    private void setAgreementChecked(boolean agreementChecked) {
        if (!agreementChecked) {
            agreeChoiceView.setImageResource(R.mipmap.icon_unchoose);
        } else {
            agreeChoiceView.setImageResource(R.mipmap.icon_choice_yellow);
        }
        this.agreementChecked = agreementChecked;
    }

    /**
     * Loads the "vips" argument, caches each product under its formatted promotion price, and
     * wires the grid. An empty or missing list shows a retry message instead, leaving the grid
     * unset.
     */
    private void initVipList() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            chargeInfos = (List<ChargeInfo>) arguments.getSerializable("vips");
        }
        if (chargeInfos != null && chargeInfos.size() > 0) {

            for (ChargeInfo info : chargeInfos) {
                // Keys use Utils.setFormat("0", …). Lookups in showPayDialog format the price the
                // same way, so a discounted price must also be cached under its formatted form
                // (see "coupon_get").
                ChargeInfoCache.getInstance().put(Utils.setFormat("0", info.getPromotionPrice()), info);
            }

            // With more than three products the grid switches to two columns with wider margins
            // and spacing. With three or fewer it keeps the layout's own settings.
            if (chargeInfos.size() > 3) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(Utils.dip2px(getActivity(), 50), Utils.dip2px(getActivity(), 10), Utils.dip2px(getActivity(), 50), Utils.dip2px(getActivity(), 10));
                vipGridView.setLayoutParams(params);
                vipGridView.setHorizontalSpacing(Utils.dip2px(getActivity(), 30));
                vipGridView.setVerticalSpacing(Utils.dip2px(getActivity(), 25));
                vipGridView.setNumColumns(2);
            }
            couponFilePath = CommonConfig.getCouponFilePath();
            vipAdapter = new VipProductAdapter(requireActivity());
            vipAdapter.setChargeInfos(chargeInfos);
            vipGridView.setAdapter(vipAdapter);

            vipGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Tapping the already selected cell does nothing. Otherwise the price and
                    // product are taken from the tapped entry before any discount.
                    if (vipAdapter.selectedPosition != position) {
                        selectedIndex = position;
                        price = chargeInfos.get(position).getPromotionPrice();
                        productId = chargeInfos.get(position).getProductId();
                        // A coupon counts only when both the coupon file exists and coupon details
                        // have arrived through "coupon_get".
                        if (new File(couponFilePath).exists() && coupon != null) {
                            couponApplied = true;
                        } else {
                            couponApplied = false;
                        }
                        // Quantity must parse as an integer, or parseInt throws. The two branches
                        // differ only in that the shorter-term branch also updates the pay button
                        // text at once.
                        if (Integer.parseInt(chargeInfos.get(position).getQuantity()) >= 360) {
                            if (productId.contains("life")) {
                                if (couponApplied) {
                                    // Discount is a float subtraction turned into a string. For
                                    // example, "198" minus coupon "30" gives "168.0". The discount
                                    // applies only to product ids containing "life".
                                    price = "" + (Float.parseFloat(chargeInfos.get(position).getPromotionPrice()) - Float.parseFloat(coupon.price));
                                    couponApplied = true;
                                }
                            }
                        } else {
                            if (productId.contains("life")) {
                                if (couponApplied) {
                                    price = "" + (Float.parseFloat(chargeInfos.get(position).getPromotionPrice()) - Float.parseFloat(coupon.price));
                                    payView.setText("确认协议并开通：￥" + price);
                                    couponApplied = true;
                                }
                            }
                        }

                        // selectVip runs before selectedPosition is updated, so inside it the
                        // adapter still points at the previously selected cell.
                        selectVip(position, price);
                        vipAdapter.selectedPosition = position;
                        vipAdapter.notifyDataSetChanged();
                    }
                }
            });
            // Initial selection is the first product at its undiscounted price.
            selectVip(0, chargeInfos.get(0).getPromotionPrice());
        } else {
            showLoading("稍后重试");
        }
    }

    /**
     * The list is stored as Serializable, so it must be a Serializable List implementation, or the
     * cast throws ClassCastException.
     */
    public static VipFragment newInstance(List<ChargeInfo> infos) {
        VipFragment fragment = new VipFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("vips", (Serializable) infos);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Applies a selection: stores the price and product id, updates the pay button and renewal
     * hint, then redraws the agreement line.
     */
    private void selectVip(int position, String price) {
        this.price = price;
        // Looks the product up by the given price string, passing the adapter's currently selected
        // entry as the second argument.
        ChargeInfo mChargeInfo = ChargeInfoCache.getInstance().get(price, chargeInfos.get(vipAdapter.selectedPosition));
        this.productId = chargeInfos.get(position).getProductId();
        this.isSubscribe = mChargeInfo.getIsSubscribe();
        payView.setText("确认协议并开通：￥" + price);
        if ("1".equals(mChargeInfo.getIsSubscribe())) {
            vipTipView.setVisibility(View.VISIBLE);
            // For subscriptions, shows the renewal price and the number of months each renewal
            // adds, taken from quantity.
            vipTipView.setText("到期后以" + mChargeInfo.getSubscribePrice() + "元续费，会员延长" + mChargeInfo.getQuantity() + "个月");
        } else {
            vipTipView.setVisibility(View.GONE);
        }
        showXieyiText(isSubscribe);
    }

    /**
     * Two-step payment. PayChoiceDialog returns a method index, and Utils.showPayTip asks for
     * confirmation, where 1 means proceed. Method 1 goes to WechatPayHelper; any other index goes
     * to VipPaymentHelper with the subscription details.
     */
    private void showPayDialog() {

        PayChoiceDialog payChoiceDialog = new PayChoiceDialog(requireActivity(),isSubscribe);
        payChoiceDialog.setListener(new ItemClickListener() {
            @Override
            public void onItemsClick(int which) {
                Utils.showPayTip(requireActivity(), which, new ItemClickListener() {
                    @Override
                    public void onItemsClick(int which1) {
                        if (which1 == 1) {
                            // The price is formatted with "0" to match the cache keys written in
                            // initVipList and "coupon_get". Both helpers receive the charged price
                            // and the product's undiscounted promotion price.
                            ChargeInfo mChargeInfo = ChargeInfoCache.getInstance().get(Utils.setFormat("0", price), chargeInfos.get(vipAdapter.selectedPosition));
                            if(which==1) {
                                WechatPayHelper.getInstance(requireActivity()).startPayment(mChargeInfo.getProductId(), "vip", Double.parseDouble(price), Double.parseDouble(mChargeInfo.getPromotionPrice()), requireActivity());
                            }else  {

                                VipPaymentHelper.getInstance(requireActivity()).purchaseVip(mChargeInfo.getProductId(),
                                        "1",
                                        Double.parseDouble(price),
                                        Double.parseDouble(mChargeInfo.getPromotionPrice()),
                                        1,
                                        mChargeInfo.getTitle(),
                                        mChargeInfo.getIsSubscribe(),
                                        mChargeInfo.getSubscribePrice(),
                                        mChargeInfo.getQuantity(),
                                        getActivity());
                            }
                        }
                    }
                });
            }
        });
        payChoiceDialog.show();
    }

    /**
     * Central click handler for the agreement checkbox, the pay button and the more-benefits link,
     * selected by view id.
     */
    private void onViewClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.m_choice_iv) {
            // The toggled value is persisted under "VIP_AGREEMENT" before the icon and field are
            // updated.
            SPUtils.put("VIP_AGREEMENT", !agreementChecked);
            setAgreementChecked(!agreementChecked);
        } else if (viewId == R.id.money_gradient_view) {
            if (UserInfoStore.getInstance().isLoggedIn()) {
                // Coupons never apply to products without "life" in their id, whatever earlier
                // selection logic decided.
                if (!productId.contains("life")) {
                    couponApplied = false;
                }
                if (couponApplied) {
                    // coupon.end_time is in seconds, so the current time is divided by 1000. For
                    // example, end_time 1000 at now 1200 gives -200, and the price falls back to
                    // the selected product's promotion price.
                    long expire = Long.parseLong(coupon.end_time) - System.currentTimeMillis() / 1000;
                    if (expire <= 0) {
                        price = chargeInfos.get(vipAdapter.selectedPosition).getPromotionPrice();
                    }
                }
                // Set before any dialog, so a later "pay_vip_success" is attributed to this screen
                // even if consent comes through the dialog below.
                payingVip = true;
                if (!agreementChecked) {
                    VipAgreementDialog agreementDialog = new VipAgreementDialog(requireActivity());
                    // The dialog's onFailed callback serves as its accept path here: it marks the
                    // agreement checked and continues to payment. This path does not persist the
                    // choice.
                    agreementDialog.setHandler(new FailureCallback() {
                        @Override
                        public void onFailed() {
                            setAgreementChecked(true);
                            showPayDialog();
                        }
                    });
                    agreementDialog.show();
                } else {
                    showPayDialog();
                }
            } else {
                // Not logged in: button 1 of the tip opens login; the purchase is not resumed
                // afterwards.
                Utils.showTip(getActivity(), "您尚未登录，请先登录!", "取消", "登录", new ItemClickListener() {
                    @Override
                    public void onItemsClick(int which) {
                        if (which == 1) {
                            Utils.goLogin(getActivity());
                        }
                    }
                });
            }
        } else if (viewId == R.id.m_more_equity) {
            EquityDialog equityDialog = new EquityDialog(requireActivity());
            equityDialog.setCanceledOnTouchOutside(true);
            equityDialog.show();
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: views are bound before anything else, the fragment registers for events
        // before list setup, and initVipList's selectVip call needs the views.
        View contentView = inflater.inflate(R.layout.fragment_vip, null);
        bindViews(contentView);
        RxBus.get().register(this);
        initAgreementText();
        initVipList();
        return contentView;
    }

    @Override
    public void onDestroy() {
        // Unregistering pairs with the registration in onCreateView, so refresh events stop
        // reaching a destroyed fragment.
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    /**
     * Handles "refresh" bus events on the main thread, branching on the event's tag string;
     * unknown tags are ignored.
     */
    @Subscribe(tags = @Tag("refresh"), thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        String root = event.tag;
        if (root.equals("pay_vip_success")) {
            couponFilePath = CommonConfig.getCouponFilePath();
            File couponFile = new File(couponFilePath);
            // The coupon file is removed only when this screen started the payment and the price
            // included the coupon. Posting "coupon_use" then comes back into this same handler to
            // hide the coupon card and restore prices.
            if (payingVip && couponApplied && couponFile.exists()) {
                couponFile.delete();
                RxBus.get().post("refresh", new RefreshEvent("coupon_use"));
            }
            if (payingVip)
                ConvertManager.getInstance().pay(getActivity(), price);
            vipAdapter.notifyDataSetChanged();
        } else if ("userinfo".equals(root)) {
            Utils.createDirectory();
        } else if (root.equals("pay_vip_err")) {
            payingVip = false;
        } else if (root.equals("coupon_get")) {
            // The coupon card is hidden and no coupon is stored when the user is a member or
            // logged in.
            if (UserManager.getInstance().isVip() || UserManager.getInstance().isLoggedIn()) {
                couponLayout.setVisibility(View.GONE);
                return;
            }
            File couponFile = new File(CommonConfig.getCouponFilePath());
            coupon = event.getCoupon();
            // Coupon fields are shown as they arrive. The description line names the first
            // product, so chargeInfos must be non-empty here.
            couponPriceView.setText("" + Utils.setFormat("#.##", coupon.price));
            couponNameView.setText(coupon.desc);
            couponDescView.setText("仅用于购买" + chargeInfos.get(0).getTitle() + "时使用");
            couponNameView.setText(coupon.desc);
            if (couponFile.exists() && chargeInfos.size() > 0) {
                vipAdapter.selectedPosition = 0;
                vipAdapter.notifyDataSetChanged();
                // Preselects the first product at the discounted price, for example promotion "99"
                // minus coupon "20" gives "79.0". It caches that product under the formatted
                // discount so showPayDialog can find it by price.
                String discount = "" + (Float.parseFloat(chargeInfos.get(0).getPromotionPrice()) - Float.parseFloat(coupon.price));
                selectVip(0, discount);
                ChargeInfoCache.getInstance().put(Utils.setFormat("0", discount), chargeInfos.get(0));
                couponLayout.setClickable(false);
                couponApplied = true;
                couponLayout.setVisibility(View.VISIBLE);
                payView.setText("确认协议并开通：￥" + price);
                // Remaining validity in seconds. A negative value hides the card, but the
                // discounted selection made above stays.
                long remaindTime = Long.parseLong(coupon.end_time) - System.currentTimeMillis() / 1000;
                if (remaindTime < 0) {
                    couponLayout.setVisibility(View.GONE);
                } else {
                    // Total validity decides the countdown fields. Anything under 24 hours (86400
                    // s) hides days; longer coupons show days too.
                    long totalTime = Long.parseLong(coupon.end_time) - Long.parseLong(coupon.start_time);
                    // 根据优惠券总有效期设置倒计时的显示格式
                    DynamicConfig.Builder couponBuilder = new DynamicConfig.Builder();
                    if (totalTime < 3600) {
                        couponBuilder.setShowDay(false)
                                .setShowHour(true)
                                .setShowMinute(true)
                                .setShowSecond(true)
                                .setShowMillisecond(false);
                    } else if (totalTime < 60 * 60 * 24 /*小于24小时*/) {
                        couponBuilder.setShowDay(false)
                                .setShowHour(true)
                                .setShowMinute(true)
                                .setShowSecond(true)
                                .setShowMillisecond(false);
                    } else {
                        couponBuilder.setShowDay(true)
                                .setShowHour(true)
                                .setShowMinute(true)
                                .setShowSecond(true)
                                .setShowMillisecond(false);
                    }
                    DynamicConfig source = couponBuilder.build();
                    couponCountdownView.dynamicShow(source);
                    // CountdownView takes milliseconds, so 5400 s remaining starts at 5,400,000
                    // ms.
                    couponCountdownView.start(remaindTime * 1000);
                    couponCountdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                        @Override
                        public void onEnd(CountdownView cv) {
                            // On expiry, posts "coupon_over" so the handler below deletes the
                            // coupon and restores full prices.
                            RxBus.get().post("refresh", new RefreshEvent("coupon_over"));
                        }
                    });
                }
            }

        } else if (root.equals("coupon_use")) {
            // After a coupon is spent, the card is hidden. The first product, which was the
            // discounted one, is repriced only if it is still selected.
            couponLayout.setVisibility(View.GONE);
            couponApplied = false;
            if (vipAdapter.selectedPosition == 0) {
                selectVip(0, chargeInfos.get(0).getPromotionPrice());
            }
        } else if (root.equals("coupon_over")) {
            // Expiry deletes the coupon file itself, unlike "coupon_use", where the success branch
            // already deleted it.
            File couponFile = new File(CommonConfig.getCouponFilePath());
            couponFile.delete();
            couponLayout.setVisibility(View.GONE);
            couponApplied = false;
            if (vipAdapter.selectedPosition == 0) {
                selectVip(0, chargeInfos.get(0).getPromotionPrice());
            }
        }
    }
}
