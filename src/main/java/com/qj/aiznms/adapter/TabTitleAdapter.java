/*
 * Keeps tab titles for a MagicIndicator CommonNavigator and reports their count; subclasses build
 * the title and indicator views, and the ViewPager stays null until setViewPager is called.
 */
package com.qj.aiznms.adapter;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 以标题列表为数据源的指示器适配器
 */
public abstract class TabTitleAdapter extends CommonNavigatorAdapter {
    protected final List<String> titles = new ArrayList<>();
    protected ViewPager viewPager = null;

    /**
     * Appends only; titles are never cleared, so repeated calls add duplicates.
     */
    public void addTitles(String[] arr) {
        titles.addAll(Arrays.asList(arr));
    }

    public void setViewPager(ViewPager _viewPager) {
        viewPager = _viewPager;
    }

    public void addTitleList(List<String> _titles) {
        titles.addAll(_titles);
    }

    @Override
    public int getCount() {
        return titles.size();
    }
}
