/*
 * Starts WeChat payments for a purchase or a VIP membership and reacts to how they end. A start
 * method stores the caller's context and a tier string, shows a progress dialog and asks
 * DialogUtils for a signed order. On success the order fields are copied into a PayReq and sent
 * through the WeChat API; on failure an error refresh event is posted and the message is toasted.
 * handlePaySuccess is called separately after payment and reads the tier stored by the latest
 * start call to choose which VipManager purchase to record.
 */
package com.qj.aiznms.wxpay;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.hwangjr.rxbus.RxBus;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.aiznms.chat.DialogUtils;
import com.qj.aiznms.config.VipManager;
import com.qj.aiznms.utils.CommonSetting;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WechatPayHelper {
    private IWXAPI wxApi;
    private PayReq payRequest;
    private Context context;
    /**
     * Single shared helper, created on the first getInstance call and reused for the life of the
     * process.
     */
    private static WechatPayHelper instance;
    private WechatPayHelper(Context context) {
        this.context = context;
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
    }
    /**
     * Synchronized so that two concurrent first calls still create only one helper. Only the first
     * caller's context builds wxApi; later contexts are ignored here, though each start method
     * replaces the context field.
     */
    public synchronized static WechatPayHelper getInstance(Context context) {
        if (instance == null) {
            instance = new WechatPayHelper(context);
        }
        return instance;
    }
    /**
     * Field initializers run inside the constructor, so this Handler is bound to the looper of the
     * thread that first calls getInstance. Order callbacks pass their message here so the Toast is
     * shown on that thread.
     */
    private Handler toastHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            String message = (String) msg.obj;
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Set by each start method; "svip" makes handlePaySuccess record paySVip, and any other value
     * records payVip.
     */
    String payType;
    // Resets the consume count and notifies listeners shortly after a successful payment.
    public void handlePaySuccess(){
        // The Handler is bound to the caller's looper, so the reset, event and VIP purchase all
        // run on that thread 500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonSetting.instance().setConsumeNums(0);
                RxBus.get().post("refresh",new RefreshEvent("pay_vip_success"));
                if(payType.equals("svip")){
                    VipManager.getInstance(context).pay("paySVip", null);
                }else {
                    VipManager.getInstance(context).pay("payVip", null);
                }
            }
        }, 500);
    }
    public void startPayment(String type,String share, double fee, double total_fee, Context context){

        this.context=context;
        // The share argument is what handlePaySuccess later compares with "svip"; it is also sent
        // with the order request.
        this.payType=share;
        final ProgressDialog dialog = ProgressDialog.show(context, null, "获取订单中...");
        new DialogUtils(WechatPayHelper.this.context).getOrder(new DialogUtils.OrderCallback() {
                    @Override
                    public void onFailed(String message) {
                        dialog.dismiss();
                        // Listeners on the "refresh" tag receive pay_vip_err here and
                        // pay_vip_success from handlePaySuccess.
                        RxBus.get().post("refresh",new RefreshEvent("pay_vip_err"));

                        Message msg = new Message();
                        msg.obj = message;
                        toastHandler.sendMessage(msg);


                    }

                    @Override
                    public void onSuccess(String partnerId, String prepayId, String nonceStr, String timeStamp, String packageValue, String extra, String sign) {
                        payRequest = new PayReq();
                        payRequest.appId = "YOUR_WX_APP_ID";
                        payRequest.partnerId = partnerId;
                        payRequest.prepayId = prepayId;
                        payRequest.nonceStr = nonceStr;
                        payRequest.timeStamp = timeStamp;
                        payRequest.packageValue = packageValue;
                        payRequest.sign = sign;

                        payRequest.extData = "app data";
                        Log.d("PAY_GET", "PayReq end");
                        // The app id is registered before sendReq, and the dialog is dismissed
                        // only after the request has been handed to WeChat.
                        wxApi.registerApp("YOUR_WX_APP_ID");
                        wxApi.sendReq(payRequest);
                        dialog.dismiss();
                    }
                }, fee, total_fee, share, type);


    }

    public void startVipPayment(String type,String vipId, String vipType, double fee, Context context){

        this.context=context;
        // Here the tier comes from vipType, while vipId and type go to getVipOrder to build the
        // order.
        this.payType=vipType;
        final ProgressDialog dialog = ProgressDialog.show(context, null, "获取订单中...");
        new DialogUtils(WechatPayHelper.this.context).getVipOrder(new DialogUtils.OrderCallback() {
            @Override
            public void onFailed(String message) {
                dialog.dismiss();
                RxBus.get().post("refresh",new RefreshEvent("pay_vip_err"));
                Message msg = new Message();
                msg.obj = message;
                toastHandler.sendMessage(msg);
                 }

            @Override
            public void onSuccess(String partnerId, String prepayId, String nonceStr, String timeStamp, String packageValue, String extra, String sign) {
                payRequest = new PayReq();
                payRequest.appId = "YOUR_WX_APP_ID";
                payRequest.partnerId = partnerId;
                payRequest.prepayId = prepayId;
                payRequest.nonceStr = nonceStr;
                payRequest.timeStamp = timeStamp;
                payRequest.packageValue = packageValue;
                payRequest.sign = sign;

                payRequest.extData = "app data";
                Log.d("PAY_GET", "PayReq end");
                // Same hand-off as in startPayment: register, send, then dismiss the dialog.
                wxApi.registerApp("YOUR_WX_APP_ID");
                wxApi.sendReq(payRequest);
                dialog.dismiss();
            }
        }, fee, vipId,type);


    }
}
