/*
 * Shows AI drawing records in a two-column grid, loaded ten at a time from
 * ChatApiClient.lmDrawRecord and filtered by a funcType read from the fragment arguments.
 * onLazyLoad runs initData, which builds the adapter over the shared dataList, requests the
 * current page and wires pull-to-refresh and load-more. Each response is parsed in a posted
 * runnable: page 1 replaces the list and later pages append to it. The pageNo field is the shared
 * cursor that refresh, load-more, failure handling and the "refresh" bus event all move. Tapping a
 * record opens AIDrawResultActivity with that record's url, description and id.
 */
package com.qj.aiznms.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.qj.app.R;
import com.qj.aiznms.activity.draw.AIDrawResultActivity;
import com.qj.aiznms.adapter.rv.AiDrawHistoryAdapter;
import com.qj.aiznms.network.bean.BaseNetListBean;
import com.qj.aiznms.network.bean.RecordAIDrawResult;
import com.qj.aiznms.chat.ChatApiClient;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.app.BaseFragment;
import com.qj.aiznms.utils.GsonUtils;
import com.qj.aiznms.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AIDrawRecordFragment extends BaseFragment {

    /**
     * The adapter is given this same list through setNewInstance, so parseResult changes it in
     * place and then notifies the adapter; replacing the list object would break that link.
     */
    private final List<RecordAIDrawResult.DataDTO> dataList = new ArrayList<>();
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private AiDrawHistoryAdapter adapter;
    private ImageView emptyView;
    /**
     * Holds "0" only until initData reads the "key" argument.
     */
    private String funcType = "0";
    /**
     * One-based number of the most recently requested page.
     */
    private int pageNo = 1;

    /**
     * The value stored under "key" becomes funcType in initData.
     */
    public static AIDrawRecordFragment newInstance(String param1) {
        Bundle args = new Bundle();
        args.putString("key", param1);
        AIDrawRecordFragment fragment = new AIDrawRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void showEmptyView(boolean isShow) {
        if (isShow) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void onPullLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // The cursor advances before the request; onFailed steps it back if that page fails.
        pageNo++;
        loadPage(pageNo);
    }

    private void onPullRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        pageNo = 1;
        loadPage(pageNo);
    }

    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.ai_draw_rv);
        refreshLayout = view.findViewById(R.id.draw_list_refresh_layout);
        emptyView = view.findViewById(R.id.empty_iv);
    }

    /**
     * The parameter shadows the field, and the callback captures the parameter, so each response
     * is handled as the page it asked for even if the field has moved since.
     */
    private void loadPage(int pageNo) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("funcType", funcType);
        params.put("pageNo", pageNo);
        params.put("pageSize", 10);
        new ChatApiClient(requireActivity())
                .lmDrawRecord(params, new StringResultCallback() {
                    // Page 1 clears the list and ends the refresh spinner before looking at the
                    // data, so an empty first page leaves an empty list and shows the empty image.
                    // An empty later page ends load-more with no-more-data and keeps the list
                    // unchanged. Exceptions are printed and ignored.
                    private void parseResult(String result, int pageNo) {
                        try {
                            Type type = new TypeToken<BaseNetListBean<RecordAIDrawResult.DataDTO>>() {
                            }.getType();
                            BaseNetListBean<RecordAIDrawResult.DataDTO> aIDrawResult = GsonUtils.buildGson().fromJson(result, type);
                            if (pageNo == 1) {
                                dataList.clear();
                                adapter.notifyDataSetChanged();
                                refreshLayout.finishRefresh(true);
                            } else {
                                refreshLayout.finishLoadMore(true);
                            }
                            // A null at any level of the response counts the same as an empty
                            // result list.
                            if (aIDrawResult == null || aIDrawResult.getData() == null || aIDrawResult.getData().getResults() == null || aIDrawResult.getData().getResults().isEmpty()) {
                                if (pageNo != 1) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                } else if (!dataList.isEmpty()) {
                                    AIDrawRecordFragment.this.showEmptyView(false);
                                } else {
                                    AIDrawRecordFragment.this.showEmptyView(true);
                                }
                                return;
                            }
                            // Notifies only the appended range. For example, with 10 items already
                            // shown and 10 new ones, the call is notifyItemRangeInserted(10, 10).
                            int beforeSize = dataList.size();
                            dataList.addAll(aIDrawResult.getData().getResults());
                            adapter.notifyItemRangeInserted(beforeSize, dataList.size() - beforeSize);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Inside this callback pageNo is loadPage's parameter, not the field. For
                    // example, if page 3 fails, the field is set to 2, and the next load-more
                    // requests page 3 again.
                    @Override
                    public void onFailed(String msg) {
                        hideLoading();
                        com.qj.aiznms.utils.LogUtils.d(funcType + msg);
                        if (pageNo == 1) {
                            refreshLayout.finishRefresh(false);
                        } else {
                            refreshLayout.finishLoadMore(false);
                            // The failed page is asked for again by the next load-more.
                            AIDrawRecordFragment.this.pageNo = pageNo - 1;
                        }
                    }

                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onSuccess(String result) {
                        // Passes the page number that this request was made with, not the current
                        // field value.
                        AIDrawRecordFragment.this.post(() -> parseResult(result, pageNo));
                    }
                });
    }

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_records_ai_draw_list, null);
        // The views must be found before lazyLoad, because onLazyLoad leads to initData, which
        // uses recyclerView and refreshLayout.
        initViews(view);
        // Paired with the unregister in onDestroy so that onRefresh stops receiving bus events.
        RxBus.get().register(this);
        isPrepared = true;
        lazyLoad();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Subscribe(tags = @Tag("refresh"), thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        // Only the refresh_drawing_record event type triggers a reload. The reload starts again
        // from page 1.
        if (event.tag.equals("refresh_drawing_record")) {
            pageNo = 1;
            loadPage(pageNo);
        }
    }

    protected void initData() {
        if (getArguments() != null) {
            // A missing or null "key" gives "1". For example, newInstance(null) yields funcType
            // "1", while no arguments at all leave "0".
            funcType = getArguments().getString("key", "1");
        }
        adapter = new AiDrawHistoryAdapter();
        adapter.setNewInstance(dataList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent intent = new Intent(requireActivity(), AIDrawResultActivity.class);
                // The extras carry the record's url under "TITLE", its description under "TEXT"
                // and its id under "key".
                intent.putExtra("TITLE", AIDrawRecordFragment.this.adapter.getItem(position).getUrl());
                intent.putExtra("TEXT", AIDrawRecordFragment.this.adapter.getItem(position).getDescription());
                intent.putExtra("key", AIDrawRecordFragment.this.adapter.getItem(position).getId());
                intent.putExtra("type", "draw");
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        // With no item animator, inserted pages and cleared lists appear without animation.
        recyclerView.setItemAnimator(null);

        final GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each cell gets a 9dp gap on its right and bottom only, with no gap on its left
                // or top.
                outRect.set(0, 0, Utils.dip2px(AIDrawRecordFragment.this.requireContext(), 9.0F), Utils.dip2px(AIDrawRecordFragment.this.requireContext(), 9.0F));
            }
        });
        // The first request uses the current cursor, 1 on a fresh fragment; the listeners are
        // attached after it.
        loadPage(pageNo);
        refreshLayout.setOnRefreshListener(refreshLayout1 -> onPullRefresh(refreshLayout1));
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> onPullLoadMore(refreshLayout1));
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        initData();
    }
}
