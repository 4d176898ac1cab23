/*
 * Supplies rows to a list widget, one per Data record, each showing its time and a shortened
 * description. Callers hand over the list with setRecords, and getView reuses recycled rows
 * through the ViewHolder stored in each row's tag.
 */
package com.qj.aiznms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qj.aiznms.R;
import com.qj.aiznms.network.bean.Data;

import java.util.List;

public class DurRecordAdapter extends BaseAdapter{

    Context context;
    List<Data> records;

    public DurRecordAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getCount() {
        // With no list set yet, the adapter reports zero rows.
        return records == null ? 0 : records.size();
    }

    @Override
    public Object getItem(int i) {
        return records.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means no recycled row is available, so a new one is inflated and its holder
        // cached in the tag; otherwise the cached holder saves repeating the id lookups.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_dur_record, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.mTimeTv.setText(records.get(i).time);

        // Show only the text before the first full-width comma
        String desc = records.get(i).desc;
        // For "abc，def" the index is 3 and the row shows "abc"; with no such comma the full text
        // is kept.
        int index = desc.indexOf('，');
        if (index != -1)
            desc = desc.substring(0,index);

        viewHolder.mDurTv.setText(desc);
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.m_time_tv)
        TextView mTimeTv;
        @BindView(R.id.m_dur_tv)
        TextView mDurTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Only the reference is stored, so the widget redraws after the caller calls
     * notifyDataSetChanged.
     */
    public void setRecords(List<Data> records){
        this.records = records;
    }
}
