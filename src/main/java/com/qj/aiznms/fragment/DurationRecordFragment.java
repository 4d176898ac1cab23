/*
 * Shows paged duration records for one consume_type in a ListView, requesting pages of 10 through
 * ApiClient with request code "1174". Setup runs once from onCreateView: it reads the type, wires
 * refresh and load-more, binds the adapter and loads page 1. The page and records fields are
 * shared by both gestures: refresh resets page to 1 and clears records, and load-more advances
 * page. Each successful response appends its rows and hands records to the adapter again, and a
 * page shorter than 10 turns load-more off.
 */
package com.qj.aiznms.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.qj.app.R;
import com.qj.aiznms.network.bean.Data;
import com.qj.aiznms.chat.ApiClient;
import com.qj.aiznms.adapter.DurationRecordAdapter;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.utils.GsonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DurationRecordFragment extends Fragment{
    /**
     * Read from the "index" argument; it stays 0 if there are no arguments.
     */
    int consumeType;
    ListView listView;
    /**
     * A 1-based page number, sent as text with each request.
     */
    int page;
    LinearLayout emptyView;
    DurationRecordAdapter adapter;
    SmartRefreshLayout refreshLayout;
    /**
     * Accumulates rows across pages and is emptied only by a refresh.
     */
    List<Data> records=new ArrayList<>();
    private void initViews(View view){
        refreshLayout =view.findViewById((R.id.refresh_layout));
        listView=view.findViewById(R.id.m_record_lv);
        emptyView=view.findViewById(R.id.m_empty_ll);
    }
    public static DurationRecordFragment newInstance(int consumeType) {
        DurationRecordFragment fragment = new DurationRecordFragment();
        Bundle args = new Bundle();
        args.putInt("index", consumeType);
        fragment.setArguments(args);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the root view's layout_ attributes are not applied.
        View view = inflater.inflate(R.layout.fragment_duration_record, null);
        initViews(view);
        RxBus.get().register(this);
         setupList();

        return view;
    }

    @Override
    public void onDestroyView() {
        RxBus.get().unregister(this);
        super.onDestroyView();
    }

    private void setupList() {
        if (getArguments() != null) {
            consumeType = getArguments().getInt("index");
        }
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; onFailed steps it back if the load
                // fails.
                page++;
                loadRecords();
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page=1;
                // Clearing first makes a refresh replace the rows rather than append to them; the
                // adapter is told when the response arrives.
                records.clear();
                // A short page may have turned load-more off, so a refresh turns it back on.
                refreshLayout.setEnableLoadMore(true);
                loadRecords();
            }
        });
        adapter=new DurationRecordAdapter(requireContext());
        listView.setAdapter(adapter);
        listView.setEmptyView(emptyView);
        // The first request starts at page 1, the same page onRefresh goes back to.
        page=1;
        loadRecords();
    }

    private void loadRecords() {
        HashMap<String, String> params = new HashMap<>();
        // Page 3 is sent as "3", with a fixed page size of 10 that the short-page check below
        // relies on.
        params.put("page", "" + page);
        params.put("pageSize", "10");
        params.put("consume_type", String.valueOf(consumeType));

        //1174时长记录
        ApiClient.requestChatOnce(requireContext(), "1174", new Gson().toJson(params), new StringResultCallback() {
            @Override
            public void onSuccess(String data) {
                Data resource = GsonUtils.jsonToBean(data, Data.class);
                // One callback serves both gestures, so both indicators are stopped whichever one
                // started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

                // A reply of 7 rows turns load-more off; a reply of exactly 10 leaves it on, and
                // the next load-more may then return 0.
                if (resource.data.list.size() < 10) {
                    refreshLayout.setEnableLoadMore(false);
                }
                // An empty page adds no rows, but the adapter is still told about the list, which a
                // refresh may have cleared; the empty view set on the ListView shows when there are
                // no rows.
                if (resource.data.list.size() == 0) {
                    adapter.setRecords(records);
                    adapter.notifyDataSetChanged();
                    return;
                } else {
                    Log.d("handleMessage", "onSuccess: " + resource.data.list.size());
                    records.addAll(resource.data.list);
                    adapter.setRecords(records);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(String msg) {
                // Passing false ends both indicators as failed rather than done.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                // A failed load-more is asked for again by the next one.
                if (page > 1) {
                    page--;
                }
                // An empty message comes after ApiClient has shown its own toast.
                if (getContext() != null && !TextUtils.isEmpty(msg)) {
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
