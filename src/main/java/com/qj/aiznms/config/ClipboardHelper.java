/*
 * Copies text to the system clipboard, shows a success toast, and appends each copy to a persisted
 * history list; it can also read back the text of the first clipboard item. A lazily created
 * singleton keeps the ClipboardManager obtained from the application context. copyAfterPermission
 * uses two stored preference flags to decide whether to show an explanatory prompt first. The
 * actual copy and history write happen only in copyToClipboard, which runs either from the
 * prompt's onFailed callback or directly.
 */
package com.qj.aiznms.config;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.qj.app.BaseApplication;
import com.qj.aiznms.api.BaseApi;
import com.qj.aiznms.callback.FailureCallback;
import com.qj.aiznms.network.bean.PersonalInfo;
import com.qj.aiznms.network.personal.PersonalInfoStore;
import com.qj.aiznms.utils.SPUtils;
import com.qj.aiznms.utils.Utils;
import com.qj.baseutils.util.DateUtil;

import java.util.List;

public class ClipboardHelper implements BaseApi {
    private static volatile ClipboardHelper instance;
    ClipboardManager clipboardManager;
    private ClipboardHelper() {
        clipboardManager = (ClipboardManager) BaseApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
    }
    /**
     * Loads the whole history stored under CLIPBOARD_KEY, appends one entry, and saves the full
     * list back, so entries stay in copy order.
     */
    private void copyToClipboard(String str){
        ClipData clips = ClipData.newPlainText(null, str);
        clipboardManager.setPrimaryClip(clips);
        showToast("复制成功");
        List<PersonalInfo> history=PersonalInfoStore.getInstance().getPersonalInfo(PersonalInfoStore.CLIPBOARD_KEY);
        PersonalInfo personalInfo = new PersonalInfo();
        // The formatter is given seconds since the epoch as a string, while the timestamp below
        // keeps milliseconds, so the two fields use different units.
        personalInfo.time = DateUtil.format(System.currentTimeMillis() / 1000 + "", "yyyy年MM月dd日  HH:mm:ss");
        personalInfo.content = str;
        personalInfo.timestamp = System.currentTimeMillis() + "";
        history.add(personalInfo);
        PersonalInfoStore.getInstance().savePersonalInfo(PersonalInfoStore.CLIPBOARD_KEY, history);
    }
    /**单例模式*/
    public static ClipboardHelper getInstance() {
        // Double-checked locking: the volatile field lets calls after creation skip the lock, and
        // the second check stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (ClipboardHelper.class) {
                if (instance == null) {
                    instance = new ClipboardHelper();
                }
            }
        }
        return instance;
    }
    /**获取剪切板中第一项的文本*/
    public String getClipboardText() {
        // Returns null when there is no primary clip, and also when the first item carries no
        // text, for example a clip holding only a URI or intent.
        if (!clipboardManager.hasPrimaryClip()) {
            return null;
        } else {
            ClipData clip = clipboardManager.getPrimaryClip();
            ClipData.Item item = clip.getItemAt(0);
            for (int i = 0; i < clip.getItemCount(); i++) {
                clip.getItemAt(i);
            }
            CharSequence text = item.getText();
            if (text!=null) {
                return text.toString();
            } else {
                return null;
            }
        }
    }

    /**请求剪切板权限并复制文本*/
    public void copyAfterPermission(Context context,String str){
        // The flag defaults to TRUE, so the prompt appears on the first call only. It is cleared
        // before the prompt is shown, so even a dismissed prompt is not shown again through this
        // branch.
        boolean approvalOnce = (Boolean) SPUtils.get("first_request_clipboard",Boolean.TRUE);
        if (approvalOnce) {
            SPUtils.put("first_request_clipboard",Boolean.FALSE);
            // Copying is deferred to the onFailed callback, which also resets "refuse_clipboard"
            // to FALSE before copying.
            Utils.showRequestPermission(context, "剪切板权限用于在剪切板中读取或写入数据,以便用户操作!拒绝权限我们将不会读写剪切板。",
                    "refuse_clipboard", new FailureCallback() {
                        @Override
                        public void onFailed() {
                            SPUtils.put("refuse_clipboard",Boolean.FALSE);
                            copyToClipboard(str);
                        }
                    });
        } else {
            // After the first call, the prompt is shown again only while "refuse_clipboard" is
            // TRUE; otherwise the text is copied at once.
            boolean isPermissionRefused = (Boolean) SPUtils.get("refuse_clipboard", Boolean.FALSE);
            if (isPermissionRefused) {
                Utils.showRequestPermission(context, "剪切板权限用于在剪切板中读取或写入数据,以便用户操作!拒绝权限我们将不会读写剪切板。",
                        "refuse_clipboard", new FailureCallback() {
                            @Override
                            public void onFailed() {
                                SPUtils.put("refuse_clipboard",Boolean.FALSE);
                                copyToClipboard(str);
                            }
                        });

            } else {
               copyToClipboard(str);
            }
        }
    }


}
