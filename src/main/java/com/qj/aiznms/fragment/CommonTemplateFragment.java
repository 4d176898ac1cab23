/*
 * Shows a paged grid of PPT templates fetched through PptServiceImpl, 20 per request, with
 * pull-to-refresh and load-more. The arguments given to newInstance decide the behaviour. listType
 * 1 skips network loading. Empty outline and content make a tap open a preview; otherwise a tap
 * selects the template and broadcasts it on the RxBus "refresh" tag, and getCurrentTemplate reads
 * it back. The fragment also listens on that tag for collection changes, which either update an
 * item's status or remove the item. The list field is shared with the adapter: callbacks edit the
 * list and then only notify the adapter.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.qj.app.BaseFragment;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.app.R;
import com.qj.aiznms.activity.ppt.PPTPreviewActivity;
import com.qj.aiznms.adapter.rv.PptTemplateAdapter;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.chat.PptServiceImpl;
import com.qj.aiznms.config.RemoteConfig;
import com.qj.aiznms.network.bean.BaseNetListBean;
import com.qj.aiznms.network.bean.ListPptTemplateItemBean;
import com.qj.aiznms.utils.GsonUtils;
import com.qj.aiznms.utils.LogUtils;
import com.qj.aiznms.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommonTemplateFragment extends BaseFragment {
    /**
     * Backs the grid. The load callbacks append to it and then only notify the adapter, so the
     * adapter must read from this same list, which initView hands to it.
     */
    private List<ListPptTemplateItemBean> templates = new ArrayList<>();
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private ConstraintLayout emptyLayout;
    PptTemplateAdapter adapter;
    /**
     * Next page to request, starting at 1. A refresh resets it, and a failed load-more lowers it
     * again so a retry asks for the same page.
     */
    private int page = 1;
    private int code = 0;
    /**
     * Read from the "key" argument. Value 1 turns off network loading and makes collection events
     * remove items instead of updating their status.
     */
    int listType = 0;
    /**
     * Both come from the arguments with "" as default. When both are empty, a tap previews the
     * template instead of selecting it.
     */
    String outlineId, content;
    /**
     * Stores each value under the key that initView reads back: outline under "OutlineId", content
     * under "CONTENT", listType under "key" and code under "CODE".
     */
    public static CommonTemplateFragment newInstance(String outline, String content, int listType, int code) {
        
        Bundle args = new Bundle();
        args.putString("OutlineId",outline);
        args.putString("CONTENT",content);
        args.putInt("key",listType);
        args.putInt("CODE",code);
        CommonTemplateFragment fragment = new CommonTemplateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The page number is bumped before the request and rolled back if the request fails.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        loadTemplates(page);
    }

    /**
     * Pull-to-refresh restarts at page 1, and the success callback then clears the list before
     * adding the new records.
     */
    private void onRefreshPage(RefreshLayout refresh) {
        page = 1;
        loadTemplates(1);
    }

    private void bindViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.recycler_view);
        refreshLayout = rootView.findViewById(R.id.smartRefreshLayout);
        emptyLayout = rootView.findViewById(R.id.empty_cl);
    }

    /**
     * The listener's own adapter parameter goes unused, and the item is read through the field,
     * which is the adapter this listener was set on in initView.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ListPptTemplateItemBean bean = this.adapter.getItem(position);
        // Without an outline or content the template is previewed, otherwise it is picked for the current outline
        if (StringUtil.isEmpty(outlineId) && StringUtil.isEmpty(content)){
            Intent intent = new Intent(requireActivity(), PPTPreviewActivity.class);
            intent.putExtra("PPTUrl", RemoteConfig.getInstance().getPptPreviewUrl() + "0");
            intent.putExtra("MainIdea",bean.getFileName());
            intent.putExtra("TemplateId",bean.getId());
            intent.putExtra("TemplateCover",bean.getCover());
            intent.putExtra("Status",bean.getStatus());
            intent.putExtra("downloadLink",bean.getFileLink());
            startActivity(intent);
        }
        else {
            // Marking the position lets getCurrentTemplate return this bean later. This fragment's
            // own onRefresh also receives the event but ignores it, since its tag is not
            // "refresh_the_collection".
            this.adapter.setSelectedPosition(position);
            RefreshEvent refreshEvent = new RefreshEvent("refresh_template");
            refreshEvent.setBean(bean);
            RxBus.get().post("refresh", refreshEvent);
        }
    }

    /**
     * 获取模版
     */
    private void loadTemplates(int page) {
        HashMap<String, Object> param = new HashMap<>();
        PptServiceImpl pptService = new PptServiceImpl(requireContext());
        // For listType 1 no request is made, so a refresh or load-more started by the user is
        // finished straight away.
        if (listType != 1){
            // pageNo is the page argument, not the field, so a refresh asks for 1 even though the
            // field was already reset.
            param.put("pageNo", page);
            param.put("pageSize", 20);
            pptService.listPptTemplate(param, new StringResultCallback() {
                @Override
                public void onSuccess(String result) {
                    TypeToken<BaseNetListBean<ListPptTemplateItemBean>> typeToken = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {
                    };
                    BaseNetListBean<ListPptTemplateItemBean> bean = GsonUtils.buildGson().fromJson(result, typeToken.getType());
                    // Here page is the method argument captured by the callback. Page 1 replaces
                    // the list, so the old rows are cleared and the refresh is closed before new
                    // rows go in.
                    if (page== 1){
                        templates.clear();
                        adapter.notifyDataSetChanged();
                        refreshLayout.finishRefresh(true);
                    }
                    else {
                        refreshLayout.finishLoadMore(true);
                    }
                    // Example: 20 records arriving after 20 loaded ones give old = 20 and insert
                    // positions 20 to 39. A missing or empty record list on a later page marks the
                    // end of the data, while on page 1 it just leaves the grid empty.
                    if (bean != null && bean.getData() != null && bean.getData().getRecord() != null && !bean.getData().getRecord().isEmpty()) {
                        int old = templates.size();
                        templates.addAll(bean.getData().getRecord());
                        adapter.notifyItemRangeInserted(old, templates.size() - old);
                    } else if (page != 1) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                @Override
                public void onFailed(String msg) {
                    if (page == 1) refreshLayout.finishRefresh(false);
                    else {
                        // Rolls the field back: a failed page 3 sets it to 2, so the next
                        // load-more requests page 3 again. The qualified name is needed because
                        // the parameter page hides the field.
                        CommonTemplateFragment.this.page = page - 1;
                        refreshLayout.finishLoadMore(false);
                    }
                }
            });
        }
        else {
            if (page == 1) refreshLayout.finishRefresh();
            else refreshLayout.finishLoadMore();
        }
    }

    private void initView() {
        // The empty view starts hidden and is shown again only by onRefresh, when a removal leaves
        // the list empty.
        emptyLayout.setVisibility(View.GONE);

        // Without arguments the fields keep their defaults: outlineId and content stay null, and
        // listType and code stay 0.
        Bundle argsX = getArguments();
        if (argsX != null) {
            outlineId = argsX.getString("OutlineId","");
            content = argsX.getString("CONTENT","");
            listType = argsX.getInt("key",0);
            code = argsX.getInt("CODE",0);
        }

        loadTemplates(page);
        adapter = new PptTemplateAdapter();
        adapter.setNewData(templates);
        adapter.setOnItemClickListener(this::onItemClick);
        recyclerView.setAdapter(adapter);
        // Four columns on large screens, two otherwise
        int spanCount = com.dmcbig.mediapicker.utils.ScreenUtils.isLargeScreen(requireActivity()) ? 4 : 2;
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), spanCount));
        refreshLayout.setOnRefreshListener(this::onRefreshPage);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (recyclerView != null) {
            // Recomputes the columns from the dp width and height carried by the new
            // configuration. recyclerView is null until onCreateView has bound the views.
            int spanCount = com.dmcbig.mediapicker.utils.ScreenUtils.isLargeScreen(newConfig.screenWidthDp, newConfig.screenHeightDp) ? 4 : 2;
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
            recyclerView.setAdapter(adapter);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout parameters on the root element of the XML are
        // not applied.
        View rootView = inflater.inflate(R.layout.fragment_sub_be_common_template, null);
        bindViews(rootView);
        // Registration comes before initView starts the first load and is undone in onDestroyView,
        // so events reach this fragment only while its view exists.
        RxBus.get().register(this);
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        RxBus.get().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(tags = {
            @Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent refreshEvent) {
        // Only collection changes are handled. Other events on the "refresh" tag, including the
        // "refresh_template" ones this fragment posts, fall through.
        if ("refresh_the_collection".equals(refreshEvent.tag)) {
            String id = refreshEvent.getId();
            String tradeNo = refreshEvent.getTradeNo();
            LogUtils.d("id = " + id);
            LogUtils.d("tradeno = " + tradeNo);
            // A position of -1 means the id is not among the loaded items, so nothing changes.
            int position = adapter.indexOfId(id);
            if (position != -1) {
                ListPptTemplateItemBean bean = adapter.getItem(position);
                if (bean != null){
                    // In normal lists the item's status is replaced with the event's tradeNo and
                    // the row is redrawn. With listType 1 the item leaves the list instead, and
                    // the empty view appears once no item is left.
                    if (listType != 1){
                        bean.setStatus(tradeNo);
                        adapter.notifyItemChanged(position);
                    }
                    else {
                        adapter.remove(bean);
                        if (templates.isEmpty())
                            emptyLayout.setVisibility(View.VISIBLE);
                        else
                            emptyLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Returns the item marked by the last selecting tap, or null before onCreateView has created
     * the adapter.
     */
    public ListPptTemplateItemBean getCurrentTemplate(){
        if (adapter != null) return adapter.getSelectedItem();
        return null;
    }

}
