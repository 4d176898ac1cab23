/*
 * Supplies rows to a list widget, one per PersonalInfo entry, each showing its time and its
 * content after a fixed label. Callers set the list with setHistory, and getView recycles rows
 * through a ViewHolder kept in each row's tag.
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
import com.qj.aiznms.network.bean.PersonalInfo;

import java.util.List;

public class HistoryAdapter extends BaseAdapter{


    Context context;
    List<PersonalInfo> history;

    public HistoryAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getCount() {
        // With no list set yet, the adapter reports zero rows.
        return history == null ? 0 : history.size();
    }

    @Override
    public Object getItem(int position) {
        return history.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A new row is inflated only when no recycled view is passed in, and its holder goes into
        // the tag so later reuse skips the id lookups.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_history, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.mTimeTv.setText(history.get(position).time);


        // The content is appended to a fixed label, so the row always starts with that label even
        // when the content is empty.
        viewHolder.mContentTv.setText("收集内容：" + history.get(position).content);


        return view;
    }

    static class ViewHolder {
        @BindView(R.id.m_time_tv)
        TextView mTimeTv;
        @BindView(R.id.m_content_tv)
        TextView mContentTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Only the reference is stored, so the widget refreshes after the caller calls
     * notifyDataSetChanged.
     */
    public void setHistory(List<PersonalInfo> history){
        this.history = history;
    }
}
