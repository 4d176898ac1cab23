/*
 * Shows a tabbed gallery of AI preset categories. The intent's "type" extra picks portrait mode
 * (1) or ID-photo mode (2), sets the title and asks AiPresetManager for the matching category
 * list. When the list arrives, each entry's name becomes both a tab title and a CaseListFragment
 * built with that name and the current type. The pager adapter, title navigator and indicator are
 * then wired around the same ViewPager. A failed load only shows a toast, and the three adapter
 * fields stay null until a success callback fills them.
 */
package com.qj.aiznms.activity.draw;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.qj.aiznms.activity.BaseVBActivity;
import com.qj.aiznms.network.bean.PortraitAndIDCardsResult;
import com.qj.aiznms.fragment.CaseListFragment;
import com.qj.aiznms.adapter.HomeTitleAdapter;
import com.qj.aiznms.adapter.MainPagerAdapter;
import com.qj.aiznms.callback.ResultCallback;
import com.qj.aiznms.config.AiPresetManager;
import com.qj.aiznms.binding.ActivityIdCardBinding;
import com.qj.aiznms.widget.MyCommonNavigator;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class PortraitAndIDCardActivity extends BaseVBActivity<ActivityIdCardBinding> {

    private MainPagerAdapter pagerAdapter = null;
    private MyCommonNavigator navigator = null;
    private HomeTitleAdapter navigatorAdapter = null;
    /**
     * Mode taken from the intent and also passed to every CaseListFragment: 1 loads portraits and
     * 2 loads ID photos. Any other value leaves the title unset and the pager empty.
     */
    int type;

    /**
     * Tab to open first in portrait mode. ID-photo mode ignores it and always opens tab 0.
     */
    int startIndex;

    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(getBinding().includedBinding.contentLayout).statusBarDarkFont(false).navigationBarDarkIcon(false).keyboardEnable(true).keyboardMode(16).init();
        // A missing "type" extra falls back to portrait mode.
        type = getIntent().getIntExtra("type", 1);
        startIndex = getIntent().getIntExtra("index", 0);
        if (type == 1) {
            getBinding().includedBinding.titleTv.setText("AI写真");
            loadPortraits();
        }
        if (type == 2) {
            getBinding().includedBinding.titleTv.setText("AI证件照");
            loadIdCardPhotos();
        }
    }

    private void loadPortraits() {
        AiPresetManager.getInstance().loadPortraitResults(new ResultCallback<List<PortraitAndIDCardsResult>>() {
            @Override
            public void onFailed(String msg) {
                showToast(msg);
            }

            @Override
            public void onSuccess(List<PortraitAndIDCardsResult> data) {
                // The two lists are built in step, so tab i's title always belongs to fragment i.
                List<String> titleList = new ArrayList<>();
                ArrayList<Fragment> fragments = new ArrayList<>();
                for (PortraitAndIDCardsResult entity: data) {
                    titleList.add(entity.getName());
                    fragments.add(CaseListFragment.newInstance(entity.getName(), type));
                }
                navigatorAdapter = new HomeTitleAdapter();
                pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), 1);
                navigator = new MyCommonNavigator(PortraitAndIDCardActivity.this);
                pagerAdapter.setFragments(fragments);
                getBinding().pager.setAdapter(pagerAdapter);
                // A limit equal to the page count keeps every category fragment alive. For
                // example, with 6 categories none is recreated while swiping.
                getBinding().pager.setOffscreenPageLimit(fragments.size());
                getBinding().pager.setCurrentItem(startIndex);
                // The title adapter is given the pager so it can switch pages when a tab is
                // tapped, and it gets the same titles in the same order as the fragments.
                navigatorAdapter.setViewPager(getBinding().pager);
                navigatorAdapter.addTitleList(titleList);
                navigator.setAdapter(navigatorAdapter);
                getBinding().indicator.setNavigator(navigator);
                // The indicator is set to the start page by hand because the pager was moved
                // before ViewPagerHelper.bind registered its listener. Without this, the
                // highlighted tab would not match the page shown.
                getBinding().indicator.onPageSelected(startIndex);
                navigator.setSkimOver(true);
                ViewPagerHelper.bind(getBinding().indicator, getBinding().pager);
            }
        });
    }

    private void loadIdCardPhotos() {
        AiPresetManager.getInstance().loadIdCardResults(new ResultCallback<List<PortraitAndIDCardsResult>>() {
            @Override
            public void onFailed(String msg) {
                showToast(msg);
            }

            @Override
            public void onSuccess(List<PortraitAndIDCardsResult> data) {
                List<String> titleList = new ArrayList<>();
                ArrayList<Fragment> fragments = new ArrayList<>();
                for (PortraitAndIDCardsResult entity: data) {
                    titleList.add(entity.getName());
                    fragments.add(CaseListFragment.newInstance(entity.getName(), type));
                }
                navigatorAdapter = new HomeTitleAdapter();
                pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), 1);
                navigator = new MyCommonNavigator(PortraitAndIDCardActivity.this);
                pagerAdapter.setFragments(fragments);
                getBinding().pager.setAdapter(pagerAdapter);
                getBinding().pager.setOffscreenPageLimit(fragments.size());
                // ID-photo mode always starts on the first category, whatever "index" was passed.
                getBinding().pager.setCurrentItem(0);
                navigatorAdapter.setViewPager(getBinding().pager);
                navigatorAdapter.addTitleList(titleList);
                navigator.setAdapter(navigatorAdapter);
                getBinding().indicator.setNavigator(navigator);
                getBinding().indicator.onPageSelected(0);
                navigator.setSkimOver(true);
                ViewPagerHelper.bind(getBinding().indicator, getBinding().pager);
            }
        });
    }
}
