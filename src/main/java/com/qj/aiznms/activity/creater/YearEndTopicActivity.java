/*
 * Builds a year-end topic screen with six fixed entry layouts, a horizontal strip of three hot
 * topics, and a tabbed pager that has one YearEndSortFragment per title. initView binds the views,
 * fills the strip from buildTopicBeans and creates the pages. Every view click handler funnels
 * into dispatchClick, which either finishes, opens HomeActivity, or hands a hard-coded prompt id
 * to openCreate. openCreate looks the prompt up in the shared DataCache and, when it is found,
 * starts CreateActivity with the prompt's data as extras and logs an analytics event.
 */
package com.qj.aiznms.activity.creater;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.qj.app.BaseActivity;
import com.qj.app.R;
import com.qj.aiznms.activity.HomeActivity;
import com.qj.aiznms.adapter.MainPagerAdapter;
import com.qj.aiznms.adapter.rv.AdapterListeners;
import com.qj.aiznms.adapter.rv.YearEndHotAdapter;
import com.qj.aiznms.config.DataCache;
import com.qj.aiznms.fragment.YearEndSortFragment;
import com.qj.aiznms.network.bean.ExampleBean;
import com.qj.aiznms.network.bean.SortInfo;
import com.qj.aiznms.network.bean.TextBean;
import com.qj.aiznms.utils.UmengUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YearEndTopicActivity extends BaseActivity {

    private LinearLayout rootLayout;
    private RecyclerView topicRecycler;
    private ImageView backImage;
    private LinearLayout topicItem1Layout;
    private LinearLayout topicItem2Layout;
    private LinearLayout topicItem3Layout;
    private LinearLayout topicItem4Layout;
    private LinearLayout topicItem5Layout;
    private LinearLayout topicItem6Layout;
    private TextView moreTextView;
    private SlidingTabLayout tabLayout;
    private ViewPager contentPager;

    /**
     * Titles drive both the page count and the tab labels: initView creates one fragment per entry
     * and passes the same array to the tab layout, so adding a title adds a page.
     */
    String[] titles = new String[]{"新年职场篇", "新年生活篇", "新年教育篇"};

    private ArrayList<Fragment> fragments = new ArrayList<>();

    MainPagerAdapter pagerAdapter;
    YearEndHotAdapter topicAdapter;


    private void onBackClick(View view) {
        dispatchClick(view);
    }

    private void onItem6Click(View view) {
        dispatchClick(view);
    }

    private void onItem3Click(View view) {
        dispatchClick(view);
    }

    private void onMoreClick(View view) {
        dispatchClick(view);
    }

    /**
     * Shared target of all eight view click handlers, and each call builds a fresh Intent. The six
     * entry ids map to fixed prompt ids passed to openCreate, and an id matching none of the
     * branches does nothing.
     */
    private void dispatchClick(View view) {
        Intent intent = new Intent();
        int id = view.getId();
        if (id == R.id.m_back_iv) {
            finish();
        } else if (id == R.id.m_list_1) {
            openCreate(intent, "11362", 2);
        } else if (id == R.id.m_list_2) {
            openCreate(intent, "11361", 2);

        } else if (id == R.id.m_list_3) {
            openCreate(intent, "11363", 2);

        } else if (id == R.id.m_list_4) {
            openCreate(intent, "11389", 1);

        } else if (id == R.id.m_list_5) {
            openCreate(intent, "11360", 1);

        } else if (id == R.id.m_list_6) {
            openCreate(intent, "11390", 2);

        } else if (id == R.id.m_more_tv) {
            // Opens HomeActivity with the extra index set to 1 and records the jump as an
            // analytics event.
            intent.setClass(this, HomeActivity.class);
            intent.putExtra("index", 1);
            startActivity(intent);
            UmengUtil.exportEvent("年终专题", "跳转至,创作-全部");
        }
    }

    private void onItem2Click(View view) {
        dispatchClick(view);
    }

    /**
     * Resolves promptId through DataCache. When no entry matches, it shows a toast naming the id
     * and returns, so nothing is started or logged by this method. Otherwise it fills the given
     * intent and starts CreateActivity.
     */
    private void openCreate(Intent intent, String promptId, int type) {
        SortInfo model = DataCache.getInstance().findSortByPromptId(promptId);
        if (model == null) {
            showToast(promptId + " is null");
            return;
        }
        intent.setClass(this, CreateActivity.class);
        intent.putExtra("title", model.title);
        intent.putExtra("promptId", model.promptId);
        // creaters is always added, even when null, while examples and the top examples are added
        // only when present, so the receiving screen can find those extras absent.
        intent.putExtra("creaters", (Serializable) model.creaters);
        List<ExampleBean> examples = model.example;
        if (examples != null) {
            intent.putExtra("examples", (Serializable) examples);
        }
        if (model.topExample != null) {
            // The top example title is sent based on whether topExample exists, not on its own
            // value, so it is only ever sent together with the top example list.
            intent.putExtra("topExampleTitle", model.topExampleTitle);
            intent.putExtra("topExamples", (Serializable) model.topExample);
        }


        UmengUtil.exportEvent("年终专题", model.title);
        startActivity(intent);
    }

    private void onItem4Click(View view) {
        dispatchClick(view);
    }

    private void onItem1Click(View view) {
        dispatchClick(view);
    }

    private void onItem5Click(View view) {
        dispatchClick(view);
    }

    /**
     * Looks up every view from the given root and wires each clickable view to its handler, and
     * all of those handlers delegate to dispatchClick.
     */
    private void bindViews(View view) {
        rootLayout = view.findViewById(R.id.m_root_ll);
        topicRecycler = view.findViewById(R.id.m_recycler_view);
        tabLayout = view.findViewById(R.id.m_slide_tab);
        contentPager = view.findViewById(R.id.viewpager);
        backImage = view.findViewById(R.id.m_back_iv);
        topicItem1Layout = view.findViewById(R.id.m_list_1);
        topicItem2Layout = view.findViewById(R.id.m_list_2);
        topicItem3Layout = view.findViewById(R.id.m_list_3);
        topicItem4Layout = view.findViewById(R.id.m_list_4);
        topicItem5Layout = view.findViewById(R.id.m_list_5);
        topicItem6Layout = view.findViewById(R.id.m_list_6);
        moreTextView = view.findViewById(R.id.m_more_tv);
        backImage.setOnClickListener(view1 -> onBackClick(view1));
        topicItem1Layout.setOnClickListener(view1 -> onItem1Click(view1));
        topicItem2Layout.setOnClickListener(view1 -> onItem2Click(view1));
        topicItem3Layout.setOnClickListener(view1 -> onItem3Click(view1));
        topicItem4Layout.setOnClickListener(view1 -> onItem4Click(view1));
        topicItem5Layout.setOnClickListener(view1 -> onItem5Click(view1));
        topicItem6Layout.setOnClickListener(view1 -> onItem6Click(view1));
        moreTextView.setOnClickListener(view1 -> onMoreClick(view1));
    }

    @Override
    protected void initView() {
        // Views are found from the window's decor view. bindViews must run before
        // setupImmersiveBar because it is what assigns rootLayout.
        Window window = getWindow();
        View decorView = window.getDecorView();
        bindViews(decorView);
        setupImmersiveBar(rootLayout);

        topicAdapter = new YearEndHotAdapter(this);
        topicAdapter.setNewData(buildTopicBeans());
        topicAdapter.setOnItemClickListener(new AdapterListeners.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View itemView, int position) {
                // item.id comes from buildTopicBeans (0, 1 or 2) and selects the prompt, and any
                // other id falls through with no action. When the prompt is found, openCreate logs
                // one event with the prompt's title and this case logs a second with a fixed
                // label. When it is missing, only the fixed label is logged.
                TextBean item = topicAdapter.getItem(position);
                Intent intent = new Intent();
                switch (item.id) {
                    case 0:
                        openCreate(intent, "11381",2);
                        UmengUtil.exportEvent("年终专题", "年会策划方案");
                        break;
                    case 1:
                        openCreate(intent, "11382",1);
                        UmengUtil.exportEvent("年终专题", "年终旅游规划");
                        break;
                    case 2:
                        openCreate(intent, "11383",1);
                        UmengUtil.exportEvent("年终专题", "新年大厨食谱");
                        break;
                }
            }
        });
        topicRecycler.setAdapter(topicAdapter);
        // The horizontal layout keeps the three hot topics in one scrollable row.
        topicRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        for (int i = 0; i < titles.length; i++) {
            // Each page receives its tab index, from 0 to titles.length - 1.
            fragments.add(YearEndSortFragment.newInstance(i));
        }
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);

        contentPager.setAdapter(pagerAdapter);
        // A limit of 4 is more than the three pages, so all of them stay created while swiping.
        contentPager.setOffscreenPageLimit(4);
        contentPager.setCurrentItem(0);
        tabLayout.setViewPager(contentPager, titles);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns a new list on each call. The ids 0 to 2 are what the item click switch in initView
     * matches on, so they must stay in step with it.
     */
    public List<TextBean> buildTopicBeans() {//年会策划方案：11381  年终旅游规划：11382  新年大厨食谱：11383
        List<TextBean> topicBeans = new ArrayList<>();
        topicBeans.add(new TextBean(0, "年会策划方案", R.mipmap.icon_year_end_hot_nhchfa));
        topicBeans.add(new TextBean(1, "年终旅游规划", R.mipmap.icon_year_end_hot_nzlygh));
        topicBeans.add(new TextBean(2, "新年大厨食谱", R.mipmap.icon_year_end_hot_xndcsp));
        return topicBeans;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_year_end_topic;
    }
}
