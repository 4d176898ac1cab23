/*
 * Shows a list of ChargeInfo packages in a BaseAdapter, one row each, with a title, a minutes
 * total and a promotion price. The caller hands over the list through setItems and picks the
 * highlighted row by writing selectedIndex. getView reads both every time a row is drawn, and
 * nothing here notifies observers, so the caller must have the list redraw after changing either.
 * Rows are recycled through a FuelBagHolder kept in the view tag.
 */
package com.qj.aiznms.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qj.app.R;
import com.qj.aiznms.manager.bean.ChargeInfo;
import com.qj.aiznms.utils.Utils;

import java.util.List;

public class FuelBagAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied; while it is null, getCount reports zero rows.
     */
    List<ChargeInfo> items;
    Context context;
    public int selectedIndex = 0;

    public FuelBagAdapter(Context ct) {
        context = ct;
    }

    @Override
    public int getCount() {
        if (items == null)
            return 0;
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FuelBagHolder holder = null;
        // A fresh row is inflated without a parent and its child views are looked up once; a
        // recycled row reuses the holder stored in its tag instead.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_fuel_bag, null);
            holder = new FuelBagHolder();
            holder.rootLayout = (LinearLayout) convertView.findViewById(R.id.layout);
            holder.titleText = (TextView) convertView.findViewById(R.id.m_title_tv);
            holder.priceText = (TextView) convertView.findViewById(R.id.m_price_tv);
            holder.totalTimeText = (TextView) convertView.findViewById(R.id.m_total_time_tv);
            holder.unitText = (TextView) convertView.findViewById(R.id.m_unit_tv);
            holder.tagView = convertView.findViewById(R.id.tag_iv);
            convertView.setTag(holder);
        } else {
            holder = (FuelBagHolder) convertView.getTag();
        }
        // Only the last entry shows the tag view; with three packages, position 2 shows it and
        // positions 0 and 1 hide it. Both branches set visibility because a recycled row keeps its
        // previous state.
        if (position == items.size() - 1) {
            holder.tagView.setVisibility(View.VISIBLE);
        } else {
            holder.tagView.setVisibility(View.GONE);
        }
        if (selectedIndex == position) {
            holder.rootLayout.setBackgroundResource(R.drawable.rect_362546_2c154a_13_2);
        } else {
            holder.rootLayout.setBackgroundResource(R.drawable.rect_362546_2c154a_13);
        }
        holder.titleText.setText(items.get(position).getTitle() + "：");
        holder.totalTimeText.setText(items.get(position).getTcQuantity() + "分钟视频时长");
        holder.priceText.setText(Utils.setFormat("#.##", items.get(position).getPromotionPrice()));

        return convertView;
    }

    public void setItems(List<ChargeInfo> _charges) {
        items = _charges;
    }

    private static class FuelBagHolder {
        LinearLayout rootLayout;
        TextView titleText;
        TextView priceText;
        TextView totalTimeText;
        TextView unitText;
        View tagView;
    }
}
