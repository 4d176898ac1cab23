/*
 * Shows a three-column grid of sort items, loaded either from the bundled "sort.data" JSON or from
 * the collected list saved under the "COLLECT_DATA" preference. The fragment's "index" argument
 * picks which source and filter apply. onCreateView finds the views, registers on RxBus, then
 * builds the list and adapter in loadData. Tapping an item opens CreateActivity with the item's
 * data. A "refresh" event tagged "COLLECT_DATA" reloads the collected list and updates the empty
 * view.
 */
package com.qj.aiznms.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.qj.app.R;
import com.qj.aiznms.activity.creater.CreateActivity;
import com.qj.aiznms.adapter.rv.SortAdapter;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.aiznms.network.bean.ExampleBean;
import com.qj.aiznms.network.bean.SortInfo;
import com.qj.aiznms.utils.FileUtil;
import com.qj.aiznms.utils.GsonUtils;
import com.qj.aiznms.utils.SPUtils;
import com.qj.aiznms.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SortFragment extends Fragment {

    LinearLayout emptyLayout;
    RecyclerView sortList;
    SortAdapter adapter;

    /**
     * Holds the rows shown by the adapter. In the all-items case this is replaced by the parsed
     * list itself, not refilled.
     */
    List<SortInfo> sortInfos = new ArrayList<>();
    int sortType;

    /**
     * Marks the collected-items tab. Any other index filters "sort.data" by type, and 0 shows
     * everything.
     */
    public static final int COLLECT_INDEX = 99;


    /**
     * The index is stored under "index" and read back in loadData. With no arguments, sortType
     * stays 0 and all sorts are shown.
     */
    public static SortFragment newInstance(int index) {
        SortFragment fragment = new SortFragment();
        Bundle args = new Bundle();
        args.putInt(
                "index",
                index);
        fragment.setArguments(args);
        return fragment;
    }

    private void loadData() {
        if (getArguments() != null) {
            sortType = getArguments().getInt("index");
        }
        if (sortType == COLLECT_INDEX) {
            sortInfos.clear();
            // The preference defaults to "[]", so with nothing collected the list parses as empty
            // and the empty layout is shown.
            String collectData = (String) SPUtils.get("COLLECT_DATA", "[]");
            List<SortInfo> collectInfo = GsonUtils.jsonToList(collectData, SortInfo.class);
            sortInfos.addAll(collectInfo);
        } else {
            SortInfo info = GsonUtils.jsonToBean(FileUtil.readJson(requireActivity(), "sort.data"), SortInfo.class);
            if (sortType == 0) {
                // info.sorts is assigned as-is, so sortInfos can be null here; the check below
                // treats null like an empty list.
                sortInfos = info.sorts;
            } else {
                sortInfos.clear();
                for (int i = 0; i < info.sorts.size(); ++i) {
                    // The type is matched as a string, so sortType 2 keeps items for which
                    // isType("2") is true.
                    if (info.sorts.get(i).isType(sortType + "")) {
                        sortInfos.add(info.sorts.get(i));
                    }
                }
            }
        }
        if (sortInfos == null || sortInfos.isEmpty()){
            emptyLayout.setVisibility(View.VISIBLE);
        }else {
            emptyLayout.setVisibility(View.GONE);
        }
        adapter = new SortAdapter();
        adapter.setNewData(sortInfos);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                Intent intent = new Intent();

                // The click position indexes the same sortInfos list handed to the adapter, so the
                // two must stay in step.
                final SortInfo sortInfo = sortInfos.get(i);

                // Only items whose promptId is not "-1" get CreateActivity as target and the
                // extras below; startActivity is called in both cases.
                if (!"-1".equals(sortInfo.promptId)) {
                    intent.setClass(getActivity(), CreateActivity.class);
                    intent.putExtra("title", sortInfo.title);
                    intent.putExtra("promptId", sortInfo.promptId);
                    // The list is cast to Serializable so it can travel as an extra, which
                    // requires a Serializable runtime list.
                    intent.putExtra("creaters", (Serializable) sortInfo.creaters);

                    List<ExampleBean> examples = sortInfo.example;
                    if (examples != null) {
                        intent.putExtra("examples", (Serializable) examples);
                    }
                    // The title is sent only together with topExample, so the receiver gets both
                    // or neither.
                    if (sortInfo.topExample != null) {
                        intent.putExtra("topExampleTitle", sortInfo.topExampleTitle);
                        intent.putExtra("topExamples", (Serializable) sortInfo.topExample);
                    }
                }
                startActivity(intent);
            }
        });
        sortList.setAdapter(adapter);
        //设置三列网格布局
        sortList.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        sortList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int row = Utils.dip2px(requireContext(), 12);
                int col = Utils.dip2px(requireContext(), 11);
                // Position % 3 gives the column. For example, position 4 gives 1, so that item
                // gets an 11dp left gap. Positions 0, 3, 6 start a row and get no left gap. Every
                // item gets a 12dp bottom gap.
                if (parent.getChildAdapterPosition(view) % 3 != 0) {
                    outRect.set(col, 0, 0, row);
                } else {
                    outRect.set(0, 0, 0, row);
                }
            }
        });
    }

    private void initView(View view) {
        sortList = (RecyclerView) view.findViewById(R.id.m_sort_gv);
        emptyLayout = (LinearLayout) view.findViewById(R.id.empty_ll);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sort, null);
        initView(view);
        // Registration happens before loadData and is undone in onDestroy, so onRefresh can run
        // any time in between.
        RxBus.get().register(this);
        loadData();
        return view;
    }

    @Override
    public void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }


    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent info) {
        // Only the collected tab reloads its data. Other tabs just notify the adapter and recheck
        // the empty view.
        if (info.tag.equals("COLLECT_DATA")) {
            //刷新数据
            if (sortType == COLLECT_INDEX){
                // The existing list object is cleared and refilled rather than replaced, so the
                // adapter and click listener keep using the same reference.
                sortInfos.clear();
                String collectData = (String) SPUtils.get("COLLECT_DATA", "[]");
                List<SortInfo> collectInfo = GsonUtils.jsonToList(collectData, SortInfo.class);
                sortInfos.addAll(collectInfo);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            if (sortInfos == null || sortInfos.isEmpty()){
                emptyLayout.setVisibility(View.VISIBLE);
            }else {
                emptyLayout.setVisibility(View.GONE);
            }
        }
    }
}
