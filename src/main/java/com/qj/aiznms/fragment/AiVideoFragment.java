/*
 * Builds a screen with five entry views that open creation or work-list activities, plus a tabbed
 * pager of example-video categories. onCreateView binds the views and click listeners, registers
 * with RxBus, marks the fragment prepared and calls the inherited tryLazyLoad. onLazyLoad then
 * asks AiPresetManager for the categories. Each category returned becomes one VideoFragment page
 * and one tab title, and the indicator is bound to the pager so tabs and pages move together. Bus
 * registration is undone in onDestroyView.
 */
package com.qj.aiznms.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hwangjr.rxbus.RxBus;
import com.qj.app.R;
import com.qj.aiznms.activity.creater.AICopyGenerationActivity;
import com.qj.aiznms.activity.creater.AICopyWritingActivity;
import com.qj.aiznms.activity.tuiwen.CartoonTweetActivity;
import com.qj.aiznms.activity.tuiwen.MontageTweetActivity;
import com.qj.aiznms.activity.tuiwen.MyVideoWorkActivity;
import com.qj.aiznms.network.bean.ExampleVideoCategory;
import com.qj.aiznms.adapter.MainPagerAdapter;
import com.qj.aiznms.adapter.TabTitleAdapter;
import com.qj.aiznms.adapter.HomeTitleAdapter;
import com.qj.aiznms.callback.ResultCallback;
import com.qj.app.BaseFragment;
import com.qj.aiznms.config.AiPresetManager;
import com.qj.aiznms.widget.MyCommonNavigator;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class AiVideoFragment extends BaseFragment {


    private MagicIndicator exampleIndicator;
    private ViewPager exampleViewPager;
    private MainPagerAdapter pagerAdapter = null;
    /**
     * Holds the pager pages. It is reused across loads and cleared on every successful result, so
     * a repeated load replaces the pages instead of appending to them.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private View cartoonTweetView;
    private View montageTweetView;
    private View videoRecordView;
    private View freeCreationView;
    private View storyCreationView;


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ai_video, null);
        initViews(view);
        // Paired with the unregister in onDestroyView, so each view lifetime registers exactly
        // once.
        RxBus.get().register(this);
        // This is set only after initViews has run, because the load callback writes to
        // exampleViewPager and exampleIndicator, which initViews assigns.
        isPrepared = true;
        tryLazyLoad();
        return view;
    }

    @Override
    public void onDestroyView() {
        RxBus.get().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void loadExampleCategories() {
        // Collects tab titles in the same order as the pages. For categories [A, B], page 0 shows
        // A's list under tab "A" and page 1 shows B's list under tab "B".
        List<String> root = new ArrayList<>();
        AiPresetManager.getInstance().loadExampleVideoCategories(new ResultCallback<List<ExampleVideoCategory>>() {
            @Override
            public void onSuccess(List<ExampleVideoCategory> result) {
                fragments.clear();
                for (ExampleVideoCategory category : result) {
                    fragments.add(VideoFragment.newInstance(category.getList(),
                            category.getCategoryName()));
                    root.add(category.getCategoryName());
                }
                // A new adapter is built on every success. It uses the child fragment manager
                // because the pages are nested inside this fragment.
                pagerAdapter = new MainPagerAdapter(getChildFragmentManager());
                pagerAdapter.setFragments(fragments);
                exampleViewPager.setAdapter(pagerAdapter);
                // The limit equals the page count, so every category page stays alive while
                // swiping. For example, four categories give a limit of four.
                exampleViewPager.setOffscreenPageLimit(fragments.size());
                exampleViewPager.setCurrentItem(0);

                MyCommonNavigator commonNavigator = new MyCommonNavigator(requireContext());
                commonNavigator.setSkimOver(true);
                TabTitleAdapter titleAdapter = new HomeTitleAdapter();
                // The title adapter gets the pager so that it can drive page selection from the
                // tabs.
                titleAdapter.setViewPager(exampleViewPager);
                titleAdapter.addTitleList(root);

                commonNavigator.setAdapter(titleAdapter);
                exampleIndicator.setNavigator(commonNavigator);
                // Links pager scroll and selection events to the indicator, keeping the
                // highlighted tab in step with the visible page.
                ViewPagerHelper.bind(exampleIndicator, exampleViewPager);
            }

            @Override
            public void onFailed(String msg) {
                // On failure, the pager and indicator keep whatever they showed before, and only
                // the message is displayed.
                showError(msg);
            }
        });

    }


    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // Loading is triggered only through the lazy-load hook, not directly from onCreateView.
        loadData();
    }

    private void loadData() {
        loadExampleCategories();
    }

    /**
     * Picks the target activity by the clicked view's id. An id that matches none of the branches
     * does nothing.
     */
    private void dispatchClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.cartoon_tweet_iv) {
            startActivity(new Intent(requireActivity(), CartoonTweetActivity.class));
        } else if (viewId == R.id.montage_tweet_iv) {
            startActivity(new Intent(requireActivity(), MontageTweetActivity.class));
        } else if (viewId == R.id.video_record) {
            startActivity(new Intent(requireActivity(), MyVideoWorkActivity.class));
        } else if (viewId == R.id.free_creation_ll) {
            Intent intent = new Intent(requireActivity(), AICopyGenerationActivity.class);
            // Sends a fixed "key_type" string extra along with the AI copy generation screen.
            intent.putExtra("key_type", "AI写文案-AI写文案");
            startActivity(intent);
        } else if (viewId == R.id.story_creation_ll) {
            startActivity(new Intent(requireContext(), AICopyWritingActivity.class));
        }
    }

    private void initViews(View view) {
        exampleIndicator = view.findViewById(R.id.example_indicator);
        exampleViewPager = view.findViewById(R.id.example_vp);
        cartoonTweetView = view.findViewById(R.id.cartoon_tweet_iv);
        montageTweetView = view.findViewById(R.id.montage_tweet_iv);
        videoRecordView = view.findViewById(R.id.video_record);
        freeCreationView = view.findViewById(R.id.free_creation_ll);
        storyCreationView = view.findViewById(R.id.story_creation_ll);

        // Each view has its own handler method, but all five delegate to dispatchClick, which
        // chooses the action by view id. A new entry point therefore needs both a listener here
        // and a branch there.
        cartoonTweetView.setOnClickListener(this::onCartoonTweetClick);
        montageTweetView.setOnClickListener(this::onMontageTweetClick);
        videoRecordView.setOnClickListener(this::onVideoRecordClick);
        freeCreationView.setOnClickListener(this::onFreeCreationClick);
        storyCreationView.setOnClickListener(this::onStoryCreationClick);
    }

    private void onFreeCreationClick(View view) {
        dispatchClick(view);
    }

    private void onStoryCreationClick(View view) {
        dispatchClick(view);
    }

    private void onVideoRecordClick(View view) {
        dispatchClick(view);
    }

    private void onMontageTweetClick(View view) {
        dispatchClick(view);
    }

    private void onCartoonTweetClick(View view) {
        dispatchClick(view);
    }
}
