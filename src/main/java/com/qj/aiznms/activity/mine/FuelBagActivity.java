/*
 * Shows the text-to-video duration packages for sale, the user's remaining video minutes and image
 * count, and starts payment for the chosen package. initView binds the views, registers with
 * RxBus, then requests the product list and the remaining quota. Products of type "7" are
 * collected, and handler message 1000 runs showChargeList, which sorts them by price, preselects
 * the first and wires grid selection. The pay button needs login and agreement, accepted through a
 * dialog if not yet given, before a pay-choice dialog routes to one of two payment helpers. RxBus
 * "refresh" events reload the quota after a successful payment and clear waitingVipPay on error.
 */
package com.qj.aiznms.activity.mine;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.qj.app.BaseActivity;
import com.qj.app.R;
import com.qj.aiznms.api.config.ApiConfig;
import com.qj.aiznms.adapter.FuelBagAdapter;
import com.qj.aiznms.callback.FailureCallback;
import com.qj.aiznms.callback.ItemClickListener;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.chat.ApiClient;
import com.qj.aiznms.chat.ChargeProductLoader;
import com.qj.aiznms.db.UserInfoStore;
import com.qj.aiznms.dialog.PayChoiceDialog;
import com.qj.aiznms.dialog.VipAgreementDialog;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.aiznms.manager.bean.ChargeInfo;
import com.qj.aiznms.network.bean.Data;
import com.qj.aiznms.config.ConvertManager;
import com.qj.aiznms.wxpay.VipPaymentHelper;
import com.qj.aiznms.wxpay.WechatPayHelper;
import com.qj.aiznms.utils.GsonUtils;
import com.qj.aiznms.utils.SPUtils;
import com.qj.aiznms.utils.Utils;
import com.qj.baseutils.widget.GradientView;
import com.qj.baseutils.widget.GridViewForScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FuelBagActivity extends BaseActivity {
    /**
     * Mirrors the grid position chosen in showChargeList; the adapter keeps its own selectedIndex,
     * which drives both the highlight and the did-it-change check.
     */
    int selectedIndex = 0;
    /**
     * Starts false on each launch; only setAgreement changes it, which keeps the check icon in
     * step.
     */
    boolean vipAgreed = false;  //是否同意协议
    /**
     * Set when a logged-in user taps the pay button and cleared by a "pay_vip_err" event;
     * onRefresh reads it to decide whether to call ConvertManager.pay after a success event.
     */
    boolean waitingVipPay = false;
    private  ImageView backIv;
    private LinearLayout rootLayout;
    private TextView titleTv;
    private GradientView moneyGradientView;
    private GridViewForScrollView fuelBagGridView;
    private TextView videoTimeTv;
    private TextView videoImgTv;
    private TextView tipTv;
    private TextView privacyTv;
    private ImageView choiceIv;
    private TextView totalTimeTv;
    /**
     * price and promotionPrice hold the same value wherever they are set here, both taken from the
     * selected item's promotion price.
     */
    String remainVideoDuration,remainAiImgNum,productId,price,promotionPrice;
    /**
     * Filled by loadChargeList with type "7" products, then reordered in place by sortByPrice.
     */
    private List<ChargeInfo> chargeList= new ArrayList<>();
    FuelBagAdapter chargeAdapter;
    /**
     * In showPayDialog, a non-null entry keyed by the formatted promotion price replaces the
     * selected productId just before payment.
     */
    private HashMap<String, String> productIdMap =new HashMap<>();

    /**
     * Receives the decor view from initView, so ids resolve against the whole window; all four
     * click targets funnel into handleClick, which dispatches on the view id.
     */
    private void bindViews(View rootView) {
        rootLayout = rootView.findViewById(R.id.m_root_ll);
        titleTv = rootView.findViewById(R.id.m_title_tv);
        moneyGradientView = rootView.findViewById(R.id.money_gradient_view);
        fuelBagGridView = rootView.findViewById(R.id.m_fuel_bag_gv);
        videoTimeTv = rootView.findViewById(R.id.m_video_time_tv);
        videoImgTv = rootView.findViewById(R.id.m_video_img_tv);
        choiceIv = rootView.findViewById(R.id.m_choice_iv);
        totalTimeTv = rootView.findViewById(R.id.m_total_time_tv);
        tipTv = rootView.findViewById(R.id.m_tip_tv);
        backIv = rootView.findViewById(R.id.m_back_iv);
        privacyTv= rootView.findViewById(R.id.privacy);
        backIv.setOnClickListener(this::onBackClick);
        moneyGradientView.setOnClickListener( this::onMoneyClick);
        choiceIv.setOnClickListener(this::onChoiceClick);
        privacyTv.setOnClickListener(this::onPrivacyClick);
    }
    private void onChoiceClick(View v) {
        handleClick(v);
    }
    private void onPrivacyClick(View v) {
        handleClick(v);
    }

    /**
     * On the pay path, logged-out users get a cancel/login tip where item 1 opens login; logged-in
     * users are marked waitingVipPay, then either see the agreement dialog or go straight to the
     * payment dialog.
     */
    private void handleClick(View v) {
        if (v.getId() == R.id.m_back_iv) {
            finish();
        } else if (v.getId() == R.id.money_gradient_view) {
            //确认协议并开通
            if (UserInfoStore.getInstance().isLoggedIn()) {
                waitingVipPay = true;
                if (!vipAgreed) {
                    //用户未同意，弹窗提示
                    VipAgreementDialog agreementDialog = new VipAgreementDialog(this);
                    // The dialog reports acceptance through onFailed; that ticks the agreement box
                    // and continues to payment without a second tap.
                    agreementDialog.setHandler(new FailureCallback() {
                        @Override
                        public void onFailed() {
                            setAgreement(true);
                            showPayDialog();
                        }
                    });
                    agreementDialog.show();
                    // Returning keeps showPayDialog from opening under the agreement dialog;
                    // payment follows only from the callback.
                    return;
                }
                showPayDialog();
            } else {
                Utils.showTip(this, "您尚未登录，请先登录!", "取消", "登录", new ItemClickListener() {
                    @Override
                    public void onItemsClick(int item) {
                        if (item == 1) {
                            Utils.goLogin(FuelBagActivity.this);
                        }
                    }
                });
            }
        } else if (v.getId() == R.id.m_choice_iv) {
            //协议选择
            SPUtils.put("VIP_AGREEMENT", !vipAgreed);
            // The value saved to SPUtils on the line above is already flipped, so the stored and
            // displayed states match.
            setAgreement(!vipAgreed);
        } else if (v.getId() == R.id.privacy) {
            HelpActivity.startFromActivity(this, "会员协议", ApiConfig.url("https://www.agreement-site.example/newapp/default/#/pages/agreement/agreement?app=AI智能秘书&abb=ExampleSoft&c=ExampleCoLtd&type=xz&appid=YOUR_APP_ID"));
        }
    }
    @SuppressLint("SetTextI18n")
    private void showChargeList() {
        // With an empty list, the button text and total-time line keep their layout defaults, but
        // the adapter is still attached.
        if(null!=chargeList&&chargeList.size()>0){
            // After sorting, item 0 has the lowest getPrice and becomes the default selection,
            // with its promotion price shown on the button.
            chargeList=sortByPrice(chargeList);
            promotionPrice=chargeList.get(0).getPromotionPrice();
            productId= chargeList.get(0).getProductId();
            price= promotionPrice;
            moneyGradientView.setText("确认协议并开通：￥"+promotionPrice);
            totalTimeTv.setText("共获得时长"+chargeList.get(0).getQuantity()+"分钟，视频绘画张数"+chargeList.get(0).getAiimgNum()+"张");
        }
        chargeAdapter=new FuelBagAdapter(this);
        chargeAdapter.setItems(chargeList);
        fuelBagGridView.setAdapter(chargeAdapter);
        fuelBagGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the already-selected cell does nothing; otherwise the selection fields
                // and button text change before the adapter redraws.
                if (chargeAdapter.selectedIndex != position) {
                    selectedIndex = position;

                    promotionPrice=chargeList.get(position).getPromotionPrice();
                    price= promotionPrice;
                    productId=chargeList.get(position).getProductId();
                    moneyGradientView.setText("确认协议并开通：￥"+promotionPrice);
                    chargeAdapter.selectedIndex = position;
                    chargeAdapter.notifyDataSetChanged();
                }
            }
        });
    }
    /**
     * Bubble sort in place, ascending by getPrice parsed as a double; equal prices never swap, so
     * they keep their order. Example "30","9.9","19.9": the first pass swaps twice, giving
     * 9.9,19.9,30, and the second pass finds 9.9 < 19.9. A null list gives a new empty list; an
     * unparsable price throws NumberFormatException.
     */
    private static List<ChargeInfo> sortByPrice(List<ChargeInfo> list) {
        if (list == null) {
            return new ArrayList<>();
        }
        //外层循环表示需要遍历的次数
        for (int i = 0; i < list.size() - 1; i++) {
            //内层循环元素两两比较，第一个元素和第二个元素比，第二个和第三个比，以此类推
            for (int j = 1; j < list.size() - i; j++) {
                //拿出每一次相邻的两个元素做比较，较小的元素往前排（相当于冒泡）
                if (Double.valueOf(Double.parseDouble(list.get(j - 1).getPrice())).compareTo(Double.valueOf(Double.parseDouble(list.get(j).getPrice()))) > 0) {
                    ChargeInfo temp = list.get(j - 1);
                    list.set(j - 1, list.get(j));
                    list.set(j, temp);
                }
            }
        }
        return list;
    }

    /**
     * Payment is two-stage: choose a payment type, then confirm through showPayTip, where only
     * item 1 proceeds. payType 1 goes to WechatPayHelper and any other value to VipPaymentHelper,
     * both with the tag "duration_oil" and the promotion price passed twice.
     */
    private void showPayDialog() {
        PayChoiceDialog dialog = new PayChoiceDialog(this);
        dialog.setListener(payType -> Utils.showPayTip(this, payType, new ItemClickListener() {
            @Override
            public void onItemsClick(int item) {
                if (item == 1) {
                    // The key is the promotion price run through Utils.setFormat with the pattern
                    // "0".
                    if(null!=productIdMap.get(Utils.setFormat("0",promotionPrice))){
                        productId=productIdMap.get(Utils.setFormat("0",promotionPrice));
                    }
                    if (payType == 1) {
                        WechatPayHelper.getInstance(FuelBagActivity.this).startPayment(productId, "duration_oil", Double.parseDouble(promotionPrice), Double.parseDouble(price), FuelBagActivity.this);
                    } else {
                        VipPaymentHelper.getInstance(FuelBagActivity.this).purchaseVipPlan(productId, "duration_oil", Double.parseDouble(promotionPrice), Double.parseDouble(price), FuelBagActivity.this);
                    }

                }
            }
        }));
        dialog.show();
    }
    //显示剩余额度
    private void loadRemainQuota(){
        // Sends an empty JSON object under request code "1172". On success, remain_video_duration
        // is integer-divided by 60, so "150" shows as 2 minutes and the remainder is dropped. A
        // failure leaves the earlier text.
        HashMap<String, Object> param = new HashMap<>();
        ApiClient.requestChatOnce(this, "1172", new Gson().toJson(param), new StringResultCallback() {
            @Override
            public void onSuccess(String str) {
                Data res = GsonUtils.jsonToBean(str, Data.class);
                remainVideoDuration= res.data.remain_video_duration;
                remainAiImgNum= res.data.remain_aiimg_num;
                videoTimeTv.setText(Integer.parseInt(remainVideoDuration)/60+"分钟");
                videoImgTv.setText(remainAiImgNum+"张");
            }

            @Override
            public void onFailed(String err) {
            }
        });
    }
    /**
     * Appends only products whose productType is "7" to chargeList, then posts message 1000 so
     * showChargeList runs through the handler. A null list or a failure posts nothing, leaving the
     * grid without an adapter.
     */
    private void loadChargeList(){
        ChargeProductLoader loader = new  ChargeProductLoader(this);
        loader.loadProducts(new ChargeProductLoader.ChargeCallback() {
            @Override
            public void onProductsLoaded(List<ChargeInfo> data) {
                if (data != null) {
                    for (int i=0;i<data.size();i++){
                        if("7".equals(data.get(i).productType)){
                            chargeList.add(data.get(i));
                        }
                    }
                    handler.sendEmptyMessage(1000);
                }
            }

            @Override
            public void onFailed(String err) {
            }
        });
    }
    private void onBackClick(View v) {
        handleClick(v);
    }
    private void onMoneyClick(View v) {
        handleClick(v);
    }
    /**
     * The one place vipAgreed changes; the check icon is swapped in the same step.
     */
    private void setAgreement(boolean success) {
        if (!success) {
            choiceIv.setImageResource(R.mipmap.icon_unchoose);
        } else {
            choiceIv.setImageResource(R.mipmap.icon_choice_yellow);
        }
        vipAgreed = success;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_fuel_bag;
    }
    @Override
    protected void initView() {
        // Views must be bound before setupImmersiveBar uses rootLayout and before the loads whose
        // callbacks write to views. This registration pairs with the unregister in onDestroy.
        bindViews(getWindow().getDecorView());
        RxBus.get().register(this);
        setupImmersiveBar(rootLayout);
        titleTv.setText("文生视频时长包");
        // Logged-out users first see zeros; loadRemainQuota still runs and overwrites them if it
        // succeeds.
        if(!UserInfoStore.getInstance().isLoggedIn()){
            videoTimeTv.setText( "0分钟");
            videoImgTv.setText( "0张");
        }
        String user_content = new String("1.仅终身超级会员可购买时长包。\n" +
                "2.时长包可重复购买，容量会叠加。\n" +
                "3.购买时长包后，将不再限制每日文生视频消耗时长与张数。\n" +
                "4.优先消耗会员包，会员包消耗完毕后再消耗时长包。\n" +
                "5.加油包购买后AI智能秘书会为您提供容量，购买后不支持退款。\n");
        tipTv.setMovementMethod(LinkMovementMethod.getInstance());
        tipTv.setText(user_content);
        loadChargeList();
        loadRemainQuota();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000:
                    showChargeList();
                    break;
            }
        }
    };
    /**
     * Delivered on the main thread for "refresh"-tagged events. "pay_vip_success" reloads the
     * quota, redraws the grid and, if this screen started a payment, passes the promotion price to
     * ConvertManager.pay; "userinfo" calls Utils.createDirectory. A null tag throws at tag.equals.
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent com) {
        String tag = com.tag;
        if (tag.equals("pay_vip_success")) {
            loadRemainQuota();
            chargeAdapter.notifyDataSetChanged();
            if (waitingVipPay) {
                ConvertManager.getInstance().pay(this, promotionPrice);
            }
        } else if ("userinfo".equals(tag)) {
            Utils.createDirectory();
        } else if (tag.equals("pay_vip_err")) {
            waitingVipPay = false;
        }
    }
}
