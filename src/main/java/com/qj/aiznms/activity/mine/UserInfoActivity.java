/*
 * Shows and edits the signed-in user's profile, and offers logout and phone binding. Every click
 * listener ends in handleClick, which dispatches on the view id. A save reads the edited name and
 * phone into fields, validates them, writes them to the UserInfoStore singleton and then uploads
 * the profile. Logout revokes the WeChat authorization, blanks the store and CommonSetting
 * membership values, posts a refresh event, closes the screen and sends a server logout request.
 */
package com.qj.aiznms.activity.mine;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hwangjr.rxbus.RxBus;
import com.qj.app.BaseActivity;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.app.R;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.chat.ApiClient;
import com.qj.aiznms.chat.ProfileUploader;
import com.qj.aiznms.db.UserInfoStore;
import com.qj.aiznms.utils.CommonSetting;
import com.qj.aiznms.utils.SPUtils;
import com.qj.aiznms.utils.StringUtil;
import com.qj.baseutils.toast.ToastUtils;
import com.qj.baseutils.widget.GradientView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;

public class UserInfoActivity extends BaseActivity {

    private TextView rightText;


    private EditText usernameEdit;
    private TextView phoneText;
    private TextView wxText;
    private TextView titleText;
    private LinearLayout rootLayout;
    private GradientView saveButton;
    private ImageView backImage;

    /**
     * The root passed in is the window's decor view, so every id must exist in the layout that
     * getLayoutId returns. Only four views get listeners, and each one forwards to handleClick.
     */
    private void bindViews(View root) {
        rootLayout = root.findViewById(R.id.m_root_ll);
        titleText = root.findViewById(R.id.m_title_tv);
        rightText = root.findViewById(R.id.m_right_tv);
        usernameEdit = root.findViewById(R.id.m_username_et);
        phoneText = root.findViewById(R.id.m_phone_et);
        wxText = root.findViewById(R.id.m_wx_tv);
        backImage = root.findViewById(R.id.m_back_iv);
        saveButton = root.findViewById(R.id.m_save_tv);
        backImage.setOnClickListener(this::onBackClick);
        rightText.setOnClickListener(this::onRightClick);
        phoneText.setOnClickListener(this::onPhoneClick);
        saveButton.setOnClickListener(this::onSaveClick);
    }

    private void onBackClick(View view) {
        handleClick(view);
    }

    private void onRightClick(View view) {
        handleClick(view);
    }

    private void onPhoneClick(View view) {
        handleClick(view);
    }

    private void onSaveClick(View view) {
        handleClick(view);
    }

    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (isFinishing()) {
                return false;
            }

            switch (msg.what) {
                case 0:

                default:
                    break;
            }
            return false;
        }
    });

    /**
     * These are filled only by the save branch of handleClick and read by saveUserInfo, so they
     * hold values only after a save click.
     */
    String phone;
    String username;

    @Override
    protected void initView() {
        // Views must be bound before setupImmersiveBar and the text setters below, because those
        // use the bound fields.
        bindViews(getWindow().getDecorView());
        setupImmersiveBar(rootLayout);
        titleText.setText("用户资料");
        rightText.setText("退出");
        usernameEdit.setText(UserInfoStore.getInstance().userName == null ? "" : UserInfoStore.getInstance().userName);
        // When the store has no telephone, the phone view shows a placeholder label instead of a
        // number. It is made non-focusable but clickable so a tap reaches the binding branch of
        // handleClick.
        if (StringUtil.isEmpty(UserInfoStore.getInstance().telephone)) {
            phoneText.setText("绑定手机号");
            phoneText.setFocusable(false);
            phoneText.setClickable(true);
        } else {
            phoneText.setText(UserInfoStore.getInstance().telephone);
        }
        wxText.setText(UserInfoStore.getInstance().weixin != null ? UserInfoStore.getInstance().weixin : "");
    }

    private void handleClick(View view) {
        int id = view.getId();
        if (id == R.id.m_back_iv) {
            finish();
        } else if (id == R.id.m_right_tv) {
            logout();
        } else if (id == R.id.m_save_tv) {
            // The phone is checked before the name. For example, if the phone view still shows the
            // placeholder, the phone becomes "", the phone toast appears and saveUserInfo is not
            // called, even if the name is also empty.
            phone = phoneText.getText().toString();
            username = usernameEdit.getText().toString();
            // The placeholder text means no phone number is bound yet
            if (phone.equals("绑定手机号")) {
                phone = "";
            }
            if (StringUtil.isEmpty(phone)) {
                ToastUtils.showToast(this, "请输入手机号");
            } else if (StringUtil.isEmpty(username)) {
                ToastUtils.showToast(this, "请输入用户名");
            } else {
                saveUserInfo();
            }
        } else if (id == R.id.m_phone_et) {
            // The stored "authtype" preference defaults to "weixin" and is passed as the "type"
            // extra. This screen then finishes, so it rebuilds from the store when it is opened
            // again.
            String authType = (String) SPUtils.get("authtype", "weixin");
            Intent intent = new Intent();
            intent.setClass(this, BindMobileActivity.class);
            intent.putExtra("type", authType);
            startActivity(intent);
            finish();
        }
    }


    private void logout() {

        // A null listener means the result of revoking the WeChat authorization is not observed.
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, null);

        UserInfoStore.getInstance().userName = "";
        UserInfoStore.getInstance().email = "";
        UserInfoStore.getInstance().sex = 2;
        UserInfoStore.getInstance().qq = "";
        UserInfoStore.getInstance().telephone = "";
        UserInfoStore.getInstance().weixin = "";
        UserInfoStore.getInstance().photo = "";
        UserInfoStore.getInstance().netCoins = 0;
        UserInfoStore.getInstance().authName = "";
        UserInfoStore.getInstance().authPassword = "";
        UserInfoStore.getInstance().province = "";
        UserInfoStore.getInstance().city = "";
        UserInfoStore.getInstance().area = "";
        UserInfoStore.getInstance().serverUpdateIndex = "";
        UserInfoStore.getInstance().authPassword = "";
        UserInfoStore.getInstance().userId = "";
        UserInfoStore.getInstance().sessionId = "";
        UserInfoStore.getInstance().deviceId = "";
        // A new empty list replaces the old music ids, so nothing stored earlier carries over into
        // the saved state.
        UserInfoStore.getInstance().musicIds = new ArrayList<>();
        UserInfoStore.getInstance().serverUpdateIndex = "";
        UserInfoStore.getInstance().save();

        // Membership values live in CommonSetting, not the store, so they are reset separately.
        CommonSetting.instance().setVipEndTime("");
        CommonSetting.instance().setVipStatus("-1");

        CommonSetting.instance().setSVipEndTime("");
        CommonSetting.instance().setSVipStatus("-1");

        CommonSetting.instance().setUpSVipMonth("0");
        CommonSetting.instance().setUpCouponPrice("0");
        CommonSetting.instance().setIsAbleUpSvip("0");
        UserInfoStore.getInstance().save();

        // Listeners subscribed to the "refresh" tag are told to reload user info after the local
        // state is cleared. The server request is sent only after finish() has been called.
        RxBus.get().post("refresh", new RefreshEvent("userinfo"));
        finish();
        requestLogout();
    }

    private void saveUserInfo() {
        // The store is updated and saved before the upload, so the local values remain even when
        // onFailed runs.
        UserInfoStore.getInstance().userName = username;
        UserInfoStore.getInstance().telephone = phone;
        UserInfoStore.getInstance().weixin = wxText.getText().toString();
        UserInfoStore.getInstance().save();

        new ProfileUploader(this).uploadProfile(new ProfileUploader.ProfileCallback() {
            @Override
            public void onSuccess(String avatarUrl) {
                RxBus.get().post("refresh", new RefreshEvent("userinfo"));

                showToast("保存成功");
                finish();
            }

            @Override
            public void onFailed(String error) {
                showToast("保存失败");
            }
        });
    }

    public void requestLogout() {
        // The request is sent once with an empty payload. Its result is discarded, so logout on
        // the device does not depend on the server's reply.
        ApiClient.requestChatOnce(this, "1166", "", new StringResultCallback() {
            @Override
            public void onSuccess(String s) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userinfo;
    }
}
