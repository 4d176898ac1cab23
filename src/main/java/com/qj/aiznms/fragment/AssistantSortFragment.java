/*
 * Shows the user's collected tools for one category index in a vertical list, and opens a chat
 * screen when a tool is tapped. newInstance stores the index in the arguments. onCreateView
 * inflates the layout, registers with RxBus, sets isPrepared and calls tryLazyLoad. The onLazyLoad
 * override then runs initData, which reads the index, has loadTools fill the shared tools list
 * from DataCache, and attaches an adapter over that list. onDestroyView unregisters from RxBus.
 */
package com.qj.aiznms.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.RxBus;
import com.qj.app.R;
import com.qj.aiznms.activity.creater.ChatActivity;
import com.qj.aiznms.adapter.rv.PrivateSortAdapter;
import com.qj.aiznms.adapter.rv.AdapterListeners;
import com.qj.aiznms.network.bean.TextBean;
import com.qj.aiznms.network.bean.ToolsBean;
import com.qj.app.BaseFragment;
import com.qj.aiznms.config.DataCache;
import com.qj.aiznms.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class AssistantSortFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private PrivateSortAdapter adapter;
    int sortIndex;
    /**
     * Filled by loadTools and handed to the adapter, so it must be filled before setNewData is
     * called.
     */
    private List<ToolsBean> tools = new ArrayList<>();

    // 按类型筛选工具，sortIndex 为 0 时显示全部
    private void loadTools() {
        // Clearing first means an early return below leaves an empty list rather than stale items.
        tools.clear();
        List<ToolsBean> toolsBeans = new ArrayList<>();
        // Copies the cached entries into a new list, so the removal below does not change
        // DataCache's own list.
        toolsBeans.addAll(DataCache.getInstance().getCollectedTools());
        if (toolsBeans.isEmpty()) {
            return;// 没有数据
        }

        // Only for the app channel "jlad", the first tool titled "医疗顾问" is dropped.
        if ("jlad".equals(Utils.getAppChannel())) {
            int i1 = toolsBeans.size();
            for (int i = 0; i < i1; i++) {
                if (toolsBeans.get(i).title.equals("医疗顾问")) {
                    // The break stops after the first match, so only one entry is removed and the
                    // loop never indexes past the shortened list.
                    toolsBeans.remove(i);
                    break;
                }
            }
        }

        // sortIndex is also 0 when no arguments were set, so that case shows everything.
        if (sortIndex == 0) {
            tools.addAll(toolsBeans);
            return;
        }

        int i = toolsBeans.size();
        for (int j = 0; j < i; j++) {
            // Keeps only tools whose type equals the index; for example, with sortIndex 2, tools
            // of type 1 and 3 are skipped and those of type 2 are kept in order.
            if (sortIndex == toolsBeans.get(j).type) {
                tools.add(toolsBeans.get(j));
            }

        }

    }

    private void findViews(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
    }

    private void initData() {
        if (getArguments() != null) {
            sortIndex = getArguments().getInt("index");
        }
        loadTools();
        adapter = new PrivateSortAdapter(requireContext());
        adapter.setNewData(tools);
        adapter.setOnItemClickListener(new AdapterListeners.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // The tapped item is read as a TextBean, and its title and the bean itself go to
                // ChatActivity as the "TITLE" and "TEXT" extras.
                TextBean text = adapter.getItem(position);
                Intent intent = new Intent(requireActivity(), ChatActivity.class);
                intent.putExtra("TITLE", text.title);
                intent.putExtra("TEXT", text);
                startActivity(intent);

            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // With no item animator, list updates show no change animations.
        recyclerView.setItemAnimator(null);

    }

    public static AssistantSortFragment newInstance(int index) {
        AssistantSortFragment fragment = new AssistantSortFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_private_assistant_sort, null);
        findViews(view);

        // 注册RxBus
        RxBus.get().register(this);

        isPrepared = true;
        tryLazyLoad();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregisters before super so it mirrors the registration made in onCreateView.
        RxBus.get().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        initData();
    }

}
