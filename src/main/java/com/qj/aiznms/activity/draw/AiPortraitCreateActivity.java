/*
 * Prepares a portrait (key2 = 1) or ID photo (key2 = 2) generation from the bean stored in
 * AiPresetManager. The mode sets the title, button text, preview image and which template IDs are
 * collected into `templateIds`. The create button shows a consent dialog. After agreement,
 * logged-in users go to Utils.choiceUpload and other users go to login. Results returning with
 * request code 900 or 1000 are passed to AIDrawResultActivity along with the photo path and the
 * collected template IDs.
 */
package com.qj.aiznms.activity.draw;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dmcbig.mediapicker.entity.Media;
import com.gyf.immersionbar.ImmersionBar;
import com.qj.app.R;
import com.qj.aiznms.activity.BaseVBActivity;
import com.qj.aiznms.adapter.rv.PortraitCaseAdapter;
import com.qj.aiznms.network.bean.PortraitAndIDCardsBean;
import com.qj.aiznms.callback.ItemClickListener;
import com.qj.aiznms.config.AiPresetManager;
import com.qj.aiznms.binding.PortraitCreateBinding;
import com.qj.aiznms.db.UserInfoStore;
import com.qj.aiznms.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传照片
 */
public class AiPortraitCreateActivity extends BaseVBActivity<PortraitCreateBinding> implements View.OnClickListener {
    /**
     * Mode from the "key2" extra; with the default 0, neither setup branch runs.
     */
    int portraitType;
    ArrayList<Media> selectedMedia;
    PortraitCaseAdapter adapter;
    private PortraitAndIDCardsBean portrait;
    List<PortraitAndIDCardsBean> portraits;
    /**
     * Filled once in initView and sent unchanged with every launch of the result screen.
     */
    private ArrayList<String> templateIds = new ArrayList<>();

    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(((PortraitCreateBinding) getBinding()).includeBinding.contentLayout).statusBarDarkFont(false).fitsSystemWindows(false).keyboardEnable(true).keyboardMode(16).init();
        // The caller must have stored the bean before starting this activity.
        portrait = AiPresetManager.getInstance().getPortraitBean();
        portraitType = getIntent().getIntExtra("key2", 0);
        if (portraitType == 1) {
            ((PortraitCreateBinding) getBinding()).includeBinding.titleTv.setText(portrait.getName());
            ((PortraitCreateBinding) getBinding()).createView.setText("上传一张人像照，生成写真");
            // In portrait mode, the bean's list holds the selectable cases shown as thumbnails.
            portraits = portrait.getList();
            // get(0) requires at least one case, and its cover is the initial preview.
            Glide.with(this).load(portraits.get(0).getCove_url()).placeholder(R.mipmap.default_portrait_image).into(((PortraitCreateBinding) getBinding()).portraitImage);
            // Portrait mode collects every case's template ID, while ID-photo mode collects only
            // the bean's own.
            setupThumbnails();
        } else if (portraitType == 2) {
            ((PortraitCreateBinding) getBinding()).includeBinding.titleTv.setText("AI证件照");
            ((PortraitCreateBinding) getBinding()).tipLayout.setVisibility(View.GONE);
            ((PortraitCreateBinding) getBinding()).createView.setText("上传一张人像照，生成AI证件照");
            Glide.with(this).load(portrait.getCove_url()).placeholder(R.mipmap.default_portrait_image).into(((PortraitCreateBinding) getBinding()).portraitImage);
            addTemplateId();
        }
        ((PortraitCreateBinding) getBinding()).createView.setOnClickListener(this);
    }

    private void selectPortrait(BaseQuickAdapter adapter, View view, int position) {
        // Selecting a thumbnail only moves the highlight and swaps the preview; templateIds still
        // holds every case.
        this.adapter.setSelectedPosition(position);
        Glide.with(this).load(portraits.get(position).getCove_url()).placeholder(R.mipmap.default_portrait_image).into(((PortraitCreateBinding) getBinding()).portraitImage);
    }

    private void addTemplateId() {
        templateIds.add(portrait.getTemplate_id());
    }

    private void setupThumbnails() {
        adapter = new PortraitCaseAdapter();
        adapter.setList(portraits);
        adapter.setOnItemClickListener((baseAdapter, view, position) -> selectPortrait(baseAdapter, view, position));
        ((PortraitCreateBinding) getBinding()).portraitList.setAdapter(adapter);
        ((PortraitCreateBinding) getBinding()).portraitList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Adds IDs in list order, so four cases give four IDs.
        for (int i = 0; i < portraits.size(); i++) {
            templateIds.add(portraits.get(i).getTemplate_id());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent, such as from a cancelled picker, makes no change.
        if (data == null) {
            return;
        }
        // Code 900 returns a Media list under "select_result", and only its first entry's path is
        // used.
        if (requestCode == 900) {
            selectedMedia = data.getParcelableArrayListExtra("select_result");
            // An empty selection starts nothing.
            if (selectedMedia.size() > 0) {
                Intent intent = new Intent(this, AIDrawResultActivity.class);
                // Any mode other than 1 is labelled as an ID photo.
                intent.putExtra("title", portraitType == 1 ? portrait.getName() : "AI证件照");
                intent.putExtra("type", portraitType == 1 ? "portrait" : "idcard");
                intent.putExtra("path", selectedMedia.get(0).path);
                intent.putStringArrayListExtra("templateIds", templateIds);
                startActivity(intent);
            }
        } else if (requestCode == 1000) {
            Intent intent = new Intent(this, AIDrawResultActivity.class);
            intent.putExtra("TITLE", portraitType == 1 ? portrait.getName() : "AI证件照");
            intent.putExtra("type", portraitType == 1 ? "portrait" : "idcard");
            intent.putExtra("path", data.getStringExtra("imagePath"));
            intent.putStringArrayListExtra("templateIds", templateIds);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the create button reacts here.
        if (v.getId() == R.id.m_create_tv) {
            Utils.showTip(this, "请上传脸部清晰照片，并确保照片已获得本人授权同意！", "拒绝", "同意", new ItemClickListener() {
                @Override
                public void onItemsClick(int which) {
                    // Only which == 1 proceeds; any other choice closes with no action.
                    if (which == 1) {
                        // Login is checked at tap time, so a user who logs in and returns can tap
                        // again to upload.
                        if (UserInfoStore.getInstance().isLoggedIn()) {
                            Utils.choiceUpload(AiPortraitCreateActivity.this);
                        } else {
                            Utils.goLogin(AiPortraitCreateActivity.this);
                        }
                    }
                }
            });
        }
    }
}
