/*
 * Provides a search screen that filters two locally cached lists, creation categories and
 * collected tools, by the text in the search field, and switches between a trending-keyword grid
 * and a results scroll view. Typing, the search button and taps on a trending keyword all lead to
 * performSearch, which runs both list updaters and shows the results view if either finds a match.
 * Each updater builds its adapter on the first non-empty query by copying from DataCache into the
 * activity's list, then only re-filters on later queries. Tapping a tool opens ChatActivity, and
 * tapping a creation category opens AIDrawActivity or CreateActivity with that item's data.
 */
package com.qj.aiznms.activity.creater;

import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qj.app.BaseActivity;
import com.qj.app.R;
import com.qj.aiznms.activity.draw.AIDrawActivity;
import com.qj.aiznms.adapter.rv.AdapterListeners;
import com.qj.aiznms.adapter.rv.PrivateSortAdapter;
import com.qj.aiznms.adapter.rv.SortAdapter;
import com.qj.aiznms.adapter.rv.TrendingSearchAdapter;
import com.qj.aiznms.network.bean.ExampleBean;
import com.qj.aiznms.network.bean.SortInfo;
import com.qj.aiznms.network.bean.TextBean;
import com.qj.aiznms.network.bean.ToolsBean;
import com.qj.aiznms.config.DataCache;
import com.qj.aiznms.utils.StringUtil;
import com.qj.aiznms.utils.Utils;
import com.qj.baseutils.widget.ClearEditText;
import com.qj.baseutils.widget.GradientView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AggregateSearchActivity extends BaseActivity {


    private TrendingSearchAdapter mTrendingSearchAdapter;
    private TextView trendingSearchTv;
    private RecyclerView trendingSearchRv;
    private ClearEditText searchEt;
    private NestedScrollView searchResultLl;
    private RecyclerView aiCreationRv;
    private TextView aiCreationTv;
    private RecyclerView privateAssistantRv;
    private TextView privateAssistantTv;
    private GradientView searchButton;
    SortAdapter aiCreationAdapter;
    private PrivateSortAdapter searchAdapter;

    /**
     * Filled once from DataCache's collected tools. While it is empty, the next non-empty query
     * rebuilds the tool adapter; once it has items, later queries reuse the adapter.
     */
    private List<ToolsBean> toolList = new ArrayList<>();

    /**
     * Category list copied from DataCache on the first non-empty query; being empty is what
     * triggers the creation adapter and grid setup.
     */
    List<SortInfo> sortList = new ArrayList<>();


    /**
     * Looks up every view the other methods use, so it must run before anything else in initView
     * touches these fields.
     */
    private void initSearchViews(View mRootView) {
        trendingSearchTv = mRootView.findViewById(R.id.trending_search_tv);
        trendingSearchRv = mRootView.findViewById(R.id.trending_search_rv);
        searchEt = mRootView.findViewById(R.id.search_et);
        searchResultLl = mRootView.findViewById(R.id.search_result_ll);
        aiCreationTv = mRootView.findViewById(R.id.ai_creation_tv);
        aiCreationRv = mRootView.findViewById(R.id.rv_ai_creation);
        privateAssistantTv = mRootView.findViewById(R.id.private_assistant_tv);
        privateAssistantRv = mRootView.findViewById(R.id.private_assistant_rv);
        searchButton = mRootView.findViewById(R.id.search_tv);
        searchButton.setOnClickListener(v -> onSearchClick(v));
    }

    private void onSearchClick(View v) {
        handleSearchClick(v);
    }

    /**
     * 搜索热词
     */
    private void setResultVisible(boolean flay) {
        // true shows the trending keywords and hides the results scroll view; false does the
        // reverse.
        if (flay) {
            trendingSearchTv.setVisibility(View.VISIBLE);
            trendingSearchRv.setVisibility(View.VISIBLE);
            searchResultLl.setVisibility(View.GONE);
        } else {
            trendingSearchTv.setVisibility(View.GONE);
            trendingSearchRv.setVisibility(View.GONE);
            searchResultLl.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void onTrendingItemClick(RecyclerView parent, View view, int position) {
        if (mTrendingSearchAdapter.getItems() != null) {
            // Puts the tapped keyword into the field, using the adapter's item at the clicked
            // position.
            searchEt.setText(mTrendingSearchAdapter.getItems().get(position));
            int length = searchEt.getText().toString().length();
            // Moving the selection to the text length puts the cursor after the inserted keyword
            // rather than at the start.
            searchEt.setSelection(length);
            setResultVisible(false);
            performSearch();
        }
    }


    /**
     * Returns true only when the query is non-empty and the filtered tool adapter still has items;
     * in every other case it hides the tool heading and list and returns false.
     */
    private boolean updateToolResults() {
        String s = searchEt.getText().toString();
        if (!StringUtil.isEmpty(s)) {
            if (toolList == null || toolList.isEmpty()) {
                toolList.addAll(DataCache.getInstance().getCollectedTools());
                // On the "jlad" channel, removes the first tool with that title. The break matters
                // because j caches the starting size and removal shifts the later indices.
                if ("jlad".equals(Utils.getAppChannel())) {
                    for (int i = 0, j = toolList.size(); i < j; i++) {
                        if (toolList.get(i).title.equals("医疗顾问")) {
                            toolList.remove(i);
                            break;
                        }
                    }
                }
                searchAdapter = new PrivateSortAdapter(AggregateSearchActivity.this);
                searchAdapter.setOnItemClickListener(new AdapterListeners.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView parent, View view, int position) {
                        // Opens ChatActivity with the tapped item's title under "TITLE" and the
                        // item itself under "TEXT", the two extras ChatActivity reads.
                        TextBean textBean = searchAdapter.getItem(position);
                        Intent intent = new Intent(AggregateSearchActivity.this, ChatActivity.class);
                        intent.putExtra("TITLE", textBean.title);
                        intent.putExtra("TEXT", textBean);
                        startActivity(intent);
                    }
                });

                searchAdapter.setOnItemLongClickListener(new AdapterListeners.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(RecyclerView parent, View view, int position) {
                        // Returning false leaves long presses unconsumed, so they have no effect
                        // here.
                        return false;
                    }
                });
                searchAdapter.setNewData(toolList);
                privateAssistantRv.setAdapter(searchAdapter);
                privateAssistantRv.setLayoutManager(new LinearLayoutManager(this));
            }
            // Filtering runs on every query against the adapter built earlier, so the adapter's
            // items reflect only the latest text.
            searchAdapter.filterByTitle(s);
            if (searchAdapter.getItems() != null && searchAdapter.getItems().size() > 0) {
                privateAssistantRv.setVisibility(View.VISIBLE);
                privateAssistantTv.setVisibility(View.VISIBLE);
                return true;
            } else {
                privateAssistantRv.setVisibility(View.GONE);
                privateAssistantTv.setVisibility(View.GONE);
            }
        } else {
            privateAssistantRv.setVisibility(View.GONE);
            privateAssistantTv.setVisibility(View.GONE);
        }
        return false;
    }


    private void onAiCreationItemClick(BaseQuickAdapter adapter, View view,
                                       int position) {
        Intent intent = new Intent();
        SortInfo sortInfo = aiCreationAdapter.getItem(position);
        // A promptId of "-1" opens AIDrawActivity with no extras. Any other id opens
        // CreateActivity with the title, promptId and creaters, and adds examples only when that
        // list is non-null.
        if ("-1".equals(sortInfo.promptId)) {
            intent.setClass(AggregateSearchActivity.this, AIDrawActivity.class);
        } else {
            intent.setClass(AggregateSearchActivity.this, CreateActivity.class);
            intent.putExtra("title", sortInfo.title);
            intent.putExtra("promptId", sortInfo.promptId);
            // putExtra needs a Serializable here, so the list is cast.
            intent.putExtra("creaters", (Serializable) sortInfo.creaters);
            List<ExampleBean> example = sortInfo.example;
            if (example != null) {
                intent.putExtra("examples", (Serializable) example);
            }

        }
        startActivity(intent);
    }

    /**
     * Works like updateToolResults, but for creation categories shown in a three-column grid. It
     * returns true only for a non-empty query with at least one match.
     */
    private boolean updateAiCreationResults() {
        String s = searchEt.getText().toString();
        if (!StringUtil.isEmpty(s)) {
            if (sortList.isEmpty()) {
                sortList.addAll(DataCache.getInstance().getSorts());

                aiCreationAdapter = new SortAdapter();
                aiCreationAdapter.setNewData(sortList);
                aiCreationAdapter.setOnItemClickListener((adapter, view, position) -> onAiCreationItemClick(adapter, view, position));
                // The decoration is added only together with the adapter, which keeps offsets from
                // piling up. In each row of three, the first column (position % 3 == 0) gets no
                // left gap and the others get 11dp, and every cell gets 12dp below. For example,
                // position 4 gives 4 % 3 = 1, so that cell gets the 11dp left gap.
                aiCreationRv.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        int ver = Utils.dip2px(AggregateSearchActivity.this, 12);
                        int hor = Utils.dip2px(AggregateSearchActivity.this, 11);
                        int i = parent.getChildAdapterPosition(view);
                        if (i % 3 == 0) {
                            outRect.set(0, 0, 0, ver);
                        } else {
                            outRect.set(hor, 0, 0, ver);
                        }
                    }
                });

                aiCreationRv.setAdapter(aiCreationAdapter);
                aiCreationRv.setLayoutManager(new GridLayoutManager(this, 3));
            }
            // Filters the adapter's data in place, and the size check on the next line reads the
            // filtered result.
            aiCreationAdapter.filter(s);
            if (aiCreationAdapter.getData().size() > 0) {
                aiCreationRv.setVisibility(View.VISIBLE);
                aiCreationTv.setVisibility(View.VISIBLE);
                return true;
            } else {
                aiCreationRv.setVisibility(View.GONE);
                aiCreationTv.setVisibility(View.GONE);
            }
        } else {
            aiCreationRv.setVisibility(View.GONE);
            aiCreationTv.setVisibility(View.GONE);
        }
        return false;
    }

    /**
     * 搜索
     */
    private void handleSearchClick(View v) {
        final int id = v.getId();
        // Only the search_tv view triggers a search, although the handler receives whatever view
        // was clicked.
        if (id == R.id.search_tv) {
            performSearch();
        }
    }

    private void performSearch() {
        // Both updaters are called before the results are combined, so each section's visibility
        // is refreshed even when the other one already matched. For example, if creations match
        // but tools don't, the results view shows with only the creation section.
        boolean isExistResults = updateAiCreationResults();
        boolean b = updateToolResults();
        if (isExistResults || b) {
            setResultVisible(false);
        }else{
            // An empty query makes both updaters return false, which brings back the trending grid
            // without a toast; a non-empty query with no matches also shows the "结果为空" toast.
            setResultVisible(true);
            if (!StringUtil.isEmpty(searchEt.getText().toString())) {
                showToast("结果为空");
            }
        }
    }

    @Override
    protected void initView() {


        // The views are bound from the decor view before the immersive bar, title and adapters are
        // set up, since those steps use the bound fields.
        initSearchViews(getWindow().getDecorView());
        setupImmersiveBar((findViewById(R.id.m_root_ll)));

        setTitleText("搜索功能");
        setupBackButton();


        String[] mDataTrendingSearch = getResources().getStringArray(R.array.trending_search);


        // 热搜标签
        mTrendingSearchAdapter = new TrendingSearchAdapter(this, R.layout.item_text2);
        // Trending keywords come from a string-array resource and are shown in a four-column grid.
        mTrendingSearchAdapter.setItems(Arrays.asList(mDataTrendingSearch));
        mTrendingSearchAdapter.setOnItemClickListener((parent, view, position) -> onTrendingItemClick(parent, view, position));
        trendingSearchRv.setAdapter(mTrendingSearchAdapter);
        trendingSearchRv.setLayoutManager(new GridLayoutManager(AggregateSearchActivity.this, 4));


        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 如果小于一个，显示热搜
                if (s.length() < 1) {
                    // Once the field is cleared, the trending keywords return. performSearch then
                    // runs anyway, hides both result sections and makes the same visibility call
                    // again.
                    setResultVisible(true);
                }
                performSearch();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the clear button's icon in step with whether the field has text after each
                // edit.
                searchEt.refreshClearIcon();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Calls resetState every time the activity leaves the foreground.
        resetState();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aggregate_search;
    }


}
