/*
 * Lists six fixed problem types, and tapping one opens FeedBackActivity2 with that type's title as
 * the "key2" extra. The submit button opens the same form without extras, so both of its defaults
 * apply. The contact button opens the online service when RemoteConfig enables it; otherwise it
 * opens the WeChat service screen for logged-in users and the login flow for everyone else.
 */
package com.qj.aiznms.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qj.app.BaseActivity;
import com.qj.app.R;
import com.qj.aiznms.network.bean.TextBean2;
import com.qj.aiznms.adapter.MineOptionAdapter;
import com.qj.aiznms.config.RemoteConfig;
import com.qj.aiznms.db.UserInfoStore;
import com.qj.aiznms.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class FeedBackTypeActivity extends BaseActivity {
    ImageView backIv;
    TextView titleTv;
    LinearLayout titleBar;
    RecyclerView typeRv;
    MineOptionAdapter typeAdapter;
    TextView submitTv;
    TextView contactTv;

    List<TextBean2> typeList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_type;
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.include_title);
        titleTv = findViewById(R.id.m_title_tv);
        backIv = findViewById(R.id.m_back_iv);
        typeRv = findViewById(R.id.rv);
        contactTv = findViewById(R.id.contact_tv);
        submitTv = findViewById(R.id.submit_tv);

        Utils.setStatusBar(this, titleBar);
        backIv.setImageResource(R.mipmap.icon_arrow_left_white);

        initTypeList();
        bindListeners();
    }

    public void bindListeners() {
        contactTv.setOnClickListener(view -> onContactClick(view));
        submitTv.setOnClickListener(view -> onSubmitClick(view));
        backIv.setOnClickListener(view -> onBackClick(view));
    }

    /**
     * The third TextBean2 argument counts 0 to 5 in list order, and the fourth picks the matching
     * icon.
     */
    private void initTypeList() {

        typeList.add(new TextBean2("重复扣款", null, 0, R.mipmap.ic_feed_type_1));
        typeList.add(new TextBean2("支付成功会员未到账", null, 1, R.mipmap.ic_feed_type_2));
        typeList.add(new TextBean2("设备登录限制冲突", null, 2, R.mipmap.ic_feed_type_3));
        typeList.add(new TextBean2("购买了会员但功能无法使用", null, 3, R.mipmap.ic_feed_type_4));
        typeList.add(new TextBean2("发票开具问题", null, 4, R.mipmap.ic_feed_type_5));
        typeList.add(new TextBean2("其他问题", null, 5, R.mipmap.ic_feed_type_6));

        typeAdapter = new MineOptionAdapter();
        typeAdapter.setList(typeList);
        typeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                final Intent intent = new Intent(FeedBackTypeActivity.this, FeedBackActivity2.class);
                // Only the tapped item's title is passed on. FeedBackActivity2 shows it in its
                // description prompt and keeps its default feedback type.
                intent.putExtra("key2", typeAdapter.getItem(position).title);
                startActivity(intent);
            }
        });
        typeRv.setAdapter(typeAdapter);
        typeRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    private void onSubmitClick(View view) {



        // With no extras, the form uses its default type and problem text.
        startActivity(new Intent(this, FeedBackActivity2.class));
    }

    private void onContactClick(View view) {
        // The remote switch takes precedence. When it is on, the service opens without any login
        // check.
        boolean serviceEnabled = RemoteConfig.getInstance().useOnlineService();
        if (serviceEnabled) {
            Utils.goService(0, this);
        } else {
            boolean isLoggedIn = UserInfoStore.getInstance().isLoggedIn();
            // Without the remote service, the WeChat service screen requires login, so logged-out
            // users are sent to login instead.
            if (isLoggedIn) {
                startActivity(new Intent(this, WeChatServiceActivity.class));
            } else {
                Utils.goLogin(this);
            }
        }
    }

    private void onBackClick(View view) {
        finish();
    }
}
