/*
 * Exposes a caller-supplied list of already-built fragments to a ViewPager2, one page per list
 * entry, so the page count and order follow that list.
 */
package com.qj.aiznms.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentListAdapter extends FragmentStateAdapter {
    /**
     * Replaced by the constructor argument, so the empty initial list is only seen if the
     * constructor is bypassed.
     */
    List<Fragment> fragments = new ArrayList<>();

    public FragmentListAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<Fragment> fragments) {
        super(fragmentManager, lifecycle);
        this.fragments = fragments;
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance rather than building a new one, so position must be between
        // 0 and size minus 1.
        return fragments.get(position);
    }
}
