/*
 * Shows a search entry above sliding tabs that switch a ViewPager between four
 * AssistantSortFragment pages, one per title index. onCreateView binds the views and marks the
 * fragment prepared. The pages and tabs are built later, when BaseFragment's lazy load calls
 * onLazyLoad. Tapping the search entry opens AggregateSearchActivity.
 */
package com.qj.aiznms.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.hwangjr.rxbus.RxBus;
import com.qj.app.BaseFragment;
import com.qj.app.R;
import com.qj.aiznms.activity.creater.AggregateSearchActivity;
import com.qj.aiznms.adapter.MainPagerAdapter;

import java.util.ArrayList;

public class PrivateAssistantFragment extends BaseFragment {
    SlidingTabLayout tabLayout;
    ViewPager viewPager;
    TextView searchEt;
    LinearLayout contentLayout;

    private void onSearchClick(View v) {
        startActivity(new Intent(requireActivity(),AggregateSearchActivity.class));
    }

    /**
     * Creates one page per title index, 0 to 3, so the pages and the tab titles always match in
     * count. The pages are nested fragments, hence the child fragment manager.
     */
    private void initTabs() {
        applyStatusBarPadding(searchEt, false);
        for (int i=0;i<titles.length;i++){
            fragments.add(AssistantSortFragment.newInstance(i));
        }

        adapter = new MainPagerAdapter(getChildFragmentManager());
        adapter.setFragments(fragments);
        viewPager.setAdapter(adapter);
        // With four pages, a limit of 4 keeps every page alive while switching tabs.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setCurrentItem(0);
        tabLayout.setViewPager(viewPager, titles);
        searchEt.setOnClickListener(this::onSearchClick);
    }

    /**
     * Tab labels in page order. Their length decides how many pages initTabs creates.
     */
    String[] titles = new String[]{"全部", "写作助理", "职业助理", "生活助理"};
    MainPagerAdapter adapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_private_assistant,null);
        bindViews(rootView);
        RxBus.get().register(this);
        // Tabs are built once the lazy load fires
        isPrepared = true;
        tryLazyLoad();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        RxBus.get().unregister(this);
        super.onDestroyView();
    }

    private void bindViews(View rootView) {
        tabLayout = rootView.findViewById(R.id.m_slide_tab);
        viewPager = rootView.findViewById(R.id.viewpager);
        searchEt =rootView.findViewById(R.id.search_et);
        contentLayout = rootView.findViewById(R.id.content_ll);
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        initTabs();
    }
}
