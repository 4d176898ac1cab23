/*
 * Lists the saved history records in a swipe-menu list and loads them from the database DAO in
 * pages of four. initView binds the views and sets up the adapter with item-click, child-click
 * (delete) and load-more listeners. It then observes the first page, and every value that page
 * emits replaces the whole list and closes any open swipe menu. Each load-more request uses the
 * adapter's current size as its offset, appends one page and observes that page only once. Tapping
 * a row opens ShowHistoryRecordsActivity with the record's ID, and the back icon finishes the
 * activity.
 */
package com.qj.aiznms.activity.creater;

import android.content.Intent;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.qj.app.BaseActivity;
import com.qj.app.R;
import com.qj.aiznms.adapter.rv.RecordsAdapter;
import com.qj.aiznms.db.AppDatabase;
import com.qj.aiznms.db.favorite.HistoryRecordView;
import com.qj.aiznms.utils.Utils;
import com.qj.aiznms.widget.SlideRecyclerView;

import java.util.List;

public class HistoryRecordsActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_records;
    }

    private LinearLayout rootLl;
    private TextView titleTv;
    private SlideRecyclerView recordsRv;
    private RecordsAdapter recordsAdapter;
    private ImageView backIv;

    // first page of records, four at a time
    private void queryRecords(Observer<List<HistoryRecordView>> callback) {
        // The observer stays attached for the activity's lifecycle, so every later value this
        // LiveData emits reaches the callback again, not just the first one.
        AppDatabase.historyRecordDao().loadRecords(4L).observe(this, callback);
    }

    // next page of records, starting after the ones already shown
    private void queryMoreRecords(long offset, Observer<List<HistoryRecordView>> callback) {
        // Each load-more call observes only until its page has been delivered once.
        final LiveData<List<HistoryRecordView>> page = AppDatabase.historyRecordDao().loadMoreRecords(offset, 4L);
        page.observe(this, new Observer<List<HistoryRecordView>>() {
            @Override
            public void onChanged(List<HistoryRecordView> records) {
                // Detaching before forwarding stops later emissions of this page from running the
                // load-more callback again, which would append the same records a second time.
                page.removeObserver(this);
                callback.onChanged(records);
            }
        });
    }

    // deletes the record whose child view was clicked
    private com.chad.library.adapter.base.listener.OnItemChildClickListener deleteClickListener = new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(@NonNull BaseQuickAdapter<?,?> adapter, @NonNull View view, int position) {
            // position indexes the adapter's current data, and the item is cast to
            // HistoryRecordView, the only type this adapter is filled with here.
            HistoryRecordView recordItem = (HistoryRecordView)adapter.getItem(position);
            // The adapter's list is not edited here, so the row only leaves the screen when the
            // observed first-page query emits again and setList replaces the data.
            AppDatabase.historyRecordDao().deleteRecord(recordItem.recordID);
        }
    };

    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?,?> adapter, @NonNull View view, int position) {
            HistoryRecordView recordItem = (HistoryRecordView)adapter.getItem(position);
            Intent intent = new Intent(HistoryRecordsActivity.this, ShowHistoryRecordsActivity.class);
            // The target activity has to read the ID under this same extra key.
            intent.putExtra("KEY_SHOW_HISTORY_RECORD", recordItem.recordID);
            HistoryRecordsActivity.this.startActivity(intent);
        }
    };

    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The offset is the number of rows already shown. For example, after the first page of
            // 4 and one appended page of 4, size is 8, so the next query starts after those 8
            // rows.
            int items = HistoryRecordsActivity.this.recordsAdapter.getData().size();
            HistoryRecordsActivity.this.queryMoreRecords(items, new Observer<List<HistoryRecordView>>() {
                private void onInit(List<HistoryRecordView> records) {
                    // A non-empty page is appended, and loadMoreComplete re-arms the module for
                    // the next scroll to the end. An empty page means the end was reached, and
                    // loadMoreEnd stops further requests.
                    if(!records.isEmpty()) {
                        HistoryRecordsActivity.this.recordsAdapter.addData(records);
                        HistoryRecordsActivity.this.recordsAdapter.getLoadMoreModule().loadMoreComplete();
                    } else {
                        // nothing more to load
                        HistoryRecordsActivity.this.recordsAdapter.getLoadMoreModule().loadMoreEnd(true);
                    }

                }

                @Override
                public void onChanged(List<HistoryRecordView> records) {
                    this.onInit(records);
                }
            });
        }
    };

    @Override
    protected void initView() {
        View rootView = this.getWindow().getDecorView();
        this.bindViews(rootView);
        this.titleTv.setText("历史记录");
        // titleBar pads the root layout so the title bar sits below the status bar.
        ImmersionBar.with(this).titleBar(this.rootLl).statusBarDarkFont(false).navigationBarDarkIcon(false).keyboardEnable(true).keyboardMode(16).init();
        this.recordsAdapter = new RecordsAdapter();
        this.recordsAdapter.setOnItemClickListener(this.itemClickListener);
        this.recordsAdapter.setOnItemChildClickListener(this.deleteClickListener);
        this.recordsAdapter.getLoadMoreModule().setEnableLoadMore(true);
        this.recordsAdapter.getLoadMoreModule().setOnLoadMoreListener(this.loadMoreListener);
        // The empty view is shown by the adapter whenever its data list is empty, including when
        // the first page returns no records.
        this.recordsAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.item_empty_advanced_original, null));
        this.recordsRv.setAdapter(this.recordsAdapter);
        // Orientation 1 is vertical, and false keeps the normal top-to-bottom order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        this.recordsRv.setLayoutManager(layoutManager);
        this.recordsRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int topSpacing = Utils.dip2px(HistoryRecordsActivity.this, 10.0F);
                int bottomSpacing = Utils.dip2px(HistoryRecordsActivity.this, 10.0F);
                // Only the first row gets top spacing, so every gap between rows is one 10dp
                // bottom margin and not doubled. With three rows the list has 10dp above the first
                // row and 10dp below each row.
                if(parent.getChildAdapterPosition(view) == 0) {
                    outRect.set(0, topSpacing, 0, bottomSpacing);
                } else {
                    outRect.set(0, 0, 0, bottomSpacing);
                }

            }
        });
        this.queryRecords(new Observer<List<HistoryRecordView>>() {
            @Override
            public void onChanged(List<HistoryRecordView> records) {
                // setList replaces everything the adapter held, including pages appended by
                // load-more, with the records in this emission.
                HistoryRecordsActivity.this.recordsAdapter.setList(records);
                // Closes any swipe menu left open, because the rows have just been rebound to new
                // data.
                HistoryRecordsActivity.this.recordsRv.closeMenu();
            }
        });
    }

    private void onClick(View view) {
        if (view.getId() == R.id.m_back_iv) {
            this.finish();
        }
    }

    private void bindViews(View rootView) {
        this.rootLl = (LinearLayout)rootView.findViewById(R.id.m_root_ll);
        this.titleTv = (TextView)rootView.findViewById(R.id.m_title_tv);
        this.recordsRv = (SlideRecyclerView)rootView.findViewById(R.id.advanced_original_records_list);
        this.backIv = (ImageView)rootView.findViewById(R.id.m_back_iv);
        // The back icon is the only view wired to onClick, so its single branch covers every call.
        this.backIv.setOnClickListener((view)->{
            this.onClick(view);
        });
    }
}
