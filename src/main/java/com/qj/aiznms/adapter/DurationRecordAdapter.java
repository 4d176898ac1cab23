/*
 * Lists duration records, one row per Data item showing its time and a shortened desc, and reuses
 * row views through a ViewHolder kept in the view tag; setRecords replaces the list reference.
 */
package com.qj.aiznms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qj.app.R;
import com.qj.aiznms.network.bean.Data;

import java.util.List;

public class DurationRecordAdapter extends BaseAdapter {
    Context context;
    List<Data> records;
    public DurationRecordAdapter(Context context){
        this.context=context;
    }
    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before setRecords is called.
        return records==null?0:records.size();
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
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        ViewHolder viewHolder;
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.adapter_dur_record,null);
            viewHolder=new ViewHolder();
            viewHolder.timeTv=(TextView)convertView.findViewById(R.id.m_time_tv);
            viewHolder.durTv=(TextView)convertView.findViewById(R.id.m_dur_tv);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)convertView.getTag();
        }
        viewHolder.timeTv.setText(records.get(position).time);
        String desc=records.get(position).desc;
        // Keeps only the text before the first full-width comma, e.g. a desc of "A，B" shows as
        // "A"; a desc with no such comma is shown whole.
        int off=desc.indexOf('，');
        if(off!=-1){
            desc=desc.substring(0,off);
        }
        viewHolder.durTv.setText(desc);

        return convertView;
    }

    public void setRecords(List<Data> records){
        this.records=records;
    }

     static  class ViewHolder{
        TextView timeTv;
        TextView durTv;

    }
}
