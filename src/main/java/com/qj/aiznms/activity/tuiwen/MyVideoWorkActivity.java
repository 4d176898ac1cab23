/*
 * Shows the logged-in user's paged list of video works and lets them open, rename or delete each
 * one. Pull-to-refresh, the reload icon and a "REFRESH_WORK_LIST" bus event reset currentPage and
 * fetch page one through loadWorks, while load-more fetches the next page; both use request "1031"
 * with 20 records per page. When a non-timer fetch of page one starts with a record whose
 * isNotGenerating() is true, a Timer re-fetches page one until that record reports otherwise, then
 * patches row 0 in place. Row taps and the overflow menu check isNotGenerating() and isError()
 * before opening, renaming ("1037") or deleting ("1038") a work.
 */
package com.qj.aiznms.activity.tuiwen;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.qj.app.R;
import com.qj.aiznms.activity.BaseVBActivity;
import com.qj.aiznms.adapter.rv.WorkTaskAdapter;
import com.qj.aiznms.binding.ActivityMyVideoWorkBinding;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.chat.VideoRequestHelper;
import com.qj.aiznms.db.UserInfoStore;
import com.qj.aiznms.dialog.BottomDialog;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.aiznms.network.bean.BaseDataResultBean2;
import com.qj.aiznms.network.bean.BaseNetBean;
import com.qj.aiznms.network.bean.WorkTaskBean;
import com.qj.aiznms.utils.GsonUtils;
import com.qj.aiznms.utils.StringUtil;
import com.qj.aiznms.utils.Utils;
import com.qj.baseutils.toast.ToastUtils;
import com.qj.baseutils.widget.ClearEditText;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import com.qj.aiznms.utils.LogUtils;

public class MyVideoWorkActivity extends BaseVBActivity<ActivityMyVideoWorkBinding> {

    /**
     * Number of polling ticks since startPolling created the current timer; reset to 0 each time a
     * new timer is made.
     */
    private int tickCount;
    private WorkTaskAdapter adapter;

    /**
     * Last page requested, 1-based; load-more pre-increments it and failures or empty pages roll
     * it back so the next attempt asks for the same page again.
     */
    private int currentPage = 1;

    /**
     * Non-null only while polling runs; startPolling, the polling check in loadWorks and onDestroy
     * all null it after cancelling, and startPolling uses null to decide whether a timer may be
     * created.
     */
    private Timer refreshTimer;
    /**
     * Tick cap for one polling run. With a 60-second period and the first tick at once, ticks 1 to
     * 59 fetch (minutes 0 to 58) and tick 60 cancels at minute 59.
     */
    private final int refreshLimit = 60;

    /**
     * Pre-increments before the call, so with currentPage 2 this requests page 3 and currentPage
     * is already 3 when the response arrives.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        loadWorks(++currentPage, false);
    }

    // Re-fetches the first page once a minute while the newest work is still generating, for at most an hour
    private void startPolling() {
        // Guarding on null keeps repeated first-page loads from stacking several timers that would
        // each fetch every minute.
        if (refreshTimer == null) {
            refreshTimer = new Timer();
            tickCount = 0;
            refreshTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    tickCount++;
                    if (tickCount >= refreshLimit) {
                        refreshTimer.cancel();
                        refreshTimer = null;
                    } else {
                        loadWorks(1, true);
                    }
                }
            }, 0, 1000 * 60);
        }
    }

    private void resetRefreshState() {
        getBinding().smartRefreshLayout.finishRefresh(true);
        getBinding().smartRefreshLayout.finishLoadMore(true);
    }

    /**
     * Loads one page of works. isTimer marks a polling fetch, which only patches row 0 and leaves
     * the list and the refresh indicators alone.
     */
    private void loadWorks(final int page, boolean isTimer) {

        // Without a login no request is sent; the refresh and load-more spinners are still closed
        // after one second so they do not hang.
        if (!UserInfoStore.getInstance().isLoggedIn()) {
            currentPage = 1;
            postDelayed(this::resetRefreshState, 1000);
            return;
        }

        // Clamp keeps the page counter from going below 1 after repeated rollbacks.
        if (currentPage < 1) {
            currentPage = 1;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("currentPage", page);
        map.put("pageSize", 20);

        VideoRequestHelper.requestWithBean(this, "1031", map, new StringResultCallback() {
            @Override
            public void onFailed(String taskName, String message) {
                showToast(message);
                hideLoading();
                // Rolls back a failed load-more: onLoadMore moved currentPage from 2 to 3, page 3
                // failed, so currentPage returns to 2. The equality check skips the rollback if
                // another load has moved the counter since.
                if (page > 1 && currentPage == page) {
                    currentPage = page - 1;
                }
                getBinding().smartRefreshLayout.finishRefresh(false);
                getBinding().smartRefreshLayout.finishLoadMore(false);
            }

            @Override
            public void onFailed(String errorMsg) {
                hideLoading();
                if (page > 1 && currentPage == page) {
                    currentPage = page - 1;
                }
                getBinding().smartRefreshLayout.finishRefresh(false);
                getBinding().smartRefreshLayout.finishLoadMore(false);
            }

            @Override
            public void onSuccess(String result) {

                BaseNetBean<BaseDataResultBean2<WorkTaskBean>> netBean = GsonUtils.buildGson().fromJson(result, new TypeToken<BaseNetBean<BaseDataResultBean2<WorkTaskBean>>>() {
                }.getType());
                // An unparseable body ends both indicators as failed so the spinner stops.
                if (netBean == null) {
                    showToast("获取作品列表失败");
                    getBinding().smartRefreshLayout.finishRefresh(false);
                    getBinding().smartRefreshLayout.finishLoadMore(false);
                    return;
                }
                if (page == 1) {


                    if (isTimer) {
                        // Only the first record is checked, because the polled work is the newest
                        // one at the top of the list.
                        WorkTaskBean newWorkTaskBean = netBean.getData().getRecords().isEmpty() ? null : netBean.getData().getRecords().get(0);
                        // Polling stops once the top record's isNotGenerating() turns false. The
                        // refreshTimer check keeps a late response from acting after the timer is
                        // already gone.
                        if (newWorkTaskBean != null && !newWorkTaskBean.isNotGenerating() && refreshTimer != null) {
                            refreshTimer.cancel();
                            refreshTimer = null;
                            adapter.setData(0, newWorkTaskBean);
                            adapter.notifyItemChanged(0);
                        }
                    } else {

                        // An empty first page shows the empty layout instead of replacing the
                        // list.
                        if (netBean.getData().getRecords().isEmpty()) {
                            adapter.setUseEmpty(true);
                            adapter.setEmptyView(LayoutInflater.from(MyVideoWorkActivity.this).inflate(R.layout.item_empty_work, null));
                        } else {
                            adapter.setList(netBean.getData().getRecords());
                            // Polling starts only when the top record reports isNotGenerating() as
                            // true.
                            if (netBean.getData().getRecords().get(0).isNotGenerating()) {
                                startPolling();
                            }
                        }
                        getBinding().smartRefreshLayout.finishRefresh(true);
                    }
                } else {
                    // An empty later page means the end of the list: no-more-data is shown and the
                    // pre-increment from onLoadMore is undone.
                    if (netBean.getData().getRecords() == null || netBean.getData().getRecords().isEmpty()) {
                        getBinding().smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        currentPage--;
                    } else {

                        adapter.addData(netBean.getData().getRecords());
                        getBinding().smartRefreshLayout.finishLoadMore(false);
                    }
                }

                // hideLoading runs one second after the list updates, for both first and later
                // pages.
                postDelayed(() -> hideLoading(), 1000);


            }
        });
    }

    /**
     * The loading overlay is shown only when logged in, because loadWorks returns early otherwise
     * and would not hide it.
     */
    private void onReload(View v) {
        if (UserInfoStore.getInstance().isLoggedIn()) {
            showLoading("请稍后...");
        }
        currentPage = 1;
        loadWorks(currentPage, false);
    }

    /**
     * Deletion goes ahead only when isNotGenerating() is false; the dialog is dismissed in both
     * cases.
     */
    private void handleDeleteOption(WorkTaskBean taskBean, BottomDialog dialog, View v) {
        if (!taskBean.isNotGenerating()) {
            deleteWork(taskBean);
        } else {
            showToast("未结束的任务无法删除");
        }
        dialog.dismiss();
    }

    /**
     * Items whose isNotGenerating() is true never get the menu; the user gets a toast instead.
     */
    private void showItemMenu(int position) {
        WorkTaskBean taskBean = adapter.getItem(position);
        if (taskBean.isNotGenerating()) {
            showToast("生成中，请耐心等待");
            return;
        }
        new BottomDialog.Builder<>(this)
                .setLayoutId(R.layout.dialog_work_menu)
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(R.style.BottomAnimStyle)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.cancel_tv, (dialog, view) -> {

                    if (dialog != null) {
                        dialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.rename_tv, (dialog, view) -> onRenameClick(taskBean, position, dialog, view))
                .setOnClickListener(R.id.delete_tv, (dialog, view) -> handleDeleteOption(taskBean, dialog, view))
                .show();
    }

    /**
     * Wires row taps, the more-icon child click, a bottom gap under each row, and refresh and
     * load-more listeners. autoRefresh comes last, so the adapter already exists when the first
     * load fills it.
     */
    private void initRecyclerView() {
        adapter = new WorkTaskAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                WorkTaskBean taskBean = MyVideoWorkActivity.this.adapter.getItem(position);
                LogUtils.json(GsonUtils.beanToJson(taskBean));
                // Order matters: the generating state is checked before the error state, and only
                // a record that is neither opens VideoWorkActivity.
                if (taskBean.isNotGenerating()) {
                    showToast("生成中，请耐心等待");
                } else if (taskBean.isError()) {
                    if (StringUtil.isEmpty(taskBean.getMessage())) {
                        showToast("生成失败");
                    } else {
                        // The record id is appended to the server message, separated by a
                        // semicolon.
                        showError(taskBean.getMessage() + ";" + taskBean.getId());
                    }
                } else {
                    VideoWorkActivity.launch(MyVideoWorkActivity.this, taskBean);
                }
            }
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        ActivityMyVideoWorkBinding viewBinding = getBinding();
        viewBinding.workRv.setAdapter(adapter);
        viewBinding.workRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        viewBinding.workRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(rect, view, parent, state);
                // 10 dp of bottom spacing under every row, converted to pixels for the current
                // screen density.
                rect.set(0, 0, 0, Utils.dip2px(MyVideoWorkActivity.this, 10));
            }
        });
        viewBinding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> onPullRefresh(refreshLayout));
        viewBinding.smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        viewBinding.smartRefreshLayout.autoRefresh();
    }

    /**
     * Sends the id and current name to "1038". On success the bean object itself is removed from
     * the adapter, so the row goes even if its position has shifted.
     */
    private void deleteWork(final WorkTaskBean taskBean) {
        showLoading("删除中...");
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", taskBean.getId());
        map.put("taskName", taskBean.getTaskName());
        VideoRequestHelper.requestWithBean(this, "1038", map, new StringResultCallback() {
            @Override
            public void onFailed(String errorMsg) {
                showToast("删除失败!");
                MyVideoWorkActivity.this.hideLoading();
            }

            @Override
            public void onSuccess(String result) {
                showToast("删除成功!");
                MyVideoWorkActivity.this.hideLoading();
                adapter.remove(taskBean);
            }
        });
    }

    /**
     * Repeats the generating check because this handler receives the bean captured when the menu
     * opened.
     */
    private void onRenameClick(WorkTaskBean taskBean, int position, BottomDialog dialog, View v) {
        if (taskBean.isNotGenerating()) {
            showToast("未完成的作品无法重命名");
            return;
        }
        showRenameDialog(position);
        dialog.dismiss();
    }

    /**
     * The edit field is looked up on the builder and pre-filled with the current name before the
     * dialog is shown; the submit listener reads the same field later.
     */
    private void showRenameDialog(int position) {
        final WorkTaskBean taskBean = adapter.getItem(position);
        BottomDialog.Builder builder = new BottomDialog.Builder<>(this);
        BottomDialog.Builder configuredBuilder = builder
                .setLayoutId(R.layout.dialog_rename)
                .setGravity(Gravity.CENTER)
                .setAnimStyle(R.style.IOSAnimStyle)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
        ClearEditText rename_et = (ClearEditText) builder.findViewById(R.id.rename_et);
        rename_et.setText(taskBean.getTaskName());
        configuredBuilder
                .setOnClickListener(R.id.cancel_tv, (dialog, view) -> {

                    if (dialog != null) {
                        dialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.submit_tv, (dialog, view) -> onRenameSubmit(rename_et, taskBean, position, dialog, view));
        builder.show();
    }

    /**
     * Only the more icon in a row opens the menu; other child clicks are ignored.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_more) {
            showItemMenu(position);
        }
    }

    private void onRenameSubmit(ClearEditText view, final WorkTaskBean taskBean, final int position, BottomDialog dialog, View v) {
        String new_name = view.getText().toString();
        // Empty input keeps the dialog open with a toast; only a non-empty name sends the request
        // and dismisses it.
        if (StringUtil.isEmpty(new_name)) {
            ToastUtils.show(this, "请输入名称");
        } else {
            renameWork(taskBean, new_name, position);
            dialog.dismiss();
        }
    }

    private void onPullRefresh(RefreshLayout refreshLayout) {
        currentPage = 1;
        loadWorks(1, false);
    }

    /**
     * On success the name is written into the adapter item at the position captured when the
     * dialog opened, and only that row is redrawn.
     */
    private void renameWork(final WorkTaskBean taskBean, final String new_name, int position) {
        showLoading("重命名中...");
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", taskBean.getId());
        map.put("taskName", new_name);
        VideoRequestHelper.requestWithBean(this, "1037", map, new StringResultCallback() {
            @Override
            public void onFailed(String errorMsg) {
                showToast("重命名失败!");
                MyVideoWorkActivity.this.hideLoading();
            }

            @Override
            public void onSuccess(String result) {
                showToast("重命名成功!");
                MyVideoWorkActivity.this.adapter.getItem(position).setTaskName(new_name);
                MyVideoWorkActivity.this.adapter.notifyItemChanged(position);

                MyVideoWorkActivity.this.hideLoading();
            }
        });
    }

    @Override
    protected void initView() {
        // Registration here is paired with the unregister in onDestroy; onRefresh receives
        // "refresh" events only between the two.
        RxBus.get().register(this);
        setupImmersiveBar(getBinding().includeTitle.contentLayout);
        getBinding().includeTitle.titleTv.setText("作品");
        bindClickListeners();
        initRecyclerView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        // Cancelling the timer stops polling fetches from running after the activity is destroyed.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        releaseResources();
    }

    /**
     * Handles "refresh" bus events on the main thread: "REFRESH_LIST" redraws one row, and
     * "REFRESH_WORK_LIST" reloads page one.
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        String type = event.tag;
        if ("REFRESH_LIST".equals(type)) {
            if (adapter != null) {
                // Out-of-range indices are ignored. With 5 items, index 5 or -1 changes nothing,
                // and index 4 redraws the last row.
                if (event.index >= 0 && event.index < adapter.getItemCount()) {
                    adapter.notifyItemChanged(event.index);
                }
            }
        } else if ("REFRESH_WORK_LIST".equals(type)) {
            currentPage = 1;
            loadWorks(1, false);
        }
    }

    /**
     * The refresh icon runs onReload, which resets to page one and may show the loading overlay.
     */
    protected void bindClickListeners() {
        getBinding().refreshIv.setOnClickListener(view -> onReload(view));
    }
}
