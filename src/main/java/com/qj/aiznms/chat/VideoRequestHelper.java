/*
 * Sends requests to the backend's "/tuiwen/tts/api/" path and turns the answers into callback
 * results. requestWithBean and requestWithJson take a JSON string and give back a Disposable;
 * requestWithMap takes a map and gives nothing back. Each checks in order the network, the login
 * (except a few codes), the VIP state for some codes, and whether the same parameters were last
 * rejected for illegal text, then posts "cmd" and "param" on the client from VideoApiConfig.
 * Answers are handled on the main thread: code 200 gives the raw answer to onSuccess, illegal
 * texts give onFailed("200", texts), and others show payment prompts or report the message.
 * BanManager's current user and lastRequestKey are shared by all calls.
 */
package com.qj.aiznms.chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.qj.baseutils.toast.ToastUtils;
import com.hwangjr.rxbus.RxBus;
import com.qj.aiznms.manager.bean.BanInfo;
import com.qj.aiznms.network.bean.ChatInfo;
import com.qj.aiznms.network.bean.IllegalBean;
import com.qj.aiznms.network.bean.NetBean;
import com.qj.app.DeviceInfoCollector;
import com.qj.aiznms.chat.api.VideoApiConfig;
import com.qj.app.AppConstants;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.aiznms.callback.ItemClickListener;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.config.BanManager;
import com.qj.aiznms.config.UserManager;
import com.qj.aiznms.db.UserInfoStore;
import com.qj.aiznms.dialog.BottomDialog;
import com.qj.aiznms.dialog.CommonDialog2;
import com.qj.aiznms.dialog.DialogHelper;
import com.qj.aiznms.utils.GsonUtils;
import com.qj.aiznms.utils.StringUtil;
import com.qj.aiznms.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.qj.aiznms.chat.HttpRequest;
import fetch.ParseCheck;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.disposables.Disposable;

import com.qj.aiznms.utils.LogUtils;

public class VideoRequestHelper {

    private static final int retryLimit = 5;
    /**
     * The params string of the latest requestWithJson call, shared by every caller; starts empty
     * so the first call is never dropped as a repeat.
     */
    private static String lastRequestKey = "";

    /**
     * Serialises the bean to JSON and sends it through requestWithJson; returns null when the
     * request is refused before sending.
     */
    public static Disposable requestWithBean(Context context, String apiCode, Object dataBean, StringResultCallback callback) {
        return requestWithJson(context, apiCode, GsonUtils.beanToJson(dataBean), 0, callback);
    }

    /**
     * Gives no Disposable, so it cannot be cancelled; on a 407 answer the same map is changed and
     * sent again through this method.
     */
    @SuppressLint("CheckResult")
    public static void requestWithMap(final Context context, final String apiCode, final Map<String, Object> params, final StringResultCallback callback) {
        // Without a network the call ends at the else branch with onFailed("500", …).
        if (Utils.isHasNet(context)) {
            // Codes 1185 and 1077 skip both the login and the VIP checks.
            if (!"1185".equals(apiCode) && !"1077".equals(apiCode)) {
                // The context is cast to Activity for the login screen, so a non-Activity context
                // fails here when the user is logged out.
                if (!UserInfoStore.getInstance().isLoggedIn()) {
                    callback.onFailed("");
                    Utils.goLogin((Activity) context);
                    return;
                }

                // Here these codes need the SVIP state; requestWithJson checks the VIP state for
                // the same codes instead.
                if (("1036".equals(apiCode) || "10361".equals(apiCode) || "1034".equals(apiCode) || "1041".equals(apiCode) || "1042".equals(apiCode) || "10421".equals(apiCode)) && !UserManager.getInstance().isSvip()) {
                    Utils.goVipCenter(context, 0);
                    callback.onFailed("请开通超级会员");
                    return;
                }
            }

            // Refuse to resend parameters that were already rejected for illegal text
            if (BanManager.getInstance().hasCurrentUser() && params.equals(BanManager.getInstance().getCurrentUser())) {
                ToastUtils.show("请调整文案后重试");
                callback.onFailed("");
                return;
            }

            // ParseCheck resolves this relative URL against ApiConfig's base URL; for code 1036
            // the path is "/tuiwen/tts/api/c=1036&v=3.0&t=" followed by the device's adjusted time
            // and "&a=aiznms".
            HttpRequest request = ParseCheck.createRequest("/tuiwen/tts/api/c=" + apiCode + "&v=3.0&t=" + DeviceInfoCollector.getInstance().getAdjustedTime() + "&a=aiznms").post().client(VideoApiConfig.createClient())
                    .addParam("cmd", VideoApiConfig.findEditApiName(apiCode));

            // The whole map goes as the single "param" field.
            request.addParam("param", params);
            // observeOn moves the answer to the main thread, so the callback and the dialogs below
            // run there.
            request.execute().observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                int errorCode = 0;
                String errorMessage = "";
                ChatInfo chatInfo = null;
                NetBean netBean;

                try {
                    // A 1185 answer is read as a NetBean and only its data is passed on, and a
                    // 1017 answer is passed on raw, both without any code check.
                    if ("1185".equals(apiCode)) {
                        netBean = GsonUtils.jsonToBean(result, NetBean.class);
                        callback.onSuccess(netBean.getData());
                        return;
                    } else if ("1017".equals(apiCode)) {
                        callback.onSuccess(result);
                        return;
                    }

                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        errorCode = jsonObject.getInt("code");
                        errorMessage = jsonObject.getString("message");
                        // getString("data") throws when the answer has no data, which moves
                        // parsing to the fallback in the catch below.
                        chatInfo = GsonUtils.jsonToBean(jsonObject.getString("data"), ChatInfo.class);

                        // A 405 reports its message here and ends the handling, so the callback
                        // gets no second failure from the code check further down.
                        if (405 == errorCode) {
                            callback.onFailed(errorMessage);
                            return;
                        }

                        // The 406, 407 and 408 branches only open prompts and do not return; the
                        // answer then goes on to the code check, so the callback still gets
                        // onFailed(errorMessage).
                        if (errorCode == 406) {
                            // A user with a fuel bag gets a buy tip whose item 1 opens the fuel
                            // bag centre; any other user goes straight to the VIP centre.
                            if (UserManager.getInstance().hasFuelBag()) {
                                Utils.showBuyFuelBagTip(context, "剩余图片张数不足，可选择购买加油包生成完整视频", new ItemClickListener() {
                                    @Override
                                    public void onItemsClick(int item) {
                                        if (item == 1) {
                                            Utils.goFuelBagCenter(context);
                                        }
                                    }
                                });
                            } else {
                                Utils.goVipCenter(context, 0);
                            }
                        } else if (errorCode == 407) {
                            BottomDialog.DialogClickListener fuelBagListener;
                            BottomDialog.DialogClickListener submitListener;
                            BottomDialog.DialogClickListener cancelListener;

                            // An SVIP user chooses between buying a fuel bag, making a partial
                            // video, or cancelling; others go to the VIP centre.
                            if (UserManager.getInstance().isSvip()) {
                                fuelBagListener = (dialog, v) -> {
                                    dialog.dismiss();
                                    Utils.goFuelBagCenter(context);
                                };
                                // Retry with the images that are available
                                submitListener = new BottomDialog.DialogClickListener<View>() {
                                    @Override
                                    public void onClick(BottomDialog dialog, View v) {
                                        dialog.dismiss();
                                        // The retry sends the same map with createPortion set to
                                        // true and the same callback, so that callback can hear
                                        // this answer's failure first and the retry's result
                                        // later.
                                        params.put("createPortion", true);
                                        requestWithMap(context, apiCode, params, callback);
                                    }
                                };
                                cancelListener = new BottomDialog.DialogClickListener<View>() {
                                    @Override
                                    public void onClick(BottomDialog dialog, View v) {
                                        dialog.dismiss();

                                    }
                                };

                                DialogHelper.showChoiceDialog(context, "提示", "图片资源不足,建议购买加油包制作高质量视频，或使用现有图片制作部分视频(注:效果可能欠佳)。", "购买加油包", "制作部分视频", "取消", fuelBagListener, submitListener, cancelListener);
                            } else {
                                Utils.goVipCenter(context, 0);
                            }
                        } else if (errorCode == 408) {
                            // For 408 an SVIP user gets the fuel-bag buy tip; others get a confirm
                            // dialog whose right button opens the VIP centre.
                            if (UserManager.getInstance().isSvip()) {
                                Utils.showBuyFuelBagTip(context, "视频时长不足，可选择购买时长包生成完整视频", new ItemClickListener() {
                                    @Override
                                    public void onItemsClick(int item) {
                                        if (item == 1) {
                                            Utils.goFuelBagCenter(context);
                                        }
                                    }
                                });
                            } else {
                                DialogHelper.showConfirmDialog(context, "提示", "视频时长不足，可选择开通会员生成完整视频", "开通会员", "取消", new CommonDialog2.ButtonListener() {
                                    @Override
                                    public void onLeftClick() {

                                    }

                                    @Override
                                    public void onRightClick() {
                                        Utils.goVipCenter(context, 0);
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        // Fallback when the first parse fails: the whole answer is read as a
                        // ChatInfo with code, message and data; if that yields null, only "code"
                        // is read, and a missing code throws to the outer catch.
                        ChatInfo parsedInfo = GsonUtils.jsonToBean(result, ChatInfo.class);

                        if (parsedInfo != null) {
                            errorCode = parsedInfo.code;
                            errorMessage = parsedInfo.message;
                            chatInfo = parsedInfo.data;
                        } else {
                            JSONObject jsonObject = new JSONObject(result);
                            errorCode = jsonObject.getInt("code");
                        }
                    }

                    // A message containing "illegalTexts" is itself parsed as an IllegalBean; the
                    // parameters are stored as JSON so the same request is refused next time.
                    if (errorMessage != null && errorMessage.contains("illegalTexts")) {
                        BanManager.getInstance().setCurrentUser(GsonUtils.beanToJson(params));
                        callback.onFailed("200", GsonUtils.jsonToBean(errorMessage, IllegalBean.class).getIllegalTexts());
                        return;
                    } else if (chatInfo != null && chatInfo.getIllegalTexts() != null && !chatInfo.getIllegalTexts().isEmpty()) {
                        BanManager.getInstance().setCurrentUser(GsonUtils.beanToJson(params));
                        callback.onFailed("200", chatInfo.getIllegalTexts());
                        return;
                    } else {
                        // Any answer without illegal texts clears the stored parameters, so a
                        // later identical request is no longer blocked.
                        BanManager.getInstance().setCurrentUser("");
                    }

                    // This exact message sends the user to the login screen instead of reporting
                    // it.
                    if ("用户id不存在".equals(errorMessage)) {
                        Utils.goLogin((Activity) context);
                        callback.onFailed("您尚未登录，请先登录!");
                    } else {
                        // Once per launch, isFirstLaunch is set false and a stored ban for the
                        // current user is removed, with a "refresh" event posted so the user info
                        // is reloaded.
                        if (AppConstants.isFirstLaunch) {
                            BanInfo info = BanManager.getInstance().getBanInfo(UserInfoStore.getInstance().userId);
                            AppConstants.isFirstLaunch = false;

                            if (info != null) {
                                BanManager.getInstance().removeBan(UserInfoStore.getInstance().userId);
                                RxBus.get().post("refresh", new RefreshEvent("userinfo"));
                            }
                        }

                        // Only code 200 counts as success, and the callback gets the whole answer,
                        // not just its data.
                        if (errorCode == 200) {
                            callback.onSuccess(result);
                        } else {
                            callback.onFailed(errorMessage);
                        }
                    }
                } catch (Exception e) {
                    // Any exception while handling the answer, such as a null NetBean or
                    // unparseable JSON, ends as onFailed("").
                    callback.onFailed("");
                    e.printStackTrace();
                }
            }, throwable -> callback.onFailed("999", "数据获取失败"));
        } else {
            callback.onFailed("500", "没有网络,请联网");
        }
    }

    /**
     * Returns the request's Disposable for disposeRequest, or null when the call is refused before
     * sending; codes 1185, 1077 and 1069 skip the login and VIP checks.
     */
    @SuppressLint("CheckResult")
    public static Disposable requestWithJson(final Context context, final String apiCode, final String params, final int i, final StringResultCallback callback) {
        Disposable futureTask = null;

        // Drop an identical request repeated in quick succession
        if (!"1185".equals(apiCode) && !"1197".equals(apiCode) && !"1031".equals(apiCode) && Utils.isFastDoubleClick(800) && !StringUtil.isEmpty(lastRequestKey) && lastRequestKey.equals(params)) {
            LogUtils.info("系统繁忙：： " + params);
            callback.onFailed("系统繁忙");
            return null;
        }

        // Set before the network and login checks, so a call refused by them still becomes the key
        // the next call is compared with.
        lastRequestKey = params;

        if (Utils.isHasNet(context)) {
            if (!"1185".equals(apiCode) && !"1077".equals(apiCode) && !"1069".equals(apiCode)) {
                if (!UserInfoStore.getInstance().isLoggedIn()) {
                    callback.onFailed("");
                    Utils.goLogin((Activity) context);
                    return null;
                }

                if (("1036".equals(apiCode) || "10361".equals(apiCode) || "1034".equals(apiCode) || "1041".equals(apiCode) || "1042".equals(apiCode) || "10421".equals(apiCode)) && !UserManager.getInstance().isVip()) {
                    Utils.goVipCenter(context, 0);
                    callback.onFailed("请开通超级会员");
                    return null;
                }
            }

            // Refuse to resend text that was already rejected as illegal
            if (BanManager.getInstance().hasCurrentUser() && params.equals(BanManager.getInstance().getCurrentUser())) {
                ToastUtils.show("请调整文案后重试");
                callback.onFailed("");
                return null;
            }

            HttpRequest request = ParseCheck.createRequest("/tuiwen/tts/api/c=" + apiCode + "&v=3.0&t=" + DeviceInfoCollector.getInstance().getAdjustedTime() + "&a=aiznms").post().client(VideoApiConfig.createClient())
                    .addParam("cmd", VideoApiConfig.findEditApiName(apiCode));

            // An empty string sends a null param; text starting with "{" is parsed to a map and
            // sent as an object, e.g. {"text":"a"} becomes {text=a}; anything else is sent as the
            // plain string.
            if (StringUtil.isEmpty(params)) {
                request.addParam("param", null);
            } else if (params.startsWith("{")) {
                request.addParam("param", GsonUtils.jsonToBean(params, HashMap.class));
            } else {
                request.addParam("param", params);
            }

            futureTask = request.execute().observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                int errorCode = 0;
                String errorMessage = "";
                ChatInfo chatInfo = null;
                NetBean netBean;

                try {
                    if ("1185".equals(apiCode)) {
                        netBean = GsonUtils.jsonToBean(result, NetBean.class);
                        callback.onSuccess(netBean.getData());
                        return;
                    } else if ("1017".equals(apiCode)) {
                        callback.onSuccess(result);
                        return;
                    }

                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        errorCode = jsonObject.getInt("code");
                        errorMessage = jsonObject.getString("message");
                        chatInfo = GsonUtils.jsonToBean(jsonObject.getString("data"), ChatInfo.class);

                        if (405 == errorCode) {
                            callback.onFailed(errorMessage);
                            return;
                        }
                        // Here the running-out cases are chosen by message, not by code: a
                        // fuel-bag tip or the VIP centre is shown, then the failure is reported
                        // and handling ends.
                        if ("剩余图片张数不足".equals(errorMessage) || "剩余视频时长不足".equals(errorMessage)) {
                            if (UserManager.getInstance().hasFuelBag()) {
                                Utils.showBuyFuelBagTip(context, errorMessage + "，可选择购买加油包生成完整视频", new ItemClickListener() {
                                    @Override
                                    public void onItemsClick(int item) {
                                        if (item == 1) {
                                            Utils.goFuelBagCenter(context);
                                        }
                                    }
                                });
                            } else {
                                Utils.goVipCenter(context, 0);
                            }

                            callback.onFailed(errorMessage);
                            return;
                        }
                    } catch (Exception e) {
                        ChatInfo parsedInfo = GsonUtils.jsonToBean(result, ChatInfo.class);

                        if (parsedInfo != null) {
                            errorCode = parsedInfo.code;
                            errorMessage = parsedInfo.message;
                            chatInfo = parsedInfo.data;
                        } else {
                            JSONObject jsonObject = new JSONObject(result);
                            errorCode = jsonObject.getInt("code");
                        }
                    }

                    if (errorMessage != null && errorMessage.contains("illegalTexts")) {
                        // The params string itself is stored, so the ban check above compares it
                        // directly with a later call's string.
                        BanManager.getInstance().setCurrentUser(params);
                        callback.onFailed("200", GsonUtils.jsonToBean(errorMessage, IllegalBean.class).getIllegalTexts());
                        return;
                    } else if (chatInfo != null && chatInfo.getIllegalTexts() != null && !chatInfo.getIllegalTexts().isEmpty()) {
                        BanManager.getInstance().setCurrentUser(params);
                        callback.onFailed("200", chatInfo.getIllegalTexts());
                        return;
                    } else {
                        BanManager.getInstance().setCurrentUser("");
                    }

                    // Code 406 here shows the ban dialog for the current user after reporting an
                    // empty failure.
                    if (errorCode == 406) {
                        callback.onFailed("");
                        BanManager.getInstance().showBanDialog((Activity) context, UserInfoStore.getInstance().userId);
                    } else if ("用户id不存在".equals(errorMessage)) {
                        Utils.goLogin((Activity) context);
                        callback.onFailed("您尚未登录，请先登录!");
                    } else {
                        if (AppConstants.isFirstLaunch) {
                            BanInfo info = BanManager.getInstance().getBanInfo(UserInfoStore.getInstance().userId);
                            AppConstants.isFirstLaunch = false;

                            if (info != null) {
                                BanManager.getInstance().removeBan(UserInfoStore.getInstance().userId);
                                RxBus.get().post("refresh", new RefreshEvent("userinfo"));
                            }
                        }

                        if (errorCode == 200) {
                            callback.onSuccess(result);
                        } else {
                            callback.onFailed(errorMessage);
                        }
                    }
                } catch (Exception e) {
                    callback.onFailed("");
                    e.printStackTrace();
                }
            }, throwable -> {
                // Both onFailed forms are called, so a callback that overrides either form hears
                // of the transport error.
                callback.onFailed("999", "数据获取失败");
                callback.onFailed("数据获取失败");
            });
        } else {
            // Both onFailed forms are called here as well for a missing network.
            callback.onFailed("500", "没有网络,请联网");
            callback.onFailed("没有网络,请联网");
        }

        return futureTask;
    }

    /**
     * A null or already disposed task is left alone; disposing one stops its answer from reaching
     * the callback.
     */
    public static void disposeRequest(Disposable futureTask) {
        if (futureTask != null && !futureTask.isDisposed()) {
            futureTask.dispose();
        }
    }
}
