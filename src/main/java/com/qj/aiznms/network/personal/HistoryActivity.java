/*
 * Shows the personal-information entries collected for one key. The screen reads a "key" string
 * extra from its launching intent and fetches the matching list from the PersonalInfoStore
 * singleton. It then hands that list to a PersonalInfoAdapter bound to the list view, and the back
 * button closes the screen.
 */
package com.qj.aiznms.network.personal;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.qj.app.BaseActivity;
import com.qj.app.R;
import com.qj.aiznms.network.bean.PersonalInfo;
import com.qj.aiznms.adapter.PersonalInfoAdapter;

import java.util.List;

public class HistoryActivity extends BaseActivity {
    //根布局
    LinearLayout m_rootll;
    //返回按钮
    ImageView m_backiv;
    //标题标签
    TextView m_titletv;
    //个人信息列表
    ListView historyListView;
    //列表适配器
    PersonalInfoAdapter historyAdapter;
    /**
     * Set once in initView from the intent's "key" extra; it stays null when the caller supplied
     * no such extra.
     */
    String key;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    protected void initView() {
        m_rootll = findViewById(R.id.m_root_ll);
        m_titletv = findViewById(R.id.m_title_tv);
        historyListView = findViewById(R.id.m_history_lv);
        m_backiv = findViewById(R.id.m_back_iv);
        setupImmersiveBar(m_rootll);
        m_titletv.setText("个人信息收集清单");
        Intent intent = getIntent();
        key = intent.getStringExtra("key");
        //得到个人信息
        List<PersonalInfo> personalInfos = PersonalInfoStore.getInstance().getPersonalInfo(key);
        historyAdapter = new PersonalInfoAdapter(this);
        // Items are loaded into the adapter before it is attached, so the list's first layout
        // already shows them.
        historyAdapter.setItems(personalInfos);
        historyListView.setAdapter(historyAdapter);
        m_backiv.setOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view) {
        finish();
    }
}
