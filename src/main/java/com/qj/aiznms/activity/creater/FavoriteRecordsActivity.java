/*
 * Shows saved records of type 4 in a vertical list and lets the user copy, delete or clear them
 * from a popup opened by a long press on an item. initView binds the views, sets up the adapter
 * with load-more, an empty view and item spacing, then observes the full query for type 4.
 * Load-more asks for a page that starts at the current item count and appends it once. Deletes go
 * through the DAO, and the adapter is updated on the UI thread only after the returned operation
 * finishes.
 */
package com.qj.aiznms.activity.creater;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.qj.aiznms.popup.PopupMenu;
import com.qj.aiznms.popup.PopupDialog;
import com.qj.app.BaseActivity;
import com.qj.app.R;
import com.qj.aiznms.adapter.rv.FavRecordsAdapter;
import com.qj.aiznms.config.ClipboardHelper;
import com.qj.aiznms.db.AppDatabase;
import com.qj.aiznms.db.favorite.FavoriteRecord;
import com.qj.aiznms.utils.Utils;

import java.util.List;
import java.util.concurrent.Executors;

public class FavoriteRecordsActivity extends BaseActivity {

    private LinearLayout rootLl;
    private TextView titleTv;
    private RecyclerView recordsList;

    private FavRecordsAdapter favAdapter;

    /**
     * Appends each loaded page. An empty page ends load-more so no further requests fire.
     * Otherwise the current load is marked complete, so scrolling can trigger the next one.
     */
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        private void refreshList(List<FavoriteRecord> list) {
            if (list.isEmpty()) {
                favAdapter.getLoadMoreModule().loadMoreEnd(true);
            } else {
                favAdapter.addData(list);
                favAdapter.getLoadMoreModule().loadMoreComplete();
            }
        }

        @Override
        public void onLoadMore() {
            // the next page starts after the items already shown
            int offset = favAdapter.getData().size();
            // The lambda acts as the Observer, and loadRecords hands it only the first result for
            // this offset.
            loadRecords(offset, list -> refreshList(list));
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_favorite_records;
    }

    @Override
    protected void initView() {
        // Must run first, because the next calls use the fields it assigns and those fields are
        // null until then.
        bindViews(getWindow().getDecorView());

        setupImmersiveBar(rootLl);
        titleTv.setText("收藏记录");
        setupBackButton();

        favAdapter = new FavRecordsAdapter();
        favAdapter.getLoadMoreModule().setEnableLoadMore(true);
        favAdapter.getLoadMoreModule().setOnLoadMoreListener(loadMoreListener);

        // Inflated without a parent. The adapter shows it whenever its list is empty.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.item_empty_fav, null);
        favAdapter.setEmptyView(emptyView);

        favAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull final BaseQuickAdapter<?, ?> adapter,
                    @NonNull final View view, int position) {
                showPopup(view, position);
                return false;
            }
        });

        recordsList.setAdapter(favAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recordsList.setLayoutManager(layoutManager);

        recordsList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                    @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Both values are recomputed on every call. Every item gets 10dp below it, and the
                // first also gets 10dp above, so the gaps between items stay 10dp.
                int top = Utils.dip2px(FavoriteRecordsActivity.this, 10.0F);
                int bottom = Utils.dip2px(FavoriteRecordsActivity.this, 10.0F);
                // only the first item gets spacing above it
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.set(0, top, 0, bottom);
                } else {
                    outRect.set(0, 0, 0, bottom);
                }
            }
        });

        // Bound to this activity's lifecycle. Each emission calls setList, which replaces the
        // whole adapter list, including any pages appended by load-more.
        loadFavorites(new Observer<List<FavoriteRecord>>() {
            @Override
            public void onChanged(List<FavoriteRecord> list) {
                favAdapter.setList(list);
            }
        });

    }

    private void bindViews(View rootView) {
        rootLl = rootView.findViewById(R.id.m_root_ll);
        titleTv = rootView.findViewById(R.id.m_title_tv);
        recordsList = rootView.findViewById(R.id.records_list);
    }

    private void loadFavorites(Observer<List<FavoriteRecord>> callback) {
        // Uses the same type value as queryPage, so the pages and the full list hold the same kind
        // of record.
        AppDatabase.dao().queryByType(4L)
                .observe(this, callback);
    }

    private void loadRecords(long offset, Observer<List<FavoriteRecord>> callback) {
        // The query returns LiveData observed with this activity as owner; the observer detaches
        // after the first delivery, so later changes to the table do not append the page again.
        final LiveData<List<FavoriteRecord>> page = AppDatabase.dao().queryPage(offset, 4L);
        page.observe(this, new Observer<List<FavoriteRecord>>() {
            @Override
            public void onChanged(List<FavoriteRecord> list) {
                // The observer is removed before the callback runs, so a database change caused by
                // the callback cannot deliver this page a second time.
                page.removeObserver(this);
                callback.onChanged(list);
            }
        });
    }

    private void showPopup(View anchorView, int position) {
        PopupMenu.Builder builder = new PopupMenu.Builder(this, R.layout.popup_copy_clear2);
        builder.setAnimStyle(R.style.IOSAnimStyle)
                .setOnClickListener(R.id.del_tv, (popupDialog, view)
                        -> deleteRecord(position, popupDialog, view))
                .setOnClickListener(R.id.copy_tv, (popupDialog, view)
                        -> copyRecord(position, popupDialog, view))
                .setOnClickListener(R.id.del_all_tv, (popupDialog, view)
                        -> clearAllRecords(popupDialog, view))
                .setOffsetY(80)
                .showAsDropDown(anchorView.findViewById(R.id.head_iv));
    }

    private void copyRecord(final int position, PopupDialog popupDialog, View view) {
        FavoriteRecord favoriteRecord = favAdapter.getItem(position);
        // Copies the record's content field. The popup closes right after the call returns.
        ClipboardHelper.getInstance().copyAfterPermission(this, favoriteRecord.content);
        popupDialog.dismiss();
    }

    private void deleteRecord(final int position, PopupDialog popupDialog, View view) {
        FavoriteRecord favoriteRecord = favAdapter.getItem(position);
        // The listener runs on a new single-thread executor and then moves to the UI thread,
        // because the adapter must only be changed on the main thread.
        AppDatabase.dao().deleteById(favoriteRecord.recordID).addListener(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Removes the row at the position captured when the popup opened, not at
                        // the item's current index.
                        favAdapter.removeAt(position);
                    }
                });
            }
        }, Executors.newSingleThreadExecutor());
        // The popup is dismissed and the toast is shown straight away, before the delete has
        // completed.
        popupDialog.dismiss();
        showToast("删除成功");
    }

    private void clearAllRecords(PopupDialog popupDialog, View view) {
        AppDatabase.dao().deleteAll().addListener(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void run() {
                        // Clears the adapter's own list and then redraws it completely. With no
                        // items left, the empty view appears.
                        favAdapter.getData().clear();
                        favAdapter.notifyDataSetChanged();
                    }
                });
            }
        }, Executors.newSingleThreadExecutor());
        popupDialog.dismiss();
        showToast("清空成功");
    }

}
