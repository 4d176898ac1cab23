/*
 * Shows collected personal-information records as list rows of a time and a content text. Each row
 * is inflated once and its two text views are kept in a holder stored as the view tag. The list is
 * set through setItems and read by position in getView, and getCount treats a list not yet set as
 * empty.
 */
package com.qj.aiznms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qj.app.R;
import com.qj.aiznms.network.bean.PersonalInfo;

import java.util.List;

public class PersonalInfoAdapter extends BaseAdapter {

    Context context;
    List<PersonalInfo> items;


    public PersonalInfoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_history, null);
            viewHolder = new ViewHolder();
            viewHolder.timeTv = convertView.findViewById(R.id.m_time_tv);
            viewHolder.contentTv = convertView.findViewById(R.id.m_content_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.timeTv.setText(items.get(position).time);
        // The content is prefixed with a fixed 收集内容 label, while the time field is shown as given.
        viewHolder.contentTv.setText("收集内容：" + items.get(position).content);

        return convertView;
    }

    /**
     * Stores the list by reference without notifying, so a list already on screen refreshes only
     * after notifyDataSetChanged.
     */
    public void setItems(List<PersonalInfo> items) {
        this.items = items;
    }

    static class ViewHolder {
        TextView timeTv;
        TextView contentTv;
    }

}
