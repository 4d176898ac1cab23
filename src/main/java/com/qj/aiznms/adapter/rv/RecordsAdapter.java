/*
 * Shows history records as rows of content text and a formatted time, each with a delete view
 * registered for child clicks. Load-more support comes through the LoadMoreModule interface.
 */
package com.qj.aiznms.adapter.rv;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.qj.app.R;
import com.qj.aiznms.db.favorite.HistoryRecordView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RecordsAdapter extends BaseQuickAdapter<HistoryRecordView, RecordsAdapter.HistoryViewHolder> implements LoadMoreModule {

    /**
     * The pattern has three spaces between date and time, so a record's time renders like
     * "2020-01-01   09:30".
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd   HH:mm");
    /**
     * A single Date is reused for every row; convert resets it from the record's millisecond
     * timestamp before each format call.
     */
    private Date date = new Date();

    public RecordsAdapter() {
        super(R.layout.item_history_records);
        // Registers the delete view so taps on it are delivered to the adapter's child-click
        // listener, not the row click.
        addChildClickViewIds(R.id.item_history_delete);
    }

    @Override
    protected void convert(@NonNull HistoryViewHolder holder, HistoryRecordView item) {
        TextView contentTv = holder.getView(R.id.item_history_content);
        TextView timeTv = holder.getView(R.id.item_history_time);

        contentTv.setText(item.content);
        date.setTime(item.timeStamp);
        timeTv.setText(dateFormat.format(date));
    }

    static class HistoryViewHolder extends BaseViewHolder {
        public HistoryViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
