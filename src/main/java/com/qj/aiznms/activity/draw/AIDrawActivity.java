/*
 * Hosts two drawing modes, text-to-image and image-to-image, as pages of a ViewPager with a pair
 * of tab labels above it. Tab clicks and page swipes both go through selectTab, which highlights
 * the matching label, shows the page and tells both fragments which one is now active. A title-bar
 * button opens the drawing history screen.
 */
package com.qj.aiznms.activity.draw;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.qj.app.BaseActivity;
import com.qj.app.R;
import com.qj.aiznms.adapter.MainPagerAdapter;
import com.qj.aiznms.fragment.ImgToImgFragment;
import com.qj.aiznms.fragment.AiDrawFragment;

import java.util.ArrayList;

public class AIDrawActivity extends BaseActivity implements View.OnClickListener {

    TextView textToImageTab;
    TextView imageToImageTab;
    ViewPager contentPager;
    ArrayList<Fragment> fragments;
    MainPagerAdapter pagerAdapter;

    private LinearLayout rootLayout;
    private AiDrawFragment textToImageFragment;

    /**
     * current is 0 for text-to-image and 1 for image-to-image. The selected label gets the
     * rect_purse_7 background and the other has its background cleared with resource 0. The casts
     * rely on the adapter holding AiDrawFragment at index 0 and ImgToImgFragment at index 1, the
     * order initView adds them in, and swapping that order throws ClassCastException here.
     */
    private void selectTab(int current) {
        textToImageTab.setBackgroundResource(current == 0 ? R.drawable.rect_purse_7 : 0);
        imageToImageTab.setBackgroundResource(current == 1 ? R.drawable.rect_purse_7 : 0);
        // This method is also called from onPageSelected. ViewPager reports a selection only when
        // the page changes, so setting the page that is already current does not loop back here.
        contentPager.setCurrentItem(current);
        AiDrawFragment currentFragment = (AiDrawFragment) pagerAdapter.getItem(0);
        currentFragment.refresh(current == 0);
        ImgToImgFragment imgToImgFragment = (ImgToImgFragment) pagerAdapter.getItem(1);
        imgToImgFragment.setVisible(current == 1);

    }


    private void openHistory(View v) {
        Intent intent = new Intent(this, AIDrawHistoryRecordsActivity.class);
        startActivity(intent);
    }


    private void bindViews(View view) {
        rootLayout = view.findViewById(R.id.m_root_ll);
        textToImageTab = view.findViewById(R.id.m_text_to_image_tv);
        imageToImageTab = view.findViewById(R.id.m_image_to_image_tv);
        contentPager = view.findViewById(R.id.viewpager);
        textToImageTab.setOnClickListener(this);
        imageToImageTab.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        bindViews(decorView);
        setupImmersiveBar(rootLayout);
        setupBackButton();
        setTitleText("AI绘画");
        TextView rightTv = findViewById(R.id.m_right_tv);
        rightTv.setText("历史记录");
        rightTv.setOnClickListener(v -> openHistory(v));

        fragments = new ArrayList<>();
        fragments.add(new AiDrawFragment());
        fragments.add(new ImgToImgFragment());

        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        contentPager.setAdapter(pagerAdapter);
        // The limit equals the page count, so both pages stay created while switching between
        // them.
        contentPager.setOffscreenPageLimit(fragments.size());
        contentPager.setCurrentItem(0);
        contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                selectTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The earlier setCurrentItem(0) selects the page that is already showing and does not fire
        // onPageSelected, so this call sets the first highlight and the fragments' state.
        selectTab(0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.m_text_to_image_tv) {
            selectTab(0);
        } else if (id == R.id.m_image_to_image_tv) {
            selectTab(1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        textToImageFragment = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ai_draw;
    }
}
