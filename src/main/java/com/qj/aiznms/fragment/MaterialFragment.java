/*
 * Shows material categories as swipeable tabs, with one list page per category. When the view is
 * created, it binds the tab strip and pager, registers with the event bus and asks the material
 * cache for the category list. On success, the callback rebuilds three parallel lists (categories,
 * titles and pages) and attaches a fresh adapter and the tab strip to the pager. The event-bus
 * registration is paired with the unregister in onDestroyView.
 */
package com.qj.aiznms.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.hwangjr.rxbus.RxBus;
import com.qj.aiznms.R;
import com.qj.aiznms.adapter.MainPagerAdapter;
import com.qj.aiznms.network.bean.MaterialTypeBean;
import com.qj.app.BaseFragment;
import com.qj.aiznms.callback.ResultCallback;
import com.qj.aiznms.config.MaterialCache;

import java.util.ArrayList;
import java.util.List;

import com.qj.aiznms.utils.LogUtils;

/**
 * 素材
 */
public class MaterialFragment extends BaseFragment {
    /**
     * Stores the id in the fragment's arguments under the key "index", so it survives when the
     * fragment manager recreates the fragment.
     */
    public static MaterialFragment newInstance(int id) {
        MaterialFragment fragment = new MaterialFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.m_slide_tab)
    SlidingTabLayout mSlideTab;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * Replaced by a new adapter every time the category list loads successfully.
     */
    private MainPagerAdapter pagerAdapter;
    /**
     * fragments, materialTypes and titles are kept index-aligned, so entry i of each describes the
     * same category.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final List<MaterialTypeBean> materialTypes = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();


    /**
     * The result arrives through the callback. The views it writes to must already be bound, which
     * onCreateView ensures by binding before calling this.
     */
    private void loadData() {
        MaterialCache.getInstance().loadMaterialTypes(requireContext(), new ResultCallback<List<MaterialTypeBean>>() {
            @Override
            public void onFailed(String msg) {
                showError(msg);
            }

            @Override
            public void onSuccess(List<MaterialTypeBean> data) {
                // Null or empty data leaves any previously built tabs and pages untouched.
                if (data == null || data.isEmpty()) {
                    LogUtils.log("data is null or isEmpty");
                    return;
                }
                // All three lists are cleared before refilling, so a repeated load replaces the
                // tabs rather than appending duplicates. For example, three categories give titles
                // 0 to 2 and pages 0 to 2.
                materialTypes.clear();
                materialTypes.addAll(data);
                titles.clear();
                fragments.clear();

                //标题
                for (int i = 0; i < materialTypes.size(); i++) {
                    titles.add(materialTypes.get(i).getName());
                }
                //viewPager
                for (int i = 0; i < materialTypes.size(); i++) {
                    fragments.add(MaterialListFragment.newInstance(materialTypes.get(i).getId()));
                }

                // The child fragment manager ties the page fragments to this fragment's lifecycle.
                pagerAdapter = new MainPagerAdapter(getChildFragmentManager());
                pagerAdapter.setFragments(fragments);
                mViewPager.setAdapter(pagerAdapter);
                // Keeps up to four pages on each side of the current one alive, so with five
                // categories every page stays created.
                mViewPager.setOffscreenPageLimit(4);
                // Starts on the first category; the tab strip then receives the titles in the same
                // order as the pages.
                mViewPager.setCurrentItem(0);

                //tab
                mSlideTab.setViewPager(mViewPager, titles.toArray(new String[0]));
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_material, null);
        // Binding must come before loadData, whose callback writes to mViewPager and mSlideTab.
        ButterKnife.bind(this, view);

        // Unregistered in onDestroyView.
        RxBus.get().register(this);
        loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the parent tears down the view, matching the register in
        // onCreateView.
        RxBus.get().unregister(this);
        super.onDestroyView();
    }

}
