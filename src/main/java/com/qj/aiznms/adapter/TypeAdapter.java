/*
 * Renders option rows from TextBean entries, each with an icon resource, a title and a right-hand
 * text. Rows are inflated once, and their views are cached in a holder kept as the view tag.
 * getView reads the entry at the position and writes its three fields. The list comes from
 * setItems, and a null list counts as zero rows.
 */
package com.qj.aiznms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qj.app.R;
import com.qj.aiznms.network.bean.TextBean;

import java.util.List;

public class TypeAdapter extends BaseAdapter {

    Context context;
    private List<TextBean> items;


    public TypeAdapter(Context context) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_type, null);
            viewHolder = new ViewHolder();
            viewHolder.picIv = convertView.findViewById(R.id.m_pic_iv);
            viewHolder.nameTv = convertView.findViewById(R.id.m_name_tv);
            viewHolder.rightTv = convertView.findViewById(R.id.right_tv);
            viewHolder.rightIv = convertView.findViewById(R.id.right_iv);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        TextBean item = items.get(position);
        // imgId must be a valid drawable resource id, because setImageResource resolves it
        // directly.
        viewHolder.picIv.setImageResource(item.imgId);
        viewHolder.nameTv.setText(item.title);
        // The right text is made visible on every bind, so it shows whatever state the recycled
        // row was in before.
        viewHolder.rightTv.setVisibility(View.VISIBLE);
        viewHolder.rightTv.setText(item.text);
        return convertView;
    }

    public void setItems(List<TextBean> items) {
        this.items = items;
    }

    /**
     * Holds the row's views so that each bind skips findViewById.
     */
    private static class ViewHolder {
        ImageView picIv;
        TextView nameTv;
        TextView rightTv;
        ImageView rightIv;
    }

}
