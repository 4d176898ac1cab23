/*
 * Lists Mp3Info entries as choosable rows showing file name and size. The row whose index equals
 * selectedPosition gets a green tick icon and every other row gets an unticked icon. Row views are
 * reused through a ViewHolder stored in the view tag, and setMp3Infos and getMp3Infos expose the
 * list reference.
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
import com.qj.aiznms.network.bean.Mp3Info;

import java.util.List;

public class Mp3ChoiceAdapter extends BaseAdapter {
    Context context;
    List<Mp3Info> mp3Infos;
    /**
     * Index of the ticked row; -1 matches no position, so nothing is ticked at first. Callers set
     * it directly, and the change shows once rows are redrawn.
     */
    public int selectedPosition=-1;
    public Mp3ChoiceAdapter(Context context){
        this.context=context;
    }
    @Override
    public int getCount() {
        return mp3Infos==null?0:mp3Infos.size();
    }

    @Override
    public Object getItem(int i) {
        return mp3Infos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        ViewHolder viewHolder;
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.adapter_txt_word,null);
            viewHolder=new ViewHolder();
            viewHolder.choiceIv=(ImageView)convertView.findViewById(R.id.m_choice_iv);
            viewHolder.nameTv=(TextView)convertView.findViewById(R.id.m_name_tv);
            viewHolder.sizeTv=(TextView)convertView.findViewById(R.id.m_size_tv);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)convertView.getTag();
        }
        // Both branches set the image because a recycled row may still carry the icon of the row
        // it showed before.
        if(selectedPosition==position){
            viewHolder.choiceIv.setImageResource(R.mipmap.icon_choice_green);
        }else {
            viewHolder.choiceIv.setImageResource(R.mipmap.icon_unchoose);
        }
        viewHolder.nameTv.setText(mp3Infos.get(position).getFileName());
        viewHolder.sizeTv.setText(mp3Infos.get(position).getFileSize());

        return convertView;
    }

    public void setMp3Infos(List<Mp3Info> mp3Infos){
        this.mp3Infos=mp3Infos;
    }

    public List<Mp3Info> getMp3Infos(){
        return mp3Infos;
    }

     static  class ViewHolder{
        ImageView choiceIv;
        TextView nameTv;
        TextView sizeTv;
    }
}
