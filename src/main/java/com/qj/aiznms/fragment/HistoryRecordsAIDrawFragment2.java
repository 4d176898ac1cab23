/*
 * Shows a paged, two-column grid of drawing records fetched through ChatApiClient.lmDrawRecord and
 * filtered by funcType. funcType comes from the "key" argument. initViews builds the adapter over
 * the records list and requests page 1. Pull-to-refresh and the RxBus "refresh" event reset pageNo
 * to 1, while load-more moves it forward. Each response callback keeps its own pageIndex: page 1
 * replaces the list, later pages append to it, and a failure rolls pageNo back only when no newer
 * page has been requested since. Tapping an item opens AIDrawResultActivity with that record's
 * url, description and id.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qj.aiznms.utils.LogUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.thread.EventThread;
import com.qj.aiznms.R;
import com.qj.aiznms.activity.draw.AIDrawResultActivity;
import com.qj.aiznms.adapter.rv.AiDrawHistoryAdapter;
import com.qj.aiznms.network.bean.BaseNetListBean;
import com.qj.aiznms.network.bean.RecordAIDrawResult;
import com.qj.app.BaseFragment;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.chat.ChatApiClient;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.aiznms.utils.GsonUtils;
import com.qj.aiznms.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @describe AI绘画记录历史
 */
public class HistoryRecordsAIDrawFragment2 extends BaseFragment {

    @BindView(R.id.ai_draw_rv)
    RecyclerView mAiDrawRv;

    @BindView(R.id.draw_list_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;


    @BindView(R.id.empty_iv)
    ImageView mEmptyIv;

    private AiDrawHistoryAdapter adapter;
    /**
     * loadRecords fills this list in place, and initViews hands it to the adapter. Every change is
     * followed by a notify call that reports what changed.
     */
    private final List<RecordAIDrawResult.DataDTO> records = new ArrayList<>();

    /**
     * Exactly one of the empty image and the grid is visible after any call.
     */
    private void showEmptyState(boolean isEmpty) {
        if (isEmpty) {
            mEmptyIv.setVisibility(View.VISIBLE);
            mAiDrawRv.setVisibility(View.GONE);
        } else {
            mEmptyIv.setVisibility(View.GONE);
            mAiDrawRv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sent as the funcType filter. It stays "0" when the fragment has no arguments; otherwise it
     * takes the "key" argument, or "1" if that key is absent.
     */
    private String funcType = "0";
    /**
     * The 1-based number of the last page requested. Load-more pre-increments it and refresh sets
     * it back to 1.
     */
    private int pageNo = 1;


    /**
     * 加载数据
     * @param refreshLayout 刷新布局
     */
    private void loadMore(RefreshLayout refreshLayout) {
        // The page number is advanced before the request and rolled back on failure, so a failed
        // load-more retries that page on the next attempt.
        loadRecords(++pageNo);
    }


    /**
     * Requests one page of 10 records. The callbacks check the captured pageIndex rather than
     * pageNo, so each response is handled as the page it asked for even if pageNo has moved since.
     */
    private void loadRecords(int pageIndex) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("funcType", funcType);
        map.put("pageNo", pageIndex);
        map.put("pageSize", 10);
        new ChatApiClient(requireActivity()).lmDrawRecord(map, new StringResultCallback() {
            @Override
            public void onFailed(String message) {
                hideLoading();
                LogUtils.log(funcType+message);
                if (pageIndex == 1) {
                    mSmartRefreshLayout.finishRefresh(false);
                } else {
                    // Rolls back only if no later request changed pageNo. For example, if page 3
                    // fails, pageNo goes from 3 to 2 and the next load-more asks for 3 again; if a
                    // refresh has already set pageNo to 1, it is left as is.
                    if (pageNo == pageIndex) pageNo--;
                    mSmartRefreshLayout.finishLoadMore(false);
                }
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onSuccess(String jsonRes) {
                // Parsing and list updates are wrapped in the fragment's post, so every records
                // and adapter change happens inside that block.
                HistoryRecordsAIDrawFragment2.this.post(() -> {
                    try {
                        Type resulType = new TypeToken<BaseNetListBean<RecordAIDrawResult.DataDTO>>() {}.getType();
                        BaseNetListBean<RecordAIDrawResult.DataDTO> result = GsonUtils.buildGson().fromJson(jsonRes,resulType);
                        // Page 1 replaces the list: the list is cleared and the adapter notified
                        // before new rows go in, so the insert below starts at position 0.
                        if (pageIndex == 1) {
                            records.clear();
                            adapter.notifyDataSetChanged();
                            mSmartRefreshLayout.finishRefresh(true);
                        } else {
                            mSmartRefreshLayout.finishLoadMore(true);
                        }
                        // A null result, null data, null results or an empty results list all
                        // count as no data.
                        if (result != null && result.getData() != null
                                &&  result.getData().getResults() != null
                                && !result.getData().getResults().isEmpty()) {
                            // Example: with 10 rows held and 10 more arriving, start is 10, so the
                            // call is notifyItemRangeInserted(10, 10).
                            int start = records.size();
                            records.addAll(result.getData().getResults());
                            adapter.notifyItemRangeInserted(start, records.size() - start);
                            showEmptyState(false);
                        } else {
                            // On page 1 the list was cleared above, so an empty response here
                            // leads to the empty image.
                            if (pageIndex == 1) {//空数据
                                if (records.isEmpty()) {
                                    showEmptyState(true);
                                } else  {
                                    showEmptyState(false);
                                }
                            } else {//没有更多数据
                                // A later page with no rows marks the footer as having no more
                                // data instead of changing the empty state.
                                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A parse error gets the same handling as onFailed, including the pageNo
                        // rollback for later pages.
                        if (pageIndex == 1) {
                            mSmartRefreshLayout.finishRefresh(false);
                        } else {
                            if (pageNo == pageIndex) pageNo--;
                            mSmartRefreshLayout.finishLoadMore(false);
                        }
                    }
                });
            }
        });
    }

    /**
     * 刷新数据
     * @param refreshLayout 刷新布局
     */
    private void refreshRecords( RefreshLayout refreshLayout) {
        // Page 1 clears the list only when its response succeeds, so the old rows stay visible
        // while the request runs.
        pageNo = 1;
        loadRecords(pageNo);
    }

    public HistoryRecordsAIDrawFragment2() {
        // Required empty public constructor
    }

    /**
     * The key string becomes funcType in initViews.
     */
    public static HistoryRecordsAIDrawFragment2 newInstance(String key){
        Bundle args = new Bundle();
        args.putString("key", key);
        HistoryRecordsAIDrawFragment2 fragment = new HistoryRecordsAIDrawFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_records_ai_draw_list, null);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroy, so onRefresh receives events between these two
        // points.
        RxBus.get().register(this);
        initViews();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    /**
     * 刷新
     * @param event 事件
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        // Only the "refresh_drawing_record" type reloads. It reloads from page 1, so it clears
        // the list first.
        if ( event.tag.equals("refresh_drawing_record") ) {
            refreshRecords(mSmartRefreshLayout);
        }

    }

    /**
     * Must run after ButterKnife.bind, because it uses the bound views. funcType is read before
     * the first loadRecords so that page 1 uses the right filter.
     */
    protected void initViews() {
        Bundle argument = getArguments();
        if (argument != null) {
            funcType = argument.getString("key", "1");
        }
        adapter = new AiDrawHistoryAdapter();
        adapter.setNewData(records);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent intent = new Intent(requireActivity(), AIDrawResultActivity.class);
                // TITLE carries the record's url, TEXT its description and key its id, each read
                // from the adapter at the tapped position.
                intent.putExtra("TITLE", HistoryRecordsAIDrawFragment2.this.adapter.getItem(position).getUrl());
                intent.putExtra("TEXT", HistoryRecordsAIDrawFragment2.this.adapter.getItem(position).getDescription());
                intent.putExtra("key", HistoryRecordsAIDrawFragment2.this.adapter.getItem(position).getId());
                startActivity(intent);
            }
        });
        mAiDrawRv.setAdapter(adapter);
        // With no item animator, rows inserted by notifyItemRangeInserted appear without
        // animation.
        mAiDrawRv.setItemAnimator(null);
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 2);
        mAiDrawRv.setLayoutManager(layoutManager);
        mAiDrawRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every cell gets a 9dp gap on its right and bottom, and none on its left or top.
                outRect.set(0, 0, Utils.dip2px(requireContext(), 9),Utils.dip2px(requireContext(), 9));
            }
        });
        loadRecords(pageNo);
        // The listeners are attached after the first page request has already been sent.
        mSmartRefreshLayout.setOnRefreshListener(this::refreshRecords);
        mSmartRefreshLayout.setOnLoadMoreListener(this::loadMore);
    }
}
