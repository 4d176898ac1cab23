/*
 * Feeds ModelBean entries to a classic AdapterView, inflating item_model_simple for each row and
 * showing each model's icon through Glide and its plate name as text. The list stays null until
 * setList is called, and getCount reports 0 until then. setList only swaps the reference and does
 * not notify observers.
 */
package com.qj.aiznms.adapter.rv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qj.app.R;
import com.qj.aiznms.network.bean.ModelBean;

import java.util.List;

public class ModelAdapter extends BaseAdapter{
	
	List<ModelBean> models;
	Context context;
	
	public ModelAdapter(Context context) {
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return models == null ? 0 : models.size();
	}

	@Override
	public Object getItem(int position) {
		return models.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		
		// A recycled row reuses the holder stored in its tag, which skips inflation and the
		// findViewById lookups.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_model_simple, null);
			holder = new ViewHolder();
			holder.iconIv = convertView.findViewById(R.id.iv);
			holder.nameTv = convertView.findViewById(R.id.tv);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}

		// Glide loads into the recycled ImageView on every bind, so the icon always matches the
		// current position.
		Glide.with(context).load(models.get(position).getIconUrl()).into(holder.iconIv);
		holder.nameTv.setText(models.get(position).getPlateName());
		return convertView;
	}

	static class ViewHolder{
		TextView nameTv;
		ImageView iconIv;
	}
	
	public void setList(List<ModelBean> list){
		this.models = list;
	}
	
}
