/*
 * Shows a list of video examples, passed in through the arguments, as a two-column grid, and
 * starts VideoPlayActivity for a tapped video. newInstance packs the list and a name into a
 * Bundle. onCreateView inflates the layout, registers with RxBus and calls tryLazyLoad. onLazyLoad
 * then runs initData, which reads the arguments into videos, wires the refresh listener and calls
 * initList. Each pull-to-refresh calls initList again, which builds a new adapter over the same
 * list.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.RxBus;
import com.qj.app.R;
import com.qj.aiznms.activity.tuiwen.VideoPlayActivity;
import com.qj.aiznms.adapter.rv.VideoExampleAdapter;
import com.qj.aiznms.network.bean.VideoExampleBean;
import com.qj.app.BaseFragment;
import com.qj.aiznms.utils.GsonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import com.qj.aiznms.utils.LogUtils;

public class VideoFragment extends BaseFragment {
    private RecyclerView recyclerView;
    String listName;
    private SmartRefreshLayout refreshLayout;
    private boolean isDataLoaded;
    private VideoExampleAdapter videoAdapter;
    /**
     * Starts empty and is replaced by the argument list in initData; onVideoClick reads it by
     * position.
     */
    private List<VideoExampleBean> videos = new ArrayList<>();

    public static VideoFragment newInstance(List<VideoExampleBean> localMediaList,String name) {
        Bundle bundle = new Bundle();
        // The list is copied into an ArrayList because Bundle.putParcelableArrayList takes that
        // type, which also requires VideoExampleBean to be Parcelable.
        bundle.putParcelableArrayList("LIST", new ArrayList<>(localMediaList));
        bundle.putString("name", name);
        VideoFragment fragment = new VideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

 
    private void initList() {
        // Marks that the list has been built at least once.
        isDataLoaded = true;
        videoAdapter = new VideoExampleAdapter();
        videoAdapter.setList(videos);
        videoAdapter.setOnItemClickListener((adapter, view, position) -> onVideoClick(adapter, view, position));
        recyclerView.setAdapter(videoAdapter);
        // Two spans give a grid of two columns.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
        // Ends the refresh indicator, both after a pull and on the first call from initData.
        refreshLayout.finishRefresh();
    }
    private void findViews(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        refreshLayout = view.findViewById(R.id.refresh_layout);
    }


    /**
     * 获取传来的数据
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Replaces the default empty list with the list from newInstance.
            videos = bundle.getParcelableArrayList("LIST");
            listName = bundle.getString("name");
        }
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override@SuppressLint("NotifyDataSetChanged")
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh does not fetch anything; it rebuilds the adapter from the same arguments
                // list.
                initList();

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });

        // Load-more is turned off, so only pull-to-refresh reaches this listener.
        refreshLayout.setEnableLoadMore(false);
        initList();

    }
 
    private void onVideoClick(BaseQuickAdapter adapter, View view, int position) {
        // 处理视频点击事件
        VideoExampleBean  bean= videoAdapter.getItem(position);
        // The adapter was given videos, so the same position selects the matching entry; its
        // cat_id is copied onto the adapter item before playback.
        bean.setCat_id(videos.get(position).getCat_id());
        // Logs the item as JSON before it is passed on.
        LogUtils.d(GsonUtils.beanToJson(bean));
        VideoPlayActivity.start(getContext(), bean);
    }
 
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_rv, null);
        findViews(view);

        // 注册RxBus
        RxBus.get().register(this);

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
    public void onLazyLoad() {
        super.onLazyLoad();
        initData();
    }

      
}
