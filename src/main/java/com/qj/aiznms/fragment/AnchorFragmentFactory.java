/*
 * Shows a list of voice anchors for one type, loaded when BaseFragment's lazy load reaches
 * onLazyLoad and so loadData. Each pull-to-refresh fills the anchors field on a TaskExecutor task,
 * from the saved collection for type "0" or from AnchorManager otherwise, then posts a runnable
 * that builds a new adapter on that list. The adapter's onProgress picks an anchor, posts a
 * "refresh" RxBus event and closes the host activity, while onFinish plays or releases a preview
 * through MediaPlayerHelper. stopPlaying ends any preview and clears the selected row, both when
 * playback completes and in onStop. An RxBus "refresh" event tagged ANCHOR_COLLECT_DATA refills
 * the collection list in place.
 */
package com.qj.aiznms.fragment;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.qj.app.R;
import com.qj.app.BaseFragment;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.aiznms.activity.tuiwen.SelectDubbingActivity;
import com.qj.aiznms.adapter.rv.AnchorAdapter;
import com.qj.aiznms.callback.ProgressResultCallback;
import com.qj.aiznms.config.MediaPlayerHelper;
import com.qj.aiznms.config.TaskExecutor;
import com.qj.aiznms.tts.Anchor;
import com.qj.aiznms.tts.AnchorManager;
import com.qj.aiznms.utils.GsonUtils;
import com.qj.aiznms.utils.SPUtils;
import com.qj.aiznms.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AnchorFragmentFactory extends BaseFragment {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Only the type "0" path clears and refills this list in place, and on that path it always
     * holds the fragment's own ArrayList copy.
     */
    private List<Anchor> anchors = new ArrayList<>();
    private AnchorAdapter adapter;
    /**
     * Set from the arguments in loadData; while it is null, "0".equals fails and the AnchorManager
     * branch runs.
     */
    String type;

    /**
     * The type goes into the arguments Bundle, so it is read back by loadData rather than kept
     * only in a field.
     */
    public static AnchorFragmentFactory newInstance(String type) {
        AnchorFragmentFactory fragment = new AnchorFragmentFactory();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        refreshLayout = view.findViewById(R.id.smartRefreshLayout);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root view's own layout_ attributes are not
        // applied.
        View view = inflater.inflate(R.layout.fragment_anchor_list, null);
        initViews(view);
        // Registered on every onCreateView and undone in onDestroyView, so events reach only a
        // fragment that has a view.
        RxBus.get().register(this);
        // The views are found before isPrepared is set, because loadData uses refreshLayout and
        // recyclerView.
        isPrepared = true;
        tryLazyLoad();
        return view;
    }

    @Override
    public void onDestroyView() {
        RxBus.get().unregister(this);
        super.onDestroyView();
    }

    private void loadData() {
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
        // Load-more is turned off because every refresh replaces the whole list rather than adding
        // a page.
        refreshLayout.autoRefresh();
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                TaskExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // The collected list replaces the field with a new list, as other types
                        // replace the field with a new list from AnchorManager.
                        if ("0".equals(type)) {
                            // The "[]" default makes a missing preference an empty list instead of
                            // a parse of nothing.
                            List<Anchor> anchors = GsonUtils.jsonToList((String) SPUtils.get("ANCHOR_COLLECT_DATA", "[]"), Anchor.class);
                            AnchorFragmentFactory.this.anchors = new ArrayList<>(anchors);
                        } else {
                            AnchorFragmentFactory.this.anchors = AnchorManager.instance().getShowAnchorsByType(type);
                        }
                        post(new Runnable() {
                            @Override
                            public void run() {
                                // A new adapter is made on each refresh and bound to the field as
                                // it stands after the swap above.
                                adapter = new AnchorAdapter(getActivity());
                                adapter.setAnchors(anchors);
                                adapter.setPlayCallback(new ProgressResultCallback() {
                                    @Override
                                    public void onProgress(int position) {
                                        // The host must be SelectDubbingActivity; under any other
                                        // activity this cast throws.
                                        AnchorManager.instance().setAnchorSpeed(((SelectDubbingActivity) getActivity()).getSpeed());
                                        // This reads the anchors field when the callback fires, so
                                        // the position indexes whatever list the fragment holds
                                        // then.
                                        Anchor anchor = anchors.get(position);
                                        AnchorManager.instance().setCurrentAnchor(anchor);
                                        AnchorManager.instance().setAnchorDisable(false);
                                        // The "anchor" tag is ignored by this fragment's own
                                        // onRefresh, which acts only on ANCHOR_COLLECT_DATA.
                                        RxBus.get().post("refresh", new RefreshEvent("anchor"));
                                        getActivity().finish();
                                    }

                                    @Override
                                    public void onFinish(String path, boolean success) {
                                        if (success) {
                                            // Playback starts once the player is prepared, and
                                            // completion goes through stopPlaying so the row
                                            // selection is cleared along with the player.
                                            MediaPlayerHelper.play(path, new MediaPlayer.OnPreparedListener() {
                                                @Override
                                                public void onPrepared(MediaPlayer mediaPlayer) {
                                                    mediaPlayer.start();
                                                }
                                            }, new MediaPlayer.OnCompletionListener() {
                                                @Override
                                                public void onCompletion(MediaPlayer mp) {
                                                    stopPlaying();
                                                }
                                            });
                                        } else {
                                            MediaPlayerHelper.release();
                                        }
                                    }
                                });
                                recyclerView.setAdapter(adapter);
                                // The layout manager is set again on every refresh, next to the
                                // new adapter.
                                recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
                                // The first call of this runnable adds a decoration, giving
                                // every row a 10 dp bottom gap.
                                if (recyclerView.getItemDecorationCount() == 0) {
                                    recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                                        @Override
                                        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                                            super.getItemOffsets(outRect, view, parent, state);
                                            // Only the bottom edge gets space; with a density of 3
                                            // the gap would be 30 px, converted each time offsets
                                            // are asked for.
                                            outRect.set(0, 0, 0, Utils.dip2px(requireContext(), 10));
                                        }
                                    });
                                }
                            }
                        });
                        AnchorFragmentFactory.this.refreshLayout.finishRefresh(true);
                        AnchorFragmentFactory.this.refreshLayout.setNoMoreData(false);
                    }
                });
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(
            tags = {
                    @Tag("refresh")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void onRefresh(RefreshEvent event) {
        if (event.tag.equals("ANCHOR_COLLECT_DATA")) {
            if ("0".equals(type)) {
                // This clears the field, since the local list of the same name is only declared on
                // the next line.
                anchors.clear();
                List<Anchor> anchors = GsonUtils.jsonToList((String) SPUtils.get("ANCHOR_COLLECT_DATA", "[]"), Anchor.class);
                AnchorFragmentFactory.this.anchors.addAll(anchors);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Position -1 matches no row, so no item stays shown as selected after playback stops.
     */
    private void stopPlaying() {
        MediaPlayerHelper.release();
        if (adapter != null) {
            adapter.setSelectedPosition(-1);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Leaving the screen stops any preview still playing.
     */
    @Override
    public void onStop() {
        super.onStop();
        stopPlaying();
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        loadData();
    }
}
