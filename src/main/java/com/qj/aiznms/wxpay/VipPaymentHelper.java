/*
 * Each purchase method stores the price and tier in the one shared instance, places an order
 * through OrderService behind a progress dialog, then on success runs Alipay's payV2 on a new
 * thread and posts the result map to payResultHandler. That handler toasts the outcome and, after
 * a delay, posts an event on RxBus's "refresh" tag; a paid order also resets the consume count and
 * records a VIP or SVIP purchase through VipManager. A failed order shows its message through
 * toastHandler.
 */
package com.qj.aiznms.wxpay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.hwangjr.rxbus.RxBus;
import com.qj.aiznms.chat.OrderService;
import com.qj.aiznms.config.VipManager;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.aiznms.utils.CommonSetting;

import java.util.Map;

public class VipPaymentHelper {

    /**
     * One instance per process; the context given to getInstance is kept only until a purchase
     * method stores its own.
     */
    private static VipPaymentHelper instance;

    /**
     * Chooses the grant after a paid order: "svip" records paySVip, any other value payVip.
     * purchaseVip and purchaseVipPlan fill it from channel_open, purchaseSubscription from
     * appid_open; it must be non-null when a paid result arrives, since equals is called on it.
     */
    String vipType;
    private double originalPrice;
    private Context context;
    private double amount;
    private int quantity =0;
    private Handler toastHandler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            // Ignores what and shows the string in msg.obj, which the failure callbacks fill with
            // their message.
            Toast.makeText(context, (String)msg.obj, Toast.LENGTH_LONG).show();
        }
    };

    private static final int STATUS_OK = 1;
    @SuppressLint("HandlerLeak")
    private Handler payResultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case STATUS_OK:
                    // msg.obj holds the map returned by payV2.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.parseResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                        // The refresh event, the reset of the consume count to 0 and the
                        // VipManager grant run 500 ms after the success toast, on the looper of
                        // the thread that handles this message.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                RxBus.get().post("refresh", new RefreshEvent("pay_vip_success"));
                                CommonSetting.instance().setConsumeNums(0);
                                if (vipType.equals("svip")) {
                                    VipManager.getInstance(context).pay("paySVip", null);
                                } else {
                                    VipManager.getInstance(context).pay("payVip", null);
                                }
                            }
                        }, 500); // 延后执行500毫秒
                    } else {
                        // Every status other than "9000" sends pay_vip_err 50 ms later, "8000"
                        // included; only the toast below tells a pending payment from a failed
                        // one.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                RxBus.get().post("refresh", new RefreshEvent("pay_vip_err"));
                            }
                        }, 50); // 延后执行50毫秒
                        // 判断resultStatus 为非9000则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(context, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值判断为支付失败
                            Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        }
    };

    private VipPaymentHelper(Context context) {
        this.context = context;
    }

    public synchronized static VipPaymentHelper getInstance(Context context) {
        if (instance == null) {
            instance = new VipPaymentHelper(context);
        }
        return instance;
    }

    /**
     * Stores amount, subId as quantity, channel_open as the tier and originalPrice, then gives
     * placeOrder every argument but subId and context. The context must be an Activity, because
     * the payment thread casts it for PayTask.
     */
    public void purchaseVip(String courseId, String channel_open, double amount, double originalPrice, int subId, String userId, String appid_open, String mch_uuid, String reserve_open, Context context)
    {
        this.context = context;
        this.amount = amount;
        this.quantity = subId;
        this.vipType = channel_open;
        this.originalPrice = originalPrice;
        // Dismissed in both order callbacks, so it covers the order request but not the payment
        // itself.
        final ProgressDialog progressDialog = ProgressDialog.show(context, null, "会员订阅中...");
        OrderService loginManager = new OrderService(this.context);
        loginManager.placeOrder(new OrderService.OrderCallback() {
            @Override
            public void onSuccess(final String orderInfo) {
                progressDialog.dismiss();
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // payV2 blocks until the payment ends, so it runs on its own thread and
                        // hands the map back through payResultHandler.
                        PayTask alipay = new PayTask((Activity) VipPaymentHelper.this.context);
                        // 调用支付接口，获取支付结果
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        Message msg = new Message();
                        msg.what = STATUS_OK;
                        msg.obj = result;
                        payResultHandler.sendMessage(msg);
                    }
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();

            }

            @Override
            public void onFailed(String msg) {
                progressDialog.dismiss();
                Message message = new Message();
                message.obj = msg;
                toastHandler.sendMessage(message);
            }
        }, amount, originalPrice, channel_open, courseId, userId, appid_open, mch_uuid, reserve_open);
    }

    // 按支付金额换算对应数量
    public int getCoinAmount()
    {
        // Exact double comparison on the amount of the last purchase: 6.0 gives 60, 18.0 gives
        // 190, 50.0 gives 530, and any other amount, or none yet, gives 0.
        if (this.amount == 6.0)
        {
            return 60;
        } else if (this.amount == 18.0)
        {
            return 190;
        } else if (this.amount == 50.0)
        {
            return 530;
        }
        return 0;
    }

    /**
     * Stores only amount and tier, the latter from appid_open; originalPrice and quantity keep
     * earlier values. placeQuantityOrder gets amount, channel_open and courseId.
     */
    public void purchaseSubscription(String courseId, String channel_open, String appid_open, double amount, Context context)
    {
        this.context = context;
        this.amount = amount;
        this.vipType = appid_open;
        final ProgressDialog progressDialog = ProgressDialog.show(context, null, "会员订阅中...");
        OrderService loginManager = new OrderService(this.context);
        loginManager.placeQuantityOrder(new OrderService.OrderCallback() {
            @Override
            public void onSuccess(final String orderInfo) {
                progressDialog.dismiss();
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask((Activity) VipPaymentHelper.this.context);
                        // 调用支付接口，获取支付结果
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        Message msg = new Message();
                        msg.what = STATUS_OK;
                        msg.obj = result;
                        payResultHandler.sendMessage(msg);
                    }
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();

            }

            @Override
            public void onFailed(String msg) {
                progressDialog.dismiss();
                Message message = new Message();
                message.obj = msg;
                toastHandler.sendMessage(message);
            }
        }, amount, channel_open, courseId);
    }

    /**
     * Stores the same fields as purchaseVip except quantity, which keeps its earlier value;
     * placeTypedOrder gets amount, originalPrice, channel_open and courseId.
     */
    public void purchaseVipPlan(String courseId, String channel_open, double amount, double originalPrice, Context context)
    {
        this.context = context;
        this.amount = amount;
        this.vipType = channel_open;
        this.originalPrice = originalPrice;
        final ProgressDialog progressDialog = ProgressDialog.show(context, null, "会员订阅中...");
        OrderService loginManager = new OrderService(this.context);
        loginManager.placeTypedOrder(new OrderService.OrderCallback() {
            @Override
            public void onSuccess(final String orderInfo) {
                progressDialog.dismiss();
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask((Activity) VipPaymentHelper.this.context);
                        // 调用支付接口，获取支付结果
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        Message msg = new Message();
                        msg.what = STATUS_OK;
                        msg.obj = result;
                        payResultHandler.sendMessage(msg);
                    }
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();

            }

            @Override
            public void onFailed(String msg) {
                progressDialog.dismiss();
                Message message = new Message();
                message.obj = msg;
                toastHandler.sendMessage(message);
            }
        }, amount, originalPrice, channel_open, courseId);
    }
}
