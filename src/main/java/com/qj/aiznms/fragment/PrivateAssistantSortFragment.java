/*
 * Shows the user's collected tools, either all of them or only one category, and opens a chat
 * screen for the tool that is tapped. newInstance stores the category in the arguments under
 * "index". onCreateView binds the views, registers with RxBus and calls initViews, which reads the
 * category, refills the shared tools list through filterTools and only then hands that list to the
 * adapter. The RxBus registration made in onCreateView is undone in onDestroyView.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.RxBus;
import com.qj.aiznms.R;
import com.qj.aiznms.activity.creater.ChatActivity;
import com.qj.aiznms.adapter.rv.AdapterListeners;
import com.qj.aiznms.adapter.rv.PrivateSortAdapter;
import com.qj.aiznms.network.bean.TextBean;
import com.qj.aiznms.network.bean.ToolsBean;
import com.qj.app.BaseFragment;
import com.qj.aiznms.config.DataCache;
import com.qj.aiznms.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类
 *
 */
public class PrivateAssistantSortFragment extends BaseFragment {
    /**
     * Category filter: 0 lists every collected tool, and any other value keeps only tools whose
     * type equals it; it stays 0 when no arguments were set.
     */
    int category;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private PrivateSortAdapter toolsAdapter;
    /**
     * Filled by filterTools and passed to the adapter in initViews; filterTools clears it first,
     * so it never carries entries over from an earlier run.
     */
    private List<ToolsBean> tools = new ArrayList<>();

    public static PrivateAssistantSortFragment newInstance(int category) {
        PrivateAssistantSortFragment fragment = new PrivateAssistantSortFragment();
        Bundle bundle = new Bundle();
        // The key "index" must match the one read in initViews, or the category falls back to 0.
        bundle.putInt("index", category);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_private_assistant_sort, null);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so each created view registers exactly
        // once.
        RxBus.get().register(this);
        initViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        RxBus.get().unregister(this);
        super.onDestroyView();
    }

    private void initViews() {
        if(getArguments() != null){
            category = getArguments().getInt("index");
        }

        // Must run before setNewData so the adapter receives the already filtered list.
        filterTools();

        toolsAdapter = new PrivateSortAdapter(requireContext());
        toolsAdapter.setNewData(tools);
        toolsAdapter.setOnItemClickListener(new AdapterListeners.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // The whole item is passed as the "TEXT" extra, with its title sent separately as
                // "TITLE".
                TextBean item = (ToolsBean) toolsAdapter.getItem(position);
                Intent it = new Intent(requireActivity(), ChatActivity.class);
                it.putExtra("TITLE", item.title);
                it.putExtra("TEXT", item);
                startActivity(it);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(toolsAdapter);
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setHasFixedSize(true);
    }

    private void filterTools() {
        tools.clear();
        // Removals below act only on this new local list, so the list returned by DataCache is not
        // changed by them.
        final List<ToolsBean> list = new ArrayList<>();
        list.addAll(DataCache.getInstance().getCollectedTools());
        // With no collected tools, tools stays empty after the clear above and the adapter shows
        // nothing.
        if (list.isEmpty()) return;

        // this channel hides the medical consultant tool
        if ("jlad".equals(Utils.getAppChannel())) {
            // Removes only the first tool with that title; the break also stops the loop before it
            // reads past the shortened list.
            for (int i = 0, size = list.size(); i < size; i++) {
                if (list.get(i).title.equals("医疗顾问")) {
                    list.remove(i);
                    break;
                }
            }
        }

        // Example: with category 2 and tool types [1, 2, 2], the two type-2 tools are kept in
        // their cached order; with category 0 all three are kept.
        if (category == 0) {
            tools.addAll(list);
        } else {
            for (int i = 0, size = list.size(); i < size; i++) {
                if (category == list.get(i).type) {
                    tools.add(list.get(i));
                }
            }
        }
    }


}
