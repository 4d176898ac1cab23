/*
 * Shows a two-column grid of video examples that are passed in through the fragment arguments, and
 * opens the player for a tapped item. newInstance stores the list in a Bundle. The first onResume
 * after each onCreateView reads the list back, wires a refresh listener and triggers a refresh.
 * The refresh callback then builds the adapter and ends the refresh. Registration with RxBus lasts
 * from view creation to view destruction.
 */
package com.qj.aiznms.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.RxBus;
import com.qj.app.BaseFragment;
import com.qj.aiznms.R;
import com.qj.aiznms.activity.tuiwen.VideoPlayActivity;
import com.qj.aiznms.adapter.rv.VideoExampleAdapter;
import com.qj.aiznms.network.bean.VideoExampleBean;
import com.qj.aiznms.utils.GsonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import com.qj.aiznms.utils.LogUtils;

public class VideoExampleFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private List<VideoExampleBean> videoList = new ArrayList<>();
    private VideoExampleAdapter adapter;
    private boolean initialized = false;

    /**
     * Copies the category id from the entry at the same position in videoList onto the tapped
     * item, logs the item as JSON and passes it to the player screen.
     */
    private void onItemClick(BaseQuickAdapter<?, ?> animatedRecyclerAdapter, View view, int position) {
        VideoExampleBean exampleBean = adapter.getItem(position);
        exampleBean.setCat_id(videoList.get(position).getCat_id());
        LogUtils.log(GsonUtils.beanToJson(exampleBean));
        VideoPlayActivity.start(getContext(), exampleBean);
    }

    /**
     * Runs on every onResume but does its work only once per created view, guarded by initialized.
     */
    private void initData() {
        if (initialized) {
            return;
        }
        initialized = true;

        // Arguments set by newInstance replace the empty default list.
        Bundle argument = getArguments();
        if (argument != null) {
            videoList = argument.getParcelableArrayList("LIST");
        }

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout l) {
                setupAdapter();
            }

            @Override
            public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout l) {

            }
        });
        // Only pull-to-refresh is active. autoRefresh fires onRefresh once, so the grid is built
        // without the user pulling.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.autoRefresh();
    }

    private void setupAdapter() {
        // Each refresh builds a new adapter and grid layout manager from the current videoList,
        // then finishRefresh stops the refresh indicator.
        adapter = new VideoExampleAdapter();
        adapter.setList(videoList);
        adapter.setOnItemClickListener(this::onItemClick);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        refreshLayout.finishRefresh();
    }

    public static VideoExampleFragment newInstance(List<VideoExampleBean> list) {
        Bundle bundle = new Bundle();
        // putParcelableArrayList needs an ArrayList, so the list is copied into one; a null list
        // fails here with a NullPointerException.
        bundle.putParcelableArrayList("LIST", new ArrayList<>(list));

        VideoExampleFragment fragment = new VideoExampleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_rv, null);
        ButterKnife.bind(VideoExampleFragment.this, view);
        // Reset so that a view recreated after onDestroyView gets its listener and adapter set up
        // again on the next resume.
        initialized = false;
        RxBus.get().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Paired with the register call in onCreateView, so each view lifetime registers and
        // unregisters once.
        RxBus.get().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }
}
