/*
 * Builds the creation tab: a collapsing header with a search field, a tab strip bound to a
 * ViewPager of category pages, and a grid of sort entries that can take the pager's place while
 * search text is present. onCreateView looks up the views, registers with RxBus, then builds the
 * eight category tabs and their pages, and onDestroy unregisters. The sort grid is built lazily
 * from a bundled JSON file on the first non-empty search, and later searches only filter it.
 * Tapping the search field opens a separate search screen, and a "refresh" event tagged
 * "to_create" switches the pager to a given page.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.qj.app.R;
import com.qj.app.BaseFragment;
import com.qj.aiznms.activity.creater.AggregateSearchActivity;
import com.qj.aiznms.activity.creater.CreateActivity;
import com.qj.aiznms.adapter.rv.SortAdapter;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.aiznms.listener.ActivityListener;
import com.qj.aiznms.network.bean.SortInfo;
import com.qj.aiznms.network.bean.TextBean;
import com.qj.aiznms.adapter.MainPagerAdapter;
import com.qj.aiznms.utils.FileUtil;
import com.qj.aiznms.utils.StringUtil;
import com.qj.aiznms.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 创作-fragment
 */
public class CreaterFragment extends BaseFragment implements ActivityListener {
    private TextView searchEditText;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private RecyclerView sortRecyclerView;
    MainPagerAdapter pagerAdapter;
    private CollapsingToolbarLayout collapsingToolbar;
    /**
     * Parallel to titles: the page at index i is labelled by titles at index i, since both are
     * filled in the same loop.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    SortAdapter sortAdapter;
    /**
     * Stays null until the first non-empty search, and that null check is what makes the grid
     * setup run only once.
     */
    List<SortInfo> sortList;
    List<TextBean> textBeans = new ArrayList<>();
    List<String> titles = new ArrayList<>();


    /**
     * Takes a View only so it matches View.OnClickListener when passed as this::openSearch.
     */
    private void openSearch(View view) {
        Intent openSearch = new Intent(requireActivity(), AggregateSearchActivity.class);
        startActivity(openSearch);
    }

    private void initViews(View view) {
        tabLayout = view.findViewById(R.id.m_slide_tab);
        viewPager = view.findViewById(R.id.viewpager);
        searchEditText = view.findViewById(R.id.search_et);
        sortRecyclerView = view.findViewById(R.id.search_sort_gv);
        collapsingToolbar = view.findViewById(R.id.creation_collapsing_tool_bar);
    }

    /**
     * 搜索状态
     */
    private void updateSearchState() {
        String s = searchEditText.getText().toString();
        if (!StringUtil.isEmpty(s)) {
            // Reading sort.data, attaching the adapter and adding the item decoration happen once,
            // so repeated searches don't parse the file again or stack extra spacing.
            if (sortList == null) {
                String json = FileUtil.readJson(requireActivity(), "sort.data");
                Gson gson = new Gson();
                SortInfo sortInfo = gson.fromJson(json, SortInfo.class);
                sortList = sortInfo.sorts;
                sortAdapter = new SortAdapter();
                sortAdapter.setList(sortList);
                sortAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        Intent intent = new Intent();
                        // Reads from the adapter's current data, so the position refers to the
                        // filtered list, not the full sortList.
                        SortInfo sortInfo = sortAdapter.getData().get(position);
                        // Only entries whose promptId is not "-1" get CreateActivity as the
                        // target, with the title, promptId and creaters list as extras; creaters
                        // is cast to Serializable so putExtra accepts it.
                        if (!"-1".equals(sortInfo.promptId)) {
                            intent.setClass(getActivity(), CreateActivity.class);
                            intent.putExtra("title", sortInfo.title);
                            intent.putExtra("promptId", sortInfo.promptId);
                            intent.putExtra("creaters", (Serializable) sortInfo.creaters);
                        }
                        startActivity(intent);
                    }
                });
                sortRecyclerView.setAdapter(sortAdapter);
                sortRecyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
                sortRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        int bottom = Utils.dip2px(requireContext(), 12.0F);
                        int left = Utils.dip2px(requireContext(), 11.0F);
                        // The column comes from position modulo the grid's 3 spans: position 4
                        // gives column 1 and an 11dp left inset, while position 3 gives column 0
                        // and none. Every item gets a 12dp bottom gap.
                        int i = parent.getChildAdapterPosition(view) % 3;
                        if (i != 0) {
                            outRect.set(left, 0, 0, bottom);
                        } else {
                            outRect.set(0, 0, 0, bottom);
                        }
                    }
                });
            }
            // Filtering runs on every call with the current text, and the grid then takes the
            // pager's place; empty text hides the grid and shows the pager again.
            sortAdapter.filter(s);
            sortRecyclerView.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
        } else {
            sortRecyclerView.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
        }
    }

    private void setupContent(View rootView) {
        applyStatusBarPadding(rootView.findViewById(R.id.creation_collapsing_tool_bar), false);
        applyStatusBarPadding(rootView.findViewById(R.id.creation_tool_bar), false);
        // Must run before the loop below, which reads textBeans.
        loadCategories();
        collapsingToolbar.setScrimsShown(true);
        // Each TextBean yields one tab title and one SortFragment built from its id, in list
        // order.
        for (TextBean textBean : textBeans) {
            titles.add(textBean.title);
            fragments.add(SortFragment.newInstance(textBean.id));
        }
        pagerAdapter = new MainPagerAdapter(getChildFragmentManager());
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count, so ViewPager keeps every category page alive instead of
        // recreating pages on swipe.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0);//默认选中相应的viewpager页
        // The titles array has one entry per fragment, which keeps tab labels aligned with pages.
        tabLayout.setViewPager(viewPager, titles.toArray(new String[]{}));
        // The grid is shown and the pager hidden at first, then the posted runnable swaps them
        // back after 600 ms.
        sortRecyclerView.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                sortRecyclerView.setVisibility(View.GONE);
                viewPager.setVisibility(View.VISIBLE);
            }
        }, 600L);
        searchEditText.setOnClickListener(this::openSearch);
    }

    private void loadCategories() {
        // Ids 0 to 7 follow tab order, so a page index and a category id match, e.g. index 2 is
        // "AI创作" with id 2.
        textBeans.add(new TextBean("全部", 0));
        textBeans.add(new TextBean("热门", 1));
        textBeans.add(new TextBean("AI创作", 2));
        textBeans.add(new TextBean("效率办公", 3));
        textBeans.add(new TextBean("运营策划", 4));
        textBeans.add(new TextBean("休闲娱乐", 5));
        textBeans.add(new TextBean("学习提升", 6));
        textBeans.add(new TextBean("生活助手", 7));
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root params are not applied against a
        // container.
        View rootView = inflater.inflate(R.layout.fragment_creater, null);
        initViews(rootView);
        // Registration here is paired with unregister in onDestroy, so subscriptions end when the
        // fragment goes away.
        RxBus.get().register(this);
        setupContent(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    /**
     * Delivered on the main thread, so the pager can be changed directly; only events whose tag is
     * "to_create" move it, and event.index selects the page, e.g. 1 shows "热门".
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
//        页面更新的情况小
        if (event.tag.equals("to_create")) {
            int index = event.index;
            viewPager.setCurrentItem(index);
        }
    }
}
