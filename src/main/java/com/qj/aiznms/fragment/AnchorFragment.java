/*
 * Shows one category of voice anchors in a pull-to-refresh list inside a SelectDubbingActivity
 * host. After lazyLoad calls initViews, each refresh reads the "type" argument on a background
 * executor. Type "0" loads the collected anchors from saved JSON, and any other type asks
 * AnchorManager. The adapter is then built through post. Tapping a row stores the activity's speed
 * and the chosen anchor in AnchorManager, broadcasts a "refresh" event and closes the activity.
 * The play toggle previews audio through MediaPlayerHelper, and clearSelection stops the preview
 * and removes the highlight when playback completes or the fragment stops.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.qj.app.BaseFragment;
import com.qj.aiznms.R;
import com.qj.aiznms.activity.tuiwen.SelectDubbingActivity;
import com.qj.aiznms.adapter.rv.AnchorAdapter;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.aiznms.config.MediaPlayerHelper;
import com.qj.aiznms.config.TaskExecutor;
import com.qj.aiznms.listener.OnAnchorItemListener;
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

public class AnchorFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Reassigned on every refresh. For type "0" it is a fresh ArrayList, which the RxBus handler
     * clears and refills rather than reassigning, so it stays the same object that was passed to
     * the adapter's setData.
     */
    private List<Anchor> anchors = new ArrayList<>();
    private AnchorAdapter adapter;

    /**
     * Stays null until the first refresh task runs, so a collection event arriving earlier skips
     * the reload and only re-notifies an adapter if one exists.
     */
    String anchorType;
    /**
     * Releases the shared player and sets the selected position to -1 so no row stays marked as
     * playing; the null check makes it harmless before the first refresh has built an adapter.
     */
    private void clearSelection() {
        MediaPlayerHelper.release();
        if (adapter!=null){
            adapter.setSelectedPosition(-1);
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * The type is stored under "type" and read back in each refresh task: "0" selects the
     * collected list, and any other value goes to AnchorManager.getShowAnchorsByType.
     */
    public static AnchorFragment newInstance(String type) {
        AnchorFragment       contentFragment = new AnchorFragment();
        Bundle args            = new Bundle();
        args.putString("type", type);
        contentFragment.setArguments(args);
        return contentFragment;
    }

    private void initViews() {
        // Load-more is disabled because each refresh loads the whole list at once.
        mSmartRefreshLayout.autoRefresh();
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // Preference reads, JSON parsing and AnchorManager lookups run on the executor,
                // and only the view work is handed to post.
                TaskExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // The type is read again on every refresh; without arguments the previous
                        // value, or null, is kept.
                        if (getArguments()!=null){
                            anchorType=getArguments().getString("type");
                        }

                        // type "0" lists the collected anchors
                        if ("0".equals(anchorType)) {
                            // Collected anchors are stored as a JSON array under
                            // ANCHOR_COLLECT_DATA; "[]" makes a missing entry yield an empty list.
                            // They replace the list object, so each refresh shows them once.
                            List<Anchor> collections = GsonUtils.jsonToList((String) SPUtils.get("ANCHOR_COLLECT_DATA", "[]"), Anchor.class);
                            // Copying into an ArrayList guarantees a list the RxBus handler can
                            // clear and refill, whatever jsonToList returns.
                            anchors = new ArrayList<>(collections);
                        } else {
                            // Reached for every type other than "0", including null.
                            anchors = AnchorManager.instance().getShowAnchorsByType(anchorType);
                        }

                        post(new Runnable() {
                            @Override
                            public void run() {
                                // Each refresh builds a fresh adapter and sets it on the
                                // RecyclerView, so any row selection from the previous adapter is
                                // lost.
                                adapter = new AnchorAdapter(getActivity());
                                adapter.setData(anchors);
                                adapter.setListener(new OnAnchorItemListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        // The cast requires the host to be SelectDubbingActivity,
                                        // or a ClassCastException is thrown; the speed is stored
                                        // before the anchor is chosen.
                                        int speed = ((SelectDubbingActivity) getActivity()).getSpeed();
                                        AnchorManager.instance().setAnchorSpeed(speed);

                                        // The position indexes the anchors field as it is at click
                                        // time.
                                        Anchor anchor = anchors.get(position);
                                        AnchorManager.instance().setCurrentAnchor(anchor);
                                        AnchorManager.instance().setAnchorDisable(false);
                                        // The "anchor" tag is ignored by this fragment's own
                                        // handler, which reacts only to ANCHOR_COLLECT_DATA;
                                        // finish then closes the picker.
                                        RxBus.get().post("refresh", new RefreshEvent("anchor"));
                                        getActivity().finish();
                                    }

                                    @Override
                                    public void onPlay(String url, boolean isPlay) {
                                        // When isPlay is true, playback starts once the player is
                                        // prepared, and on completion clearSelection removes the
                                        // highlight. When it is false, the player is simply
                                        // released.
                                        if (isPlay) {
                                            MediaPlayerHelper.play(url, new MediaPlayer.OnPreparedListener() {
                                                @Override
                                                public void onPrepared(MediaPlayer mp) {
                                                    mp.start();
                                                }
                                            }, new MediaPlayer.OnCompletionListener() {
                                                @Override
                                                public void onCompletion(MediaPlayer mp) {
                                                    clearSelection();
                                                }
                                            });
                                        } else {
                                            MediaPlayerHelper.release();
                                        }
                                    }
                                });
                                mRecyclerView.setAdapter(adapter);
                                mRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
                                mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                                    @Override
                                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                                        super.getItemOffsets(outRect, view, parent, state);
                                        // Leaves a 10dp gap below every item.
                                        outRect.set(0, 0, 0, Utils.dip2px(requireContext(), 10.0F));
                                    }
                                });
                            }
                        });
                        mSmartRefreshLayout.finishRefresh(true);
                        mSmartRefreshLayout.finishLoadMore(false);
                    }
                });
            }
        });
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater,
                      @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_anchor_list, null);
        ButterKnife.bind(this, view);
        // Registration lets "refresh" events reload the collection list until the view goes.
        RxBus.get().register(this);
        initialized = true;
        loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Matches the registration in onCreateView, so no event reaches this fragment once its
        // views are gone.
        RxBus.get().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    @SuppressLint("NotifyDataSetChanged")
    public void onRefresh(RefreshEvent event) {
        // Only collection changes act here; other tags such as "anchor" fall through unchanged.
        if (event.tag.equals("ANCHOR_COLLECT_DATA")) {
            // Only the collection tab reloads its data; other tabs just redraw their rows.
            if ("0".equals(anchorType)){
                anchors.clear();
                List<Anchor> collections = GsonUtils.jsonToList((String) SPUtils.get("ANCHOR_COLLECT_DATA", "[]"), Anchor.class);
                anchors.addAll(collections);
            }
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops any preview that is still playing when the fragment is no longer visible.
        clearSelection();
    }


    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // initViews starts the automatic refresh that performs the first load.
        initViews();
    }
}
