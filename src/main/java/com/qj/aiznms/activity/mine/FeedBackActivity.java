/*
 * Runs a report screen where the user enters a reason and contact details, optionally attaches up
 * to three images, and submits them under the fixed category set in initView. Tapping the
 * add-image view either requests storage permission or opens a single-item picker. The picked file
 * is uploaded through AiGenerator, and only a successful upload appends its path and a URL to two
 * index-aligned lists that drive the image grid. Submitting joins those URLs, validates the text
 * fields, disables the commit button and sends the data. The send's result is posted to a Handler
 * that re-enables the button and hides the loading indicator; onDestroy drops any pending
 * messages.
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

import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.qj.aiznms.adapter.PicAdapter;
import com.qj.aiznms.callback.ItemClickListener;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.chat.Block;
import com.qj.aiznms.config.AiGenerator;
import com.qj.aiznms.config.FileTransferHelper;
import com.qj.app.BaseActivity;
import com.qj.app.R;
import com.qj.aiznms.db.UserInfoStore;
import com.qj.aiznms.utils.CommonSetting;
import com.qj.aiznms.utils.PermissionUtils;
import com.qj.aiznms.utils.StringUtil;
import com.qj.aiznms.utils.Utils;
import com.qj.baseutils.toast.ToastUtils;
import com.qj.baseutils.widget.GridViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends BaseActivity {
    private TextView firstTagView;
    private TextView secondTagView;
    private TextView thirdTagView;
    private EditText mobileEdit;
    private EditText feedbackEdit;
    private ImageView addPicView;
    private TextView commitView;

    /**
     * Latest picker result; only its first item is ever used.
     */
    ArrayList<Media> selectedMedia;
    PicAdapter photoAdapter;
    /**
     * selectedPaths and uploadedUrls are kept index-aligned: each successful upload appends to
     * both, and a grid item removal deletes the same position from both.
     */
    List<String> selectedPaths = new ArrayList<>();
    List<String> uploadedUrls = new ArrayList<>();
    private TextView titleView;
    private LinearLayout rootLayout;
    private ImageView backView;
    private GridViewForScrollView picGrid;

    int uploadCount = 0;
    /**
     * Assigned once in initView and passed as the feedback category.
     */
    String category;
    String feedbackContent;
    String extraText;
    String imageUrls;
    String contact;

    private void onCommitClick(View v) {
        onClick(v);
    }

    private void onThirdTagClick(View v) {
        onClick(v);
    }

    private void onSecondTagClick(View v) {
        onClick(v);
    }

    private void onFirstTagClick(View v) {
        onClick(v);
    }

    private void onAddPicClick(View v) {
        onClick(v);
    }

    private void onBackClick(View v) {
        onClick(v);
    }

    /**
     * Every click handler in bindViews funnels here and is dispatched by view id.
     */
    private void onClick(View v) {
        int id = v.getId();
        if (id == R.id.m_back_iv) {
            finish();
        } else if (id == R.id.m_pic_iv) {
            // If the permission is missing, an explanation and the matching permission are passed
            // as parallel lists to the permission flow; onActivityResult's code 1000 branch
            // re-checks afterwards.
            if (!PermissionUtils.checkPermission(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                ArrayList<String> alerts = new ArrayList<>();
                alerts.add("存储权限用于举报模块获取手机本地图片，以便用户进行选择图片上传!");
                ArrayList<String> permissions = new ArrayList<>();
                permissions.add("android.permission.MANAGE_EXTERNAL_STORAGE");
                Utils.goPermission(this, alerts, permissions);
            } else {
                // 跳转图片选择器
                pickImage();
            }
        } else if (id == R.id.m_commit_tv) {
            // Fields are read only for a logged-in user; otherwise only a toast is shown.
            if (UserInfoStore.getInstance().isLoggedIn()) {
                feedbackContent = feedbackEdit.getText().toString();
                contact = mobileEdit.getText().toString();

                // Joins URLs with CRLF, so for example two URLs a and b give "a\r\nb"; an empty
                // list leaves "", so images stay optional.
                imageUrls = "";
                for (int i = 0; i < uploadedUrls.size(); i++) {
                    if (i == 0) {
                        imageUrls = uploadedUrls.get(i);
                    } else {
                        imageUrls = imageUrls + "\r\n" + uploadedUrls.get(i);
                    }
                }
                // Validation order is reason first, then contact; the first empty one stops
                // submission with its own toast.
                if (StringUtil.isEmpty(feedbackContent)) {
                    showToast("请填写投诉原因以便我们核实情况!");
                } else if (StringUtil.isEmpty(contact)) {
                    ToastUtils.showToast(FeedBackActivity.this, "请留下您的联系方式!");
                } else {
                    // Disabled so a second tap cannot send a duplicate while the request runs; the
                    // handler re-enables it for both outcomes.
                    commitView.setClickable(false);
                    submitFeedback();
                }
            } else {
                showToast("请登录后再反馈！");
            }
        }
    }

    /**
     * Opens the media picker limited to one selection; the chosen item returns in onActivityResult
     * under request code 900.
     */
    private void pickImage() {
        Intent intent = new Intent();
        intent.setClass(this, PickerActivity.class);
        intent.putExtra("select_mode", 100);
        intent.putExtra("max_select_count", 1);
        startActivityForResult(intent, 900);
    }

    private void bindViews(View root) {
        titleView = root.findViewById(R.id.m_title_tv);
        rootLayout = root.findViewById(R.id.m_root_ll);
        feedbackEdit = root.findViewById(R.id.m_feedback_et);
        mobileEdit = root.findViewById(R.id.m_mobile_et);
        picGrid = root.findViewById(R.id.m_pic_gv);
        addPicView = root.findViewById(R.id.m_pic_iv);
        commitView = root.findViewById(R.id.m_commit_tv);
        backView = root.findViewById(R.id.m_back_iv);
        firstTagView = root.findViewById(R.id.first_tag);
        secondTagView = root.findViewById(R.id.second_tag);
        thirdTagView = root.findViewById(R.id.third_tag);
        backView.setOnClickListener(v -> onBackClick(v));
        firstTagView.setOnClickListener(v -> onFirstTagClick(v));
        secondTagView.setOnClickListener(v -> onSecondTagClick(v));
        thirdTagView.setOnClickListener(v -> onThirdTagClick(v));
        addPicView.setOnClickListener(v -> onAddPicClick(v));
        commitView.setOnClickListener(V -> onCommitClick(V));
    }

    private void submitFeedback() {
        showLoading("提交举报中...");
        // Sends the category, reason, contact and the joined image URLs in one request.
        new Block(this).submitFeedback("意见反馈", category, feedbackContent, contact, imageUrls, new StringResultCallback() {
            @Override
            public void onFailed(String error) {
                // Results are forwarded as messages instead of touching views here; 2000 carries
                // the error text in obj for the toast.
                Message msg = new Message();
                msg.what = 2000;
                msg.obj = error;
                handler.sendMessage(msg);
            }

            @Override
            public void onSuccess(String result) {
                handler.sendEmptyMessage(1000);
            }
        });
    }

    // 1000: submitted successfully, 2000: failed, obj holds the error message
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Re-enabled before the switch so it is restored for any message.
            commitView.setClickable(true);
            switch (msg.what) {
                case 1000:
                    hideLoading();
                    ToastUtils.showToast(FeedBackActivity.this, "反馈已提交");
                    finish();
                    break;
                case 2000:
                    hideLoading();
                    String desc = (String) msg.obj;
                    ToastUtils.showToast(FeedBackActivity.this, desc);
                    break;
            }
            return false;
        }
    });

    @Override
    protected void initView() {
        bindViews(getWindow().getDecorView());
        setupImmersiveBar(rootLayout);
        titleView.setText("举报");

        category = "举报";

        // Removing the same position from both lists keeps paths and URLs aligned, and the add
        // view reappears because the count has dropped below three.
        photoAdapter = new PicAdapter(this);
        photoAdapter.setListener(new ItemClickListener() {
            @Override
            public void onItemsClick(int position) {
                selectedPaths.remove(position);
                uploadedUrls.remove(position);
                photoAdapter.setItems(selectedPaths);
                photoAdapter.notifyDataSetChanged();
                addPicView.setVisibility(View.VISIBLE);
            }
        });
        picGrid.setAdapter(photoAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 900) {
            // A null result intent skips everything, so nothing is added.
            if (data != null) {
                selectedMedia = data.getParcelableArrayListExtra("select_result");
                if (selectedMedia.size() > 0) {
                    // Uploads the first picked file as png; the lists change only in onSuccess, so
                    // a failed upload adds nothing to the grid.
                    AiGenerator.getInstance(this).requestOpinion(this, selectedMedia.get(0).path, "png",
                            new FileTransferHelper.OpinionCallback() {
                                @Override
                                public void onSuccess() {
                                    selectedPaths.add(selectedMedia.get(0).path);
                                    // After the third successful upload the add view is hidden,
                                    // capping the grid at three images.
                                    if (selectedPaths.size() == 3) {
                                        addPicView.setVisibility(View.GONE);
                                    }
                                    photoAdapter.setItems(selectedPaths);
                                    photoAdapter.notifyDataSetChanged();
                                    // The URL is read from CommonSetting at success time and
                                    // appended at the same index as its path.
                                    uploadedUrls.add(CommonSetting.instance().getFeedBackUrl());
                                }
                            });
                }
            }
        } else if (requestCode == 1000) {
            // Returning from the permission flow re-checks access, opening the picker if granted
            // or explaining the requirement otherwise.
            if (PermissionUtils.checkPermission(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                pickImage();
            } else {
                ToastUtils.showToast(this, "本功能需要SD卡写入读取权限");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping queued messages keeps a late submit result from toasting or calling finish
        // after destruction.
        handler.removeCallbacksAndMessages(null);
    }
}
