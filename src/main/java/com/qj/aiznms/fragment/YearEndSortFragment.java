/*
 * Lists the year-end writing topics of one category, read from a local JSON data file and filtered
 * by the category index passed to newInstance. Tapping a topic opens the create screen with that
 * topic's title, prompt id, creaters and optional examples. A separate "more" view jumps to the
 * home screen with a page value chosen by the category. The views must be looked up before
 * loadSorts runs, because loading both filters the data and attaches the adapter and click
 * listener to the list.
 */
package com.qj.aiznms.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.qj.app.BaseFragment;
import com.qj.app.R;
import com.qj.aiznms.activity.HomeActivity;
import com.qj.aiznms.activity.creater.CreateActivity;
import com.qj.aiznms.adapter.YearEndAdapter;
import com.qj.aiznms.network.bean.ExampleBean;
import com.qj.aiznms.network.bean.SortInfo;
import com.qj.aiznms.utils.FileUtil;
import com.qj.aiznms.utils.UmengUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YearEndSortFragment extends BaseFragment {

    private ListView sortListView;
    private View moreView;
    private YearEndAdapter sortAdapter;

    /**
     * Filtered topics shared by the adapter and the click listener, so a list position indexes
     * straight into this list.
     */
    List<SortInfo> sortInfos = new ArrayList<>();

    /**
     * Category index from the "index" argument; it picks which topics are shown and which showView
     * value the more view sends.
     */
    int sortType;

    private void onMoreClicked(View v) {
        navigateToHome(v);
    }

    private void loadSorts() {
        if (getArguments() != null){
            sortType = getArguments().getInt("index");
        }
        String sorts = FileUtil.readJson(getActivity(), "sort_year_end.data");
        SortInfo sortsInfoFromFile = new Gson().fromJson(sorts,SortInfo.class);
        sortInfos.clear();
        // Keeps entries whose type string parses to sortType. For example, with sortType 1 an
        // entry of type "1" is kept and one of type "0" is dropped. A type that is not a number
        // makes Integer.parseInt throw NumberFormatException.
        for (int i = 0; i < sortsInfoFromFile.sorts.size(); i++) {
            if (sortType == Integer.parseInt(sortsInfoFromFile.sorts.get(i).type)){
                sortInfos.add(sortsInfoFromFile.sorts.get(i));
            }
        }
        sortAdapter = new YearEndAdapter(getActivity());
        sortAdapter.setItems(sortInfos);
        sortListView.setAdapter(sortAdapter);
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                SortInfo info = sortInfos.get(position);
                intent.setClass(getActivity(), CreateActivity.class);
                intent.putExtra("title", info.title);
                intent.putExtra("promptId", info.promptId);
                intent.putExtra("creaters", (Serializable) info.creaters);
                List<ExampleBean> examples = info.example;
                // Examples are optional, so this extra is left out when a topic has none, while
                // creaters is always put.
                if (examples!=null){
                    intent.putExtra("examples", (Serializable) examples);
                }
                UmengUtil.exportEvent("年终专题",info.title);
                startActivity(intent);
            }
        });
    }

    private void navigateToHome(View v) {
        Intent intent = new Intent();
        // Only the more view navigates. HomeActivity gets index 1 and a showView value by
        // category: 0 gives 3, 1 gives 7 and 2 gives 6. Any other category still opens the home
        // screen, but with no showView extra and no analytics event.
        if (v.getId() == R.id.m_more_tv){
            intent.setClass(getActivity(), HomeActivity.class);
            intent.putExtra("index",1);
            if(sortType==0){
                intent.putExtra("showView", 3);
                UmengUtil.exportEvent("年终专题","跳转至,创作-效率办公");
            }else if(sortType==1) {
                intent.putExtra("showView", 7);
                UmengUtil.exportEvent("年终专题","跳转至,创作-生活助手");
            }else if(sortType==2) {
                intent.putExtra("showView", 6);
                UmengUtil.exportEvent("年终专题","跳转至,创作-学习提升");
            }
            startActivity(intent);
        }
    }

    private void initViews(View view) {
        sortListView = view.findViewById(R.id.m_sort_gv);
        sortListView = view.findViewById(R.id.m_sort_gv);
        moreView = view.findViewById(R.id.m_more_tv);
        moreView.setOnClickListener((View v) -> onMoreClicked(v));
    }

    public static YearEndSortFragment newInstance(int index) {
        YearEndSortFragment yearEndSortFragment = new YearEndSortFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        yearEndSortFragment.setArguments(bundle);
        return yearEndSortFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_year_end_sort, null);
        initViews(view);
        RxBus.get().register(this);
        // loadSorts runs after initViews because it sets the adapter and item listener on the list
        // view found there.
        loadSorts();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the base teardown, balancing the register call in onCreateView.
        RxBus.get().unregister(this);
        super.onDestroyView();
    }

}
