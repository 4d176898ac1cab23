/*
 * A screen for writing illustrations: the user types an article request, which is shown with a
 * character counter. The user can pick an image that opens in a crop screen, and can then start a
 * generation task. Every click listener forwards to handleClick, which picks the action by view
 * id. The create path checks for text, then for login, then asks Utils.writeRequestHelp. On
 * success, startResult packs the captured text into ParamsInfos and opens the result screen. The
 * activity registers with RxBus in initView and unregisters in onDestroy, and a "camera_sysc"
 * refresh event loads saved crop text into the editor.
 */
package com.qj.aiznms.activity.creater;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dmcbig.mediapicker.entity.Media;
import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.qj.app.BaseActivity;
import com.qj.app.R;
import com.qj.aiznms.activity.camera.CropActivity;
import com.qj.aiznms.callback.ItemClickListener;
import com.qj.aiznms.callback.TaskStateListener;
import com.qj.aiznms.config.UserManager;
import com.qj.aiznms.db.UserDbManager;
import com.qj.aiznms.dialog.DialogUtils;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.aiznms.network.bean.ParamsInfos;
import com.qj.aiznms.utils.SPUtils;
import com.qj.aiznms.utils.StringUtil;
import com.qj.aiznms.utils.UmengUtil;
import com.qj.aiznms.utils.Utils;
import com.qj.aiznms.widget.ChineseNumberEditText;
import com.qj.baseutils.toast.ToastUtils;

import java.util.ArrayList;

/**
 * 写作配图
 */
public class WritingIllustrationsActivity extends BaseActivity {

    /**
     * View fields are filled by bindViews and stay null until initView runs.
     */
    private LinearLayout rootLayout;
    private TextView titleTv;
    private TextView rightTv;
    private TextView sizeTv;
    private ChineseNumberEditText inputEdit;
    private TextView tipsTv;
    private TextView promptTv;
    private ImageView backImage;
    private TextView createTv;
    private LinearLayout deleteLayout;
    private LinearLayout photoFetchLayout;

    //选择图片返回
    ArrayList<Media> selectedMedia;
    /**
     * Path of the first picked media item, passed to the crop screen under the "imagePath" extra.
     */
    String imagePath;
    /**
     * Captured when create is clicked and read later by startResult, so the result screen gets the
     * text from that click even if the editor changes while the task request runs.
     */
    String content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_writing_illustrations;
    }

    @Override
    protected void initView() {
        // Must run first, because setupTips and every click path use the bound fields.
        bindViews(getWindow().getDecorView());

        // Paired with the unregister in onDestroy; without it, onRefresh never receives events.
        RxBus.get().register(this);

        ImmersionBar.with(this)
                .titleBar(rootLayout)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(false)
                .keyboardEnable(true)
                .keyboardMode(16)
                .init();

        titleTv.setText("写作配图");
        rightTv.setText("历史记录");

        setupTips();
    }

    /**
     * 设置提示语
     */
    private void setupTips() {
        inputEdit.setOnEditListener(new ChineseNumberEditText.OnEditListener() {
            @Override
            public void onCountChanged(int textLength) {
                // The maximum is fixed text, so 37 characters shows "37/500"; this line only
                // displays the count and does not enforce any limit.
                sizeTv.setText(textLength + "/" + 500);
            }
        });

        // Visibility is read once during initView and is not refreshed while the screen stays
        // open.
        if (!UserManager.getInstance().isTipsHidden()) {
            tipsTv.setVisibility(View.VISIBLE);
        } else {
            tipsTv.setVisibility(View.GONE);
        }
    }

    private void bindViews(View view) {
        rootLayout = view.findViewById(R.id.m_root_ll);
        titleTv = view.findViewById(R.id.m_title_tv);
        rightTv = view.findViewById(R.id.m_right_tv);
        sizeTv = view.findViewById(R.id.m_size_tv);
        inputEdit = view.findViewById(R.id.m_input_et);
        tipsTv = view.findViewById(R.id.m_tips_tv);
        promptTv = view.findViewById(R.id.m_prompt_tv);
        backImage = view.findViewById(R.id.m_back_iv);
        createTv = view.findViewById(R.id.m_create_tv);
        deleteLayout = view.findViewById(R.id.m_delete_ll);
        photoFetchLayout = view.findViewById(R.id.photo_fetch_ll);

        // Adding a clickable view needs both a listener here and a matching id branch in
        // handleClick.
        backImage.setOnClickListener(v -> onBackClick(v));
        rightTv.setOnClickListener(v -> onRightClick(v));
        createTv.setOnClickListener(v -> onCreateClick(v));
        deleteLayout.setOnClickListener(v -> onDeleteClick(v));
        photoFetchLayout.setOnClickListener(v -> onPhotoFetchClick(v));
        promptTv.setOnClickListener(v -> onPromptClick(v));
    }

    //点击事件
    private void handleClick(View v) {
        // Each branch matches one bound view id, and an id that is not listed does nothing.
        int id = v.getId();
        if (id == R.id.m_prompt_tv) {
            showTipsPopup();
        } else if (id == R.id.m_delete_ll) {
//                    清空
            Utils.showTip(WritingIllustrationsActivity.this, "是否要清空文本？", "取消", "清空", new ItemClickListener() {
                @Override
                public void onItemsClick(int id) {
                    // Only item id 1 clears the editor; any other id leaves the text as it is.
                    if (id == 1) {
                        inputEdit.setText("");
                    }
                }
            });
        } else if (id == R.id.photo_fetch_ll) {
//                    选择图片
            DialogUtils.showSelectImageDialog(WritingIllustrationsActivity.this);
        } else if (id == R.id.m_right_tv) {
//                    历史记录
            startActivity(new Intent(WritingIllustrationsActivity.this, HistoryRecordsActivity.class));

        } else if (id == R.id.m_back_iv) {
//                    返回
            finish();
        } else if (id == R.id.m_create_tv) {
//                    立即创作
            content = inputEdit.getText().toString();
            // The empty check runs before the login check, so a logged-out user with no text sees
            // only the input prompt.
            if (StringUtil.isEmpty(content)) {
                ToastUtils.showText(WritingIllustrationsActivity.this, "请输入您的文章需求!");
                return;
            }
            if (!UserDbManager.getInstance().isLoggedIn()) {
                Utils.showTip(WritingIllustrationsActivity.this, "您尚未登录，请先登录!", "取消", "登录", new ItemClickListener() {
                    @Override
                    public void onItemsClick(int id) {
                        if (id == 1) {
                            Utils.goLogin(WritingIllustrationsActivity.this);
                        }
                    }
                });
                return;
            }
            // The taskId passed to onSuccess is not used; success simply opens the result screen
            // using the stored content.
            Utils.writeRequestHelp(1, new TaskStateListener() {
                @Override
                public void onSuccess(int taskId) {
                    startResult();
                }

                @Override
                public void onFailed(int failAction) {
                    // Only codes 5 and 3 give feedback: 5 shows a toast and opens the VIP center,
                    // 3 shows a toast only, and any other code is silent.
                    switch (failAction) {
                        case 5:
                            ToastUtils.showRes(WritingIllustrationsActivity.this, R.string.trial_procedure);
                            Utils.goVipCenter(WritingIllustrationsActivity.this, 0);
                            break;
                        case 3:
                            ToastUtils.showRes(WritingIllustrationsActivity.this, R.string.today_trial_procedure);
                            break;
                    }
                }
            });
        }
    }

    private void onDeleteClick(View v) {
        handleClick(v);
    }

    private void startResult() {
        // Conditions start as an empty list and only the typed content is filled in.
        ParamsInfos paramsInfos = new ParamsInfos();
        paramsInfos.conditions = new ArrayList<>();
        paramsInfos.content = content;
        UmengUtil.useEvent("", "写作配图");
        // Opens the result screen with the fixed string "1079" and no model list, after the usage
        // event above has been recorded.
        ResultShowActivity.startWithoutModels(WritingIllustrationsActivity.this, "1079", paramsInfos);
    }

    private void onCreateClick(View v) {
        handleClick(v);
    }

    private void onRightClick(View v) {
        handleClick(v);
    }

    private void onBackClick(View v) {
        handleClick(v);
    }

    //点击提示语
    private void showTipsPopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_write_ill_tips, null);
        // A new popup is built on each click; being focusable, having a background and accepting
        // outside touches lets a tap outside close it.
        PopupWindow mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow可获取焦点
        mPopupWindow.setFocusable(true);
        // 设置一个ColorDrawable为透明背景
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        // 设置PopupWindow是否能响应外部点击事件
        mPopupWindow.setOutsideTouchable(true);
        // 显示PopupWindow
        mPopupWindow.showAsDropDown(promptTv, -20, 0);
    }

    private void onPhotoFetchClick(View v) {
        handleClick(v);
    }

    private void restoreCropText() {
        if (inputEdit == null)
            return;
        // Reads text saved under "crop_txt" with an empty default; only non-empty text replaces
        // the editor, so an empty value keeps what the user typed.
        String cropStr = (String) SPUtils.get("crop_txt", "");
        if (StringUtil.isNotEmpty(cropStr)) {
            inputEdit.setText(cropStr);
        }
        String result = inputEdit.getText().toString();
        int length = result.length();
        if (length < 0) {
            length = 0;
        }
        // Puts the cursor at the end of the text, so 12 characters give selection 12.
        inputEdit.setSelection(length);
    }

    private void onPromptClick(View v) {
        handleClick(v);
    }

    //    选择图片返回
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 66 is handled; a null data intent shows a toast instead.
        if (requestCode == 66) {
            if (data != null) {
                selectedMedia = data.getParcelableArrayListExtra("select_result");
                int count = selectedMedia.size();
                // Only the first picked item is used, and any further items are ignored.
                if (count > 0) {
                    imagePath = selectedMedia.get(0).path;
                    Intent intent = new Intent();
                    intent.setClass(this, CropActivity.class);
                    intent.putExtra("imagePath", imagePath);
                    // This screen reads crop text back only through onRefresh, not through an
                    // activity result.
                    startActivity(intent);
                }

            } else {
                showToast("视频文件出错，请重新选择文件！");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery to this destroyed activity; it matches the register call in
        // initView.
        RxBus.get().unregister(this);
    }

    @Subscribe(tags = {
            @Tag(value = "refresh")
    }, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        // Among events on the "refresh" tag, only "camera_sysc" acts, and it reloads the saved
        // crop text.
        if (event.tag.equals("camera_sysc")) {
            restoreCropText();
        }
    }
}
