/*
 * Shows a two-column grid of past AI drawing records, fetched from the chat API, with
 * pull-to-refresh and an empty-state image. onCreateView builds and looks up the views. The
 * adapter, grid layout and refresh listener are set up only in initData, reached through the
 * inherited lazy-load hook onLazyLoad, which also reads the record type from the arguments and
 * sends the first request. Later reloads come from a pull gesture or from a bus event tagged
 * "refresh" that carries "refresh_drawing_record". Every reload goes through loadRecords, whose
 * callback replaces the adapter's contents and switches between the grid and the empty image.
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
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.qj.app.BaseFragment;
import com.qj.app.R;
import com.qj.aiznms.activity.draw.AIDrawResultActivity;
import com.qj.aiznms.adapter.rv.AiDrawHistoryAdapter;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.chat.ApiClient;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.aiznms.network.bean.RecordAIDrawResult;
import com.qj.aiznms.utils.GsonUtils;
import com.qj.aiznms.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.qj.aiznms.utils.LogUtils;

public class AiDrawRecordFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private AiDrawHistoryAdapter adapter;
    private final List<RecordAIDrawResult.DataDTO> records = new ArrayList<>();
    /**
     * Record type sent as "aiType". It stays "0" only when the fragment has no arguments, because
     * initData otherwise reads "key" with a fallback of "1".
     */
    private String aiType = "0";
    private ImageView emptyView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_history_records_ai_draw_list, null);
        initViews(contentView);
        RxBus.get().register(this);
        // Sets the inherited readiness flag before calling the inherited tryLazyLoad; initData,
        // reached through onLazyLoad, uses the views that initViews has just looked up.
        isPrepared = true;
        tryLazyLoad();
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the register call in onCreateView, so bus events stop reaching this fragment
        // once its view is destroyed.
        RxBus.get().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    // 加载数据
    private void loadRecords() {
        // Asks endpoint "1133" for the records of the current aiType, sending both parameters as
        // one JSON object such as {"aiType":"1","case":"get-list"}; key order follows the HashMap
        // and may differ.
        final Map<String, String> params = new HashMap<>();
        params.put("aiType", aiType);
        params.put("case", "get-list");
        ApiClient.requestChatOnce(requireContext(), "1133", GsonUtils.beanToJson(params), new StringResultCallback() {
            @Override
            public void onFailed(String msg) {
                // A failed request shows the empty image and still ends the refresh animation, so
                // the pull indicator does not stay open.
                showEmptyState(true);
                refreshLayout.finishRefresh(true);
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onSuccess(String result) {
                try {
                    final RecordAIDrawResult dto = GsonUtils.jsonToBean(result, RecordAIDrawResult.class);
                    // The grid is filled only for status "0" with a non-empty data list. A
                    // different status, or an empty or null list, shows the empty image and leaves
                    // the old items in the adapter but hidden.
                    if ("0".equals(dto.getStatus())) {
                        if (dto.getData() != null && !dto.getData().isEmpty()) {
                            // Clears before adding, so each successful load replaces the previous
                            // list rather than appending to it.
                            adapter.getData().clear();
                            adapter.addData(dto.getData());
                            adapter.notifyDataSetChanged();
                            LogUtils.json(GsonUtils.beanToJson(adapter.getData()));
                            showEmptyState(false);
                        } else {
                            showEmptyState(true);
                        }
                    }else {
                        showEmptyState(true);
                    }
                } catch (Exception e) {
                    // A parse failure leaves the views as they were; finishRefresh below sits
                    // outside the try, so the refresh still ends.
                    e.printStackTrace();

                }
                refreshLayout.finishRefresh(true);
            }
        });
    }

    /**
     * Shows exactly one of the empty image and the grid: true hides the grid, false hides the
     * image.
     */
    private void showEmptyState(boolean isShow) {
        if (isShow) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The key is stored under "key" and read back in initData as the aiType sent with each
     * request.
     */
    public static AiDrawRecordFragment newInstance(String key) {
        Bundle arg = new Bundle();
        arg.putString("key", key);
        AiDrawRecordFragment fragment = new AiDrawRecordFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.ai_draw_rv);
        refreshLayout = view.findViewById(R.id.draw_list_refresh_layout);
        emptyView = view.findViewById(R.id.empty_iv);
    }

    /**
     * Receives every bus event tagged "refresh" on the main thread, but reloads only when the
     * event's own tag is "refresh_drawing_record"; other events are ignored.
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        if (event.tag.equals("refresh_drawing_record")) {
            loadRecords();
        }
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        initData();
    }

    private void onRefreshTriggered(RefreshLayout refreshLayout) {
        loadRecords();
    }

    protected void initData() {
        final Bundle bundle = getArguments();
        if (bundle != null) {
            aiType = bundle.getString("key", "1");
        }
        loadRecords();
        adapter = new AiDrawHistoryAdapter();
        // Opens the result screen for the tapped record, passing its URL as "TITLE", its
        // description as "TEXT", its id as "key" and the fixed type "draw". The listener's adapter
        // parameter hides the field of the same name, so the field is reached through
        // AiDrawRecordFragment.this.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {


                Intent intent = new Intent(requireActivity(), AIDrawResultActivity.class);
                intent.putExtra("TITLE", AiDrawRecordFragment.this.adapter.getItem(position).getUrl());
                intent.putExtra("TEXT", AiDrawRecordFragment.this.adapter.getItem(position).getDescription());

                intent.putExtra("key", AiDrawRecordFragment.this.adapter.getItem(position).getId());
                intent.putExtra("type", "draw");
                startActivity(intent);
            }
        });
        adapter.setNewData(records);
        recyclerView.setAdapter(adapter);
        // Turns off item animations, so the full notifyDataSetChanged on each load redraws the
        // grid without animation effects.
        recyclerView.setItemAnimator(null);
        final GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 9dp of space to the right of and below every cell, converted to pixels for
                // the screen density; cells get no left or top offset.
                outRect.set(0, 0, Utils.dip2px(requireContext(), 9.0F), Utils.dip2px(requireContext(), 9.0F));
            }
        });
        refreshLayout.setOnRefreshListener(this::onRefreshTriggered);
        // Load-more is off because one request returns the whole list; only pull-down refresh
        // reloads.
        refreshLayout.setEnableLoadMore(false);
    }


}
