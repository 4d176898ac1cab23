/*
 * Shows a grid of PPT templates loaded page by page from PptServiceImpl, with pull-to-refresh
 * starting again at page 1 and load-more asking for the next page. The OutlineId and key values in
 * the arguments select the outline used by the preview check and the mode; mode 1 sends no request
 * and only finishes the refresh indicators. Tapping a tile either opens PPTPreviewActivity for
 * that template or removes the tile, depending on OutlineUtils.canPreview. The fragment listens on
 * RxBus for "refresh" events from onCreateView until onDestroyView; these update a tile's status,
 * or in mode 1 remove the tile. The column count is 4 on large screens and 2 otherwise, and it is
 * worked out again on every configuration change.
 */
package com.qj.aiznms.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dmcbig.mediapicker.utils.ScreenUtils;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.qj.app.BaseFragment;
import com.qj.aiznms.R;
import com.qj.aiznms.activity.ppt.PPTPreviewActivity;
import com.qj.aiznms.adapter.rv.PptTemplateAdapter;
import com.qj.aiznms.chat.PptServiceImpl;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.config.RemoteConfig;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.aiznms.network.bean.BaseNetListBean;
import com.qj.aiznms.network.bean.ListPptTemplateItemBean;
import com.qj.aiznms.utils.GsonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.qj.aiznms.utils.LogUtils;
import common.lang.util.text.check.OutlineUtils;

public class BeCommonTemplateSubFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.empty_cl)
    ConstraintLayout mEmptyCl;

    PptTemplateAdapter adapter;

    String outlineId;
    /**
     * loadTemplates appends to this list and then notifies the adapter that was given it, so the
     * list and the adapter's rows are expected to stay in step.
     */
    private List<ListPptTemplateItemBean> templateList = new ArrayList<>();
    /**
     * The last page requested. It is set back to 1 by refresh, raised before each load-more and
     * lowered again when a load-more fails.
     */
    private int pageNo = 1;
    private int code = 0;

    int mode = 0;


    /**
     * The preview check depends only on outlineId, not on the tapped item. When it fails, the
     * tapped tile is taken out of the adapter instead of opening anything.
     */
    private void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        ListPptTemplateItemBean item = adapter.getItem(position);
        if (OutlineUtils.canPreview(outlineId)) {
            Intent intent = new Intent(requireActivity(), PPTPreviewActivity.class);
            intent.putExtra("PPTUrl", RemoteConfig.getInstance().getPptPreviewUrl() + 0);
            intent.putExtra("MainIdea", item.getFileName());
            intent.putExtra("TemplateId", item.getId());
            intent.putExtra("TemplateCover", item.getCover());
            intent.putExtra("Status", item.getStatus());
            intent.putExtra("downloadLink", item.getFileLink());
            startActivity(intent);
        } else {
            adapter.removeAt(position);
        }
    }


    private void initView() {
        mEmptyCl.setVisibility(View.GONE);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments, outlineId stays null and mode stays 0, so requests are still
            // sent.
            outlineId = arguments.getString("OutlineId", "");
            this.mode = arguments.getInt("key", 0);
            this.code = arguments.getInt("CODE", 0);
        }

        loadTemplates(pageNo);

        adapter = new PptTemplateAdapter();
        // The adapter is given templateList itself, which the range-insert and clear notifications
        // in loadTemplates rely on.
        adapter.setNewData(templateList);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        mRecyclerView.setAdapter(adapter);

        // The activity decides the first column count; onConfigurationChanged works it out again
        // from the new screen size.
        int columnCount = ScreenUtils.isLargeScreen(requireActivity()) ? 4 : 2;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), columnCount);
        mRecyclerView.setLayoutManager(gridLayoutManager);

        mSmartRefreshLayout.setOnRefreshListener(this::refreshTemplates);
        mSmartRefreshLayout.setOnLoadMoreListener(this::loadMoreTemplates);
    }

    private void loadMoreTemplates(RefreshLayout refreshLayout) {
        // Raised before the request, so a failure has to undo it (see onFailed). For example,
        // pageNo 3 fails, the field goes back to 2, and the next load-more asks for page 3 again.
        pageNo++;
        loadTemplates(pageNo);
    }

    /**
     * The parameter hides the field, so the callback works with the page that was requested. Mode
     * 1 sends no request, so the refresh or load-more indicator is finished straight away.
     */
    private void loadTemplates(int pageNo) {
        HashMap<String, Object> params = new HashMap<>();
        PptServiceImpl templateApi = new PptServiceImpl(requireContext());

        if (mode != 1) {
            params.put("pageNo", pageNo);
            // Pages hold 20 items; the end of the list is detected by an empty page, not by a
            // short one.
            params.put("pageSize", 20);
            templateApi.listPptTemplate(params, new StringResultCallback() {
                @Override
                public void onSuccess(String string) {
                    // A TypeToken keeps the generic element type so Gson can build
                    // ListPptTemplateItemBean records, not untyped maps.
                    Type type = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {}.getType();
                    BaseNetListBean<ListPptTemplateItemBean> bean = GsonUtils.buildGson()
                            .fromJson(string, type);
                    // Page 1 replaces the whole list, so old items are cleared before the new
                    // records are added, even when the response turns out empty.
                    if (pageNo == 1) {
                        templateList.clear();
                        adapter.notifyDataSetChanged();
                        mSmartRefreshLayout.finishRefresh(true);
                    } else {
                        mSmartRefreshLayout.finishLoadMore(true);
                    }

                    // A missing or empty record list ends the load. After page 1 this leaves the
                    // list cleared; on a later page load-more is marked as having no more data.
                    if (bean == null || bean.getData() == null || bean.getData()
                            .getRecord() == null || bean.getData().getRecord().isEmpty()) {
                        if (pageNo != 1) {
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        return;
                    }
                    // Only the new tail is announced. With 20 items already shown and 20 arriving,
                    // this inserts the range from 20 with a count of 20.
                    int start = templateList.size();
                    templateList.addAll(bean.getData().getRecord());
                    adapter.notifyItemRangeInserted(start, templateList.size() - start);
                }

                @Override
                public void onFailed(String message) {
                    // A failed page 1 leaves the old list untouched and only closes the refresh
                    // indicator as failed.
                    if (pageNo == 1) {
                        mSmartRefreshLayout.finishRefresh(false);
                    } else {
                        // The qualified name is needed because the parameter hides the field; it
                        // sets the field back to the page before the one that failed.
                        BeCommonTemplateSubFragment.this.pageNo = pageNo - 1;
                        mSmartRefreshLayout.finishLoadMore(false);
                    }
                }
            });
        } else {
            // Mode 1 never loads data, so each indicator is closed at once to stop it spinning.
            if (pageNo == 1) mSmartRefreshLayout.finishRefresh();
            else mSmartRefreshLayout.finishLoadMore();
        }
    }

    private void refreshTemplates(RefreshLayout refreshLayout) {
        // Resetting the field here means the next load-more asks for page 2.
        pageNo = 1;
        loadTemplates(1);
    }

    /**
     * The position is stored under "key" and read back as mode, so the tab at position 1 sends no
     * requests.
     */
    public static BeCommonTemplateSubFragment newInstance(String outlineId, int position, int code) {

        Bundle args = new Bundle();

        args.putString("OutlineId", outlineId);
        args.putInt("key", position);
        args.putInt("CODE", code);
        BeCommonTemplateSubFragment fragment = new BeCommonTemplateSubFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 在此处理横竖屏切换时的逻辑
        if (mRecyclerView != null) {
            // Uses the new configuration's dp size, because the activity may not yet show the new
            // dimensions.
            int columnCount = ScreenUtils.isLargeScreen(newConfig.screenWidthDp, newConfig.screenHeightDp) ? 4 : 2;
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), columnCount);
            mRecyclerView.setLayoutManager(gridLayoutManager);
            // Setting the adapter again after replacing the layout manager makes the grid lay out
            // its items with the new column count.
            mRecyclerView.setAdapter(adapter);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sub_be_common_template, null);
        // Binding has to happen before initView, which reads the bound views.
        ButterKnife.bind(this, view);
        RxBus.get()
                .register(this);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in onCreateView so events stop reaching this fragment once
        // its views are gone.
        RxBus.get().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(tags = {
            @Tag("refresh")
    }, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        // Only events whose tag field equals this string are handled; the id is looked up in the
        // adapter, and -1 means that template is not shown here.
        if ("refresh_the_collection".equals(event.tag)) {
            String id = event.getId();
            String tradeNo = event.getTradeNo();
            LogUtils.d("id = " + id);
            LogUtils.d("tradeno = " + tradeNo);
            int pos = adapter.indexOfId(id);
            if (pos != -1) {
                ListPptTemplateItemBean bean = adapter.getItem(pos);
                if (bean != null) {
                    // In normal modes the item's status is set to the trade number and just that
                    // tile is redrawn. In mode 1 the tile is removed, and the empty layout is
                    // shown or hidden based on templateList's size afterwards.
                    if (mode != 1) {
                        bean.setStatus(tradeNo);
                        adapter.notifyItemChanged(pos);
                    } else {
                        adapter.remove(bean);
                        if (templateList.isEmpty()) {
                            mEmptyCl.setVisibility(View.VISIBLE);
                        } else {
                            mEmptyCl.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    public ListPptTemplateItemBean getCurrentTemplate() {
        // Returns null until initView has created the adapter.
        if (adapter != null) {
            return adapter.getSelectedItem();
        }
        return null;
    }
}
