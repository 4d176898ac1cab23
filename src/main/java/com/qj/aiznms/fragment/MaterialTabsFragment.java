/*
 * Shows material categories as tabs, with one page per category. onCreateView finds the tab strip
 * and pager, registers with RxBus and requests the category list from MaterialCache. On success,
 * the list is copied, and a title and a DubbingMaterialFragment are built for each entry at the
 * same index. Both are then bound to the ViewPager through a MainPagerAdapter on the child
 * fragment manager. A failed load shows the error, and a null or empty result leaves any existing
 * tabs in place.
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

import com.flyco.tablayout.SlidingTabLayout;
import com.hwangjr.rxbus.RxBus;
import com.qj.app.R;
import com.qj.aiznms.network.bean.MaterialTypeBean;
import com.qj.aiznms.callback.ResultCallback;
import com.qj.app.BaseFragment;
import com.qj.aiznms.adapter.MainPagerAdapter;
import com.qj.aiznms.config.MaterialCache;

import java.util.ArrayList;
import java.util.List;

import com.qj.aiznms.utils.LogUtils;

public class MaterialTabsFragment extends BaseFragment {

    /**
     * Pages in the same order as materialTypes and tabTitles, so index i in all three lists refers
     * to the same category.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private MainPagerAdapter pagerAdapter;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Copy of the last non-empty category list, replaced as a whole on each successful load.
     */
    private final List<MaterialTypeBean> materialTypes = new ArrayList<>();
    private final List<String> tabTitles = new ArrayList<>();


    private void loadMaterialTypes() {
        MaterialCache.getInstance().loadMaterialTypes(requireContext(), new ResultCallback<List<MaterialTypeBean>>() {
            @Override
            public void onFailed(String message) {
                showError(message);
            }

            @Override
            public void onSuccess(List<MaterialTypeBean> types) {
                // Returning here, before the clears below, keeps the previous tabs when a reload
                // returns nothing.
                if (types == null || types.isEmpty()) {
                    LogUtils.log("data is null or isEmpty");
                    return;
                }

                // tabTitles and fragments are cleared, so a second successful load rebuilds
                // the tabs and pages.
                tabTitles.clear();
                fragments.clear();
                materialTypes.clear();
                materialTypes.addAll(types);
                for (int i = 0;i< materialTypes.size();i++){
                    tabTitles.add(materialTypes.get(i).getName());
                }
                for (int i = 0;i< materialTypes.size();i++){
                    fragments.add(DubbingMaterialFragment.newInstance(materialTypes.get(i).getId()));
                }
                // A new adapter is built on each load instead of reusing pagerAdapter, so
                // setAdapter swaps the whole page set.
                pagerAdapter = new MainPagerAdapter(getChildFragmentManager());
                pagerAdapter.setFragments(fragments);
                viewPager.setAdapter(pagerAdapter);
                // Keeps up to four pages on each side of the current one alive, so moving between
                // nearby categories does not recreate them.
                viewPager.setOffscreenPageLimit(4);
                viewPager.setCurrentItem(0);

                // Titles are passed in the same order as fragments, so tab i labels page i.
                tabLayout.setViewPager(viewPager, tabTitles.toArray(new String[0]));
            }

        });
    }

    public static MaterialTabsFragment newInstance(int index) {
        MaterialTabsFragment fragment = new MaterialTabsFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }
    private void initViews(View view) {

        // Both views must be found before loadMaterialTypes runs, because onSuccess uses them.
        tabLayout = view.findViewById(R.id.m_slide_tab);

        viewPager=view.findViewById(R.id.viewpager);


    }
    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout parameters in the XML are not resolved
        // against container.
        View view = inflater.inflate(R.layout.fragment_material, null);
        initViews(view);
        // This registers with RxBus on each view creation; onDestroyView unregisters it.
        RxBus.get().register(this);
        // Loading starts on every view creation, so a recreated view triggers a new request.
        loadMaterialTypes();
        return view;
    }

    @Override
    public void onDestroyView() {
        RxBus.get().unregister(this);
        super.onDestroyView();
    }
}
