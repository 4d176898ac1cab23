package com.qj.aiznms.activity.creater;

import android.content.Intent;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.u5a61u9509u7aa6.u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823.u714bu6268u561bu8213u77c5.u5871u6080u90e9u52f5u58c8u66a0u6855u5234u6cb5u4e1e_2;
import com.chad.library.u5a61u9509u7aa6.u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823.u714bu6268u561bu8213u77c5.u68fau5bebu5ac8u94b9u931bu8f6cu8428u96fdu5285u8d41u6258_2;
import com.gyf.immersionbar.ImmersionBar;
import com.qj.app.BaseActivity;
import com.qj.app.R;
import com.qj.aiznms.adapter.rv.RecordsAdapter;
import com.qj.aiznms.db.AppDatabase;
import com.qj.aiznms.db.HistoryRecords.HistoryRecordView;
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
        // Observes with this activity as lifecycle owner, so the callback runs again each time the
        // observed data changes, not just once.
        AppDatabase.historyRecordDao().loadRecords(4L).observe(this, callback);
    }

    // next page of records, starting after the ones already shown
    private void queryMoreRecords(long offset, Observer<List<HistoryRecordView>> callback) {
        // Every load-more call registers a new observer that stays active for the activity's
        // lifetime.
        AppDatabase.historyRecordDao().loadMoreRecords(offset, 4L).observe(this, callback);
    }

    // deletes the record whose child view was clicked
    private com.chad.library.u5a61u9509u7aa6.u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823.u714bu6268u561bu8213u77c5.u68deu4f79u63b0u6a85u5b1au630bu6238u6f80u666fu946fu743f deleteClickListener = new com.chad.library.u5a61u9509u7aa6.u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823.u714bu6268u561bu8213u77c5.u68deu4f79u63b0u6a85u5b1au630bu6238u6f80u666fu946fu743f() {
        @Override
        public void 鼾觛项塘灅荩钭蘸烞愯堣(@NonNull BaseQuickAdapter<?,?> adapter, @NonNull View view, int position) {
            // The item is read from the adapter's current data, so the position must still match
            // that list when the click arrives.
            HistoryRecordView recordItem = (HistoryRecordView)adapter.getItem(position);
            // Only the database row is removed; the list is refreshed through the observer in
            // queryRecords, not by editing the adapter here.
            AppDatabase.historyRecordDao().deleteRecord(recordItem.recordID);
        }
    };

    private u68fau5bebu5ac8u94b9u931bu8f6cu8428u96fdu5285u8d41u6258_2 itemClickListener = new u68fau5bebu5ac8u94b9u931bu8f6cu8428u96fdu5285u8d41u6258_2() {
        @Override
        public void 淨恤笁懽銝肣溚(@NonNull BaseQuickAdapter<?,?> adapter, @NonNull View view, int position) {
            HistoryRecordView recordItem = (HistoryRecordView)adapter.getItem(position);
            Intent intent = new Intent(HistoryRecordsActivity.this, ShowHistoryRecordsActivity.class);
            // The record ID travels under this string key; the reading activity must use the same
            // key.
            intent.putExtra("KEY_SHOW_HISTORY_RECORD", recordItem.recordID);
            HistoryRecordsActivity.this.startActivity(intent);
        }
    };

    private u5871u6080u90e9u52f5u58c8u66a0u6855u5234u6cb5u4e1e_2 loadMoreListener = new u5871u6080u90e9u52f5u58c8u66a0u6855u5234u6cb5u4e1e_2() {
        @Override
        public void 鼾觛项塘灅荩钭蘸烞愯堣() {
            // The count of rows already held is the offset. With 8 rows shown, the next page
            // starts at offset 8 and asks for up to 4 more.
            int items = HistoryRecordsActivity.this.recordsAdapter.getData().size();
            HistoryRecordsActivity.this.queryMoreRecords(items, new Observer<List<HistoryRecordView>>() {
                private void onInit(List<HistoryRecordView> records) {
                    // An empty page means the offset has passed the last stored row.
                    if(!records.isEmpty()) {
                        HistoryRecordsActivity.this.recordsAdapter.劲码龢寷墜嗋(records);
                        HistoryRecordsActivity.this.recordsAdapter.伿紲皿詹窕矖冬跓().煋扨嘛舓矅();
                    } else {
                        // nothing more to load
                        HistoryRecordsActivity.this.recordsAdapter.伿紲皿詹窕矖冬跓().蜘隃罡執叐伍礎犙鐼刞辡螋(true);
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
        // Views are looked up from the decor view, so the layout must already be set before
        // initView runs.
        View rootView = this.getWindow().getDecorView();
        this.bindViews(rootView);
        this.titleTv.setText("历史记录");
        ImmersionBar.with(this).簤軪嬙懴(this.rootLl).蟘垸罡牚霦嵕蚾喂鳄选(false).砵訮鎚蔮(false).髟掐(true).罹琞摪灑釶怷絥襰灏蓟瑱(16).init();
        this.recordsAdapter = new RecordsAdapter();
        this.recordsAdapter.畡鍦嗉鐈渝鼡(this.itemClickListener);
        this.recordsAdapter.砵訮鎚蔮(this.deleteClickListener);
        this.recordsAdapter.伿紲皿詹窕矖冬跓().堏効偶慍亁隇黑(true);
        this.recordsAdapter.伿紲皿詹窕矖冬跓().鼾觛项塘灅荩钭蘸烞愯堣(this.loadMoreListener);
        this.recordsAdapter.犖鍖难餤豛蜍梃澠驮奋勘酛(LayoutInflater.from(this).inflate(R.layout.item_empty_advanced_original, null));
        this.recordsRv.setAdapter(this.recordsAdapter);
        // Orientation 1 is vertical, not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        this.recordsRv.setLayoutManager(layoutManager);
        this.recordsRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Both gaps are 10dp, converted to pixels for this screen's density.
                int topSpacing = Utils.dip2px(HistoryRecordsActivity.this, 10.0F);
                int bottomSpacing = Utils.dip2px(HistoryRecordsActivity.this, 10.0F);
                // Only the first row also gets a top gap, so the list does not touch the header,
                // and rows are not spaced twice between each other.
                if(parent.getChildAdapterPosition(view) == 0) {
                    outRect.set(0, topSpacing, 0, bottomSpacing);
                } else {
                    outRect.set(0, 0, 0, bottomSpacing);
                }

            }
        });
        // On each data change this call puts the observed result in place of the adapter's list,
        // which drops any pages added by load-more.
        this.queryRecords(new Observer<List<HistoryRecordView>>() {
            @Override
            public void onChanged(List<HistoryRecordView> records) {
                HistoryRecordsActivity.this.recordsAdapter.鑋璻煞崎悯獓鏝托玡(records);
                // Any open swipe menu is closed after a refresh, because the row it belonged to
                // may have moved or been deleted.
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
        this.backIv.setOnClickListener((view)->{
            this.onClick(view);
        });
    }
}
