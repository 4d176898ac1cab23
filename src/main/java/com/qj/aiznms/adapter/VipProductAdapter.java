/*
 * Lists membership products from ChargeInfo items, one row per product with a period label, a
 * per-day price line and the promotion price. Rows are reused through a ViewHolder in the view
 * tag. The row at selectedPosition gets the highlighted background, and the product with id
 * aiznms.sub.year also shows a tag view.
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
import com.qj.aiznms.manager.bean.ChargeInfo;
import com.qj.aiznms.utils.StringUtil;
import com.qj.aiznms.utils.Utils;

import java.util.List;

public class VipProductAdapter extends BaseAdapter {
    Context context;
   List<ChargeInfo> chargeInfos;
   /**
    * Starts at 0, so the first product is highlighted until a caller changes it.
    */
   public int selectedPosition=0;
    public VipProductAdapter(Context context){
        this.context=context;
    }
    @Override
    public int getCount() {
        return chargeInfos==null?0:chargeInfos.size();
    }

    @Override
    public Object getItem(int i) {
        return chargeInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        ViewHolder viewHolder;
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.adapter_vip,null);
            viewHolder=new ViewHolder();
            viewHolder.containerLayout=(LinearLayout)convertView.findViewById(R.id.layout);
            viewHolder.timeTv=(TextView)convertView.findViewById(R.id.m_time_tv);
            viewHolder.priceTv=(TextView)convertView.findViewById(R.id.m_price_tv);
            viewHolder.oldPriceTv=(TextView)convertView.findViewById(R.id.m_old_price_tv);
            viewHolder.unitTv=(TextView)convertView.findViewById(R.id.m_unit_tv);
            viewHolder.tipTv=(TextView)convertView.findViewById(R.id.m_tip_tv);
            viewHolder.tagView=convertView.findViewById(R.id.tag_iv);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)convertView.getTag();
        }
        // Set in both branches so a recycled row does not keep the tag of another product.
        if(chargeInfos.get(position).getProductId().equals("aiznms.sub.year")){
            viewHolder.tagView.setVisibility(View.VISIBLE);
        }else {
            viewHolder.tagView.setVisibility(View.GONE);
        }
        if(selectedPosition==position){
            viewHolder.containerLayout.setBackgroundResource(R.drawable.rect_362546_2c154a_13_2);
        }else {
            viewHolder.containerLayout.setBackgroundResource(R.drawable.rect_362546_2c154a_13);
        }
        // With no title, the label is built from quantity plus 个月 and the per-day line gets the 低至
        // prefix; with a title, the label is the title and the prefix is left off. In both cases a
        // quantity of 360 or more shows 终身会员 and a fixed 0.01元/天 instead.
        if(StringUtil.isEmpty(chargeInfos.get(position).getTitle())){//没传时
           // getQuantity is parsed with Integer.parseInt, so a value that is not a whole number
           // throws NumberFormatException here.
           if(Integer.parseInt(chargeInfos.get(position).getQuantity())>=360){
               viewHolder.timeTv.setText("终身会员");
               viewHolder.oldPriceTv.setText("0.01元/天");
           }else {
               viewHolder.timeTv.setText(chargeInfos.get(position).getQuantity()+"个月");
               int day=30;
               // The day count is quantity times 30 passed as a string, e.g. quantity 3 gives
               // "90"; the promotion price and that count go to Utils.div with 1 as the last
               // argument.
               viewHolder.oldPriceTv.setText("低至"+ Utils.div(chargeInfos.get(position).getPromotionPrice(),(Integer.parseInt(chargeInfos.get(position).getQuantity())*day+""),1)+"元/天");

           }
        }else {
            if(Integer.parseInt(chargeInfos.get(position).getQuantity())>=360){
               viewHolder.oldPriceTv.setText("0.01元/天");
               viewHolder.timeTv.setText("终身会员");
           }else {
               viewHolder.timeTv.setText(chargeInfos.get(position).getTitle());
               int day=30;
               viewHolder.oldPriceTv.setText(Utils.div(chargeInfos.get(position).getPromotionPrice(),(Integer.parseInt(chargeInfos.get(position).getQuantity())*day+""),1)+"元/天");

           }
        }

        // The price is passed through Utils.setFormat with the pattern "#.##".
        viewHolder.priceTv.setText(Utils.setFormat("#.##",chargeInfos.get(position).getPromotionPrice()));


        return convertView;
    }

    public void setChargeInfos(List<ChargeInfo> chargeInfos){
        this.chargeInfos=chargeInfos;
    }

    private static class ViewHolder{
        LinearLayout containerLayout;
        TextView timeTv;
        TextView priceTv;
        TextView oldPriceTv;
        TextView unitTv;
        TextView tipTv;
        View tagView;
    }
}
