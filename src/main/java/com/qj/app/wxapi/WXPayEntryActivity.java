/*
 * Receives WeChat's callback intents and hands them to the SDK, which calls onResp with the
 * result. A payment response shows a toast for success, cancel or failure, and only success calls
 * WechatPayHelper.handlePaySuccess.
 */
package com.qj.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.qj.aiznms.wxpay.WechatPayHelper;
import com.qj.baseutils.toast.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat opens this screen (its name and package are fixed by WeChat) with the result of a
 * payment. A paid order goes to WechatPayHelper.handlePaySuccess; the user is told the outcome
 * and the screen closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK handle is created on each onCreate and is needed again in onNewIntent.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // A false result means the SDK did not handle the intent, so the screen closes straight
        // away.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent() in step with the callback now being
        // handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are read; any other response type skips to finish().
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                ToastUtils.show(this, "支付成功");
                WechatPayHelper.getInstance(getApplicationContext()).handlePaySuccess();
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtils.show(this, "已取消支付");
            } else {
                ToastUtils.show(this, "支付失败");
            }
        }
        // The screen closes after every response, whatever its type or error code.
        finish();
    }
}
