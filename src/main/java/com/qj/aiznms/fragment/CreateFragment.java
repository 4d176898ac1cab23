/*
 * Builds the creation screen: a collapsing toolbar over a sliding tab strip tied to a ViewPager of
 * eight SortFragment pages, plus a search field and a grid of sort entries. onCreateView binds the
 * views, registers with RxBus, then runs initView, which fills the tab list, builds the pages and
 * pager, and links the tab strip to the pager. Tapping the search field opens
 * AggregateSearchActivity. updateSearchResults loads sort entries from "sort.data" once and
 * switches between the filtered grid and the pager depending on whether the search text is empty.
 * RxBus "refresh" events tagged "to_create" move the pager to a given page.
 */
package com.qj.aiznms.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.qj.aiznms.R;
import com.qj.aiznms.activity.creater.AggregateSearchActivity;
import com.qj.aiznms.activity.creater.CreateActivity;
import com.qj.aiznms.adapter.MainPagerAdapter;
import com.qj.aiznms.listener.Refreshable;
import com.qj.aiznms.adapter.rv.SortAdapter;
import com.qj.app.BaseFragment;
import com.qj.aiznms.network.bean.SortInfo;
import com.qj.aiznms.network.bean.TextBean;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.aiznms.utils.FileUtil;
import com.qj.aiznms.utils.StringUtil;
import com.qj.aiznms.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CreateFragment extends BaseFragment implements Refreshable {
    @BindView(R.id.m_slide_tab)
    SlidingTabLayout mSlideTab;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.search_et)
    TextView mSearchEt;
    @BindView(R.id.search_sort_gv)
    RecyclerView mSearchSortGv;
    /**
     * Stays null until updateSearchResults first runs with non-empty text; that null check makes
     * the JSON read and the adapter setup happen once.
     */
    List<SortInfo> sortList;
    SortAdapter sortAdapter;
    MainPagerAdapter pagerAdapter;
    @BindView(R.id.creation_collapsing_tool_bar)
    CollapsingToolbarLayout creationCollapsingToolBar;

    /**
     * fragments, tabBeans and tabTitles are index-aligned: entry i of each comes from tabBeans
     * entry i in initView, so tab i shows page i.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    List<TextBean> tabBeans = new ArrayList<>();
    List<String> tabTitles = new ArrayList<>();

    /**
     * The View parameter lets initView pass this method as this::openSearch to setOnClickListener;
     * the argument is not read.
     */
    private void openSearch(View v) {
        Intent intent = new Intent(requireActivity(), AggregateSearchActivity.class);
        startActivity(intent);
    }

    /**
     * With non-empty text the grid shows filtered sort entries and the pager is hidden; with empty
     * text the pager shows and the grid is hidden.
     */
    private void updateSearchResults() {
        CharSequence text = mSearchEt.getText();

        if (!StringUtil.isEmpty(text.toString())) {
            if (sortList == null) {
                String json = FileUtil.readJson(requireActivity(), "sort.data");
                // The whole file is parsed as one SortInfo, and only its sorts list is kept.
                sortList = new Gson().fromJson(json, SortInfo.class).sorts;

                sortAdapter = new SortAdapter();
                sortAdapter.setNewData(sortList);
                sortAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        Intent bundle = new Intent();
                        // position indexes the adapter's current data, so the item is read from
                        // the adapter rather than from sortList.
                        SortInfo item = sortAdapter.getData().get(position);
                        // The target class and extras are set only when promptId is not "-1".
                        if (!"-1".equals(item.promptId)) {
                            bundle.setClass(getActivity(), CreateActivity.class);
                            bundle.putExtra("title", item.title);
                            bundle.putExtra("promptId", item.promptId);
                            // The cast makes putExtra use its Serializable overload; it throws
                            // ClassCastException at runtime if the list type is not Serializable.
                            bundle.putExtra("creaters", (Serializable) item.creaters);
                        }
                        startActivity(bundle);
                    }
                });
                mSearchSortGv.setAdapter(sortAdapter);
                // Three columns; the decoration below derives the column from the same count of 3,
                // so both values must change together.
                mSearchSortGv.setLayoutManager(new GridLayoutManager(requireContext(), 3));
                mSearchSortGv.addItemDecoration(new RecyclerView.ItemDecoration() {

                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        int y = Utils.dip2px(requireContext(), 12);
                        int x = Utils.dip2px(requireContext(), 11);
                        // Column from adapter position: position 4 gives 1 and gets an 11dp left
                        // gap, while position 3 gives 0 and sits flush left. Every cell gets a
                        // 12dp bottom gap.
                        int i = parent.getChildAdapterPosition(view) % 3;
                        if (i != 0) {
                            outRect.set(x, 0, 0, y);
                        } else {
                            outRect.set(0, 0, 0, y);
                        }
                    }
                });


            }
            // Runs on every call, including the one that created the adapter, so the grid is
            // filtered as soon as it appears.
            sortAdapter.filter(text.toString());


            mSearchSortGv.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.GONE);
        } else {
            mSearchSortGv.setVisibility(View.GONE);
            mViewPager.setVisibility(View.VISIBLE);
        }
    }

    private void initView(View view) {
        applyStatusBarPadding(view.findViewById(R.id.creation_collapsing_tool_bar), false);
        applyStatusBarPadding(view.findViewById(R.id.creation_tool_bar), false);
        initTabs();
        creationCollapsingToolBar.setScrimsShown(true); //出现效果

        // Each tab's title and page are created in tabBeans order, and the bean id is passed to
        // SortFragment.newInstance.
        for (TextBean bean : tabBeans) {
            tabTitles.add(bean.title);
            fragments.add(SortFragment.newInstance(bean.id));
        }

        pagerAdapter = new MainPagerAdapter(getChildFragmentManager());
        pagerAdapter.setFragments(fragments);
        mViewPager.setAdapter(pagerAdapter);
        // The limit equals the page count, 8, so every SortFragment stays alive while the user
        // switches tabs instead of being torn down off screen.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setCurrentItem(0);

        // Titles are passed as an array in tabBeans order, matching the pager's page order.
        mSlideTab.setViewPager(mViewPager, tabTitles.toArray(new String[0]));

        // The grid is shown first and the pager hidden; the runnable posted below swaps them after
        // 600 ms.
        mSearchSortGv.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.GONE);

        // 600ms 后隐藏搜索列表，显示 ViewPager
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mSearchSortGv.setVisibility(View.GONE);
                mViewPager.setVisibility(View.VISIBLE);

            }
        }, 600);

        mSearchEt.setOnClickListener(this::openSearch);
    }

    /**
     * Ids run 0 to 7 and equal each tab's position in the list.
     */
    private void initTabs() {
        tabBeans.add(new TextBean("全部", 0));
        tabBeans.add(new TextBean("热门", 1));
        tabBeans.add(new TextBean("AI创作", 2));
        tabBeans.add(new TextBean("效率办公", 3));
        tabBeans.add(new TextBean("运营策划", 4));
        tabBeans.add(new TextBean("休闲娱乐", 5));
        tabBeans.add(new TextBean("学习提升", 6));
        tabBeans.add(new TextBean("生活助手", 7));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_creater, null);
        // Binding must come before initView, which reads the bound fields.
        ButterKnife.bind(this, view);
        // Paired with unregister in onDestroy, so the fragment receives "refresh" events for as
        // long as it exists.
        RxBus.get().register(this);

        initView(view);
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        // event.tag must be non-null or equals throws; index goes straight to setCurrentItem,
        // which clamps values outside the page range.
        if (event.tag.equals("to_create")) {
            int index = event.index;
            mViewPager.setCurrentItem(index);
        }
    }
}
