/*
 * Shows a two-column grid of past AI drawing records of one type, fetched from a chat API request
 * and refreshed by pull-down or by a bus event. The type comes from the "key" argument set in
 * newInstance. initViews reads it into aiType, starts loadRecords, and sets up the adapter, the
 * grid and the refresh listener. loadRecords replaces the adapter's data on a successful response
 * and swaps between the list and an empty-state image. Tapping an item opens AIDrawResultActivity
 * with that record's URL, description and id.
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

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.thread.EventThread;
import com.qj.aiznms.R;
import com.qj.app.BaseFragment;
import com.qj.aiznms.activity.draw.AIDrawResultActivity;
import com.qj.aiznms.adapter.rv.AiDrawHistoryAdapter;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.aiznms.network.bean.RecordAIDrawResult;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.chat.ApiClient;
import com.qj.aiznms.utils.GsonUtils;
import com.qj.aiznms.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryRecordsAIDrawFragment extends BaseFragment {

    /**
     * Starts empty and is handed to the adapter as its initial data, before any response arrives.
     */
    private final List<RecordAIDrawResult.DataDTO> records = new ArrayList<>();
    /**
     * Keeps "0" only when no arguments bundle was set; a bundle without "key" yields "1" in
     * initViews.
     */
    private String aiType = "0";

    @BindView(R.id.draw_list_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.ai_draw_rv)
    RecyclerView mAiDrawRv;
    @BindView(R.id.empty_iv)
    ImageView mEmptyIv;

    private AiDrawHistoryAdapter drawAdapter;

    /**
     * Ignores the layout argument and reloads the whole list, because paging is disabled.
     */
    private void onPullRefresh(RefreshLayout refresh) {
        loadRecords();
    }

    /**
     * The list and the empty image are mutually exclusive, so exactly one of them is visible after
     * each call.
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
     * Sends the type and a "get-list" case as JSON. Every response path, including failure and
     * parse errors, ends with finishRefresh so the pull-down indicator never stays spinning.
     */
    private void loadRecords() {
        Map<String, String> map = new HashMap<>();
        map.put("aiType", aiType);
        map.put("case", "get-list");
        ApiClient.requestChatOnce(requireContext(), "1133", GsonUtils.beanToJson(map), new StringResultCallback() {
            @Override
            public void onFailed(String errorMsg) {
                showEmptyState(true);
                mSmartRefreshLayout.finishRefresh(true);
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onSuccess(String response) {
                try {
                    RecordAIDrawResult r = GsonUtils.jsonToBean(response, RecordAIDrawResult.class);
                    // Only status "0" counts as success; any other status shows the empty state.
                    if ("0".equals(r.getStatus())) {
                        if (r.getData() == null || r.getData().isEmpty()) {
                            showEmptyState(true);
                        } else {
                            // Clearing before adding makes each load a full replacement rather
                            // than an append, so repeated refreshes do not duplicate rows.
                            drawAdapter.getData().clear();
                            drawAdapter.addData(r.getData());
                            drawAdapter.notifyDataSetChanged();
                            com.qj.aiznms.utils.LogUtils.d(GsonUtils.beanToJson(drawAdapter.getData()));
                            showEmptyState(false);
                        }
                    } else {
                        showEmptyState(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mSmartRefreshLayout.finishRefresh(true);
            }
        });
    }

    /**
     * The key becomes aiType, the record type sent with every list request.
     */
    public static HistoryRecordsAIDrawFragment newInstance(String key) {
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        HistoryRecordsAIDrawFragment sampleFragment = new HistoryRecordsAIDrawFragment();
        sampleFragment.setArguments(bundle);
        return sampleFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_history_records_ai_draw_list, null);
        ButterKnife.bind(this, inflate);
        // Registration lasts until onDestroy, so refresh events reach the fragment only while it
        // exists.
        RxBus.get().register(this);
        initViews();
        return inflate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent refreshEvent) {
        // The bus tag "refresh" is shared, so the event's own tag picks out drawing-record
        // refreshes; other refresh events are ignored.
        if (refreshEvent.tag.equals("refresh_drawing_record")) {
            loadRecords();
        }
    }

    protected void initViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            aiType = bundle.getString("key", "1");
        }
        loadRecords();
        drawAdapter = new AiDrawHistoryAdapter();
        drawAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent intent = new Intent(requireActivity(), AIDrawResultActivity.class);
                // The extras map as follows: TITLE carries the image URL, TEXT the description and
                // key the record id.
                intent.putExtra("TITLE", drawAdapter.getItem(position).getUrl());
                intent.putExtra("TEXT", drawAdapter.getItem(position).getDescription());
                intent.putExtra("key", drawAdapter.getItem(position).getId());
                startActivity(intent);
            }
        });
        drawAdapter.setNewData(records);
        mAiDrawRv.setAdapter(drawAdapter);
        mAiDrawRv.setItemAnimator(null);
        // With two columns, each item gets a 9dp right and bottom offset and none on the left or
        // top, so the left column sits flush with the edge.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 2);
        mAiDrawRv.setLayoutManager(gridLayoutManager);
        mAiDrawRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(0, 0, Utils.dip2px(requireContext(), 9), Utils.dip2px(requireContext(), 9));
            }
        });
        mSmartRefreshLayout.setOnRefreshListener(this::onPullRefresh);
        // Load-more is off because one request returns the full list.
        mSmartRefreshLayout.setEnableLoadMore(false);
    }
}
