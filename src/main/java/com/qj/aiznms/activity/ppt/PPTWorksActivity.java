/*
 * Shows the signed-in user's generated PPT works as a paged list and lets them open, rename or
 * delete each one. A pull-to-refresh or an RxBus "refresh" event reloads page 1, and load-more
 * fetches the next page; both go through loadData, which fills workList and notifies the adapter.
 * Tapping a row opens the preview for finished items. The row's child click records
 * selectedPosition and opens a bottom menu. Its rename and delete actions end in updatePpt, which
 * later edits or removes the row at that same position, so the position must stay valid until the
 * request returns.
 */
package com.qj.aiznms.activity.ppt;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.qj.app.BaseActivity;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.app.R;
import com.qj.aiznms.adapter.rv.PPTWorksManagementAdapter;
import com.qj.aiznms.db.UserInfoStore;
import com.qj.aiznms.network.bean.BaseNetListBean;
import com.qj.aiznms.network.bean.PPTWorkItemBean;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.chat.PptServiceImpl;
import com.qj.aiznms.config.RemoteConfig;
import com.qj.aiznms.dialog.BottomDialog;
import com.qj.aiznms.utils.GsonUtils;
import com.qj.aiznms.utils.SPUtils;
import com.qj.aiznms.utils.StringUtil;
import com.qj.baseutils.widget.ClearEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PPTWorksActivity extends BaseActivity {

    private LinearLayout rootLayout;
    private TextView titleText;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private ImageView backImage;
    PPTWorksManagementAdapter workAdapter;
    private List<PPTWorkItemBean> workList = new ArrayList<>();
    /**
     * Status sent as a filter in loadData; -1 means no status filter is sent, and nothing here
     * changes it.
     */
    private int statusFilter = -1;
    /**
     * Last page requested, reset to 1 on refresh and moved back by one when a load-more fails.
     */
    private int pageNo = 1;
    /**
     * Set only by the child-click handler and read by the rename dialog, rename submit and
     * updatePpt callbacks to find their row.
     */
    private int selectedPosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ppt_works;
    }

    @Override
    protected void initView() {
        bindViews(getWindow().getDecorView());
        // Registered here and unregistered in onDestroy, so onRefresh only receives events while
        // the activity is alive.
        RxBus.get().register(this);
        ImmersionBar.with(this).titleBar(rootLayout).statusBarDarkFont(false).navigationBarDarkIcon(false)
            .keyboardEnable(true).keyboardMode(16).init();
        titleText.setText("作品");
        initAdapter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        releaseResources();
    }


    @Subscribe(
        thread = EventThread.MAIN_THREAD,
        tags = {
            @Tag("refresh")
        }
    )
    public void onRefresh(RefreshEvent event) {
        // The bus tag selects this method, but the event's own tag must also match before page 1
        // is reloaded.
        if (event.tag.equals("refresh_ppt_work")) {
            pageNo = 1;
            loadData(1);
        }
    }

    private void initAdapter() {
        workAdapter = new PPTWorksManagementAdapter();
        workAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Stored before the status check, so even a tap on an item with status 0 updates
                // the selection.
                selectedPosition = position;
                // Items with status 0 get a toast instead of the rename/delete menu.
                if (workAdapter.getItem(position).getStatus() == 0) {
                    showToast("正在生成中");
                } else {
                    showItemMenu(workAdapter.getItem(position));
                }
            }
        });
        workAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                PPTWorkItemBean item = workAdapter.getItem(position);
                // Only items whose status is neither 0 nor 2 open the preview; those two statuses
                // just show a toast.
                if (item.getStatus() == 2) {
                    showToast("生成失败");
                } else if (item.getStatus() == 0) {
                    showToast("正在生成中");
                } else {
                    Intent intent = new Intent(PPTWorksActivity.this, PPTPreviewActivity.class);
                    intent.putExtra("MainIdea", item.getPptName());
                    intent.putExtra("PPTUrl", RemoteConfig.getInstance().getPptPreviewUrl() + "2");
                    intent.putExtra("OutlineId", item.getOutlineId());
                    intent.putExtra("RecordId", item.getId());
                    intent.putExtra("mTaskId", item.getTaskId());
                    startActivity(intent);
                }
            }
        });
        // The list given to the adapter is the same workList that loadData clears and fills, and
        // each change is followed by a notify call.
        workAdapter.setNewInstance(workList);
        recyclerView.setAdapter(workAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        workAdapter.setEmptyView(R.layout.item_empty_work);
        // With an empty list after a refresh, the empty layout is shown instead of rows.
        workAdapter.setUseEmpty(true);
        refreshLayout.setOnRefreshListener(layout -> refreshWorks(layout));
        refreshLayout.setOnLoadMoreListener(layout -> onLoadMore(layout));
        // Starts the first load by firing the refresh listener, which runs refreshWorks and so
        // loadData(1).
        refreshLayout.autoRefresh();
    }

    private void refreshWorks(RefreshLayout layout) {
        pageNo = 1;
        loadData(1);
    }

    private void onLoadMore(RefreshLayout layout) {
        // pageNo is advanced before the request and is rolled back if the load fails, so the
        // next load-more asks for the same page again.
        pageNo += 1;
        loadData(pageNo);
    }

    private void loadData(int page) {
        // A logged-out user gets no request; the spinner that started the load is stopped as
        // failed so it does not hang.
        if (!UserInfoStore.getInstance().isLoggedIn()) {
            if (page == 1) {
                refreshLayout.finishRefresh(false);
            } else {
                refreshLayout.finishLoadMore(false);
            }
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", page);
        // Fixed page size of 20; taskId is sent as an explicit null and time as the current
        // milliseconds.
        params.put("pageSize", 20);
        params.put("taskId", null);
        if (statusFilter != -1) {
            params.put("status", statusFilter);
        }
        params.put("time", System.currentTimeMillis());
        new PptServiceImpl(this).pptGenerateFile(params, new StringResultCallback() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onSuccess(String result) {
                Type type = new TypeToken<BaseNetListBean<PPTWorkItemBean>>() {
                }.getType();
                BaseNetListBean<PPTWorkItemBean> bean = GsonUtils.buildGson().fromJson(result, type);
                // A page-1 result replaces the list: it is cleared and redrawn before the new
                // records are added below.
                if (page == 1) {
                    workList.clear();
                    workAdapter.notifyDataSetChanged();
                    refreshLayout.finishRefresh(true);
                    if (bean != null && bean.getData() != null) {
                        // Page 1 also saves the response's prefix URL under the PPT_LINK_WORK
                        // preference key.
                        SPUtils.put("PPT_LINK_WORK", bean.getData().getPrefixUrl());
                    }
                } else {
                    refreshLayout.finishLoadMore(true);
                }
                if (bean != null && bean.getData() != null && bean.getData().getRecord() != null && !bean.getData().getRecord().isEmpty()) {
                    // New records go to the end, and only that range is notified. For example, 20
                    // rows plus 20 records gives startIndex 20 and a count of 20.
                    int startIndex = workList.size();
                    workList.addAll(bean.getData().getRecord());
                    workAdapter.notifyItemRangeInserted(startIndex, workList.size() - startIndex);
                } else {
                    // An empty later page marks the end of the data. An empty page 1 instead
                    // leaves the empty view showing.
                    if (page != 1) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onFailed(String message) {
                if (page == 1) {
                    refreshLayout.finishRefresh(false);
                } else {
                    // Undoes the advance made in onLoadMore. For example, load-more from pageNo 2
                    // asks for page 3, fails, and pageNo returns to 2.
                    pageNo = page - 1;
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onFailed(String errorMsg, String code) {
                if (page == 1) {
                    refreshLayout.finishRefresh(false);
                } else {
                    pageNo = page - 1;
                    refreshLayout.finishLoadMore(false);
                }
            }
        });
    }

    private void showItemMenu(PPTWorkItemBean bean) {
        // Bottom menu for one work; bean is the tapped item and is passed to delete, while rename
        // relies on selectedPosition.
        BottomDialog.Builder dialog = new BottomDialog.Builder<>(this);
        dialog.setLayoutId(R.layout.dialog_work_menu)
            .setGravity(80)
            .setAnimStyle(R.style.BottomAnimStyle)
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .setOnClickListener(R.id.cancel_tv, (dialog1, view) -> {
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
            })
            .setOnClickListener(R.id.delete_tv, (dialog1, view) -> {
                deleteWork(bean, dialog1, view);
            })
            .setOnClickListener(R.id.rename_tv, (dialog1, view) -> {
                onRenameClick(dialog1, view);
            });
        dialog.show();
    }

    private void onRenameClick(BottomDialog dialog, View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
        showRenameDialog();
    }

    private void deleteWork(PPTWorkItemBean item, BottomDialog dialog, View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Delete sends the item's id with delFlag "1" and no new name.
        updatePpt(item, null, "1");
    }

    private void showRenameDialog() {
        // The builder is passed on to onRenameSubmit so the submit handler can read the same input
        // field.
        BottomDialog.Builder dialog = new BottomDialog.Builder<>(this);
        dialog.setLayoutId(R.layout.dialog_rename)
            .setGravity(17)
            .setAnimStyle(R.style.IOSAnimStyle)
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .setOnClickListener(R.id.cancel_tv, (dialog1, view) -> {
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
            })
            .setOnClickListener(R.id.submit_tv, (dialog1, view) -> {
                onRenameSubmit(dialog, dialog1, view);
            });
        ClearEditText input = (ClearEditText) dialog.findViewById(R.id.rename_et);
        // Pre-fills the field with the selected item's current name.
        input.setText(workAdapter.getItem(selectedPosition).getPptName());
        dialog.show();
    }

    private void onRenameSubmit(BottomDialog.Builder dialog, BottomDialog dialog1, View view) {
        ClearEditText input = (ClearEditText) dialog.findViewById(R.id.rename_et);
        String title = input.getText().toString();
        // An empty title shows a toast and returns before dismissing, so the rename dialog stays
        // open for another try.
        if (StringUtil.isEmpty(title)) {
            showToast("请输入ppt主题");
            return;
        }
        if (dialog1 != null) {
            dialog1.dismiss();
        }
        // Rename sends "-1" so no delFlag is added and only id and pptName go out.
        updatePpt(workAdapter.getItem(selectedPosition), title, "-1");
    }

    private void updatePpt(PPTWorkItemBean bean, String title, String delFlag) {
        // The loading indicator is hidden in both the success and failure callbacks.
        showLoading("请稍后");
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", bean.getId());
        // An empty title, as with delete, sends no pptName.
        if (!StringUtil.isEmpty(title)) {
            params.put("pptName", title);
        }
        // "-1" leaves delFlag out of the request
        if (!"-1".equals(delFlag)) {
            params.put("delFlag", delFlag);
        }
        new PptServiceImpl(this).editPptInfo(params, new StringResultCallback() {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                // On success a delete removes the row at selectedPosition, and a rename sets the
                // new name on that item and redraws only that row.
                if ("1".equals(delFlag)) {
                    workAdapter.removeAt(selectedPosition);
                } else {
                    workAdapter.getItem(selectedPosition).setPptName(title);
                    workAdapter.notifyItemChanged(selectedPosition);
                }
            }

            @Override
            public void onFailed(String message) {
                // The list is left unchanged when the edit fails.
                showToast("操作失败");
                hideLoading();
            }
        });
    }

    private void bindViews(View root) {
        this.rootLayout = (LinearLayout) root.findViewById(R.id.m_root_ll);
        this.titleText = (TextView) root.findViewById(R.id.m_title_tv);
        this.recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
        this.refreshLayout = (SmartRefreshLayout) root.findViewById(R.id.smartRefreshLayout);
        this.backImage = (ImageView) root.findViewById(R.id.m_back_iv);
        // The back icon is the only view given a click handler here.
        this.backImage.setOnClickListener(v -> onBackClick(v));
    }

    private void onBackClick(View view) {
        handleClick(view);
    }

    @SuppressLint("NonConstantResourceId")
    private void handleClick(View view) {
        // Only the back icon's id finishes the activity; any other view is ignored.
        if (view.getId() == R.id.m_back_iv) finish();
    }

}
