/*
 * Collects a complaint text, a contact string and up to three pictures, then submits them and
 * opens the result screen on success. The extras "key" and "key2" set the submit button label and
 * the description prompt, and each falls back to a default string when absent. Each picked picture
 * goes through AiGenerator.requestOpinion, and only on its success is the path added to picPaths
 * and the feedback URL from CommonSetting to picUrls. Submission runs through
 * Block.submitFeedback, whose callbacks post message 1000 or 2000 to the handler, which then
 * updates the UI.
 */
package com.qj.aiznms.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.qj.app.BaseActivity;
import com.qj.app.R;
import com.qj.aiznms.chat.Block;
import com.qj.aiznms.adapter.PicAdapter;
import com.qj.aiznms.callback.ItemClickListener;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.config.AiGenerator;
import com.qj.aiznms.config.FileTransferHelper;
import com.qj.aiznms.db.UserInfoStore;
import com.qj.aiznms.utils.CommonSetting;
import com.qj.aiznms.utils.PermissionUtils;
import com.qj.aiznms.utils.StringUtil;
import com.qj.aiznms.utils.Utils;
import com.qj.baseutils.toast.ToastUtils;
import com.qj.baseutils.widget.GridViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity2 extends BaseActivity {
    LinearLayout titleBar;
    ImageView backIv;
    TextView titleTv;
    EditText feedbackEt;
    EditText mobileEt;
    GridViewForScrollView picGridView;
    PicAdapter picAdapter;
    TextView commitTv;
    TextView descriptionTv;
    /**
     * Latest picker result; only its first entry is used.
     */
    ArrayList<Media> selectedMedia;
    /**
     * picPaths and picUrls are kept in step, so entry i of each belongs to the same picture, and
     * deletion removes the same index from both.
     */
    List<String> picPaths = new ArrayList<>();
    List<String> picUrls = new ArrayList<>();
    int picCount = 0;
    String content;
    String contact;
    ImageView picAddIv;
    String picsText;
    String feedbackType;
    String problemType;
    String extraInfo;

    /**
     * Both submit callbacks go through this handler, so the loading, toast and navigation work
     * runs on the thread that built the activity. Its pending messages are cleared in onDestroy.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Success leaves this screen for FeedBackResultActivity, so the submit button is
                // never re-enabled here.
                case 1000:// 提交成功
                    hideLoading();
                    showToast("反馈已提交");
                    startActivity(new Intent(FeedBackActivity2.this, FeedBackResultActivity.class));
                    finish();
                    break;

                // Failure re-enables the submit button that onCommitClick disabled, so the user
                // can retry. msg.obj carries the error text from onFailed.
                case 2000:// 提交失败
                    hideLoading();
                    String s = (String) msg.obj;
                    showToast(s);
                    commitTv.setClickable(true);
                    break;

            }
            return false;
        }
    });

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback2;
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.include_title);
        backIv = findViewById(R.id.m_back_iv);
        titleTv = findViewById(R.id.m_title_tv);
        feedbackEt = findViewById(R.id.m_feedback_et);
        mobileEt = findViewById(R.id.m_mobile_et);
        picGridView = findViewById(R.id.m_pic_gv);
        picAddIv = findViewById(R.id.m_pic_iv);
        commitTv = findViewById(R.id.m_commit_tv);
        descriptionTv = findViewById(R.id.description_tv);


        Utils.setStatusBar(this, titleBar);
        titleBar.setBackgroundResource(R.color.transparent);
        backIv.setImageResource(R.mipmap.icon_arrow_left_white);
        titleTv.setTextColor(ContextCompat.getColor(this, R.color.white));

        Intent intent = getIntent();
        if (intent != null) {
            // FeedBackTypeActivity sends only "key2" from a list item and no extras from its
            // submit button, so feedbackType usually takes its default below.
            feedbackType = intent.getStringExtra("key");
            problemType = intent.getStringExtra("key2");
        }

        if (StringUtil.isEmpty(feedbackType)) {
            feedbackType = "举报";
        }
        if (StringUtil.isEmpty(problemType)) {
            problemType = "其他问题";
        }
        titleTv.setText("我要投诉");
        // The submit button shows the feedback type itself, for example the default when no "key"
        // extra was given.
        commitTv.setText(feedbackType);
        descriptionTv.setText(String.format("描述【%s】的具体情况", problemType));

        picAdapter = new PicAdapter(FeedBackActivity2.this);
        picAdapter.setListener(new ItemClickListener() {
            @Override
            public void onItemsClick(int pos) {
                // Removing a picture also shows the add button again, because the count has just
                // dropped below the limit of three.
                picPaths.remove(pos);
                picUrls.remove(pos);
                picAdapter.setItems(picPaths);
                picAdapter.notifyDataSetChanged();
                picAddIv.setVisibility(View.VISIBLE);
            }
        });
        picGridView.setAdapter(picAdapter);
        bindListeners();
    }

    private void openPicker() {
        Intent intent = new Intent();
        intent.setClass(FeedBackActivity2.this, PickerActivity.class);
        intent.putExtra("select_mode", 100); // 选择模式
        // One picture per pick; the limit of three comes from repeated picks, checked in
        // onActivityResult.
        intent.putExtra("max_select_count", 1); // 最大可选数量
        startActivityForResult(intent, 900);
    }

    private void onPicClick(View view) {
        // Without the storage permission, the rationale text and permission name are passed to
        // Utils.goPermission instead of opening the picker.
        if (!PermissionUtils.checkPermission(FeedBackActivity2.this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> list = new ArrayList<>();
            list.add("存储权限用于举报模块获取手机本地图片，以便用户进行选择图片上传!");

            ArrayList<String> permissionList = new ArrayList<>();
            permissionList.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(this, list, permissionList);
        } else {
            openPicker();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 900) {//照片选择后回调
            if (data != null) {
                // The picker returns its chosen media under "select_result".
                selectedMedia = data.getParcelableArrayListExtra("select_result");

                if (selectedMedia.size() > 0) {
                    // The picture is recorded only inside onSuccess, so a pick whose request never
                    // succeeds leaves both lists unchanged.
                    AiGenerator.getInstance(this).requestOpinion(this, selectedMedia.get(0).path, "png", new FileTransferHelper.OpinionCallback() {
                        @Override
                        public void onSuccess() {
                            picPaths.add(selectedMedia.get(0).path);
                            // Reaching the third picture hides the add button, so no further picks
                            // can start until one is deleted.
                            if (picPaths.size() == 3) {
                                picAddIv.setVisibility(View.GONE);
                            }

                            picAdapter.setItems(picPaths);
                            picAdapter.notifyDataSetChanged();

                            // The URL read from CommonSetting right after success is stored as
                            // this picture's upload address, keeping it aligned with the path
                            // added above.
                            String feedBackUrl = CommonSetting.instance().getFeedBackUrl();
                            picUrls.add(feedBackUrl);
                        }
                    });
                }

            }
        } else if (requestCode == 1000) {
            // Under request code 1000 the permission is checked again, and the picker opens only
            // if it is now granted, otherwise a toast explains the need.
            if (PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                openPicker();
            } else {
                ToastUtils.show(FeedBackActivity2.this, "本功能需要SD卡写入读取权限");
            }
        }
    }

    public void bindListeners() {
        picAddIv.setOnClickListener(view -> onPicClick(view));
        commitTv.setOnClickListener(view -> onCommitClick(view));
        backIv.setOnClickListener(view -> onBackClick(view));
    }

    private void onBackClick(View view) {
        finish();
    }


    private void onCommitClick(View view) {
        content = feedbackEt.getText().toString();
        contact = mobileEt.getText().toString();

        // Joins the picture URLs with CRLF, for example [a, b] gives "a\r\nb", and no pictures
        // gives an empty string.
        picsText = "";
        for (int i = 0; i < picUrls.size(); i++) {
            if (i == 0) {
                picsText = picUrls.get(i);
            } else {
                picsText = picsText + "\r\n" + picUrls.get(i);
            }
        }

        // The login check comes before field validation, so a logged-out user is sent to login
        // whatever they typed.
        boolean isLoggedIn = UserInfoStore.getInstance().isLoggedIn();
        if (!isLoggedIn) {
            Utils.goLogin(this);
            showToast("请先登录");
            return;
        }

        if (StringUtil.isEmpty(content)) {
            showToast("请填写投诉原因以便我们核实情况!");
        } else if (StringUtil.isEmpty(contact)) {
            showToast("请留下您的联系方式!");
        } else {
            // Disabling the button stops double submission while the request is in flight. Handler
            // case 2000 turns it back on.
            commitTv.setClickable(false);
            submitFeedback();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending success or failure messages, so a late callback cannot start the result
        // screen after this activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    private void submitFeedback() {
        showLoading("提交中...");
        // 提交反馈
        Block submitter = new Block(this);
        // The first argument is a fixed label, followed by feedbackType, the texts and the joined
        // picture URLs built in onCommitClick.
        submitter.submitFeedback("意见反馈", feedbackType, content, contact, picsText, new StringResultCallback() {
            @Override
            public void onSuccess(String orderId) {
                handler.sendEmptyMessage(1000);
            }

            @Override
            public void onFailed(String s) {
                // The failure text travels in message.obj so the handler can show it as a toast.
                Message message = new Message();
                message.what = 2000;
                message.obj = s;
                handler.sendMessage(message);
            }

        });
    }
}
