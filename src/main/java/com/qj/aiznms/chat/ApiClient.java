/*
 * Sends API calls as form POSTs through ParseCheck and turns each reply into a
 * StringResultCallback outcome on the Android main thread. All three request paths first check for
 * a network connection, then build a URL from the code and an adjusted time. requestChatWithRetry
 * (/chat/api/) and requestPhotoTool (/tools/photo/api/) also require login, except for code 1185.
 * Both record params with illegal texts in BanManager and handle 406 bans and the missing-user
 * message. requestRaw (/chat/api.php) reads a status/descinfo or code format and has no login
 * check. The other public methods only choose a path and a starting retry count. A stream error
 * re-enters the same method with retryCount plus one until the static retryLimit of 5 is reached,
 * then reports "999". A missing network reports "500" and illegal text reports "200". The static
 * lastParam is written by the chat and photo paths and lets the chat path refuse an identical
 * first request.
 */
package com.qj.aiznms.chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.qj.baseutils.toast.ToastUtils;
import com.hwangjr.rxbus.RxBus;
import com.qj.aiznms.manager.bean.BanInfo;
import com.qj.aiznms.network.bean.ChatInfo;
import com.qj.aiznms.network.bean.IllegalBean;
import com.qj.aiznms.network.bean.NetBean;
import com.qj.app.DeviceInfoCollector;
import com.qj.aiznms.api.config.ApiConfig;
import com.qj.app.AppConstants;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.config.BanManager;
import com.qj.aiznms.db.UserInfoStore;
import com.qj.aiznms.utils.GsonUtils;
import com.qj.aiznms.utils.StringUtil;
import com.qj.aiznms.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.fetch.ParseCheck;

/**
 * 聊天及工具相关API客户端
 * 提供各种接口的统一调用、重试机制和响应处理
 * 
 * 主要功能：
 * 1. 统一的API请求接口
 * 2. 自动重试机制（默认5次重试）
 * 3. 不同类型的API调用（chat、photoTool、rawTool）
 * 4. 违规内容检测和封禁管理
 * 5. 与RxJava结合的响应式编程
 * 6. 网络异常处理和用户登录验证
 */
public class ApiClient {

    // 默认重试次数限制
    private static int retryLimit = 5;
    // 上一次请求的参数，用于防止快速重复请求
    private static String lastParam = "";

    /**
     * 以重试计数5调用图片工具接口（出错时不再重试）
     * 
     * @param context 应用上下文
     * @param apiCode API接口代码
     * @param params 接口参数（JSON字符串）
     * @param callback 字符串结果回调
     */
    @SuppressLint("CheckResult")
    public static void requestChat(Context context, String apiCode, String params, StringResultCallback callback) {
        // Starting at 5, which equals retryLimit, makes the error handler's test 5 < 5 false, so
        // the first stream error goes straight to onFailed("999", ...). Replies go through the
        // photo path's parsing, where success needs code 200, and the call still overwrites
        // lastParam.
        requestPhotoTool(context, apiCode, params, 5, callback);
    }

    /**
     * 从重试计数0开始调用原始接口，失败时按重试上限重试
     * 
     * @param context 应用上下文
     * @param apiCode API接口代码
     * @param params 接口参数（JSON字符串）
     * @param callback 字符串结果回调
     */
    public static void requestChatOnce(Context context, String apiCode, String params, StringResultCallback callback) {
        // With a start count of 0, the error handler can re-enter requestRaw with counts 1 to 5,
        // so one call makes at most six attempts before "999" is reported. This path skips the
        // login check, the BanManager parameter check and the lastParam bookkeeping of the other
        // two paths.
        requestRaw(context, apiCode, params, 0, callback);
    }

    /**
     * 带重试机制的聊天接口请求
     * 包含违规内容检测、用户登录验证、封禁检查等功能
     * 
     * @param context 应用上下文
     * @param apiCode API接口代码
     * @param params 接口参数（JSON字符串）
     * @param retryCount 当前重试次数
     * @param maxRetries 最大重试次数
     * @param callback 字符串结果回调
     */
    @SuppressLint("CheckResult")
    public static void requestChatWithRetry(
            Context context, String apiCode, String params, 
            int retryCount, int maxRetries, final StringResultCallback callback) {
        
        // 防止快速重复提交相同参数（接口1185除外）
        if (retryCount == 0 && !"1185".equals(apiCode) && Utils.isFastDoubleClick(800) && !StringUtil.isEmpty(lastParam) && lastParam.equals(params)) {
            // Blocks a first attempt only when four things hold: the code is not 1185, the call comes
            // within 800 ms of the previous one, `lastParam` is non-empty, and the params are
            // identical. The callback gets an empty message, as the toast has told the user.
            ToastUtils.show("系统繁忙");
            callback.onFailed("");
        } else {
            // lastParam is recorded before the network and login checks. A request that then fails
            // for lack of network or login still counts as the previous parameter for the next
            // duplicate check. requestPhotoTool writes the same field, so a chat call that repeats
            // a photo call's params can be refused too.
            lastParam = params;
            
            // 检查网络连接
            if (Utils.isHasNet(context)) {
                // 接口1185不需要检查用户登录状态
                if ("1185".equals(apiCode) || UserInfoStore.getInstance().isLoggedIn()) {
                    // 与上次被判违规的参数相同时不再请求
                    if (BanManager.getInstance().hasCurrentUser() && params.equals(BanManager.getInstance().getCurrentUser())) {
                        // The value held by BanManager is the params of the last request whose
                        // reply carried illegal texts, set below and in requestPhotoTool. Sending
                        // the same params again is refused locally, without a network call, until
                        // a reply without illegal texts stores an empty string.
                        ToastUtils.show("请调整文案后重试");
                        callback.onFailed("");
                    } else {
                        // 构建API请求
                        String url = "/chat/api/c=" + apiCode + "&v=3.0&a=aiznms&t=" + 
                                DeviceInfoCollector.getInstance().getAdjustedTime();
                        
                        // The `/chat/api/` path is used both by callers of this method and by
                        // its own retries.
                        ParseCheck.post(url)
                                .form()
                                .add("cmd", ApiConfig.findPseudoApiName(apiCode))
                                .add("param", GsonUtils.jsonToBean(params, HashMap.class))
                                .asString()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        // 成功处理
                                        onNext -> {
                                            // The whole success handler runs inside this try. A
                                            // Gson failure or a null bean from parsing ends in
                                            // onFailed("") instead of propagating into the
                                            // subscriber.
                                            try {
                                                // 接口1185直接返回解析后的数据
                                                if ("1185".equals(apiCode)) {
                                                    // Code 1185 skips every ChatInfo check below,
                                                    // including illegal-text tracking, 406 handling and
                                                    // coin prompts. The caller receives only the data
                                                    // part of the NetBean envelope.
                                                    NetBean netBean = GsonUtils.jsonToBean(onNext, NetBean.class);
                                                    callback.onSuccess(netBean.getData());
                                                } else if ("1017".equals(apiCode)) {
                                                    // 特定接口直接返回原始响应
                                                    callback.onSuccess(onNext);
                                                } else {
                                                    // 处理标准聊天接口响应
                                                    ChatInfo chatInfo = GsonUtils.jsonToBean(onNext, ChatInfo.class);
                                                    
                                                    // 检查是否包含非法文本
                                                    if (chatInfo.message != null && chatInfo.message.contains("illegalTexts")) {
                                                        // The params are stored before the message itself is
                                                        // parsed as IllegalBean JSON. A message that
                                                        // contains "illegalTexts" but is not such JSON
                                                        // throws into the catch below and gives onFailed("")
                                                        // instead.
                                                        BanManager.getInstance().setCurrentUser(params);
                                                        // The handling stops after this call, so no other
                                                        // callback fires for the same response.
                                                        callback.onFailed("200", 
                                                                GsonUtils.jsonToBean(chatInfo.message, IllegalBean.class).getIllegalTexts());
                                                        return;
                                                    } else {
                                                        // 检查数据中的非法文本
                                                        if (chatInfo.data != null && chatInfo.data.getIllegalTexts() != null && !chatInfo.data.getIllegalTexts().isEmpty()) {
                                                            // A reply whose data lists at least one illegal text
                                                            // is handled like a flagged message. A null or empty
                                                            // list falls through to the clearing branch.
                                                            BanManager.getInstance().setCurrentUser(params);
                                                            callback.onFailed("200", chatInfo.data.getIllegalTexts());
                                                            return;
                                                        } else {
                                                            // Any reply without illegal texts resets the stored
                                                            // value to an empty string, which lifts the local
                                                            // refusal for the earlier params.
                                                            BanManager.getInstance().setCurrentUser("");
                                                        }
                                                    }
                                                    
                                                    // 处理不同的响应码
                                                    if (406 == chatInfo.code) {
                                                        // 用户被封禁
                                                        callback.onFailed("");
                                                        // The failure callback fires before the dialog
                                                        // opens. The cast requires that context is an
                                                        // Activity. A 406 reply does not reach onSuccess.
                                                        BanManager.getInstance().showBanDialog(
                                                                (Activity) context, 
                                                                UserInfoStore.getInstance().userId
                                                        );
                                                    } else if ("用户id不存在".equals(chatInfo.message)) {
                                                        // 用户ID不存在，需要重新登录
                                                        Utils.goLogin((Activity) context);
                                                        // The login screen opens before the caller is told.
                                                        // This branch also skips the first-launch cleanup
                                                        // and the coin prompt.
                                                        callback.onFailed("您尚未登录，请先登录!");
                                                    } else {
                                                        // 首次启动时清除当前用户的封禁记录
                                                        if (AppConstants.isFirstLaunch) {
                                                            // The flag is cleared whether or not a ban record
                                                            // exists, so only the first reply to reach this
                                                            // branch while the flag is true performs the lookup.
                                                            BanInfo banInfo = BanManager.getInstance().getBanInfo(UserInfoStore.getInstance().userId);
                                                            AppConstants.isFirstLaunch = false;
                                                            if (banInfo != null) {
                                                                // Removing the record and posting a RefreshEvent
                                                                // with "userinfo" under the "refresh" tag lets RxBus
                                                                // subscribers reload user info. With no record,
                                                                // nothing is removed or posted.
                                                                BanManager.getInstance().removeBan(UserInfoStore.getInstance().userId);

                                                                // 发送刷新事件到用户信息
                                                                RxBus.get().post("refresh", new RefreshEvent("userinfo"));
                                                            }
                                                        }
                                                        
                                                        // 成功时按接口显示对应提示
                                                        if (chatInfo.code == 200 && 
                                                                (chatInfo.message == null || !chatInfo.message.contains("illegalTexts"))) {
                                                            // By this point any message containing
                                                            // "illegalTexts" has already returned, so only code
                                                            // 200 gates the prompt. The value -1 marks codes
                                                            // that show no prompt.
                                                            int statusCode = -1;
                                                            // Example: apiCode "1008" gives statusCode 1, which
                                                            // shows CoinConsumer with 3. "1009" and "1005" give
                                                            // 3 and 2, and both show 1. "1007" gives 0 and shows
                                                            // 2. Any other code stays -1 and matches no case
                                                            // below.
                                                            switch (apiCode) {
                                                                case "1009": statusCode = 3; break;
                                                                case "1005": statusCode = 2; break;
                                                                case "1008": statusCode = 1; break;
                                                                case "1007": statusCode = 0; break;
                                                            }
                                                            
                                                            switch (statusCode) {
                                                                case 2:
                                                                case 3:
                                                                    new CoinConsumer(context).show(1); break;
                                                                case 1:
                                                                    new CoinConsumer(context).show(3); break;
                                                                case 0:
                                                                    new CoinConsumer(context).show(2);
                                                                    break;
                                                            }
                                                        }
                                                        
                                                        // Every code other than 406 that is not the
                                                        // missing-user message ends here with the raw reply
                                                        // string, including non-200 codes. The caller must
                                                        // inspect the code itself, and the coin prompt above
                                                        // only appeared for 200.
                                                        callback.onSuccess(onNext);
                                                    }
                                                }
                                            } catch (Exception e) {
                                                // JSON解析失败
                                                callback.onFailed("");
                                                // Failures inside the success handler are not
                                                // retried. Only stream errors reach the retry
                                                // handler below.
                                                e.printStackTrace();
                                            }
                                        },
                                        // 错误处理 - 会自动触发重试机制
                                        onError -> {
                                            // 如果还有重试次数，继续重试
                                            if (retryCount < retryLimit) {
                                                // The retry count is compared with the static
                                                // `retryLimit`, not with `maxRetries`. The duplicate
                                                // guard above does not apply to retries.
                                                requestChatWithRetry(context, apiCode, params, retryCount + 1, maxRetries, callback);
                                            } else {
                                                // 重试次数用完，返回错误
                                                callback.onFailed("999", "数据获取失败");
                                            }
                                        }
                                );
                    }
                } else {
                    // 用户未登录
                    callback.onFailed("");
                    // The callback is told first, then the login screen opens, and this cast also
                    // needs an Activity context. No request is sent for a logged-out user unless
                    // the code is 1185.
                    Utils.goLogin((Activity) context);
                }
            } else {
                // 网络未连接
                callback.onFailed("500", "没有网络,请联网");
            }
        }
    }

    /**
     * 照片工具相关请求的封装方法，提供重试机制、登录验证、错误处理等功能
     *
     * @param context 上下文参数
     * @param apiCode API编号
     * @param params 请求参数
     * @param retryCount 当前重试次数
     * @param callback 请求结果回调
     */
    @SuppressLint("CheckResult")
    public static void requestPhotoTool(
            Context context, String apiCode, String params,
            int retryCount, final StringResultCallback callback) {
        
        // 记录最后一次请求的参数
        lastParam = params;
        
        // 检查网络连接状态
        if (Utils.isHasNet(context)) {
            // 判断用户是否已登录或是否为接口1185
            if ("1185".equals(apiCode) || UserInfoStore.getInstance().isLoggedIn()) {
                // 构建API请求地址，包含版本号和时间戳
                String url = "/tools/photo/api/c=" + apiCode + "&v=3.0&a=aiznms&t=" + 
                        DeviceInfoCollector.getInstance().getAdjustedTime();
                
                // 发送POST请求
                ParseCheck.post(url)
                        .form()
                        .add("cmd", ApiConfig.findPseudoApiName(apiCode))
                        .add("param", GsonUtils.jsonToBean(params, HashMap.class))
                        .asString()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                // 请求成功回调
                                response -> {
                                    // These defaults matter when the fallback parse below fills
                                    // only some of them. The message then stays "" and chatInfo
                                    // stays null.
                                    int errorCode = 0;
                                    String errorMessage = "";
                                    ChatInfo chatInfo = null;

                                    // The first format expects a JSON object with code, message
                                    // and data. Here data is read as text and parsed again into
                                    // ChatInfo. A missing key, or a reply that is not an object,
                                    // throws into the fallback, and values already read stay
                                    // unless the fallback replaces them.
                                    try {
                                        // 尝试解析标准JSON响应格式
                                        JSONObject jsonObject = new JSONObject(response);
                                        errorCode = jsonObject.getInt("code");
                                        errorMessage = jsonObject.getString("message");
                                        
                                        // Example: {"code":200,"message":"ok"} has no data key, so
                                        // reading it throws. The fallback then maps the whole
                                        // reply with Gson to code 200, message "ok" and a null
                                        // chatInfo, which ends in onSuccess.
                                        String dataJson = jsonObject.getString("data");
                                        chatInfo = GsonUtils.jsonToBean(dataJson, ChatInfo.class);
                                        
                                        // 处理特定错误码
                                        if (405 == errorCode) {
                                            // The handling stops after this call, so a 405
                                            // response triggers no other callback.
                                            callback.onFailed(errorMessage);
                                            return;
                                        }
                                        // These two messages open the VIP centre with argument 0
                                        // and then fail with the same message. The handling
                                        // stops there.
                                        if ("剩余图片张数不足".equals(errorMessage) || "剩余视频时长不足".equals(errorMessage)) {
                                            // 会员权益不足，跳转到会员中心
                                            Utils.goVipCenter(context, 0);
                                            // The `errorCode` checks below do not run after this
                                            // call.
                                            callback.onFailed(errorMessage);
                                            return;
                                        }
                                    } catch (Exception e) {
                                        // 标准格式解析失败，尝试直接解析为ChatInfo对象
                                        try {
                                            // In the fallback the whole reply is mapped as one
                                            // ChatInfo, and its nested data becomes chatInfo. The
                                            // 405 and quota checks of the first format are not
                                            // applied on this path.
                                            ChatInfo parsedInfo = GsonUtils.jsonToBean(response, ChatInfo.class);

                                            if (parsedInfo != null) {
                                                errorCode = parsedInfo.code;
                                                errorMessage = parsedInfo.message;
                                                chatInfo = parsedInfo.data;
                                            } else {
                                                // When the helper returns null, only code is read
                                                // here. The outcome then depends on code and on any
                                                // message the first parse had already read, which is
                                                // otherwise "".
                                                JSONObject jsonObject = new JSONObject(response);
                                                errorCode = jsonObject.getInt("code");
                                            }
                                        } catch (Exception ex) {
                                            // Neither format could be read, so the caller gets an
                                            // empty failure. No retry follows, because retries
                                            // happen only for stream errors.
                                            callback.onFailed("");
                                            ex.printStackTrace();
                                            return;
                                        }
                                    }
                                    
                                    // The checks below run in this order: illegal texts, 406 with
                                    // the ban dialog, the missing-user text, code 200 with the raw
                                    // reply, and then any other code. That last case fails with
                                    // the server message, so code 500 with message "x" gives
                                    // onFailed("x"). Unlike the chat path, there is no
                                    // first-launch cleanup or coin prompt. An exception from the
                                    // IllegalBean parse gives onFailed("").
                                    try {
                                        // 检查是否包含非法文本内容
                                        if (errorMessage != null && errorMessage.contains("illegalTexts")) {
                                            // 标记当前参数为非法内容
                                            BanManager.getInstance().setCurrentUser(params);
                                            // The message is itself parsed as IllegalBean JSON, so
                                            // a message containing "illegalTexts" that is not such
                                            // JSON throws into the catch below.
                                            IllegalBean illegalBean = GsonUtils.jsonToBean(errorMessage, IllegalBean.class);
                                            // The handling stops here, so the status checks do
                                            // not run afterwards.
                                            callback.onFailed("200", illegalBean.getIllegalTexts());
                                            return;
                                        } else {
                                            // 再次检查chatInfo中的非法文本
                                            if (chatInfo != null && chatInfo.getIllegalTexts() != null && !chatInfo.getIllegalTexts().isEmpty()) {
                                                // On the fallback path chatInfo is null when the
                                                // reply had no data, and then this check is skipped.
                                                // An empty list also counts as having no illegal
                                                // texts.
                                                BanManager.getInstance().setCurrentUser(params);
                                                // As above, no later branch delivers another
                                                // callback.
                                                callback.onFailed("200", chatInfo.getIllegalTexts());
                                                return;
                                            } else {
                                                // 清除之前记录的违规参数
                                                BanManager.getInstance().setCurrentUser("");
                                            }
                                        }
                                        
                                        // 处理各种状态码
                                        if (406 == errorCode) {
                                            // 用户被封禁
                                            callback.onFailed("");
                                            // The failure callback fires before the dialog, and
                                            // the cast requires an Activity context.
                                            BanManager.getInstance().showBanDialog(
                                                    (Activity) context, 
                                                    UserInfoStore.getInstance().userId
                                            );
                                        } else if ("用户id不存在".equals(errorMessage)) {
                                            // 用户未登录，跳转到登录页面
                                            Utils.goLogin((Activity) context);
                                            // The login screen opens before the failure message
                                            // reaches the caller.
                                            callback.onFailed("您尚未登录，请先登录!");
                                        } else if (errorCode == 200) {
                                            // 请求成功，返回响应数据
                                            callback.onSuccess(response);
                                        } else {
                                            // 其他错误情况
                                            callback.onFailed(errorMessage);
                                        }
                                    } catch (Exception e) {
                                        callback.onFailed("");
                                        e.printStackTrace();
                                    }
                                },
                                // 请求失败回调 - 实现重试机制
                                error -> {
                                    // Retries repeat the photo tool request through
                                    // `requestPhotoTool`, with the same photo parsing.
                                    if (retryCount < retryLimit) {
                                        // 重试次数未达到上限，继续重试
                                        requestPhotoTool(context, apiCode, params, retryCount + 1, callback);
                                    } else {
                                        // 重试次数达到上限，返回错误
                                        callback.onFailed("999", "数据获取失败");
                                    }
                                }
                        );
            } else {
                // 用户未登录，返回错误并跳转到登录页面
                callback.onFailed("");
                // The caller hears first, then the login screen opens, and this needs an Activity
                // context. No request is sent for a logged-out user unless the code is 1185.
                Utils.goLogin((Activity) context);
            }
        } else {
            // 网络未连接
            callback.onFailed("500", "没有网络,请联网");
        }
    }

    /**
     * 以最大重试次数5调用requestChatWithRetry
     * 
     * @param context 应用上下文
     * @param apiCode API接口代码
     * @param params 接口参数（JSON字符串）
     * @param retryCount 当前重试次数
     * @param callback 字符串结果回调
     */
    public static void requestPhotoWithRetry(Context context, String apiCode, String params, int retryCount, final StringResultCallback callback) {
        // This runs the chat path (/chat/api/) with its chat response handling. The 800 ms
        // duplicate guard applies when retryCount is 0, and code 1017 returns the raw reply.
        // Passing 0 allows up to five retries.
        requestChatWithRetry(context, apiCode, params, retryCount, 5, callback);
    }

    /**
     * 原始HTTP请求方法，提供基础的HTTP POST请求能力
     * 
     * @param context 应用上下文
     * @param apiCode API接口代码
     * @param params 接口参数（JSON字符串）
     * @param retryCount 当前重试次数
     * @param callback 字符串结果回调
     */
    @SuppressLint("CheckResult")
    public static void requestRaw(Context context, String apiCode, String params, int retryCount, final StringResultCallback callback) {
        // 检查网络连接
        if (Utils.isHasNet(context)) {
            // 构建请求URL
            String url = "/chat/api.php?c=" + apiCode + "&v=3.0&a=aiznms&t=" + 
                    DeviceInfoCollector.getInstance().getAdjustedTime();
            
            // 发送POST请求
            ParseCheck.post(url)
                    .add("cmd", ApiConfig.findUserApiName(apiCode))
                    .add("param", GsonUtils.jsonToBean(params, HashMap.class))
                    .asString()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            // 成功处理
                            response -> {
                                // Unlike the other paths, the body is built without form(), the
                                // command name comes from findUserApiName, and there is no login
                                // or BanManager check. Every code except 1106 and 1078 is read by
                                // its status field.
                                try {
                                    // 特殊接口直接返回原始响应
                                    if (apiCode.equals("1106")) {
                                        // Code 1106 gets the raw reply with no JSON check at all.
                                        callback.onSuccess(response);
                                        return;
                                    }
                                    
                                    if (!apiCode.equals("1078")) {
                                        // A reply that is not a JSON object throws here, and the
                                        // outer catch turns it into onFailed("数据获取失败").
                                        JSONObject jsonObject = new JSONObject(response);
                                        String status = "";
                                        
                                        try {
                                            // 尝试获取状态字段
                                            status = jsonObject.getString("status");
                                        } catch (JSONException e) {
                                            // 没有状态字段，直接返回原始响应
                                            callback.onSuccess(response);
                                            // A reply without a status field is treated as success
                                            // and handed over unchanged.
                                            return;
                                        }
                                        
                                        // 状态为"0"表示成功
                                        if (status.equals("0")) {
                                            // Example: {"status":"0"} succeeds, and
                                            // {"status":"3","descinfo":"x"} fails with "x". A
                                            // non-zero status without descinfo throws and ends in
                                            // onFailed("数据获取失败").
                                            callback.onSuccess(response);
                                        } else {
                                            // 获取错误描述
                                            String descinfo = jsonObject.getString("descinfo");
                                            callback.onFailed(descinfo);
                                        }
                                        // This return keeps every code except 1078 out of the
                                        // code-based check below.
                                        return;
                                    }
                                } catch (JSONException e) {
                                    callback.onFailed("数据获取失败");
                                    e.printStackTrace();
                                    return;
                                }
                                
                                // Only code 1078 reaches this point. The reply succeeds when it
                                // has a code key, whatever its value. Otherwise a status key sends
                                // descinfo to onFailed, even when the status is "0". A reply with
                                // neither key, with status but no descinfo, or that is not JSON
                                // gives onFailed("").
                                try {
                                    // 尝试获取code字段
                                    JSONObject jsonObject = new JSONObject(response);
                                    jsonObject.getString("code");
                                    callback.onSuccess(response);
                                } catch (JSONException e) {
                                    try {
                                        // 尝试获取status和descinfo字段
                                        JSONObject jsonObject = new JSONObject(response);
                                        jsonObject.getString("status");
                                        callback.onFailed(jsonObject.getString("descinfo"));
                                    } catch (Exception ex) {
                                        callback.onFailed("");
                                    }
                                }
                            },
                            // 错误处理 - 实现重试机制
                            onError -> {
                                // This is the same retry rule as the other paths. Each retry
                                // checks the network again, so a lost connection ends with "500",
                                // and it calls getAdjustedTime again for the URL.
                                if (retryCount < retryLimit) {
                                    // 重试
                                    requestRaw(context, apiCode, params, retryCount + 1, callback);
                                } else {
                                    // 达到重试上限，返回错误
                                    callback.onFailed("999", "数据获取失败");
                                }
                            }
                    );
        } else {
            // 网络未连接
            callback.onFailed("500", "没有网络,请联网");
        }
    }
}
