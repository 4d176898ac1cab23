/*
 * Shows a list of SortInfo entries, drawing each entry's title and content fields into a two-line
 * row. setItems replaces the shown list and also copies every entry into the separate
 * selectedItems list, so all entries start out selected. Rows reuse recycled views through a
 * ViewHolder kept in each view's tag.
 */
package com.qj.aiznms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qj.app.R;
import com.qj.aiznms.network.bean.SortInfo;

import java.util.ArrayList;
import java.util.List;

public class YearEndAdapter extends BaseAdapter {

    Context context;
    List<SortInfo> items;

    /**
     * A list of its own rather than the caller's, so adding to or removing from it leaves the
     * shown items unchanged.
     */
    List<SortInfo> selectedItems = new ArrayList<SortInfo>();


    public YearEndAdapter(Context pContext) {
        context = pContext;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Views are inflated and looked up only once; a recycled view gets its holder back from
        // the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_year_end, null);
            holder = new ViewHolder();
            holder.sortLayout = convertView.findViewById(R.id.m_sort_ll);
            holder.title = convertView.findViewById(R.id.m_title_tv);
            holder.content = convertView.findViewById(R.id.m_content_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.title.setText(items.get(position).title);
        holder.content.setText(items.get(position).content);


        return convertView;
    }


    static class ViewHolder {

        LinearLayout sortLayout;
        TextView title;
        TextView content;

    }

    /**
     * The caller's list is kept by reference for display. selectedItems is cleared first so that
     * calling this again does not keep entries from an earlier list.
     */
    public void setItems(List<SortInfo> pItems) {
        items = pItems;
        selectedItems.clear();
        selectedItems.addAll(pItems);
    }


}
