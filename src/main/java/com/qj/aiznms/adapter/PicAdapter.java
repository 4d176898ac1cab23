/*
 * Shows a list of image sources, loading each one into its row's picture through ImageLoader. Each
 * row's close icon is made visible, and a tap on it passes that row's position to the
 * ItemClickListener. The list and the listener are supplied through setItems and setListener, and
 * both must be set before rows are shown or tapped.
 */
package com.qj.aiznms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.qj.app.R;
import com.qj.aiznms.callback.ItemClickListener;
import com.qj.baseutils.image.ImageLoader;

import java.util.List;

/**
 * 图片列表
 */
public class PicAdapter extends BaseAdapter {

    Context context;
    List<String> items;
    ItemClickListener listener;


    public PicAdapter(Context pContext) {
        context = pContext;
    }

    @Override
    public int getCount() {
        // A list that was never set counts as empty, so no rows are requested.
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_pic, null);
            holder = new ViewHolder();

            holder.picView = convertView.findViewById(R.id.m_pic_iv);
            holder.closeView = convertView.findViewById(R.id.m_close_iv);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Visibility is set again on every bind, so a recycled view always shows its close icon.
        holder.closeView.setVisibility(View.VISIBLE);

        ImageLoader.with(context)
                .newRequest()
                .load(items.get(position))
                .into(holder.picView);

        // Rebound on each bind so the reported index matches the row now shown; the listener
        // decides what to do with it, such as removing the picture.
        holder.closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemsClick(position);
            }
        });
        return convertView;
    }


    static class ViewHolder {
        ImageView closeView;
        ImageView picView;
    }


    public void setItems(List<String> pItems) {
        items = pItems;
    }


    public void setListener(ItemClickListener pListener) {
        listener = pListener;
    }
}
