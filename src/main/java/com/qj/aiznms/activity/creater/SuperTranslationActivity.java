/*
 * Screen where the user types text (with a live count shown against 3000), picks a target language
 * from a grid, and opens a result screen with a translation request built from both. Every button
 * listener passes the tapped view to dispatchClick, which picks the action by view id. The create
 * path reads the input, rejects empty text, requires login, then calls Utils.writeRequestHelp and
 * only on success builds the request in requestTranslation. The fields translateContent and
 * language are shared state, written by the click and grid handlers and read when the request is
 * built. The activity is registered on RxBus from initView until onDestroy, so onRefresh can
 * replace the input with the contents of a .txt file.
 */
package com.qj.aiznms.activity.creater;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.qj.app.BaseActivity;
import com.qj.app.R;
import com.qj.aiznms.activity.extract.TextWordActivity;
import com.qj.aiznms.db.UserInfoStore;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.aiznms.network.bean.Mp3Info;
import com.qj.aiznms.network.bean.ParamsInfos;
import com.qj.aiznms.adapter.TabAdapter;
import com.qj.aiznms.callback.TaskStateListener;
import com.qj.aiznms.callback.ItemClickListener;
import com.qj.aiznms.config.UserManager;
import com.qj.aiznms.dialog.BottomDialog;
import com.qj.aiznms.utils.FileUtil;
import com.qj.aiznms.utils.PermissionUtils;
import com.qj.aiznms.utils.StringUtil;
import com.qj.aiznms.utils.UmengUtil;
import com.qj.aiznms.utils.Utils;
import com.qj.aiznms.widget.ChineseNumberEditText;
import com.qj.baseutils.toast.ToastUtils;
import com.qj.baseutils.widget.GridViewForScrollView;

import java.util.ArrayList;
import java.util.HashMap;

public class SuperTranslationActivity extends BaseActivity {
    private TextView tipsText;

    private LinearLayout rootLayout;
    private ImageView rightIcon;
    private TextView sizeText;
    private ChineseNumberEditText inputEdit;
    private GridViewForScrollView languageGrid;
    private LinearLayout deleteLayout;
    private ImageView backIcon;
    private TextView createText;
    private TextView uploadText;
    private TextView titleText;

    String translateContent;
    /**
     * Starts as the first entry of languages, so a request made before any grid tap still sends a
     * language.
     */
    String language = "英语";
    String[] languages = new String[]{"英语", "简体中文", "繁体中文", "日语", "韩语", "法语", "西班牙语", "俄罗斯语", "泰语"};

    private void initLanguageList() {
        inputEdit.setOnEditListener(num -> {
            // The listener gives a count, and the label shows it over the 3000 limit, e.g. 120
            // becomes "120/3000".
            sizeText.setText(num + "/3000");
        });
        TabAdapter tabAdapter = new TabAdapter(this);
        tabAdapter.setTitles(languages);
        languageGrid.setAdapter(tabAdapter);
        languageGrid.setOnItemClickListener((parent, view, position, id) -> {
            // The adapter is redrawn only when the selection moves, but language is reassigned on
            // every tap, including repeat taps on the same cell.
            if (tabAdapter.selectedIndex != position) {
                tabAdapter.selectedIndex = position;
                tabAdapter.notifyDataSetChanged();
            }
            language = languages[position];
        });
        // Visibility is set once here from UserManager, so logging in later does not hide the tip
        // until the view is built again.
        if (UserManager.getInstance().isLoggedIn())
            tipsText.setVisibility(View.GONE);
        else
            tipsText.setVisibility(View.VISIBLE);
    }


    private void bindViews(View root) {
        rootLayout = root.findViewById(R.id.m_root_ll);
        titleText = root.findViewById(R.id.m_title_tv);
        rightIcon = root.findViewById(R.id.m_right_iv);
        sizeText = root.findViewById(R.id.m_size_tv);
        inputEdit = root.findViewById(R.id.m_input_et);
        languageGrid = root.findViewById(R.id.m_language_gv);
        tipsText = root.findViewById(R.id.m_tips_tv);
        deleteLayout = root.findViewById(R.id.m_delete_ll);
        backIcon = root.findViewById(R.id.m_back_iv);
        rightIcon = root.findViewById(R.id.m_right_iv);
        createText = root.findViewById(R.id.m_create_tv);
        uploadText = root.findViewById(R.id.m_upload);

        deleteLayout.setOnClickListener(this::onClearClick);
        backIcon.setOnClickListener(this::onBackClick);
        rightIcon.setOnClickListener(this::onRightIconClick);
        createText.setOnClickListener(this::onCreateClick);
        uploadText.setOnClickListener(this::onUploadClick);
    }

    private void onRightIconClick(View view) {
        dispatchClick(view);
    }

    /**
     * Held in a field so the builder and its close listener are set up on the first tap only and
     * reused for later taps.
     */
    BottomDialog.Builder<BottomDialog.Builder<?>> dialog;

    private void showSuperTip(Activity context) {
        if (dialog == null) {
            dialog = new BottomDialog.Builder<>(context);
            dialog.setLayoutId(R.layout.dialog_super_tip)
                    .setGravity(Gravity.CENTER)
                    .setWidth(LinearLayout.LayoutParams.MATCH_PARENT)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(true);
            // The close icon dismisses the dialog. The null check guards the handle the callback
            // passes in.
            dialog.setOnClickListener(R.id.iv_close, (dialog1, view) -> {
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
            });
        }
        dialog.show();
    }

    /**
     * Reads translateContent and language as they stand when this runs. dispatchClick sets
     * translateContent before starting the request check, so the text sent is the text present at
     * the tap.
     */
    private void requestTranslation() {
        ParamsInfos params = new ParamsInfos();
        params.promptId = "11184";
        HashMap<String, String> conditions = new HashMap<>();
        conditions.put("translateContent", translateContent);
        conditions.put("language", language);
        params.conditionsMap = conditions;
        // The values travel in conditionsMap, and conditions is set to an empty list rather than
        // left unset.
        params.conditions = new ArrayList<>();
        UmengUtil.useEvent("", "超级翻译");
        ResultShowActivity.startWithoutModels(this, "1075", params);
    }

    private void onBackClick(View view) {
        dispatchClick(view);
    }

    private void onCreateClick(View view) {
        dispatchClick(view);
    }

    private void onClearClick(View view) {
        dispatchClick(view);
    }

    /**
     * Central handler for all five buttons. Branches are matched by view id, so a view whose id
     * matches no branch does nothing.
     */
    private void dispatchClick(View v) {
        if (v.getId() == R.id.m_delete_ll) {
            Utils.showTip(this, "是否要清空文本？", "取消", "清空", new ItemClickListener() {
                @Override
                public void onItemsClick(int index) {
                    // Index 1 is the second button, "清空", so only it clears the input. Cancel
                    // leaves the text unchanged.
                    if (index == 1) {
                        inputEdit.setText("");
                    }
                }
            });
        } else if (v.getId() == R.id.m_right_iv) {
            showSuperTip(this);
        } else if (v.getId() == R.id.m_back_iv) {
            finish();
        } else if (v.getId() == R.id.m_create_tv) {
            translateContent = inputEdit.getText().toString();
            // The empty check comes before the login check, so a logged-out user with no text sees
            // only the input toast.
            if (StringUtil.isEmpty(translateContent)) {
                ToastUtils.showToast(this, "请输入您的文章需求!");
                return;
            }
            // When logged out, the prompt's second button, index 1, opens login. The return stops
            // the request in either case.
            if (!UserInfoStore.getInstance().isLoggedIn()) {
                Utils.showTip(this, "您尚未登录，请先登录!", "取消", "登录", new ItemClickListener() {
                    @Override
                    public void onItemsClick(int index) {
                        if (index == 1) {
                            Utils.goLogin(SuperTranslationActivity.this);
                        }
                    }
                });
                return;
            }

            // The request check runs with mode 1. requestTranslation is called only from
            // onSuccess, so a failed check never opens the result screen.
            Utils.writeRequestHelp(1, new TaskStateListener() {
                @Override
                public void onSuccess(int mode) {
                    requestTranslation();
                }

                @Override
                public void onFailed(int errorCode) {
                    // Code 3 shows the daily-limit message. Code 5 shows the trial message and
                    // opens the VIP center. Any other code gives no feedback.
                    switch (errorCode) {
                        case 3:
                            ToastUtils.showToastRes(SuperTranslationActivity.this, R.string.today_trial_procedure);
                            break;
                        case 5:
                            ToastUtils.showToastRes(SuperTranslationActivity.this, R.string.trial_procedure);
                            Utils.goVipCenter(SuperTranslationActivity.this, 0);
                            break;
                    }
                }
            });
        } else if (v.getId() == R.id.m_upload) {
            // Without the storage permission, the reason text and permission name are passed to
            // Utils.goPermission and the file screen is not opened. It opens only once the
            // permission check passes.
            if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                ArrayList<String> permissionReason = new ArrayList<>();
                permissionReason.add("存储权限用于获取SD卡中的文件,视频等!");
                ArrayList<String> permissionItem = new ArrayList<>();
                permissionItem.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                Utils.goPermission(this, permissionReason, permissionItem);
                return;
            }
            startActivity(new Intent(this, TextWordActivity.class));
        }
    }

    private void onUploadClick(View view) {
        dispatchClick(view);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_super_translation;
    }

    @Override
    protected void initView() {
        // Must run first, because the bar setup, title, icon and initLanguageList below all use
        // the fields bound here.
        bindViews(getWindow().getDecorView());
        // Registration is paired with the unregister in onDestroy, so events reach onRefresh only
        // while this screen exists.
        RxBus.get().register(this);
        ImmersionBar.with(this).titleBar(rootLayout)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(false)
                .keyboardEnable(true)
                .keyboardMode(16)
                .init();
        titleText.setText("超级翻译");
        rightIcon.setImageResource(R.mipmap.ic_tip);
        initLanguageList();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("refresh")})
    public void onRefresh(RefreshEvent event) {
        // Only "update_audio" events whose type is "txt" and whose URL ends in ".txt" are handled.
        // The file's text replaces the whole input rather than being appended.
        if (event.tag.equals("update_audio")) {
            Mp3Info mp3Info = event.getMp3Info();
            String type = event.getType();
            if (type.equals("txt") && mp3Info.getUrl().endsWith(".txt")) {
                String txt = FileUtil.readTxt(mp3Info.getUrl());
                inputEdit.setText(txt);
            }
        }
    }

}
