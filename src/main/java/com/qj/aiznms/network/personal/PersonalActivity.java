/*
 * Shows three lists of personal-information categories, each backed by its own
 * PersonalInfoAdapter2 in mode 1, and wires a tap on any row to open Personal2Activity with an
 * integer "type" extra. The click handlers number all rows across the three lists as one sequence
 * from 0 to 3, so each list adds an offset equal to the number of titles in the lists above it.
 * initView, overriding BaseActivity, finds the views and sets up the adapters, and the back image
 * closes the screen.
 */
package com.qj.aiznms.network.personal;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.qj.app.BaseActivity;
import com.qj.app.R;
import com.qj.aiznms.adapter.PersonalInfoAdapter2;

public class PersonalActivity extends BaseActivity {
    ListView personalListView;
    ListView useListView;
    ListView deviceListView;
    PersonalInfoAdapter2 personalAdapter;
    PersonalInfoAdapter2 useAdapter;
    PersonalInfoAdapter2 deviceAdapter;
    ImageView backImageView;
    LinearLayout rootLayout;
    TextView titleTv;

    /**
     * The lengths of these arrays fix the type offsets in the click handlers: the personal list
     * has 1 title, so use rows start at type 1, and the use list has 2, so device rows start at 1
     * + 2 = 3.
     */
    String[] personalTitles = {"用户基本信息"};
    String[] useTitles = {"使用记录", "设备内容读取"};
    String[] deviceTitles = {"设备属性信息"};

    @Override
    protected void initView() {
        rootLayout = findViewById(R.id.m_root_ll);
        titleTv = findViewById(R.id.m_title_tv);
        personalListView = findViewById(R.id.m_personal_lv);
        useListView = findViewById(R.id.m_use_lv);
        deviceListView = findViewById(R.id.m_device_lv);
        backImageView = findViewById(R.id.m_back_iv);

        setupImmersiveBar(rootLayout);

        titleTv.setText("个人信息收集清单");

        personalAdapter = new PersonalInfoAdapter2(this);
        personalAdapter.setTitles(personalTitles);
        personalAdapter.setMode(1);
        personalListView.setAdapter(personalAdapter);
        personalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position is ignored because this list holds a single title, so a tap here
                // always maps to type 0.
                openPersonal2(0);
            }
        });

        useAdapter = new PersonalInfoAdapter2(this);
        useAdapter.setTitles(useTitles);
        useAdapter.setMode(1);
        useListView.setAdapter(useAdapter);
        useListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Row 0 becomes type 1 and row 1 becomes type 2.
                openPersonal2(i + 1);
            }
        });

        deviceAdapter = new PersonalInfoAdapter2(this);
        deviceAdapter.setTitles(deviceTitles);
        deviceAdapter.setMode(1);
        deviceListView.setAdapter(deviceAdapter);
        deviceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Device row 0 becomes type 3, so adding a title to useTitles would require
                // raising this offset.
                openPersonal2(i + 3);
            }
        });
        backImageView.setOnClickListener(view -> {
            onBackClick(view);
        });
    }

    /**
     * The target screen receives the category index under the key "type".
     */
    private void openPersonal2(int type) {
        Intent intent = new Intent(this, Personal2Activity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal;
    }

    private void onBackClick(View view) {
        finish();
    }
}
