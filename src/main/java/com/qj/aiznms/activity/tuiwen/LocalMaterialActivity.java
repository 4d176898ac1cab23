/*
 * Shows a page with one tab, which holds a MaterialTabsFragment created with argument 1 and is
 * wired through MainPagerAdapter into a ViewPager and a SlidingTabLayout. start() launches the
 * page, and initView binds the views from the window's decor view before it builds the pager.
 * Pause, resume and destroy are passed on to GSYVideoManager, so video played inside the hosted
 * page follows the activity's lifecycle. A back press first tries to leave full-screen video and
 * only then closes the screen.
 */
package com.qj.aiznms.activity.tuiwen;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.qj.app.BaseActivity;
import com.qj.app.R;
import com.qj.aiznms.adapter.MainPagerAdapter;
import com.qj.aiznms.fragment.MaterialTabsFragment;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;

public class LocalMaterialActivity extends BaseActivity {
    private LinearLayout titleLayout;
    private ImageView backImage;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private MainPagerAdapter adapter;
    /**
     * There is one title per page, and it must stay in step with the single fragment added in
     * initView because both are handed to the tab layout together.
     */
    private String[] titles = {"素材库"};
    private ArrayList<Fragment> fragments = new ArrayList<>();
    public static void start(Context context) {
        Intent intent = new Intent(context, LocalMaterialActivity.class);
        context.startActivity(intent);
    }

    private void onBackClicked(View view) {
        handleClick(view);
    }

    private void handleClick(View view) {
        if (view.getId() == R.id.m_back_iv) {
            finish();
        }
    }

    private void initViews(View view) {
        titleLayout = view.findViewById(R.id.title_layout);
        tabLayout = view.findViewById(R.id.m_slide_tab);
        viewPager = view.findViewById(R.id.viewpager);
        backImage = view.findViewById(R.id.m_back_iv);
        backImage.setOnClickListener(view1 -> onBackClicked(view1));
    }

    @Override
    protected void initView() {
        // Views are found through the decor view, so this relies on the content layout already
        // being set when initView runs.
        View view = getWindow().getDecorView();
        initViews(view);
        setupImmersiveBar(titleLayout);

        MaterialTabsFragment tabsFragment = MaterialTabsFragment.newInstance(1);
        fragments.add(tabsFragment);
        adapter = new MainPagerAdapter(getSupportFragmentManager());
        adapter.setFragments(fragments);

        viewPager.setAdapter(adapter);
        // With only one page, this limit never drops a page.
        viewPager.setOffscreenPageLimit(2);//缓存item数
        viewPager.setCurrentItem(0);
        tabLayout.setViewPager(viewPager, titles);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_material;
    }

    @Override
    public void onBackPressed() {
        // When the video manager uses the back press to exit full-screen playback, the activity
        // stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }
}
