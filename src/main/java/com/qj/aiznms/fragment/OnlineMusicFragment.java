/*
 * Fetches background-music categories through MusicCache on a TaskExecutor thread. It then posts
 * message 0 or 1 to a Handler that runs on the thread that created the fragment. Message 0 builds
 * a ViewPager with one BackgroundMusicFragment tab per category, passing along the "type"
 * argument, while message 1 shows the failure tip. The static viewCache maps path strings to
 * TextViews and is shared by every instance. It is cleared when any instance's view is destroyed.
 * The handler is also set to null there, so a late loader callback posts nothing.
 */
package com.qj.aiznms.fragment;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.qj.app.R;
import com.qj.aiznms.download2.DownloadManager;
import com.qj.aiznms.chat.MusicCache;
import com.qj.aiznms.config.TaskExecutor;
import com.qj.aiznms.network.bean.BgMusicItems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnlineMusicFragment extends Fragment implements View.OnClickListener, ViewPager.OnPageChangeListener {
    SlidingTabLayout tabLayout;
    private MusicPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private int currentPage = 0;
    /**
     * Released when another page is selected while it plays, and in onDestroy.
     */
    MediaPlayer mediaPlayer;
    private TextView failTip;
    LinearLayout loadingLayout;
    MusicCache repository;
    int type;
    /**
     * Assigned by the loader callback before message 0 is sent. The pager adapter reads it for its
     * page count, titles and pages, so it must be set before the adapter exists.
     */
    List<BgMusicItems> musicItems;

    // what 0: music list loaded, what 1: loading failed
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    loadingLayout.setVisibility(View.GONE);
                    failTip.setVisibility(View.GONE);
                    // Behavior 1 is FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so
                    // only the visible category page is resumed.
                    pagerAdapter = new MusicPagerAdapter(getChildFragmentManager(), 1);
                    viewPager.setAdapter(pagerAdapter);
                    tabLayout.setViewPager(viewPager);
                    viewPager.setCurrentItem(0);
                    // The offscreen limit equals the category count, so every page stays alive
                    // once created. For example, with 5 categories all five pages are kept.
                    viewPager.setOffscreenPageLimit(musicItems.size());
                    break;
                case 1:
                    loadingLayout.setVisibility(View.GONE);
                    failTip.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_online_music, null);
        failTip = view.findViewById(R.id.fail_tip);
        viewPager = view.findViewById(R.id.vp);
        viewPager.addOnPageChangeListener(this);
        tabLayout = view.findViewById(R.id.tl_1);
        loadingLayout = view.findViewById(R.id.loading_layout);
        // Must run after loadingLayout is found, because loadData makes it visible straight away.
        loadData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Pages are built lazily from musicItems, and this adapter is created only after the load
     * succeeds.
     */
    private class MusicPagerAdapter extends FragmentPagerAdapter {

        public MusicPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public MusicPagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public int getCount() {
            return musicItems.size();
        }

        @Override
        public Fragment getItem(int position) {
            return BackgroundMusicFragment.newInstance(musicItems.get(position), type);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return musicItems.get(position).typename;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (pagerAdapter != null) {
            pagerAdapter = null;
        }
        // The map is static, so this also drops TextViews cached by other instances, and no cached
        // view outlives this one.
        if (viewCache != null) {
            viewCache.clear();
            viewCache = null;
        }
        if (handler != null) {
            // Drops any pending result messages. Setting the field to null makes the loader
            // callbacks skip sending after the view is gone.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Detaches any listener from the DownloadManager singleton so it no longer points into
        // this screen.
        DownloadManager.getInstance().setListener(null);
    }

    public static Map<String, TextView> viewCache;

    /**
     * Creates the map on first use. Caching the same path again replaces the earlier TextView.
     */
    public static void cacheView(String path, TextView view) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        viewCache.put(path, view);
    }

    /**
     * Returns null when nothing has been cached yet, after onDestroyView, or when the path is
     * absent.
     */
    public static TextView findCachedView(String path) {
        if (viewCache != null) {
            return viewCache.get(path);
        }
        return null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        // Playback stops only when the player is actually playing. A paused player survives the
        // tab switch until onDestroy.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    void loadData() {
        if (getArguments() != null) {
            // Defaults to 0 when no "type" was given. With no arguments at all, type keeps its
            // field default of 0.
            type = getArguments().getInt("type", 0);
        }
        loadingLayout.setVisibility(View.VISIBLE);
        // Loading runs off the calling thread, and the outcome returns through the handler.
        TaskExecutor.getInstance().execute(() -> loadMusicData());
    }

    public static OnlineMusicFragment newInstance(int type) {
        OnlineMusicFragment fragment = new OnlineMusicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void loadMusicData() {
        // Created on first load and reused afterwards. The false flag is passed through to
        // loadBgMusic unchanged.
        if (repository == null) {
            repository = new MusicCache();
        }
        repository.loadBgMusic(false, new MusicCache.BgmCallback() {
            @Override
            public void onSuccess2(ArrayList<BgMusicItems> musicItems) {
                OnlineMusicFragment.this.musicItems = musicItems;
                if (handler != null) {
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onFailed2() {
                if (handler != null) {
                    handler.sendEmptyMessage(1);
                }
            }
        }, getContext());
    }
}
