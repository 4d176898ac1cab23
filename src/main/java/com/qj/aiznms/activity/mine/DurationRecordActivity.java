/*
 * Shows a two-tab screen of duration records, with summary counts of time and image totals read
 * from the launching intent. initView first binds the views from the window's decor view, then
 * fills the header and summary texts, and finally builds the tab pages. initTabs needs viewPager
 * and tabLayout to be bound already, so it runs last. Clicks on the back icon and the right-hand
 * button both go through one onClick handler.
 */
package com.qj.aiznms.activity.mine;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.qj.app.BaseActivity;
import com.qj.app.R;
import com.qj.aiznms.adapter.MainPagerAdapter;
import com.qj.aiznms.config.UserManager;
import com.qj.aiznms.fragment.DurationRecordFragment;
import com.qj.aiznms.utils.StringUtil;
import com.qj.aiznms.utils.Utils;

import java.util.ArrayList;

public class DurationRecordActivity extends BaseActivity {
    SlidingTabLayout tabLayout;
    ViewPager viewPager;
    LinearLayout rootLayout;
    TextView titleView;
    TextView rightView;
    TextView totalTimeView;
    TextView todayTimeView;
    TextView totalImgView;
    TextView todayImgView;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * The tab titles are matched to the pages by position, so their order must follow the order in
     * which initTabs adds the fragments.
     */
    String[] mTitles = {"消耗", "获得"};
    private ImageView backView;
    MainPagerAdapter pagerAdapter;
    String totalTime;
    String todayTime;
    String totalImg;
    String todayImg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_duration_record;
    }

    /**
     * Dispatches on view id: the back icon finishes the activity and the right-hand text opens the
     * fuel bag center. Any other id is ignored.
     */
    void onClick(View view) {
        int id = view.getId();
        if (id == R.id.m_back_iv) {
            finish();
        } else if (id == R.id.m_right_tv) {
            Utils.goFuelBagCenter(this);
        }
    }

    private void initViews(View root) {
        rootLayout = root.findViewById(R.id.m_root_ll);
        titleView = root.findViewById(R.id.m_title_tv);
        rightView = root.findViewById(R.id.m_right_tv);
        tabLayout = root.findViewById(R.id.m_slide_tab);
        viewPager = root.findViewById(R.id.viewpager);
        totalTimeView = root.findViewById(R.id.m_total_time_tv);
        todayTimeView = root.findViewById(R.id.m_today_time_tv);
        totalImgView = root.findViewById(R.id.m_total_img_tv);
        todayImgView = root.findViewById(R.id.m_today_img_tv);
        backView = root.findViewById(R.id.m_back_iv);
        backView.setOnClickListener(v -> onClick(v));
        rightView.setOnClickListener(v -> onClick(v));
    }

    private void initTabs() {
        DurationRecordFragment fragmentConsume = DurationRecordFragment.newInstance(2);
        fragments.add(fragmentConsume);
        DurationRecordFragment fragmentGet = DurationRecordFragment.newInstance(1);
        fragments.add(fragmentGet);
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count (two) keeps both fragments alive while the user swipes
        // between them.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0);
        // Binding the tab strip after the adapter is set lets it read the pages and label them
        // with mTitles.
        tabLayout.setViewPager(viewPager, mTitles);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        // The views are found through the decor view, so this must run before any field such as
        // rootLayout is used below.
        initViews(getWindow().getDecorView());

        setupImmersiveBar(rootLayout);
        titleView.setText("文生视频时长");
        rightView.setText("购买时长包");
        rightView.setBackgroundResource(R.drawable.bg_btn_a76dff_515dff_r30);
        totalTime = getIntent().getStringExtra("totalTime");
        totalImg = getIntent().getStringExtra("totalImg");
        todayTime = getIntent().getStringExtra("todayTime");
        todayImg = getIntent().getStringExtra("todayImg");
        // A missing or empty extra falls back to "0", so the number parsing and display below
        // always have a value.
        if (StringUtil.isEmpty(todayTime)) {
            todayTime = "0";
        }
        if (StringUtil.isEmpty(totalTime)) {
            totalTime = "0";
        }
        if (StringUtil.isEmpty(totalImg)) {
            totalImg = "0";
        }
        if (StringUtil.isEmpty(todayImg)) {
            todayImg = "0";
        }
        int total = Integer.parseInt(totalTime);
        int today = Integer.parseInt(todayTime);
        // Values under 60 are shown in seconds, and larger ones in whole minutes by integer
        // division. For example, 45 shows as 45 seconds and 150 shows as 2 minutes.
        if (total < 60) {
            totalTimeView.setText("视频时长：" + total + "秒");
        } else {
            totalTimeView.setText("视频时长：" + total / 60 + "分钟");
        }

        totalImgView.setText("视频绘画张数：" + totalImg + "张");
        if (today < 60) {
            todayTimeView.setText("视频时长：" + today + "秒");
        } else {
            todayTimeView.setText("视频时长：" + today / 60 + "分钟");
        }
        todayImgView.setText("视频绘画张数：" + todayImg + "张");
        // The purchase button stays visible only when getBanNum returns true.
        if(!UserManager.getInstance().getBanNum()){
            rightView.setVisibility(View.GONE);
        }
        initTabs();
    }


}
