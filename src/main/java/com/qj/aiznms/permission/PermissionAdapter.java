/*
 * Backs a list of permission explanations: each row shows the entry from titles with a fixed
 * suffix, plus the entry from tips at the same position. Rows are reused through a ViewHolder kept
 * in the view's tag.
 */
package com.qj.aiznms.permission;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qj.app.R;

import java.util.List;

public class PermissionAdapter extends BaseAdapter{
    Context context;
    List<String> tips;
    List<String> titles;

    public PermissionAdapter(Context context) {
        this.context = context;
    }
    @Override
    public int getCount() {
        // The row count comes from tips alone, so titles must hold at least as many entries as
        // tips, or getView fails for the later positions.
        return tips==null?0:tips.size();
    }

    @Override
    public Object getItem(int position) {
        return tips.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated once and its two TextViews are looked up and cached in the tag;
        // recycled rows skip both steps.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_permission, null);
            viewHolder = new ViewHolder();
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.m_permission_tv);
            viewHolder.tipView = (TextView) convertView.findViewById(R.id.m_tip_tv);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.titleView.setText(titles.get(position)+"使用说明:");
        viewHolder.tipView.setText(tips.get(position));
        return convertView;
    }

    static class ViewHolder{
        TextView titleView;
        TextView tipView;
    }

    public void setTips(List<String> tips) {
        this.tips = tips;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }
}
