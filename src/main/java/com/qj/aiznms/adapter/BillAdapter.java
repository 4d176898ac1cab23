/*
 * Binds bill history records to list rows, inflating each row once and caching its views in a
 * holder kept as the row's tag. Callers build it with a context, pass a list to setItems, and the
 * list view then asks for counts and rows. getView chooses the amount text and type label from the
 * record's numeric type code. It then fills the description and a trade-number line the same way
 * for every type.
 */
package com.qj.aiznms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qj.app.R;
import com.qj.aiznms.network.bean.Bills;
import com.qj.aiznms.utils.StringUtil;

import java.util.List;

public class BillAdapter extends BaseAdapter {

    Context context;
    List<Bills.HistoryBean> items;

    public BillAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A list not yet set reports zero rows, so the list view asks for no rows before setItems.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_bill, null);
            viewHolder = new ViewHolder();
            viewHolder.descTv = convertView.findViewById(R.id.desc);
            viewHolder.tradeTv = convertView.findViewById(R.id.trade);
            viewHolder.coinsTv = convertView.findViewById(R.id.coins);
            viewHolder.typeTv = convertView.findViewById(R.id.type_tv);
            viewHolder.tipTv = convertView.findViewById(R.id.m_tip_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The type arrives as a string, and a non-numeric value makes parseInt throw. For example,
        // "13" falls through to case 14 and shows the fee with 元 and the 开发票 label.
        int type = Integer.parseInt(items.get(position).getType());
        // Visibility is reset on each bind because a recycled row may have been hidden by a
        // type-15 record.
        viewHolder.coinsTv.setVisibility(View.VISIBLE);
        switch (type) {
            case 12:
            case 13:

            case 14:

                viewHolder.coinsTv.setText(items.get(position).getFee() + "元");
                viewHolder.typeTv.setText("开发票");
                // Only this branch sets the label colour and background, so a recycled row keeps
                // those values when reused for another type.
                viewHolder.typeTv.setTextColor(ContextCompat.getColor(context, R.color.white));
                viewHolder.typeTv.setBackgroundResource(R.drawable.rect_theme_7);


                break;
            case 18://配音
                viewHolder.coinsTv.setText(items.get(position).getFee() + "元");
                viewHolder.typeTv.setText("真人配音");
                break;
            case 15://导出
                viewHolder.coinsTv.setVisibility(View.GONE);
                viewHolder.typeTv.setText("会员导出");
                break;
            default:
                viewHolder.coinsTv.setText(items.get(position).getFee());
                viewHolder.typeTv.setText("客服更新");
                break;
        }


        viewHolder.descTv.setText(items.get(position).getDescription());
        String tradetxt = items.get(position).getTradeno();
        // An empty trade number is shown as "--", and the time goes on a second line.
        String trade = StringUtil.isEmpty(tradetxt) ? "--" : tradetxt;
        viewHolder.tradeTv.setText("流水号:" + trade + '\n' + items.get(position).getTime());

        return convertView;
    }

    public void setItems(List<Bills.HistoryBean> items) {
        this.items = items;
    }

    static class ViewHolder {
        TextView descTv;
        TextView tradeTv;
        TextView coinsTv;
        TextView typeTv;
        TextView tipTv;
    }

}
