/*
 * Lets the user choose a speaking anchor by category and set the speech speed. initView asks
 * AnchorManager for the anchor types, and when the listener delivers them, setupTabs builds a
 * favorites page plus one page per type. The speed seek bar starts at AnchorManager's stored speed
 * and saves the new value when a drag ends. Leaving by the back icon, the cancel text or the
 * system back key disables the anchor in AnchorManager and posts a "refresh" RefreshEvent tagged
 * "anchor" before closing.
 */
package com.qj.aiznms.activity.tuiwen;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.hwangjr.rxbus.RxBus;
import com.qj.app.BaseActivity;
import com.qj.app.R;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.aiznms.adapter.MainPagerAdapter;
import com.qj.aiznms.fragment.AnchorFragmentFactory;
import com.qj.aiznms.network.bean.AnchorTypes;
import com.qj.aiznms.tts.AnchorManager;

import java.util.ArrayList;
import java.util.List;

public class SelectDubbingActivity extends BaseActivity {
    private LinearLayout rootLayout;
    private TextView titleView;
    private TextView cancelText;
    private ImageView  backImage;
    private TextView speedText;
    private SeekBar speedSeekBar;
    private MainPagerAdapter pagerAdapter;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * This stays 50 until the user moves the bar, because the stored speed is applied to the bar
     * before the listener is attached, so the listener never sees it.
     */
    private int speed = 50;
    private List<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    AnchorTypes anchorTypes;

    private void onBackClicked(View view) {
        handleClick(view);
    }

    private void onCancelClicked(View view) {
        handleClick(view);
    }

    private void initViews(View view) {
        rootLayout = view.findViewById(R.id.m_root_ll);
        titleView = view.findViewById(R.id.m_title_tv);
        speedSeekBar = view.findViewById(R.id.sb_speed);
        speedText = view.findViewById(R.id.tv_speed);
        tabLayout = view.findViewById(R.id.m_slide_tab);
        viewPager = view.findViewById(R.id.viewpager);
        backImage = view.findViewById(R.id.m_back_iv);
        cancelText = view.findViewById(R.id.cancel_tv);
        backImage.setOnClickListener(view1 -> onBackClicked(view1));
        cancelText.setOnClickListener(view1 -> onCancelClicked(view1));
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SelectDubbingActivity.class);
        context.startActivity(intent);
    }

    /**
     * Needs anchorTypes to have been set by the load callback. Titles and fragments are appended
     * in parallel, so tab i shows page i; with two types, for example, there are three pages, with
     * favorites at 0, and the screen opens on page 1, the first type.
     */
    private void setupTabs(){
        fragments.clear();
        titles.add("收藏");
        fragments.add(AnchorFragmentFactory.newInstance("0"));
        for(int i = 0;i<anchorTypes.getItems().size();i++){
            titles.add(anchorTypes.getItems().get(i).getName());
            fragments.add(AnchorFragmentFactory.newInstance(anchorTypes.getItems().get(i).getType()));
        }
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);

        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count, so every page stays alive while swiping.
        viewPager.setOffscreenPageLimit(fragments.size());//缓存item数
        tabLayout.setViewPager(viewPager, titles.toArray(new String[0]));
        tabLayout.setCurrentTab(1);
        viewPager.setCurrentItem(1);
    }

    private void handleClick(View view) {
        // The back icon and the cancel text take the same exit path as onBackPressed.
        if (view.getId() == R.id.m_back_iv || view.getId() == R.id.cancel_tv) {
            AnchorManager.instance().setAnchorDisable(true);
            RxBus.get().post("refresh",new RefreshEvent("anchor"));
            finish();
        }
    }

    @Override
    protected void initView() {
        View view = getWindow().getDecorView();
        initViews(view);
        setupImmersiveBar(rootLayout);
        titleView.setText("主播选择");

        // The pager has no adapter until this listener reports the data.
        AnchorManager.instance().getAnchorTypes(new AnchorManager.ILoadListener<AnchorTypes>() {
            @Override
            public void onLoadFinish(AnchorTypes data) {
                anchorTypes = data;
                setupTabs();
            }
        });

        speedSeekBar.setProgress(AnchorManager.instance().getAnchorSpeed());
        speedText.setText("" + speedSeekBar.getProgress());
        speedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                speed = i;
                speedText.setText("" + speed);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The speed is written to AnchorManager once per drag, when the touch ends.
                AnchorManager.instance().setAnchorSpeed(speed);
            }
        });
    }
    @Override
    public void onBackPressed() {
        AnchorManager.instance().setAnchorDisable(true);
        RxBus.get().post("refresh",new RefreshEvent("anchor"));
        super.onBackPressed();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_dubbing;
    }

    /**
     * Returns the last value seen by the seek bar listener, not the speed stored in AnchorManager.
     */
    public int getSpeed() {
        return speed;
    }

}
