/*
 * Binds a string array to single-text tab rows and marks the row at selectedIndex with a different
 * background. The owner sets the public selectedIndex and itemHeight fields directly and must
 * refresh the list to show the change. A positive itemHeight forces each tab's size on every bind.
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
import com.qj.aiznms.utils.Utils;

public class TabAdapter extends BaseAdapter {
    /**
     * Compared against each row position; a value outside the range leaves every row unselected.
     */
    public int selectedIndex = 0;
    Context context;
    String[] titles;
    /**
     * A value of 0 or less keeps the size from the inflated layout.
     */
    public int itemHeight;

    public TabAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.length;
    }

    @Override
    public Object getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TabViewHolder holder = null;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_table, null);
            holder = new TabViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.m_name_tv);
            convertView.setTag(holder);
        } else {
            holder = (TabViewHolder) convertView.getTag();
        }
        // Runs on each bind, so a new itemHeight reaches recycled rows. The width is fixed at 88
        // and the height is itemHeight, and both go through Utils.dip2px. For example, 40 gives an
        // 88 by 40 pair before conversion.
        if (itemHeight > 0) {
            holder.nameView.setLayoutParams(new LinearLayout.LayoutParams(Utils.dip2px(context,88f), Utils.dip2px(context,itemHeight)));
        }
        // Both branches set a background so that a recycled row does not keep the selected look.
        if (selectedIndex == position) {
            holder.nameView.setBackgroundResource(R.drawable.rect_tab_13);
        } else {
            holder.nameView.setBackgroundResource(R.drawable.rect_tab_un_13);
        }
        holder.nameView.setText(titles[position]);
        return convertView;
    }

    static class TabViewHolder {
        TextView nameView;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }
}
