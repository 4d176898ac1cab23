/*
 * Hosts a ChatFragment for the tool named by the launching intent's "TITLE" and "TEXT" extras,
 * with a header "重置" button that asks the fragment to confirm a reset. The title decides the
 * layout: for "AI聊天" it shows a background image and pushes the content frame down 190dp,
 * otherwise 50dp. It also handles a media-picker result by sending the first selected file path to
 * CropActivity.
 */
package com.qj.aiznms.activity.creater;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dmcbig.mediapicker.entity.Media;
import com.gyf.immersionbar.ImmersionBar;
import com.qj.app.BaseActivity;
import com.qj.app.R;
import com.qj.aiznms.activity.camera.CropActivity;
import com.qj.aiznms.network.bean.ToolsBean;
import com.qj.aiznms.fragment.ChatFragment;
import com.qj.aiznms.utils.Utils;

import java.util.ArrayList;

public class ChatActivity extends BaseActivity {
      TextView   rightTv;
    private ChatFragment chatFragment;
    FrameLayout contentFl;
    ArrayList<Media> selectedMedia;
    String imagePath;
    ImageView bgImage;
    ConstraintLayout rootLayout;
    LinearLayout rootLl;

    /**
     * Binds the header, background and content views that initView configures next.
     */
    private void bindViews(View mRootView) {

        rootLl = mRootView.findViewById(R.id.root);
        rightTv = mRootView.findViewById(R.id.m_right_tv);
        bgImage = mRootView.findViewById(R.id.m_bg_iv);
        contentFl = mRootView.findViewById(R.id.content_fl);
        rootLayout = mRootView.findViewById(R.id.m_root_cl);
    }

    private void onResetClick(View v) {
        // Passes the reset tap to the fragment; nothing happens if no fragment is attached.
        if (chatFragment != null) {
            chatFragment.confirmReset();
        }
    }

    @Override
    protected void initView() {

        bindViews(getWindow().getDecorView());
        // Applies immersive status-bar padding to the title bar held in rootLl, with light status
        // and navigation icons and keyboard handling enabled.
        ImmersionBar.with(this).titleBar(rootLl).statusBarDarkFont(false).navigationBarDarkIcon(false).keyboardEnable(true).keyboardMode(16).init();

        rightTv.setText("重置");
        rightTv.setTextColor(Color.WHITE);

        Intent intent = getIntent();
        String title = intent.getStringExtra("TITLE");
        ToolsBean bean = intent.getParcelableExtra("TEXT");
        setupBackButton();
        setTitleText(title);
        if (title.equals("AI聊天")) {
            bgImage.setVisibility(View.VISIBLE);
            // Replaces the content frame's layout params outright, full size, with the top margin
            // set so the chat sits below the header or image area.
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(0, Utils.dip2px(190), 0, 0);
            contentFl.setLayoutParams(params);
        } else {
            bgImage.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(0, Utils.dip2px(50), 0, 0);
            contentFl.setLayoutParams(params);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Looks up an existing fragment by tag first, so when the activity is recreated the
        // fragment the FragmentManager restored is reused rather than adding a second copy.
        chatFragment = (ChatFragment) fragmentManager.findFragmentByTag("ChatFragment");
        if (chatFragment == null) {
            chatFragment = ChatFragment.newInstance(title, bean);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.content_fl, chatFragment, "ChatFragment");
            transaction.commit();
        }

        rightTv.setOnClickListener(v -> onResetClick(v));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 66 is handled. With data, a non-empty selection sends the first item's
        // path to CropActivity and an empty one does nothing; without data, the toast is shown.
        if (requestCode == 66) {
            if (data != null) {
                selectedMedia = data.getParcelableArrayListExtra("select_result");

                if (selectedMedia.size() > 0) {
                    imagePath = selectedMedia.get(0).path;

                    Intent intent = new Intent();
                    intent.setClass(this, CropActivity.class);
                    intent.putExtra("imagePath", imagePath);
                    startActivity(intent);
                }
            } else {
                showToast("视频文件出错，请重新选择文件！");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }
}
