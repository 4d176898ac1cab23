/*
 * Shows top-up packs for sale, the user's remaining quota and a purchase flow that needs an
 * agreement check. initView registers on the event bus, styles the tip text, then starts two
 * requests: one loads the pack list and one loads the remaining quota. The pack list comes back
 * through a callback, is filtered into chargeList and is posted to the handler, which sorts it,
 * preselects the cheapest pack and binds the grid. The fields promotionPrice, basePrice and
 * productId hold the current selection and are read later by the payment dialogs and by the bus
 * handler that reacts to payment results.
 */
package com.qj.aiznms.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.qj.app.R;
import com.qj.aiznms.activity.mine.HelpActivity;
import com.qj.aiznms.api.config.ApiConfig;
import com.qj.aiznms.adapter.FuelBagAdapter;
import com.qj.aiznms.binding.FragmentFuelBagBinding;
import com.qj.aiznms.callback.FailureCallback;
import com.qj.aiznms.callback.ItemClickListener;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.chat.ChargeProductLoader;
import com.qj.aiznms.chat.ApiClient;
import com.qj.aiznms.config.ConvertManager;
import com.qj.aiznms.wxpay.VipPaymentHelper;
import com.qj.aiznms.wxpay.WechatPayHelper;
import com.qj.aiznms.db.UserInfoStore;
import com.qj.aiznms.dialog.ConfirmDialog;
import com.qj.aiznms.dialog.PayChoiceDialog;
import com.qj.aiznms.dialog.VipAgreementDialog;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.aiznms.manager.bean.ChargeInfo;
import com.qj.aiznms.network.bean.Data;
import com.qj.aiznms.utils.GsonUtils;
import com.qj.aiznms.utils.SPUtils;
import com.qj.aiznms.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MembershipFragment extends BaseBindingFragment<FragmentFuelBagBinding> implements View.OnClickListener {

    FuelBagAdapter chargeAdapter;
    int selectedIndex =0;
    /**
     * Only products whose productType is "7" are added here. The list is appended to and never
     * cleared.
     */
    private List<ChargeInfo> chargeList=new ArrayList<>();
    private HashMap<String, String> productIdMap = new HashMap<>();
    /**
     * Null until updateChargeList runs. In every assignment shown, basePrice is set to the same
     * value as promotionPrice.
     */
    String promotionPrice;
    String basePrice;
    String productId;
    boolean agreed = false;
    /**
     * Set when a logged-in user taps the pay button and cleared only on a "pay_vip_err" event.
     * onRefresh reads it to decide whether a success event should be forwarded to ConvertManager.
     */
    boolean payPending = false;
    String remainVideoDuration;
    String remainAiImgNum;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment. Message
     * 1000 is the code fetchChargeList sends, so the list update runs on that thread rather than
     * inside the loader callback.
     */
    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1000) {
                updateChargeList();
            }
        }
    };
    @Override
    protected void initView() {
        RxBus.get().register(this);
        // Logged-out users see zero quota, but loadRemainQuota is still called below.
        if (!UserInfoStore.getInstance().isLoggedIn()) {
            getBinding().videoTimeTv.setText("0分钟");
            getBinding().videoImgTv.setText("0张");
        }

        String tipText = "1. 必须开通超级会员后才可以购买加油包，加油包购买后永久有效\n" +
                "2. 加油包在会员有效期内才可以使用，会员过期后无法使用\n" +
                "3. 加油包可重复购买，客量会叠加\n" +
                "4. 优先消耗会员包，会员包消耗完毕后再消耗加油包\n" +
                "5. 加油包购买后会为您提供容量，请试用满意后再购买，如有疑问请查看《消费者权益保护法》\n";
        SpannableStringBuilder builder = new SpannableStringBuilder(tipText);
        StyleSpan bold = new StyleSpan(Typeface.BOLD);
        // The last ten characters, trailing newline included, get three spans over the same range:
        // bold, clickable and coloured. Changing the tip text shifts which characters are styled.
        builder.setSpan(bold, tipText.length() - 10, tipText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // agreementSpan is a field initializer, so it already exists when initView runs.
        builder.setSpan(agreementSpan, tipText.length() - 10, tipText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#595EFF")), tipText.length() - 10, tipText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        getBinding().tipTv.setMovementMethod(LinkMovementMethod.getInstance());
        getBinding().tipTv.setText(builder);
        fetchChargeList();
        loadRemainQuota();
        getBinding().moneyGradientView.setOnClickListener(this);
        getBinding().choiceIv.setOnClickListener(this);
        getBinding().privacy.setOnClickListener(this);
    }
    private void loadRemainQuota() {
        HashMap<String, Object> params = new HashMap<>();
        ApiClient.requestChatOnce(getActivity(), "1172", new Gson().toJson(params), new StringResultCallback() {
            @Override
            public void onSuccess(String result) {
                Data resp = GsonUtils.jsonToBean(result, Data.class);
                remainVideoDuration=resp.data.remain_video_duration;
                remainAiImgNum=resp.data.remain_aiimg_num;
                // Integer division by 60, so 150 is shown as 2. A null or non-numeric value makes
                // parseInt throw. On failure the labels keep their previous text.
                getBinding().videoTimeTv.setText((Integer.parseInt(remainVideoDuration)/60)+"分钟");
                getBinding().videoImgTv.setText(remainAiImgNum+"张");
            }
            @Override
            public void onFailed(String result) {

            }
        });

    }
    @SuppressLint("SetTextI18n")
    private void updateChargeList() {
        // With an empty list the button and total labels are not updated, but an empty adapter is
        // still bound.
        if (chargeList != null && chargeList.size() > 0) {
            chargeList = sortByPrice(chargeList);
            // After sorting, index 0 is the pack with the lowest getPrice. Its promotion price and
            // id become the default selection.
            promotionPrice = chargeList.get(0).getPromotionPrice();
            productId = chargeList.get(0).getProductId();
            basePrice = promotionPrice;
            getBinding().moneyGradientView.setText("确认协议并开通：￥" + promotionPrice);
            getBinding().totalTimeTv.setText("共获得时长" + chargeList.get(0).getQuantity() + "分钟，视频绘画张数" + chargeList.get(0).getAiimgNum() + "张");
        }
        chargeAdapter = new FuelBagAdapter(getActivity());
        chargeAdapter.setItems(chargeList);
        getBinding().fuelBagGv.setAdapter(chargeAdapter);

        getBinding().fuelBagGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's selectedIndex is compared here, so tapping the pack that is
                // already highlighted changes nothing.
                if (chargeAdapter.selectedIndex != position) {
                    selectedIndex = position;
                    ChargeInfo selected = chargeList.get(position);
                    promotionPrice = selected.getPromotionPrice();
                    basePrice = promotionPrice;
                    productId = selected.getProductId();
                    getBinding().moneyGradientView.setText("确认协议并开通：￥" + promotionPrice);
                    chargeAdapter.selectedIndex = position;
                    chargeAdapter.notifyDataSetChanged();
                }

            }
        });
    }
    ClickableSpan agreementSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            ConfirmDialog dialog = new ConfirmDialog(requireActivity());
            dialog.setTitleText("消费者权益保护法");
            dialog.setMessageText("第二十五条 经营者采用网络、电视、电话、邮购等方式销售商品，消费者有权自收到商品之日起七日内退货，且无需说明理由，但下列商品除外：" +
                    "\n（一）消费者定作的；" +
                    "\n（二）鲜活易腐的；" +
                    "\n（三）在线下载或者消费者拆封的音像制品、计算机软件等数字化商品；" +
                    "\n（四）交付的报纸、期刊。");
            dialog.setConfirmBackground(R.drawable.rect_part_white_5, null);
            dialog.setPositiveButton("知道了", R.drawable.bg_tip, R.color.white, null);
            dialog.show();
        }
    };


    /**
     * Two dialogs are chained. The first chooses a method (which), and the second confirms it,
     * where only rst == 1 proceeds. With which == 1 the request goes to WechatPayHelper, and any
     * other value goes to VipPaymentHelper.
     */
    private void showPayChoice() {
        PayChoiceDialog dialog = new PayChoiceDialog(getActivity());
        dialog.setListener(new ItemClickListener() {
            @Override
            public void onItemsClick(int which) {
                Utils.showPayTip(getActivity(), which, new ItemClickListener() {
                    @Override
                    public void onItemsClick(int rst) {
                        if (rst != 1) {
                            return;
                        }
                        // If productIdMap holds an entry for the formatted promotion price, that
                        // id replaces the selected productId.
                        if (productIdMap.get(Utils.setFormat("0", promotionPrice)) != null) {
                            productId = productIdMap.get(Utils.setFormat("0", promotionPrice));
                        }
                        if (which == 1) {
                            // parseDouble throws if promotionPrice is still null, which happens
                            // when no pack has loaded.
                            WechatPayHelper.getInstance(getActivity()).startPayment(productId,"duration_oil", Double.parseDouble(promotionPrice), Double.parseDouble(basePrice), getActivity());
                        } else {
                            VipPaymentHelper.getInstance(getActivity()).purchaseVipPlan(productId,"duration_oil", Double.parseDouble(promotionPrice), Double.parseDouble(basePrice), getActivity());
                        }
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * Bubble-sorts the list in place by getPrice in ascending order and returns the same list. A
     * null list gives a new empty list. For prices 30, 10, 20, the first pass swaps twice to give
     * 10, 20, 30, and the second pass makes one comparison and no swap. A price that cannot be
     * parsed throws NumberFormatException.
     */
    private static List<ChargeInfo> sortByPrice(List<ChargeInfo> priceList) {
        if (priceList == null) {
            return new ArrayList<>();
        }
        for (int i = 0; i < priceList.size() - 1; i++) {
            for (int j = 1; j < priceList.size() - i; j++) {
                Double num1 = Double.valueOf(Double.parseDouble(priceList.get(j - 1).getPrice()));
                Double num2 = Double.valueOf(Double.parseDouble(priceList.get(j).getPrice()));
                if (num1.compareTo(num2) > 0) {
                    ChargeInfo tmpLabel = priceList.get(j - 1);
                    priceList.set(j - 1, priceList.get(j));
                    priceList.set(j, tmpLabel);
                }
            }
        }
        return priceList;
    }

    // 获取充值列表
    private void fetchChargeList() {
        new ChargeProductLoader(getActivity()).loadProducts(new ChargeProductLoader.ChargeCallback() {
            @Override
            public void onProductsLoaded(List<ChargeInfo> products) {
                // A null result or onFailed sends no message, so the grid is never bound.
                if (products != null) {
                    for (int i = 0; i < products.size(); i++) {
                        if ("7".equals(products.get(i).productType)) {
                            chargeList.add(products.get(i));
                        }
                    }
                    handler.sendEmptyMessage(1000);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
            }
        });
    }

    /**
     * Keeps the checkbox image and the agreed flag in step. Use this method rather than setting
     * agreed directly.
     */
    private void setAgreeState(boolean agreeState) {
        if (!agreeState) {
            getBinding().choiceIv.setImageResource(R.mipmap.icon_unchoose);
        } else {
            getBinding().choiceIv.setImageResource(R.mipmap.icon_choice_yellow);
        }
        agreed = agreeState;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id ==R.id.money_gradient_view ) {
            if (UserInfoStore.getInstance().isLoggedIn()) {
                payPending = true;
                // When the user has not agreed yet, the dialog's onFailed callback is the path
                // that marks the agreement as accepted and then continues into the payment choice.
                if (!agreed) {
                    VipAgreementDialog dialog = new VipAgreementDialog(getActivity());
                    dialog.setHandler(new FailureCallback() {
                        @Override
                        public void onFailed() {
                            setAgreeState(true);
                            showPayChoice();
                        }

                    });
                    dialog.show();
                } else {
                    showPayChoice();
                }
            } else {
                Utils.showTip(getActivity(), "您尚未登录，请先登录!", "取消", "登录", new ItemClickListener() {
                    @Override
                    public void onItemsClick(int rst) {
                        if (rst == 1) {
                            Utils.goLogin(getActivity());
                        }
                    }
                });
            }
        } else if (id ==R.id.m_choice_iv ) {
            // The new state is written to SPUtils under "VIP_AGREEMENT" before the UI changes.
            boolean state = !agreed;
            SPUtils.put("VIP_AGREEMENT", state);
            setAgreeState(state);
        }else if (id ==R.id.privacy) {
            HelpActivity.startFromActivity(getActivity(), "会员协议", ApiConfig.url("https://agreement.example/newapp/default/#/pages/agreement/agreement?app=AI智能秘书&abb=示例&c=示例公司&type=xz&appid=YOUR_APP_ID"));
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);
    }

    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        // act.equals throws if the tag is null. Only the "userinfo" branch compares with the
        // constant first.
        String act = event.tag;
        // On success the quota is reloaded and the grid redrawn. If this fragment started the
        // purchase, the current promotion price is passed to ConvertManager.pay. The chargeAdapter
        // call assumes the list has already been bound.
        if (act.equals("pay_vip_success")) {
            loadRemainQuota();
            chargeAdapter.notifyDataSetChanged();
            if (payPending) {
                ConvertManager.getInstance().pay(getActivity(), promotionPrice);
            }
        } else if ("userinfo".equals(act)) {
            Utils.createDirectory();
        } else if (act.equals("pay_vip_err")) {
            payPending = false;
        }
    }
}
