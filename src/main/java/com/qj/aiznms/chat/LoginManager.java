/*
 * Logs a user in with one chat-API call (code "1090") started from a new thread, then copies the
 * returned profile into the UserInfoStore singleton. The request body is a string map serialized
 * by Gson, and whether it carries authunionid depends on the login type. On status "0" the session
 * fields are stored and pushed to ConfigCenter. Then the rest of the profile is stored and saved,
 * any ban for the user is cleared, and onSuccess gets descinfo. Other statuses, JSON errors and
 * thrown exceptions end in onFailed.
 */
package com.qj.aiznms.chat;

import android.content.Context;

import com.google.gson.Gson;
import com.mingyang.common.ConfigCenter;
import com.qj.app.AppConstants;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.config.BanManager;
import com.qj.aiznms.db.UserInfoStore;
import com.qj.aiznms.manager.bean.BanInfo;
import com.qj.aiznms.utils.StringUtil;
import com.qj.aiznms.utils.Utils;
import com.qj.baseutils.BaseUtilsPackage.LoginState;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginManager {

    Context root;

    public LoginManager(Context root) {
        this.root = root;
    }

    public interface LoginCallback {
        void onSuccess(String msg);

        void onFailed(String msg);
    }

    public void login(LoginCallback callback, final String type, final String sendID,
                      final String sendPwd,
                      final String name, final String sex,
                      final String qq, final String phone,
                      final String weChat, final String email,
                      final String photo, final String unionId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HashMap<String, String> send = new HashMap<>();
                    send.put("authtype", type);
                    send.put("authname", sendID);
                    send.put("authpassword", sendPwd);
                    send.put("name", name);
                    send.put("sex", sex);
                    send.put("qq", qq);
                    send.put("telephone", phone);
                    send.put("weixin", weChat);
                    send.put("email", email);
                    send.put("photo", photo);
                    // The union id is sent unchanged for weixin and qq logins, or when phone
                    // equals LoginState.getLoginTag(). phone is only compared when type is
                    // neither, so a null phone throws only then. For any type other than these and
                    // SMS the key is left out, so authUnionid is later stored as null.
                    if (type.equals("weixin") || type.equals("qq") ||
                            phone.equals(LoginState.getLoginTag())) {
                        send.put("authunionid", unionId);
                    } else if (type.equals("SMS")) {
                        // SMS logins send a suffixed union id
                        send.put("authunionid", unionId + "acmesoft");
                    }


                    ApiClient.requestChatOnce(root, "1090",
                            new Gson().toJson(send),
                            new StringResultCallback() {
                                @Override
                                public void onFailed(String msg) {
                                    callback.onFailed(msg);
                                }

                                @Override
                                public void onSuccess(String data) {
                                    try {
                                        JSONObject obj = new JSONObject(data);
                                        String status = obj.getString("status");
                                        // Any non-zero status ends here with a single onFailed,
                                        // and nothing is written to UserInfoStore. "100027" maps
                                        // to a fixed local message, and other codes pass descinfo
                                        // through.
                                        if (!status.equals("0")) {

                                            if (status.equals("100027")) {
                                                callback.onFailed("请检查权限或升级版本");
                                            } else {
                                                callback.onFailed(obj.getString("descinfo"));
                                            }
                                            return;
                                        } else {
                                            // userid, sid and name must all be present. A missing
                                            // one throws to the outer handler after the earlier
                                            // ones were already assigned.
                                            UserInfoStore.getInstance().userId = obj.getString("userid");
                                            UserInfoStore.getInstance().sessionId = obj.getString("sid");
                                            UserInfoStore.getInstance().userName = obj.getString("name");


                                            // An existing device id is kept, and one is only
                                            // derived from the Context when the stored value is
                                            // empty.
                                            if (StringUtil.isEmpty(UserInfoStore.getInstance().deviceId)) {
                                                UserInfoStore.getInstance().deviceId = Utils.getDeviceId(root);
                                            }

                                        }
                                        // Syncing the session into ConfigCenter is best-effort: a
                                        // failure is printed and login continues.
                                        try {
                                            ConfigCenter.getInstance().getConfig().setUserid(UserInfoStore.getInstance().userId);
                                            ConfigCenter.getInstance().getConfig().setSid(UserInfoStore.getInstance().sessionId);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            // Sex is normalised to an int. Numeric text is parsed
                                            // and empty text becomes 0. Other text is compared
                                            // after lowercasing, so "M" or "Man" give 0, while "F"
                                            // or any other word gives 1.
                                            String sexint = obj.getString("sex").toLowerCase();
                                            if (StringUtil.isEmpty(sexint))
                                                sexint = "0";
                                            if (StringUtil.isNumeric(sexint)) {
                                                UserInfoStore.getInstance().sex = Integer.parseInt(sexint);
                                            } else {
                                                if (sexint.equals("m") || sexint.equals("man"))
                                                    UserInfoStore.getInstance().sex = 0;
                                                else
                                                    UserInfoStore.getInstance().sex = 1;
                                            }

                                            // Every key read from here on must exist. If one is
                                            // missing, fields assigned above keep their new
                                            // values, save() is skipped and the caller gets
                                            // onFailed("Exception").
                                            UserInfoStore.getInstance().qq = obj.getString("qq");
                                            UserInfoStore.getInstance().weixin = obj.getString("weixin");
                                            UserInfoStore.getInstance().telephone = obj.getString("telephone");
                                            UserInfoStore.getInstance().email = obj.getString("email");
                                            UserInfoStore.getInstance().photo = obj.getString("photo");
                                            UserInfoStore.getInstance().authType = type;
                                            UserInfoStore.getInstance().authName = sendID;
                                            UserInfoStore.getInstance().authPassword = sendPwd;
                                            // Reads back the value chosen when building the
                                            // request, so it is null when no authunionid was sent.
                                            UserInfoStore.getInstance().authUnionid = send.get("authunionid");
                                            UserInfoStore.getInstance().enabled = obj.getBoolean("isFirstLogin");
                                            UserInfoStore.getInstance().save();
                                            // After saving, any ban held for this user id is
                                            // cleared. The first-launch flag is turned off whether
                                            // or not a ban existed.
                                            BanInfo banInfo = BanManager.getInstance().getBanInfo(UserInfoStore.getInstance().userId);
                                            AppConstants.isFirstLaunch = false;
                                            if (banInfo != null) {
                                                BanManager.getInstance().removeBan(UserInfoStore.getInstance().userId);
                                            }

                                            callback.onSuccess(obj.getString("descinfo"));

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            callback.onFailed("Exception");
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        callback.onFailed("Exception");
                                    }
                                }
                            });
                } catch (Exception e) {
                    // Exceptions thrown before or while starting the request, such as from a null
                    // type, are reported with the generic "Exception" message.
                    callback.onFailed("Exception");
                }
            }
        }).start();
    }
}
