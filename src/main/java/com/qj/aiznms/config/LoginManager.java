/*
 * Turns a login request into a Message posted to one of two Handlers. Each handler runs the login
 * through the chat package's LoginManager, with either a phone number or third-party ParamsInfos.
 * On success it increments a per-method counter in SPUtils, posts a "login" refresh event on RxBus
 * and calls VipManager pay("", null). Both paths report through the single callback field, which
 * each login or loginBySms call overwrites. So if two logins are queued, both results go to the
 * latest callback.
 */
package com.qj.aiznms.config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.hwangjr.rxbus.RxBus;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.aiznms.network.bean.ParamsInfos;
import com.qj.aiznms.network.personal.PersonalInfoStore;
import com.qj.aiznms.utils.SPUtils;

public class LoginManager {

    private static LoginManager instance;
    private Context context;

    private LoginCallback callback;

    private LoginManager(Context context) {
        this.context = context;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates this singleton, so
     * the first getInstance must run on a thread that has one; handleMessage then runs on that
     * thread.
     */
    @SuppressLint("HandlerLeak")
    Handler smsHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            String phone = (String) msg.obj;

            com.qj.aiznms.chat.LoginManager loginManager = new com.qj.aiznms.chat.LoginManager(context);
            // "SMS" sits where the third-party call below passes authtype, and the phone number
            // fills several other positions.
            loginManager.login(new com.qj.aiznms.chat.LoginManager.LoginCallback(){
                @Override
                public void onFailed(String msg){callback.onFailed(msg);}
                @Override
                public void onSuccess(String userId){
                    // Here the caller hears success before the counter and events; the third-party
                    // path calls it last.
                    callback.onSuccess();

                    // The counter defaults to 0 when nothing is stored, so the first successful
                    // SMS login stores 1.
                    int loginNum = (int) SPUtils.get(PersonalInfoStore.USERINFO_PHONE_KEY, 0);
                    loginNum ++;
                    SPUtils.put(PersonalInfoStore.USERINFO_PHONE_KEY, loginNum);

                    RxBus.get().post("refresh", new RefreshEvent("login"));

                    VipManager.getInstance(context).pay("", null);
                }
            },  "SMS", phone, phone + "aiznms", phone,"","",phone,"","","",phone);
        }
    };

    @SuppressLint("HandlerLeak")
    Handler paramsHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            ParamsInfos paramsInfos = (ParamsInfos) msg.obj;

            com.qj.aiznms.chat.LoginManager loginManager = new com.qj.aiznms.chat.LoginManager(context);
            loginManager.login(new com.qj.aiznms.chat.LoginManager.LoginCallback(){
                @Override
                public void onFailed(String msg) {
                    callback.onFailed(msg);
                    // Only the third-party path posts "hide_logining" on failure; an SMS failure
                    // reaches just the callback.
                    RxBus.get().post("refresh", new RefreshEvent("hide_logining"));

                }

                @Override
                public void onSuccess(String userId) {
                    RxBus.get().post("refresh", new RefreshEvent("login"));

                    int loginNum = (int) SPUtils.get(PersonalInfoStore.USERINFO_THIRD_KEY, 0);
                    loginNum ++;
                    SPUtils.put(PersonalInfoStore.USERINFO_THIRD_KEY, loginNum);

                    VipManager.getInstance(context).pay("", null);
                    callback.onSuccess();
                }
            }, paramsInfos.authtype, paramsInfos.authname, paramsInfos.authpassword, paramsInfos.name, paramsInfos.sex, "","","","", paramsInfos.photo, paramsInfos.authunionid);

        }
    };


    /**
     * Only the first call's context is kept, and every later caller shares it; contexts passed
     * afterwards are ignored.
     */
    public static synchronized LoginManager getInstance(Context context) {
        if (null == instance) {
            instance = new LoginManager(context);
        }
        return instance;
    }

    public interface LoginCallback {
        void onFailed(String errorMsg);
        void onSuccess();
    }

    public void login(ParamsInfos paramsInfos, LoginCallback callback){
        // The handler reads this field when the message runs, not when it is posted, so a later
        // call before then replaces it.
        this.callback = callback;
        Message msg = new Message();
        msg.what = 0;
        msg.obj = paramsInfos;
        paramsHandler.sendMessage(msg);
    }

    public void loginBySms(String phone, LoginCallback callback){
        this.callback = callback;
        Message msg = new Message();
        msg.what = 0;
        msg.obj = phone;
        smsHandler.sendMessage(msg);
    }
}
